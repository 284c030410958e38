/*
 * Binds the write-report screen's views to WriteDailyActivity's fields and wires the
 * receiver-chooser label's click to onViewClicked. unbind undoes both, and it may only be called
 * once.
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

public class WriteDailyActivity_ViewBinding implements Unbinder {
  private WriteDailyActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View tvChooseReceiveMemberView;

  @UiThread
  public WriteDailyActivity_ViewBinding(WriteDailyActivity target) {
    // With no explicit source view, the window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteDailyActivity_ViewBinding(final WriteDailyActivity target, View source) {
    this.target = target;

    View view;
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.editTitle, "field 'editTitle'", AppCompatEditText.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", AppCompatEditText.class);
    // A required lookup throws if the id is missing, so the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.tvChooseReceiveMember, "field 'tvChooseReceiveMember' and method 'onViewClicked'");
    target.tvChooseReceiveMember = Utils.castView(view, R.id.tvChooseReceiveMember, "field 'tvChooseReceiveMember'", AppCompatTextView.class);
    tvChooseReceiveMemberView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap opens the chooser only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvChooseMember = Utils.findRequiredViewAsType(source, R.id.tvChooseMember, "field 'tvChooseMember'", AppCompatTextView.class);
    target.tvChooseMemberNum = Utils.findRequiredViewAsType(source, R.id.tvChooseMemberNum, "field 'tvChooseMemberNum'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteDailyActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTitle = null;
    target.editContent = null;
    target.tvChooseReceiveMember = null;
    target.tvChooseMember = null;
    target.tvChooseMemberNum = null;

    tvChooseReceiveMemberView.setOnClickListener(null);
    tvChooseReceiveMemberView = null;
  }
}
