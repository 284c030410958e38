/*
 * Connects a member row's holder to its views. The constructor finds the check icon, the name text
 * and the role text in the row by id and casts each one to its widget type. unbind releases them
 * again.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class ChooseInsideNoticeReceiveMemberActivity$ChildViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind. Null afterwards marks the binding as cleared.
   */
  private ChooseInsideNoticeReceiveMemberActivity.ChildViewHolder target;

  @UiThread
  public ChooseInsideNoticeReceiveMemberActivity$ChildViewHolder_ViewBinding(ChooseInsideNoticeReceiveMemberActivity.ChildViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the row layout, so the child row
    // layout must contain all three ids.
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", AppCompatImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", AppCompatTextView.class);
    target.tvMemberWork = Utils.findRequiredViewAsType(source, R.id.tvMemberWork, "field 'tvMemberWork'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseInsideNoticeReceiveMemberActivity.ChildViewHolder target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheck = null;
    target.tvMemberName = null;
    target.tvMemberWork = null;
  }
}
