/*
 * Connects a MyIntegralUI instance to its layout. The constructor looks up each required view by
 * id, casts it and stores it in the activity's fields. It also attaches a debouncing click
 * listener to the return icon, which calls onViewClicked. unbind reverses this once, clearing the
 * fields and the listener.
 */
package com.lanvobex.campus.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class MyIntegralUI_ViewBinding implements Unbinder {
  private MyIntegralUI target;

  private View ivReturnView;

  @UiThread
  public MyIntegralUI_ViewBinding(MyIntegralUI target) {
    // With no explicit source, views are searched under the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIntegralUI_ViewBinding(MyIntegralUI target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_retuen, "field 'iv_return' and method 'onViewClicked'");
    target.iv_return = Utils.castView(view, R.id.iv_retuen, "field 'iv_return'", ImageView.class);
    // Kept so that unbind can remove the click listener after the activity's own field is cleared.
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTopRe = Utils.findRequiredViewAsType(source, R.id.rl_top_re, "field 'rlTopRe'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvYesterday = Utils.findRequiredViewAsType(source, R.id.tv_yesterday, "field 'tvYesterday'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIntegralUI target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_return = null;
    target.rlTopRe = null;
    target.tvTopTitle = null;
    target.tvIntegral = null;
    target.tvYesterday = null;
    target.tvTotal = null;
    target.listview = null;

    // Removing the listener drops the listener's reference to the activity, which it holds through
    // the captured target.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
  }
}
