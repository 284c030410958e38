/*
 * Connects StudyTimeUI's annotated fields and click handler to views, and undoes that link. The
 * constructor looks up each id under a source view, casts it, stores it in the target's field, and
 * routes back-button clicks to onViewClicked. unbind clears those fields and removes the click
 * listener.
 */
package com.lanvobex.campus.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class StudyTimeUI_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private StudyTimeUI target;

  /**
   * Kept so that unbind can still remove the click listener after the target's field is cleared.
   */
  private View retuenView;

  @UiThread
  public StudyTimeUI_ViewBinding(StudyTimeUI target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyTimeUI_ViewBinding(final StudyTimeUI target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with a message containing the given description, if iv_retuen is
    // not in the layout.
    view = Utils.findRequiredView(source, R.id.iv_retuen, "field 'iv_return' and method 'onViewClicked'");
    target.iv_return = Utils.castView(view, R.id.iv_retuen, "field 'iv_return'", ImageView.class);
    retuenView = view;
    // DebouncingOnClickListener ignores taps that arrive too soon after an accepted one before it
    // calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each remaining view is looked up and cast in one step; a missing id or a wrong type fails
    // with the quoted field name.
    target.rlTopRe = Utils.findRequiredViewAsType(source, R.id.rl_top_re, "field 'rlTopRe'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTimeTotal = Utils.findRequiredViewAsType(source, R.id.tv_time_total, "field 'tvTimeTotal'", TextView.class);
    target.tvTimeCurrent1 = Utils.findRequiredViewAsType(source, R.id.tv_time_current1, "field 'tvTimeCurrent1'", TextView.class);
    target.tvTimeCurrent2 = Utils.findRequiredViewAsType(source, R.id.tv_time_current2, "field 'tvTimeCurrent2'", TextView.class);
    target.tvTimeMonth = Utils.findRequiredViewAsType(source, R.id.tv_time_month, "field 'tvTimeMonth'", TextView.class);
    target.tvTimeYear = Utils.findRequiredViewAsType(source, R.id.tv_time_year, "field 'tvTimeYear'", TextView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyTimeUI target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_return = null;
    target.rlTopRe = null;
    target.tvTopTitle = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvTimeTotal = null;
    target.tvTimeCurrent1 = null;
    target.tvTimeCurrent2 = null;
    target.tvTimeMonth = null;
    target.tvTimeYear = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rg = null;
    target.llRoot = null;

    // Removes the listener that captured target, so the view no longer refers to the activity
    // through it.
    retuenView.setOnClickListener(null);
    retuenView = null;
  }
}
