/*
 * Binds a department member row's circular avatar, name text and position text onto the
 * ViewHolder, using Butter Knife required-view lookups that fail if an id is missing from the row
 * view. unbind nulls those three fields and the target, and a second call throws
 * IllegalStateException because the target is already gone.
 */
package com.lanvobex.campus.ui.student.main.classmeet.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DetailsOfOrganizationalStructureActivity$ViewHolder_ViewBinding implements Unbinder {
  private DetailsOfOrganizationalStructureActivity.ViewHolder target;

  @UiThread
  public DetailsOfOrganizationalStructureActivity$ViewHolder_ViewBinding(DetailsOfOrganizationalStructureActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.itmeName = Utils.findRequiredViewAsType(source, R.id.itme_name, "field 'itmeName'", AppCompatTextView.class);
    target.itmePosition = Utils.findRequiredViewAsType(source, R.id.itme_position, "field 'itmePosition'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsOfOrganizationalStructureActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.itmeName = null;
    target.itmePosition = null;
  }
}
