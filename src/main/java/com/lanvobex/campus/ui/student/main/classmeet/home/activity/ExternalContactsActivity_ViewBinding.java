/*
 * Binds the contacts recycler view and its sticky header layout into ExternalContactsActivity, and
 * clears them on unbind. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. Each lookup throws if the id is missing or the type differs.
 */
package com.lanvobex.campus.ui.student.main.classmeet.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.lanvobex.campus.R;

public class ExternalContactsActivity_ViewBinding implements Unbinder {
  private ExternalContactsActivity target;

  @UiThread
  public ExternalContactsActivity_ViewBinding(ExternalContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExternalContactsActivity_ViewBinding(ExternalContactsActivity target, View source) {
    this.target = target;

    target.externalcontactsList = Utils.findRequiredViewAsType(source, R.id.externalcontacts_list, "field 'externalcontactsList'", RecyclerView.class);
    target.stickyLayout = Utils.findRequiredViewAsType(source, R.id.externalcontacts_sticky_layout, "field 'stickyLayout'", StickyHeaderLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExternalContactsActivity target = this.target;
    // Unbinding a second time throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.externalcontactsList = null;
    target.stickyLayout = null;
  }
}
