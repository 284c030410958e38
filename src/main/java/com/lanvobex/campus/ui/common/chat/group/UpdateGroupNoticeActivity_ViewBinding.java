/*
 * Finds the EditText with id editGroupNotice in the inflated layout and assigns it to
 * UpdateGroupNoticeActivity's editGroupNotice field, then nulls that field on unbind. unbind works
 * once only.
 */
package com.lanvobex.campus.ui.common.chat.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.bean.request.UpdateGroupNoticeRequest;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds UpdateGroupNoticeActivity's views and clicks, as ButterKnife's processor would. */
public class UpdateGroupNoticeActivity_ViewBinding implements Unbinder {
    private UpdateGroupNoticeActivity target;

    @UiThread
    public UpdateGroupNoticeActivity_ViewBinding(final UpdateGroupNoticeActivity target, View source) {
        this.target = target;
        // Throws with the quoted field description if the view is missing or not an EditText.
        target.editGroupNotice = Utils.findRequiredViewAsType(source, R.id.editGroupNotice, "field 'editGroupNotice'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateGroupNoticeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A later unbind now fails the null check above.
        this.target = null;

        target.editGroupNotice = null;
    }
}
