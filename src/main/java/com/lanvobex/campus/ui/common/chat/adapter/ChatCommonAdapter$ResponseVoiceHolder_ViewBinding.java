/*
 * Binds the six view fields of a ResponseVoiceHolder to the views of a received-voice row and
 * releases them on unbind. Lookups search source by id and store the result in the holder. unbind
 * works once; after the target is cleared, a further call throws.
 */
package com.lanvobex.campus.ui.common.chat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatCommonAdapter$ResponseVoiceHolder_ViewBinding implements Unbinder {
  private ChatCommonAdapter.ResponseVoiceHolder target;

  @UiThread
  public ChatCommonAdapter$ResponseVoiceHolder_ViewBinding(ChatCommonAdapter.ResponseVoiceHolder target,
      View source) {
    this.target = target;

    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tvMsgTime, "field 'tvMsgTime'", TextView.class);
    target.ivResponseHeadView = Utils.findRequiredViewAsType(source, R.id.ivResponseHeadView, "field 'ivResponseHeadView'", CircleImageView.class);
    // idRecorderAnim is declared as a plain View, so this lookup skips the type cast. The adapter
    // later changes this view's id and background to drive the voice animation.
    target.idRecorderAnim = Utils.findRequiredView(source, R.id.id_recorder_anim, "field 'idRecorderAnim'");
    target.flVoice = Utils.findRequiredViewAsType(source, R.id.flVoice, "field 'flVoice'", FrameLayout.class);
    target.tvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tvVoiceTime, "field 'tvVoiceTime'", TextView.class);
    target.tvGroupMemberName = Utils.findRequiredViewAsType(source, R.id.tvGroupMemberName, "field 'tvGroupMemberName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatCommonAdapter.ResponseVoiceHolder target = this.target;
    // The first unbind clears target, and this check turns any repeat call into
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgTime = null;
    target.ivResponseHeadView = null;
    target.idRecorderAnim = null;
    target.flVoice = null;
    target.tvVoiceTime = null;
    target.tvGroupMemberName = null;
  }
}
