/*
 * Finds the add-group text view and the recycler view in a GroupAdminActivity's window and stores
 * them in its fields. Clicks on the text view are routed to the activity's onClick through a
 * debouncing listener. unbind nulls both fields and detaches that listener, and calling it twice
 * throws.
 */
package com.lanvobex.campus.ui.common.chat.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class GroupAdminActivity_ViewBinding implements Unbinder {
  private GroupAdminActivity target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View tvAddGroupClickView;

  @UiThread
  public GroupAdminActivity_ViewBinding(GroupAdminActivity target) {
    // The window's decor view is the search root, so any view id in the activity's layout is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupAdminActivity_ViewBinding(final GroupAdminActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.tvAddGroup, "field 'tvAddGroup' and method 'onClick'");
    target.tvAddGroup = Utils.castView(view, R.id.tvAddGroup, "field 'tvAddGroup'", TextView.class);
    tvAddGroupClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a re-enable it posts to
    // the main thread runs, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAdminActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddGroup = null;
    target.recyclerView = null;

    // The anonymous listener holds target, so it is detached before the view reference is dropped.
    tvAddGroupClickView.setOnClickListener(null);
    tvAddGroupClickView = null;
  }
}
