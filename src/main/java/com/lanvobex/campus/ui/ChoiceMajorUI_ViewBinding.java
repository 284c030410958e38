/*
 * Connects ChoiceMajorUI's annotated fields to the views in its layout and sends clicks on the
 * back icon to onViewClicked; unbind undoes both.
 */
package com.lanvobex.campus.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class ChoiceMajorUI_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; null afterwards marks the binding as cleared.
     */
    private ChoiceMajorUI target;

    /**
     * Kept so that unbind can remove the click listener set here.
     */
    private View ivRetuenView;

    @UiThread
    public ChoiceMajorUI_ViewBinding(ChoiceMajorUI target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set, as initView does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoiceMajorUI_ViewBinding(final ChoiceMajorUI target, View source) {
        this.target = target;

        View view;
        // The description names the field and method in the error raised when the layout lacks
        // this id.
        view = Utils.findRequiredView(source, R.id.iv_retuen, "field 'iv_retturn' and method 'onViewClicked'");
        target.iv_retturn = Utils.castView(view, R.id.iv_retuen, "field 'iv_retturn'", ImageView.class);
        ivRetuenView = view;
        // DebouncingOnClickListener forwards the click to onViewClicked, which finishes the
        // activity for this id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlTopRe = Utils.findRequiredViewAsType(source, R.id.rl_top_re, "field 'rlTopRe'", RelativeLayout.class);
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoiceMajorUI target = this.target;
        // A second unbind throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_retturn = null;
        target.rlTopRe = null;
        target.tvTopTitle = null;
        target.llRoot = null;

        ivRetuenView.setOnClickListener(null);
        ivRetuenView = null;
    }
}
