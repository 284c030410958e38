/*
 * Connects NaxinActivity's type-chooser text, list and refresh layout fields to views from its
 * layout and routes taps on the chooser to onViewClicked; unbind reverses each of these steps.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvobex.campus.R;

public class NaxinActivity_ViewBinding implements Unbinder {
  private NaxinActivity target;

  private View tvChooseTypeView;

  @UiThread
  public NaxinActivity_ViewBinding(NaxinActivity target) {
    // With no view given, lookups start from the window's decor view, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NaxinActivity_ViewBinding(final NaxinActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, and the description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.tvChooseType, "field 'tvChooseType' and method 'onViewClicked'");
    target.tvChooseType = Utils.castView(view, R.id.tvChooseType, "field 'tvChooseType'", AppCompatTextView.class);
    tvChooseTypeView = view;
    // The debouncing listener ignores taps that follow too closely on one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NaxinActivity target = this.target;
    // A second unbind fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChooseType = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Clearing the listener drops its reference to the activity.
    tvChooseTypeView.setOnClickListener(null);
    tvChooseTypeView = null;
  }
}
