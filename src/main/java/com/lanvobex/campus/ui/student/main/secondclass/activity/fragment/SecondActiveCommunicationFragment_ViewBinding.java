/*
 * Connects a SecondActiveCommunicationFragment to two views of its inflated layout, the list and
 * the refresh layout, and releases them again. The constructor writes both views into the
 * fragment's fields. unbind sets both fields back to null and may be called only once.
 */
package com.lanvobex.campus.ui.student.main.secondclass.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.event.DynamicBrowseEvent;
import com.lanvobex.campus.bean.event.ReleaseEvent;
import com.lanvobex.campus.bean.event.UpdataIconEvent;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.lifehome.activity.view.KeyBean;
import com.lanvobex.campus.ui.student.main.lifehome.activity.view.MyTextView_2;
import com.lanvobex.campus.ui.student.main.secondclass.model.GetCommunication;
import com.lanvobex.campus.ui.student.main.secondclass.model.GetUnionactivityDetails;
import com.lanvobex.campus.ui.student.main.secondclass.request.CommunicationReleaseRequest;
import com.lanvobex.campus.ui.student.main.secondclass.request.CommunicationRequest;
import com.lanvobex.campus.ui.student.main.secondclass.request.GetCommunicationRequest;
import com.lanvobex.campus.utils.CommentFun;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds SecondActiveCommunicationFragment's views and clicks, as ButterKnife's processor would. */
public class SecondActiveCommunicationFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; setting it to null is how a second unbind is
     * detected.
     */
    private SecondActiveCommunicationFragment target;

    @UiThread
    public SecondActiveCommunicationFragment_ViewBinding(final SecondActiveCommunicationFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The XML must use the SmartRefreshLayout class for this typed lookup to succeed.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before this.target is cleared, so the two fields can still be reached
        // through it.
        SecondActiveCommunicationFragment target = this.target;
        // A null target means unbind already ran once; this throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Both fields set in the constructor are nulled, so the fragment stops referencing these
        // views.
        target.recyclerView = null;
        target.smartRefreshLayout = null;
    }
}
