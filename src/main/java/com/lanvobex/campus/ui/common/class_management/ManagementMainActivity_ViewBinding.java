/*
 * Connects the activity's four annotated view fields to views found by id, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * form searches any given root. Every lookup is required, so a missing id or a view of the wrong
 * type fails while the binding is being constructed.
 */
package com.lanvobex.campus.ui.common.class_management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kekstudio.dachshundtablayout.DachshundTabLayout;
import com.lanvobex.campus.R;

public class ManagementMainActivity_ViewBinding implements Unbinder {
  private ManagementMainActivity target;

  @UiThread
  public ManagementMainActivity_ViewBinding(ManagementMainActivity target) {
    // Searches the whole window's view tree, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagementMainActivity_ViewBinding(ManagementMainActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", DachshundTabLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.mToolBar, "field 'toolBar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.rela_tab_layout = Utils.findRequiredViewAsType(source, R.id.rela_tab_layout, "field 'rela_tab_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagementMainActivity target = this.target;
    // A second unbind call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.toolBar = null;
    target.viewPager = null;
    target.rela_tab_layout = null;
  }
}
