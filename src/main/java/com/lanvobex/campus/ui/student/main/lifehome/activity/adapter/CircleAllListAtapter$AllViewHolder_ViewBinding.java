/*
 * Connects a list row's child views to the fields of a CircleAllListAtapter.AllViewHolder and
 * later releases them. The constructor looks up each view by its resource id inside source, checks
 * its class and stores it in the matching holder field. unbind nulls those same fields and forgets
 * the holder, so both lists of fields must stay in step whenever a field is added to or removed
 * from the holder.
 */
package com.lanvobex.campus.ui.student.main.lifehome.activity.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.student.main.lifehome.activity.ExpandableTextView;
import com.lanvobex.campus.ui.student.main.lifehome.activity.view.MyTextView_2;
import com.lanvobex.campus.ui.student.main.lifehome.activity.view.NineGridTestLayoutNew;

import de.hdodenhof.circleimageview.CircleImageView;

public class CircleAllListAtapter$AllViewHolder_ViewBinding implements Unbinder {
  private CircleAllListAtapter.AllViewHolder target;

  /**
   * Runs on the UI thread once the row is inflated; source is the row root. Every lookup is
   * required, so a missing id or a view of another class throws instead of leaving a field null,
   * and the quoted field name only feeds that error message.
   */
  @UiThread
  public CircleAllListAtapter$AllViewHolder_ViewBinding(CircleAllListAtapter.AllViewHolder target,
      View source) {
    this.target = target;

    target.headportrait = Utils.findRequiredViewAsType(source, R.id.headportrait, "field 'headportrait'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", AppCompatTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", AppCompatTextView.class);
    // The layout must declare these ids as exactly these custom classes or their subclasses, or
    // the type check fails.
    target.idSourceTextview = Utils.findRequiredViewAsType(source, R.id.id_source_textview, "field 'idSourceTextview'", MyTextView_2.class);
    target.idExpandTextview = Utils.findRequiredViewAsType(source, R.id.id_expand_textview, "field 'idExpandTextview'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ExpandableTextView.class);
    target.nineTestlayout = Utils.findRequiredViewAsType(source, R.id.nineTestlayout, "field 'nineTestlayout'", NineGridTestLayoutNew.class);
    // Bound as JzvdStd so that setModel can call setUp and load its thumbImageView.
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JzvdStd.class);
    target.AtlasImg = Utils.findRequiredViewAsType(source, R.id.AtlasImg, "field 'AtlasImg'", AppCompatImageView.class);
    target.AtlasImgnum = Utils.findRequiredViewAsType(source, R.id.AtlasImgnum, "field 'AtlasImgnum'", AppCompatTextView.class);
    target.allAtlasFrame = Utils.findRequiredViewAsType(source, R.id.allAtlasFrame, "field 'allAtlasFrame'", FrameLayout.class);
    target.AtlasImgother = Utils.findRequiredViewAsType(source, R.id.AtlasImgother, "field 'AtlasImgother'", AppCompatImageView.class);
    target.abstracts = Utils.findRequiredViewAsType(source, R.id.abstracts, "field 'abstracts'", AppCompatTextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", AppCompatTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", AppCompatTextView.class);
    target.otherLinear = Utils.findRequiredViewAsType(source, R.id.other_linear, "field 'otherLinear'", LinearLayout.class);
    target.BrowseAndAddress = Utils.findRequiredViewAsType(source, R.id.BrowseAndAddress, "field 'BrowseAndAddress'", AppCompatTextView.class);
    target.Collection = Utils.findRequiredViewAsType(source, R.id.Collection, "field 'Collection'", AppCompatTextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", AppCompatTextView.class);
    target.Reply = Utils.findRequiredViewAsType(source, R.id.Reply, "field 'Reply'", AppCompatTextView.class);
    target.Fabulous = Utils.findRequiredViewAsType(source, R.id.Fabulous, "field 'Fabulous'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleAllListAtapter.AllViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating; the local copy still
    // lets the holder's fields be nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the row views be released even if the holder outlives them;
    // any later use of these fields sees null.
    target.headportrait = null;
    target.name = null;
    target.lv = null;
    target.time = null;
    target.follow = null;
    target.idSourceTextview = null;
    target.idExpandTextview = null;
    target.title = null;
    target.nineTestlayout = null;
    target.videoplayer = null;
    target.AtlasImg = null;
    target.AtlasImgnum = null;
    target.allAtlasFrame = null;
    target.AtlasImgother = null;
    target.abstracts = null;
    target.author = null;
    target.content = null;
    target.otherLinear = null;
    target.BrowseAndAddress = null;
    target.Collection = null;
    target.share = null;
    target.Reply = null;
    target.Fabulous = null;
  }
}
