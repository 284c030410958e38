/*
 * Fills tvTopicName and tvTopicNum of SearchTopicFragment.ViewHolder from a row view and clears
 * them on unbind.
 */
package com.lanvobex.campus.ui.student.dynamic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class SearchTopicFragment$ViewHolder_ViewBinding implements Unbinder {
  private SearchTopicFragment.ViewHolder target;

  @UiThread
  public SearchTopicFragment$ViewHolder_ViewBinding(SearchTopicFragment.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if either id is absent from the row or names a view of another class.
    target.tvTopicName = Utils.findRequiredViewAsType(source, R.id.tvTopicName, "field 'tvTopicName'", AppCompatTextView.class);
    target.tvTopicNum = Utils.findRequiredViewAsType(source, R.id.tvTopicNum, "field 'tvTopicNum'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTopicFragment.ViewHolder target = this.target;
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this instance cannot unbind a second time.
    this.target = null;

    target.tvTopicName = null;
    target.tvTopicNum = null;
  }
}
