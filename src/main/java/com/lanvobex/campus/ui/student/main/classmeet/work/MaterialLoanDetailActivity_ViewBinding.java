/*
 * Connects MaterialLoanDetailActivity's annotated fields and its click handler to the inflated
 * layout, and releases those links in unbind. The constructor finds each required view by id and
 * assigns it into the activity. The agree and refuse buttons each get a listener that calls
 * onViewClicked. Private copies of those two button views let unbind detach the listeners after it
 * has nulled the activity's fields.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class MaterialLoanDetailActivity_ViewBinding implements Unbinder {
    private MaterialLoanDetailActivity target;

    @UiThread
    public MaterialLoanDetailActivity_ViewBinding(MaterialLoanDetailActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set, as
        // onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaterialLoanDetailActivity_ViewBinding(MaterialLoanDetailActivity target, View source) {
        this.target = target;
        // A missing id or a view of the wrong type throws an exception naming the field, so any
        // layout change must keep these ids and types.
        target.tvNameType = Utils.findRequiredViewAsType(source, R.id.tvNameType, "field 'tvNameType'", AppCompatTextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
        target.tvApplyStatus = Utils.findRequiredViewAsType(source, R.id.tvApplyStatus, "field 'tvApplyStatus'", AppCompatTextView.class);
        target.tvMaterial = Utils.findRequiredViewAsType(source, R.id.tvMaterial, "field 'tvMaterial'", AppCompatTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", AppCompatTextView.class);
        target.tvBorrowCause = Utils.findRequiredViewAsType(source, R.id.tvBorrowCause, "field 'tvBorrowCause'", AppCompatTextView.class);
        target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'tvApplyTime'", AppCompatTextView.class);
        target.editApplyDetail = Utils.findRequiredViewAsType(source, R.id.editApplyDetail, "field 'editApplyDetail'", AppCompatEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvAgree, "field 'tvAgree' and method 'onViewClicked'");
        target.tvAgree = Utils.castView(view, R.id.tvAgree, "field 'tvAgree'", AppCompatButton.class);
        viewAgree = view;
        // The debouncing listener skips a click that arrives too soon after the previous one,
        // which limits repeated posts from fast taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRefuse, "field 'tvRefuse' and method 'onViewClicked'");
        target.tvRefuse = Utils.castView(view, R.id.tvRefuse, "field 'tvRefuse'", AppCompatButton.class);
        viewRefuse = view;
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
        MaterialLoanDetailActivity target = this.target;
        // A second unbind call throws rather than repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvNameType = null;
        target.tvName = null;
        target.tvApplyStatus = null;
        target.tvMaterial = null;
        target.tvTime = null;
        target.tvBorrowCause = null;
        target.tvApplyTime = null;
        target.editApplyDetail = null;
        target.tvAgree = null;
        target.tvRefuse = null;

        // Detaching the listeners ensures the buttons no longer call into the activity after
        // unbinding.
        viewAgree.setOnClickListener(null);
        viewAgree = null;
        viewRefuse.setOnClickListener(null);
        viewRefuse = null;
    }

    private View viewAgree;
    private View viewRefuse;
}
