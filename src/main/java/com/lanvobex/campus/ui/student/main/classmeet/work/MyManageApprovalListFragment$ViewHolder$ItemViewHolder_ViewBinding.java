/*
 * Connects the fields of an item row holder to the views inside one child row layout, and later
 * releases them. The constructor finds ten views by resource id under the given root and stores
 * each one in a holder field. Each lookup is required and typed, so it fails if a view is missing
 * or has the wrong class. unbind() may run once after construction; it drops the holder reference
 * and sets each of those fields to null.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class MyManageApprovalListFragment$ViewHolder$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields get filled; it becomes null once unbind() has run, which is how a second
     * call is detected.
     */
    private MyManageApprovalListFragment.ViewHolder.ItemViewHolder target;

    @UiThread
    public MyManageApprovalListFragment$ViewHolder$ItemViewHolder_ViewBinding(MyManageApprovalListFragment.ViewHolder.ItemViewHolder target, View source) {
        this.target = target;

        // Each lookup passes a description of its field, so a failed lookup's message names the
        // binding that could not be met. All ten ids must exist in the row layout passed as
        // source.
        target.itemViewType1 = Utils.findRequiredViewAsType(source, R.id.itemViewType1, "field 'itemViewType1'", AppCompatTextView.class);
        target.itemViewName1 = Utils.findRequiredViewAsType(source, R.id.itemViewName1, "field 'itemViewName1'", AppCompatTextView.class);
        target.itemViewType2 = Utils.findRequiredViewAsType(source, R.id.itemViewType2, "field 'itemViewType2'", AppCompatTextView.class);
        target.itemViewName2 = Utils.findRequiredViewAsType(source, R.id.itemViewName2, "field 'itemViewName2'", AppCompatTextView.class);
        target.itemViewType3 = Utils.findRequiredViewAsType(source, R.id.itemViewType3, "field 'itemViewType3'", AppCompatTextView.class);
        target.itemViewName3 = Utils.findRequiredViewAsType(source, R.id.itemViewName3, "field 'itemViewName3'", AppCompatTextView.class);
        target.itemViewType4 = Utils.findRequiredViewAsType(source, R.id.itemViewType4, "field 'itemViewType4'", AppCompatTextView.class);
        target.itemViewName4 = Utils.findRequiredViewAsType(source, R.id.itemViewName4, "field 'itemViewName4'", AppCompatTextView.class);
        target.llItemView4 = Utils.findRequiredViewAsType(source, R.id.llItemView4, "field 'llItemView4'", LinearLayout.class);
        target.applyStatus = Utils.findRequiredViewAsType(source, R.id.applyStatus, "field 'applyStatus'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is read and cleared before any field is touched, so a repeated call finds
        // null and throws instead of clearing a second time.
        MyManageApprovalListFragment.ViewHolder.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemViewType1 = null;
        target.itemViewName1 = null;
        target.itemViewType2 = null;
        target.itemViewName2 = null;
        target.itemViewType3 = null;
        target.itemViewName3 = null;
        target.itemViewType4 = null;
        target.itemViewName4 = null;
        target.llItemView4 = null;
        target.applyStatus = null;
    }
}
