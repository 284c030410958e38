/*
 * Connects UI's three annotated fields to views in its layout and routes the return icon's clicks
 * to onViewClicked through a debouncing listener; unbind later nulls those fields, removes the
 * listener and refuses a second call.
 */
package com.lanvobex.campus.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class UI_ViewBinding implements Unbinder {
  private UI target;

  /**
   * Holds the clicked view separately so that unbind can still remove its listener.
   */
  private View ivRetuenView;

  @UiThread
  public UI_ViewBinding(UI target) {
    // The decor view of the activity's window serves as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UI_ViewBinding(final UI target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description when the id is missing, naming both the field and the
    // method that need it.
    view = Utils.findRequiredView(source, R.id.iv_retuen, "field 'iv_retturn' and method 'onViewClicked'");
    target.iv_retturn = Utils.castView(view, R.id.iv_retuen, "field 'iv_retturn'", ImageView.class);
    ivRetuenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTopRe = Utils.findRequiredViewAsType(source, R.id.rl_top_re, "field 'rlTopRe'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.iv_retturn = null;
    target.rlTopRe = null;
    target.tvTopTitle = null;

    ivRetuenView.setOnClickListener(null);
    ivRetuenView = null;
  }
}
