/*
 * Wires a GroupInfoActivity's views from a source view into twelve fields. Eight views send their
 * clicks to the activity's single onViewClicked method, which receives the clicked view. Seven of
 * those eight are also fields, and the eighth is rlNotice. unbind nulls the fields, detaches the
 * eight listeners and throws if called twice.
 */
package com.lanvobex.campus.ui.common.chat.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;
import com.lanvobex.campus.view.switchButton.SwitchButton;

public class GroupInfoActivity_ViewBinding implements Unbinder {
  private GroupInfoActivity target;

  /**
   * These click views are held only so that unbind can detach their listeners.
   */
  private View tvGroupNameClickView;
  private View ivGroupZxingClickView;
  private View tvGroupAttornClickView;
  private View tvDelGroupMsgClickView;
  private View btnDelGroupExitClickView;
  private View rlGroupZxingClickView;
  private View tvDisplayGroupUserClickView;
  private View rlNoticeClickView;

  @UiThread
  public GroupInfoActivity_ViewBinding(GroupInfoActivity target) {
    // The window's decor view is the search root, so any view id in the activity's layout is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupInfoActivity_ViewBinding(final GroupInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has another type.
    target.groupImgRecyclerView = Utils.findRequiredViewAsType(source, R.id.groupImgRecyclerView, "field 'groupImgRecyclerView'", RecyclerView.class);
    // Fields that also take clicks are looked up once, then cast. The error text names both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.tvGroupName, "field 'tvGroupName' and method 'onViewClicked'");
    target.tvGroupName = Utils.castView(view, R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
    tvGroupNameClickView = view;
    // Each of these listeners forwards the clicked view to onViewClicked. Because they are
    // debouncing listeners, a rapid second tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGroupZxing, "field 'ivGroupZxing' and method 'onViewClicked'");
    target.ivGroupZxing = Utils.castView(view, R.id.ivGroupZxing, "field 'ivGroupZxing'", ImageView.class);
    ivGroupZxingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivMore and tvGroupNotice are stored as fields only and get no click listener here.
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.tvGroupNotice = Utils.findRequiredViewAsType(source, R.id.tvGroupNotice, "field 'tvGroupNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvGroupAttorn, "field 'tvGroupAttorn' and method 'onViewClicked'");
    target.tvGroupAttorn = Utils.castView(view, R.id.tvGroupAttorn, "field 'tvGroupAttorn'", TextView.class);
    tvGroupAttornClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelGroupMsg, "field 'tvDelGroupMsg' and method 'onViewClicked'");
    target.tvDelGroupMsg = Utils.castView(view, R.id.tvDelGroupMsg, "field 'tvDelGroupMsg'", TextView.class);
    tvDelGroupMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelGroupExit, "field 'btnDelGroupExit' and method 'onViewClicked'");
    target.btnDelGroupExit = Utils.castView(view, R.id.btnDelGroupExit, "field 'btnDelGroupExit'", Button.class);
    btnDelGroupExitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlGroupZxing, "field 'rlGroupZxing' and method 'onViewClicked'");
    target.rlGroupZxing = Utils.castView(view, R.id.rlGroupZxing, "field 'rlGroupZxing'", RelativeLayout.class);
    rlGroupZxingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both switch buttons are bound as fields with no listener attached in this binding.
    target.sbMsgShield = Utils.findRequiredViewAsType(source, R.id.sbMsgShield, "field 'sbMsgShield'", SwitchButton.class);
    target.sbTopChat = Utils.findRequiredViewAsType(source, R.id.sbTopChat, "field 'sbTopChat'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tvDisplayGroupUser, "field 'tvDisplayGroupUser' and method 'onViewClicked'");
    target.tvDisplayGroupUser = Utils.castView(view, R.id.tvDisplayGroupUser, "field 'tvDisplayGroupUser'", TextView.class);
    tvDisplayGroupUserClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlNotice is not stored in a field and is used only for clicks, so its error text names only
    // the method.
    view = Utils.findRequiredView(source, R.id.rlNotice, "method 'onViewClicked'");
    rlNoticeClickView = view;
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
    GroupInfoActivity target = this.target;
    // A null target means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer refers to these views after unbinding.
    target.groupImgRecyclerView = null;
    target.tvGroupName = null;
    target.ivGroupZxing = null;
    target.ivMore = null;
    target.tvGroupNotice = null;
    target.tvGroupAttorn = null;
    target.tvDelGroupMsg = null;
    target.btnDelGroupExit = null;
    target.rlGroupZxing = null;
    target.sbMsgShield = null;
    target.sbTopChat = null;
    target.tvDisplayGroupUser = null;

    // Every anonymous listener captures target, so each one is removed from its view before the
    // held reference is dropped.
    tvGroupNameClickView.setOnClickListener(null);
    tvGroupNameClickView = null;
    ivGroupZxingClickView.setOnClickListener(null);
    ivGroupZxingClickView = null;
    tvGroupAttornClickView.setOnClickListener(null);
    tvGroupAttornClickView = null;
    tvDelGroupMsgClickView.setOnClickListener(null);
    tvDelGroupMsgClickView = null;
    btnDelGroupExitClickView.setOnClickListener(null);
    btnDelGroupExitClickView = null;
    rlGroupZxingClickView.setOnClickListener(null);
    rlGroupZxingClickView = null;
    tvDisplayGroupUserClickView.setOnClickListener(null);
    tvDisplayGroupUserClickView = null;
    rlNoticeClickView.setOnClickListener(null);
    rlNoticeClickView = null;
  }
}
