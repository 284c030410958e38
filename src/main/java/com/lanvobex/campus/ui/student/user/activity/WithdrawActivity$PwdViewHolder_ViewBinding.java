/*
 * Binds the five views of WithdrawActivity's payment-password popup holder. The constructor looks
 * each view up by id in the popup's content view and stores it on the holder, and unbind nulls
 * those fields again.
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

public class WithdrawActivity$PwdViewHolder_ViewBinding implements Unbinder {
  private WithdrawActivity.PwdViewHolder target;

  @UiThread
  public WithdrawActivity$PwdViewHolder_ViewBinding(WithdrawActivity.PwdViewHolder target,
      View source) {
    // Kept so that unbind can clear the same holder; null marks a binding that was already
    // released.
    this.target = target;

    // Each lookup fails immediately on a missing id or a wrong view type, so the popup layout must
    // supply all five views.
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", AppCompatImageView.class);
    target.tvPayMsg = Utils.findRequiredViewAsType(source, R.id.tvPayMsg, "field 'tvPayMsg'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
    target.tvPayErrMsg = Utils.findRequiredViewAsType(source, R.id.tvPayErrMsg, "field 'tvPayErrMsg'", TextView.class);
    target.codeandPassword = Utils.findRequiredViewAsType(source, R.id.codeandPassword, "field 'codeandPassword'", GridPasswordView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity.PwdViewHolder target = this.target;
    // Unbinding twice throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.tvPayMsg = null;
    target.tvPayMoney = null;
    target.tvPayErrMsg = null;
    target.codeandPassword = null;
  }
}
