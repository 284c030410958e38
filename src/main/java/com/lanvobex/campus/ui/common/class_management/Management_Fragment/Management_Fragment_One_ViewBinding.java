/*
 * Binds the fragment's list and sticky header layout from a given root view, and nulls them on
 * unbind. Both lookups are required, so a layout that lacks either id, or holds a view of another
 * type there, fails when the binding is created.
 */
package com.lanvobex.campus.ui.common.class_management.Management_Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.lanvobex.campus.R;

public class Management_Fragment_One_ViewBinding implements Unbinder {
  private Management_Fragment_One target;

  @UiThread
  public Management_Fragment_One_ViewBinding(Management_Fragment_One target, View source) {
    this.target = target;

    target.managementFragmentOneList = Utils.findRequiredViewAsType(source, R.id.management_fragment_one_list, "field 'managementFragmentOneList'", RecyclerView.class);
    target.stickyLayout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'stickyLayout'", StickyHeaderLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Management_Fragment_One target = this.target;
    // Unbinding twice throws, because the first call clears target before it nulls the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.managementFragmentOneList = null;
    target.stickyLayout = null;
  }
}
