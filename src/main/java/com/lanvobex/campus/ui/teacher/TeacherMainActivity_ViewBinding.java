/*
 * Connects TeacherMainActivity's bottom navigation field to the view with id navigation, and nulls
 * it again on unbind, which throws if called a second time.
 */
package com.lanvobex.campus.ui.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

/**
 * @Desc 老师主页面
 */
public class TeacherMainActivity_ViewBinding implements Unbinder {
  private TeacherMainActivity target;

  @UiThread
  public TeacherMainActivity_ViewBinding(TeacherMainActivity target) {
    // With no root given, the search starts at the activity's decor view, so it covers the whole
    // window's hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherMainActivity_ViewBinding(TeacherMainActivity target, View source) {
    this.target = target;

    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigation = null;
  }
}
