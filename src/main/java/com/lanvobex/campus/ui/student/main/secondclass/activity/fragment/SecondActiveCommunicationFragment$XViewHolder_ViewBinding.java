/*
 * Binds the name and content views of one answer row into the fragment's XViewHolder. It follows
 * the same required-lookup pattern as the question row binding. unbind() clears both fields once,
 * and a second call throws IllegalStateException.
 */
package com.lanvobex.campus.ui.student.main.secondclass.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class SecondActiveCommunicationFragment$XViewHolder_ViewBinding implements Unbinder {
  private SecondActiveCommunicationFragment.XViewHolder target;

  @UiThread
  public SecondActiveCommunicationFragment$XViewHolder_ViewBinding(SecondActiveCommunicationFragment.XViewHolder target,
      View source) {
    this.target = target;

    target.xName = Utils.findRequiredViewAsType(source, R.id.x_name, "field 'xName'", AppCompatTextView.class);
    target.xContent = Utils.findRequiredViewAsType(source, R.id.x_content, "field 'xContent'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondActiveCommunicationFragment.XViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xName = null;
    target.xContent = null;
  }
}
