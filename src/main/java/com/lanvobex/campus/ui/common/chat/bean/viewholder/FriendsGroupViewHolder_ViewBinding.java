/*
 * Binds the expandable group row's arrow and name views from the item view into the holder's
 * fields, and clears them on unbind. The constructor requires both ids in the item layout and
 * throws otherwise. unbind works once per binding: it forgets the holder first, and a repeat call
 * fails.
 */
package com.lanvobex.campus.ui.common.chat.bean.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.animation.ObjectAnimator;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.common.chat.bean.GroupList;
import com.lanvobex.campus.view.expandablerecyclerview.viewholder.AbstractExpandableAdapterItem;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds FriendsGroupViewHolder's views and clicks, as ButterKnife's processor would. */
public class FriendsGroupViewHolder_ViewBinding implements Unbinder {
    private FriendsGroupViewHolder target;

    @UiThread
    public FriendsGroupViewHolder_ViewBinding(final FriendsGroupViewHolder target, View source) {
        this.target = target;
        // Fails at bind time if R.id.iv_arrow is missing or is not an ImageView, rather than
        // leaving a null field.
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendsGroupViewHolder target = this.target;
        // A second unbind lands here, because the target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivArrow = null;
        target.tvName = null;
    }
}
