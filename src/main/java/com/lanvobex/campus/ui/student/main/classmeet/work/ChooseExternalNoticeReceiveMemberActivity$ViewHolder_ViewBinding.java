/*
 * Looks up the arrow, name, count, nested member list and row layout of one group row and stores
 * them in a ViewHolder, then nulls them on unbind. Unbind follows a once-only rule: the target is
 * dropped first, so a second call throws IllegalStateException.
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

public class ChooseExternalNoticeReceiveMemberActivity$ViewHolder_ViewBinding implements Unbinder {
  private ChooseExternalNoticeReceiveMemberActivity.ViewHolder target;

  @UiThread
  public ChooseExternalNoticeReceiveMemberActivity$ViewHolder_ViewBinding(ChooseExternalNoticeReceiveMemberActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    // rvMember is the nested list that the activity later gives each group's member adapter. A
    // missing id fails here, and the quoted field name appears in the exception message.
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rvMember, "field 'rvMember'", RecyclerView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseExternalNoticeReceiveMemberActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArrow = null;
    target.tvName = null;
    target.tvNum = null;
    target.rvMember = null;
    target.llItem = null;
  }
}
