/*
 * Finds the type-choice text view and the content field in a view tree, stores them in the
 * activity's fields, and routes clicks on the text view to the activity's onViewClicked(), which
 * takes no argument. unbind clears both fields and the listener once; a second call throws
 * IllegalStateException.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class SendNaxinNoticeActivity_ViewBinding implements Unbinder {
  private SendNaxinNoticeActivity target;

  private View tvChooseTypeView;

  @UiThread
  public SendNaxinNoticeActivity_ViewBinding(SendNaxinNoticeActivity target) {
    // The decor view is the search root, so both ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendNaxinNoticeActivity_ViewBinding(SendNaxinNoticeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvChooseType, "field 'tvChooseType' and method 'onViewClicked'");
    target.tvChooseType = Utils.castView(view, R.id.tvChooseType, "field 'tvChooseType'", AppCompatTextView.class);
    // Kept so unbind can detach the listener after the activity field is nulled.
    tvChooseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendNaxinNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChooseType = null;
    target.editContent = null;

    // The listener captures target, so clearing it stops the view from keeping the activity
    // reachable.
    tvChooseTypeView.setOnClickListener(null);
    tvChooseTypeView = null;
  }
}
