/*
 * Binds the MyVideoPlayer at id videoplayer to VideoViewHolder after the base binding has filled
 * the shared views. unbind nulls that field, then defers to the base unbind, and throws if called
 * a second time.
 */
package com.lanvobex.campus.ui.student.dynamic.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.common.chat.view.MyVideoPlayer;

public class DynamicListAdapter$VideoViewHolder_ViewBinding extends DynamicListAdapter$BaseViewHolder_ViewBinding {
  private DynamicListAdapter.VideoViewHolder target;

  @UiThread
  public DynamicListAdapter$VideoViewHolder_ViewBinding(DynamicListAdapter.VideoViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", MyVideoPlayer.class);
  }

  @Override
  public void unbind() {
    DynamicListAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoplayer = null;

    super.unbind();
  }
}
