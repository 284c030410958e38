/*
 * Fills a MeetViewHolder's view fields from the row view by id, one required lookup per field.
 * unbind clears them and marks the binding as used up.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class InsideNoticeListAdapter$MeetViewHolder_ViewBinding implements Unbinder {
  private InsideNoticeListAdapter.MeetViewHolder target;

  @UiThread
  public InsideNoticeListAdapter$MeetViewHolder_ViewBinding(InsideNoticeListAdapter.MeetViewHolder target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", AppCompatTextView.class);
    target.tvSendName = Utils.findRequiredViewAsType(source, R.id.tvSendName, "field 'tvSendName'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvMeetTime = Utils.findRequiredViewAsType(source, R.id.tvMeetTime, "field 'tvMeetTime'", AppCompatTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", AppCompatTextView.class);
    target.tvPushString = Utils.findRequiredViewAsType(source, R.id.tvPushString, "field 'tvPushString'", AppCompatTextView.class);
    // The receiver block is a LinearLayout, which lets setModel hide or show it as a whole.
    target.itemViewPushName = Utils.findRequiredViewAsType(source, R.id.itemViewPushName, "field 'itemViewPushName'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsideNoticeListAdapter.MeetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvTime = null;
    target.tvSendName = null;
    target.tvTitle = null;
    target.tvMeetTime = null;
    target.tvAddress = null;
    target.tvContent = null;
    target.tvPushString = null;
    target.itemViewPushName = null;
  }
}
