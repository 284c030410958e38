/*
 * Butter Knife binding for ChatMsgViewBinder.ViewHolder. The constructor looks up six views in the
 * row and writes them straight into the holder's package-visible fields, and unbind sets them back
 * to null. The holder is kept in target so unbind can reach it, and one binding serves one holder,
 * unbound at most once.
 */
package com.lanvobex.campus.ui.common.chat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatMsgViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private ChatMsgViewBinder.ViewHolder target;

  @UiThread
  public ChatMsgViewBinder$ViewHolder_ViewBinding(ChatMsgViewBinder.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name only feeds that error message.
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
    ChatMsgViewBinder.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // quietly.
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
