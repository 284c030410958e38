/*
 * Wires NewMainFragment's layout to its fields and routes nine clickable views to the fragment's
 * single OnClick(View) method. The constructor first looks up nine views used only as fields;
 * then, for each clickable id, it finds the view once, casts it into its field where the fragment
 * has one, keeps the view in a private field, and attaches a debouncing listener. unbind, which
 * may run only once, nulls every fragment field and then detaches each listener through the kept
 * references. Because every listener calls the same method, the fragment has to tell the views
 * apart by id inside OnClick.
 */
package com.lanvobex.campus.ui.student.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import cn.jzvd.JzvdStd;
import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;
import com.lanvobex.campus.R;
import com.lanvobex.campus.adapter.RollPagerLoopPagerAdapter;
import com.lanvobex.campus.adapter.RoomRecylerViewAdapter;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.base.WebActivity;
import com.lanvobex.campus.bean.BannerBean;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.bean.RoomBean;
import com.lanvobex.campus.bean.event.LifeEvent;
import com.lanvobex.campus.bean.request.post.PostRequest;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.impl.OnFragmentChangeListener;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.ScanQRUI;
import com.lanvobex.campus.ui.ScheduleTableUI;
import com.lanvobex.campus.ui.common.card.CardStatusActivity;
import com.lanvobex.campus.ui.common.dorm.DormMainActivity;
import com.lanvobex.campus.ui.student.dynamic.bean.FragmentEntity;
import com.lanvobex.campus.ui.student.dynamic.bean.viewmodel.FragmentViewModel;
import com.lanvobex.campus.ui.student.main.anassociation.activity.AnassociationActivity;
import com.lanvobex.campus.ui.student.main.classmeet.ChooseIdentityPop;
import com.lanvobex.campus.ui.student.main.classmeet.ClassMeetMainActivity;
import com.lanvobex.campus.ui.student.main.classmeet.NoClassMeetMainActivity;
import com.lanvobex.campus.ui.student.main.classmeet.UserIdentityBean;
import com.lanvobex.campus.ui.student.main.lifehome.activity.fragment.HotFragment;
import com.lanvobex.campus.ui.student.main.lifehome.activity.fragment.LostAndFoundFragment;
import com.lanvobex.campus.ui.student.main.lifehome.activity.fragment.SearchForThingsFragment;
import com.lanvobex.campus.ui.student.main.secondclass.activity.SecondClassHomeActivity;
import com.lanvobex.campus.utils.AMapLocationUtils;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.RxHelper;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds NewMainFragment's views and clicks, as ButterKnife's processor would. */
public class NewMainFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null and so makes a second unbind
     * throw.
     */
    private NewMainFragment target;
    /**
     * Each view field keeps a clicked view so unbind can still detach its listener after the
     * fragment's own fields have been nulled.
     */
    private View viewtv_home_student_union;
    private View viewtv_home_student_course;
    private View viewtv_home_second_class;
    /**
     * The library view has no fragment field, so this is the only reference through which its
     * listener can be removed.
     */
    private View viewtv_home_library;
    private View viewtv_home_association;
    private View viewset_scavenging;
    private View viewhottxt;
    private View viewLostandFoundtxt;
    private View viewSearchForThings;

    /**
     * Must run on the UI thread; source is the root of the fragment's layout, and every id below
     * is searched for under it.
     */
    @UiThread
    public NewMainFragment_ViewBinding(final NewMainFragment target, View source) {
        this.target = target;
        // Scratch slot reused for each clickable view, which is found once and then both cast and
        // given a listener.
        View view;
        // Finds and casts in one call; a missing id or a view of another type stops binding with
        // an error naming the field.
        target.llNativeGroup = Utils.findRequiredViewAsType(source, R.id.ll_native_group, "field 'llNativeGroup'", LinearLayout.class);
        target.rollpager = Utils.findRequiredViewAsType(source, R.id.rollpager, "field 'rollpager'", RollPagerView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.lifesmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lifesmartRefreshLayout, "field 'lifesmartRefreshLayout'", SmartRefreshLayout.class);
        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        // The field shares its name with the widget type; the class literal argument still names
        // the imported AppBarLayout type.
        target.AppBarLayout = Utils.findRequiredViewAsType(source, R.id.AppBarLayout, "field 'AppBarLayout'", AppBarLayout.class);
        target.HomeViewPager = Utils.findRequiredViewAsType(source, R.id.HomeViewPager, "field 'HomeViewPager'", ViewPager.class);
        // The description names both the field and the method, so an error for a missing id
        // reports both uses.
        view = Utils.findRequiredView(source, R.id.tv_home_student_union, "field 'tvHomeStudentUnion' and method 'OnClick'");
        // castView checks the type separately from the lookup, so one lookup serves both the field
        // and the listener.
        target.tvHomeStudentUnion = Utils.castView(view, R.id.tv_home_student_union, "field 'tvHomeStudentUnion'", TextView.class);
        viewtv_home_student_union = view;
        // Every listener forwards the clicked view to the same OnClick, so OnClick must switch on
        // the view's id; the debouncing base class drops rapid repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_student_course, "field 'Student_course' and method 'OnClick'");
        target.Student_course = Utils.castView(view, R.id.tv_home_student_course, "field 'Student_course'", TextView.class);
        viewtv_home_student_course = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_second_class, "field 'tvHomeSecondClass' and method 'OnClick'");
        target.tvHomeSecondClass = Utils.castView(view, R.id.tv_home_second_class, "field 'tvHomeSecondClass'", TextView.class);
        viewtv_home_second_class = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Bound for the click only: there is no castView and no field, so this view may be of any
        // View type.
        view = Utils.findRequiredView(source, R.id.tv_home_library, "method 'OnClick'");
        viewtv_home_library = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_association, "field 'tvHomeAssociation' and method 'OnClick'");
        target.tvHomeAssociation = Utils.castView(view, R.id.tv_home_association, "field 'tvHomeAssociation'", TextView.class);
        viewtv_home_association = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Unlike the other clickable views this one is cast to ImageView, so the layout must use
        // an ImageView or a subclass at set_scavenging.
        view = Utils.findRequiredView(source, R.id.set_scavenging, "field 'setScavenging' and method 'OnClick'");
        target.setScavenging = Utils.castView(view, R.id.set_scavenging, "field 'setScavenging'", ImageView.class);
        viewset_scavenging = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The last three clickable ids go to the same OnClick as the home entries above, so
        // OnClick's id checks have to cover them as well.
        view = Utils.findRequiredView(source, R.id.hottxt, "field 'hottxt' and method 'OnClick'");
        target.hottxt = Utils.castView(view, R.id.hottxt, "field 'hottxt'", TextView.class);
        viewhottxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.LostandFoundtxt, "field 'LostandFoundtxt' and method 'OnClick'");
        target.LostandFoundtxt = Utils.castView(view, R.id.LostandFoundtxt, "field 'LostandFoundtxt'", TextView.class);
        viewLostandFoundtxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.SearchForThings, "field 'SearchForThings' and method 'OnClick'");
        target.SearchForThings = Utils.castView(view, R.id.SearchForThings, "field 'SearchForThings'", TextView.class);
        viewSearchForThings = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so even if a later step throws, the binding is already
        // marked as cleared.
        this.target = null;

        // The order of these assignments does not matter; together they stop the fragment holding
        // views of the unbound layout.
        target.Student_course = null;
        target.tvHomeSecondClass = null;
        target.tvHomeAssociation = null;
        target.llNativeGroup = null;
        target.rollpager = null;
        target.toolBar = null;
        target.toolbarTitle = null;
        target.lifesmartRefreshLayout = null;
        target.setScavenging = null;
        target.tvHomeStudentUnion = null;
        target.ivBanner = null;
        target.collapsingToolbar = null;
        target.AppBarLayout = null;
        target.hottxt = null;
        target.LostandFoundtxt = null;
        target.SearchForThings = null;
        target.HomeViewPager = null;
        // Detaching each listener removes the views' references to the anonymous listeners, which
        // themselves hold the fragment.
        viewtv_home_student_union.setOnClickListener(null);
        viewtv_home_student_union = null;
        viewtv_home_student_course.setOnClickListener(null);
        viewtv_home_student_course = null;
        viewtv_home_second_class.setOnClickListener(null);
        viewtv_home_second_class = null;
        viewtv_home_library.setOnClickListener(null);
        viewtv_home_library = null;
        viewtv_home_association.setOnClickListener(null);
        viewtv_home_association = null;
        viewset_scavenging.setOnClickListener(null);
        viewset_scavenging = null;
        viewhottxt.setOnClickListener(null);
        viewhottxt = null;
        viewLostandFoundtxt.setOnClickListener(null);
        viewLostandFoundtxt = null;
        viewSearchForThings.setOnClickListener(null);
        // Dropping the last kept view leaves this binding holding no views at all.
        viewSearchForThings = null;
    }
}
