/*
 * Wires the six view fields of a ResponseTextHolder from an inflated received-text row, then
 * clears them again on unbind. Each lookup goes by resource id into source and casts to the
 * field's declared type. unbind nulls the stored target first, so any later unbind call throws
 * IllegalStateException instead of touching the holder.
 */
package com.lanvobex.campus.ui.common.chat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatCommonAdapter$ResponseTextHolder_ViewBinding implements Unbinder {
  private ChatCommonAdapter.ResponseTextHolder target;

  @UiThread
  public ChatCommonAdapter$ResponseTextHolder_ViewBinding(ChatCommonAdapter.ResponseTextHolder target,
      View source) {
    // Kept only so that unbind can reach the same holder later.
    this.target = target;

    target.ivResponseHeadView = Utils.findRequiredViewAsType(source, R.id.ivResponseHeadView, "field 'ivResponseHeadView'", CircleImageView.class);
    target.tvResponseMsg = Utils.findRequiredViewAsType(source, R.id.tvResponseMsg, "field 'tvResponseMsg'", TextView.class);
    target.progressMsg = Utils.findRequiredViewAsType(source, R.id.progressMsg, "field 'progressMsg'", ProgressBar.class);
    target.ivErrMsg = Utils.findRequiredViewAsType(source, R.id.ivErrMsg, "field 'ivErrMsg'", AppCompatImageView.class);
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tvMsgTime, "field 'tvMsgTime'", TextView.class);
    target.tvGroupMemberName = Utils.findRequiredViewAsType(source, R.id.tvGroupMemberName, "field 'tvGroupMemberName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatCommonAdapter.ResponseTextHolder target = this.target;
    // A null target means unbind has already run for this instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field it set means the holder no longer points at the row's views after
    // unbind.
    target.ivResponseHeadView = null;
    target.tvResponseMsg = null;
    target.progressMsg = null;
    target.ivErrMsg = null;
    target.tvMsgTime = null;
    target.tvGroupMemberName = null;
  }
}
