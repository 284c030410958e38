/*
 * Binds the six views of the reward popup to a RewardHolder's fields and clears them again on
 * unbind, in the same way as the password holder's binding. All lookups are required, so a layout
 * that lacks any of these ids makes construction throw before setModel can touch the fields.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class OrangeStorehouseActivity$RewardHolder_ViewBinding implements Unbinder {
  private OrangeStorehouseActivity.RewardHolder target;

  @UiThread
  public OrangeStorehouseActivity$RewardHolder_ViewBinding(OrangeStorehouseActivity.RewardHolder target,
      View source) {
    this.target = target;

    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", AppCompatImageView.class);
    target.tvPayMsg = Utils.findRequiredViewAsType(source, R.id.tvPayMsg, "field 'tvPayMsg'", TextView.class);
    target.nameRewar = Utils.findRequiredViewAsType(source, R.id.name_rewar, "field 'nameRewar'", TextView.class);
    // rewarEd is the only editable view here, and the holder reads the entered amount from it.
    target.rewarEd = Utils.findRequiredViewAsType(source, R.id.rewar_ed, "field 'rewarEd'", AppCompatEditText.class);
    target.rewarNumber = Utils.findRequiredViewAsType(source, R.id.rewar_number, "field 'rewarNumber'", TextView.class);
    target.rewarSure = Utils.findRequiredViewAsType(source, R.id.rewar_sure, "field 'rewarSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrangeStorehouseActivity.RewardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields means a repeated unbind hits the null check
    // above and throws instead of running twice.
    this.target = null;

    target.close = null;
    target.tvPayMsg = null;
    target.nameRewar = null;
    target.rewarEd = null;
    target.rewarNumber = null;
    target.rewarSure = null;
  }
}
