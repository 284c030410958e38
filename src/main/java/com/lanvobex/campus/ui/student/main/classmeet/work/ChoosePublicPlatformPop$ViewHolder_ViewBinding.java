/*
 * Connects the popup's holder to its title text and its platform list. unbind nulls both once.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class ChoosePublicPlatformPop$ViewHolder_ViewBinding implements Unbinder {
  private ChoosePublicPlatformPop.ViewHolder target;

  @UiThread
  public ChoosePublicPlatformPop$ViewHolder_ViewBinding(ChoosePublicPlatformPop.ViewHolder target, View source) {
    this.target = target;

    // Both ids must exist in the popup layout, otherwise construction throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePublicPlatformPop.ViewHolder target = this.target;
    // A second unbind is rejected with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTitle = null;
  }
}
