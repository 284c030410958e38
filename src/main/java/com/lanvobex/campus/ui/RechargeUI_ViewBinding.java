/*
 * Binds RechargeUI's view fields and click handling. The constructor finds each required view in
 * the source (the window's decor view by default) and casts it into the matching field. For the
 * three method rows and the confirm button, it installs a DebouncingOnClickListener that forwards
 * to onViewClicked. Those four views are kept in fields so unbind can detach their listeners.
 * unbind clears everything once; a second call throws IllegalStateException.
 */
package com.lanvobex.campus.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class RechargeUI_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeat call.
   */
  private RechargeUI target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131297865;

  private View view2131297840;

  private View view2131297778;

  private View view2131296446;

  @UiThread
  public RechargeUI_ViewBinding(RechargeUI target) {
    // With no source given, views are looked up from the decor view, so the content view must
    // already be set; RechargeUI.initView calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeUI_ViewBinding(final RechargeUI target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.zhifubai_pay, "field 'zhufubai_pay' and method 'onViewClicked'");
    target.zhufubai_pay = Utils.castView(view, R.id.zhifubai_pay, "field 'zhufubai_pay'", LinearLayout.class);
    view2131297865 = view;
    // All four clickable views forward to the same onViewClicked, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_pay, "field 'wechat_pay' and method 'onViewClicked'");
    target.wechat_pay = Utils.castView(view, R.id.wechat_pay, "field 'wechat_pay'", LinearLayout.class);
    view2131297840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.union_pay, "field 'union_pay' and method 'onViewClicked'");
    target.union_pay = Utils.castView(view, R.id.union_pay, "field 'union_pay'", LinearLayout.class);
    view2131297778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are looked up and cast in one step and are not kept here.
    target.img_zhifubao = Utils.findRequiredViewAsType(source, R.id.img_zhifubao, "field 'img_zhifubao'", ImageView.class);
    target.img_wechat = Utils.findRequiredViewAsType(source, R.id.img_wechat, "field 'img_wechat'", ImageView.class);
    target.img_union = Utils.findRequiredViewAsType(source, R.id.img_union, "field 'img_union'", ImageView.class);
    target.pay_money = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'pay_money'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_chongzhisure, "field 'btn_chongzhisure' and method 'onViewClicked'");
    target.btn_chongzhisure = Utils.castView(view, R.id.btn_chongzhisure, "field 'btn_chongzhisure'", Button.class);
    view2131296446 = view;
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
    RechargeUI target = this.target;
    // Guard against a repeat call, which would otherwise clear already-null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields go back to null; activity code that touches them after unbind sees null.
    target.zhufubai_pay = null;
    target.wechat_pay = null;
    target.union_pay = null;
    target.img_zhifubao = null;
    target.img_wechat = null;
    target.img_union = null;
    target.pay_money = null;
    target.btn_chongzhisure = null;

    // Removing the listeners stops the stored views from calling into the activity.
    view2131297865.setOnClickListener(null);
    view2131297865 = null;
    view2131297840.setOnClickListener(null);
    view2131297840 = null;
    view2131297778.setOnClickListener(null);
    view2131297778 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
  }
}
