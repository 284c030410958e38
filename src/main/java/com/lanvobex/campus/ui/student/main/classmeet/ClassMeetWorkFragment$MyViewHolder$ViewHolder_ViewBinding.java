/*
 * Connects the image, name and delete views of a ClassMeetWorkFragment.MyViewHolder.ViewHolder to
 * views found under a given source view, and clears them again on unbind.
 */
package com.lanvobex.campus.ui.student.main.classmeet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class ClassMeetWorkFragment$MyViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private ClassMeetWorkFragment.MyViewHolder.ViewHolder target;

  @UiThread
  public ClassMeetWorkFragment$MyViewHolder$ViewHolder_ViewBinding(
      ClassMeetWorkFragment.MyViewHolder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or if the view is not of the stated
    // type.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws IllegalStateException, because the first call nulls target before it
    // clears the view fields.
    ClassMeetWorkFragment.MyViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.ivDel = null;
  }
}
