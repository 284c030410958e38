/*
 * Connects an AccountBookFragment to its inflated layout. It assigns the six view fields by id and
 * routes clicks on the put-forward view to the fragment's OnClick through a debouncing listener.
 * unbind undoes both, and it may run only once.
 */
package com.lanvobex.campus.ui.student.main.anassociation.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvobex.campus.R;

public class AccountBookFragment_ViewBinding implements Unbinder {
  private AccountBookFragment target;

  /**
   * Keeps the clicked view itself so that unbind can remove its listener after target's fields are
   * cleared.
   */
  private View putforwardView;

  @UiThread
  public AccountBookFragment_ViewBinding(final AccountBookFragment target, View source) {
    this.target = target;

    View view;
    target.totalfunds = Utils.findRequiredViewAsType(source, R.id.totalfunds, "field 'totalfunds'", AppCompatTextView.class);
    // One lookup serves both the field and the click method, which is why the failure description
    // names both.
    view = Utils.findRequiredView(source, R.id.putforward, "field 'putforward' and method 'OnClick'");
    target.putforward = Utils.castView(view, R.id.putforward, "field 'putforward'", AppCompatTextView.class);
    putforwardView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call OnClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.Surplusamount = Utils.findRequiredViewAsType(source, R.id.Surplusamount, "field 'Surplusamount'", AppCompatTextView.class);
    target.book_rela = Utils.findRequiredViewAsType(source, R.id.book_rela, "field 'book_rela'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalfunds = null;
    target.putforward = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.Surplusamount = null;
    target.book_rela = null;

    // Removing the listener lets the view stop holding the anonymous listener, which captured the
    // fragment.
    putforwardView.setOnClickListener(null);
    putforwardView = null;
  }
}
