/*
 * Binds the activity's two permission lists by required-view lookup and clears them again on
 * unbind, which throws IllegalStateException if the bindings were already cleared.
 */
package com.lanvobex.campus.ui.student.main.classmeet.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class AuthorityManagementActivity_ViewBinding implements Unbinder {
  private AuthorityManagementActivity target;

  @UiThread
  public AuthorityManagementActivity_ViewBinding(AuthorityManagementActivity target) {
    // Without an explicit root view, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorityManagementActivity_ViewBinding(AuthorityManagementActivity target,
      View source) {
    this.target = target;

    target.rvAddPermission = Utils.findRequiredViewAsType(source, R.id.rvAddPermission, "field 'rvAddPermission'", RecyclerView.class);
    target.rvNoAddPermission = Utils.findRequiredViewAsType(source, R.id.rvNoAddPermission, "field 'rvNoAddPermission'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorityManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a repeated unbind hits the null
    // check above.
    this.target = null;

    target.rvAddPermission = null;
    target.rvNoAddPermission = null;
  }
}
