/*
 * Connects DetailsOfTheCircleActivity to its layout. The constructor looks up every bound view by
 * id, stores each one into the activity's fields, and wires the four action views so that each
 * click calls the activity's OnClick. unbind() later clears all those fields and click listeners,
 * and it may run only once. The one-argument constructor searches from the activity window's decor
 * view, so it must run after setContentView.
 */
package com.lanvobex.campus.ui.student.main.lifehome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.student.main.lifehome.activity.view.NineGridTestLayoutNew;

import de.hdodenhof.circleimageview.CircleImageView;

public class DetailsOfTheCircleActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here marks the bindings as
     * already released.
     */
    private DetailsOfTheCircleActivity target;

    /**
     * Each of these four fields keeps one clickable view so that unbind can detach its listener;
     * in order, they pair with Collection, share, Reply and Fabulous.
     */
    private View view2131296279;
    private View view2131297284;
    private View view2131296310;
    private View view2131296285;

    @UiThread
    public DetailsOfTheCircleActivity_ViewBinding(DetailsOfTheCircleActivity target) {
        // Searches from the window's decor view, so the layout from setContentView must already be
        // attached; if this is called before that, the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailsOfTheCircleActivity_ViewBinding(final DetailsOfTheCircleActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is found once, cast into its field, remembered
        // for unbind, and given a listener.
        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type; the quoted text names the field in that error.
        target.headportrait = Utils.findRequiredViewAsType(source, R.id.headportrait, "field 'headportrait'", CircleImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", AppCompatTextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
        target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", AppCompatTextView.class);
        target.idSourceTextview = Utils.findRequiredViewAsType(source, R.id.id_source_textview, "field 'idSourceTextview'", TextView.class);
        target.idExpandTextview = Utils.findRequiredViewAsType(source, R.id.id_expand_textview, "field 'idExpandTextview'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ExpandableTextView.class);
        target.nineTestlayout = Utils.findRequiredViewAsType(source, R.id.nineTestlayout, "field 'nineTestlayout'", NineGridTestLayoutNew.class);
        target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JzvdStd.class);
        target.AtlasImg = Utils.findRequiredViewAsType(source, R.id.AtlasImg, "field 'AtlasImg'", AppCompatImageView.class);
        target.AtlasImgnum = Utils.findRequiredViewAsType(source, R.id.AtlasImgnum, "field 'AtlasImgnum'", AppCompatTextView.class);
        target.AtlasImgother = Utils.findRequiredViewAsType(source, R.id.AtlasImgother, "field 'AtlasImgother'", AppCompatImageView.class);
        target.abstracts = Utils.findRequiredViewAsType(source, R.id.abstracts, "field 'abstracts'", AppCompatTextView.class);
        target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", AppCompatTextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", AppCompatTextView.class);
        target.otherLinear = Utils.findRequiredViewAsType(source, R.id.other_linear, "field 'otherLinear'", LinearLayout.class);
        target.BrowseAndAddress = Utils.findRequiredViewAsType(source, R.id.BrowseAndAddress, "field 'BrowseAndAddress'", AppCompatTextView.class);
        // Looked up untyped first, so the same view can be cast into the field and also receive
        // the click listener.
        view = Utils.findRequiredView(source, R.id.Collection, "field 'Collection' and method 'OnClick'");
        target.Collection = Utils.castView(view, R.id.Collection, "field 'Collection'", AppCompatTextView.class);
        view2131296279 = view;
        // ButterKnife's debouncing listener ignores a second click that arrives before the first
        // has been processed, then forwards the click to OnClick with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the view itself, so OnClick can switch on its id.
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'OnClick'");
        target.share = Utils.castView(view, R.id.share, "field 'share'", AppCompatTextView.class);
        view2131297284 = view;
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
        // Bound last; the activity's onCreate reads this field to attach the tab listener.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_ds, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first, so that this.target can be cleared before the fields are reset.
        DetailsOfTheCircleActivity target = this.target;
        // A second unbind call finds target null and throws, so the owner must call unbind only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every view field drops the activity's references to the layout's views.
        target.headportrait = null;
        target.name = null;
        target.lv = null;
        target.time = null;
        target.follow = null;
        target.idSourceTextview = null;
        target.idExpandTextview = null;
        target.title = null;
        target.nineTestlayout = null;
        target.videoplayer = null;
        target.AtlasImg = null;
        target.AtlasImgnum = null;
        target.AtlasImgother = null;
        target.abstracts = null;
        target.author = null;
        target.content = null;
        target.otherLinear = null;
        target.BrowseAndAddress = null;
        target.Collection = null;
        target.share = null;
        target.Reply = null;
        target.Fabulous = null;
        target.tabLayout = null;

        // Removing each listener stops its anonymous class, which holds the target, from keeping
        // the activity reachable through the view.
        view2131296279.setOnClickListener(null);
        view2131296279 = null;
        view2131297284.setOnClickListener(null);
        view2131297284 = null;
        view2131296310.setOnClickListener(null);
        view2131296310 = null;
        view2131296285.setOnClickListener(null);
        view2131296285 = null;
    }
}
