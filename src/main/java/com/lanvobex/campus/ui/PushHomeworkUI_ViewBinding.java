/*
 * Connects PushHomeworkUI to its layout for ButterKnife. The constructor finds each annotated view
 * by id, checks its type and stores it on the target. It also gives the seven clickable views a
 * debouncing listener that forwards to onViewClicked. Each clickable view is kept in its own field
 * so unbind can later detach its listener. unbind clears every view field on the target and every
 * listener, and a second call throws because target is already null.
 */
package com.lanvobex.campus.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class PushHomeworkUI_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private PushHomeworkUI target;

  /**
   * Kept only so unbind can remove the listener set on it. The six click-view fields below serve
   * the same purpose.
   */
  private View retuenClickView;
  private View lessonClickView;
  private View majorClickView;
  private View picClickView;
  private View submitClickView;
  private View submitSuccessClickView;
  private View submitFaildClickView;

  @UiThread
  public PushHomeworkUI_ViewBinding(PushHomeworkUI target) {
    // Searches from the window's decor view, so every bound id must exist in the activity's
    // current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushHomeworkUI_ViewBinding(final PushHomeworkUI target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method when the id is absent,
    // and castView then checks the type separately.
    view = Utils.findRequiredView(source, R.id.iv_retuen, "field 'iv_retturn' and method 'onViewClicked'");
    target.iv_retturn = Utils.castView(view, R.id.iv_retuen, "field 'iv_retturn'", ImageView.class);
    retuenClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not trigger
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.rlTopRe = Utils.findRequiredViewAsType(source, R.id.rl_top_re, "field 'rlTopRe'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choice_lesson, "field 'tvChoiceLesson' and method 'onViewClicked'");
    target.tvChoiceLesson = Utils.castView(view, R.id.tv_choice_lesson, "field 'tvChoiceLesson'", TextView.class);
    lessonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choice_major, "field 'tvChoiceMajor' and method 'onViewClicked'");
    target.tvChoiceMajor = Utils.castView(view, R.id.tv_choice_major, "field 'tvChoiceMajor'", TextView.class);
    majorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    picClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFailMessage = Utils.findRequiredViewAsType(source, R.id.tv_fail_message, "field 'tvFailMessage'", TextView.class);
    target.tvSuccessMajor = Utils.findRequiredViewAsType(source, R.id.tv_success_major, "field 'tvSuccessMajor'", TextView.class);
    // The submit button goes through the same onViewClicked switch, where the view's id chooses
    // the branch.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_success, "field 'btnSuccess' and method 'onViewClicked'");
    target.btnSuccess = Utils.castView(view, R.id.btn_submit_success, "field 'btnSuccess'", Button.class);
    submitSuccessClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPushhomework = Utils.findRequiredViewAsType(source, R.id.ll_push, "field 'llPushhomework'", LinearLayout.class);
    target.llSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
    target.llFaild = Utils.findRequiredViewAsType(source, R.id.ll_faild, "field 'llFaild'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_faild, "field 'btnFaild' and method 'onViewClicked'");
    target.btnFaild = Utils.castView(view, R.id.btn_submit_faild, "field 'btnFaild'", Button.class);
    submitFaildClickView = view;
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
    PushHomeworkUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the guard above.
    this.target = null;

    // Drops the activity's references to every bound view, and any later use of these fields on
    // the target sees null.
    target.iv_retturn = null;
    target.rlTopRe = null;
    target.tvTopTitle = null;
    target.tvChoiceLesson = null;
    target.tvChoiceMajor = null;
    target.etContent = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvFailMessage = null;
    target.tvSuccessMajor = null;
    target.btnSubmit = null;
    target.btnSuccess = null;
    target.llPushhomework = null;
    target.llSuccess = null;
    target.llFaild = null;
    target.btnFaild = null;

    // Each listener is detached before its stored view is released, so the views no longer call
    // back into the activity.
    retuenClickView.setOnClickListener(null);
    retuenClickView = null;
    lessonClickView.setOnClickListener(null);
    lessonClickView = null;
    majorClickView.setOnClickListener(null);
    majorClickView = null;
    picClickView.setOnClickListener(null);
    picClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    submitSuccessClickView.setOnClickListener(null);
    submitSuccessClickView = null;
    submitFaildClickView.setOnClickListener(null);
    submitFaildClickView = null;
  }
}
