/*
 * Looks up the number picker and confirm text view of the popup's holder from its content view,
 * and nulls them on unbind; each lookup throws if the id is absent or of the wrong type.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class PerPop$ViewHolder_ViewBinding implements Unbinder {
  private PerPop.ViewHolder target;

  @UiThread
  public PerPop$ViewHolder_ViewBinding(PerPop.ViewHolder target, View source) {
    this.target = target;

    target.numberPicker = Utils.findRequiredViewAsType(source, R.id.number_picker, "field 'numberPicker'", NumberPicker.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerPop.ViewHolder target = this.target;
    // Unbinding twice fails here, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberPicker = null;
    target.tvSure = null;
  }
}
