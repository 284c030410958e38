/*
 * Binds the five view fields of a member-row holder from the given row view, and nulls them again
 * in unbind. No click listeners are attached, so unbind only clears fields. Like the other
 * bindings, it throws IllegalStateException if unbind is called a second time.
 */
package com.lanvobex.campus.ui.common.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendsListFragment$ViewHolder$MemberViewHolder_ViewBinding implements Unbinder {
  private FriendsListFragment.ViewHolder.MemberViewHolder target;

  @UiThread
  public FriendsListFragment$ViewHolder$MemberViewHolder_ViewBinding(FriendsListFragment.ViewHolder.MemberViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at bind time if the row layout lacks the id or the view has a different
    // type, so a layout change fails immediately rather than later on a null field.
    target.ivMsgAtaver = Utils.findRequiredViewAsType(source, R.id.ivMsgAtaver, "field 'ivMsgAtaver'", CircleImageView.class);
    target.tvChildType = Utils.findRequiredViewAsType(source, R.id.tvChildType, "field 'tvChildType'", TextView.class);
    target.tvApplyType = Utils.findRequiredViewAsType(source, R.id.tvApplyType, "field 'tvApplyType'", TextView.class);
    target.tvChildName = Utils.findRequiredViewAsType(source, R.id.tvChildName, "field 'tvChildName'", TextView.class);
    target.tvChildContent = Utils.findRequiredViewAsType(source, R.id.tvChildContent, "field 'tvChildContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsListFragment.ViewHolder.MemberViewHolder target = this.target;
    // The target reference being null marks this binding as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMsgAtaver = null;
    target.tvChildType = null;
    target.tvApplyType = null;
    target.tvChildName = null;
    target.tvChildContent = null;
  }
}
