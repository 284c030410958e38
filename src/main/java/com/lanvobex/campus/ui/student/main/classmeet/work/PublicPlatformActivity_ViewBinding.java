/*
 * Connects PublicPlatformActivity's annotated fields and its ivBtn click handler to views found
 * under a root view. unbind reverses this. The one-argument constructor uses the window's decor
 * view as that root. The click listener stays on the ivBtn view until unbind removes it.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvobex.campus.R;

public class PublicPlatformActivity_ViewBinding implements Unbinder {
  private PublicPlatformActivity target;

  /**
   * Keeps the ivBtn view so unbind can remove its click listener after the target fields are
   * cleared.
   */
  private View view2131296785;

  @UiThread
  public PublicPlatformActivity_ViewBinding(PublicPlatformActivity target) {
    // The activity's decor view is used as the root, so the content layout must already be set
    // when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicPlatformActivity_ViewBinding(final PublicPlatformActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // ivBtn is looked up once and serves both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.ivBtn, "field 'ivBtn' and method 'onViewClicked'");
    target.ivBtn = Utils.castView(view, R.id.ivBtn, "field 'ivBtn'", AppCompatImageView.class);
    view2131296785 = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so rapid
    // taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicPlatformActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivBtn = null;
    target.smartRefreshLayout = null;
    target.tvName = null;

    // Removing the listener drops the reference the view holds to the activity.
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
  }
}
