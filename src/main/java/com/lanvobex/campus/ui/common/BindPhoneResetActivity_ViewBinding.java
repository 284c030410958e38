/*
 * Connects the views of BindPhoneResetActivity's layout to fields on that activity and sends taps
 * on five of them (the return icon, the get-code text and the sure, success and faild buttons) to
 * the activity's single onViewClicked method. The constructor looks up every view by ID under the
 * given root and stores it on the target. It also keeps each clickable view in its own field so
 * that unbind can later detach the listeners. unbind nulls every target field and may run only
 * once per binding.
 */
package com.lanvobex.campus.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class BindPhoneResetActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set to null by unbind, and the null check in unbind
   * uses this to detect a second call.
   */
  private BindPhoneResetActivity target;

  /**
   * This and the next four fields keep the clickable views, because unbind needs them to remove
   * the click listeners after the target's fields are cleared.
   */
  private View view7f090479;

  private View view7f090666;

  private View view7f0901a9;

  private View view7f0901ab;

  private View view7f0901a8;

  @UiThread
  public BindPhoneResetActivity_ViewBinding(BindPhoneResetActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneResetActivity_ViewBinding(final BindPhoneResetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the ID is absent, and the description
    // string is used only in that error message.
    view = Utils.findRequiredView(source, R.id.iv_retuen, "field 'iv_retturn' and method 'onViewClicked'");
    target.iv_retturn = Utils.castView(view, R.id.iv_retuen, "field 'iv_retturn'", ImageView.class);
    view7f090479 = view;
    // The debouncing listener drops a second tap that arrives before the first has been
    // dispatched, so a double tap reaches onViewClicked once; all five listeners call the same
    // method, which must branch on the view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener; findRequiredViewAsType also checks the view's class and throws
    // on a mismatch.
    target.rlTopRe = Utils.findRequiredViewAsType(source, R.id.rl_top_re, "field 'rlTopRe'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    view7f090666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvFaildMessage = Utils.findRequiredViewAsType(source, R.id.tv_faild_message, "field 'tvFaildMessage'", TextView.class);
    target.llVerify = Utils.findRequiredViewAsType(source, R.id.ll_verify, "field 'llVerify'", LinearLayout.class);
    target.llFaild = Utils.findRequiredViewAsType(source, R.id.ll_faild, "field 'llFaild'", LinearLayout.class);
    target.llSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    view7f0901a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_success, "field 'btnSuccess' and method 'onViewClicked'");
    target.btnSuccess = Utils.castView(view, R.id.btn_success, "field 'btnSuccess'", Button.class);
    view7f0901ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_faild, "field 'btnFaild' and method 'onViewClicked'");
    target.btnFaild = Utils.castView(view, R.id.btn_faild, "field 'btnFaild'", Button.class);
    view7f0901a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works on a local copy so that this.target can be nulled first; a second unbind then finds
    // null and throws.
    BindPhoneResetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_retturn = null;
    target.rlTopRe = null;
    target.tvTopTitle = null;
    target.etPhone = null;
    target.tvGetcode = null;
    target.etCode = null;
    target.tvNumber = null;
    target.tvPhone = null;
    target.tvFaildMessage = null;
    target.llVerify = null;
    target.llFaild = null;
    target.llSuccess = null;
    target.btnSure = null;
    target.btnSuccess = null;
    target.btnFaild = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity, so views that
    // outlive it no longer keep it reachable.
    view7f090479.setOnClickListener(null);
    view7f090479 = null;
    view7f090666.setOnClickListener(null);
    view7f090666 = null;
    view7f0901a9.setOnClickListener(null);
    view7f0901a9 = null;
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
    view7f0901a8.setOnClickListener(null);
    view7f0901a8 = null;
  }
}
