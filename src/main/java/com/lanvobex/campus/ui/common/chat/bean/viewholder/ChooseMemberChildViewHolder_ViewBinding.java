/*
 * Connects ChooseMemberChildViewHolder to its layout. The constructor finds the name view in the
 * source view and stores it in the holder, and unbind clears that field and the holder reference.
 */
package com.lanvobex.campus.ui.common.chat.bean.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

/**
 * @function:群成员列表Item
 */
public class ChooseMemberChildViewHolder_ViewBinding implements Unbinder {
    private ChooseMemberChildViewHolder target;

    @UiThread
    public ChooseMemberChildViewHolder_ViewBinding(ChooseMemberChildViewHolder target, View source) {
        this.target = target;

        // Throws when the layout has no tvMemberName or that view is not an AppCompatTextView.
        target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseMemberChildViewHolder target = this.target;
        // A second unbind throws, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMemberName = null;
    }
}
