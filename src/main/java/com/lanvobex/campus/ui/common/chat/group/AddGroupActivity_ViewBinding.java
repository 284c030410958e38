/*
 * Wires the RecyclerView with id recyclerView in the inflated layout into the activity's
 * mRecyclerView field, and clears it again on unbind. The constructor must run after the layout is
 * set, or the lookup fails. unbind may be called once only, because it nulls target and a second
 * call throws.
 */
package com.lanvobex.campus.ui.common.chat.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.request.GetGroupListRequest;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.bean.GroupList;
import com.lanvobex.campus.ui.common.chat.bean.request.AddGroupMemberRequest;
import com.lanvobex.campus.ui.common.chat.bean.request.CreateGroupChatRequest;
import com.lanvobex.campus.ui.common.chat.bean.request.DelGroupMemberRequest;
import com.lanvobex.campus.ui.common.chat.bean.request.MemberListRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.glide.ImageUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds AddGroupActivity's views and clicks, as ButterKnife's processor would. */
public class AddGroupActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between the constructor and unbind; null afterwards marks the binding as released.
     */
    private AddGroupActivity target;

    @UiThread
    public AddGroupActivity_ViewBinding(final AddGroupActivity target, View source) {
        this.target = target;
        // Fails with an exception, not null, if the view is missing or not a RecyclerView; the
        // quoted field description goes into that error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddGroupActivity target = this.target;
        // Guards against a second unbind, which would otherwise run on a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's reference to the view, so the view is not reachable through this
        // field after teardown.
        target.mRecyclerView = null;
    }
}
