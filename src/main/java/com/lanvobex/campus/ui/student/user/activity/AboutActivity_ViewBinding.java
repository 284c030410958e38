/*
 * Binds eight AboutActivity view fields to their layout ids and routes taps on llUpdateSeeInfo and
 * llUpdate to the activity's onViewClicked. It keeps those two views so unbind can remove their
 * listeners. ButterKnife.bind in onCreate reaches this class after setContentView has run.
 */
package com.lanvobex.campus.ui.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View llUpdateSeeInfoClick;

  private View llUpdateClick;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the search root. setContentView must already have run, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", AppCompatTextView.class);
    View view = Utils.findRequiredView(source, R.id.llUpdateSeeInfo, "field 'llUpdateSeeInfo' and method 'onViewClicked'");
    target.llUpdateSeeInfo = Utils.castView(view, R.id.llUpdateSeeInfo, "field 'llUpdateSeeInfo'", LinearLayout.class);
    llUpdateSeeInfoClick = view;
    // Passes the clicked view on so onViewClicked can switch on its id; the debouncing base
    // filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUpdateTitle = Utils.findRequiredViewAsType(source, R.id.tv_update_title, "field 'tvUpdateTitle'", AppCompatTextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", AppCompatTextView.class);
    target.tvUpdateContent = Utils.findRequiredViewAsType(source, R.id.tv_update_content, "field 'tvUpdateContent'", AppCompatTextView.class);
    // llUpdateInfo gets no listener; the activity only shows or hides it.
    target.llUpdateInfo = Utils.findRequiredViewAsType(source, R.id.llUpdateInfo, "field 'llUpdateInfo'", LinearLayout.class);
    target.redTx = Utils.findRequiredViewAsType(source, R.id.red_tx, "field 'redTx'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.llUpdate, "field 'llUpdate' and method 'onViewClicked'");
    target.llUpdate = Utils.castView(view, R.id.llUpdate, "field 'llUpdate'", LinearLayout.class);
    llUpdateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null. The fields are cleared first, then the
   * two listeners are removed through the kept views.
   */
  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.llUpdateSeeInfo = null;
    target.tvUpdateTitle = null;
    target.tvUpdateTime = null;
    target.tvUpdateContent = null;
    target.llUpdateInfo = null;
    target.redTx = null;
    target.llUpdate = null;

    llUpdateSeeInfoClick.setOnClickListener(null);
    llUpdateSeeInfoClick = null;
    llUpdateClick.setOnClickListener(null);
    llUpdateClick = null;
  }
}
