/*
 * Fills the four view fields of an approval group row holder from a row layout, and clears them
 * again on unbind. The lookups are required and typed, so the layout must contain a text view, an
 * image view, a RecyclerView and a LinearLayout under the matching ids.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class MyManageApprovalListFragment$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); null here marks the bindings as already
     * released.
     */
    private MyManageApprovalListFragment.ViewHolder target;

    @UiThread
    public MyManageApprovalListFragment$ViewHolder_ViewBinding(MyManageApprovalListFragment.ViewHolder target, View source) {
        this.target = target;

        target.tvNameType = Utils.findRequiredViewAsType(source, R.id.tvNameType, "field 'tvNameType'", AppCompatTextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", AppCompatImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.itemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'itemView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyManageApprovalListFragment.ViewHolder target = this.target;
        // A second unbind() on the same instance reaches here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNameType = null;
        target.ivArrow = null;
        target.recyclerView = null;
        target.itemView = null;
    }
}
