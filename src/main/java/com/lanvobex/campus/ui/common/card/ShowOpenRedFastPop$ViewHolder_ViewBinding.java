/*
 * Binds the two views of ShowOpenRedFastPop's ViewHolder from a root view and nulls them on
 * unbind. Both lookups are required, so a missing id or a mismatched view type throws during
 * construction.
 */
package com.lanvobex.campus.ui.common.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class ShowOpenRedFastPop$ViewHolder_ViewBinding implements Unbinder {
    private ShowOpenRedFastPop.ViewHolder target;

    @UiThread
    public ShowOpenRedFastPop$ViewHolder_ViewBinding(ShowOpenRedFastPop.ViewHolder target, View source) {
        this.target = target;

        target.ivOpenRed = Utils.findRequiredViewAsType(source, R.id.ivOpenRed, "field 'ivOpenRed'", AppCompatImageView.class);
        target.closeDialog = Utils.findRequiredViewAsType(source, R.id.closeDialog, "field 'closeDialog'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowOpenRedFastPop.ViewHolder target = this.target;
        // A second unbind throws, because the target was already cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivOpenRed = null;
        target.closeDialog = null;
    }
}
