/*
 * Looks up the add-group popup's name field, cancel view and ok view in a given root view and
 * stores them in a GroupAdminActivity.ViewHolder. unbind clears them again. A missing or wrongly
 * typed view makes the constructor throw, and a second unbind throws.
 */
package com.lanvobex.campus.ui.common.chat.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class GroupAdminActivity$ViewHolder_ViewBinding implements Unbinder {
  private GroupAdminActivity.ViewHolder target;

  @UiThread
  public GroupAdminActivity$ViewHolder_ViewBinding(GroupAdminActivity.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent under source or the view has another type.
    target.editGroupName = Utils.findRequiredViewAsType(source, R.id.editGroupName, "field 'editGroupName'", EditText.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAdminActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind hit the check above.
    this.target = null;

    target.editGroupName = null;
    target.cancel = null;
    target.ok = null;
  }
}
