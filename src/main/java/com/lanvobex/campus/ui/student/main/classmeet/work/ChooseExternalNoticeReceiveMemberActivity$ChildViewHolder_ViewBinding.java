/*
 * Looks up the check icon, name and work text views of one member row and stores them in a
 * ChildViewHolder, then nulls them again on unbind. The constructor fills the fields. Unbind can
 * run only once, because it drops the target first and any later call finds it gone and throws
 * IllegalStateException.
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

public class ChooseExternalNoticeReceiveMemberActivity$ChildViewHolder_ViewBinding implements Unbinder {
  private ChooseExternalNoticeReceiveMemberActivity.ChildViewHolder target;

  @UiThread
  public ChooseExternalNoticeReceiveMemberActivity$ChildViewHolder_ViewBinding(ChooseExternalNoticeReceiveMemberActivity.ChildViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. The quoted field name
    // labels the exception raised when the id is absent or the view has another type.
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", AppCompatImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", AppCompatTextView.class);
    target.tvMemberWork = Utils.findRequiredViewAsType(source, R.id.tvMemberWork, "field 'tvMemberWork'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseExternalNoticeReceiveMemberActivity.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails at the check above
    // rather than nulling the fields twice.
    this.target = null;

    target.ivCheck = null;
    target.tvMemberName = null;
    target.tvMemberWork = null;
  }
}
