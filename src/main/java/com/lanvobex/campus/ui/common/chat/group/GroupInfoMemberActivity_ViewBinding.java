/*
 * Assigns the RecyclerView found under id recyclerView to GroupInfoMemberActivity's recyclerView
 * field, and sets that field back to null in unbind. Binding must happen after the activity's
 * layout exists in source, because the lookup fails otherwise. Each binding object is single use:
 * unbind clears target first, so a repeated call throws IllegalStateException.
 */
package com.lanvobex.campus.ui.common.chat.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.FriendsInfoActivity;
import com.lanvobex.campus.ui.common.chat.FriendsNonInfoActivity;
import com.lanvobex.campus.ui.common.chat.bean.GroupInfo;
import com.lanvobex.campus.ui.common.chat.bean.GroupUser;
import com.lanvobex.campus.ui.common.chat.bean.request.DelGroupMemberRequest;
import com.lanvobex.campus.ui.common.chat.bean.request.GetGroupUserRequest;
import com.lanvobex.campus.ui.common.chat.db.MemberBean;
import com.lanvobex.campus.ui.common.chat.db.MemberHelper;
import com.lanvobex.campus.ui.common.chat.utils.UserManager;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.view.GridSpacingDecoration;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.xiaomi.mimc.MIMCException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds GroupInfoMemberActivity's views and clicks, as ButterKnife's processor would. */
public class GroupInfoMemberActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value means the binding has already been released.
     */
    private GroupInfoMemberActivity target;

    @UiThread
    public GroupInfoMemberActivity_ViewBinding(final GroupInfoMemberActivity target, View source) {
        this.target = target;
        // A required lookup: a missing view or wrong type throws, naming field 'recyclerView' in
        // the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupInfoMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the field is cleared, so even a failure below leaves the binding marked as
        // released.
        this.target = null;

        // Clears the view reference held in the activity's field.
        target.recyclerView = null;
    }
}
