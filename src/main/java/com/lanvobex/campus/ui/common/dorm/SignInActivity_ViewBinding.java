/*
 * Binds SignInActivity's list, red-packet view and success label by id and clears them again. The
 * one-argument constructor uses the window's decor view as the root of the lookup. unbind nulls
 * all three fields and throws if it is called a second time.
 */
package com.lanvobex.campus.ui.common.dorm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;
import com.lanvobex.campus.view.DragView;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Looking up from the decor view finds views anywhere in the activity's window, so the content
    // view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivCardMaxRed = Utils.findRequiredViewAsType(source, R.id.iv_card_max_red, "field 'ivCardMaxRed'", DragView.class);
    target.success = Utils.findRequiredViewAsType(source, R.id.success, "field 'success'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // The target is nulled on the first unbind, so a repeated call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivCardMaxRed = null;
    target.success = null;
  }
}
