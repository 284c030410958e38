/*
 * Connects TeacherFragment's view fields to its layout and routes clicks on six text views to
 * onViewClicked through debouncing listeners. Each clickable view is also kept in its own field so
 * that unbind can remove its listener. unbind nulls the fragment's fields and detaches every
 * listener, and a second call throws because target is cleared first.
 */
package com.lanvobex.campus.ui.teacher.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.lanvobex.campus.R;

/**
 * @Desc 老师首页
 */
public class TeacherFragment_ViewBinding implements Unbinder {
  private TeacherFragment target;

  /**
   * These six views are the ones whose click listeners unbind must remove.
   */
  private View qdqkClickView;
  private View bzzyClickView;
  private View cdmdClickView;
  private View kkmdClickView;
  private View qjmdClickView;
  private View teacherLeaveClickView;

  @UiThread
  public TeacherFragment_ViewBinding(final TeacherFragment target, View source) {
    this.target = target;

    target.rollpager = Utils.findRequiredViewAsType(source, R.id.rollpager, "field 'rollpager'", RollPagerView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    View view;
    // Clickable views use findRequiredView and then castView, because the untyped View takes the
    // listener and the typed one fills the field.
    view = Utils.findRequiredView(source, R.id.tv_qdqk, "field 'tvQdqk' and method 'onViewClicked'");
    target.tvQdqk = Utils.castView(view, R.id.tv_qdqk, "field 'tvQdqk'", TextView.class);
    qdqkClickView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding; this button leads
    // to getCourseList with status "0".
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bzzy, "field 'tvBzzy' and method 'onViewClicked'");
    target.tvBzzy = Utils.castView(view, R.id.tv_bzzy, "field 'tvBzzy'", TextView.class);
    bzzyClickView = view;
    // Forwards to onViewClicked, which opens ManagementMainActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cdmd, "field 'tvCdmd' and method 'onViewClicked'");
    target.tvCdmd = Utils.castView(view, R.id.tv_cdmd, "field 'tvCdmd'", TextView.class);
    cdmdClickView = view;
    // Forwards to onViewClicked, which sends the teacher course list request with FROM set to 1.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kkmd, "field 'tvKkmd' and method 'onViewClicked'");
    target.tvKkmd = Utils.castView(view, R.id.tv_kkmd, "field 'tvKkmd'", TextView.class);
    kkmdClickView = view;
    // Same request as the previous button, with FROM set to 0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qjmd, "field 'tvQjmd' and method 'onViewClicked'");
    target.tvQjmd = Utils.castView(view, R.id.tv_qjmd, "field 'tvQjmd'", TextView.class);
    qjmdClickView = view;
    // Same request again, with FROM set to 2.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout takes no click listener, so only its field is filled.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_teacher_leave, "field 'tv_teacher_leave' and method 'onViewClicked'");
    target.tv_teacher_leave = Utils.castView(view, R.id.tv_teacher_leave, "field 'tv_teacher_leave'", TextView.class);
    teacherLeaveClickView = view;
    // Leads to getCourseList with status "1".
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view references once its view is gone.
    target.rollpager = null;
    target.ivBanner = null;
    target.tvQdqk = null;
    target.tvBzzy = null;
    target.tvCdmd = null;
    target.tvKkmd = null;
    target.tvQjmd = null;
    target.swipeRefresh = null;
    target.tv_teacher_leave = null;

    // Removing each listener breaks the link from the view back to the target fragment.
    qdqkClickView.setOnClickListener(null);
    qdqkClickView = null;
    bzzyClickView.setOnClickListener(null);
    bzzyClickView = null;
    cdmdClickView.setOnClickListener(null);
    cdmdClickView = null;
    kkmdClickView.setOnClickListener(null);
    kkmdClickView = null;
    qjmdClickView.setOnClickListener(null);
    qjmdClickView = null;
    teacherLeaveClickView.setOnClickListener(null);
    teacherLeaveClickView = null;
  }
}
