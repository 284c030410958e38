/*
 * Connects FriendsSettingActivity's fields to its layout views and sends delete-button taps to
 * onViewClicked. Each lookup fails if the view id is missing or the view has the wrong type. The
 * two switches are only bound here, and the activity attaches their click listener later. unbind
 * nulls every field, detaches the delete button's listener, and throws if it is called twice.
 */
package com.lanvobex.campus.ui.common.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;
import com.lanvobex.campus.view.switchButton.SwitchButton;

public class FriendsSettingActivity_ViewBinding implements Unbinder {
    private FriendsSettingActivity target;

    /**
     * Kept so unbind can remove the listener after the target's field has been cleared.
     */
    private View btnDelFriendsView;

    @UiThread
    public FriendsSettingActivity_ViewBinding(FriendsSettingActivity target) {
        // Uses the activity window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendsSettingActivity_ViewBinding(final FriendsSettingActivity target, View source) {
        this.target = target;

        View view;
        target.ivAvater = Utils.findRequiredViewAsType(source, R.id.ivAvater, "field 'ivAvater'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
        target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tvUserType, "field 'tvUserType'", TextView.class);
        target.tvUserContent = Utils.findRequiredViewAsType(source, R.id.tvUserContent, "field 'tvUserContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnDelFriends, "field 'btnDelFriends' and method 'onViewClicked'");
        target.btnDelFriends = Utils.castView(view, R.id.btnDelFriends, "field 'btnDelFriends'", TextView.class);
        btnDelFriendsView = view;
        // Debouncing keeps a quick double tap from opening two confirm dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.sbTopChat = Utils.findRequiredViewAsType(source, R.id.sbTopChat, "field 'sbTopChat'", SwitchButton.class);
        target.sbMsgShield = Utils.findRequiredViewAsType(source, R.id.sbMsgShield, "field 'sbMsgShield'", SwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendsSettingActivity target = this.target;
        // A second call throws, because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvater = null;
        target.tvUserName = null;
        target.ivSex = null;
        target.tvUserType = null;
        target.tvUserContent = null;
        target.btnDelFriends = null;
        target.sbTopChat = null;
        target.sbMsgShield = null;

        btnDelFriendsView.setOnClickListener(null);
        btnDelFriendsView = null;
    }
}
