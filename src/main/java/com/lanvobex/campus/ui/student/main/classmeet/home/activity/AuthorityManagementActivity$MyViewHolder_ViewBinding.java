/*
 * Binds a group row's nested RecyclerView and group-name text onto a MyViewHolder using
 * required-view lookups, which fail if either id is absent from the given view. unbind nulls both
 * fields and drops the target first, so calling it a second time throws IllegalStateException
 * instead of clearing anything twice.
 */
package com.lanvobex.campus.ui.student.main.classmeet.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class AuthorityManagementActivity$MyViewHolder_ViewBinding implements Unbinder {
  private AuthorityManagementActivity.MyViewHolder target;

  @UiThread
  public AuthorityManagementActivity$MyViewHolder_ViewBinding(AuthorityManagementActivity.MyViewHolder target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorityManagementActivity.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvGroupName = null;
  }
}
