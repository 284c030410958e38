/*
 * Binds the three views of ShowOpenRedEndPop's ViewHolder from a given root view and nulls them on
 * unbind. Every lookup is required, so a layout that lacks one of these ids, or holds a view of
 * another type, throws during construction.
 */
package com.lanvobex.campus.ui.common.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class ShowOpenRedEndPop$ViewHolder_ViewBinding implements Unbinder {
    private ShowOpenRedEndPop.ViewHolder target;

    @UiThread
    public ShowOpenRedEndPop$ViewHolder_ViewBinding(ShowOpenRedEndPop.ViewHolder target, View source) {
        this.target = target;

        target.ivOpenRed = Utils.findRequiredViewAsType(source, R.id.ivOpenRed, "field 'ivOpenRed'", AppCompatImageView.class);
        target.tvRedMoney = Utils.findRequiredViewAsType(source, R.id.tvRedMoney, "field 'tvRedMoney'", AppCompatTextView.class);
        // This is the view ShowOpenRedEndPop wires to its close behaviour, so it must exist in the
        // inflated layout.
        target.closeDialog = Utils.findRequiredViewAsType(source, R.id.closeDialog, "field 'closeDialog'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowOpenRedEndPop.ViewHolder target = this.target;
        // A second unbind throws here, because the line below has already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivOpenRed = null;
        target.tvRedMoney = null;
        target.closeDialog = null;
    }
}
