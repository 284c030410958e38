/*
 * Connects the views of a DeviceSingUi screen to that screen's fields and sends clicks on three of
 * those views to its onViewClicked. The constructor finds each view by id under a root view, casts
 * it to the field's type, and gives each of the three clickable views a debouncing click listener,
 * keeping its own reference to each. unbind undoes this: it nulls every bound field, removes the
 * three listeners, and may run only once for each binding.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.student.main.ScratchView;

public class DeviceSingUi_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null here means the binding has already been cleared.
   */
  private DeviceSingUi target;

  /**
   * This field and the next two keep the clickable views, so unbind can remove their listeners
   * after the target's own fields have been nulled.
   */
  private View btnSubmitSuccessView;

  private View receivebtnView;

  private View tvStartCheckBluetoothView;

  @UiThread
  public DeviceSingUi_ViewBinding(DeviceSingUi target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSingUi_ViewBinding(final DeviceSingUi target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent or the view has another type;
    // the quoted text names the field in that error.
    target.tv_jiance = Utils.findRequiredViewAsType(source, R.id.tv_jiance, "field 'tv_jiance'", TextView.class);
    target.image_jiance = Utils.findRequiredViewAsType(source, R.id.image_jiance, "field 'image_jiance'", ImageView.class);
    target.scratchView = Utils.findRequiredViewAsType(source, R.id.scratch_view, "field 'scratchView'", ScratchView.class);
    target.advertisementrecy = Utils.findRequiredViewAsType(source, R.id.advertisementrecy, "field 'advertisementrecy'", RecyclerView.class);
    // A clickable view is first found as a plain View, so the same object can be cast for the
    // field and can also hold the listener.
    view = Utils.findRequiredView(source, R.id.btn_submit_success, "field 'btn_submit_success' and method 'onViewClicked'");
    target.btn_submit_success = Utils.castView(view, R.id.btn_submit_success, "field 'btn_submit_success'", Button.class);
    btnSubmitSuccessView = view;
    // The debouncing listener drops any click, on any bound view, that arrives before a runnable
    // it posted to the main thread has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.receivelinear = Utils.findRequiredViewAsType(source, R.id.receivelinear, "field 'receivelinear'", LinearLayout.class);
    target.receiveinstruction = Utils.findRequiredViewAsType(source, R.id.receiveinstruction, "field 'receiveinstruction'", AppCompatTextView.class);
    target.receivetxt = Utils.findRequiredViewAsType(source, R.id.receivetxt, "field 'receivetxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.receivebtn, "field 'receivebtn' and method 'onViewClicked'");
    target.receivebtn = Utils.castView(view, R.id.receivebtn, "field 'receivebtn'", AppCompatButton.class);
    receivebtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartCheckBluetooth, "field 'tvStartCheckBluetooth' and method 'onViewClicked'");
    target.tvStartCheckBluetooth = Utils.castView(view, R.id.tvStartCheckBluetooth, "field 'tvStartCheckBluetooth'", AppCompatTextView.class);
    tvStartCheckBluetoothView = view;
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
    DeviceSingUi target = this.target;
    // A second call to unbind reaches this guard and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_jiance = null;
    target.image_jiance = null;
    target.scratchView = null;
    target.advertisementrecy = null;
    target.btn_submit_success = null;
    target.receivelinear = null;
    target.receiveinstruction = null;
    target.receivetxt = null;
    target.receivebtn = null;
    target.tvStartCheckBluetooth = null;

    // Removing the listeners releases the anonymous classes that still hold the target.
    btnSubmitSuccessView.setOnClickListener(null);
    btnSubmitSuccessView = null;
    receivebtnView.setOnClickListener(null);
    receivebtnView = null;
    tvStartCheckBluetoothView.setOnClickListener(null);
    tvStartCheckBluetoothView = null;
  }
}
