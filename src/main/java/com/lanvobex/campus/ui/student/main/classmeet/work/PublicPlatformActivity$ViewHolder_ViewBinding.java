/*
 * Wires a row layout's five views into the fields of a PublicPlatformActivity.ViewHolder, and
 * clears them again on unbind. The constructor fills every field from the given row view. unbind
 * nulls each field and may be called only once per binding.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PublicPlatformActivity$ViewHolder_ViewBinding implements Unbinder {
  private PublicPlatformActivity.ViewHolder target;

  @UiThread
  public PublicPlatformActivity$ViewHolder_ViewBinding(PublicPlatformActivity.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type, so the layout must contain all five ids.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", CircleImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.tvUnionDepartmentName = Utils.findRequiredViewAsType(source, R.id.tvUnionDepartmentName, "field 'tvUnionDepartmentName'", AppCompatTextView.class);
    target.tvFacesNum = Utils.findRequiredViewAsType(source, R.id.tvFacesNum, "field 'tvFacesNum'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicPlatformActivity.ViewHolder target = this.target;
    // A second unbind hits the null target and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.ivVip = null;
    target.tvName = null;
    target.tvUnionDepartmentName = null;
    target.tvFacesNum = null;
  }
}
