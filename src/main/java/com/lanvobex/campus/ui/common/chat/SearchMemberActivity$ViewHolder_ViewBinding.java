/*
 * Attaches the views of one group row to a SearchMemberActivity.ViewHolder: the arrow, the group
 * name, the count, the inner member list and the clickable row container. unbind clears the same
 * five fields. The row view passed in must contain every one of these ids with the expected types,
 * or construction throws.
 */
package com.lanvobex.campus.ui.common.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class SearchMemberActivity$ViewHolder_ViewBinding implements Unbinder {
  private SearchMemberActivity.ViewHolder target;

  @UiThread
  public SearchMemberActivity$ViewHolder_ViewBinding(SearchMemberActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rvMember, "field 'rvMember'", RecyclerView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMemberActivity.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind throws here rather than
    // running on a holder that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArrow = null;
    target.tvName = null;
    target.rvMember = null;
    target.llItem = null;
    target.tvNum = null;
  }
}
