/*
 * Binds MessageFragment's views and routes clicks on its four clickable views to onViewClicked,
 * then undoes all of it in unbind. The constructor assigns each annotated field from the inflated
 * source view, and each clickable view is also kept in a field of its own so unbind can detach its
 * listener later.
 */
package com.lanvobex.campus.ui.common.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View view2131297738;

  private View view2131296995;

  private View view2131296997;

  private View view2131296999;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.rlTopRe = Utils.findRequiredViewAsType(source, R.id.rl_top_re, "field 'rlTopRe'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_top_edit, "field 'tvTopEdit' and method 'onViewClicked'");
    target.tvTopEdit = Utils.castView(view, R.id.tv_top_edit, "field 'tvTopEdit'", TextView.class);
    view2131297738 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a fast double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerMessage = Utils.findRequiredViewAsType(source, R.id.recycler_message, "field 'recyclerMessage'", RecyclerView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.message_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.message_delete, "field 'tvDelete'", TextView.class);
    view2131296995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_readed, "field 'tvReaded' and method 'onViewClicked'");
    target.tvReaded = Utils.castView(view, R.id.message_readed, "field 'tvReaded'", TextView.class);
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_selectall, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.message_selectall, "field 'tvSelectAll'", TextView.class);
    view2131296999 = view;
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
    // unbind may run only once; a second call finds target null and throws.
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields and removing the listeners drops the references between the
    // fragment and its views in both directions.
    target.rlTopRe = null;
    target.tvTopTitle = null;
    target.tvTopEdit = null;
    target.recyclerMessage = null;
    target.rlBottom = null;
    target.tvDelete = null;
    target.tvReaded = null;
    target.tvSelectAll = null;

    view2131297738.setOnClickListener(null);
    view2131297738 = null;
    view2131296995.setOnClickListener(null);
    view2131296995 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
    view2131296999.setOnClickListener(null);
    view2131296999 = null;
  }
}
