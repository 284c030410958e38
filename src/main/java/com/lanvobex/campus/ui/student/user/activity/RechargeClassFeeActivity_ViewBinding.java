/*
 * Binds the activity's five layout views to its fields and clears them again. The one-argument
 * constructor searches from the window's decor view, so the content layout must already be set.
 * onCreate does this by calling setContentView before ButterKnife.bind.
 */
package com.lanvobex.campus.ui.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class RechargeClassFeeActivity_ViewBinding implements Unbinder {
  private RechargeClassFeeActivity target;

  @UiThread
  public RechargeClassFeeActivity_ViewBinding(RechargeClassFeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeClassFeeActivity_ViewBinding(RechargeClassFeeActivity target, View source) {
    this.target = target;

    // A lookup throws if its id is missing from the layout or the view has a different class. A
    // layout that drops one of these views therefore stops the screen from starting.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", AppCompatButton.class);
    target.inputPrice = Utils.findRequiredViewAsType(source, R.id.input_price, "field 'inputPrice'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeClassFeeActivity target = this.target;
    // Clearing the stored target first makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.rootView = null;
    target.recyclerView = null;
    target.btnConfirm = null;
    target.inputPrice = null;
  }
}
