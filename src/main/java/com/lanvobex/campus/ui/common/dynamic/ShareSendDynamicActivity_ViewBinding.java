/*
 * Connects the four view fields of ShareSendDynamicActivity to views found by id under a source
 * view. It fails at construction if any view is missing or has the wrong type. unbind nulls those
 * fields and allows only one call.
 */
package com.lanvobex.campus.ui.common.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class ShareSendDynamicActivity_ViewBinding implements Unbinder {
  private ShareSendDynamicActivity target;

  @UiThread
  public ShareSendDynamicActivity_ViewBinding(ShareSendDynamicActivity target) {
    // When no source view is given, lookups run from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareSendDynamicActivity_ViewBinding(ShareSendDynamicActivity target, View source) {
    this.target = target;

    // A missing id or a mismatched type throws here, naming the field in the message.
    target.editActivityMsg = Utils.findRequiredViewAsType(source, R.id.editActivityMsg, "field 'editActivityMsg'", AppCompatEditText.class);
    target.ivActivityPic = Utils.findRequiredViewAsType(source, R.id.ivActivityPic, "field 'ivActivityPic'", AppCompatImageView.class);
    target.tvActivityTitle = Utils.findRequiredViewAsType(source, R.id.tvActivityTitle, "field 'tvActivityTitle'", AppCompatTextView.class);
    target.tvActivityContent = Utils.findRequiredViewAsType(source, R.id.tvActivityContent, "field 'tvActivityContent'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareSendDynamicActivity target = this.target;
    // A second unbind call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editActivityMsg = null;
    target.ivActivityPic = null;
    target.tvActivityTitle = null;
    target.tvActivityContent = null;
  }
}
