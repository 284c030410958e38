/*
 * Connects MessageDetailUI's annotated fields and its click method to views found under a root
 * view, and undoes that in unbind. Each required lookup fails with a message naming the field if
 * the id is absent. The two clickable views are kept so that unbind can remove their listeners
 * after clearing every field.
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

/**
 * 类名：MessageDetailUI_ViewBinding
 */
public class MessageDetailUI_ViewBinding implements Unbinder {
    private MessageDetailUI target;

    /**
     * Held only so that unbind can detach the click listeners from the back icon and the edit
     * text.
     */
    private View view2131296849;
    private View view2131297738;

    @UiThread
    public MessageDetailUI_ViewBinding(MessageDetailUI target) {
        // With no explicit root, views are searched in the activity window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageDetailUI_ViewBinding(final MessageDetailUI target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_retuen, "field 'iv_retturn' and method 'onViewClicked'");
        target.iv_retturn = Utils.castView(view, R.id.iv_retuen, "field 'iv_retturn'", ImageView.class);
        view2131296849 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked;
        // both views share that method, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_top_edit, "field 'tv_top_edit' and method 'onViewClicked'");
        target.tv_top_edit = Utils.castView(view, R.id.tv_top_edit, "field 'tv_top_edit'", TextView.class);
        view2131297738 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views take no listener, so findRequiredViewAsType looks up and casts each one in a
        // single call.
        target.rlTopRe = Utils.findRequiredViewAsType(source, R.id.rl_top_re, "field 'rlTopRe'", RelativeLayout.class);
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'tvTime'", TextView.class);
        target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_detail_teacher, "field 'tvTeacher'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_detail_content, "field 'tvContent'", TextView.class);
        target.ivDetail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'ivDetail'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MessageDetailUI target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_retturn = null;
        target.tv_top_edit = null;
        target.rlTopRe = null;
        target.tvTopTitle = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvTeacher = null;
        target.tvContent = null;
        target.ivDetail = null;

        // Listeners are removed last, so the two views no longer reference the activity through
        // the anonymous listener classes.
        view2131296849.setOnClickListener(null);
        view2131296849 = null;
        view2131297738.setOnClickListener(null);
        view2131297738 = null;
    }
}
