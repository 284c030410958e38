/*
 * Wires the annotated fields of AttendanceViewBinder.ViewHolder to the views in an inflated
 * item_attendance layout and later releases them. The constructor is reached from ButterKnife.bind
 * in the holder's constructor. After that call, every field is set before setModel runs, and
 * unbind sets the fields back to null.
 */
package com.lanvobex.campus.ui.student.user.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AttendanceViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private AttendanceViewBinder.ViewHolder target;

  @UiThread
  public AttendanceViewBinder$ViewHolder_ViewBinding(AttendanceViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once when the id is not present in the source view or is the wrong
    // type. A layout change therefore surfaces when the holder is built, not later as a null
    // access during binding.
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.ivRank, "field 'ivRank'", AppCompatImageView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", AppCompatTextView.class);
    target.viewRank = Utils.findRequiredViewAsType(source, R.id.viewRank, "field 'viewRank'", FrameLayout.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", CircleImageView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", AppCompatTextView.class);
    target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tvDepartmentName, "field 'tvDepartmentName'", AppCompatTextView.class);
    target.tvAttendance = Utils.findRequiredViewAsType(source, R.id.tvAttendance, "field 'tvAttendance'", AppCompatTextView.class);
    // viewLine is declared as a plain View, so this lookup uses findRequiredView with no type
    // cast. Any widget with that id is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceViewBinder.ViewHolder target = this.target;
    // unbind can be called only once. A second call finds target already null and throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the binding gives up its reference to the
    // holder even though it keeps a local copy for the steps below.
    this.target = null;

    target.ivRank = null;
    target.tvRank = null;
    target.viewRank = null;
    target.ivHeadImg = null;
    target.tvClassName = null;
    target.tvDepartmentName = null;
    target.tvAttendance = null;
    target.viewLine = null;
  }
}
