/*
 * Connects CreditStatisticsActivity's annotated fields to views found under a root view and routes
 * clicks from seven of them to the activity's single OnClick method. The one-argument constructor
 * uses the activity window's decor view as that root. Each clickable view is also kept in a field
 * of this class so unbind can take its listener off again. unbind nulls the activity's view fields
 * and the target, and may be called only once.
 */
package com.lanvobex.campus.ui.student.main.secondclass.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvobex.campus.R;

public class CreditStatisticsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also serves as the record that unbinding has already happened.
     */
    private CreditStatisticsActivity target;
    /**
     * These seven fields hold the clickable views only so unbind can detach their listeners.
     */
    private View view2131296288;
    private View view2131296291;
    private View view2131296330;
    private View view2131297125;
    private View view2131297156;
    private View view2131297158;
    private View view2131296332;

    @UiThread
    public CreditStatisticsActivity_ViewBinding(CreditStatisticsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreditStatisticsActivity_ViewBinding(final CreditStatisticsActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is absent from the root; the descriptive string names
        // the field and method for that error, and castView then checks the view's type.
        View view = Utils.findRequiredView(source, R.id.qu_ask, "field 'quAsk' and method 'OnClick'");
        target.quAsk = (TextView) Utils.castView(view, R.id.qu_ask, "field 'quAsk'", TextView.class);
        this.view2131297125 = view;
        // Every listener in this class forwards to the same OnClick, which branches on the clicked
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // Views that need no click handling are looked up and cast in one call.
        target.allCredit = (AppCompatTextView) Utils.findRequiredViewAsType(source, R.id.all_credit, "field 'allCredit'", AppCompatTextView.class);
        View view2 = Utils.findRequiredView(source, R.id.Firstschoolyear, "field 'Firstschoolyear' and method 'OnClick'");
        target.Firstschoolyear = (TextView) Utils.castView(view2, R.id.Firstschoolyear, "field 'Firstschoolyear'", TextView.class);
        this.view2131296288 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.Twoschoolyear, "field 'Twoschoolyear' and method 'OnClick'");
        target.Twoschoolyear = (TextView) Utils.castView(view3, R.id.Twoschoolyear, "field 'Twoschoolyear'", TextView.class);
        this.view2131296332 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.Threeschoolyear, "field 'Threeschoolyear' and method 'OnClick'");
        target.Threeschoolyear = (TextView) Utils.castView(view4, R.id.Threeschoolyear, "field 'Threeschoolyear'", TextView.class);
        this.view2131296330 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.Fourschoolyear, "field 'Fourschoolyear' and method 'OnClick'");
        target.Fourschoolyear = (TextView) Utils.castView(view5, R.id.Fourschoolyear, "field 'Fourschoolyear'", TextView.class);
        this.view2131296291 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.rela_active_class, "field 'relaActiveClass' and method 'OnClick'");
        target.relaActiveClass = (RelativeLayout) Utils.castView(view6, R.id.rela_active_class, "field 'relaActiveClass'", RelativeLayout.class);
        this.view2131297156 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.rela_application_class, "field 'relaApplicationClass' and method 'OnClick'");
        target.relaApplicationClass = (RelativeLayout) Utils.castView(view7, R.id.rela_application_class, "field 'relaApplicationClass'", RelativeLayout.class);
        this.view2131297158 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.centerRela = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.center_rela, "field 'centerRela'", RelativeLayout.class);
        target.txActiveclass = (AppCompatTextView) Utils.findRequiredViewAsType(source, R.id.tx_activeclass, "field 'txActiveclass'", AppCompatTextView.class);
        target.txApplicationclass = (AppCompatTextView) Utils.findRequiredViewAsType(source, R.id.tx_applicationclass, "field 'txApplicationclass'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target already null and throws IllegalStateException.
        CreditStatisticsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.quAsk = null;
        target.allCredit = null;
        target.Firstschoolyear = null;
        target.Twoschoolyear = null;
        target.Threeschoolyear = null;
        target.Fourschoolyear = null;
        target.relaActiveClass = null;
        target.relaApplicationClass = null;
        target.centerRela = null;
        target.txActiveclass = null;
        target.txApplicationclass = null;
        // Listeners are removed so the views no longer hold the anonymous listeners that reference
        // the activity.
        this.view2131297125.setOnClickListener(null);
        this.view2131297125 = null;
        this.view2131296288.setOnClickListener(null);
        this.view2131296288 = null;
        this.view2131296332.setOnClickListener(null);
        this.view2131296332 = null;
        this.view2131296330.setOnClickListener(null);
        this.view2131296330 = null;
        this.view2131296291.setOnClickListener(null);
        this.view2131296291 = null;
        this.view2131297156.setOnClickListener(null);
        this.view2131297156 = null;
        this.view2131297158.setOnClickListener(null);
        this.view2131297158 = null;
    }
}
