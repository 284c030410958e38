/*
 * Binds the password popup's close icon, message texts, error text and password grid into a
 * PutforwardUI.PwdViewHolder from a given root view, and unbind later sets those fields to null
 * again; unbind may run only once.
 */
package com.lanvobex.campus.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.lanvobex.campus.R;

public class PutforwardUI$PwdViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is what makes a second unbind throw.
     */
    private PutforwardUI.PwdViewHolder target;

    @UiThread
    public PutforwardUI$PwdViewHolder_ViewBinding(PutforwardUI.PwdViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view has another type; the
        // quoted text names the field in that error message.
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", AppCompatImageView.class);
        target.tvPayMsg = Utils.findRequiredViewAsType(source, R.id.tvPayMsg, "field 'tvPayMsg'", TextView.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
        target.tvPayErrMsg = Utils.findRequiredViewAsType(source, R.id.tvPayErrMsg, "field 'tvPayErrMsg'", TextView.class);
        target.codeandPassword = Utils.findRequiredViewAsType(source, R.id.codeandPassword, "field 'codeandPassword'", GridPasswordView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PutforwardUI.PwdViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.close = null;
        target.tvPayMsg = null;
        target.tvPayMoney = null;
        target.tvPayErrMsg = null;
        target.codeandPassword = null;
    }
}
