/*
 * Connects a WriteDynamicActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It also attaches debounced click listeners to the
 * location, topic and delete views, and these route into the activity's onViewClicked overloads.
 * The three clickable views are kept here as well, so unbind can detach their listeners after
 * clearing the activity's fields; unbind may run only once per binding.
 */
package com.lanvobex.campus.ui.student.dynamic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.student.dynamic.view.TEditText;

public class WriteDynamicActivity_ViewBinding implements Unbinder {
  private WriteDynamicActivity target;

  /**
   * Kept only so unbind can remove the location view's click listener; the next two fields do the
   * same for the topic and delete views.
   */
  private View view2131297529;

  private View view2131297604;

  private View view2131296553;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public WriteDynamicActivity_ViewBinding(WriteDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteDynamicActivity_ViewBinding(final WriteDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", TEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click listener; castView then checks that the found
    // view is an AppCompatTextView.
    view = Utils.findRequiredView(source, R.id.tvLocation, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tvLocation, "field 'tvLocation'", AppCompatTextView.class);
    view2131297529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The location and topic clicks pass the tapped view, so onViewClicked(View) can tell them
        // apart by id, while the delete click below calls the no-argument overload.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTopic, "field 'tvTopic' and method 'onViewClicked'");
    target.tvTopic = Utils.castView(view, R.id.tvTopic, "field 'tvTopic'", AppCompatTextView.class);
    view2131297604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JzvdStd.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", AppCompatImageView.class);
    view2131296553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.flVideo, "field 'flVideo'", FrameLayout.class);
    target.LocationAndTopicView = Utils.findRequiredViewAsType(source, R.id.LocationAndTopicView, "field 'LocationAndTopicView'", LinearLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", LinearLayout.class);
    target.tvChooseLocation = Utils.findRequiredViewAsType(source, R.id.tvChooseLocation, "field 'tvChooseLocation'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteDynamicActivity target = this.target;
    // A second unbind throws here rather than silently succeeding, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;
    target.recyclerView = null;
    target.tvLocation = null;
    target.tvTopic = null;
    target.videoplayer = null;
    target.delete = null;
    target.flVideo = null;
    target.LocationAndTopicView = null;
    target.flContent = null;
    target.tvChooseLocation = null;

    // Listeners are detached so the views stop holding the anonymous listeners, which capture the
    // activity.
    view2131297529.setOnClickListener(null);
    view2131297529 = null;
    view2131297604.setOnClickListener(null);
    view2131297604 = null;
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
  }
}
