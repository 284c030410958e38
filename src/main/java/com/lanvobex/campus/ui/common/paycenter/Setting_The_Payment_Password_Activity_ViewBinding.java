/*
 * Connects the activity's views by id, sends clicks on the send-code view to the activity's
 * OnClick method, and undoes both in unbind.
 */
package com.lanvobex.campus.ui.common.paycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.lanvobex.campus.R;

public class Setting_The_Payment_Password_Activity_ViewBinding implements Unbinder {
  private Setting_The_Payment_Password_Activity target;

  /**
   * Kept so that unbind can detach the click listener from the send-code view.
   */
  private View view2131297274;

  @UiThread
  public Setting_The_Payment_Password_Activity_ViewBinding(Setting_The_Payment_Password_Activity target) {
    // Uses the window's decor view as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Setting_The_Payment_Password_Activity_ViewBinding(final Setting_The_Payment_Password_Activity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the view; the message names the field and method that need it.
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'OnClick'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    view2131297274 = view;
    // The debouncing listener drops rapid repeated clicks before they reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.payValue = Utils.findRequiredViewAsType(source, R.id.pay_value, "field 'payValue'", TextView.class);
    target.payValue2 = Utils.findRequiredViewAsType(source, R.id.pay_value2, "field 'payValue2'", TextView.class);
    target.codeandPassword = Utils.findRequiredViewAsType(source, R.id.codeandPassword, "field 'codeandPassword'", GridPasswordView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Setting_The_Payment_Password_Activity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendCode = null;
    target.payValue = null;
    target.payValue2 = null;
    target.codeandPassword = null;

    view2131297274.setOnClickListener(null);
    view2131297274 = null;
  }
}
