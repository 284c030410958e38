/*
 * Links the avatar, name and duty views of a member-row holder by id and releases them on unbind.
 * A second unbind throws because the target is cleared first.
 */
package com.lanvobex.campus.ui.student.user.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private MemberViewBinder.ViewHolder target;

  @UiThread
  public MemberViewBinder$ViewHolder_ViewBinding(MemberViewBinder.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, fails here with an exception quoting the field.
    // The row layout must therefore define all three ids.
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.tvDuty = Utils.findRequiredViewAsType(source, R.id.tvDuty, "field 'tvDuty'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadImg = null;
    target.tvName = null;
    target.tvDuty = null;
  }
}
