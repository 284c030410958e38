/*
 * Looks up the name, number and putforward text views of an orange-record row holder from the
 * row's root view, and nulls them again on unbind; unbind may run only once per binding.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class OrangesReceiveActivty$ViewHolder_ViewBinding implements Unbinder {
  private OrangesReceiveActivty.ViewHolder target;

  @UiThread
  public OrangesReceiveActivty$ViewHolder_ViewBinding(OrangesReceiveActivty.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not an
    // AppCompatTextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", AppCompatTextView.class);
    target.putforward = Utils.findRequiredViewAsType(source, R.id.putforward, "field 'putforward'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrangesReceiveActivty.ViewHolder target = this.target;
    // A second unbind fails here because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.number = null;
    target.putforward = null;
  }
}
