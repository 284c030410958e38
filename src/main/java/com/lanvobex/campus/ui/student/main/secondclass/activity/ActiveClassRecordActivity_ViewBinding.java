/*
 * Assigns the activity's RecyclerView and SmartRefreshLayout fields when ButterKnife.bind(this)
 * runs in onCreate, before those fields are first used, and nulls them on unbind.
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

public class ActiveClassRecordActivity_ViewBinding implements Unbinder {
  private ActiveClassRecordActivity target;

  @UiThread
  public ActiveClassRecordActivity_ViewBinding(ActiveClassRecordActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so setContentView
    // has to run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveClassRecordActivity_ViewBinding(ActiveClassRecordActivity target, View source) {
    this.target = target;

    target.activehomepagerecy = Utils.findRequiredViewAsType(source, R.id.activehomepagerecy, "field 'activehomepagerecy'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveClassRecordActivity target = this.target;
    // Unbinding twice throws here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activehomepagerecy = null;
    target.swipeRefresh = null;
  }
}
