/*
 * Looks up the list and the pull-to-refresh layout in DynamicListFragment's inflated view and
 * stores them in that fragment's fields. On unbind it sets those fields back to null. The
 * constructor must run after the view exists and before the fragment touches either field, and
 * unbind may run only once per binding.
 */
package com.lanvobex.campus.ui.student.dynamic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import butterknife.BindView;
import butterknife.ButterKnife;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.event.LifeEvent;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.bean.event.VideoState;
import com.lanvobex.campus.ui.student.dynamic.adapter.DynamicListAdapter;
import com.lanvobex.campus.ui.student.dynamic.bean.Dynamic;
import com.lanvobex.campus.ui.student.dynamic.bean.DynamicList;
import com.lanvobex.campus.ui.student.dynamic.bean.FragmentEntity;
import com.lanvobex.campus.ui.student.dynamic.bean.TopicKey;
import com.lanvobex.campus.ui.student.dynamic.bean.event.DynamicStatusEvent;
import com.lanvobex.campus.ui.student.dynamic.bean.request.DynamicListRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.request.HotTopicKeyRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.viewmodel.FragmentViewModel;
import com.lanvobex.campus.utils.DensityUtils;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.view.DiverItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.List;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds DynamicListFragment's views and clicks, as ButterKnife's processor would. */
public class DynamicListFragment_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind knows whose fields to clear. The first unbind sets it to null, which is
     * how a repeat call is detected.
     */
    private DynamicListFragment target;

    /**
     * source is the root of the fragment's layout and both ids are searched beneath it. The
     * fragment's fields are written directly, so they cannot be private.
     */
    @UiThread
    public DynamicListFragment_ViewBinding(final DynamicListFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException, citing field 'recyclerView', if the
        // id is absent or the view is not a RecyclerView. A layout change therefore fails here at
        // bind time rather than later as a null.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicListFragment target = this.target;
        // A second unbind lands here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields lets the old view tree be collected while the fragment object
        // lives on. Fragment code that runs after this sees null.
        target.recyclerView = null;
        target.smartRefreshLayout = null;
    }
}
