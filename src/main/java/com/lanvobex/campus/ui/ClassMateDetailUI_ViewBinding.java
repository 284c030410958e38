/*
 * Finds each required view of ClassMateDetailUI in the given root and assigns it to the matching
 * field. It also wires the back icon and the top edit text to onViewClicked through debounced
 * listeners. unbind clears the fields and both listeners, and may run only once per binding.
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
import com.lanvobex.campus.view.XCRoundImageView;

public class ClassMateDetailUI_ViewBinding implements Unbinder {
    private ClassMateDetailUI target;

    /**
     * Both clickable views are kept so that unbind can detach the listeners attached here.
     */
    private View ivRetuenView;
    private View tvTopEditView;

    @UiThread
    public ClassMateDetailUI_ViewBinding(ClassMateDetailUI target) {
        // Using the decor view as the root means binding must come after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassMateDetailUI_ViewBinding(final ClassMateDetailUI target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description when the id is absent, and castView then
        // checks that the found view is an ImageView.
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
        // The same view is stored in tvTopEdit and given a click listener, so its clicks reach
        // onViewClicked even though the activity hides it.
        view = Utils.findRequiredView(source, R.id.tv_top_edit, "field 'tvTopEdit' and method 'onViewClicked'");
        target.tvTopEdit = Utils.castView(view, R.id.tv_top_edit, "field 'tvTopEdit'", TextView.class);
        tvTopEditView = view;
        // Both listeners call the same method, and onViewClicked tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one step for views without
        // click handlers.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", XCRoundImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNumberMajor = Utils.findRequiredViewAsType(source, R.id.tv_number_major, "field 'tvNumberMajor'", TextView.class);
        target.tvUn = Utils.findRequiredViewAsType(source, R.id.tv_un, "field 'tvUn'", TextView.class);
        target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_departmentName, "field 'tvDepartmentName'", TextView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        target.tvJiguan = Utils.findRequiredViewAsType(source, R.id.tv_jiguan, "field 'tvJiguan'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassMateDetailUI target = this.target;
        // A second call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_retturn = null;
        target.rlTopRe = null;
        target.tvTopTitle = null;
        target.tvTopEdit = null;
        target.ivIcon = null;
        target.tvName = null;
        target.tvNumberMajor = null;
        target.tvUn = null;
        target.tvDepartmentName = null;
        target.tvYear = null;
        target.tvJiguan = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        ivRetuenView.setOnClickListener(null);
        ivRetuenView = null;
        tvTopEditView.setOnClickListener(null);
        tvTopEditView = null;
    }
}
