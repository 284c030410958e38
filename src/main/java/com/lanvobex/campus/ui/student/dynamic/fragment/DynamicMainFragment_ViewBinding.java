/*
 * Connects DynamicMainFragment to its layout. The constructor looks up the tab layout and the add
 * button as required views and stores them in the fragment. It routes clicks on the add and search
 * views to onViewClicked through debouncing listeners. unbind nulls those fields and clears both
 * listeners, and it may run only once.
 */
package com.lanvobex.campus.ui.student.dynamic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class DynamicMainFragment_ViewBinding implements Unbinder {
  private DynamicMainFragment target;

  private View view2131296782;
  private View view2131296814;

  @UiThread
  public DynamicMainFragment_ViewBinding(final DynamicMainFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.ivAddDynamic, "field 'ivAddDynamic' and method 'onViewClicked'");
    target.ivAddDynamic = Utils.castView(view, R.id.ivAddDynamic, "field 'ivAddDynamic'", ImageView.class);
    view2131296782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onViewClicked'");
    view2131296814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicMainFragment target = this.target;
    // Clearing target first makes any later call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.ivAddDynamic = null;

    view2131296782.setOnClickListener(null);
    view2131296782 = null;
    view2131296814.setOnClickListener(null);
    view2131296814 = null;
  }
}
