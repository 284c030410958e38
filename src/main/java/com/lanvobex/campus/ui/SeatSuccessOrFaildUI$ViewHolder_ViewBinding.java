/*
 * Connects a SeatSuccessOrFaildUI.ViewHolder to one advertisement item view. The constructor looks
 * up the image, text and frame by id and stores them in the holder's fields, and unbind sets those
 * fields back to null.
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

public class SeatSuccessOrFaildUI$ViewHolder_ViewBinding implements Unbinder {
  private SeatSuccessOrFaildUI.ViewHolder target;

  @UiThread
  public SeatSuccessOrFaildUI$ViewHolder_ViewBinding(SeatSuccessOrFaildUI.ViewHolder target,
      View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type, and the message
    // names the field.
    target.advertisingimg = Utils.findRequiredViewAsType(source, R.id.advertisingimg, "field 'advertisingimg'", AppCompatImageView.class);
    target.advertisingtext = Utils.findRequiredViewAsType(source, R.id.advertisingtext, "field 'advertisingtext'", AppCompatTextView.class);
    target.advertisingframe = Utils.findRequiredViewAsType(source, R.id.advertisingframe, "field 'advertisingframe'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeatSuccessOrFaildUI.ViewHolder target = this.target;
    // Because target is cleared right after this check, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advertisingimg = null;
    target.advertisingtext = null;
    target.advertisingframe = null;
  }
}
