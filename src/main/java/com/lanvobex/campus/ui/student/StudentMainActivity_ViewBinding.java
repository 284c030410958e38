/*
 * Butter Knife view binding for StudentMainActivity. The constructor looks up the bottom
 * navigation view in the source view and assigns it to the activity's field, and unbind() clears
 * that field again.
 */
package com.lanvobex.campus.ui.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class StudentMainActivity_ViewBinding implements Unbinder {
  private StudentMainActivity target;

  @UiThread
  public StudentMainActivity_ViewBinding(StudentMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentMainActivity_ViewBinding(StudentMainActivity target, View source) {
    this.target = target;

    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentMainActivity target = this.target;
    // A second unbind() fails here because target was already nulled, so each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigation = null;
  }
}
