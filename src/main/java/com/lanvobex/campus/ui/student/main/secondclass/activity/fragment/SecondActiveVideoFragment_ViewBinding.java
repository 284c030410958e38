/*
 * Binds the video player view of SecondActiveVideoFragment by id and releases it on unbind. The
 * constructor sets the field from the source view, and unbind clears it once and throws if called
 * again.
 */
package com.lanvobex.campus.ui.student.main.secondclass.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.lanvobex.campus.R;

public class SecondActiveVideoFragment_ViewBinding implements Unbinder {
  private SecondActiveVideoFragment target;

  @UiThread
  public SecondActiveVideoFragment_ViewBinding(SecondActiveVideoFragment target, View source) {
    this.target = target;

    // The view with this id must exist in source and be a JzvdStd, otherwise the lookup throws.
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JzvdStd.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondActiveVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoplayer = null;
  }
}
