/*
 * Wires the storehouse screen's seven views to the activity's fields and routes clicks on btn_ds
 * and btn_lq to its OnClick, and unbind undoes all of it. The one-argument constructor searches
 * the window's decor view, so it works only after the layout has been set. Each lookup is
 * required, so a missing id or a wrong type throws during binding.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class OrangeStorehouseActivity_ViewBinding implements Unbinder {
  private OrangeStorehouseActivity target;

  /**
   * Keeps the btn_ds view so unbind can remove its click listener, and view2131296456 does the
   * same for btn_lq.
   */
  private View view2131296449;

  private View view2131296456;

  @UiThread
  public OrangeStorehouseActivity_ViewBinding(OrangeStorehouseActivity target) {
    // Uses the whole window as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrangeStorehouseActivity_ViewBinding(final OrangeStorehouseActivity target, View source) {
    this.target = target;

    View view;
    target.icMoney = Utils.findRequiredViewAsType(source, R.id.ic_money, "field 'icMoney'", LinearLayout.class);
    target.titleMoney = Utils.findRequiredViewAsType(source, R.id.title_money, "field 'titleMoney'", LinearLayout.class);
    target.contentMoney = Utils.findRequiredViewAsType(source, R.id.content_money, "field 'contentMoney'", TextView.class);
    target.nowMoney = Utils.findRequiredViewAsType(source, R.id.now_money, "field 'nowMoney'", LinearLayout.class);
    // The button is found as a plain View first, so one reference serves the cast, the kept field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.btn_ds, "field 'btnDs' and method 'OnClick'");
    target.btnDs = Utils.castView(view, R.id.btn_ds, "field 'btnDs'", Button.class);
    view2131296449 = view;
    // The listener forwards accepted clicks to OnClick, where the activity's switch on the view id
    // picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.redTx = Utils.findRequiredViewAsType(source, R.id.red_tx, "field 'redTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_lq, "field 'btnLq' and method 'OnClick'");
    target.btnLq = Utils.castView(view, R.id.btn_lq, "field 'btnLq'", Button.class);
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrangeStorehouseActivity target = this.target;
    // A second unbind throws here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icMoney = null;
    target.titleMoney = null;
    target.contentMoney = null;
    target.nowMoney = null;
    target.btnDs = null;
    target.redTx = null;
    target.btnLq = null;

    // Removing the listeners stops the buttons from holding the activity through them after
    // unbind.
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
  }
}
