/*
 * Binds the three advertisement views of a DeviceSingUi.ViewHolder from an item view and releases
 * them again. The constructor looks up each view by id and fails if one is missing or has another
 * type, and unbind clears the fields.
 */
package com.lanvobex.campus.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class DeviceSingUi$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind, which sets it to null.
   */
  private DeviceSingUi.ViewHolder target;

  @UiThread
  public DeviceSingUi$ViewHolder_ViewBinding(DeviceSingUi.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so an item layout without one of these ids or with a different view
    // type throws here.
    target.advertisingimg = Utils.findRequiredViewAsType(source, R.id.advertisingimg, "field 'advertisingimg'", AppCompatImageView.class);
    target.advertisingtext = Utils.findRequiredViewAsType(source, R.id.advertisingtext, "field 'advertisingtext'", AppCompatTextView.class);
    target.advertisingframe = Utils.findRequiredViewAsType(source, R.id.advertisingframe, "field 'advertisingframe'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSingUi.ViewHolder target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advertisingimg = null;
    target.advertisingtext = null;
    target.advertisingframe = null;
  }
}
