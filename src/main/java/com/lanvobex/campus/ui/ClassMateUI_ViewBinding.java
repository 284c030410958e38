/*
 * Binds ClassMateUI's back icon, top bar, title and student list fields to views found in the
 * given root, and sends back-icon clicks to onViewClicked. unbind clears them and can run once.
 */
package com.lanvobex.campus.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class ClassMateUI_ViewBinding implements Unbinder {
    private ClassMateUI target;

    /**
     * Kept so that unbind can detach the listener set here.
     */
    private View ivRetuenView;

    @UiThread
    public ClassMateUI_ViewBinding(ClassMateUI target) {
        // Using the decor view as the root requires the layout to be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassMateUI_ViewBinding(final ClassMateUI target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_retuen, "field 'iv_retturn' and method 'onViewClicked'");
        target.iv_retturn = Utils.castView(view, R.id.iv_retuen, "field 'iv_retturn'", ImageView.class);
        ivRetuenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlTopRe = Utils.findRequiredViewAsType(source, R.id.rl_top_re, "field 'rlTopRe'", RelativeLayout.class);
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        // Fails if rv_classmatelist is absent from the layout or is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_classmatelist, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassMateUI target = this.target;
        // Throws on a second unbind, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_retturn = null;
        target.rlTopRe = null;
        target.tvTopTitle = null;
        target.recyclerView = null;

        ivRetuenView.setOnClickListener(null);
        ivRetuenView = null;
    }
}
