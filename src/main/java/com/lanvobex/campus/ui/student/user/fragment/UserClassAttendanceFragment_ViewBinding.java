/*
 * Connects UserClassAttendanceFragment to its layout. The constructor finds the refresh layout and
 * the list by id inside the given root view and stores them in the fragment's fields, and unbind()
 * later sets those fields back to null. Between the two calls the binding holds the fragment in
 * target, so each binding can be undone once.
 */
package com.lanvobex.campus.ui.student.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.user.bean.AttendanceInfo;
import com.lanvobex.campus.ui.student.user.bean.ClassInfo;
import com.lanvobex.campus.ui.student.user.bean.event.RefreshEvent;
import com.lanvobex.campus.ui.student.user.bean.request.ClassInfoRequest;
import com.lanvobex.campus.ui.student.user.bean.request.GetClassAttendanceTopRequest;
import com.lanvobex.campus.ui.student.user.binder.Attendance;
import com.lanvobex.campus.ui.student.user.binder.AttendanceErrorViewBinder;
import com.lanvobex.campus.ui.student.user.binder.AttendanceViewBinder;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.view.DiverItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import io.reactivex.disposables.CompositeDisposable;
import java.util.ArrayList;
import java.util.List;
import me.drakeet.multitype.MultiTypeAdapter;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds UserClassAttendanceFragment's views and clicks, as ButterKnife's processor would. */
public class UserClassAttendanceFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind(), and that null is what marks the bindings as already cleared.
     */
    private UserClassAttendanceFragment target;

    /**
     * Each lookup below throws at once if the layout lacks the id or holds a view of another type.
     * The quoted field name is what that error message reports.
     */
    @UiThread
    public UserClassAttendanceFragment_ViewBinding(final UserClassAttendanceFragment target, View source) {
        this.target = target;
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local lets the field be cleared before the views are, so the check
        // and the clearing happen once per binding.
        UserClassAttendanceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping both view references means the fragment no longer holds the old view tree after
        // unbinding.
        target.smartRefreshLayout = null;
        target.recyclerView = null;
    }
}
