/*
 * Finds the calendar and three text views of CreateBeOnDutyActivity by id, and routes clicks on
 * the previous-month and next-month views to onViewClicked.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;
import com.lanvobex.campus.view.calendarview.weiget.CalendarView;

public class CreateBeOnDutyActivity_ViewBinding implements Unbinder {
  private CreateBeOnDutyActivity target;

  /**
   * Kept so unbind can detach the click listener from the previous-month view.
   */
  private View view2131297525;

  /**
   * Kept so unbind can detach the click listener from the next-month view.
   */
  private View view2131297552;

  @UiThread
  public CreateBeOnDutyActivity_ViewBinding(CreateBeOnDutyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateBeOnDutyActivity_ViewBinding(final CreateBeOnDutyActivity target, View source) {
    this.target = target;

    View view;
    target.mCalendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'mCalendar'", CalendarView.class);
    view = Utils.findRequiredView(source, R.id.tvLastMonth, "field 'tvLastMonth' and method 'onViewClicked'");
    target.tvLastMonth = Utils.castView(view, R.id.tvLastMonth, "field 'tvLastMonth'", AppCompatTextView.class);
    view2131297525 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvNextMonth, "field 'tvNextMonth' and method 'onViewClicked'");
    target.tvNextMonth = Utils.castView(view, R.id.tvNextMonth, "field 'tvNextMonth'", AppCompatTextView.class);
    view2131297552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateBeOnDutyActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendar = null;
    target.tvLastMonth = null;
    target.tvMonth = null;
    target.tvNextMonth = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131297525.setOnClickListener(null);
    view2131297525 = null;
    view2131297552.setOnClickListener(null);
    view2131297552 = null;
  }
}
