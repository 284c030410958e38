/*
 * Binds the four text views of a NaxinNoticeActivity.ViewHolder from one list-row view and
 * releases them on unbind. The constructor finds each view by resource id in the given source
 * view. Each lookup throws if the id is missing or the view has another type, and the field name
 * in the message says which one failed.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class NaxinNoticeActivity$ViewHolder_ViewBinding implements Unbinder {
  private NaxinNoticeActivity.ViewHolder target;

  @UiThread
  public NaxinNoticeActivity$ViewHolder_ViewBinding(NaxinNoticeActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.tvReceiveType = Utils.findRequiredViewAsType(source, R.id.tvReceiveType, "field 'tvReceiveType'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", AppCompatTextView.class);
    target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tvNoticeContent, "field 'tvNoticeContent'", AppCompatTextView.class);
    target.tvSendName = Utils.findRequiredViewAsType(source, R.id.tvSendName, "field 'tvSendName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NaxinNoticeActivity.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call fails here instead of silently
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReceiveType = null;
    target.tvTime = null;
    target.tvNoticeContent = null;
    target.tvSendName = null;
  }
}
