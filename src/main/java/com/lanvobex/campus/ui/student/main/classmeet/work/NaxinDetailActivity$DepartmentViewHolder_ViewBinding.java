/*
 * Fills the two text fields of a department row holder in NaxinDetailActivity from its item view
 * and clears them on unbind.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class NaxinDetailActivity$DepartmentViewHolder_ViewBinding implements Unbinder {
  private NaxinDetailActivity.DepartmentViewHolder target;

  @UiThread
  public NaxinDetailActivity$DepartmentViewHolder_ViewBinding(
      NaxinDetailActivity.DepartmentViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the row layout lacks that id or the view
    // is not an AppCompatTextView.
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", AppCompatTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NaxinDetailActivity.DepartmentViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSort = null;
    target.tvName = null;
  }
}
