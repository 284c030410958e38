/*
 * Butter Knife binding for DynamicDetailActivity: the constructor finds each required view in the
 * source view and writes it into the activity's fields, and unbind() undoes that. Five of the
 * views, follow, Collection, share, Reply and Fabulous, also get a debounced click listener that
 * forwards to the activity's single onViewClicked(View), so that method must tell the clicks apart
 * by the view it receives. Those five views are kept in private fields so unbind() can remove
 * their listeners after the activity's references are cleared.
 */
package com.lanvobex.campus.ui.student.dynamic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.common.chat.view.MyVideoPlayer;
import com.lanvobex.campus.ui.student.main.lifehome.activity.ExpandableTextView;
import com.lanvobex.campus.ui.student.main.lifehome.activity.WeiBoContentText;

import de.hdodenhof.circleimageview.CircleImageView;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  private DynamicDetailActivity target;

  /**
   * Held only so unbind() can detach the listener from this view; the activity's own field is
   * nulled separately.
   */
  private View followClickView;

  private View collectionClickView;

  private View shareClickView;

  private View replyClickView;

  private View fabulousClickView;

  /**
   * Uses the window's decor view as the search root, which requires the layout to be set already.
   */
  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once as a plain View to attach the listener, then cast
    // into the typed field.
    View view;
    // findRequiredViewAsType looks up the id and casts it in one step, throwing with the quoted
    // field description on a missing view or a wrong class.
    target.headportrait = Utils.findRequiredViewAsType(source, R.id.headportrait, "field 'headportrait'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", AppCompatTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
    // If the id is missing from the layout, the lookup throws with this description, which names
    // both the field and the click method that need it.
    view = Utils.findRequiredView(source, R.id.follow, "field 'follow' and method 'onViewClicked'");
    target.follow = Utils.castView(view, R.id.follow, "field 'follow'", AppCompatTextView.class);
    followClickView = view;
    // Debouncing drops a second click that arrives before the first has been handled, so rapid
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // WeiBoContentText and ExpandableTextView are custom views; the cast checks the class declared
    // in the layout, so a plain TextView at these ids would fail to bind.
    target.idSourceTextview = Utils.findRequiredViewAsType(source, R.id.id_source_textview, "field 'idSourceTextview'", WeiBoContentText.class);
    target.idExpandTextview = Utils.findRequiredViewAsType(source, R.id.id_expand_textview, "field 'idExpandTextview'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ExpandableTextView.class);
    target.BrowseAndAddress = Utils.findRequiredViewAsType(source, R.id.BrowseAndAddress, "field 'BrowseAndAddress'", AppCompatTextView.class);
    // Same pattern as follow; every listener captures the target parameter, which is why it is
    // declared final.
    view = Utils.findRequiredView(source, R.id.Collection, "field 'Collection' and method 'onViewClicked'");
    target.Collection = Utils.castView(view, R.id.Collection, "field 'Collection'", AppCompatTextView.class);
    collectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", AppCompatTextView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Reply, "field 'Reply' and method 'onViewClicked'");
    target.Reply = Utils.castView(view, R.id.Reply, "field 'Reply'", AppCompatTextView.class);
    replyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Fabulous, "field 'Fabulous' and method 'onViewClicked'");
    target.Fabulous = Utils.castView(view, R.id.Fabulous, "field 'Fabulous'", AppCompatTextView.class);
    fabulousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views have no listeners and are assigned straight into their typed fields.
    target.tabLayoutDs = Utils.findRequiredViewAsType(source, R.id.tab_layout_ds, "field 'tabLayoutDs'", TabLayout.class);
    target.ivHot = Utils.findRequiredViewAsType(source, R.id.ivHot, "field 'ivHot'", AppCompatImageView.class);
    target.flItemView = Utils.findRequiredViewAsType(source, R.id.flItemView, "field 'flItemView'", FrameLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", AppCompatTextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.flPicTrue = Utils.findRequiredViewAsType(source, R.id.flPicTrue, "field 'flPicTrue'", FrameLayout.class);
    // The layout must declare the app's own MyVideoPlayer at R.id.videoplayer for this cast to
    // succeed.
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", MyVideoPlayer.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.flVideo, "field 'flVideo'", FrameLayout.class);
    target.AtlasImg = Utils.findRequiredViewAsType(source, R.id.AtlasImg, "field 'AtlasImg'", AppCompatImageView.class);
    target.AtlasImgnum = Utils.findRequiredViewAsType(source, R.id.AtlasImgnum, "field 'AtlasImgnum'", AppCompatTextView.class);
    target.allAtlasFrame = Utils.findRequiredViewAsType(source, R.id.allAtlasFrame, "field 'allAtlasFrame'", FrameLayout.class);
    target.AtlasImgother = Utils.findRequiredViewAsType(source, R.id.AtlasImgother, "field 'AtlasImgother'", AppCompatImageView.class);
    target.abstracts = Utils.findRequiredViewAsType(source, R.id.abstracts, "field 'abstracts'", AppCompatTextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", AppCompatTextView.class);
    // The field name differs from the layout id: mcontents is bound to R.id.content.
    target.mcontents = Utils.findRequiredViewAsType(source, R.id.content, "field 'mcontents'", AppCompatTextView.class);
    target.otherLinear = Utils.findRequiredViewAsType(source, R.id.other_linear, "field 'otherLinear'", LinearLayout.class);
    target.tvForwardContent = Utils.findRequiredViewAsType(source, R.id.tvForwardContent, "field 'tvForwardContent'", AppCompatTextView.class);
    // Likewise havecontent is bound to R.id.haveconten.
    target.havecontent = Utils.findRequiredViewAsType(source, R.id.haveconten, "field 'havecontent'", LinearLayout.class);
    target.nocontent = Utils.findRequiredViewAsType(source, R.id.nocontent, "field 'nocontent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // Guards against a double unbind; target is nulled before the fields, so a repeat call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views once the binding is
    // released.
    target.headportrait = null;
    target.name = null;
    target.lv = null;
    target.time = null;
    target.follow = null;
    target.idSourceTextview = null;
    target.idExpandTextview = null;
    target.title = null;
    target.BrowseAndAddress = null;
    target.Collection = null;
    target.share = null;
    target.Reply = null;
    target.Fabulous = null;
    target.tabLayoutDs = null;
    target.ivHot = null;
    target.flItemView = null;
    target.tvAddress = null;
    target.flContent = null;
    target.recyclerView = null;
    target.flPicTrue = null;
    target.videoplayer = null;
    target.flVideo = null;
    target.AtlasImg = null;
    target.AtlasImgnum = null;
    target.allAtlasFrame = null;
    target.AtlasImgother = null;
    target.abstracts = null;
    target.author = null;
    target.mcontents = null;
    target.otherLinear = null;
    target.tvForwardContent = null;
    target.havecontent = null;
    target.nocontent = null;

    // Listeners are removed from the saved views, which are still reachable here even though the
    // activity's fields are null; each listener captures the activity, so leaving them attached
    // would keep it reachable from the views.
    followClickView.setOnClickListener(null);
    followClickView = null;
    collectionClickView.setOnClickListener(null);
    collectionClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    replyClickView.setOnClickListener(null);
    replyClickView = null;
    fabulousClickView.setOnClickListener(null);
    fabulousClickView = null;
  }
}
