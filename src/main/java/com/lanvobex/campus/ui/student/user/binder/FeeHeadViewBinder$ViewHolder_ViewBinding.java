/*
 * Connects the fields of FeeHeadViewBinder.ViewHolder to the views of item_fee_head and clears
 * them again on unbind. It is reached through ButterKnife.bind in the holder's constructor, so
 * every field is set before setModel or the click setup in onBindViewHolder runs.
 */
package com.lanvobex.campus.ui.student.user.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class FeeHeadViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private FeeHeadViewBinder.ViewHolder target;

  @UiThread
  public FeeHeadViewBinder$ViewHolder_ViewBinding(FeeHeadViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist in the inflated layout with the stated type. A missing
    // or mismatched view fails here, when the holder is built.
    target.tvClassBalance = Utils.findRequiredViewAsType(source, R.id.tvClassBalance, "field 'tvClassBalance'", AppCompatTextView.class);
    target.tvClassMoney = Utils.findRequiredViewAsType(source, R.id.tvClassMoney, "field 'tvClassMoney'", AppCompatTextView.class);
    target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.btnRecharge, "field 'btnRecharge'", AppCompatTextView.class);
    target.btnWithdraw = Utils.findRequiredViewAsType(source, R.id.btnWithdraw, "field 'btnWithdraw'", AppCompatTextView.class);
    target.tvUnlifeMoney = Utils.findRequiredViewAsType(source, R.id.tvUnlifeMoney, "field 'tvUnlifeMoney'", AppCompatTextView.class);
    // viewBtn is the container whose visibility setModel toggles, which shows or hides both
    // buttons together.
    target.viewBtn = Utils.findRequiredViewAsType(source, R.id.viewBtn, "field 'viewBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeeHeadViewBinder.ViewHolder target = this.target;
    // A second unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassBalance = null;
    target.tvClassMoney = null;
    target.btnRecharge = null;
    target.btnWithdraw = null;
    target.tvUnlifeMoney = null;
    target.viewBtn = null;
  }
}
