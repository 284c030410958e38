/*
 * Binds views found under a source view to the fields of a MainFragment and sends clicks on eight
 * text views to that fragment's onViewClicked. The constructor looks up each view by id, fills the
 * matching field and, for the clickable views, keeps the view in a field of its own and attaches a
 * debouncing click listener. unbind reverses this by clearing every field and detaching every
 * listener. It must follow the constructor and may run only once, because a second call finds
 * target already null and throws.
 */
package com.lanvobex.campus.ui.student.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.lanvobex.campus.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind, and null afterwards, which is how a repeated unbind is
   * detected.
   */
  private MainFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners without looking the
   * views up again.
   */
  private View signinView;
  private View signoutView;
  private View reportView;
  private View libinView;
  private View comeinView;
  private View comeoutView;
  private View homeworkView;
  private View othersView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes this lookup fail with an error whose text
    // includes the quoted field description.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.rollpager = Utils.findRequiredViewAsType(source, R.id.rollpager, "field 'rollpager'", RollPagerView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    View view;
    // The view is found once and then cast, so the same object fills the field and gets the
    // listener, and the description names both uses.
    view = Utils.findRequiredView(source, R.id.tv_signin, "field 'tvSignin' and method 'onViewClicked'");
    target.tvSignin = Utils.castView(view, R.id.tv_signin, "field 'tvSignin'", TextView.class);
    signinView = view;
    // The debouncing listener ignores further clicks until the previous click has been handled, so
    // a fast double tap calls the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All eight listeners call this same method, so onViewClicked has to tell the views apart,
        // for example by the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signout, "field 'tvSignout' and method 'onViewClicked'");
    target.tvSignout = Utils.castView(view, R.id.tv_signout, "field 'tvSignout'", TextView.class);
    signoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onViewClicked'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_libin, "field 'tvLibin' and method 'onViewClicked'");
    target.tvLibin = Utils.castView(view, R.id.tv_libin, "field 'tvLibin'", TextView.class);
    libinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comein, "field 'tvComein' and method 'onViewClicked'");
    target.tvComein = Utils.castView(view, R.id.tv_comein, "field 'tvComein'", TextView.class);
    comeinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comeout, "field 'tvComeout' and method 'onViewClicked'");
    target.tvComeout = Utils.castView(view, R.id.tv_comeout, "field 'tvComeout'", TextView.class);
    comeoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_homework, "field 'tvHomework' and method 'onViewClicked'");
    target.tvHomework = Utils.castView(view, R.id.tv_homework, "field 'tvHomework'", TextView.class);
    homeworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_others, "field 'tvOthers' and method 'onViewClicked'");
    target.tvOthers = Utils.castView(view, R.id.tv_others, "field 'tvOthers'", TextView.class);
    othersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This list is only bound to a field and gets no listener, so no view reference is stored for
    // it.
    target.recyclerRoom = Utils.findRequiredViewAsType(source, R.id.recycler_room, "field 'recyclerRoom'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing, so a later
    // unbind call hits the check below.
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views after they are released.
    target.swipeRefresh = null;
    target.rollpager = null;
    target.ivBanner = null;
    target.tvSignin = null;
    target.tvSignout = null;
    target.tvReport = null;
    target.tvLibin = null;
    target.tvComein = null;
    target.tvComeout = null;
    target.tvHomework = null;
    target.tvOthers = null;
    target.recyclerRoom = null;

    // Each listener's anonymous class captures the fragment, so detaching it stops the views from
    // keeping the fragment reachable.
    signinView.setOnClickListener(null);
    signinView = null;
    signoutView.setOnClickListener(null);
    signoutView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    libinView.setOnClickListener(null);
    libinView = null;
    comeinView.setOnClickListener(null);
    comeinView = null;
    comeoutView.setOnClickListener(null);
    comeoutView = null;
    homeworkView.setOnClickListener(null);
    homeworkView = null;
    othersView.setOnClickListener(null);
    othersView = null;
  }
}
