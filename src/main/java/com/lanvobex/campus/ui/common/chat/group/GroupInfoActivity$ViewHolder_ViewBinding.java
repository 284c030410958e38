/*
 * Looks up the three tile views of a GroupInfoActivity.ViewHolder by id in the given item view and
 * assigns them to the holder's fields, failing if a view is missing or has the wrong type; unbind
 * later drops those references.
 */
package com.lanvobex.campus.ui.common.chat.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupInfoActivity$ViewHolder_ViewBinding implements Unbinder {
    private GroupInfoActivity.ViewHolder target;

    @UiThread
    public GroupInfoActivity$ViewHolder_ViewBinding(GroupInfoActivity.ViewHolder target, View source) {
        this.target = target;

        target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.ivUserImg, "field 'ivUserImg'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.tvDel = Utils.findRequiredViewAsType(source, R.id.tvDel, "field 'tvDel'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GroupInfoActivity.ViewHolder target = this.target;
        // unbind works only once: target is cleared first, so a second call throws
        // IllegalStateException, and then the holder's view fields are set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUserImg = null;
        target.tvUserName = null;
        target.tvDel = null;
    }
}
