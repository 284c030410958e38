/*
 * Fills a group row's ViewHolder with five views looked up by id in the given row view: the arrow
 * icon, the name and count texts, the nested member list and the clickable row container. unbind
 * nulls the same five fields and the stored target so the views can be released. Calling unbind a
 * second time throws IllegalStateException.
 */
package com.lanvobex.campus.ui.common.chat.group;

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

public class AddGroupActivity$ViewHolder_ViewBinding implements Unbinder {
  private AddGroupActivity.ViewHolder target;

  @UiThread
  public AddGroupActivity$ViewHolder_ViewBinding(AddGroupActivity.ViewHolder target, View source) {
    this.target = target;

    // Required lookups fail at once if the row layout lacks the id or holds a view of another
    // type.
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rvMember, "field 'rvMember'", RecyclerView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGroupActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArrow = null;
    target.tvName = null;
    target.rvMember = null;
    target.llItem = null;
    target.tvNum = null;
  }
}
