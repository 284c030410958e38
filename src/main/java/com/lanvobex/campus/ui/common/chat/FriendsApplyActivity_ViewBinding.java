/*
 * Connects a FriendsApplyActivity to its layout. It finds each view by id and assigns it to the
 * activity's field with a checked cast. Clicks on the group name, refuse and agree views are
 * routed to the activity's onViewClicked. Those three click targets are also kept in this object's
 * own fields, because unbind removes their listeners after the activity's fields have been nulled.
 * Unbinding is allowed once: the target reference is cleared first, so a second call throws.
 */
package com.lanvobex.campus.ui.common.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;
import com.lanvobex.campus.view.ClearEditText;

public class FriendsApplyActivity_ViewBinding implements Unbinder {
  private FriendsApplyActivity target;

  private View tvGroupNameView;
  private View tvRefuseView;
  private View tvAgreeView;

  @UiThread
  public FriendsApplyActivity_ViewBinding(FriendsApplyActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsApplyActivity_ViewBinding(final FriendsApplyActivity target, View source) {
    this.target = target;

    View view;
    target.ivAvater = Utils.findRequiredViewAsType(source, R.id.ivAvater, "field 'ivAvater'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tvUserType, "field 'tvUserType'", TextView.class);
    target.tvUserContent = Utils.findRequiredViewAsType(source, R.id.tvUserContent, "field 'tvUserContent'", TextView.class);
    target.tvVerifyMsg = Utils.findRequiredViewAsType(source, R.id.tvVerifyMsg, "field 'tvVerifyMsg'", ClearEditText.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", EditText.class);
    // findRequiredView is used instead of the typed lookup because the same view is both stored in
    // a field and given a click listener.
    view = Utils.findRequiredView(source, R.id.tvGroupName, "field 'tvGroupName' and method 'onViewClicked'");
    target.tvGroupName = Utils.castView(view, R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
    tvGroupNameView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one burst of taps
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRefuse, "field 'tvRefuse' and method 'onViewClicked'");
    target.tvRefuse = Utils.castView(view, R.id.tvRefuse, "field 'tvRefuse'", TextView.class);
    tvRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tvAgree, "field 'tvAgree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llApply = Utils.findRequiredViewAsType(source, R.id.llApply, "field 'llApply'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvater = null;
    target.tvUserName = null;
    target.ivSex = null;
    target.tvUserType = null;
    target.tvUserContent = null;
    target.tvVerifyMsg = null;
    target.tvNickName = null;
    target.tvGroupName = null;
    target.tvRefuse = null;
    target.tvAgree = null;
    target.llApply = null;

    // Listeners are removed through the kept view references, since the activity's own fields were
    // set to null above.
    tvGroupNameView.setOnClickListener(null);
    tvGroupNameView = null;
    tvRefuseView.setOnClickListener(null);
    tvRefuseView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
  }
}
