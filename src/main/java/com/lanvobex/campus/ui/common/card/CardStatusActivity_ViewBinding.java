/*
 * Binds CardStatusActivity's WebView and its two action labels by id. Both labels route clicks
 * through debounced listeners to the activity's single onViewClicked, which separates them by id.
 * The two clickable views are kept in this binding's own fields so unbind can remove their
 * listeners after clearing the activity's fields, and a second unbind throws.
 */
package com.lanvobex.campus.ui.common.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.card.bean.ActivityInfoBean;
import com.lanvobex.campus.ui.common.card.bean.request.CardStatusRequest;
import com.lanvobex.campus.ui.common.chat.ShareMemberActivity;
import com.lanvobex.campus.ui.common.chat.utils.DialogUtils;
import com.lanvobex.campus.ui.common.dynamic.ShareSendDynamicActivity;
import com.lanvobex.campus.utils.JsonUtils;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds CardStatusActivity's views and clicks, as ButterKnife's processor would. */
public class CardStatusActivity_ViewBinding implements Unbinder {
    private CardStatusActivity target;
    /**
     * This and the next field hold the clickable views for unbind, since the activity's matching
     * fields are nulled before the listeners are removed.
     */
    private View viewtvCardJoin;
    private View viewtvCardReward;

    @UiThread
    public CardStatusActivity_ViewBinding(final CardStatusActivity target, View source) {
        this.target = target;
        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        // Looked up untyped and then cast, because the plain view is also needed to attach the
        // listener and to store.
        view = Utils.findRequiredView(source, R.id.tvCardJoin, "field 'tvCardJoin' and method 'onViewClicked'");
        target.tvCardJoin = Utils.castView(view, R.id.tvCardJoin, "field 'tvCardJoin'", TextView.class);
        viewtvCardJoin = view;
        // The debouncing listener ignores repeat clicks that arrive before the current one has
        // been handled, so a double tap on join opens the payment screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCardReward, "field 'tvCardReward' and method 'onViewClicked'");
        target.tvCardReward = Utils.castView(view, R.id.tvCardReward, "field 'tvCardReward'", TextView.class);
        viewtvCardReward = view;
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
        CardStatusActivity target = this.target;
        // Guards against a second unbind, which would otherwise touch views already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.tvCardJoin = null;
        target.tvCardReward = null;
        // The listeners capture target, so removing them stops the labels from keeping the
        // activity reachable.
        viewtvCardJoin.setOnClickListener(null);
        viewtvCardJoin = null;
        viewtvCardReward.setOnClickListener(null);
        viewtvCardReward = null;
    }
}
