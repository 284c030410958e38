/*
 * Binds the three views of one sign-in list row into a SignInActivity.ViewHolder and clears them
 * again. The constructor looks each view up by id in the row view and casts it to the field's
 * type, and unbind sets the same fields back to null.
 */
package com.lanvobex.campus.ui.common.dorm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SignInActivity$ViewHolder_ViewBinding implements Unbinder {
  private SignInActivity.ViewHolder target;

  @UiThread
  public SignInActivity$ViewHolder_ViewBinding(SignInActivity.ViewHolder target, View source) {
    this.target = target;

    target.ivAvater = Utils.findRequiredViewAsType(source, R.id.ivAvater, "field 'ivAvater'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", AppCompatTextView.class);
    // findRequiredViewAsType throws if the id is missing from the row layout, so the layout must
    // contain all three views.
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity.ViewHolder target = this.target;
    // target is nulled just below, so a second unbind reaches this check and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvater = null;
    target.tvUserName = null;
    target.follow = null;
  }
}
