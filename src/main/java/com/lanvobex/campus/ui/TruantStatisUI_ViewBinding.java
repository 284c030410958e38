/*
 * Binds the views of a TruantStatisUI screen to the activity's fields and releases them again. The
 * constructor finds each view by id under a source view, casts it and stores it in the target. It
 * also sends clicks on the return icon to the target's onViewClicked. Calling unbind afterwards
 * clears those fields and the listener, and it may run only once.
 */
package com.lanvobex.campus.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class TruantStatisUI_ViewBinding implements Unbinder {
  private TruantStatisUI target;

  /**
   * Kept so that unbind can still detach the click listener after the target's own field has been
   * cleared.
   */
  private View ivRetuenView;

  @UiThread
  public TruantStatisUI_ViewBinding(TruantStatisUI target) {
    // With only the activity given, the decor view of its window is the root searched for every
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TruantStatisUI_ViewBinding(final TruantStatisUI target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_retuen, "field 'iv_retturn' and method 'onViewClicked'");
    target.iv_retturn = Utils.castView(view, R.id.iv_retuen, "field 'iv_retturn'", ImageView.class);
    ivRetuenView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself, so a
    // burst of taps gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTopRe = Utils.findRequiredViewAsType(source, R.id.rl_top_re, "field 'rlTopRe'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.llNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNothing'", LinearLayout.class);
    target.tvNothing = Utils.findRequiredViewAsType(source, R.id.tv_nothing, "field 'tvNothing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TruantStatisUI target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_retturn = null;
    target.rlTopRe = null;
    target.tvTopTitle = null;
    target.llRoot = null;
    target.llNothing = null;
    target.tvNothing = null;

    ivRetuenView.setOnClickListener(null);
    ivRetuenView = null;
  }
}
