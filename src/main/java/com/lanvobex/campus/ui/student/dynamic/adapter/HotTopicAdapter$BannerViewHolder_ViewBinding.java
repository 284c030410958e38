/*
 * Fills the five view fields of a HotTopicAdapter.BannerViewHolder from a banner item layout and
 * clears them again on unbind.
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

public class HotTopicAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private HotTopicAdapter.BannerViewHolder target;

  /**
   * Each lookup searches source by id and throws if the view is absent or not of the requested
   * type, so the passed layout must contain all five ids.
   */
  @UiThread
  public HotTopicAdapter$BannerViewHolder_ViewBinding(HotTopicAdapter.BannerViewHolder target,
      View source) {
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
    HotTopicAdapter.BannerViewHolder target = this.target;
    // target doubles as the bound flag: after the first unbind it is null, so a repeat call throws
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvater = null;
    target.tvName = null;
    target.tvTakePartInNum = null;
    target.tvFollowNum = null;
    target.tvInput = null;
  }
}
