/*
 * Looks up the payment confirmation views in the inflated layout, stores them in PayMsgActivity's
 * fields and sends clicks on the confirm button to its onViewClicked(View). The constructor must
 * run once, after the layout is in place. unbind() then clears every field it set and drops the
 * click listener, so the views no longer point back at the activity.
 */
package com.lanvobex.campus.ui.common.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.request.post.PostRequest;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.card.bean.request.GetClauseInfoRequest;
import com.lanvobex.campus.ui.common.card.bean.request.GetRuleInfoRequest;
import com.lanvobex.campus.utils.JsonUtils;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds PayMsgActivity's views and clicks, as ButterKnife's processor would. */
public class PayMsgActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), which uses it as the guard against a second call.
     */
    private PayMsgActivity target;
    /**
     * Kept here because the confirm button has no field on the activity, yet unbind() must still
     * reach it to remove the listener.
     */
    private View viewtvPayConfirm;

    @UiThread
    public PayMsgActivity_ViewBinding(final PayMsgActivity target, View source) {
        this.target = target;
        View view;
        target.tvPayRule = Utils.findRequiredViewAsType(source, R.id.tvPayRule, "field 'tvPayRule'", TextView.class);
        target.tvPayClause = Utils.findRequiredViewAsType(source, R.id.tvPayClause, "field 'tvPayClause'", TextView.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
        target.cbPayAgree = Utils.findRequiredViewAsType(source, R.id.cbPayAgree, "field 'cbPayAgree'", CheckBox.class);
        // The description string only appears in the exception ButterKnife throws when the id is
        // absent from the layout.
        view = Utils.findRequiredView(source, R.id.tvPayConfirm, "method 'onViewClicked'");
        viewtvPayConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayMsgActivity target = this.target;
        // A second unbind() finds target already null and fails here rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPayRule = null;
        target.tvPayClause = null;
        target.tvPayMoney = null;
        target.cbPayAgree = null;
        viewtvPayConfirm.setOnClickListener(null);
        viewtvPayConfirm = null;
    }
}
