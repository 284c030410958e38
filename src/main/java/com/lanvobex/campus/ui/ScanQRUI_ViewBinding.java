/*
 * Connects ScanQRUI to its layout. The constructor finds each required view by id under the given
 * root, casts it into the activity's field, and routes clicks on the input-number text and the
 * return icon to onViewClicked through debouncing listeners. unbind reverses each of these steps.
 */
package com.lanvobex.campus.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class ScanQRUI_ViewBinding implements Unbinder {
    private ScanQRUI target;

    /**
     * Kept only so that unbind can remove the click listeners from these two views.
     */
    private View view2131297676;
    private View view2131296849;

    @UiThread
    public ScanQRUI_ViewBinding(ScanQRUI target) {
        // Uses the window's decor view as the root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanQRUI_ViewBinding(final ScanQRUI target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, naming the field and method in its
        // message.
        view = Utils.findRequiredView(source, R.id.tv_input_number, "field 'tvInputNumber' and method 'onViewClicked'");
        target.tvInputNumber = Utils.castView(view, R.id.tv_input_number, "field 'tvInputNumber'", TextView.class);
        view2131297676 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_retuen, "field 'iv_retturn' and method 'onViewClicked'");
        target.iv_retturn = Utils.castView(view, R.id.iv_retuen, "field 'iv_retturn'", ImageView.class);
        view2131296849 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlTopRe = Utils.findRequiredViewAsType(source, R.id.rl_top_re, "field 'rlTopRe'", RelativeLayout.class);
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanQRUI target = this.target;
        // A second call fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity drop its references to the views.
        target.tvInputNumber = null;
        target.iv_retturn = null;
        target.rlTopRe = null;
        target.tvTopTitle = null;

        view2131297676.setOnClickListener(null);
        view2131297676 = null;
        view2131296849.setOnClickListener(null);
        view2131296849 = null;
    }
}
