/*
 * Finds the activity's RecyclerView and SmartRefreshLayout in the given source view and assigns
 * them to its fields. unbind later sets the same fields back to null. Binding must happen after
 * the content view holds both ids, since each lookup is required and throws when a view is
 * missing. This instance is built for one activity and can be unbound only once.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.dynamic.activity.DynamicDetailActivity;
import com.lanvobex.campus.ui.student.dynamic.activity.TopicDetailActivity;
import com.lanvobex.campus.ui.student.dynamic.bean.request.DynamicCommentRequest;
import com.lanvobex.campus.ui.student.main.lifehome.activity.WeiBoContentText;
import com.lanvobex.campus.ui.student.main.personalcenter.model.MyOrangeCircleMessageModel;
import com.lanvobex.campus.ui.student.main.personalcenter.request.MyMessagelist;
import com.lanvobex.campus.utils.CommentFun;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.ToastUtil;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.DiverItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import de.hdodenhof.circleimageview.CircleImageView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds MyOrangeCircleMessageActivity's views and clicks, as ButterKnife's processor would. */
public class MyOrangeCircleMessageActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null afterwards means no more cleanup is due.
     */
    private MyOrangeCircleMessageActivity target;

    @UiThread
    public MyOrangeCircleMessageActivity_ViewBinding(final MyOrangeCircleMessageActivity target, View source) {
        this.target = target;
        // If R.id.recyclerView is absent or not a RecyclerView, this throws IllegalStateException
        // naming field 'recyclerView', before any later field is set.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrangeCircleMessageActivity target = this.target;
        // Refuses a second unbind, because the fields were already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared only after target is detached from this binding, so a failure here
        // cannot leave the binding looking still active.
        target.recyclerView = null;
        target.smartRefreshLayout = null;
    }
}
