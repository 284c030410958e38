/*
 * Connects the seven view fields of CrateMeetingActivity to views found by id under a source view,
 * and clears them again on unbind.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class CrateMeetingActivity_ViewBinding implements Unbinder {
  private CrateMeetingActivity target;

  @UiThread
  public CrateMeetingActivity_ViewBinding(CrateMeetingActivity target) {
    // The one-argument form searches the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrateMeetingActivity_ViewBinding(CrateMeetingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // mismatch fails at bind time rather than on first use.
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.editTitle, "field 'editTitle'", AppCompatEditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", AppCompatTextView.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.editAddress, "field 'editAddress'", AppCompatEditText.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", AppCompatEditText.class);
    target.tvChooseReceiveMember = Utils.findRequiredViewAsType(source, R.id.tvChooseReceiveMember, "field 'tvChooseReceiveMember'", AppCompatTextView.class);
    target.tvChooseMember = Utils.findRequiredViewAsType(source, R.id.tvChooseMember, "field 'tvChooseMember'", AppCompatTextView.class);
    target.tvChooseMemberNum = Utils.findRequiredViewAsType(source, R.id.tvChooseMemberNum, "field 'tvChooseMemberNum'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrateMeetingActivity target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any use of these fields
    // after unbind meets a null reference.
    target.editTitle = null;
    target.tvTime = null;
    target.editAddress = null;
    target.editContent = null;
    target.tvChooseReceiveMember = null;
    target.tvChooseMember = null;
    target.tvChooseMemberNum = null;
  }
}
