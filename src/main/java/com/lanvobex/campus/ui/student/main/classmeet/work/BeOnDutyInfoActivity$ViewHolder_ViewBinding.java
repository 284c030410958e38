/*
 * Binds a duty row holder's start time, end time, place text and nested member list to views
 * inside one row layout, and releases them on unbind. The lookups are limited to the given row
 * view and throw on a missing id or a wrong view type. unbind clears all four fields and refuses
 * to run twice.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class BeOnDutyInfoActivity$ViewHolder_ViewBinding implements Unbinder {
    private BeOnDutyInfoActivity.ViewHolder target;

    @UiThread
    public BeOnDutyInfoActivity$ViewHolder_ViewBinding(BeOnDutyInfoActivity.ViewHolder target, View source) {
        this.target = target;

        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", AppCompatTextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", AppCompatTextView.class);
        target.tvInputAddress = Utils.findRequiredViewAsType(source, R.id.tvInputAddress, "field 'tvInputAddress'", AppCompatTextView.class);
        // rvMember is requested as RecyclerView, so the row layout must use that class or a
        // subclass at this id or the lookup throws.
        target.rvMember = Utils.findRequiredViewAsType(source, R.id.rvMember, "field 'rvMember'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BeOnDutyInfoActivity.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvInputAddress = null;
        target.rvMember = null;
    }
}
