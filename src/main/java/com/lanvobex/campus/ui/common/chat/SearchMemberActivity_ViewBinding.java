/*
 * Wires SearchMemberActivity's search box, cancel text, results list and no-member view into its
 * fields, and sends cancel clicks to onViewClicked. unbind reverses all of this. The one-argument
 * constructor searches the window's decor view, so it needs the content view to be set first;
 * onCreate calls setContentView before ButterKnife.bind.
 */
package com.lanvobex.campus.ui.common.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;
import com.lanvobex.campus.view.ClearEditText;

public class SearchMemberActivity_ViewBinding implements Unbinder {
  private SearchMemberActivity target;

  /**
   * The cancel view is kept separately, so unbind can remove its click listener after the
   * activity's field has been nulled.
   */
  private View tvCancleView;

  @UiThread
  public SearchMemberActivity_ViewBinding(SearchMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMemberActivity_ViewBinding(final SearchMemberActivity target, View source) {
    this.target = target;

    View view;
    target.editSearchMember = Utils.findRequiredViewAsType(source, R.id.editSearchMember, "field 'editSearchMember'", ClearEditText.class);
    // The cancel view is looked up once and used both as the field and as the click source. The
    // description names both uses, so the error for a missing view mentions both.
    view = Utils.findRequiredView(source, R.id.tvCancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tvCancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after another one, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llNoMember = Utils.findRequiredViewAsType(source, R.id.llNoMember, "field 'llNoMember'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMemberActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearchMember = null;
    target.tvCancle = null;
    target.recyclerView = null;
    target.llNoMember = null;

    // The listener is removed so the view no longer refers to the activity through it.
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
  }
}
