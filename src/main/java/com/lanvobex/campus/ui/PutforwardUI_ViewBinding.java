/*
 * Wires PutforwardUI's fields to views under a root view and routes taps on the withdraw button to
 * onViewClicked; unbind clears the fields and the listener, and may run only once.
 */
package com.lanvobex.campus.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class PutforwardUI_ViewBinding implements Unbinder {
    private PutforwardUI target;

    /**
     * Kept so unbind can detach the click listener after the button field is cleared.
     */
    private View btnTixianView;

    @UiThread
    public PutforwardUI_ViewBinding(PutforwardUI target) {
        // Uses the window's decor view as root, so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PutforwardUI_ViewBinding(final PutforwardUI target, View source) {
        this.target = target;

        View view;
        target.iconView = Utils.findRequiredViewAsType(source, R.id.iconView, "field 'iconView'", AppCompatImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatEditText.class);
        target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", AppCompatEditText.class);
        target.input_price = Utils.findRequiredViewAsType(source, R.id.input_price, "field 'input_price'", AppCompatEditText.class);
        // Looked up once and used both as the button field and as the click source.
        view = Utils.findRequiredView(source, R.id.btn_tixian, "field 'btnTixian' and method 'onViewClicked'");
        target.btnTixian = Utils.castView(view, R.id.btn_tixian, "field 'btnTixian'", AppCompatButton.class);
        btnTixianView = view;
        // ButterKnife's listener ignores repeat taps in quick succession, then calls the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PutforwardUI target = this.target;
        // A second unbind throws rather than clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iconView = null;
        target.tvName = null;
        target.llName = null;
        target.tvNumber = null;
        target.input_price = null;
        target.btnTixian = null;

        btnTixianView.setOnClickListener(null);
        btnTixianView = null;
    }
}
