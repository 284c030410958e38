/*
 * Binds ReplyDetailsActivity's head-comment views, reply list and refresh layout from the
 * activity's window. It also wires the head comment's delete, reply and like views to the
 * activity's OnClick method. The three click views are kept in fields so that unbind can detach
 * their listeners as well as null the activity's fields. After unbind, the activity's view fields
 * must not be touched.
 */
package com.lanvobex.campus.ui.student.main.lifehome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvobex.campus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReplyDetailsActivity_ViewBinding implements Unbinder {
    private ReplyDetailsActivity target;

    /**
     * Kept only so unbind can remove the click listener from the delete view; the two fields below
     * do the same for the reply and like views.
     */
    private View view2131296854;

    private View view2131296310;

    private View view2131296285;

    @UiThread
    public ReplyDetailsActivity_ViewBinding(ReplyDetailsActivity target) {
        // With no source given, lookups start at the window's decor view, so the content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReplyDetailsActivity_ViewBinding(final ReplyDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.headportrait = Utils.findRequiredViewAsType(source, R.id.headportrait, "field 'headportrait'", CircleImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
        // findRequiredView and castView are called separately here because the raw view is needed
        // for the listener. The description string is what the error reports if the id is missing
        // or has the wrong type.
        view = Utils.findRequiredView(source, R.id.ivdel, "field 'ivdel' and method 'OnClick'");
        target.ivdel = Utils.castView(view, R.id.ivdel, "field 'ivdel'", AppCompatTextView.class);
        view2131296854 = view;
        // DebouncingOnClickListener drops taps that follow one another too quickly, then hands the
        // view to OnClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.Reply, "field 'Reply' and method 'OnClick'");
        target.Reply = Utils.castView(view, R.id.Reply, "field 'Reply'", AppCompatTextView.class);
        view2131296310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.Fabulous, "field 'Fabulous' and method 'OnClick'");
        target.Fabulous = Utils.castView(view, R.id.Fabulous, "field 'Fabulous'", AppCompatTextView.class);
        view2131296285 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.idSource = Utils.findRequiredViewAsType(source, R.id.id_source, "field 'idSource'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplyDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headportrait = null;
        target.name = null;
        target.time = null;
        target.ivdel = null;
        target.Reply = null;
        target.Fabulous = null;
        target.idSource = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;

        // Removing the listeners stops a late tap from calling OnClick on an activity whose view
        // fields are now null.
        view2131296854.setOnClickListener(null);
        view2131296854 = null;
        view2131296310.setOnClickListener(null);
        view2131296310 = null;
        view2131296285.setOnClickListener(null);
        view2131296285 = null;
    }
}
