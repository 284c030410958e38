/*
 * Binds the four views of one list row to a FansMemberFragment.ViewHolder and later releases them.
 * The constructor looks each view up by id inside the row view and casts it to the field's type,
 * throwing if any id is missing. unbind then nulls every field and may run only once for each
 * binding.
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

public class FansMemberFragment$ViewHolder_ViewBinding implements Unbinder {
  private FansMemberFragment.ViewHolder target;

  @UiThread
  public FansMemberFragment$ViewHolder_ViewBinding(FansMemberFragment.ViewHolder target,
      View source) {
    this.target = target;

    target.ivAvater = Utils.findRequiredViewAsType(source, R.id.ivAvater, "field 'ivAvater'", CircleImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", AppCompatTextView.class);
    target.tvMemberSign = Utils.findRequiredViewAsType(source, R.id.tvMemberSign, "field 'tvMemberSign'", AppCompatTextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansMemberFragment.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvater = null;
    target.tvMemberName = null;
    target.tvMemberSign = null;
    target.follow = null;
  }
}
