/*
 * Fills the eight view fields of a ResponseVideoHolder from a received-video row and empties them
 * on unbind. The constructor resolves each id within source and writes the result, cast to the
 * matching widget class, directly into the holder's package-visible fields. The layout passed in
 * must therefore contain every one of these ids. unbind removes the target from this object before
 * clearing it, so unbind works only once.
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

public class ChatCommonAdapter$ResponseVideoHolder_ViewBinding implements Unbinder {
  private ChatCommonAdapter.ResponseVideoHolder target;

  @UiThread
  public ChatCommonAdapter$ResponseVideoHolder_ViewBinding(ChatCommonAdapter.ResponseVideoHolder target,
      View source) {
    this.target = target;

    // The order of these lookups has no effect, because each call only reads source and writes one
    // field.
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tvMsgTime, "field 'tvMsgTime'", TextView.class);
    target.ivResponseHeadView = Utils.findRequiredViewAsType(source, R.id.ivResponseHeadView, "field 'ivResponseHeadView'", CircleImageView.class);
    target.tvGroupMemberName = Utils.findRequiredViewAsType(source, R.id.tvGroupMemberName, "field 'tvGroupMemberName'", TextView.class);
    target.ivVideoThumb = Utils.findRequiredViewAsType(source, R.id.ivVideoThumb, "field 'ivVideoThumb'", AppCompatImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.flVideo, "field 'flVideo'", FrameLayout.class);
    target.progressMsg = Utils.findRequiredViewAsType(source, R.id.progressMsg, "field 'progressMsg'", ProgressBar.class);
    // A missing or mistyped view stops construction with an exception naming the quoted field, and
    // the fields assigned before it stay set.
    target.ivErrMsg = Utils.findRequiredViewAsType(source, R.id.ivErrMsg, "field 'ivErrMsg'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatCommonAdapter.ResponseVideoHolder target = this.target;
    // Guard against a second unbind: the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgTime = null;
    target.ivResponseHeadView = null;
    target.tvGroupMemberName = null;
    target.ivVideoThumb = null;
    target.ivPlay = null;
    target.flVideo = null;
    target.progressMsg = null;
    target.ivErrMsg = null;
  }
}
