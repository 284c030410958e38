/*
 * Binds the password-change screen's two input fields, their containers, the label and the confirm
 * button to fields of ModifyThePasswordActivity. A click on btn_sure goes to the activity's
 * onClick(), which takes no arguments. unbind() nulls all six fields and detaches the button's
 * listener, and it may run only once.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class ModifyThePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); a second unbind() call finds it null and throws.
   */
  private ModifyThePasswordActivity target;

  private View btnSureView;

  @UiThread
  public ModifyThePasswordActivity_ViewBinding(ModifyThePasswordActivity target) {
    // Uses the decor view as the search root, so setContentView must come before this, as in the
    // activity's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyThePasswordActivity_ViewBinding(final ModifyThePasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.txPasswordone = Utils.findRequiredViewAsType(source, R.id.tx_passwordone, "field 'txPasswordone'", AppCompatTextView.class);
    target.passwordone = Utils.findRequiredViewAsType(source, R.id.passwordone, "field 'passwordone'", AppCompatEditText.class);
    target.passwordonelinear = Utils.findRequiredViewAsType(source, R.id.passwordonelinear, "field 'passwordonelinear'", LinearLayout.class);
    target.passwordtwo = Utils.findRequiredViewAsType(source, R.id.passwordtwo, "field 'passwordtwo'", AppCompatEditText.class);
    target.passwordtwolinear = Utils.findRequiredViewAsType(source, R.id.passwordtwolinear, "field 'passwordtwolinear'", LinearLayout.class);
    // One lookup serves both the btnSure field and the click listener; castView confirms the view
    // is a Button.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, since the activity has only one click target.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyThePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txPasswordone = null;
    target.passwordone = null;
    target.passwordonelinear = null;
    target.passwordtwo = null;
    target.passwordtwolinear = null;
    target.btnSure = null;

    // The button is kept so its listener, which holds the activity, can be removed when the
    // binding is released.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
