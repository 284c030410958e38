/*
 * Binds the banner pager to HeadViewHolder and clears it on unbind. It stands alone rather than
 * extending the base binding, as HeadViewHolder does, so the banner layout needs only the view
 * with id viewPager, stored in the field pagerView.
 */
package com.lanvobex.campus.ui.student.dynamic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;
import com.lanvobex.campus.view.WrapContentHeightViewPager;

public class DynamicListAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private DynamicListAdapter.HeadViewHolder target;

  @UiThread
  public DynamicListAdapter$HeadViewHolder_ViewBinding(DynamicListAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    target.pagerView = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'pagerView'", WrapContentHeightViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicListAdapter.HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerView = null;
  }
}
