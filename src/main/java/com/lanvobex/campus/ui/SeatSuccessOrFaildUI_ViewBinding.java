/*
 * Generated ButterKnife binding for SeatSuccessOrFaildUI. The constructor finds each of the 16
 * annotated views under a root view and assigns it to the activity's field. Four clickable views
 * get DebouncingOnClickListeners that call onViewClicked or onClick on the activity. unbind nulls
 * every field and detaches those listeners, and it may be called only once.
 */
package com.lanvobex.campus.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.student.main.ScratchView;

public class SeatSuccessOrFaildUI_ViewBinding implements Unbinder {
  private SeatSuccessOrFaildUI target;

  /**
   * These four fields hold the views that have listeners, so unbind can still reach them after the
   * activity's fields are set to null.
   */
  private View ivRetuenView;

  private View btnSuccessView;

  private View btnFaildView;

  private View receivebtnView;

  @UiThread
  public SeatSuccessOrFaildUI_ViewBinding(SeatSuccessOrFaildUI target) {
    // Searches the window's decor view, so the activity must already have called setContentView,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeatSuccessOrFaildUI_ViewBinding(final SeatSuccessOrFaildUI target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click listener, so the error message names
    // both.
    view = Utils.findRequiredView(source, R.id.iv_retuen, "field 'iv_retturn' and method 'onViewClicked'");
    target.iv_retturn = Utils.castView(view, R.id.iv_retuen, "field 'iv_retturn'", ImageView.class);
    ivRetuenView = view;
    // DebouncingOnClickListener ignores a second click that comes in right after the first, so a
    // double tap doesn't start the main screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTopRe = Utils.findRequiredViewAsType(source, R.id.rl_top_re, "field 'rlTopRe'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvSeatnumber = Utils.findRequiredViewAsType(source, R.id.tv_seatnumber, "field 'tvSeatnumber'", TextView.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_success, "field 'btnSuccess' and method 'onViewClicked'");
    target.btnSuccess = Utils.castView(view, R.id.btn_submit_success, "field 'btnSuccess'", Button.class);
    btnSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
    target.tvFailMessage = Utils.findRequiredViewAsType(source, R.id.tv_fail_message, "field 'tvFailMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_faild, "field 'btnFaild' and method 'onViewClicked'");
    target.btnFaild = Utils.castView(view, R.id.btn_submit_faild, "field 'btnFaild'", Button.class);
    btnFaildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFaild = Utils.findRequiredViewAsType(source, R.id.ll_faild, "field 'llFaild'", LinearLayout.class);
    target.advertisementrecy = Utils.findRequiredViewAsType(source, R.id.advertisementrecy, "field 'advertisementrecy'", RecyclerView.class);
    target.scratchView = Utils.findRequiredViewAsType(source, R.id.scratch_view, "field 'scratchView'", ScratchView.class);
    target.receivetxt = Utils.findRequiredViewAsType(source, R.id.receivetxt, "field 'receivetxt'", TextView.class);
    // This is the only button wired to onClick instead of onViewClicked, and it starts the reward
    // claim request.
    view = Utils.findRequiredView(source, R.id.receivebtn, "field 'receivebtn' and method 'onClick'");
    target.receivebtn = Utils.castView(view, R.id.receivebtn, "field 'receivebtn'", AppCompatButton.class);
    receivebtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.receiveinstruction = Utils.findRequiredViewAsType(source, R.id.receiveinstruction, "field 'receiveinstruction'", AppCompatTextView.class);
    target.receivelinear = Utils.findRequiredViewAsType(source, R.id.receivelinear, "field 'receivelinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeatSuccessOrFaildUI target = this.target;
    // target is nulled right after this check, so calling unbind twice throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_retturn = null;
    target.rlTopRe = null;
    target.tvTopTitle = null;
    target.tvSeatnumber = null;
    target.tvSuccess = null;
    target.btnSuccess = null;
    target.llSuccess = null;
    target.tvFailMessage = null;
    target.btnFaild = null;
    target.llFaild = null;
    target.advertisementrecy = null;
    target.scratchView = null;
    target.receivetxt = null;
    target.receivebtn = null;
    target.receiveinstruction = null;
    target.receivelinear = null;

    // Each anonymous listener holds the final target. Removing the listeners keeps the views from
    // holding on to the activity after unbind.
    ivRetuenView.setOnClickListener(null);
    ivRetuenView = null;
    btnSuccessView.setOnClickListener(null);
    btnSuccessView = null;
    btnFaildView.setOnClickListener(null);
    btnFaildView = null;
    receivebtnView.setOnClickListener(null);
    receivebtnView = null;
  }
}
