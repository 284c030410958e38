/*
 * Fills the five view fields of an ImageHorizontalPagerAdapter.BannerViewHolder from a banner item
 * layout and nulls them on unbind.
 */
package com.lanvobex.campus.ui.student.dynamic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ImageHorizontalPagerAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private ImageHorizontalPagerAdapter.BannerViewHolder target;

  /**
   * Every id must be present in source with the listed view type; a missing or mistyped view makes
   * the lookup throw, naming the field in the message.
   */
  @UiThread
  public ImageHorizontalPagerAdapter$BannerViewHolder_ViewBinding(
      ImageHorizontalPagerAdapter.BannerViewHolder target, View source) {
    this.target = target;

    target.ivAvater = Utils.findRequiredViewAsType(source, R.id.ivAvater, "field 'ivAvater'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.tvTakePartInNum = Utils.findRequiredViewAsType(source, R.id.tvTakePartInNum, "field 'tvTakePartInNum'", AppCompatTextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tvFollowNum, "field 'tvFollowNum'", AppCompatTextView.class);
    target.tvInput = Utils.findRequiredViewAsType(source, R.id.tvInput, "field 'tvInput'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageHorizontalPagerAdapter.BannerViewHolder target = this.target;
    // Nulling target on the first call makes any later unbind throw instead of clearing the fields
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvater = null;
    target.tvName = null;
    target.tvTakePartInNum = null;
    target.tvFollowNum = null;
    target.tvInput = null;
  }
}
