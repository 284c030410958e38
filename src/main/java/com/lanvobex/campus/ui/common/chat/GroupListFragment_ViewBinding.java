/*
 * Links GroupListFragment's annotated fields to views found in the fragment's inflated layout and
 * routes clicks on the add-group text to onViewClicked. unbind reverses this by clearing the
 * fields and the listener, and it may run only once.
 */
package com.lanvobex.campus.ui.common.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvobex.campus.R;

public class GroupListFragment_ViewBinding implements Unbinder {
  private GroupListFragment target;

  private View tvAddGroupView;

  @UiThread
  public GroupListFragment_ViewBinding(final GroupListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvAddGroup, "field 'tvAddGroup' and method 'onViewClicked'");
    target.tvAddGroup = Utils.castView(view, R.id.tvAddGroup, "field 'tvAddGroup'", TextView.class);
    tvAddGroupView = view;
    // The debouncing listener ignores clicks that follow too soon after an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupListFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddGroup = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Removing the listener keeps the view from holding a reference to the fragment.
    tvAddGroupView.setOnClickListener(null);
    tvAddGroupView = null;
  }
}
