/*
 * Connects FriendsNonInfoActivity's fields to views in its layout and routes taps on the
 * add-friends button to onViewClicked. The one-argument constructor searches the activity window's
 * decor view. The two-argument one looks up each view by id and fails when a view is missing or
 * has the wrong type. It keeps the button so unbind can later detach its listener, and unbind
 * clears every field.
 */
package com.lanvobex.campus.ui.common.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendsNonInfoActivity_ViewBinding implements Unbinder {
    private FriendsNonInfoActivity target;

    /**
     * Held apart from the target's field so unbind can still remove the listener after that field
     * is nulled.
     */
    private View btnAddFriendsView;

    @UiThread
    public FriendsNonInfoActivity_ViewBinding(FriendsNonInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendsNonInfoActivity_ViewBinding(final FriendsNonInfoActivity target, View source) {
        this.target = target;

        View view;
        target.ivAvater = Utils.findRequiredViewAsType(source, R.id.ivAvater, "field 'ivAvater'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
        target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tvUserType, "field 'tvUserType'", TextView.class);
        target.tvUserContent = Utils.findRequiredViewAsType(source, R.id.tvUserContent, "field 'tvUserContent'", TextView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
        // The description names both the field and the method and appears in the error raised when
        // the view is absent.
        view = Utils.findRequiredView(source, R.id.btnAddFriends, "field 'btnAddFriends' and method 'onViewClicked'");
        target.btnAddFriends = Utils.castView(view, R.id.btnAddFriends, "field 'btnAddFriends'", Button.class);
        btnAddFriendsView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a fast double tap opens the apply screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendsNonInfoActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvater = null;
        target.tvUserName = null;
        target.ivSex = null;
        target.tvUserType = null;
        target.tvUserContent = null;
        target.tvSign = null;
        target.btnAddFriends = null;

        btnAddFriendsView.setOnClickListener(null);
        btnAddFriendsView = null;
    }
}
