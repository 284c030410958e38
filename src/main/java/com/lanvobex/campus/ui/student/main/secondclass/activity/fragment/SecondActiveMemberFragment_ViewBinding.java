package com.lanvobex.campus.ui.student.main.secondclass.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.event.UpdataIconEvent;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.class_management.entity.GroupModel;
import com.lanvobex.campus.ui.student.main.secondclass.activity.DetailPop;
import com.lanvobex.campus.ui.student.main.secondclass.activity.adapter.ParticipantsAdapter;
import com.lanvobex.campus.ui.student.main.secondclass.activity.adapter.ParticipantsGroupEntity;
import com.lanvobex.campus.ui.student.main.secondclass.model.GetActivitymember;
import com.lanvobex.campus.ui.student.main.secondclass.model.GetUnionactivityDetails;
import com.lanvobex.campus.ui.student.main.secondclass.model.IsaddActivitymember;
import com.lanvobex.campus.ui.student.main.secondclass.request.GetActivitymemberRequest;
import com.lanvobex.campus.ui.student.main.secondclass.request.IsaddActivitymemberRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.List;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds SecondActiveMemberFragment's views and clicks, as ButterKnife's processor would. */
public class SecondActiveMemberFragment_ViewBinding implements Unbinder {
    private SecondActiveMemberFragment target;

    @UiThread
    public SecondActiveMemberFragment_ViewBinding(final SecondActiveMemberFragment target, View source) {
        this.target = target;
        target.rvAudienceMember = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvAudienceMember'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SecondActiveMemberFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAudienceMember = null;
        target.smartRefreshLayout = null;
    }
}
