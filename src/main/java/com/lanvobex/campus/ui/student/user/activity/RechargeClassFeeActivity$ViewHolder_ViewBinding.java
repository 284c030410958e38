/*
 * Fills the four view fields of a payment-row holder from one row view, and clears them on unbind.
 * RechargeClassFeeActivity.ViewHolder calls ButterKnife.bind for every row it binds, so each bound
 * row gets its own lookup. unbind nulls the target first, so a second call throws instead of
 * clearing twice.
 */
package com.lanvobex.campus.ui.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class RechargeClassFeeActivity$ViewHolder_ViewBinding implements Unbinder {
  private RechargeClassFeeActivity.ViewHolder target;

  @UiThread
  public RechargeClassFeeActivity$ViewHolder_ViewBinding(RechargeClassFeeActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvNameUs = Utils.findRequiredViewAsType(source, R.id.tvNameUs, "field 'tvNameUs'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.imgZhifubao = Utils.findRequiredViewAsType(source, R.id.img_zhifubao, "field 'imgZhifubao'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeClassFeeActivity.ViewHolder target = this.target;
    // A null target means unbind has already run, and this is reported as an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvNameUs = null;
    target.tvName = null;
    target.imgZhifubao = null;
  }
}
