/*
 * Finds the name label and delete icon inside one member row view and stores them on the given
 * holder; unbind() clears both fields again. Each lookup is required, so a missing id or a view of
 * another type fails with an exception that names the field. The binding can be cleared only once,
 * because the second call finds target already null and throws.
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

public class CreateBeOnDutyInfoActivity$MemberViewHolder_ViewBinding implements Unbinder {
  private CreateBeOnDutyInfoActivity.MemberViewHolder target;

  @UiThread
  public CreateBeOnDutyInfoActivity$MemberViewHolder_ViewBinding(
      CreateBeOnDutyInfoActivity.MemberViewHolder target, View source) {
    // The target is kept so that unbind() knows which holder to clear, and it doubles as the
    // marker that the binding is still live.
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateBeOnDutyInfoActivity.MemberViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivDel = null;
  }
}
