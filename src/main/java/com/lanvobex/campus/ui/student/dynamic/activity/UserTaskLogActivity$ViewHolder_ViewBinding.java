/*
 * Binds one task log row's divider and two text views into a UserTaskLogActivity.ViewHolder, and
 * sets those fields back to null on unbind. The constructor throws if an id is missing under
 * source or a text view is not an AppCompatTextView. A second unbind throws IllegalStateException.
 */
package com.lanvobex.campus.ui.student.dynamic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class UserTaskLogActivity$ViewHolder_ViewBinding implements Unbinder {
  private UserTaskLogActivity.ViewHolder target;

  @UiThread
  public UserTaskLogActivity$ViewHolder_ViewBinding(UserTaskLogActivity.ViewHolder target,
      View source) {
    this.target = target;

    // The divider is bound as a plain View because the activity only changes its visibility.
    target.viewItemDecoration = Utils.findRequiredView(source, R.id.viewItemDecoration, "field 'viewItemDecoration'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTaskLogActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewItemDecoration = null;
    target.tvName = null;
    target.tvTime = null;
  }
}
