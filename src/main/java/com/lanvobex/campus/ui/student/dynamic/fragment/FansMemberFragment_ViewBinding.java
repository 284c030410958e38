/*
 * Points FansMemberFragment's RecyclerView and SmartRefreshLayout fields at the views with the
 * matching ids in its layout, and later sets them back to null. Binding happens in the
 * constructor, so the layout must already be inflated. Each binding serves one view and can be
 * unbound only once.
 */
package com.lanvobex.campus.ui.student.dynamic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.dynamic.bean.FollowFans;
import com.lanvobex.campus.ui.student.dynamic.bean.event.DynamicStatusEvent;
import com.lanvobex.campus.ui.student.dynamic.bean.request.AttentionRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.request.FollowFansListRequest;
import com.lanvobex.campus.utils.DensityUtils;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.DiverItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import de.hdodenhof.circleimageview.CircleImageView;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds FansMemberFragment's views and clicks, as ButterKnife's processor would. */
public class FansMemberFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and null afterwards, marking this binding as spent.
     */
    private FansMemberFragment target;

    /**
     * Both lookups search only under source, so views elsewhere in the activity are not found. If
     * the recyclerView lookup throws, smartRefreshLayout is never assigned.
     */
    @UiThread
    public FansMemberFragment_ViewBinding(final FansMemberFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The quoted string only feeds the error message. The lookup itself uses the id and the
        // class.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FansMemberFragment target = this.target;
        // Without this check a second call would fail with a NullPointerException on target. This
        // check throws with a clear message instead.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment must not touch the list or the refresh layout until a new
        // binding is made for a fresh view.
        target.recyclerView = null;
        target.smartRefreshLayout = null;
    }
}
