/*
 * Looks up the activity's recycler view and refresh layout in the given source view and writes
 * them into its fields; unbind sets them back to null.
 */
package com.lanvobex.campus.ui.common.paycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.paycenter.adapter.Pay_Hoistory_Activity_Adapter;
import com.lanvobex.campus.ui.common.paycenter.model.GetBill;
import com.lanvobex.campus.ui.common.paycenter.request.GetBillRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds Pay_Hoistory_Activity's views and clicks, as ButterKnife's processor would. */
public class Pay_Hoistory_Activity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private Pay_Hoistory_Activity target;

    @UiThread
    public Pay_Hoistory_Activity_ViewBinding(final Pay_Hoistory_Activity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted field description names the culprit in that error.
        target.payHoistoryList = Utils.findRequiredViewAsType(source, R.id.pay_hoistory_list, "field 'payHoistoryList'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Pay_Hoistory_Activity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // the activity.
        this.target = null;

        target.payHoistoryList = null;
        target.smartRefreshLayout = null;
    }
}
