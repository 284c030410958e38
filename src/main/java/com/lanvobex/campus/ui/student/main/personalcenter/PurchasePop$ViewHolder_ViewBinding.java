/*
 * Binds each field of PurchasePop.ViewHolder to its view in an inflated layout, and clears them
 * again in unbind. ButterKnife.bind in the holder's constructor creates this class with the holder
 * and the root view. The constructor fills every field in one pass. unbind may run only once, and
 * it drops all of the holder's view references.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class PurchasePop$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null in unbind, and that null is how a later unbind call
   * knows the bindings are already cleared.
   */
  private PurchasePop.ViewHolder target;

  @UiThread
  public PurchasePop$ViewHolder_ViewBinding(PurchasePop.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. ButterKnife
    // throws if the id is missing or the view has another type, and the quoted text names the
    // field in that error. So every one of these ids must exist in purchasepopulayout with a
    // matching view type.
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", AppCompatImageView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
    target.brief = Utils.findRequiredViewAsType(source, R.id.brief, "field 'brief'", AppCompatTextView.class);
    target.inventory = Utils.findRequiredViewAsType(source, R.id.inventory, "field 'inventory'", AppCompatTextView.class);
    target.rmb = Utils.findRequiredViewAsType(source, R.id.rmb, "field 'rmb'", AppCompatTextView.class);
    target.orange = Utils.findRequiredViewAsType(source, R.id.orange, "field 'orange'", AppCompatTextView.class);
    target.scItemLinear = Utils.findRequiredViewAsType(source, R.id.sc_item_linear, "field 'scItemLinear'", LinearLayout.class);
    target.TelephoneTx = Utils.findRequiredViewAsType(source, R.id.Telephone_tx, "field 'TelephoneTx'", TextView.class);
    target.Telephone = Utils.findRequiredViewAsType(source, R.id.Telephone, "field 'Telephone'", AppCompatEditText.class);
    target.invalidCall = Utils.findRequiredViewAsType(source, R.id.invalid_call, "field 'invalidCall'", AppCompatTextView.class);
    target.typeValue1 = Utils.findRequiredViewAsType(source, R.id.type_value1, "field 'typeValue1'", RelativeLayout.class);
    target.typeValue2 = Utils.findRequiredViewAsType(source, R.id.type_value2, "field 'typeValue2'", LinearLayout.class);
    target.typeValue3 = Utils.findRequiredViewAsType(source, R.id.type_value3, "field 'typeValue3'", AppCompatTextView.class);
    target.rewarSure = Utils.findRequiredViewAsType(source, R.id.rewar_sure, "field 'rewarSure'", TextView.class);
    target.type_txt = Utils.findRequiredViewAsType(source, R.id.type_txt, "field 'type_txt'", AppCompatTextView.class);
    target.customerRemark_value = Utils.findRequiredViewAsType(source, R.id.customerRemark_value, "field 'customerRemark_value'", RelativeLayout.class);
    target.customerRemark = Utils.findRequiredViewAsType(source, R.id.customerRemark, "field 'customerRemark'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchasePop.ViewHolder target = this.target;
    // Reading target and nulling it before clearing the fields makes a second unbind call fail
    // loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null removes the holder's references to the views, so the holder no
    // longer keeps the popup's layout alive after unbinding.
    target.close = null;
    target.photo = null;
    target.name = null;
    target.brief = null;
    target.inventory = null;
    target.rmb = null;
    target.orange = null;
    target.scItemLinear = null;
    target.TelephoneTx = null;
    target.Telephone = null;
    target.invalidCall = null;
    target.typeValue1 = null;
    target.typeValue2 = null;
    target.typeValue3 = null;
    target.rewarSure = null;
    target.type_txt = null;
    target.customerRemark_value = null;
    target.customerRemark = null;
  }
}
