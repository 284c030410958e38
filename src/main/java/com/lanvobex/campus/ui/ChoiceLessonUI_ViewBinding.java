/*
 * Connects ChoiceLessonUI's annotated view fields to views found by id under a source view, which
 * defaults to the window's decor view. Clicks on the back icon go through a debouncing listener to
 * onViewClicked. unbind clears those fields and the listener, and it can run only once.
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

public class ChoiceLessonUI_ViewBinding implements Unbinder {
  private ChoiceLessonUI target;

  private View ivRetuenView;

  @UiThread
  public ChoiceLessonUI_ViewBinding(ChoiceLessonUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceLessonUI_ViewBinding(final ChoiceLessonUI target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the description text in its message.
    view = Utils.findRequiredView(source, R.id.iv_retuen, "field 'iv_retturn' and method 'onViewClicked'");
    target.iv_retturn = Utils.castView(view, R.id.iv_retuen, "field 'iv_retturn'", ImageView.class);
    // The view is kept so unbind can remove its click listener.
    ivRetuenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTopRe = Utils.findRequiredViewAsType(source, R.id.rl_top_re, "field 'rlTopRe'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceLessonUI target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_retturn = null;
    target.rlTopRe = null;
    target.tvTopTitle = null;
    target.llRoot = null;

    ivRetuenView.setOnClickListener(null);
    ivRetuenView = null;
  }
}
