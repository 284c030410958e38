/*
 * Fills the six view fields of DetailPop.ViewHolder from a root view and throws if any id is
 * missing or has the wrong type. unbind nulls them and the target, and throws if called a second
 * time. No click listeners are attached here; DetailPop installs its own.
 */
package com.lanvobex.campus.ui.student.main.secondclass.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class DetailPop$ViewHolder_ViewBinding implements Unbinder {
    private DetailPop.ViewHolder target;

    @UiThread
    public DetailPop$ViewHolder_ViewBinding(DetailPop.ViewHolder target, View source) {
        this.target = target;
        target.edTxSearch = (AppCompatEditText) Utils.findRequiredViewAsType(source, R.id.ed_tx_search, "field 'edTxSearch'", AppCompatEditText.class);
        target.txSearch = (AppCompatTextView) Utils.findRequiredViewAsType(source, R.id.tx_search, "field 'txSearch'", AppCompatTextView.class);
        target.reSearch = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.re_search, "field 'reSearch'", RelativeLayout.class);
        target.txName = (AppCompatTextView) Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'txName'", AppCompatTextView.class);
        target.schooloccupation = (AppCompatTextView) Utils.findRequiredViewAsType(source, R.id.schooloccupation, "field 'schooloccupation'", AppCompatTextView.class);
        target.sure_add = (AppCompatButton) Utils.findRequiredViewAsType(source, R.id.sure_add, "field 'sure_add'", AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailPop.ViewHolder target = this.target;
        // target doubles as the bound flag, so a repeated unbind fails instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.edTxSearch = null;
        target.txSearch = null;
        target.reSearch = null;
        target.txName = null;
        target.schooloccupation = null;
        target.sure_add = null;
    }
}
