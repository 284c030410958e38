/*
 * Attaches the title text and nested option list of one specification row view to a ViewHolder,
 * and detaches them in unbind(). The binding keeps the holder only until unbind(), which nulls its
 * reference so that any repeat call throws.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class DetailsOfOrangesActivity$ViewHolder_ViewBinding implements Unbinder {
  private DetailsOfOrangesActivity.ViewHolder target;

  @UiThread
  public DetailsOfOrangesActivity$ViewHolder_ViewBinding(DetailsOfOrangesActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.standardName = Utils.findRequiredViewAsType(source, R.id.standardName, "field 'standardName'", AppCompatTextView.class);
    // The nested list is required like the title, so a row layout must contain both ids with these
    // exact view types.
    target.SpecificationSelectionRecyclerViewTwo = Utils.findRequiredViewAsType(source, R.id.SpecificationSelectionRecyclerViewTwo, "field 'SpecificationSelectionRecyclerViewTwo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local and the field nulled before the views are cleared, so the
    // binding no longer refers to it afterwards.
    DetailsOfOrangesActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.standardName = null;
    target.SpecificationSelectionRecyclerViewTwo = null;
  }
}
