/*
 * Connects the views of one child approval row to the fields of an ItemViewHolder, and clears them
 * again later. The constructor finds each of the ten views by id in the row view. It assigns each
 * one straight into the holder's package-visible fields, so the holder's setters can use them as
 * soon as ButterKnife.bind returns. unbind releases those references once; a second call throws.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

/**
 * Implements ButterKnife's Unbinder, so whoever holds the result of the bind call can release the
 * row's views.
 */
public class MySendApprovalListFragment$ViewHolder$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. Setting it to null in unbind is what marks this binding as
   * cleared.
   */
  private MySendApprovalListFragment.ViewHolder.ItemViewHolder target;

  @UiThread
  public MySendApprovalListFragment$ViewHolder$ItemViewHolder_ViewBinding(MySendApprovalListFragment.ViewHolder.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the row layout or
    // the view has another type. The child row layout must therefore hold all ten ids.
    target.itemViewType1 = Utils.findRequiredViewAsType(source, R.id.itemViewType1, "field 'itemViewType1'", AppCompatTextView.class);
    target.itemViewName1 = Utils.findRequiredViewAsType(source, R.id.itemViewName1, "field 'itemViewName1'", AppCompatTextView.class);
    target.itemViewType2 = Utils.findRequiredViewAsType(source, R.id.itemViewType2, "field 'itemViewType2'", AppCompatTextView.class);
    target.itemViewName2 = Utils.findRequiredViewAsType(source, R.id.itemViewName2, "field 'itemViewName2'", AppCompatTextView.class);
    target.itemViewType3 = Utils.findRequiredViewAsType(source, R.id.itemViewType3, "field 'itemViewType3'", AppCompatTextView.class);
    target.itemViewName3 = Utils.findRequiredViewAsType(source, R.id.itemViewName3, "field 'itemViewName3'", AppCompatTextView.class);
    target.itemViewType4 = Utils.findRequiredViewAsType(source, R.id.itemViewType4, "field 'itemViewType4'", AppCompatTextView.class);
    target.itemViewName4 = Utils.findRequiredViewAsType(source, R.id.itemViewName4, "field 'itemViewName4'", AppCompatTextView.class);
    // llItemView4 is the container for the fourth label/value pair, which the holder's setters
    // hide or show as a whole.
    target.llItemView4 = Utils.findRequiredViewAsType(source, R.id.llItemView4, "field 'llItemView4'", LinearLayout.class);
    target.applyStatus = Utils.findRequiredViewAsType(source, R.id.applyStatus, "field 'applyStatus'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySendApprovalListFragment.ViewHolder.ItemViewHolder target = this.target;
    // A second unbind throws instead of nulling an already released holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above catches any later call.
    this.target = null;

    target.itemViewType1 = null;
    target.itemViewName1 = null;
    target.itemViewType2 = null;
    target.itemViewName2 = null;
    target.itemViewType3 = null;
    target.itemViewName3 = null;
    target.itemViewType4 = null;
    target.itemViewName4 = null;
    target.llItemView4 = null;
    target.applyStatus = null;
  }
}
