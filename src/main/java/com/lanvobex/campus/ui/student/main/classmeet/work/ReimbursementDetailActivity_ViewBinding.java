/*
 * Looks up the detail screen's text views, edit field and two buttons in a view tree and stores
 * them in the activity's fields, wiring the image, agree and refuse controls to the activity's
 * single onViewClicked(View) handler. Construction must happen after the activity's content view
 * is set, because each required lookup that finds nothing throws. unbind reverses this exactly
 * once: it nulls every activity field, detaches the three click listeners and drops the stored
 * views, and a second call throws.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class ReimbursementDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; set to null by unbind, which marks the
   * bindings as cleared.
   */
  private ReimbursementDetailActivity target;

  /**
   * The clickable views are stored apart from the activity fields so unbind can still remove their
   * listeners after those fields are nulled.
   */
  private View tvShowImgView;

  private View tvAgreeView;

  private View tvRefuseView;

  @UiThread
  public ReimbursementDetailActivity_ViewBinding(ReimbursementDetailActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReimbursementDetailActivity_ViewBinding(ReimbursementDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.tvUnionexpenseType = Utils.findRequiredViewAsType(source, R.id.tvUnionexpenseType, "field 'tvUnionexpenseType'", AppCompatTextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", AppCompatTextView.class);
    target.tvSpendDetails = Utils.findRequiredViewAsType(source, R.id.tvSpendDetails, "field 'tvSpendDetails'", AppCompatTextView.class);
    // Lookup and cast are split here so the raw View can be kept for unbind and given a listener;
    // the description names both field and method for the error message.
    view = Utils.findRequiredView(source, R.id.tvShowImg, "field 'tvShowImg' and method 'onViewClicked'");
    target.tvShowImg = Utils.castView(view, R.id.tvShowImg, "field 'tvShowImg'", AppCompatTextView.class);
    tvShowImgView = view;
    // The debouncing listener passes the clicked view p0 on, which lets one onViewClicked(View)
    // serve all three controls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", AppCompatTextView.class);
    target.editParticulars = Utils.findRequiredViewAsType(source, R.id.editParticulars, "field 'editParticulars'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tvAgree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tvAgree, "field 'tvAgree'", AppCompatButton.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRefuse, "field 'tvRefuse' and method 'onViewClicked'");
    target.tvRefuse = Utils.castView(view, R.id.tvRefuse, "field 'tvRefuse'", AppCompatButton.class);
    tvRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNameType = Utils.findRequiredViewAsType(source, R.id.tvNameType, "field 'tvNameType'", AppCompatTextView.class);
    target.tvApplyStatus = Utils.findRequiredViewAsType(source, R.id.tvApplyStatus, "field 'tvApplyStatus'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReimbursementDetailActivity target = this.target;
    // A second unbind fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvUnionexpenseType = null;
    target.tvMoney = null;
    target.tvSpendDetails = null;
    target.tvShowImg = null;
    target.tvTime = null;
    target.editParticulars = null;
    target.tvAgree = null;
    target.tvRefuse = null;
    target.tvNameType = null;
    target.tvApplyStatus = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    tvShowImgView.setOnClickListener(null);
    tvShowImgView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvRefuseView.setOnClickListener(null);
    tvRefuseView = null;
  }
}
