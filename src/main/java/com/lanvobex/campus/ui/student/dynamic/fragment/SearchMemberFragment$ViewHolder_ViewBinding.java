/*
 * Fills the four view fields of SearchMemberFragment.ViewHolder from a row view and clears them
 * again on unbind. ButterKnife.bind(this, view) in the holder's constructor relies on this
 * pairing.
 */
package com.lanvobex.campus.ui.student.dynamic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchMemberFragment$ViewHolder_ViewBinding implements Unbinder {
  private SearchMemberFragment.ViewHolder target;

  @UiThread
  public SearchMemberFragment$ViewHolder_ViewBinding(SearchMemberFragment.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the given class.
    // The quoted text names the field in that error.
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tvFans, "field 'tvFans'", AppCompatTextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.tvAccention, "field 'follow'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMemberFragment.ViewHolder target = this.target;
    // A second unbind fails at once instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadImg = null;
    target.tvName = null;
    target.tvFans = null;
    target.follow = null;
  }
}
