/*
 * Binds UserClassActivity's header views and tab layout by id, and routes taps on the head-image
 * edit icon to onViewClicked. Each view is required, so binding fails on a layout that lacks one
 * of these ids or holds the wrong type. unbind clears the fields and the listener, and throws if
 * called twice.
 */
package com.lanvobex.campus.ui.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserClassActivity_ViewBinding implements Unbinder {
  private UserClassActivity target;

  /**
   * Stored so unbind can remove the edit icon's click listener.
   */
  private View view2131296798;

  @UiThread
  public UserClassActivity_ViewBinding(UserClassActivity target) {
    // Looks views up from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserClassActivity_ViewBinding(final UserClassActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeadView = Utils.findRequiredViewAsType(source, R.id.ivHeadView, "field 'ivHeadView'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.ivHeadViewSet, "field 'ivHeadViewSet' and method 'onViewClicked'");
    target.ivHeadViewSet = Utils.castView(view, R.id.ivHeadViewSet, "field 'ivHeadViewSet'", AppCompatImageView.class);
    view2131296798 = view;
    // Rapid repeat taps are suppressed, so a quick double tap opens the source dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", AppCompatTextView.class);
    target.tvClassNameDes = Utils.findRequiredViewAsType(source, R.id.tvClassNameDes, "field 'tvClassNameDes'", AppCompatTextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_class, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserClassActivity target = this.target;
    // A second call throws, because the first cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadView = null;
    target.ivHeadViewSet = null;
    target.tvClassName = null;
    target.tvClassNameDes = null;
    target.tabLayout = null;

    // Removing the listener releases its hold on the activity after unbinding.
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
  }
}
