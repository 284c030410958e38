/*
 * Attaches the activity's day navigation bar, slot list and add button, found under the window's
 * decor view or under a given root. tvLastDay, tvNextDay and btnAdd each get a debouncing click
 * listener that forwards to onViewClicked, which switches on the view id. Those three views are
 * also kept in their own fields, so unbind() can detach the listeners after it has cleared the
 * activity's fields. unbind() may run only once, because after target is nulled a second call
 * throws.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class CreateBeOnDutyInfoActivity_ViewBinding implements Unbinder {
  private CreateBeOnDutyInfoActivity target;

  /**
   * Kept only so unbind() can remove the click listener from this view.
   */
  private View tvLastDayView;

  private View tvNextDayView;

  private View btnAddView;

  @UiThread
  public CreateBeOnDutyInfoActivity_ViewBinding(CreateBeOnDutyInfoActivity target) {
    // With no root given, the whole window's decor view is searched, so all five ids must be
    // somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateBeOnDutyInfoActivity_ViewBinding(final CreateBeOnDutyInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup that throws if the id is missing. The message names both the field and the
    // click method, because this single view feeds both of them.
    view = Utils.findRequiredView(source, R.id.tvLastDay, "field 'tvLastDay' and method 'onViewClicked'");
    target.tvLastDay = Utils.castView(view, R.id.tvLastDay, "field 'tvLastDay'", AppCompatTextView.class);
    tvLastDayView = view;
    // The debouncing listener drops clicks that follow too closely on an earlier one, so a quick
    // double tap on a day arrow does not move the date twice or start two queries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvNextDay, "field 'tvNextDay' and method 'onViewClicked'");
    target.tvNextDay = Utils.castView(view, R.id.tvNextDay, "field 'tvNextDay'", AppCompatTextView.class);
    tvNextDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", AppCompatButton.class);
    btnAddView = view;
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
    CreateBeOnDutyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind() throw rather than touch the views again.
    this.target = null;

    target.tvLastDay = null;
    target.tvDay = null;
    target.tvNextDay = null;
    target.recyclerView = null;
    target.btnAdd = null;

    // Listeners are removed before the saved references are dropped, so these views no longer call
    // into the activity after unbinding.
    tvLastDayView.setOnClickListener(null);
    tvLastDayView = null;
    tvNextDayView.setOnClickListener(null);
    tvNextDayView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
