/*
 * Binds the removal-notice text view of DelViewHolder on top of the shared views that the base
 * binding fills first, so the deleted-post layout must also hold every base id. unbind clears the
 * notice view and then calls the base unbind.
 */
package com.lanvobex.campus.ui.student.dynamic.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class DynamicListAdapter$DelViewHolder_ViewBinding extends DynamicListAdapter$BaseViewHolder_ViewBinding {
  private DynamicListAdapter.DelViewHolder target;

  @UiThread
  public DynamicListAdapter$DelViewHolder_ViewBinding(DynamicListAdapter.DelViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    DynamicListAdapter.DelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.error = null;

    super.unbind();
  }
}
