/*
 * Connects BeOnDutyDetailActivity's view fields to the views in its layout and forwards clicks on
 * the agree and refuse buttons to onViewClicked. The constructor looks up each id under a source
 * view, which is the window's decor view when only the activity is given. A missing id, or a view
 * of the wrong type, makes the lookup throw. unbind reverses this: it nulls every field, detaches
 * both click listeners and drops the target, so it may run only once.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class BeOnDutyDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here is how a second unbind call is detected.
     */
    private BeOnDutyDetailActivity target;

    /**
     * Kept separately so unbind can still remove the listeners after the activity's button fields
     * are nulled.
     */
    private View btnAgreeView;
    private View btnRefuseView;

    @UiThread
    public BeOnDutyDetailActivity_ViewBinding(BeOnDutyDetailActivity target) {
        // Searching from the decor view covers whatever setContentView installed, so
        // ButterKnife.bind must come after setContentView in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BeOnDutyDetailActivity_ViewBinding(final BeOnDutyDetailActivity target, View source) {
        this.target = target;

        target.tvApplyName = Utils.findRequiredViewAsType(source, R.id.tvApplyName, "field 'tvApplyName'", AppCompatTextView.class);
        target.tvBeOnDutyDetail1 = Utils.findRequiredViewAsType(source, R.id.tvBeOnDutyDetail1, "field 'tvBeOnDutyDetail1'", AppCompatTextView.class);
        target.tvBeOnDutyAddress = Utils.findRequiredViewAsType(source, R.id.tvBeOnDutyAddress, "field 'tvBeOnDutyAddress'", AppCompatTextView.class);
        target.tvBeOnDutyReceiveMember = Utils.findRequiredViewAsType(source, R.id.tvBeOnDutyReceiveMember, "field 'tvBeOnDutyReceiveMember'", AppCompatTextView.class);
        target.tvBeOnDutyDetail2 = Utils.findRequiredViewAsType(source, R.id.tvBeOnDutyDetail2, "field 'tvBeOnDutyDetail2'", AppCompatTextView.class);
        target.tvBeOnDutyReason = Utils.findRequiredViewAsType(source, R.id.tvBeOnDutyReason, "field 'tvBeOnDutyReason'", AppCompatTextView.class);
        target.tvBeOnDutyTime = Utils.findRequiredViewAsType(source, R.id.tvBeOnDutyTime, "field 'tvBeOnDutyTime'", AppCompatTextView.class);
        target.editApplyDetail = Utils.findRequiredViewAsType(source, R.id.editApplyDetail, "field 'editApplyDetail'", AppCompatEditText.class);
        View view;
        // Looked up as a plain View first so the same reference can be cast into the field, kept
        // for unbind and given the click listener.
        view = Utils.findRequiredView(source, R.id.btnAgree, "field 'btnAgree' and method 'onViewClicked'");
        target.btnAgree = Utils.castView(view, R.id.btnAgree, "field 'btnAgree'", AppCompatButton.class);
        btnAgreeView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so one double tap does not
        // start two changeStatus requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvBeOnDutyAddress2 = Utils.findRequiredViewAsType(source, R.id.tvBeOnDutyAddress2, "field 'tvBeOnDutyAddress2'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.btnRefuse, "field 'btnRefuse' and method 'onViewClicked'");
        target.btnRefuse = Utils.castView(view, R.id.btnRefuse, "field 'btnRefuse'", AppCompatButton.class);
        btnRefuseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llApply = Utils.findRequiredViewAsType(source, R.id.llApply, "field 'llApply'", LinearLayout.class);
        target.tvApplyStatus = Utils.findRequiredViewAsType(source, R.id.tvApplyStatus, "field 'tvApplyStatus'", AppCompatTextView.class);
        target.tvNameType = Utils.findRequiredViewAsType(source, R.id.tvNameType, "field 'tvNameType'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BeOnDutyDetailActivity target = this.target;
        // Throwing rather than returning quietly makes a double unbind show up at once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvApplyName = null;
        target.tvBeOnDutyDetail1 = null;
        target.tvBeOnDutyAddress = null;
        target.tvBeOnDutyReceiveMember = null;
        target.tvBeOnDutyDetail2 = null;
        target.tvBeOnDutyReason = null;
        target.tvBeOnDutyTime = null;
        target.editApplyDetail = null;
        target.btnAgree = null;
        target.tvBeOnDutyAddress2 = null;
        target.btnRefuse = null;
        target.llApply = null;
        target.tvApplyStatus = null;
        target.tvNameType = null;

        // The listeners are removed because each one holds the target activity, which would
        // otherwise stay reachable from the buttons.
        btnAgreeView.setOnClickListener(null);
        btnAgreeView = null;
        btnRefuseView.setOnClickListener(null);
        btnRefuseView = null;
    }
}
