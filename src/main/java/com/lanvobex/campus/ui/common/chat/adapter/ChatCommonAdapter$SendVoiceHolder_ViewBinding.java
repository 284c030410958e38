/*
 * Resolves the seven views of a sent-voice row from source by id and assigns them to a
 * SendVoiceHolder; unbind sets them back to null. Only one unbind per instance is allowed, because
 * unbind first clears the stored target and rejects any call that finds it already null.
 */
package com.lanvobex.campus.ui.common.chat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatCommonAdapter$SendVoiceHolder_ViewBinding implements Unbinder {
  private ChatCommonAdapter.SendVoiceHolder target;

  @UiThread
  public ChatCommonAdapter$SendVoiceHolder_ViewBinding(ChatCommonAdapter.SendVoiceHolder target,
      View source) {
    this.target = target;

    target.ivErrMsg = Utils.findRequiredViewAsType(source, R.id.ivErrMsg, "field 'ivErrMsg'", AppCompatImageView.class);
    target.progressMsg = Utils.findRequiredViewAsType(source, R.id.progressMsg, "field 'progressMsg'", ProgressBar.class);
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tvMsgTime, "field 'tvMsgTime'", TextView.class);
    target.ivSendHeadView = Utils.findRequiredViewAsType(source, R.id.ivSendHeadView, "field 'ivSendHeadView'", CircleImageView.class);
    // This lookup has no cast because the field is a plain View. The adapter replaces this view's
    // id with the row's position, so the id looked up here is valid only at binding time.
    target.idRecorderAnim = Utils.findRequiredView(source, R.id.id_recorder_anim, "field 'idRecorderAnim'");
    target.tvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tvVoiceTime, "field 'tvVoiceTime'", TextView.class);
    target.flVoice = Utils.findRequiredViewAsType(source, R.id.flVoice, "field 'flVoice'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatCommonAdapter.SendVoiceHolder target = this.target;
    // Rejects a second unbind with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivErrMsg = null;
    target.progressMsg = null;
    target.tvMsgTime = null;
    target.ivSendHeadView = null;
    target.idRecorderAnim = null;
    target.tvVoiceTime = null;
    target.flVoice = null;
  }
}
