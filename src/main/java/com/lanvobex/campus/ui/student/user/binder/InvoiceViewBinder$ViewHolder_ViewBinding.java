/*
 * Links the single image view of an invoice grid cell holder to its layout view, and clears it on
 * unbind. unbind may run only once per binding.
 */
package com.lanvobex.campus.ui.student.user.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;
import com.lanvobex.campus.view.SquareImageView;

public class InvoiceViewBinder$ViewHolder_ViewBinding implements Unbinder {
    private InvoiceViewBinder.ViewHolder target;

    @UiThread
    public InvoiceViewBinder$ViewHolder_ViewBinding(InvoiceViewBinder.ViewHolder target, View source) {
        this.target = target;

        // Fails with an exception quoting the field when the id is missing or the view is not a
        // SquareImageView.
        target.ivDynamicPic = Utils.findRequiredViewAsType(source, R.id.ivDynamicPic, "field 'ivDynamicPic'", SquareImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceViewBinder.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDynamicPic = null;
    }
}
