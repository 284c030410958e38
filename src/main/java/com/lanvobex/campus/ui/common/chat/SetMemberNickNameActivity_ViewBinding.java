/*
 * Looks up the nickname editor and the list in the activity's inflated view and stores them in the
 * activity's fields, then nulls them again on unbind. Lookup is strict, so a layout missing either
 * id fails in the constructor. After the first unbind the binding no longer points at the activity
 * and refuses a second call.
 */
package com.lanvobex.campus.ui.common.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.BaseListAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.request.GetGroupListRequest;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.bean.GroupList;
import com.lanvobex.campus.ui.common.chat.bean.MemberInfo;
import com.lanvobex.campus.ui.common.chat.bean.event.GroupMemberChangeEvent;
import com.lanvobex.campus.ui.common.chat.bean.request.GetMemberInfoRequest;
import com.lanvobex.campus.ui.common.chat.bean.request.UpdateFriendsRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.view.ClearEditText;
import com.lanvobex.campus.view.DiverItemDecoration;
import java.util.ArrayList;
import java.util.List;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds SetMemberNickNameActivity's views and clicks, as ButterKnife's processor would. */
public class SetMemberNickNameActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and the first unbind. Its null value marks the binding as
     * spent.
     */
    private SetMemberNickNameActivity target;

    @UiThread
    public SetMemberNickNameActivity_ViewBinding(final SetMemberNickNameActivity target, View source) {
        this.target = target;
        // Throws if R.id.editNickName is missing or is not a ClearEditText. The quoted name is
        // used only in that error text.
        target.editNickName = Utils.findRequiredViewAsType(source, R.id.editNickName, "field 'editNickName'", ClearEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetMemberNickNameActivity target = this.target;
        // Guards against double unbinding, for example from two teardown paths.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's fields are null, so any handler still running must not touch
        // them.
        target.editNickName = null;
        target.recyclerView = null;
    }
}
