/*
 * Binds BindPhoneActivity's annotated fields to views found under a source view, and routes clicks
 * on the return, get-code and confirm views to its onViewClicked. The single-argument constructor
 * uses the activity window's decor view as the source. unbind nulls the fields, detaches the three
 * click listeners and clears the target, so a second call throws.
 */
package com.lanvobex.campus.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View ivRetuenView;
  private View tvGetcodeView;
  private View btnSureView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source, and the description names the
    // field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.iv_retuen, "field 'iv_retturn' and method 'onViewClicked'");
    target.iv_retturn = Utils.castView(view, R.id.iv_retuen, "field 'iv_retturn'", ImageView.class);
    ivRetuenView = view;
    // ButterKnife's debouncing listener passes the click to onViewClicked and ignores repeat
    // clicks that arrive before it re-enables, so a fast double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTopRe = Utils.findRequiredViewAsType(source, R.id.rl_top_re, "field 'rlTopRe'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    tvGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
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
    BindPhoneActivity target = this.target;
    // A null target means the bindings were already cleared, so repeated unbinding fails fast
    // rather than running on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_retturn = null;
    target.rlTopRe = null;
    target.tvTopTitle = null;
    target.etPhone = null;
    target.tvGetcode = null;
    target.etCode = null;
    target.btnSure = null;

    ivRetuenView.setOnClickListener(null);
    ivRetuenView = null;
    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
