/*
 * Fills the five text-view fields of an AccountBookFragment.ViewHolder from a row view, and unbind
 * clears them again. Each lookup finds a view by its id and casts it to AppCompatTextView. The
 * lookup fails when the view is missing or has another type, and the description string names the
 * field in that failure.
 */
package com.lanvobex.campus.ui.student.main.anassociation.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class AccountBookFragment$ViewHolder_ViewBinding implements Unbinder {
  private AccountBookFragment.ViewHolder target;

  @UiThread
  public AccountBookFragment$ViewHolder_ViewBinding(AccountBookFragment.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.trademoney = Utils.findRequiredViewAsType(source, R.id.trademoney, "field 'trademoney'", AppCompatTextView.class);
    target.currentmoney = Utils.findRequiredViewAsType(source, R.id.currentmoney, "field 'currentmoney'", AppCompatTextView.class);
    target.withdrawstatus = Utils.findRequiredViewAsType(source, R.id.withdrawstatus, "field 'withdrawstatus'", AppCompatTextView.class);
    target.type_title = Utils.findRequiredViewAsType(source, R.id.type_title, "field 'type_title'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBookFragment.ViewHolder target = this.target;
    // A binding can be cleared only once, because target is set to null here. A second unbind
    // throws instead of silently nulling the fields of a holder that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.trademoney = null;
    target.currentmoney = null;
    target.withdrawstatus = null;
    target.type_title = null;
  }
}
