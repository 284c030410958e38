/*
 * Connects a NewMessageFragment.ViewHolder to the six views of one message row and later detaches
 * them. The constructor looks up each view by id under source and casts it to the field's type,
 * failing at once if the view is missing or has another class. unbind nulls the same six fields,
 * and because it clears target first, a second unbind call throws.
 */
package com.lanvobex.campus.ui.common.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class NewMessageFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets this to null, which marks the bindings as
   * cleared.
   */
  private NewMessageFragment.ViewHolder target;

  @UiThread
  public NewMessageFragment$ViewHolder_ViewBinding(NewMessageFragment.ViewHolder target,
      View source) {
    this.target = target;

    // Each description string names the field in the error raised when the id is absent or the
    // view has the wrong class.
    target.ischeckimg = Utils.findRequiredViewAsType(source, R.id.ischeckimg, "field 'ischeckimg'", AppCompatImageView.class);
    target.redTx = Utils.findRequiredViewAsType(source, R.id.red_tx, "field 'redTx'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.titleReal = Utils.findRequiredViewAsType(source, R.id.title_real, "field 'titleReal'", RelativeLayout.class);
    target.createdDate = Utils.findRequiredViewAsType(source, R.id.createdDate, "field 'createdDate'", AppCompatTextView.class);
    target.message_rela = Utils.findRequiredViewAsType(source, R.id.message_rela, "field 'message_rela'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMessageFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ischeckimg = null;
    target.redTx = null;
    target.title = null;
    target.titleReal = null;
    target.createdDate = null;
    target.message_rela = null;
  }
}
