/*
 * Binds the atlas row's cover image, image-count label and frame to AtlasViewHolder after the base
 * binding has filled the shared fields. unbind clears these three fields again and then calls the
 * base unbind, which empties the rest.
 */
package com.lanvobex.campus.ui.student.dynamic.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class DynamicListAdapter$AtlasViewHolder_ViewBinding extends DynamicListAdapter$BaseViewHolder_ViewBinding {
  private DynamicListAdapter.AtlasViewHolder target;

  @UiThread
  public DynamicListAdapter$AtlasViewHolder_ViewBinding(DynamicListAdapter.AtlasViewHolder target,
      View source) {
    // The base binding must complete first, because the atlas layout is required to hold every
    // shared id as well as these three.
    super(target, source);
    this.target = target;

    target.AtlasImg = Utils.findRequiredViewAsType(source, R.id.AtlasImg, "field 'AtlasImg'", AppCompatImageView.class);
    target.AtlasImgnum = Utils.findRequiredViewAsType(source, R.id.AtlasImgnum, "field 'AtlasImgnum'", AppCompatTextView.class);
    target.allAtlasFrame = Utils.findRequiredViewAsType(source, R.id.allAtlasFrame, "field 'allAtlasFrame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DynamicListAdapter.AtlasViewHolder target = this.target;
    // Calling unbind twice throws; the target reference is dropped first so the second call can
    // tell.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.AtlasImg = null;
    target.AtlasImgnum = null;
    target.allAtlasFrame = null;

    super.unbind();
  }
}
