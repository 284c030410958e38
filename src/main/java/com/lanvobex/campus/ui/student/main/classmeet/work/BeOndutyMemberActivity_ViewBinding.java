/*
 * Wires BeOndutyMemberActivity's department label and list by id, sends label clicks to
 * onViewClicked, and undoes all of this on unbind. The one-argument constructor searches the whole
 * window, starting from its decor view. The label view is kept in its own field so that unbind can
 * remove the click listener it installed.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class BeOndutyMemberActivity_ViewBinding implements Unbinder {
  private BeOndutyMemberActivity target;

  private View view2131297487;

  @UiThread
  public BeOndutyMemberActivity_ViewBinding(BeOndutyMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeOndutyMemberActivity_ViewBinding(final BeOndutyMemberActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click target, so the id must resolve to a view that
    // can be cast to AppCompatTextView.
    view = Utils.findRequiredView(source, R.id.tvDepartment, "field 'tvDepartment' and method 'onViewClicked'");
    target.tvDepartment = Utils.castView(view, R.id.tvDepartment, "field 'tvDepartment'", AppCompatTextView.class);
    view2131297487 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeOndutyMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepartment = null;
    target.recyclerView = null;

    // Clearing the listener stops the label from keeping the activity reachable through the
    // anonymous listener after unbind.
    view2131297487.setOnClickListener(null);
    view2131297487 = null;
  }
}
