/*
 * Connects a TopicDetailActivity to its views. The constructor finds each required view by id and
 * stores it in the activity's fields. It also gives the attention and tvParTic views click
 * listeners that forward to the activity's onViewClicked. unbind later clears those fields and
 * removes both listeners. The binding must be built after the activity's content view is set,
 * because every lookup is required and fails on a missing id.
 */
package com.lanvobex.campus.ui.student.dynamic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 动态话题详情
 */

public class TopicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws instead of silently doing nothing.
   */
  private TopicDetailActivity target;

  /**
   * Kept here because unbind clears the activity's field for attention, and tvParTic has no field
   * at all, yet both views still need their listeners removed.
   */
  private View attentionView;
  private View tvParTicView;

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    // Searches from the window's decor view, so any view in the activity's whole hierarchy can be
    // matched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", AppCompatTextView.class);
    target.tvParticipants = Utils.findRequiredViewAsType(source, R.id.tvParticipants, "field 'tvParticipants'", AppCompatTextView.class);
    target.tvDynamicNumber = Utils.findRequiredViewAsType(source, R.id.tvDynamicNumber, "field 'tvDynamicNumber'", AppCompatTextView.class);
    View view;
    // Fetched as a plain View first, so the same instance gets both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.attention, "field 'attention' and method 'onViewClicked'");
    target.attention = Utils.castView(view, R.id.attention, "field 'attention'", AppCompatTextView.class);
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click, so both clickable views end up in the same onViewClicked, which
    // has to tell them apart by id.
    view = Utils.findRequiredView(source, R.id.tvParTic, "method 'onViewClicked'");
    tvParTicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadImg = null;
    target.tvName = null;
    target.tvDescribe = null;
    target.tvParticipants = null;
    target.tvDynamicNumber = null;
    target.attention = null;

    // Removing the listeners drops the views' hold on the activity, which each anonymous listener
    // captures as a final local.
    attentionView.setOnClickListener(null);
    attentionView = null;
    tvParTicView.setOnClickListener(null);
    tvParTicView = null;
  }
}
