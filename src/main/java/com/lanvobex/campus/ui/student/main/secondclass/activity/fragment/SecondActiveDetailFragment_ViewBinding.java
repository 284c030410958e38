/*
 * Connects the detail fragment's six view fields to views in its inflated layout and clears them
 * again on unbind. The fragment reaches this class through ButterKnife.bind in onCreateView and
 * releases it in onDestroyView.
 */
package com.lanvobex.campus.ui.student.main.secondclass.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class SecondActiveDetailFragment_ViewBinding implements Unbinder {
  private SecondActiveDetailFragment target;

  @UiThread
  public SecondActiveDetailFragment_ViewBinding(SecondActiveDetailFragment target, View source) {
    this.target = target;

    // Every lookup is required: binding throws an exception naming the field if the id is missing
    // or the view has a different type, so the layout and the field types must change together.
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", AppCompatTextView.class);
    target.Activitydate = Utils.findRequiredViewAsType(source, R.id.Activitydate, "field 'Activitydate'", AppCompatTextView.class);
    target.Activitytime = Utils.findRequiredViewAsType(source, R.id.Activitytime, "field 'Activitytime'", AppCompatTextView.class);
    target.Activityposter = Utils.findRequiredViewAsType(source, R.id.Activityposter, "field 'Activityposter'", AppCompatImageView.class);
    target.ActivityValue = Utils.findRequiredViewAsType(source, R.id.ActivityValue, "field 'ActivityValue'", AppCompatTextView.class);
    target.Staffscore = Utils.findRequiredViewAsType(source, R.id.Staffscore, "field 'Staffscore'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondActiveDetailFragment target = this.target;
    // Unbinding twice throws, since the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is set to null so the fragment holds no views after its view is destroyed.
    target.address = null;
    target.Activitydate = null;
    target.Activitytime = null;
    target.Activityposter = null;
    target.ActivityValue = null;
    target.Staffscore = null;
  }
}
