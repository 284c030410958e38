/*
 * Binds the nested image-grid RecyclerView to PicTureViewHolder after the base binding has filled
 * the shared views. On unbind it clears that field before the base unbind clears the rest, and a
 * second unbind throws.
 */
package com.lanvobex.campus.ui.student.dynamic.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class DynamicListAdapter$PicTureViewHolder_ViewBinding extends DynamicListAdapter$BaseViewHolder_ViewBinding {
  private DynamicListAdapter.PicTureViewHolder target;

  @UiThread
  public DynamicListAdapter$PicTureViewHolder_ViewBinding(DynamicListAdapter.PicTureViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DynamicListAdapter.PicTureViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
