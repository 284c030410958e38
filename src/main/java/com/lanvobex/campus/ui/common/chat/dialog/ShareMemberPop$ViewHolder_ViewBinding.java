/*
 * Looks up the six views of a ShareMemberPop.ViewHolder by id in the source view, casts each to
 * its field type and stores it on the holder, then nulls them all again on unbind.
 */
package com.lanvobex.campus.ui.common.chat.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShareMemberPop$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it stays set until unbind, and null here marks the bindings as already
   * cleared.
   */
  private ShareMemberPop.ViewHolder target;

  @UiThread
  public ShareMemberPop$ViewHolder_ViewBinding(ShareMemberPop.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that error message.
    target.ivAvater = Utils.findRequiredViewAsType(source, R.id.ivAvater, "field 'ivAvater'", CircleImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", AppCompatTextView.class);
    target.tvActivityContent = Utils.findRequiredViewAsType(source, R.id.tvActivityContent, "field 'tvActivityContent'", AppCompatTextView.class);
    target.editFriendsMsg = Utils.findRequiredViewAsType(source, R.id.editFriendsMsg, "field 'editFriendsMsg'", AppCompatEditText.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", AppCompatTextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareMemberPop.ViewHolder target = this.target;
    // A second unbind call fails here, because the next line has already nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvater = null;
    target.tvMemberName = null;
    target.tvActivityContent = null;
    target.editFriendsMsg = null;
    target.btnCancel = null;
    target.btnConfirm = null;
  }
}
