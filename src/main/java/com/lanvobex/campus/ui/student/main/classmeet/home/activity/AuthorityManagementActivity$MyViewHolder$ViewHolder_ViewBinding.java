/*
 * Binds the three views of one function cell (picture, name and remove/add icon) from an item view
 * onto a ViewHolder. It uses Butter Knife's required-view lookups, which fail if any of those ids
 * is missing from the layout. unbind clears those fields and drops this binding's target
 * reference, so a second unbind throws IllegalStateException and each binding can be released only
 * once.
 */
package com.lanvobex.campus.ui.student.main.classmeet.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class AuthorityManagementActivity$MyViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private AuthorityManagementActivity.MyViewHolder.ViewHolder target;

  @UiThread
  public AuthorityManagementActivity$MyViewHolder$ViewHolder_ViewBinding(AuthorityManagementActivity.MyViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorityManagementActivity.MyViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.ivDel = null;
  }
}
