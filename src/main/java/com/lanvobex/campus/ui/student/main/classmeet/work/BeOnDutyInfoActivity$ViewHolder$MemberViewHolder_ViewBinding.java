/*
 * Fills a member cell holder's name text and delete icon from its item view and clears them again
 * on unbind. Each lookup throws if the id is missing or the view has another type, and unbind
 * throws on a second call because target is already null.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class BeOnDutyInfoActivity$ViewHolder$MemberViewHolder_ViewBinding implements Unbinder {
    private BeOnDutyInfoActivity.ViewHolder.MemberViewHolder target;

    @UiThread
    public BeOnDutyInfoActivity$ViewHolder$MemberViewHolder_ViewBinding(BeOnDutyInfoActivity.ViewHolder.MemberViewHolder target, View source) {
        this.target = target;

        // Lookups run under the item view passed in, not the whole activity, so these ids only
        // need to be unique within one cell.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
        target.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BeOnDutyInfoActivity.ViewHolder.MemberViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvName = null;
        target.ivDel = null;
    }
}
