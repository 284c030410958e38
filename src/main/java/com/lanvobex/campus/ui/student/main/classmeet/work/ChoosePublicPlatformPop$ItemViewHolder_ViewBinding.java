/*
 * Connects a platform item's holder to its avatar, name and message-count views, looked up by id
 * in the row. unbind releases all three and rejects a second call.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChoosePublicPlatformPop$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind. That null is how a repeated unbind is detected.
   */
  private ChoosePublicPlatformPop.ItemViewHolder target;

  @UiThread
  public ChoosePublicPlatformPop$ItemViewHolder_ViewBinding(ChoosePublicPlatformPop.ItemViewHolder target, View source) {
    this.target = target;

    // ivPic must be a CircleImageView in the item layout, or the typed lookup throws.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", CircleImageView.class);
    target.tvChildName = Utils.findRequiredViewAsType(source, R.id.tvChildName, "field 'tvChildName'", AppCompatTextView.class);
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tvMsgNum, "field 'tvMsgNum'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePublicPlatformPop.ItemViewHolder target = this.target;
    // Throws instead of clearing an already cleared binding again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvChildName = null;
    target.tvMsgNum = null;
  }
}
