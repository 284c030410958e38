/*
 * Wires the views of the UserDynamicListActivity layout into the activity's fields, attaches click
 * handling, and undoes both on unbind. The constructor looks up each view by id under source and
 * throws if one is missing or has the wrong type. tvFollow and tvFans both send clicks to the
 * single onViewClicked, which tells them apart by the view it is passed. Those two views are also
 * kept in this binding's own fields, so unbind can detach their listeners after it has nulled the
 * activity's references.
 */
package com.lanvobex.campus.ui.student.dynamic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserDynamicListActivity_ViewBinding implements Unbinder {
  private UserDynamicListActivity target;

  /**
   * Kept only so unbind can remove the follow view's listener after the activity field is cleared.
   */
  private View tvFollowView;

  private View tvFansView;

  @UiThread
  public UserDynamicListActivity_ViewBinding(UserDynamicListActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDynamicListActivity_ViewBinding(final UserDynamicListActivity target, View source) {
    this.target = target;

    View view;
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
    target.tvLv = Utils.findRequiredViewAsType(source, R.id.tvLv, "field 'tvLv'", TextView.class);
    // Looked up untyped first, so the same view can be cast into the field and also receive the
    // listener.
    view = Utils.findRequiredView(source, R.id.tvFollow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tvFollow, "field 'tvFollow'", AppCompatTextView.class);
    tvFollowView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled on the
    // main thread, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFans, "field 'tvFans' and method 'onViewClicked'");
    target.tvFans = Utils.castView(view, R.id.tvFans, "field 'tvFans'", AppCompatTextView.class);
    tvFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDynamicListActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target was already set to null by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImage = null;
    target.tvUserName = null;
    target.ivSex = null;
    target.tvLv = null;
    target.tvFollow = null;
    target.tvFans = null;
    target.tvSign = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // activity.
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    tvFansView.setOnClickListener(null);
    tvFansView = null;
  }
}
