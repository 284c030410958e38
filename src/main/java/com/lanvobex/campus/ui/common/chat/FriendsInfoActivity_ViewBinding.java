/*
 * Binds FriendsInfoActivity's views: it looks each id up under a root view, stores the view in the
 * activity's field, and sends clicks on five of them to the activity's single onViewClicked
 * method. The one-argument constructor uses the window's decor view as that root. The binding
 * keeps its own references to the clicked views so that unbind can detach their listeners. unbind
 * may run only once; afterwards the activity's view fields are null and any further call throws.
 */
package com.lanvobex.campus.ui.common.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;
import com.lanvobex.campus.view.CustomRecyclerview;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null here to detect a second call.
   */
  private FriendsInfoActivity target;

  /**
   * These five references exist only so unbind can remove the click listeners. llDynamicView is
   * the only reference to that view, because the activity has no field for it.
   */
  private View recyclerViewView;

  private View ivMoreView;

  private View btnSendMsgView;

  private View llNiceNameView;

  private View llDynamicView;

  @UiThread
  public FriendsInfoActivity_ViewBinding(FriendsInfoActivity target) {
    // The decor view is the window's top-level view, so every id in the activity's content layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsInfoActivity_ViewBinding(final FriendsInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // text names the field in that error message.
    target.ivAvater = Utils.findRequiredViewAsType(source, R.id.ivAvater, "field 'ivAvater'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tvUserType, "field 'tvUserType'", TextView.class);
    target.tvUserContent = Utils.findRequiredViewAsType(source, R.id.tvUserContent, "field 'tvUserContent'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    // Views that are both a field and a click target are found once as a plain View. The view is
    // then cast into the field, kept for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView' and method 'onViewClicked'");
    target.recyclerView = Utils.castView(view, R.id.recyclerView, "field 'recyclerView'", CustomRecyclerview.class);
    recyclerViewView = view;
    // Butter Knife's debouncing listener drops clicks that follow too quickly after an accepted
    // one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", AppCompatImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSendMsg, "field 'btnSendMsg' and method 'onViewClicked'");
    target.btnSendMsg = Utils.castView(view, R.id.btnSendMsg, "field 'btnSendMsg'", TextView.class);
    btnSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llNiceName, "field 'llNiceName' and method 'onViewClicked'");
    target.llNiceName = Utils.castView(view, R.id.llNiceName, "field 'llNiceName'", LinearLayout.class);
    llNiceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llDynamic only gets a click handler and no activity field, so unbind has no field to null
    // for it.
    view = Utils.findRequiredView(source, R.id.llDynamic, "method 'onViewClicked'");
    llDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsInfoActivity target = this.target;
    // A second unbind fails here before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvater = null;
    target.tvUserName = null;
    target.ivSex = null;
    target.tvUserType = null;
    target.tvUserContent = null;
    target.tvSign = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.recyclerView = null;
    target.ivMore = null;
    target.btnSendMsg = null;
    target.llNiceName = null;

    // Clearing the listeners drops the anonymous handlers, which keep a reference to the activity
    // through the final target parameter.
    recyclerViewView.setOnClickListener(null);
    recyclerViewView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    btnSendMsgView.setOnClickListener(null);
    btnSendMsgView = null;
    llNiceNameView.setOnClickListener(null);
    llNiceNameView = null;
    llDynamicView.setOnClickListener(null);
    llDynamicView = null;
  }
}
