/*
 * Wires the six views of a chat-list row from a source view into a ChatMessageFragment.ViewHolder,
 * and clears them again later. The constructor looks up each view by id and casts it. It fails if
 * a view is missing or has another type. unbind drops the holder reference first and then nulls
 * every field, so a second unbind throws instead of running twice.
 */
package com.lanvobex.campus.ui.common.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatMessageFragment$ViewHolder_ViewBinding implements Unbinder {
  private ChatMessageFragment.ViewHolder target;

  @UiThread
  public ChatMessageFragment$ViewHolder_ViewBinding(ChatMessageFragment.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup names its field in the error message, so a missing id in the row layout is
    // reported against that field.
    target.ivMsgAtaver = Utils.findRequiredViewAsType(source, R.id.ivMsgAtaver, "field 'ivMsgAtaver'", CircleImageView.class);
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tvMsgTime, "field 'tvMsgTime'", TextView.class);
    target.tvMsgName = Utils.findRequiredViewAsType(source, R.id.tvMsgName, "field 'tvMsgName'", TextView.class);
    target.tvMsgContent = Utils.findRequiredViewAsType(source, R.id.tvMsgContent, "field 'tvMsgContent'", TextView.class);
    target.unReadCount = Utils.findRequiredViewAsType(source, R.id.unReadCount, "field 'unReadCount'", TextView.class);
    target.itemClick = Utils.findRequiredViewAsType(source, R.id.itemClick, "field 'itemClick'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageFragment.ViewHolder target = this.target;
    // A null target means unbind has already run, and throwing here makes the repeated call
    // visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMsgAtaver = null;
    target.tvMsgTime = null;
    target.tvMsgName = null;
    target.tvMsgContent = null;
    target.unReadCount = null;
    target.itemClick = null;
  }
}
