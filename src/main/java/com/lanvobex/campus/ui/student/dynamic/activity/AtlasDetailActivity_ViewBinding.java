/*
 * Butter Knife binding for AtlasDetailActivity. It looks up the photo pager and the description
 * text view, throwing with the quoted field description if either id is absent or of another
 * class, and unbind() nulls both fields once.
 */
package com.lanvobex.campus.ui.student.dynamic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;
import com.lanvobex.campus.view.PhotoViewPager;

public class AtlasDetailActivity_ViewBinding implements Unbinder {
  private AtlasDetailActivity target;

  @UiThread
  public AtlasDetailActivity_ViewBinding(AtlasDetailActivity target) {
    // The one-argument form searches the activity's window decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtlasDetailActivity_ViewBinding(AtlasDetailActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", PhotoViewPager.class);
    target.tvFileDescribe = Utils.findRequiredViewAsType(source, R.id.tvFileDescribe, "field 'tvFileDescribe'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtlasDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tvFileDescribe = null;
  }
}
