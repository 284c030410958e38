/*
 * Fills the nine view fields of ActiveClassRecordActivity.ViewHolder from one item view and clears
 * them again. Butter Knife reaches this class through the holder's binary name plus the
 * _ViewBinding suffix when the holder calls ButterKnife.bind(this, view). The constructor then
 * looks each id up under that view. unbind undoes the binding and may run only once per instance.
 */
package com.lanvobex.campus.ui.student.main.secondclass.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class ActiveClassRecordActivity$ViewHolder_ViewBinding implements Unbinder {
  private ActiveClassRecordActivity.ViewHolder target;

  @UiThread
  public ActiveClassRecordActivity$ViewHolder_ViewBinding(ActiveClassRecordActivity.ViewHolder target, View source) {
    // The target is kept so unbind can reach the same holder later; a null target also marks the
    // binding as already cleared.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.Activityname = Utils.findRequiredViewAsType(source, R.id.Activityname, "field 'Activityname'", AppCompatTextView.class);
    target.Activitytime = Utils.findRequiredViewAsType(source, R.id.Activitytime, "field 'Activitytime'", AppCompatTextView.class);
    target.Activitytype = Utils.findRequiredViewAsType(source, R.id.Activitytype, "field 'Activitytype'", AppCompatTextView.class);
    target.Credit = Utils.findRequiredViewAsType(source, R.id.Credit, "field 'Credit'", AppCompatTextView.class);
    target.ParticipationInIdentity = Utils.findRequiredViewAsType(source, R.id.ParticipationInIdentity, "field 'ParticipationInIdentity'", AppCompatTextView.class);
    target.ParticipationInIdentityRela = Utils.findRequiredViewAsType(source, R.id.ParticipationInIdentityRela, "field 'ParticipationInIdentityRela'", RelativeLayout.class);
    target.Remarkslinear = Utils.findRequiredViewAsType(source, R.id.Remarkslinear, "field 'Remarkslinear'", LinearLayout.class);
    target.Remarks = Utils.findRequiredViewAsType(source, R.id.Remarks, "field 'Remarks'", AppCompatTextView.class);
    target.Credittwo = Utils.findRequiredViewAsType(source, R.id.Credittwo, "field 'Credittwo'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveClassRecordActivity.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Activityname = null;
    target.Activitytime = null;
    target.Activitytype = null;
    target.Credit = null;
    target.ParticipationInIdentity = null;
    target.ParticipationInIdentityRela = null;
    target.Remarkslinear = null;
    target.Remarks = null;
    target.Credittwo = null;
  }
}
