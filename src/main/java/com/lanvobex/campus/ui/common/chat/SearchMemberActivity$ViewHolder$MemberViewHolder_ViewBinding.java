/*
 * Attaches the views of one friend row in the search results to a MemberViewHolder, and detaches
 * them again. The constructor finds five views under the row view by id, casts each one to the
 * type its field expects and stores it in the holder. unbind then sets those same fields to null.
 * The holder must have been bound before unbind is called.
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

public class SearchMemberActivity$ViewHolder$MemberViewHolder_ViewBinding implements Unbinder {
  private SearchMemberActivity.ViewHolder.MemberViewHolder target;

  @UiThread
  public SearchMemberActivity$ViewHolder$MemberViewHolder_ViewBinding(
      SearchMemberActivity.ViewHolder.MemberViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing from the row layout or the view has a
    // different type, so the layout and the field types must match.
    target.ivMsgAtaver = Utils.findRequiredViewAsType(source, R.id.ivMsgAtaver, "field 'ivMsgAtaver'", CircleImageView.class);
    target.tvChildType = Utils.findRequiredViewAsType(source, R.id.tvChildType, "field 'tvChildType'", TextView.class);
    target.tvApplyType = Utils.findRequiredViewAsType(source, R.id.tvApplyType, "field 'tvApplyType'", TextView.class);
    target.tvChildName = Utils.findRequiredViewAsType(source, R.id.tvChildName, "field 'tvChildName'", TextView.class);
    target.tvChildContent = Utils.findRequiredViewAsType(source, R.id.tvChildContent, "field 'tvChildContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMemberActivity.ViewHolder.MemberViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMsgAtaver = null;
    target.tvChildType = null;
    target.tvApplyType = null;
    target.tvChildName = null;
    target.tvChildContent = null;
  }
}
