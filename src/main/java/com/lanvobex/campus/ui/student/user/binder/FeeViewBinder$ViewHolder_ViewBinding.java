/*
 * Connects each field of a fee-row holder to its view in the inflated layout, and later clears
 * those links. ButterKnife.bind runs the constructor once per holder. It finds fifteen views by id
 * and casts each one to the field's declared class. unbind undoes this and may be called only
 * once.
 */
package com.lanvobex.campus.ui.student.user.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class FeeViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled in. It becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private FeeViewBinder.ViewHolder target;

  @UiThread
  public FeeViewBinder$ViewHolder_ViewBinding(FeeViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id. If the view is absent or of another class, it fails
    // with an exception that quotes the description string. A layout missing any of these ids
    // therefore breaks holder creation instead of leaving a null field.
    target.tvReasons = Utils.findRequiredViewAsType(source, R.id.tvReasons, "field 'tvReasons'", AppCompatTextView.class);
    target.tvInvoiceStatus = Utils.findRequiredViewAsType(source, R.id.tvInvoiceStatus, "field 'tvInvoiceStatus'", AppCompatTextView.class);
    target.rvInvoice = Utils.findRequiredViewAsType(source, R.id.rvInvoice, "field 'rvInvoice'", RecyclerView.class);
    target.viewInvoicePic = Utils.findRequiredViewAsType(source, R.id.viewInvoicePic, "field 'viewInvoicePic'", LinearLayout.class);
    // The field name and the layout id differ here (btnCommit versus btn_commit). The description
    // string names the field, not the id.
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", AppCompatTextView.class);
    target.viewInvoiceText = Utils.findRequiredViewAsType(source, R.id.viewInvoiceText, "field 'viewInvoiceText'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", AppCompatTextView.class);
    target.tvSurplusMoney = Utils.findRequiredViewAsType(source, R.id.tvSurplusMoney, "field 'tvSurplusMoney'", AppCompatTextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", AppCompatTextView.class);
    target.tvHandlers = Utils.findRequiredViewAsType(source, R.id.tvHandlers, "field 'tvHandlers'", AppCompatTextView.class);
    target.tvCreatedDate = Utils.findRequiredViewAsType(source, R.id.tvCreatedDate, "field 'tvCreatedDate'", AppCompatTextView.class);
    target.tvLastModifiedDate = Utils.findRequiredViewAsType(source, R.id.tvLastModifiedDate, "field 'tvLastModifiedDate'", AppCompatTextView.class);
    target.viewLastModified = Utils.findRequiredViewAsType(source, R.id.viewLastModified, "field 'viewLastModified'", LinearLayout.class);
    target.viewRemark = Utils.findRequiredViewAsType(source, R.id.viewRemark, "field 'viewRemark'", LinearLayout.class);
    target.timeType = Utils.findRequiredViewAsType(source, R.id.timeType, "field 'timeType'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The member is copied to a local and nulled first, so a repeated unbind throws at the null
    // check instead of clearing the fields twice.
    FeeViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the views, so the layout can be
    // released along with it.
    target.tvReasons = null;
    target.tvInvoiceStatus = null;
    target.rvInvoice = null;
    target.viewInvoicePic = null;
    target.btnCommit = null;
    target.viewInvoiceText = null;
    target.tvMoney = null;
    target.tvSurplusMoney = null;
    target.tvRemark = null;
    target.tvHandlers = null;
    target.tvCreatedDate = null;
    target.tvLastModifiedDate = null;
    target.viewLastModified = null;
    target.viewRemark = null;
    target.timeType = null;
  }
}
