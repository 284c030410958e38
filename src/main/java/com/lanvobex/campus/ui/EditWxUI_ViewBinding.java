/*
 * Connects EditWxUI's back icon, header, name, phone, username field and save button to its
 * fields, and sends clicks on the back icon and the save button to onViewClicked. The two
 * clickable views are also kept here, so unbind can remove their listeners after it nulls every
 * bound field; unbind throws if it is called a second time.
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

public class EditWxUI_ViewBinding implements Unbinder {
  private EditWxUI target;

  private View ivRetuenView;

  private View btnSaveView;

  @UiThread
  public EditWxUI_ViewBinding(EditWxUI target) {
    // Searches from the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditWxUI_ViewBinding(final EditWxUI target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the message names both the field and the click method bound to
    // it.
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
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.etWx = Utils.findRequiredViewAsType(source, R.id.et_wx, "field 'etWx'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // The debouncing listener drops a click that arrives before its posted main-thread re-enable
    // has run, so a quick double tap on save issues one request.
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
    EditWxUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_retturn = null;
    target.rlTopRe = null;
    target.tvTopTitle = null;
    target.tvName = null;
    target.tvTel = null;
    target.etWx = null;
    target.btnSave = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    ivRetuenView.setOnClickListener(null);
    ivRetuenView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
