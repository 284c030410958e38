/*
 * Binds the views of the payment-password popup to a PwdViewHolder and releases them through
 * ButterKnife's Unbinder. The constructor finds each view by id in the source view and checks its
 * type. unbind clears the holder's fields and this object's reference, so it can run only once.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.lanvobex.campus.R;

public class OrangeAcquisitionStationActivity$PwdViewHolder_ViewBinding implements Unbinder {
  private OrangeAcquisitionStationActivity.PwdViewHolder target;

  @UiThread
  public OrangeAcquisitionStationActivity$PwdViewHolder_ViewBinding(OrangeAcquisitionStationActivity.PwdViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source, and the quoted field name
    // appears in that error, so all five ids must exist in the popup layout.
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", AppCompatImageView.class);
    target.tvPayMsg = Utils.findRequiredViewAsType(source, R.id.tvPayMsg, "field 'tvPayMsg'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
    target.tvPayErrMsg = Utils.findRequiredViewAsType(source, R.id.tvPayErrMsg, "field 'tvPayErrMsg'", TextView.class);
    target.codeandPassword = Utils.findRequiredViewAsType(source, R.id.codeandPassword, "field 'codeandPassword'", GridPasswordView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrangeAcquisitionStationActivity.PwdViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.tvPayMsg = null;
    target.tvPayMoney = null;
    target.tvPayErrMsg = null;
    target.codeandPassword = null;
  }
}
