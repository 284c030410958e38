/*
 * Connects GroupZxingInfoActivity's two text fields and the join button's click handler to views
 * found under a root view. unbind nulls the fields and detaches the click listener.
 */
package com.lanvobex.campus.ui.common.chat.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class GroupZxingInfoActivity_ViewBinding implements Unbinder {
    private GroupZxingInfoActivity target;

    /**
     * Kept as a field so unbind can remove the click listener it set.
     */
    private View btnAddGroup;

    @UiThread
    public GroupZxingInfoActivity_ViewBinding(GroupZxingInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupZxingInfoActivity_ViewBinding(final GroupZxingInfoActivity target, View source) {
        this.target = target;

        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
        target.tvGroupMemberNum = Utils.findRequiredViewAsType(source, R.id.tvGroupMemberNum, "field 'tvGroupMemberNum'", TextView.class);
        View view;
        // The description names the handler method and is used in the error message if the button
        // is missing.
        view = Utils.findRequiredView(source, R.id.btnAddGroup, "method 'onViewClicked'");
        btnAddGroup = view;
        // ButterKnife's debouncing listener drops a second tap that arrives before it re-enables,
        // so a quick double tap sends only one join request.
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
        GroupZxingInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGroupName = null;
        target.tvGroupMemberNum = null;

        // Removing the listener drops its reference to the target activity.
        btnAddGroup.setOnClickListener(null);
        btnAddGroup = null;
    }
}
