/*
 * Connects a MyLearningStateUI to its layout. The constructor finds each required view, casts it
 * where the field has a narrower type and stores it in the activity. It attaches debouncing
 * listeners to the return icon and the three statistics rows, and all of them forward to
 * onViewClicked. Each clickable view is also kept in its own field so that unbind can detach its
 * listener. unbind may run once; it nulls the target reference, every bound field and the listener
 * views.
 */
package com.lanvobex.campus.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class MyLearningStateUI_ViewBinding implements Unbinder {
  private MyLearningStateUI target;

  private View ivReturnView;

  private View rlKktjView;

  private View rlQjtjView;

  private View rlCdtjView;

  @UiThread
  public MyLearningStateUI_ViewBinding(MyLearningStateUI target) {
    // With no source view given, views are looked up under the decor view of the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLearningStateUI_ViewBinding(MyLearningStateUI target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method, so a missing id reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.iv_retuen, "field 'iv_retturn' and method 'onViewClicked'");
    target.iv_retturn = Utils.castView(view, R.id.iv_retuen, "field 'iv_retturn'", ImageView.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTopRe = Utils.findRequiredViewAsType(source, R.id.rl_top_re, "field 'rlTopRe'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    // Same pattern as the return icon: look up, cast, remember the view and attach the forwarding
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_kktj, "field 'rlKktj' and method 'onViewClicked'");
    target.rlKktj = Utils.castView(view, R.id.rl_kktj, "field 'rlKktj'", RelativeLayout.class);
    rlKktjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qjtj, "field 'rlQjtj' and method 'onViewClicked'");
    target.rlQjtj = Utils.castView(view, R.id.rl_qjtj, "field 'rlQjtj'", RelativeLayout.class);
    rlQjtjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cdtj, "field 'rlCdtj' and method 'onViewClicked'");
    target.rlCdtj = Utils.castView(view, R.id.rl_cdtj, "field 'rlCdtj'", RelativeLayout.class);
    rlCdtjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The marker fields are plain View, so no cast is needed.
    target.pointKktj = Utils.findRequiredView(source, R.id.view_kktj, "field 'pointKktj'");
    target.pointQjtj = Utils.findRequiredView(source, R.id.view_qjtj, "field 'pointQjtj'");
    target.pointCdtj = Utils.findRequiredView(source, R.id.view_cdtj, "field 'pointCdtj'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLearningStateUI target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_retturn = null;
    target.rlTopRe = null;
    target.tvTopTitle = null;
    target.rlKktj = null;
    target.rlQjtj = null;
    target.rlCdtj = null;
    target.pointKktj = null;
    target.pointQjtj = null;
    target.pointCdtj = null;

    // Listeners are removed before the view references are dropped, because each listener still
    // reaches the activity through its captured target.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    rlKktjView.setOnClickListener(null);
    rlKktjView = null;
    rlQjtjView.setOnClickListener(null);
    rlQjtjView = null;
    rlCdtjView.setOnClickListener(null);
    rlCdtjView = null;
  }
}
