/*
 * Wires the activity's ten view fields to views looked up by id, and clears them again on unbind.
 * Each lookup requires the view to exist with the stated type and passes the field name for the
 * error message. The one-argument constructor searches from the activity window's decor view, so
 * any view in the window's content can be found.
 */
package com.lanvobex.campus.ui.common.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;
import com.lanvobex.campus.view.WrapContentHeightViewPager;

public class DetailsOfNotificationActivity_ViewBinding implements Unbinder {
  private DetailsOfNotificationActivity target;

  @UiThread
  public DetailsOfNotificationActivity_ViewBinding(DetailsOfNotificationActivity target) {
    // Searches from the window's decor view. setContentView must have run first, or the required
    // lookups cannot succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsOfNotificationActivity_ViewBinding(DetailsOfNotificationActivity target,
      View source) {
    this.target = target;

    // The field name string is used only to describe which binding failed when a view is missing
    // or has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", AppCompatTextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", WrapContentHeightViewPager.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", AppCompatTextView.class);
    target.detaLinear = Utils.findRequiredViewAsType(source, R.id.deta_linear, "field 'detaLinear'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.detaLinearTwo = Utils.findRequiredViewAsType(source, R.id.deta_linear_two, "field 'detaLinearTwo'", LinearLayout.class);
    target.createdDate = Utils.findRequiredViewAsType(source, R.id.createdDate, "field 'createdDate'", AppCompatTextView.class);
    target.allAtlasFrame = Utils.findRequiredViewAsType(source, R.id.allAtlasFrame, "field 'allAtlasFrame'", FrameLayout.class);
    target.AtlasImgnum = Utils.findRequiredViewAsType(source, R.id.AtlasImgnum, "field 'AtlasImgnum'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and nulls the target before clearing the fields, so a second unbind throws instead of
    // running twice.
    DetailsOfNotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops each view reference so the activity no longer points at its views after unbinding.
    // Using a field after this yields a NullPointerException.
    target.tvTitle = null;
    target.tvContent = null;
    target.viewPager = null;
    target.tvTime = null;
    target.detaLinear = null;
    target.tvName = null;
    target.detaLinearTwo = null;
    target.createdDate = null;
    target.allAtlasFrame = null;
    target.AtlasImgnum = null;
  }
}
