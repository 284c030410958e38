/*
 * Finds the five views of a sent-picture row by id inside source, casts them and stores them in a
 * SendPicHolder, and clears them again in unbind. The holder has to be bound before the adapter
 * fills it, and unbind can be called only once per binding.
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

public class ChatCommonAdapter$SendPicHolder_ViewBinding implements Unbinder {
  private ChatCommonAdapter.SendPicHolder target;

  @UiThread
  public ChatCommonAdapter$SendPicHolder_ViewBinding(ChatCommonAdapter.SendPicHolder target,
      View source) {
    this.target = target;

    // If the id is missing or the view has the wrong class, the exception names the quoted field.
    target.ivErrMsg = Utils.findRequiredViewAsType(source, R.id.ivErrMsg, "field 'ivErrMsg'", AppCompatImageView.class);
    target.progressMsg = Utils.findRequiredViewAsType(source, R.id.progressMsg, "field 'progressMsg'", ProgressBar.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", AppCompatImageView.class);
    target.ivSendHeadView = Utils.findRequiredViewAsType(source, R.id.ivSendHeadView, "field 'ivSendHeadView'", CircleImageView.class);
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tvMsgTime, "field 'tvMsgTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatCommonAdapter.SendPicHolder target = this.target;
    // This check rejects a second unbind, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivErrMsg = null;
    target.progressMsg = null;
    target.ivPic = null;
    target.ivSendHeadView = null;
    target.tvMsgTime = null;
  }
}
