/*
 * Wires the activity's seventeen annotated view fields to the views under a given root and clears
 * them again on unbind. The constructor looks up each id in the source view and casts it to the
 * field's type through Utils.findRequiredViewAsType, which throws if a view is missing or of the
 * wrong type, so the layout must already be in place. unbind drops the target reference first,
 * then nulls every field, and a second call throws.
 */
package com.lanvobex.campus.ui.common.class_management.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class Details_Of_AttenDance_Activityy_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the bindings as already cleared.
   */
  private Details_Of_AttenDance_Activityy target;

  @UiThread
  public Details_Of_AttenDance_Activityy_ViewBinding(Details_Of_AttenDance_Activityy target) {
    // Uses the window's decor view as the root, so the views are found only after setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Details_Of_AttenDance_Activityy_ViewBinding(Details_Of_AttenDance_Activityy target,
      View source) {
    this.target = target;

    // Each description string names the field in the error raised when its view cannot be bound.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.schoolNumber = Utils.findRequiredViewAsType(source, R.id.school_number, "field 'schoolNumber'", TextView.class);
    target.userNumber = Utils.findRequiredViewAsType(source, R.id.user_number, "field 'userNumber'", TextView.class);
    target.normalRela = Utils.findRequiredViewAsType(source, R.id.normal_rela, "field 'normalRela'", RelativeLayout.class);
    target.normalLinear = Utils.findRequiredViewAsType(source, R.id.normal_linear, "field 'normalLinear'", RelativeLayout.class);
    target.leaveRela = Utils.findRequiredViewAsType(source, R.id.leave_rela, "field 'leaveRela'", RelativeLayout.class);
    target.leaveLinear = Utils.findRequiredViewAsType(source, R.id.leave_linear, "field 'leaveLinear'", RelativeLayout.class);
    target.normalTxt = Utils.findRequiredViewAsType(source, R.id.normal_txt, "field 'normalTxt'", TextView.class);
    target.leaveTxt = Utils.findRequiredViewAsType(source, R.id.leave_txt, "field 'leaveTxt'", TextView.class);
    target.lateRela = Utils.findRequiredViewAsType(source, R.id.late_rela, "field 'lateRela'", RelativeLayout.class);
    target.lateTxt = Utils.findRequiredViewAsType(source, R.id.late_txt, "field 'lateTxt'", TextView.class);
    target.lateLinear = Utils.findRequiredViewAsType(source, R.id.late_linear, "field 'lateLinear'", RelativeLayout.class);
    target.absenteeisRela = Utils.findRequiredViewAsType(source, R.id.absenteeis_rela, "field 'absenteeisRela'", RelativeLayout.class);
    target.absenteeisTxt = Utils.findRequiredViewAsType(source, R.id.absenteeis_txt, "field 'absenteeisTxt'", TextView.class);
    target.absenteeisLinear = Utils.findRequiredViewAsType(source, R.id.absenteeis_linear, "field 'absenteeisLinear'", RelativeLayout.class);
    target.detailsList = Utils.findRequiredViewAsType(source, R.id.details_list, "field 'detailsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Details_Of_AttenDance_Activityy target = this.target;
    // A second call finds target null and fails here with a clear message instead of dereferencing
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, so any later use of a
    // field fails with NullPointerException.
    target.userIcon = null;
    target.userName = null;
    target.schoolNumber = null;
    target.userNumber = null;
    target.normalRela = null;
    target.normalLinear = null;
    target.leaveRela = null;
    target.leaveLinear = null;
    target.normalTxt = null;
    target.leaveTxt = null;
    target.lateRela = null;
    target.lateTxt = null;
    target.lateLinear = null;
    target.absenteeisRela = null;
    target.absenteeisTxt = null;
    target.absenteeisLinear = null;
    target.detailsList = null;
  }
}
