/*
 * Binds the three views of one member row (tick icon, name text and round avatar) into a
 * MemberViewHolder's fields by resource id, and clears them again on unbind. The constructor fills
 * the fields once per holder. unbind works only once, because a second call finds the stored
 * target already null and throws IllegalStateException.
 */
package com.lanvobex.campus.ui.common.chat.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddGroupActivity$ViewHolder$MemberViewHolder_ViewBinding implements Unbinder {
  private AddGroupActivity.ViewHolder.MemberViewHolder target;

  @UiThread
  public AddGroupActivity$ViewHolder$MemberViewHolder_ViewBinding(
      AddGroupActivity.ViewHolder.MemberViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here at bind time
    // instead of leaving a null field.
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", AppCompatImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", AppCompatTextView.class);
    target.avater = Utils.findRequiredViewAsType(source, R.id.avater, "field 'avater'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGroupActivity.ViewHolder.MemberViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheck = null;
    target.tvMemberName = null;
    target.avater = null;
  }
}
