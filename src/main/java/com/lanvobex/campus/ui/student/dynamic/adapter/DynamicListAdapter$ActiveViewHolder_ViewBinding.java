/*
 * ButterKnife Unbinder for ActiveViewHolder. The constructor first lets the base binding fill the
 * shared header and footer views. It then looks up, by id in the item view, the cover image, the
 * three text views and the clickable row container. unbind clears this class's fields and then
 * calls the base unbind, so the holder ends up with no view references at all.
 */
package com.lanvobex.campus.ui.student.dynamic.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class DynamicListAdapter$ActiveViewHolder_ViewBinding extends DynamicListAdapter$BaseViewHolder_ViewBinding {
  private DynamicListAdapter.ActiveViewHolder target;

  @UiThread
  public DynamicListAdapter$ActiveViewHolder_ViewBinding(DynamicListAdapter.ActiveViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or holds another view class, so the
    // active-link layout must contain these five views as well as every base id.
    target.AtlasImgother = Utils.findRequiredViewAsType(source, R.id.AtlasImgother, "field 'AtlasImgother'", AppCompatImageView.class);
    target.abstracts = Utils.findRequiredViewAsType(source, R.id.abstracts, "field 'abstracts'", AppCompatTextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", AppCompatTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", AppCompatTextView.class);
    target.otherLinear = Utils.findRequiredViewAsType(source, R.id.other_linear, "field 'otherLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DynamicListAdapter.ActiveViewHolder target = this.target;
    // A second unbind call throws instead of passing quietly; clearing target before the fields is
    // what lets that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.AtlasImgother = null;
    target.abstracts = null;
    target.author = null;
    target.content = null;
    target.otherLinear = null;

    super.unbind();
  }
}
