/*
 * Fills a NoticeViewHolder's view fields from the row view by id, including the picture grid.
 * unbind clears them and may only run once.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class InsideNoticeListAdapter$NoticeViewHolder_ViewBinding implements Unbinder {
  private InsideNoticeListAdapter.NoticeViewHolder target;

  @UiThread
  public InsideNoticeListAdapter$NoticeViewHolder_ViewBinding(InsideNoticeListAdapter.NoticeViewHolder target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", AppCompatTextView.class);
    target.tvSendName = Utils.findRequiredViewAsType(source, R.id.tvSendName, "field 'tvSendName'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", AppCompatTextView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
    target.tvPushString = Utils.findRequiredViewAsType(source, R.id.tvPushString, "field 'tvPushString'", AppCompatTextView.class);
    target.itemViewPushName = Utils.findRequiredViewAsType(source, R.id.itemViewPushName, "field 'itemViewPushName'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsideNoticeListAdapter.NoticeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvTime = null;
    target.tvSendName = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.rvPic = null;
    target.tvPushString = null;
    target.itemViewPushName = null;
  }
}
