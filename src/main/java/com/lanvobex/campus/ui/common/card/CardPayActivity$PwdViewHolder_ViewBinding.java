/*
 * Wires the views of the payment-password popup into a CardPayActivity.PwdViewHolder and clears
 * them again. The constructor fills each holder field from the popup's content view, and unbind
 * nulls those fields so the holder no longer keeps the popup's views alive.
 */
package com.lanvobex.campus.ui.common.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.lanvobex.campus.R;

public class CardPayActivity$PwdViewHolder_ViewBinding implements Unbinder {
  private CardPayActivity.PwdViewHolder target;

  @UiThread
  public CardPayActivity$PwdViewHolder_ViewBinding(CardPayActivity.PwdViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type; ButterKnife
    // throws if the id is missing, and the quoted field name is used in that error message.
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", AppCompatImageView.class);
    target.tvPayMsg = Utils.findRequiredViewAsType(source, R.id.tvPayMsg, "field 'tvPayMsg'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
    target.tvPayErrMsg = Utils.findRequiredViewAsType(source, R.id.tvPayErrMsg, "field 'tvPayErrMsg'", TextView.class);
    target.codeandPassword = Utils.findRequiredViewAsType(source, R.id.codeandPassword, "field 'codeandPassword'", GridPasswordView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPayActivity.PwdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw at the check above instead of nulling
    // the fields twice.
    this.target = null;

    target.close = null;
    target.tvPayMsg = null;
    target.tvPayMoney = null;
    target.tvPayErrMsg = null;
    target.codeandPassword = null;
  }
}
