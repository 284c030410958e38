/*
 * Connects UserClassMyFragment's four view fields to the views with matching ids in its layout,
 * and clears them again when unbind is called.
 */
package com.lanvobex.campus.ui.student.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class UserClassMyFragment_ViewBinding implements Unbinder {
  private UserClassMyFragment target;

  @UiThread
  public UserClassMyFragment_ViewBinding(UserClassMyFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks the id fails here with a message naming the
    // field.
    target.tvUserAttendance = Utils.findRequiredViewAsType(source, R.id.tvUserAttendance, "field 'tvUserAttendance'", AppCompatTextView.class);
    target.tvClassAttendance = Utils.findRequiredViewAsType(source, R.id.tvClassAttendance, "field 'tvClassAttendance'", AppCompatTextView.class);
    target.viewAttendance = Utils.findRequiredViewAsType(source, R.id.viewAttendance, "field 'viewAttendance'", LinearLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserClassMyFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to views it no longer shows.
    target.tvUserAttendance = null;
    target.tvClassAttendance = null;
    target.viewAttendance = null;
    target.tvError = null;
  }
}
