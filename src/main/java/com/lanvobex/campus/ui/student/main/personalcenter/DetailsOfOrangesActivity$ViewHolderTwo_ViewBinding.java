/*
 * Looks up the detailName text view inside one option item view and stores it on a ViewHolderTwo;
 * unbind() clears that field and throws if it is called a second time.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class DetailsOfOrangesActivity$ViewHolderTwo_ViewBinding implements Unbinder {
  private DetailsOfOrangesActivity.ViewHolderTwo target;

  @UiThread
  public DetailsOfOrangesActivity$ViewHolderTwo_ViewBinding(DetailsOfOrangesActivity.ViewHolderTwo target,
      View source) {
    this.target = target;

    // Required lookup: an item layout without this id, or with another view type under it, throws
    // here instead of leaving detailName null.
    target.detailName = Utils.findRequiredViewAsType(source, R.id.detailName, "field 'detailName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsOfOrangesActivity.ViewHolderTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailName = null;
  }
}
