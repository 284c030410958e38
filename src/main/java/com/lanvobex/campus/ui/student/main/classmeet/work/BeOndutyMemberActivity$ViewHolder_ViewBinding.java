/*
 * Looks up the check icon, member name and number views of one member row by id and stores them in
 * a BeOndutyMemberActivity.ViewHolder, then clears those fields again on unbind. An instance binds
 * at most once: unbind drops its target, so a second call throws.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class BeOndutyMemberActivity$ViewHolder_ViewBinding implements Unbinder {
  private BeOndutyMemberActivity.ViewHolder target;

  @UiThread
  public BeOndutyMemberActivity$ViewHolder_ViewBinding(BeOndutyMemberActivity.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or the view has another type, and the quoted text
    // names the field in that error.
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", AppCompatImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", AppCompatTextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeOndutyMemberActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheck = null;
    target.tvMemberName = null;
    target.tvNum = null;
  }
}
