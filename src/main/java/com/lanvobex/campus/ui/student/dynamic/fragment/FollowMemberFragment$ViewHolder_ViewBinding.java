/*
 * Wires the four row views of FollowMemberFragment.ViewHolder from a row's view and clears them
 * again on unbind. The constructor looks up each view by id and type, and fails when a view is
 * missing or is of another class; unbind nulls the same four fields.
 */
package com.lanvobex.campus.ui.student.dynamic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowMemberFragment$ViewHolder_ViewBinding implements Unbinder {
  private FollowMemberFragment.ViewHolder target;

  @UiThread
  public FollowMemberFragment$ViewHolder_ViewBinding(FollowMemberFragment.ViewHolder target, View source) {
    this.target = target;

    target.ivAvater = Utils.findRequiredViewAsType(source, R.id.ivAvater, "field 'ivAvater'", CircleImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", AppCompatTextView.class);
    target.tvMemberSign = Utils.findRequiredViewAsType(source, R.id.tvMemberSign, "field 'tvMemberSign'", AppCompatTextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowMemberFragment.ViewHolder target = this.target;
    // A second unbind call throws instead of passing silently, because the first call has already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvater = null;
    target.tvMemberName = null;
    target.tvMemberSign = null;
    target.follow = null;
  }
}
