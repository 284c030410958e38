/*
 * Connects a single record row holder to its name, time and amount text views by id, and unbind
 * clears these links.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class OrangeRecordAtapter$OrangeHolders_ViewBinding implements Unbinder {
  private OrangeRecordAtapter.OrangeHolders target;

  @UiThread
  public OrangeRecordAtapter$OrangeHolders_ViewBinding(OrangeRecordAtapter.OrangeHolders target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is not an AppCompatTextView,
    // so a layout mismatch shows up when the holder is created.
    target.allname = Utils.findRequiredViewAsType(source, R.id.allname, "field 'allname'", AppCompatTextView.class);
    target.alltime = Utils.findRequiredViewAsType(source, R.id.alltime, "field 'alltime'", AppCompatTextView.class);
    target.allnumber = Utils.findRequiredViewAsType(source, R.id.allnumber, "field 'allnumber'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrangeRecordAtapter.OrangeHolders target = this.target;
    // Calling unbind twice throws, because the target reference is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allname = null;
    target.alltime = null;
    target.allnumber = null;
  }
}
