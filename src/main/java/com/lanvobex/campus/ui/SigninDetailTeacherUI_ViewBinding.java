/*
 * Links SigninDetailTeacherUI's annotated fields to views found under a root view and sends clicks
 * on six of them to target.onViewClicked. The constructor looks up each id with ButterKnife's
 * required-view helpers, which throw when a view is missing or has the wrong type. Each clickable
 * view is also kept in a field of this class so that unbind can detach its listener and then drop
 * the reference.
 */
package com.lanvobex.campus.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class SigninDetailTeacherUI_ViewBinding implements Unbinder {
  private SigninDetailTeacherUI target;

  private View view2131296849;

  private View view2131297658;

  private View view2131296940;

  private View view2131297747;

  private View view2131296470;

  private View view2131296442;

  @UiThread
  public SigninDetailTeacherUI_ViewBinding(SigninDetailTeacherUI target) {
    // Uses the window's decor view as the search root, so the content view must be set first;
    // initView calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SigninDetailTeacherUI_ViewBinding(final SigninDetailTeacherUI target, View source) {
    this.target = target;

    View view;
    // Clickable views follow four steps: find, cast to the field type, keep in a field here, then
    // attach a debouncing listener that ignores repeat clicks until the next main-thread post, so
    // a double tap reaches onViewClicked once.
    view = Utils.findRequiredView(source, R.id.iv_retuen, "field 'iv_return' and method 'onViewClicked'");
    target.iv_return = Utils.castView(view, R.id.iv_retuen, "field 'iv_return'", ImageView.class);
    view2131296849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept in this class.
    target.rlTopRe = Utils.findRequiredViewAsType(source, R.id.rl_top_re, "field 'rlTopRe'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvCurriculum = Utils.findRequiredViewAsType(source, R.id.tv_curriculum, "field 'tvCurriculum'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvLesson = Utils.findRequiredViewAsType(source, R.id.tv_lesson, "field 'tvLesson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    view2131297658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_icon1, "field 'ivIcon1'", ImageView.class);
    target.ivIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_icon2, "field 'ivIcon2'", ImageView.class);
    target.ivIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_icon3, "field 'ivIcon3'", ImageView.class);
    target.tvStudentSize = Utils.findRequiredViewAsType(source, R.id.tv_student_size, "field 'tvStudentSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_kttx, "field 'llKttx' and method 'onViewClicked'");
    target.llKttx = Utils.castView(view, R.id.ll_kttx, "field 'llKttx'", LinearLayout.class);
    view2131296940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wdktx, "field 'tvWdktx' and method 'onViewClicked'");
    target.tvWdktx = Utils.castView(view, R.id.tv_wdktx, "field 'tvWdktx'", TextView.class);
    view2131297747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switchclass, "field 'btn_switchclass' and method 'onViewClicked'");
    target.btn_switchclass = Utils.castView(view, R.id.btn_switchclass, "field 'btn_switchclass'", Button.class);
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ban_sign, "field 'btn_ban_sign' and method 'onViewClicked'");
    target.btn_ban_sign = Utils.castView(view, R.id.btn_ban_sign, "field 'btn_ban_sign'", Button.class);
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SigninDetailTeacherUI target = this.target;
    // A second unbind throws, because target is cleared on the first call before any field is
    // reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields and removing the listeners drops the links between the views
    // and the activity in both directions.
    target.iv_return = null;
    target.rlTopRe = null;
    target.tvTopTitle = null;
    target.tvCurriculum = null;
    target.tvRoom = null;
    target.tvWeek = null;
    target.tvLesson = null;
    target.tvEdit = null;
    target.ivIcon1 = null;
    target.ivIcon2 = null;
    target.ivIcon3 = null;
    target.tvStudentSize = null;
    target.llKttx = null;
    target.tvWdktx = null;
    target.btn_switchclass = null;
    target.btn_ban_sign = null;

    view2131296849.setOnClickListener(null);
    view2131296849 = null;
    view2131297658.setOnClickListener(null);
    view2131297658 = null;
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
    view2131297747.setOnClickListener(null);
    view2131297747 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
