/*
 * Connects FeedBackUI's back icon, header, content field and submit button to its fields, and
 * sends clicks on the back icon and the submit button to onViewClicked. unbind nulls the five
 * bound fields, removes both listeners and throws on a second call.
 */
package com.lanvobex.campus.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class FeedBackUI_ViewBinding implements Unbinder {
  private FeedBackUI target;

  private View ivRetuenView;

  private View btnSubmitView;

  @UiThread
  public FeedBackUI_ViewBinding(FeedBackUI target) {
    // The decor view is the lookup root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackUI_ViewBinding(final FeedBackUI target, View source) {
    this.target = target;

    View view;
    // Throws with this text if the id is missing or, in castView, if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_retuen, "field 'iv_retturn' and method 'onViewClicked'");
    target.iv_retturn = Utils.castView(view, R.id.iv_retuen, "field 'iv_retturn'", ImageView.class);
    ivRetuenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTopRe = Utils.findRequiredViewAsType(source, R.id.rl_top_re, "field 'rlTopRe'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debounced listener drops a repeat tap that arrives before its main-thread re-enable
    // runs, which keeps one tap from posting the same feedback twice.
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
    FeedBackUI target = this.target;
    // A null target means unbind has already run; this guard makes a second call throw instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_retturn = null;
    target.rlTopRe = null;
    target.tvTopTitle = null;
    target.etContent = null;
    target.btnSubmit = null;

    // Removing the listeners releases the anonymous classes that still hold the activity.
    ivRetuenView.setOnClickListener(null);
    ivRetuenView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
