/*
 * Links PlayerVideoActivity's videoPlayer field to the MyVideoPlayer view in its layout. unbind
 * clears that field and may run only once.
 */
package com.lanvobex.campus.ui.common.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.common.chat.view.MyVideoPlayer;

public class PlayerVideoActivity_ViewBinding implements Unbinder {
  private PlayerVideoActivity target;

  @UiThread
  public PlayerVideoActivity_ViewBinding(PlayerVideoActivity target) {
    // For an activity, the search for views starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerVideoActivity_ViewBinding(PlayerVideoActivity target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", MyVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerVideoActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
  }
}
