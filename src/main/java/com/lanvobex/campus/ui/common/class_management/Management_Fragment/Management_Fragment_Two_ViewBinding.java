/*
 * Binds Management_Fragment_Two's four annotated view fields. The constructor finds each view by
 * id in the inflated layout and casts it to the field's type. unbind clears those fields and drops
 * the fragment reference.
 */
package com.lanvobex.campus.ui.common.class_management.Management_Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.common.class_management.nicespinner.NiceSpinner;

public class Management_Fragment_Two_ViewBinding implements Unbinder {
  private Management_Fragment_Two target;

  @UiThread
  public Management_Fragment_Two_ViewBinding(Management_Fragment_Two target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error.
    target.managementFragmentTwoList = Utils.findRequiredViewAsType(source, R.id.management_fragment_two_list, "field 'managementFragmentTwoList'", RecyclerView.class);
    target.managementFragmentTwoListS = Utils.findRequiredViewAsType(source, R.id.management_fragment_two_list_s, "field 'managementFragmentTwoListS'", RecyclerView.class);
    target.clickLinear = Utils.findRequiredViewAsType(source, R.id.click_linear, "field 'clickLinear'", LinearLayout.class);
    target.nicespinner = Utils.findRequiredViewAsType(source, R.id.nicespinner, "field 'nicespinner'", NiceSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Management_Fragment_Two target = this.target;
    // A second unbind call fails here, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.managementFragmentTwoList = null;
    target.managementFragmentTwoListS = null;
    target.clickLinear = null;
    target.nicespinner = null;
  }
}
