/*
 * Binds the activity's RecyclerView and SmartRefreshLayout from its layout, and unbind() releases
 * both references. The one-argument constructor searches the window's decor view.
 */
package com.lanvobex.campus.ui.student.main.secondclass.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvobex.campus.R;

public class ActiveHomePageActivity_ViewBinding implements Unbinder {
  private ActiveHomePageActivity target;

  @UiThread
  public ActiveHomePageActivity_ViewBinding(ActiveHomePageActivity target) {
    // The decor view contains the whole content set by setContentView, so both ids can be found
    // only after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveHomePageActivity_ViewBinding(ActiveHomePageActivity target, View source) {
    this.target = target;

    target.activehomepagerecy = Utils.findRequiredViewAsType(source, R.id.activehomepagerecy, "field 'activehomepagerecy'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveHomePageActivity target = this.target;
    // A second unbind() call throws, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activehomepagerecy = null;
    target.swipeRefresh = null;
  }
}
