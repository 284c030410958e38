/*
 * Binds the views of the pay-password popup (close icon, message, amount and error labels, and the
 * grid password input) from a source view into a PwdViewHolder's fields, and unbind() releases
 * them again. Each lookup is required, so a layout missing one of these ids, or holding a
 * different view type under it, fails while binding rather than leaving a null field.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.lanvobex.campus.R;

public class DetailsOfOrangesActivity$PwdViewHolder_ViewBinding implements Unbinder {
  private DetailsOfOrangesActivity.PwdViewHolder target;

  @UiThread
  public DetailsOfOrangesActivity$PwdViewHolder_ViewBinding(DetailsOfOrangesActivity.PwdViewHolder target,
      View source) {
    this.target = target;

    // Each id is looked up inside the given source view, not the whole window, so the source must
    // be the popup's content view.
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", AppCompatImageView.class);
    target.tvPayMsg = Utils.findRequiredViewAsType(source, R.id.tvPayMsg, "field 'tvPayMsg'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
    target.tvPayErrMsg = Utils.findRequiredViewAsType(source, R.id.tvPayErrMsg, "field 'tvPayErrMsg'", TextView.class);
    target.codeandPassword = Utils.findRequiredViewAsType(source, R.id.codeandPassword, "field 'codeandPassword'", GridPasswordView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsOfOrangesActivity.PwdViewHolder target = this.target;
    // The first unbind() nulls target, so a second call always throws here; unbind exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.tvPayMsg = null;
    target.tvPayMoney = null;
    target.tvPayErrMsg = null;
    target.codeandPassword = null;
  }
}
