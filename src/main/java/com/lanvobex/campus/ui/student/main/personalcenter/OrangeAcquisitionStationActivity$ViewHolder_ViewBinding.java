/*
 * Attaches the nine views of one commodity row to an OrangeAcquisitionStationActivity.ViewHolder
 * and detaches them through ButterKnife's Unbinder. The constructor looks up each view by id in
 * the row's root view, checking its type, and fails if any is missing. unbind nulls every field
 * and drops the stored holder, so a binding is single-use: a second unbind throws
 * IllegalStateException.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class OrangeAcquisitionStationActivity$ViewHolder_ViewBinding implements Unbinder {
  private OrangeAcquisitionStationActivity.ViewHolder target;

  @UiThread
  public OrangeAcquisitionStationActivity$ViewHolder_ViewBinding(OrangeAcquisitionStationActivity.ViewHolder target, View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
    target.brief = Utils.findRequiredViewAsType(source, R.id.brief, "field 'brief'", AppCompatTextView.class);
    target.inventory = Utils.findRequiredViewAsType(source, R.id.inventory, "field 'inventory'", AppCompatTextView.class);
    target.rmb = Utils.findRequiredViewAsType(source, R.id.rmb, "field 'rmb'", AppCompatTextView.class);
    target.orange = Utils.findRequiredViewAsType(source, R.id.orange, "field 'orange'", AppCompatTextView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", AppCompatTextView.class);
    // The layout id sc_item_linear maps to the field scItemLinear; the quoted name is what the
    // error reports if that view is absent.
    target.scItemLinear = Utils.findRequiredViewAsType(source, R.id.sc_item_linear, "field 'scItemLinear'", LinearLayout.class);
    target.type_txt = Utils.findRequiredViewAsType(source, R.id.type_txt, "field 'type_txt'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrangeAcquisitionStationActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before the fields is what lets the null check above catch a repeated
    // unbind.
    this.target = null;

    target.photo = null;
    target.name = null;
    target.brief = null;
    target.inventory = null;
    target.rmb = null;
    target.orange = null;
    target.pay = null;
    target.scItemLinear = null;
    target.type_txt = null;
  }
}
