/*
 * Connects a department row's holder to its five views: arrow, name, count, nested member list and
 * row container. It looks each one up by id in the row view. unbind nulls them all, and only once.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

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

public class ChooseInsideNoticeReceiveMemberActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound. unbind clears it first, so a repeated call is detected by the check
   * below.
   */
  private ChooseInsideNoticeReceiveMemberActivity.ViewHolder target;

  @UiThread
  public ChooseInsideNoticeReceiveMemberActivity$ViewHolder_ViewBinding(ChooseInsideNoticeReceiveMemberActivity.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the department row layout lacks the id, so all five ids must stay in
    // that layout.
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    // rvMember is the nested list that the activity gives a member adapter each time a department
    // row is bound.
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rvMember, "field 'rvMember'", RecyclerView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseInsideNoticeReceiveMemberActivity.ViewHolder target = this.target;
    // Calling unbind twice throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArrow = null;
    target.tvName = null;
    target.tvNum = null;
    target.rvMember = null;
    target.llItem = null;
  }
}
