/*
 * ButterKnife binding for SigninDetailStudentUI. On construction it finds each bound view in a
 * source view, casts it into the activity's field, and attaches debounced click listeners that all
 * forward to onViewClicked. It keeps the four clickable views in its own fields so that unbind can
 * detach their listeners and null every bound field. unbind may run only once per binding.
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

public class SigninDetailStudentUI_ViewBinding implements Unbinder {
  private SigninDetailStudentUI target;

  /**
   * These four fields hold the clickable views (teacher name, top bar, classmate row, sign button,
   * in that order) so unbind can clear their listeners.
   */
  private View view2131297726;

  private View view2131297196;

  private View view2131296940;

  private View view2131296462;

  /**
   * Binds against the activity's window decor view, so the layout must already be set; onCreate
   * calls ButterKnife.bind after setContentView.
   */
  @UiThread
  public SigninDetailStudentUI_ViewBinding(SigninDetailStudentUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SigninDetailStudentUI_ViewBinding(final SigninDetailStudentUI target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type, so a layout mismatch fails at bind time instead of leaving a null field.
    target.tvCurriculum = Utils.findRequiredViewAsType(source, R.id.tv_curriculum, "field 'tvCurriculum'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvLesson = Utils.findRequiredViewAsType(source, R.id.tv_lesson, "field 'tvLesson'", TextView.class);
    // Each clickable view is looked up once, cast into the activity field, kept for unbind, then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher' and method 'onViewClicked'");
    target.tvTeacher = Utils.castView(view, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    view2131297726 = view;
    // DebouncingOnClickListener filters clicks that follow each other in quick succession before
    // calling doClick, which forwards the tapped view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_icon1, "field 'ivIcon1'", ImageView.class);
    target.ivIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_icon2, "field 'ivIcon2'", ImageView.class);
    target.ivIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_icon3, "field 'ivIcon3'", ImageView.class);
    target.tvStudentSize = Utils.findRequiredViewAsType(source, R.id.tv_student_size, "field 'tvStudentSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_top_re, "field 'rlTopRe' and method 'onViewClicked'");
    target.rlTopRe = Utils.castView(view, R.id.rl_top_re, "field 'rlTopRe'", RelativeLayout.class);
    view2131297196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_kttx, "field 'llKttx' and method 'onViewClicked'");
    target.llKttx = Utils.castView(view, R.id.ll_kttx, "field 'llKttx'", LinearLayout.class);
    view2131296940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onViewClicked'");
    target.btnSign = Utils.castView(view, R.id.btn_sign, "field 'btnSign'", Button.class);
    view2131296462 = view;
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
    SigninDetailStudentUI target = this.target;
    // A second call throws because the first one cleared target. target is cleared before the
    // fields, so later calls take this throwing path.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurriculum = null;
    target.tvRoom = null;
    target.tvWeek = null;
    target.tvLesson = null;
    target.tvTeacher = null;
    target.ivIcon1 = null;
    target.ivIcon2 = null;
    target.ivIcon3 = null;
    target.tvStudentSize = null;
    target.rlTopRe = null;
    target.tvTopTitle = null;
    target.llKttx = null;
    target.btnSign = null;

    // Removing the listeners drops the anonymous classes' hold on the activity captured as target.
    view2131297726.setOnClickListener(null);
    view2131297726 = null;
    view2131297196.setOnClickListener(null);
    view2131297196 = null;
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
  }
}
