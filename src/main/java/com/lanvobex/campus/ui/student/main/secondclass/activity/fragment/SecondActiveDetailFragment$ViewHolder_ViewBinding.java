/*
 * Fills a row holder's identity and score text views from a row view, and clears them again on
 * unbind.
 */
package com.lanvobex.campus.ui.student.main.secondclass.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class SecondActiveDetailFragment$ViewHolder_ViewBinding implements Unbinder {
  private SecondActiveDetailFragment.ViewHolder target;

  @UiThread
  public SecondActiveDetailFragment$ViewHolder_ViewBinding(SecondActiveDetailFragment.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at bind time if the row view lacks that id or holds a view that is not an
    // AppCompatTextView.
    target.identity = Utils.findRequiredViewAsType(source, R.id.identity, "field 'identity'", AppCompatTextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondActiveDetailFragment.ViewHolder target = this.target;
    // Unbinding works only once; a second call throws because the target has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.identity = null;
    target.score = null;
  }
}
