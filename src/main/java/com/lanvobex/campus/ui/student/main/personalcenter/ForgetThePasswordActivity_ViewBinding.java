/*
 * Binds the views of the forgot-password screen to fields of ForgetThePasswordActivity and
 * forwards clicks on three of them (rl_school, send_code, btn_sure) to the activity's
 * onClick(View). The constructor looks up each view once in a root view and wires a debouncing
 * click listener to each clickable one. It keeps those three views so that unbind() can detach
 * their listeners later. unbind() nulls every bound field on the activity, removes the listeners
 * and may run only once per binding object.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.lanvobex.campus.R;

public class ForgetThePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is live; unbind() sets it to null and uses that null to detect a
   * second call.
   */
  private ForgetThePasswordActivity target;

  /**
   * These three views are kept only so unbind() can remove their click listeners after the
   * activity's own fields have been cleared.
   */
  private View rlSchoolView;
  private View sendCodeView;
  private View btnSureView;

  @UiThread
  public ForgetThePasswordActivity_ViewBinding(ForgetThePasswordActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetThePasswordActivity_ViewBinding(final ForgetThePasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    // One lookup serves both the field and the click listener; castView then checks that the found
    // view really is a RelativeLayout before it is assigned.
    view = Utils.findRequiredView(source, R.id.rl_school, "field 'rlSchool' and method 'onClick'");
    target.rlSchool = Utils.castView(view, R.id.rl_school, "field 'rlSchool'", RelativeLayout.class);
    rlSchoolView = view;
    // The listener passes the clicked view through, so the one onClick(View) on the activity has
    // to tell rl_school, send_code and btn_sure apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", AppCompatEditText.class);
    target.fLinearone = Utils.findRequiredViewAsType(source, R.id.f_linearone, "field 'fLinearone'", LinearLayout.class);
    target.fLineartwo = Utils.findRequiredViewAsType(source, R.id.f_lineartwo, "field 'fLineartwo'", LinearLayout.class);
    target.payValue = Utils.findRequiredViewAsType(source, R.id.pay_value, "field 'payValue'", TextView.class);
    target.payValue2 = Utils.findRequiredViewAsType(source, R.id.pay_value2, "field 'payValue2'", TextView.class);
    // GridPasswordView comes from an outside library; its lookup and type check work like those of
    // the platform views.
    target.codeandPassword = Utils.findRequiredViewAsType(source, R.id.codeandPassword, "field 'codeandPassword'", GridPasswordView.class);
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onClick'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txPasswordone = Utils.findRequiredViewAsType(source, R.id.tx_passwordone, "field 'txPasswordone'", AppCompatTextView.class);
    target.passwordone = Utils.findRequiredViewAsType(source, R.id.passwordone, "field 'passwordone'", AppCompatEditText.class);
    target.passwordonelinear = Utils.findRequiredViewAsType(source, R.id.passwordonelinear, "field 'passwordonelinear'", LinearLayout.class);
    target.passwordtwo = Utils.findRequiredViewAsType(source, R.id.passwordtwo, "field 'passwordtwo'", AppCompatEditText.class);
    target.passwordtwolinear = Utils.findRequiredViewAsType(source, R.id.passwordtwolinear, "field 'passwordtwolinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetThePasswordActivity target = this.target;
    // A second unbind() fails loudly here instead of touching views that have already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding no longer points at the activity even
    // while the cleanup runs.
    this.target = null;

    target.tvSchool = null;
    target.rlSchool = null;
    target.etNumber = null;
    target.fLinearone = null;
    target.fLineartwo = null;
    target.payValue = null;
    target.payValue2 = null;
    target.codeandPassword = null;
    target.sendCode = null;
    target.txPasswordone = null;
    target.passwordone = null;
    target.passwordonelinear = null;
    target.passwordtwo = null;
    target.passwordtwolinear = null;
    target.btnSure = null;

    // Each anonymous listener captures the activity, so removing it stops the view from keeping
    // the released activity reachable.
    rlSchoolView.setOnClickListener(null);
    rlSchoolView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
