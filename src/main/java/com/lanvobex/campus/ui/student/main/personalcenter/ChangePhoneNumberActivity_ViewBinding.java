/*
 * Binds the six ChangePhoneNumberActivity views to its fields and routes clicks on the getcode
 * button to its no-argument onClick, then clears the fields and the listener in unbind. Each view
 * is looked up as required, so a layout lacking any of these ids fails as soon as binding runs,
 * before onCreate continues.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class ChangePhoneNumberActivity_ViewBinding implements Unbinder {
  private ChangePhoneNumberActivity target;

  /**
   * Holds the getcode button so unbind can remove its click listener; it is the only view here
   * that gets a listener.
   */
  private View view2131296673;

  @UiThread
  public ChangePhoneNumberActivity_ViewBinding(ChangePhoneNumberActivity target) {
    // Looks views up from the window's decor view, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneNumberActivity_ViewBinding(final ChangePhoneNumberActivity target,
      View source) {
    this.target = target;

    View view;
    target.txPasswordone = Utils.findRequiredViewAsType(source, R.id.tx_passwordone, "field 'txPasswordone'", AppCompatTextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.getcode, "field 'getcode' and method 'onClick'");
    target.getcode = Utils.castView(view, R.id.getcode, "field 'getcode'", AppCompatTextView.class);
    view2131296673 = view;
    // The click reaches target.onClick() without the view, since that method takes no argument;
    // debouncing drops rapid repeat taps, so one tap sends at most one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.passwordonelinear = Utils.findRequiredViewAsType(source, R.id.passwordonelinear, "field 'passwordonelinear'", LinearLayout.class);
    target.codeed = Utils.findRequiredViewAsType(source, R.id.code, "field 'codeed'", AppCompatEditText.class);
    target.passwordtwolinear = Utils.findRequiredViewAsType(source, R.id.passwordtwolinear, "field 'passwordtwolinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneNumberActivity target = this.target;
    // Target is nulled on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txPasswordone = null;
    target.phoneNumber = null;
    target.getcode = null;
    target.passwordonelinear = null;
    target.codeed = null;
    target.passwordtwolinear = null;

    // The listener is removed through the stored view rather than the target's field, which was
    // nulled just above.
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
  }
}
