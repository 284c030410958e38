/*
 * Binds MywalletUI's title, balance text and two buttons by resource id under a root view, and
 * sends clicks on both buttons to the activity's onViewClicked, which picks the action by view id.
 * The two button views are kept here so that unbind can clear their listeners after it nulls the
 * activity's fields. unbind works once and throws on a second call.
 */
package com.lanvobex.campus.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class MywalletUI_ViewBinding implements Unbinder {
  private MywalletUI target;

  private View view2131296445;

  private View view2131296472;

  @UiThread
  public MywalletUI_ViewBinding(MywalletUI target) {
    // Binding against the decor view needs the content to be set first, which is why initView
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MywalletUI_ViewBinding(final MywalletUI target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes these lookups throw, with the quoted field
    // description in the message.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_chongzhi, "field 'btn_chonghzi' and method 'onViewClicked'");
    target.btn_chonghzi = Utils.castView(view, R.id.btn_chongzhi, "field 'btn_chonghzi'", Button.class);
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tixian, "field 'btn_tixian' and method 'onViewClicked'");
    target.btn_tixian = Utils.castView(view, R.id.btn_tixian, "field 'btn_tixian'", Button.class);
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The balance text that the wallet's reply handler writes into; it has no click handler.
    target.contentMoney = Utils.findRequiredViewAsType(source, R.id.content_money, "field 'contentMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MywalletUI target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.btn_chonghzi = null;
    target.btn_tixian = null;
    target.contentMoney = null;

    // Clearing the listeners releases the references that the anonymous listeners hold on the
    // activity.
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
  }
}
