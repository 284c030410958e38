/*
 * Looks up the nine views of one duty-slot row (start and end time, address field, add-member
 * label, member list, cancel, finish, edit bar and edit label) and assigns them to the holder. The
 * activity makes a new holder on each row bind, so this runs once per bind against that row's item
 * view. Each lookup is required and typed, so a layout without one of these ids, or with a
 * different widget class, throws naming the field. unbind() nulls every field and may run only
 * once.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class CreateBeOnDutyInfoActivity$ViewHolder_ViewBinding implements Unbinder {
  private CreateBeOnDutyInfoActivity.ViewHolder target;

  @UiThread
  public CreateBeOnDutyInfoActivity$ViewHolder_ViewBinding(CreateBeOnDutyInfoActivity.ViewHolder target,
      View source) {
    this.target = target;

    // Every field is filled before the constructor returns, so setModel and setOnClick on the
    // holder can assume that none of these views is null.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", AppCompatTextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", AppCompatTextView.class);
    target.editInputAddress = Utils.findRequiredViewAsType(source, R.id.editInputAddress, "field 'editInputAddress'", AppCompatEditText.class);
    target.addMember = Utils.findRequiredViewAsType(source, R.id.addMember, "field 'addMember'", AppCompatTextView.class);
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rvMember, "field 'rvMember'", RecyclerView.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tvCancle, "field 'tvCancle'", AppCompatTextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tvFinish, "field 'tvFinish'", AppCompatTextView.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.llEdit, "field 'llEdit'", LinearLayout.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'tvEdit'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateBeOnDutyInfoActivity.ViewHolder target = this.target;
    // Nulling this.target before clearing the fields makes any later call throw instead of
    // clearing a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTime = null;
    target.tvEndTime = null;
    target.editInputAddress = null;
    target.addMember = null;
    target.rvMember = null;
    target.tvCancle = null;
    target.tvFinish = null;
    target.llEdit = null;
    target.tvEdit = null;
  }
}
