/*
 * Fills and clears the seventeen view fields shared by every post row: avatar, name, level, time,
 * hot badge, follow button, counters, address, the content text views and the row container.
 * Subclass bindings call this constructor through super and end their own unbind with this one, so
 * one bind or unbind covers the whole holder.
 */
package com.lanvobex.campus.ui.student.dynamic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.student.main.lifehome.activity.ExpandableTextView;
import com.lanvobex.campus.ui.student.main.lifehome.activity.WeiBoContentText;

import de.hdodenhof.circleimageview.CircleImageView;

public class DynamicListAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  private DynamicListAdapter.BaseViewHolder target;

  /**
   * Runs only as part of a subclass binding, since BaseViewHolder itself never calls
   * ButterKnife.bind. Every id looked up here must therefore exist in each subclass layout, and
   * findRequiredViewAsType throws when one is absent or has another type.
   */
  @UiThread
  public DynamicListAdapter$BaseViewHolder_ViewBinding(DynamicListAdapter.BaseViewHolder target,
      View source) {
    this.target = target;

    target.headportrait = Utils.findRequiredViewAsType(source, R.id.headportrait, "field 'headportrait'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", AppCompatTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
    target.ivHot = Utils.findRequiredViewAsType(source, R.id.ivHot, "field 'ivHot'", AppCompatImageView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", AppCompatTextView.class);
    target.BrowseAndAddress = Utils.findRequiredViewAsType(source, R.id.BrowseAndAddress, "field 'BrowseAndAddress'", AppCompatTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", AppCompatTextView.class);
    target.Collection = Utils.findRequiredViewAsType(source, R.id.Collection, "field 'Collection'", AppCompatTextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", AppCompatTextView.class);
    target.Reply = Utils.findRequiredViewAsType(source, R.id.Reply, "field 'Reply'", AppCompatTextView.class);
    target.Fabulous = Utils.findRequiredViewAsType(source, R.id.Fabulous, "field 'Fabulous'", AppCompatTextView.class);
    // idSourceTextview and title are the app's own text view classes, so the layout must declare
    // those exact classes at these ids for the typed lookup to pass.
    target.idSourceTextview = Utils.findRequiredViewAsType(source, R.id.id_source_textview, "field 'idSourceTextview'", WeiBoContentText.class);
    target.idExpandTextview = Utils.findRequiredViewAsType(source, R.id.id_expand_textview, "field 'idExpandTextview'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ExpandableTextView.class);
    target.itemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'itemView'", LinearLayout.class);
    target.tvForwardContent = Utils.findRequiredViewAsType(source, R.id.tvForwardContent, "field 'tvForwardContent'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicListAdapter.BaseViewHolder target = this.target;
    // A second call throws IllegalStateException. Clearing target before the fields makes that
    // check possible and stops this binding from keeping the holder reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the row's views be collected even while the holder object itself is
    // still referenced.
    target.headportrait = null;
    target.name = null;
    target.lv = null;
    target.time = null;
    target.ivHot = null;
    target.follow = null;
    target.BrowseAndAddress = null;
    target.tvAddress = null;
    target.Collection = null;
    target.share = null;
    target.Reply = null;
    target.Fabulous = null;
    target.idSourceTextview = null;
    target.idExpandTextview = null;
    target.title = null;
    target.itemView = null;
    target.tvForwardContent = null;
  }
}
