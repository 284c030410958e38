/*
 * Wires NaxinDetailActivity's detail screen. Text fields, two recycler views, an opinion input, a
 * status row and a photo are looked up in the activity's layout and stored on the activity, and
 * three decision buttons share one click handler. The constructor must run before the activity
 * reads those fields, and unbind may run only once. It nulls every field and detaches the three
 * listeners, so the views no longer point back at the activity.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class NaxinDetailActivity_ViewBinding implements Unbinder {
  private NaxinDetailActivity target;

  /**
   * Button views are kept here, apart from the target's fields, so unbind can still reach them
   * after nulling the target.
   */
  private View tvAgreeView;

  private View tvRefuseView;

  private View tvUndeterminedView;

  @UiThread
  public NaxinDetailActivity_ViewBinding(NaxinDetailActivity target) {
    // The window's decor view is the root for every lookup when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NaxinDetailActivity_ViewBinding(final NaxinDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the quoted description in its message, when the id is
    // absent or the view has another type, so a layout change shows up here at bind time.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", AppCompatTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", AppCompatTextView.class);
    target.tvBirthdate = Utils.findRequiredViewAsType(source, R.id.tvBirthdate, "field 'tvBirthdate'", AppCompatTextView.class);
    target.tvBirthPlace = Utils.findRequiredViewAsType(source, R.id.tvBirthPlace, "field 'tvBirthPlace'", AppCompatTextView.class);
    target.tvPoliticalStatus = Utils.findRequiredViewAsType(source, R.id.tvPoliticalStatus, "field 'tvPoliticalStatus'", AppCompatTextView.class);
    target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tvDepartmentName, "field 'tvDepartmentName'", AppCompatTextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", AppCompatTextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", AppCompatTextView.class);
    target.rvDepartmentList = Utils.findRequiredViewAsType(source, R.id.rvDepartmentList, "field 'rvDepartmentList'", RecyclerView.class);
    target.rvQuestionanswerList = Utils.findRequiredViewAsType(source, R.id.rvQuestionanswerList, "field 'rvQuestionanswerList'", RecyclerView.class);
    target.editOpinion = Utils.findRequiredViewAsType(source, R.id.editOpinion, "field 'editOpinion'", AppCompatEditText.class);
    // Each button is first found as a plain View, so the same object can be both cast into the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.tvAgree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tvAgree, "field 'tvAgree'", AppCompatTextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons call the same onViewClicked, and the tapped view passed along is the
        // only thing that differs between the three calls; debouncing drops taps that come too
        // soon after a handled one.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRefuse, "field 'tvRefuse' and method 'onViewClicked'");
    target.tvRefuse = Utils.castView(view, R.id.tvRefuse, "field 'tvRefuse'", AppCompatTextView.class);
    tvRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUndetermined, "field 'tvUndetermined' and method 'onViewClicked'");
    target.tvUndetermined = Utils.castView(view, R.id.tvUndetermined, "field 'tvUndetermined'", AppCompatTextView.class);
    tvUndeterminedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NaxinDetailActivity target = this.target;
    // The target is cleared before the fields, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvBirthdate = null;
    target.tvBirthPlace = null;
    target.tvPoliticalStatus = null;
    target.tvDepartmentName = null;
    target.tvClassName = null;
    target.tvUserName = null;
    target.rvDepartmentList = null;
    target.rvQuestionanswerList = null;
    target.editOpinion = null;
    target.tvAgree = null;
    target.tvRefuse = null;
    target.tvUndetermined = null;
    target.llStatus = null;
    target.ivPhoto = null;

    // Listeners are removed only after the target's fields are nulled, using the views kept in
    // this object.
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvRefuseView.setOnClickListener(null);
    tvRefuseView = null;
    tvUndeterminedView.setOnClickListener(null);
    tvUndeterminedView = null;
  }
}
