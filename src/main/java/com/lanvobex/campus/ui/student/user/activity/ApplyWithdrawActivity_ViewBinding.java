/*
 * Connects ApplyWithdrawActivity's annotated fields to the views in its layout and routes clicks
 * on the submit button and the agreement name to onViewClicked. ButterKnife.bind locates and runs
 * this binding, and unbind reverses the wiring.
 */
package com.lanvobex.campus.ui.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

/**
 * <p>
 * Use ButterKnife
 */

public class ApplyWithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private ApplyWithdrawActivity target;

  /**
   * Kept only so unbind can remove the click listener installed here.
   */
  private View btnCommitView;
  private View tvClausenameView;

  @UiThread
  public ApplyWithdrawActivity_ViewBinding(ApplyWithdrawActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyWithdrawActivity_ViewBinding(final ApplyWithdrawActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type throws at bind time with the field named, rather than leaving
    // the field null.
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", AppCompatTextView.class);
    target.inputReasons = Utils.findRequiredViewAsType(source, R.id.inputReasons, "field 'inputReasons'", AppCompatEditText.class);
    target.inputPrice = Utils.findRequiredViewAsType(source, R.id.inputPrice, "field 'inputPrice'", AppCompatEditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", AppCompatTextView.class);
    btnCommitView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ckRemember = Utils.findRequiredViewAsType(source, R.id.ck_remember, "field 'ckRemember'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvClausename, "field 'tvClausename' and method 'onViewClicked'");
    target.tvClausename = Utils.castView(view, R.id.tvClausename, "field 'tvClausename'", AppCompatTextView.class);
    tvClausenameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyWithdrawActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUser = null;
    target.inputReasons = null;
    target.inputPrice = null;
    target.tvHint = null;
    target.btnCommit = null;
    target.ckRemember = null;
    target.tvClausename = null;

    // Clearing the listeners stops the views from referring to this binding and, through it, the
    // activity.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    tvClausenameView.setOnClickListener(null);
    tvClausenameView = null;
  }
}
