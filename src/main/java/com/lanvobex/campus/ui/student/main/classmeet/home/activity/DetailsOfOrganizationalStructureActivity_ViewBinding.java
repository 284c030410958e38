/*
 * Binds the recycler view and the two text views of the organizational-structure details activity
 * into its fields, and clears them on unbind. The one-argument constructor searches the window's
 * decor view and delegates to the two-argument one. There, each lookup throws if the id is absent
 * or the view has a different type. unbind works once per binding: the target reference is nulled,
 * so a second call throws.
 */
package com.lanvobex.campus.ui.student.main.classmeet.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class DetailsOfOrganizationalStructureActivity_ViewBinding implements Unbinder {
  private DetailsOfOrganizationalStructureActivity target;

  @UiThread
  public DetailsOfOrganizationalStructureActivity_ViewBinding(
      DetailsOfOrganizationalStructureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsOfOrganizationalStructureActivity_ViewBinding(
      DetailsOfOrganizationalStructureActivity target, View source) {
    this.target = target;

    target.recyclerViewS = Utils.findRequiredViewAsType(source, R.id.details_of_structure_recyclerview, "field 'recyclerViewS'", RecyclerView.class);
    target.tvDepartmentShow = Utils.findRequiredViewAsType(source, R.id.tvDepartmentShow, "field 'tvDepartmentShow'", AppCompatTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsOfOrganizationalStructureActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewS = null;
    target.tvDepartmentShow = null;
    target.tvName = null;
  }
}
