/*
 * Connects UpdateInvoiceActivity's annotated fields to views in its layout and wires the commit
 * button to onViewClicked. The constructor resolves each view by id from the given root and fails
 * if one is missing or of the wrong type. unbind reverses this and may run only once.
 */
package com.lanvobex.campus.ui.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class UpdateInvoiceActivity_ViewBinding implements Unbinder {
  private UpdateInvoiceActivity target;

  /**
   * Kept so unbind can detach the commit button's click listener.
   */
  private View view2131296448;

  @UiThread
  public UpdateInvoiceActivity_ViewBinding(UpdateInvoiceActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateInvoiceActivity_ViewBinding(final UpdateInvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.tvReasons = Utils.findRequiredViewAsType(source, R.id.tvReasons, "field 'tvReasons'", AppCompatTextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", AppCompatTextView.class);
    target.tvHandlers = Utils.findRequiredViewAsType(source, R.id.tvHandlers, "field 'tvHandlers'", AppCompatTextView.class);
    target.rvInvoice = Utils.findRequiredViewAsType(source, R.id.rvInvoice, "field 'rvInvoice'", RecyclerView.class);
    target.inputRemark = Utils.findRequiredViewAsType(source, R.id.input_remark, "field 'inputRemark'", AppCompatEditText.class);
    // The button is fetched once as a plain View, cast for the field and reused as the click
    // target.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", AppCompatTextView.class);
    view2131296448 = view;
    // Rapid repeat taps are suppressed, so a quick double tap calls onViewClicked and starts the
    // upload once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateInvoiceActivity target = this.target;
    // A second call throws, because the first cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.rootView = null;
    target.tvReasons = null;
    target.tvMoney = null;
    target.tvHandlers = null;
    target.rvInvoice = null;
    target.inputRemark = null;
    target.btnCommit = null;

    // Detaching the listener drops its reference to the activity.
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
  }
}
