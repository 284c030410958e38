/*
 * Binds and releases the views of ArticleViewHolder. The base binding runs first through super and
 * fills the shared header, text and counter fields. This constructor then finds the cover image,
 * the title, abstract and author text views and the clickable container. unbind clears them before
 * handing over to the base unbind.
 */
package com.lanvobex.campus.ui.student.dynamic.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class DynamicListAdapter$ArticleViewHolder_ViewBinding extends DynamicListAdapter$BaseViewHolder_ViewBinding {
  private DynamicListAdapter.ArticleViewHolder target;

  @UiThread
  public DynamicListAdapter$ArticleViewHolder_ViewBinding(DynamicListAdapter.ArticleViewHolder target,
      View source) {
    // super must run first: the base constructor fills BaseViewHolder's fields from the same item
    // view, and the base unbind later clears them.
    super(target, source);
    this.target = target;

    target.AtlasImgother = Utils.findRequiredViewAsType(source, R.id.AtlasImgother, "field 'AtlasImgother'", AppCompatImageView.class);
    target.abstracts = Utils.findRequiredViewAsType(source, R.id.abstracts, "field 'abstracts'", AppCompatTextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", AppCompatTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", AppCompatTextView.class);
    target.otherLinear = Utils.findRequiredViewAsType(source, R.id.other_linear, "field 'otherLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DynamicListAdapter.ArticleViewHolder target = this.target;
    // The target reference is dropped before the fields are nulled, so calling unbind again
    // reaches the null check and throws IllegalStateException.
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
