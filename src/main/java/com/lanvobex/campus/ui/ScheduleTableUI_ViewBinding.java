/*
 * Connects ScheduleTableUI's annotated view fields to the views with matching ids, and clears them
 * again. ButterKnife.bind on the activity creates it with the window's decor view as the lookup
 * root. Each lookup requires a view of the stated type, and unbind nulls the same fields.
 */
package com.lanvobex.campus.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class ScheduleTableUI_ViewBinding implements Unbinder {
  private ScheduleTableUI target;

  @UiThread
  public ScheduleTableUI_ViewBinding(ScheduleTableUI target) {
    // Uses the activity's decor view, so the content view must be set before binding, as initView
    // does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleTableUI_ViewBinding(ScheduleTableUI target, View source) {
    this.target = target;

    target.xTab = Utils.findRequiredViewAsType(source, R.id.xTtab, "field 'xTab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleTableUI target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xTab = null;
    target.viewpager = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
  }
}
