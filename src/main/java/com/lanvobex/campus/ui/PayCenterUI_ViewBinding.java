/*
 * Connects PayCenterUI's three entry layouts to its fields by resource id and sends each one's
 * clicks to onViewClicked, which branches on the view id. The clickable views are also kept here
 * so that unbind can remove their listeners after it nulls the activity's fields. unbind may run
 * only once after binding; a second call throws IllegalStateException.
 */
package com.lanvobex.campus.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class PayCenterUI_ViewBinding implements Unbinder {
  private PayCenterUI target;

  private View view2131297073;

  private View view2131297081;

  private View view2131297082;

  @UiThread
  public PayCenterUI_ViewBinding(PayCenterUI target) {
    // Searches from the window's decor view, so the activity must set its layout before binding,
    // as initView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayCenterUI_ViewBinding(final PayCenterUI target, View source) {
    this.target = target;

    View view;
    // Each entry is looked up once and cast to LinearLayout, and the lookup throws with the quoted
    // description if the id is absent or the view has a different type.
    view = Utils.findRequiredView(source, R.id.pay_hoistory, "field 'pay_hoistory' and method 'onViewClicked'");
    target.pay_hoistory = Utils.castView(view, R.id.pay_hoistory, "field 'pay_hoistory'", LinearLayout.class);
    view2131297073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_password_edit, "field 'pay_password_edit' and method 'onViewClicked'");
    target.pay_password_edit = Utils.castView(view, R.id.pay_password_edit, "field 'pay_password_edit'", LinearLayout.class);
    view2131297081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_password_update, "field 'pay_password_update' and method 'onViewClicked'");
    target.pay_password_update = Utils.castView(view, R.id.pay_password_update, "field 'pay_password_update'", LinearLayout.class);
    view2131297082 = view;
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
    PayCenterUI target = this.target;
    // A target that is already null marks a cleared binding and makes the call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pay_hoistory = null;
    target.pay_password_edit = null;
    target.pay_password_update = null;

    // Removing each listener ends the anonymous listener's hold on the activity, and nulling the
    // field lets the view be released.
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
    view2131297081.setOnClickListener(null);
    view2131297081 = null;
    view2131297082.setOnClickListener(null);
    view2131297082 = null;
  }
}
