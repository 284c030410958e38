/*
 * Binds AccountSecurityActivity's layout views to its fields and routes clicks on both rows to its
 * onClick, then undoes all of it in unbind. Each view is looked up as required, so a layout
 * lacking one of these ids fails at bind time; binding must therefore run after the layout is set.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  /**
   * Kept so unbind can detach the click listener; this holds the passwordrela row and the next
   * field holds the upphonerela row.
   */
  private View view2131297066;

  private View view2131297787;

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // With no source given, views are searched from the window's decor view, which contains
    // everything set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.passwordrela, "field 'passwordrela' and method 'onClick'");
    target.passwordrela = Utils.castView(view, R.id.passwordrela, "field 'passwordrela'", RelativeLayout.class);
    view2131297066 = view;
    // The debouncing listener drops clicks that arrive too close together, so a double tap opens
    // one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upphonerela, "field 'upphonerela' and method 'onClick'");
    target.upphonerela = Utils.castView(view, R.id.upphonerela, "field 'upphonerela'", RelativeLayout.class);
    view2131297787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.redTx = Utils.findRequiredViewAsType(source, R.id.red_tx, "field 'redTx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // Target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordrela = null;
    target.upphonerela = null;
    target.redTx = null;

    // Listeners are removed from the stored views, not looked up again, so this works even after
    // the target's fields are nulled above.
    view2131297066.setOnClickListener(null);
    view2131297066 = null;
    view2131297787.setOnClickListener(null);
    view2131297787 = null;
  }
}
