/*
 * Wires the views of CreateLeaveActivity from a root view into its fields. Clicks on the time,
 * leave-type and receiver views go to onViewClicked through debouncing listeners. The three
 * clickable views are kept in fields so that unbind can remove their listeners after it nulls the
 * activity's fields. unbind may run only once, and a second call throws.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class CreateLeaveActivity_ViewBinding implements Unbinder {
  private CreateLeaveActivity target;

  private View tvChooseTimeView;
  private View tvLeaveTypeView;
  private View tvChooseReceiveMemberView;

  @UiThread
  public CreateLeaveActivity_ViewBinding(CreateLeaveActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateLeaveActivity_ViewBinding(final CreateLeaveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tvChooseTime, "field 'tvChooseTime' and method 'onViewClicked'");
    target.tvChooseTime = Utils.castView(view, R.id.tvChooseTime, "field 'tvChooseTime'", AppCompatTextView.class);
    tvChooseTimeView = view;
    // The debouncing listener drops a click that comes too soon after the one before, so a quick
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLeaveType, "field 'tvLeaveType' and method 'onViewClicked'");
    target.tvLeaveType = Utils.castView(view, R.id.tvLeaveType, "field 'tvLeaveType'", AppCompatTextView.class);
    tvLeaveTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tvChooseReceiveMember, "field 'tvChooseReceiveMember' and method 'onViewClicked'");
    target.tvChooseReceiveMember = Utils.castView(view, R.id.tvChooseReceiveMember, "field 'tvChooseReceiveMember'", AppCompatTextView.class);
    tvChooseReceiveMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChooseMember = Utils.findRequiredViewAsType(source, R.id.tvChooseMember, "field 'tvChooseMember'", AppCompatTextView.class);
    target.tvChooseMemberNum = Utils.findRequiredViewAsType(source, R.id.tvChooseMemberNum, "field 'tvChooseMemberNum'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateLeaveActivity target = this.target;
    // target is cleared right after this check, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChooseTime = null;
    target.tvLeaveType = null;
    target.editContent = null;
    target.tvChooseReceiveMember = null;
    target.tvChooseMember = null;
    target.tvChooseMemberNum = null;

    // Listeners are removed through the views stored in this binding, since the activity's fields
    // were just cleared.
    tvChooseTimeView.setOnClickListener(null);
    tvChooseTimeView = null;
    tvLeaveTypeView.setOnClickListener(null);
    tvLeaveTypeView = null;
    tvChooseReceiveMemberView.setOnClickListener(null);
    tvChooseReceiveMemberView = null;
  }
}
