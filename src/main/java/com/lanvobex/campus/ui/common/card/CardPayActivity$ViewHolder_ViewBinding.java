/*
 * Wires the four views of one payment-option row into a CardPayActivity.ViewHolder. The
 * constructor resolves each field from the row view, and unbind reverses this by nulling the same
 * fields.
 */
package com.lanvobex.campus.ui.common.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class CardPayActivity$ViewHolder_ViewBinding implements Unbinder {
  private CardPayActivity.ViewHolder target;

  @UiThread
  public CardPayActivity$ViewHolder_ViewBinding(CardPayActivity.ViewHolder target, View source) {
    this.target = target;

    // A row layout missing any of these ids makes ButterKnife throw here, naming the quoted field.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvNameUs = Utils.findRequiredViewAsType(source, R.id.tvNameUs, "field 'tvNameUs'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.imgZhifubao = Utils.findRequiredViewAsType(source, R.id.img_zhifubao, "field 'imgZhifubao'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPayActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before nulling the fields makes any later unbind call fail with the
    // IllegalStateException above.
    this.target = null;

    target.ivIcon = null;
    target.tvNameUs = null;
    target.tvName = null;
    target.imgZhifubao = null;
  }
}
