/*
 * Links the group title and nested list of a ClassMeetWorkFragment.MyViewHolder to views under a
 * source view, and releases those references on unbind.
 */
package com.lanvobex.campus.ui.student.main.classmeet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class ClassMeetWorkFragment$MyViewHolder_ViewBinding implements Unbinder {
  private ClassMeetWorkFragment.MyViewHolder target;

  @UiThread
  public ClassMeetWorkFragment$MyViewHolder_ViewBinding(ClassMeetWorkFragment.MyViewHolder target,
      View source) {
    this.target = target;

    // The id recyclerView is resolved under source, the row view, so it finds that row's own inner
    // list and not the fragment's list that has the same id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding twice throws IllegalStateException, because target is cleared on the first call.
    ClassMeetWorkFragment.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvGroupName = null;
  }
}
