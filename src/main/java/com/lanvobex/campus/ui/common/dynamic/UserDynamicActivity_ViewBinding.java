/*
 * Attaches UserDynamicActivity to the six views it uses from its layout and clears them on unbind.
 * Between the two calls the binding holds only the activity.
 */
package com.lanvobex.campus.ui.common.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.lanvobex.campus.R;
import com.lanvobex.campus.adapter.DynamicPicAdapter;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.MyDynamic;
import com.lanvobex.campus.bean.request.MyDynamicRequest;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.DiverItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds UserDynamicActivity's views and clicks, as ButterKnife's processor would. */
public class UserDynamicActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets a repeated unbind be detected.
     */
    private UserDynamicActivity target;

    /**
     * Each lookup is required: a missing id, or a view not assignable to the listed class, throws
     * IllegalStateException naming the quoted field. A layout mismatch therefore shows up when the
     * activity binds.
     */
    @UiThread
    public UserDynamicActivity_ViewBinding(final UserDynamicActivity target, View source) {
        this.target = target;
        target.ivAvater = Utils.findRequiredViewAsType(source, R.id.ivAvater, "field 'ivAvater'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
        // Must be a SmartRefreshLayout, since the activity calls its refresh and load-more
        // methods.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserDynamicActivity target = this.target;
        // A second call throws here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All six fields are reset, in the same order they were bound.
        target.ivAvater = null;
        target.tvUserName = null;
        target.ivSex = null;
        target.tvSign = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
    }
}
