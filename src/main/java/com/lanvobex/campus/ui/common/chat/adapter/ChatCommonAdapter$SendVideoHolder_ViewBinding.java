/*
 * Populates a SendVideoHolder's seven view fields from a sent-video row and clears them on unbind.
 * Every view is required: a missing id or a view of another class makes the constructor throw,
 * with the quoted field name in the message. The binding remembers its target only until unbind,
 * so only one unbind call succeeds.
 */
package com.lanvobex.campus.ui.common.chat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatCommonAdapter$SendVideoHolder_ViewBinding implements Unbinder {
  private ChatCommonAdapter.SendVideoHolder target;

  @UiThread
  public ChatCommonAdapter$SendVideoHolder_ViewBinding(ChatCommonAdapter.SendVideoHolder target,
      View source) {
    this.target = target;

    // Fields are written straight into the holder, which is why the holder's view fields are
    // package-visible rather than private.
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tvMsgTime, "field 'tvMsgTime'", TextView.class);
    target.ivErrMsg = Utils.findRequiredViewAsType(source, R.id.ivErrMsg, "field 'ivErrMsg'", AppCompatImageView.class);
    target.progressMsg = Utils.findRequiredViewAsType(source, R.id.progressMsg, "field 'progressMsg'", ProgressBar.class);
    target.ivVideoThumb = Utils.findRequiredViewAsType(source, R.id.ivVideoThumb, "field 'ivVideoThumb'", AppCompatImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.flVideo, "field 'flVideo'", FrameLayout.class);
    // The last lookup fills the sender avatar. The adapter loads the avatar image into this view
    // and uses it for taps that open a profile.
    target.ivSendHeadView = Utils.findRequiredViewAsType(source, R.id.ivSendHeadView, "field 'ivSendHeadView'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatCommonAdapter.SendVideoHolder target = this.target;
    // Throws on a repeat call, because the first unbind cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgTime = null;
    target.ivErrMsg = null;
    target.progressMsg = null;
    target.ivVideoThumb = null;
    target.ivPlay = null;
    target.flVideo = null;
    target.ivSendHeadView = null;
  }
}
