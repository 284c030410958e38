/*
 * Connects WithdrawActivity's fields to views found under a root view, and sends clicks on five of
 * them (payZhiFuBao, payWeChat, btnApplyWeChat, llWeChatInfo, btnTixian) to the activity's single
 * onViewClicked method. The constructor needs the layout already in place, because every lookup is
 * required and fails on a missing id. unbind undoes the work: it nulls each bound field, then
 * detaches the listeners through the saved views. The binding works only once: after unbind,
 * target is null and a second call throws.
 */
package com.lanvobex.campus.ui.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to detect a repeated call.
   */
  private WithdrawActivity target;

  /**
   * This and the four View fields below keep the clickable views themselves, so unbind can still
   * remove their listeners after the activity's fields are nulled.
   */
  private View view2131297071;

  private View view2131297070;

  private View view2131296426;

  private View view2131296923;

  private View view2131296472;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view has this id, and the description text goes into that
    // error; castView likewise fails if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.payZhiFuBao, "field 'payZhiFuBao' and method 'onViewClicked'");
    target.payZhiFuBao = Utils.castView(view, R.id.payZhiFuBao, "field 'payZhiFuBao'", LinearLayout.class);
    view2131297071 = view;
    // The debouncing listener ignores clicks that arrive before its re-enable step has run on the
    // main thread, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five handlers pass their view to the same onViewClicked, which must tell the views
        // apart itself, for example by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payWeChat, "field 'payWeChat' and method 'onViewClicked'");
    target.payWeChat = Utils.castView(view, R.id.payWeChat, "field 'payWeChat'", LinearLayout.class);
    view2131297070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnApplyWeChat, "field 'btnApplyWeChat' and method 'onViewClicked'");
    target.btnApplyWeChat = Utils.castView(view, R.id.btnApplyWeChat, "field 'btnApplyWeChat'", AppCompatTextView.class);
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are found and cast in one call and are not kept here, because
    // unbind has no listener to remove from them.
    target.ivWeChatIcon = Utils.findRequiredViewAsType(source, R.id.ivWeChatIcon, "field 'ivWeChatIcon'", CircleImageView.class);
    target.tvWeChatName = Utils.findRequiredViewAsType(source, R.id.tvWeChatName, "field 'tvWeChatName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.llWeChatInfo, "field 'llWeChatInfo' and method 'onViewClicked'");
    target.llWeChatInfo = Utils.castView(view, R.id.llWeChatInfo, "field 'llWeChatInfo'", LinearLayout.class);
    view2131296923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llWeChat = Utils.findRequiredViewAsType(source, R.id.llWeChat, "field 'llWeChat'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatEditText.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", AppCompatEditText.class);
    target.llZhifubao = Utils.findRequiredViewAsType(source, R.id.llZhifubao, "field 'llZhifubao'", LinearLayout.class);
    target.input_price = Utils.findRequiredViewAsType(source, R.id.input_price, "field 'input_price'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_tixian, "field 'btnTixian' and method 'onViewClicked'");
    target.btnTixian = Utils.castView(view, R.id.btn_tixian, "field 'btnTixian'", AppCompatButton.class);
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.tvPayMsg = Utils.findRequiredViewAsType(source, R.id.tvPayMsg, "field 'tvPayMsg'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    // After unbind the activity no longer holds its views, and any activity code that runs later
    // sees null in these fields.
    target.payZhiFuBao = null;
    target.payWeChat = null;
    target.btnApplyWeChat = null;
    target.ivWeChatIcon = null;
    target.tvWeChatName = null;
    target.llWeChatInfo = null;
    target.llWeChat = null;
    target.tvName = null;
    target.llName = null;
    target.tvNumber = null;
    target.llZhifubao = null;
    target.input_price = null;
    target.btnTixian = null;
    target.scrollView = null;
    target.rootView = null;
    target.tvPayMsg = null;

    // Each anonymous listener captures target, so removing it breaks the view's link back to the
    // activity.
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
    view2131296923.setOnClickListener(null);
    view2131296923 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
  }
}
