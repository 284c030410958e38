/*
 * Binds the views of CreateMaterialLoanActivity from a root view into its fields. Clicks on the
 * start-time, end-time and receiver views go to onViewClicked through debouncing listeners. The
 * clickable views are also kept here so that unbind can remove their listeners. unbind clears
 * every bound field and can run only once.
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

public class CreateMaterialLoanActivity_ViewBinding implements Unbinder {
  private CreateMaterialLoanActivity target;

  private View tvStartTimeView;
  private View tvEndTimeView;
  private View tvChooseReceiveMemberView;

  @UiThread
  public CreateMaterialLoanActivity_ViewBinding(CreateMaterialLoanActivity target) {
    // The decor view is the root, so the lookups span the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateMaterialLoanActivity_ViewBinding(final CreateMaterialLoanActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent or the view has the wrong type, and the
    // description string names the field in that error.
    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", AppCompatTextView.class);
    tvStartTimeView = view;
    // The debouncing listener ignores a click that comes before the previous one has been let
    // through, which stops a quick double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", AppCompatTextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text inputs get no listener; the activity only reads them when the request is submitted.
    target.editReason = Utils.findRequiredViewAsType(source, R.id.editReason, "field 'editReason'", AppCompatEditText.class);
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
    CreateMaterialLoanActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.editReason = null;
    target.tvChooseReceiveMember = null;
    target.tvChooseMember = null;
    target.tvChooseMemberNum = null;

    // Listeners come off the views stored in this binding, because the activity's fields are
    // already null.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvChooseReceiveMemberView.setOnClickListener(null);
    tvChooseReceiveMemberView = null;
  }
}
