/*
 * Wires NewMessageFragment to its layout. Nine view fields are looked up by id under source and
 * cast to their declared types. Three of them, select all, delete and edit, also get click
 * listeners that forward to the fragment's single onClick, which switches on the view id. The
 * three clickable views are kept in fields so unbind can remove their listeners after clearing the
 * fragment's fields; a second unbind throws because target is nulled first.
 */
package com.lanvobex.campus.ui.common.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvobex.campus.R;

public class NewMessageFragment_ViewBinding implements Unbinder {
  private NewMessageFragment target;

  /**
   * Kept only so unbind can detach the click listener set in the constructor.
   */
  private View messageSelectallView;
  private View messageDeleteView;
  private View setEditView;

  @UiThread
  public NewMessageFragment_ViewBinding(final NewMessageFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.newMessageToolBar = Utils.findRequiredViewAsType(source, R.id.newMessageToolBar, "field 'newMessageToolBar'", Toolbar.class);
    // Clickable views use findRequiredView and then castView, because the untyped View is needed
    // for the listener as well as for the typed field.
    view = Utils.findRequiredView(source, R.id.message_selectall, "field 'messageSelectall' and method 'onClick'");
    target.messageSelectall = Utils.castView(view, R.id.message_selectall, "field 'messageSelectall'", TextView.class);
    messageSelectallView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run a reset
    // posted by the first click, so a double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.messageReaded = Utils.findRequiredViewAsType(source, R.id.message_readed, "field 'messageReaded'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_delete, "field 'messageDelete' and method 'onClick'");
    target.messageDelete = Utils.castView(view, R.id.message_delete, "field 'messageDelete'", TextView.class);
    messageDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.set_edit, "field 'setEdit' and method 'onClick'");
    target.setEdit = Utils.castView(view, R.id.set_edit, "field 'setEdit'", TextView.class);
    setEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.newMessageToolBar = null;
    target.messageSelectall = null;
    target.messageReaded = null;
    target.messageDelete = null;
    target.rlBottom = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.setEdit = null;

    // Listeners are detached so the views no longer hold the fragment through these anonymous
    // listeners.
    messageSelectallView.setOnClickListener(null);
    messageSelectallView = null;
    messageDeleteView.setOnClickListener(null);
    messageDeleteView = null;
    setEditView.setOnClickListener(null);
    setEditView = null;
  }
}
