/*
 * Connects FriendsChildViewHolder to its layout. The constructor looks up all five views by id in
 * the source view and assigns them to the holder's fields. unbind clears those fields, so the
 * holder no longer refers to the views.
 */
package com.lanvobex.campus.ui.common.chat.bean.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class FriendsChildViewHolder_ViewBinding implements Unbinder {
    private FriendsChildViewHolder target;

    @UiThread
    public FriendsChildViewHolder_ViewBinding(FriendsChildViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view found is not of the
        // requested class.
        target.ivMsgAtaver = Utils.findRequiredViewAsType(source, R.id.ivMsgAtaver, "field 'ivMsgAtaver'", AppCompatImageView.class);
        target.tvChildType = Utils.findRequiredViewAsType(source, R.id.tvChildType, "field 'tvChildType'", TextView.class);
        target.tvChildName = Utils.findRequiredViewAsType(source, R.id.tvChildName, "field 'tvChildName'", TextView.class);
        target.tvChildContent = Utils.findRequiredViewAsType(source, R.id.tvChildContent, "field 'tvChildContent'", TextView.class);
        target.tvApplyType = Utils.findRequiredViewAsType(source, R.id.tvApplyType, "field 'tvApplyType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendsChildViewHolder target = this.target;
        // Calling unbind twice throws, since target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so any later unbind fails at the check
        // above.
        this.target = null;

        target.ivMsgAtaver = null;
        target.tvChildType = null;
        target.tvChildName = null;
        target.tvChildContent = null;
        target.tvApplyType = null;
    }
}
