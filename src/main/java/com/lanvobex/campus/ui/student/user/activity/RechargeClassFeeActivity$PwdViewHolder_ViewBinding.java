/*
 * Connects a PwdViewHolder to the views of the wallet password popup and releases them later. The
 * constructor finds five views by id inside the given source view and stores each one in the
 * matching holder field. unbind clears those fields and the stored target. Binding happens once
 * per instance, and unbind may run only once.
 */
package com.lanvobex.campus.ui.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.lanvobex.campus.R;

public class RechargeClassFeeActivity$PwdViewHolder_ViewBinding implements Unbinder {
  private RechargeClassFeeActivity.PwdViewHolder target;

  @UiThread
  public RechargeClassFeeActivity$PwdViewHolder_ViewBinding(RechargeClassFeeActivity.PwdViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is not under source or the view is not of the given class. The
    // quoted text names the field in that error.
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", AppCompatImageView.class);
    target.tvPayMsg = Utils.findRequiredViewAsType(source, R.id.tvPayMsg, "field 'tvPayMsg'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
    target.tvPayErrMsg = Utils.findRequiredViewAsType(source, R.id.tvPayErrMsg, "field 'tvPayErrMsg'", TextView.class);
    target.codeandPassword = Utils.findRequiredViewAsType(source, R.id.codeandPassword, "field 'codeandPassword'", GridPasswordView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeClassFeeActivity.PwdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.tvPayMsg = null;
    target.tvPayMoney = null;
    target.tvPayErrMsg = null;
    target.codeandPassword = null;
  }
}
