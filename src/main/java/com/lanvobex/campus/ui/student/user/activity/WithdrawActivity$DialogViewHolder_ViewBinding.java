/*
 * Binds the four views of WithdrawActivity's WeChat-account dialog holder. The constructor looks
 * each view up by id inside the given view and stores it on the holder, and unbind sets those
 * fields back to null.
 */
package com.lanvobex.campus.ui.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WithdrawActivity$DialogViewHolder_ViewBinding implements Unbinder {
  private WithdrawActivity.DialogViewHolder target;

  @UiThread
  public WithdrawActivity$DialogViewHolder_ViewBinding(WithdrawActivity.DialogViewHolder target,
      View source) {
    // Kept so that unbind can clear the same holder; a null target means the binding was already
    // released.
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view has another type, so
    // the layout and the field types must match.
    target.ivWeChatIcon = Utils.findRequiredViewAsType(source, R.id.ivWeChatIcon, "field 'ivWeChatIcon'", CircleImageView.class);
    target.tvWeChatName = Utils.findRequiredViewAsType(source, R.id.tvWeChatName, "field 'tvWeChatName'", AppCompatTextView.class);
    target.btnCheckAccount = Utils.findRequiredViewAsType(source, R.id.btnCheckAccount, "field 'btnCheckAccount'", AppCompatTextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity.DialogViewHolder target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWeChatIcon = null;
    target.tvWeChatName = null;
    target.btnCheckAccount = null;
    target.btnConfirm = null;
  }
}
