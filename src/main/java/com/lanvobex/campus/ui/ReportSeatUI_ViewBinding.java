/*
 * Binds ReportSeatUI's views. The back icon and submit button are found, cast into their fields
 * and given debouncing listeners that forward to onViewClicked. The header layout, title and two
 * text fields are looked up and cast directly. The two clickable views are kept so unbind can
 * remove their listeners; unbind then clears every bound field and throws IllegalStateException if
 * called again.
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

public class ReportSeatUI_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  private ReportSeatUI target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View view2131296849;

  private View view2131296463;

  @UiThread
  public ReportSeatUI_ViewBinding(ReportSeatUI target) {
    // Looks up views from the decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportSeatUI_ViewBinding(final ReportSeatUI target, View source) {
    this.target = target;

    View view;
    // The description names field iv_retturn while the id is iv_retuen; each spelling must match
    // the activity field and the layout id respectively.
    view = Utils.findRequiredView(source, R.id.iv_retuen, "field 'iv_retturn' and method 'onViewClicked'");
    target.iv_retturn = Utils.castView(view, R.id.iv_retuen, "field 'iv_retturn'", ImageView.class);
    view2131296849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views are only found and cast, so unbind merely nulls their fields.
    target.rlTopRe = Utils.findRequiredViewAsType(source, R.id.rl_top_re, "field 'rlTopRe'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296463 = view;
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
    ReportSeatUI target = this.target;
    // A second unbind throws here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_retturn = null;
    target.rlTopRe = null;
    target.tvTopTitle = null;
    target.etNumber = null;
    target.etContent = null;
    target.btnSubmit = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // activity.
    view2131296849.setOnClickListener(null);
    view2131296849 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
  }
}
