/*
 * Connects a banner page holder to its image view. The constructor looks up the view with id img
 * in the inflated page and stores it in the holder, and unbind later clears both links.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class DetailsofnotificationAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private DetailsofnotificationAdapter.BannerViewHolder target;

  @UiThread
  public DetailsofnotificationAdapter$BannerViewHolder_ViewBinding(
      DetailsofnotificationAdapter.BannerViewHolder target, View source) {
    this.target = target;

    // Throws if the page layout has no view with this id or the view is not an AppCompatImageView,
    // so a layout change fails here rather than later.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsofnotificationAdapter.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
