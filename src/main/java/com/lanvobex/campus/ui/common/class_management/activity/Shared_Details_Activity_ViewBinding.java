/*
 * Connects each annotated view field of Shared_Details_Activity to its view in the inflated
 * hierarchy, and disconnects them again. The constructor looks every id up as a required view of
 * the expected type and assigns it directly into the activity's package-visible fields. unbind
 * drops the activity reference and nulls the same fields, and it may run only once per binding.
 */
package com.lanvobex.campus.ui.common.class_management.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvobex.campus.R;

public class Shared_Details_Activity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value here marks the bindings as already
     * cleared.
     */
    private Shared_Details_Activity target;

    @UiThread
    public Shared_Details_Activity_ViewBinding(Shared_Details_Activity target) {
        // Uses the window's decor view as the search root, so it must run after setContentView has
        // inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Shared_Details_Activity_ViewBinding(Shared_Details_Activity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type. The quoted
        // field name goes into that error message.
        target.late = Utils.findRequiredViewAsType(source, R.id.late, "field 'late'", TextView.class);
        target.lateTxt = Utils.findRequiredViewAsType(source, R.id.late_txt, "field 'lateTxt'", TextView.class);
        target.absenteeis = Utils.findRequiredViewAsType(source, R.id.absenteeis, "field 'absenteeis'", TextView.class);
        target.absenteeisTxt = Utils.findRequiredViewAsType(source, R.id.absenteeis_txt, "field 'absenteeisTxt'", TextView.class);
        target.leave = Utils.findRequiredViewAsType(source, R.id.leave, "field 'leave'", TextView.class);
        target.leaveTxt = Utils.findRequiredViewAsType(source, R.id.leave_txt, "field 'leaveTxt'", TextView.class);
        target.sharedDetailsList = Utils.findRequiredViewAsType(source, R.id.shared_details_list, "field 'sharedDetailsList'", RecyclerView.class);
        target.yingdaoCount = Utils.findRequiredViewAsType(source, R.id.yingdaoCount, "field 'yingdaoCount'", TextView.class);
        target.shidaoCount = Utils.findRequiredViewAsType(source, R.id.shidaoCount, "field 'shidaoCount'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.txtOne = Utils.findRequiredViewAsType(source, R.id.txt_one, "field 'txtOne'", TextView.class);
        target.txtTwo = Utils.findRequiredViewAsType(source, R.id.txt_two, "field 'txtTwo'", TextView.class);
        target.txtThree = Utils.findRequiredViewAsType(source, R.id.txt_three, "field 'txtThree'", TextView.class);
        target.linearOne = Utils.findRequiredViewAsType(source, R.id.linear_one, "field 'linearOne'", LinearLayout.class);
        target.linearTwo = Utils.findRequiredViewAsType(source, R.id.linear_two, "field 'linearTwo'", LinearLayout.class);
        target.linearThree = Utils.findRequiredViewAsType(source, R.id.linear_three, "field 'linearThree'", LinearLayout.class);
        target.coursename = Utils.findRequiredViewAsType(source, R.id.coursename, "field 'coursename'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Shared_Details_Activity target = this.target;
        // A second call to unbind fails here instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding no longer
        // reaches the activity even while the nulling runs.
        this.target = null;

        // After this point the activity's view fields are null, so callbacks that arrive later
        // must not touch them.
        target.late = null;
        target.lateTxt = null;
        target.absenteeis = null;
        target.absenteeisTxt = null;
        target.leave = null;
        target.leaveTxt = null;
        target.sharedDetailsList = null;
        target.yingdaoCount = null;
        target.shidaoCount = null;
        target.smartRefreshLayout = null;
        target.txtOne = null;
        target.txtTwo = null;
        target.txtThree = null;
        target.linearOne = null;
        target.linearTwo = null;
        target.linearThree = null;
        target.coursename = null;
    }
}
