/*
 * Connects a header holder in the orange record list to its two text views, Years and Remarks,
 * looking each up by id in the row view. unbind detaches them again. Each lookup throws if the
 * layout lacks the view or the view has another type.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class OrangeRecordAtapter$OrangeHolder_ViewBinding implements Unbinder {
  private OrangeRecordAtapter.OrangeHolder target;

  @UiThread
  public OrangeRecordAtapter$OrangeHolder_ViewBinding(OrangeRecordAtapter.OrangeHolder target,
      View source) {
    this.target = target;

    target.Years = Utils.findRequiredViewAsType(source, R.id.Years, "field 'Years'", AppCompatTextView.class);
    target.Remarks = Utils.findRequiredViewAsType(source, R.id.Remarks, "field 'Remarks'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrangeRecordAtapter.OrangeHolder target = this.target;
    // A second call to unbind throws, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Years = null;
    target.Remarks = null;
  }
}
