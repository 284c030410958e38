/*
 * Binds the sign-up form's text, edit, image and list views into NaxinSignUpActivity. It also
 * wires three of them, the sex, political status and photo views, to the activity's onViewClicked.
 * Each clickable view is fetched once with findRequiredView, cast to its field type, and kept in a
 * private field so unbind can detach its listener later. unbind nulls every bound field and then
 * removes the three listeners; it throws if called a second time.
 */
package com.lanvobex.campus.ui.student.main.classmeet.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class NaxinSignUpActivity_ViewBinding implements Unbinder {
  private NaxinSignUpActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the same holds for the two
   * fields below.
   */
  private View tvSexView;

  private View tvPoliticalStatusView;

  private View tvPhotoView;

  @UiThread
  public NaxinSignUpActivity_ViewBinding(NaxinSignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NaxinSignUpActivity_ViewBinding(final NaxinSignUpActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    View view;
    // One lookup serves both the field and the listener; the description string names both, so a
    // missing id reports which field and method needed it.
    view = Utils.findRequiredView(source, R.id.tvSex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tvSex, "field 'tvSex'", AppCompatTextView.class);
    tvSexView = view;
    // The debouncing listener ignores further clicks until a posted re-enable runs on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editBirthdate = Utils.findRequiredViewAsType(source, R.id.editBirthdate, "field 'editBirthdate'", AppCompatEditText.class);
    target.editBirthPlace = Utils.findRequiredViewAsType(source, R.id.editBirthPlace, "field 'editBirthPlace'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tvPoliticalStatus, "field 'tvPoliticalStatus' and method 'onViewClicked'");
    target.tvPoliticalStatus = Utils.castView(view, R.id.tvPoliticalStatus, "field 'tvPoliticalStatus'", AppCompatTextView.class);
    tvPoliticalStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tvDepartmentName, "field 'tvDepartmentName'", AppCompatTextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", AppCompatTextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvPhoto, "field 'tvPhoto' and method 'onViewClicked'");
    target.tvPhoto = Utils.castView(view, R.id.tvPhoto, "field 'tvPhoto'", AppCompatTextView.class);
    tvPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", AppCompatImageView.class);
    target.rvDepartmentList = Utils.findRequiredViewAsType(source, R.id.rvDepartmentList, "field 'rvDepartmentList'", RecyclerView.class);
    target.rvQuestionanswerList = Utils.findRequiredViewAsType(source, R.id.rvQuestionanswerList, "field 'rvQuestionanswerList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NaxinSignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later unbind call hits the guard above.
    this.target = null;

    target.tvName = null;
    target.tvSex = null;
    target.editBirthdate = null;
    target.editBirthPlace = null;
    target.tvPoliticalStatus = null;
    target.tvDepartmentName = null;
    target.tvClassName = null;
    target.tvUserName = null;
    target.tvPhoto = null;
    target.ivPhoto = null;
    target.rvDepartmentList = null;
    target.rvQuestionanswerList = null;

    // Detaching the listeners drops the anonymous callbacks that hold the activity, so these views
    // no longer reach it after unbind.
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    tvPoliticalStatusView.setOnClickListener(null);
    tvPoliticalStatusView = null;
    tvPhotoView.setOnClickListener(null);
    tvPhotoView = null;
  }
}
