/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout from an inflated root view into the
 * fragment's fields, and releases them in unbind. Both lookups are required, so binding fails at
 * once if the layout lacks either id. The target reference doubles as a once-only flag for unbind.
 */
package com.lanvobex.campus.ui.student.main.lifehome.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.dynamic.activity.UserDynamicListActivity;
import com.lanvobex.campus.ui.student.dynamic.bean.Transmit;
import com.lanvobex.campus.ui.student.dynamic.bean.event.DynamicStatusEvent;
import com.lanvobex.campus.ui.student.dynamic.bean.request.DynamicTransmitlistRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.date.DateUtil;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import de.hdodenhof.circleimageview.CircleImageView;
import io.reactivex.disposables.CompositeDisposable;
import java.util.Date;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds ForwardFragment's views and clicks, as ButterKnife's processor would. */
public class ForwardFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind tests it to refuse a second run.
     */
    private ForwardFragment target;

    @UiThread
    public ForwardFragment_ViewBinding(final ForwardFragment target, View source) {
        this.target = target;
        // Throws IllegalStateException when the id is absent or the view is of another class, with
        // the quoted field name in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForwardFragment target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Both fields are nulled so views of a torn-down layout are not held through the fragment.
        target.recyclerView = null;
        target.smartRefreshLayout = null;
    }
}
