/*
 * Connects a ResponsePicHolder to its row layout. The constructor finds each required child of
 * source by id, casts it to the field's type and stores it in the holder, and unbind later drops
 * those references. Construction must come first, and unbind may run only once per instance,
 * because the target reference it needs is cleared on the first call.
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

public class ChatCommonAdapter$ResponsePicHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private ChatCommonAdapter.ResponsePicHolder target;

  @UiThread
  public ChatCommonAdapter$ResponsePicHolder_ViewBinding(ChatCommonAdapter.ResponsePicHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing from
    // the layout or the view has a different type.
    target.ivErrMsg = Utils.findRequiredViewAsType(source, R.id.ivErrMsg, "field 'ivErrMsg'", AppCompatImageView.class);
    target.progressMsg = Utils.findRequiredViewAsType(source, R.id.progressMsg, "field 'progressMsg'", ProgressBar.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", AppCompatImageView.class);
    target.ivResponseHeadView = Utils.findRequiredViewAsType(source, R.id.ivResponseHeadView, "field 'ivResponseHeadView'", CircleImageView.class);
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tvMsgTime, "field 'tvMsgTime'", TextView.class);
    target.tvGroupMemberName = Utils.findRequiredViewAsType(source, R.id.tvGroupMemberName, "field 'tvGroupMemberName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatCommonAdapter.ResponsePicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivErrMsg = null;
    target.progressMsg = null;
    target.ivPic = null;
    target.ivResponseHeadView = null;
    target.tvMsgTime = null;
    target.tvGroupMemberName = null;
  }
}
