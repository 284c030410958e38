/*
 * Looks up the ClearEditText with id editGroupName and stores it in UpdateGroupNameActivity's
 * editGroupName field, then nulls that field on unbind. The lookup needs the layout already
 * present in source. A second unbind throws.
 */
package com.lanvobex.campus.ui.common.chat.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.bean.request.UpdateGroupNameRequest;
import com.lanvobex.campus.ui.common.chat.db.ChatMsgBean;
import com.lanvobex.campus.ui.common.chat.db.ChatMsgHelper;
import com.lanvobex.campus.ui.common.chat.utils.UserManager;
import com.lanvobex.campus.view.ClearEditText;
import com.xiaomi.mimc.MIMCException;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds UpdateGroupNameActivity's views and clicks, as ButterKnife's processor would. */
public class UpdateGroupNameActivity_ViewBinding implements Unbinder {
    private UpdateGroupNameActivity target;

    @UiThread
    public UpdateGroupNameActivity_ViewBinding(final UpdateGroupNameActivity target, View source) {
        this.target = target;
        // Throws instead of returning null when the view is absent or is not a ClearEditText.
        target.editGroupName = Utils.findRequiredViewAsType(source, R.id.editGroupName, "field 'editGroupName'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateGroupNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later unbind hits the guard above.
        this.target = null;

        target.editGroupName = null;
    }
}
