/*
 * Connects WeChatPayResultActivity's five view fields to views found by ID under a source view,
 * and nulls them again in unbind.
 */
package com.lanvobex.campus.ui.common.paycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class WeChatPayResultActivity_ViewBinding implements Unbinder {
  private WeChatPayResultActivity target;

  @UiThread
  public WeChatPayResultActivity_ViewBinding(WeChatPayResultActivity target) {
    // Uses the window's decor view as the source, so the lookups search the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeChatPayResultActivity_ViewBinding(WeChatPayResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has another type; the quoted
    // field name appears in that error message.
    target.payImage = Utils.findRequiredViewAsType(source, R.id.pay_image, "field 'payImage'", ImageView.class);
    target.payResult = Utils.findRequiredViewAsType(source, R.id.pay_result, "field 'payResult'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    target.payBack = Utils.findRequiredViewAsType(source, R.id.pay_back, "field 'payBack'", Button.class);
    target.Tellhim = Utils.findRequiredViewAsType(source, R.id.Tellhim, "field 'Tellhim'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeChatPayResultActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payImage = null;
    target.payResult = null;
    target.payTime = null;
    target.payBack = null;
    target.Tellhim = null;
  }
}
