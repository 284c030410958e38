/*
 * Connects AddFriendsActivity's annotated fields to views found under a root view and sends clicks
 * on the search text, the result row and the action button to onViewClicked. The one-argument
 * constructor uses the window's decor view as that root, so the layout must already be set. Each
 * required lookup fails with an exception naming the field when the id is missing or the view has
 * the wrong type. unbind reverses the binding: it nulls the activity's fields and removes the
 * three click listeners.
 */
package com.lanvobex.campus.ui.common.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class AddFriendsActivity_ViewBinding implements Unbinder {
    private AddFriendsActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the activity's
     * own fields have been nulled.
     */
    private View view_tvSearchFriends;
    private View view_rlMember;
    private View view_btnAddFriends;

    @UiThread
    public AddFriendsActivity_ViewBinding(AddFriendsActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public AddFriendsActivity_ViewBinding(final AddFriendsActivity target, View source) {
        this.target = target;
        target.editSearchMember = Utils.findRequiredViewAsType(source, R.id.editSearchMember, "field 'editSearchMember'", EditText.class);
        // Clickable views are first found as plain Views, so the same reference can be cast to the
        // field type, saved for unbind and given a listener.
        View view = Utils.findRequiredView(source, R.id.tvSearchFriends, "field 'tvSearchFriends' and method 'onViewClicked'");
        target.tvSearchFriends = Utils.castView(view, R.id.tvSearchFriends, "field 'tvSearchFriends'", TextView.class);
        view_tvSearchFriends = view;
        // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so
        // a double tap does not start a search or a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivAvater = Utils.findRequiredViewAsType(source, R.id.ivAvater, "field 'ivAvater'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
        target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tvUserType, "field 'tvUserType'", TextView.class);
        target.tvUserContent = Utils.findRequiredViewAsType(source, R.id.tvUserContent, "field 'tvUserContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlMember, "field 'rlMember' and method 'onViewClicked'");
        target.rlMember = Utils.castView(view, R.id.rlMember, "field 'rlMember'", RelativeLayout.class);
        view_rlMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAddFriends, "field 'btnAddFriends' and method 'onViewClicked'");
        target.btnAddFriends = Utils.castView(view, R.id.btnAddFriends, "field 'btnAddFriends'", TextView.class);
        view_btnAddFriends = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llNoMember = Utils.findRequiredViewAsType(source, R.id.llNoMember, "field 'llNoMember'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of touching the views again.
        AddFriendsActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editSearchMember = null;
        target.tvSearchFriends = null;
        target.ivAvater = null;
        target.tvUserName = null;
        target.ivSex = null;
        target.tvUserType = null;
        target.tvUserContent = null;
        target.rlMember = null;
        target.btnAddFriends = null;
        target.llNoMember = null;

        // Removing the listeners stops the views from holding anonymous listeners that capture the
        // activity.
        view_tvSearchFriends.setOnClickListener(null);
        view_tvSearchFriends = null;
        view_rlMember.setOnClickListener(null);
        view_rlMember = null;
        view_btnAddFriends.setOnClickListener(null);
        view_btnAddFriends = null;
    }
}
