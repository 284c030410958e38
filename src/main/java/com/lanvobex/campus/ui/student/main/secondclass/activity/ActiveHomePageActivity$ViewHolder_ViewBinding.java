/*
 * Binds the six item views of an ActiveHomePageActivity.ViewHolder: the constructor finds each
 * view by id under the given source view and stores it in the matching holder field. unbind() then
 * releases every one of those references. Each binding object can be unbound only once.
 */
package com.lanvobex.campus.ui.student.main.secondclass.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class ActiveHomePageActivity$ViewHolder_ViewBinding implements Unbinder {
  private ActiveHomePageActivity.ViewHolder target;

  @UiThread
  public ActiveHomePageActivity$ViewHolder_ViewBinding(ActiveHomePageActivity.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // stated class, so a layout lacking any of these six ids fails here rather than later.
    target.sc_item_img = Utils.findRequiredViewAsType(source, R.id.sc_item_img, "field 'sc_item_img'", ImageView.class);
    target.sc_item_title = Utils.findRequiredViewAsType(source, R.id.sc_item_title, "field 'sc_item_title'", TextView.class);
    target.sc_item_registration_time = Utils.findRequiredViewAsType(source, R.id.sc_item_registration_time, "field 'sc_item_registration_time'", TextView.class);
    target.sc_item_start_time = Utils.findRequiredViewAsType(source, R.id.sc_item_start_time, "field 'sc_item_start_time'", TextView.class);
    target.sc_item_address = Utils.findRequiredViewAsType(source, R.id.sc_item_address, "field 'sc_item_address'", TextView.class);
    target.sc_item_linear = Utils.findRequiredViewAsType(source, R.id.sc_item_linear, "field 'sc_item_linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveHomePageActivity.ViewHolder target = this.target;
    // Clearing this.target first makes a second unbind() call throw instead of silently nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sc_item_img = null;
    target.sc_item_title = null;
    target.sc_item_registration_time = null;
    target.sc_item_start_time = null;
    target.sc_item_address = null;
    target.sc_item_linear = null;
  }
}
