/*
 * Builds the student home screen: a banner carousel loaded from the server, a row of shortcut
 * entries, and a three-page feed pager whose tab labels are restyled to mark the selected page.
 * Server replies from the request helper come back as Handler messages, and their what code sends
 * each one either to banner display or to caching the course list and opening the timetable.
 * Pull-to-refresh reloads the banner and posts a LifeEvent on RxBus carrying the current
 * Dynamic_Type, and a LifeEvent with isRefresh false ends the refresh spinner. The app bar's
 * collapse state is mirrored into a FragmentViewModel shared across the activity, and that same
 * LiveData can ask this fragment to expand the bar.
 */
package com.lanvobex.campus.ui.student.main;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.JzvdStd;

import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewMainFragment extends BaseFragment {

    @BindView(R.id.tv_home_student_course)
    TextView Student_course;
    @BindView(R.id.tv_home_second_class)
    TextView tvHomeSecondClass;
    @BindView(R.id.tv_home_association)
    TextView tvHomeAssociation;
    @BindView(R.id.ll_native_group)
    LinearLayout llNativeGroup;
    @BindView(R.id.rollpager)
    RollPagerView rollpager;


    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.lifesmartRefreshLayout)
    SmartRefreshLayout lifesmartRefreshLayout;
    /**
     * Set in onCreateView by ButterKnife.bind and released in onDestroyView; the bound views above
     * are only usable between those two points.
     */
    Unbinder unbinder;
    @BindView(R.id.set_scavenging)
    ImageView setScavenging;
    @BindView(R.id.tv_home_student_union)
    TextView tvHomeStudentUnion;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;


    /**
     * Holds the RxBus LifeEvent subscription made in onActivityCreated; it is disposed in
     * onDestroyView so the subscriber does not outlive the views it touches.
     */
    private CompositeDisposable maincompositeDisposable;
    /**
     * Created in initData; onRefresh and getCourseList both call requestJson on it, so they depend
     * on initData having run first.
     */
    OkHttpUtil okHttpUtil;
    String android_id;

    RoomRecylerViewAdapter adpter;
    private List<RoomBean> mDatas;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.AppBarLayout)
    AppBarLayout AppBarLayout;

    /**
     * Obtained with the activity as scope, so every fragment in the same activity that asks
     * ViewModelProviders for FragmentViewModel gets this same instance and its LiveData.
     */
    private FragmentViewModel mFragmentViewModel;
    /**
     * Cast from the host in onAttach, which throws when the host does not implement
     * OnFragmentChangeListener.
     */
    OnFragmentChangeListener mGoListener;
    RollPagerLoopPagerAdapter rollPagerLoopPagerAdapter;
    /**
     * Replaced wholesale by initBanner with each parsed list; the carousel click listener reads
     * the field at click time, so it always indexes the latest list.
     */
    private List<BannerBean> bannerDatas;
    @BindView(R.id.hottxt)
    TextView hottxt;
    @BindView(R.id.LostandFoundtxt)
    TextView LostandFoundtxt;
    @BindView(R.id.SearchForThings)
    TextView SearchForThings;
    @BindView(R.id.HomeViewPager)
    ViewPager HomeViewPager;
    private int[] colors = new int[]{R.color.text_color};
    /**
     * Tab labels in page order (index 0 hot, 1 lost and found, 2 search); ChangeView depends on
     * this order matching tabFragments.
     */
    private ArrayList<TextView> alltext = new ArrayList<TextView>();
    private ContentPagerAdapter contentAdapter;
    /**
     * Kept in step with the selected pager page and sent as the type in each refresh LifeEvent.
     */
    private int Dynamic_Type = 1;//1动态 2失物招领 4寻物启事


    @Override
    @SuppressLint("WrongConstant")
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the root of new_fragment_main are not
        // resolved against a container.
        View inflate = inflater.inflate(R.layout.new_fragment_main, null);
        unbinder = ButterKnife.bind(this, inflate);
        toolbarTitle.setText("UNLIFE");
        return inflate;
    }

    /**
     * The three feed pages, created in onActivityCreated and handed to ContentPagerAdapter, whose
     * empty destroyItem keeps them attached.
     */
    private ArrayList<Fragment> tabFragments = new ArrayList<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Added in the same order as the tab fragments below, so a page index is also the index of
        // its label.
        alltext.add(hottxt);
        alltext.add(LostandFoundtxt);
        alltext.add(SearchForThings);


        HotFragment hotFragment = HotFragment.newInstance();
        LostAndFoundFragment lostAndFoundFragment = LostAndFoundFragment.newInstance();
        SearchForThingsFragment searchForThingsFragment = SearchForThingsFragment.newInstance();
        tabFragments.add(hotFragment);
        tabFragments.add(lostAndFoundFragment);
        tabFragments.add(searchForThingsFragment);
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        contentAdapter = new ContentPagerAdapter(getChildFragmentManager(), tabFragments);
        HomeViewPager.setAdapter(contentAdapter);
        HomeViewPager.setCurrentItem(0);
        HomeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                ChangeView(i);
                // Releases every JzvdStd player on each page change, so a video started on one
                // page does not keep playing after switching.
                JzvdStd.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        lifesmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reuses code 259 so the reply follows the same banner path in handleMessage as
                // the first load, but without showing the progress dialog.
                okHttpUtil.requestJson(sessionId, "http://www.campus-portal.example/Campus/common/banner/list", new JSONObject(), handler, 259);
                // Posts with isRefresh true and the current feed type; the subscriber below acts
                // only on isRefresh false, so this post does not end the spinner itself.
                RxBus.getInstance().post(new LifeEvent(true, Dynamic_Type));

            }
        });
        maincompositeDisposable = new CompositeDisposable();
        maincompositeDisposable.add(RxBus.getInstance().toObservable(LifeEvent.class).subscribe(new Consumer<LifeEvent>() {
            @Override
            public void accept(LifeEvent lifeEvent) throws Exception {
                // Events with isRefresh true are refresh requests like the one posted in
                // onRefresh, so only a false event finishes the spinner.
                if (!lifeEvent.isRefresh) {
                    lifesmartRefreshLayout.finishRefresh();
                }
            }
        }));
    }

    /**
     * Highlights the label at index sub with the selected background and white text, resets the
     * others, and maps the index to Dynamic_Type: 0 gives 1, 1 gives 2, 2 gives 4. Any other
     * index, for example 3, leaves all three labels unselected and Dynamic_Type unchanged.
     */
    public void ChangeView(int sub) {
        for (int i=0;i < alltext.size(); i++) {
            if (i == sub) {
                alltext.get(i).setBackgroundResource(R.drawable.bg_shape_homes);
                alltext.get(i).setTextColor(getResources().getColor(R.color.white));
            } else {
                alltext.get(i).setBackgroundResource(R.drawable.bg_shape_home);
                alltext.get(i).setTextColor(getResources().getColor(R.color.black));
            }
        }
        if (sub == 0) {
            Dynamic_Type=1;
        } else if (sub == 1) {
            Dynamic_Type=2;
        } else if (sub == 2) {
            Dynamic_Type=4;
        }
    }

    @Override
    protected void initData() {
        mFragmentViewModel = ViewModelProviders.of(mActivity).get(FragmentViewModel.class);
        // Only the fully COLLAPSED state posts Show_back; EXPANDED and every in-between state post
        // hide_back.
        AppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    mFragmentViewModel.getFragment().postValue(new FragmentEntity(FragmentEntity.hide_back, false));
                } else if (state == State.COLLAPSED) {
                    mFragmentViewModel.getFragment().postValue(new FragmentEntity(FragmentEntity.Show_back, false));
                } else {
                    mFragmentViewModel.getFragment().postValue(new FragmentEntity(FragmentEntity.hide_back, false));
                }
            }
        });
        // Acts only on entries flagged isStudentMain whose key is Expanded; because the activity
        // is the lifecycle owner, this observer stays active for the activity's lifetime rather
        // than this fragment's view.
        mFragmentViewModel.getFragment().observe(mActivity, item -> {
            if (item != null && item.isStudentMain) {
                if (item.key.equals(FragmentEntity.Expanded)) {
                    AppBarLayout.setExpanded(true);
                }
            }
        });
        android_id = Settings.System.getString(mActivity.getContentResolver(), Settings.System.ANDROID_ID);
        okHttpUtil = new OkHttpUtil(mActivity);
        bannerDatas = new ArrayList<BannerBean>();

        // The progress dialog is shown only when requestJson returns true; handleMessage dismisses
        // it when the 259 reply arrives.
        if (okHttpUtil.requestJson(sessionId, "http://www.campus-portal.example/Campus/common/banner/list", new JSONObject(), handler, 259)) {
            progressShow();
        }
    }

    @Override
    protected void initEvent() {
        //设置播放时间间隔
        rollpager.setPlayDelay(3000);
        // Each slide transition animates for 500 ms, within the 3000 ms between slides.
        rollpager.setAnimationDurtion(500);
    }

    @SuppressLint("WrongConstant")
    private void initBanner(OkHttpBean.ContextBean cb) {
        // When isSuccess is false, the carousel and the placeholder image keep whatever visibility
        // they already had.
        if (cb.isSuccess(mActivity)) {
            bannerDatas = JsonUtils.getListFastJsonModel(cb.data, BannerBean.class);
            // A null or empty list falls back to the static ivBanner image and hides the carousel.
            if ((bannerDatas != null && bannerDatas.size() > 0)) {
                ivBanner.setVisibility(View.GONE);
                rollpager.setVisibility(View.VISIBLE);
                rollPagerLoopPagerAdapter = new RollPagerLoopPagerAdapter(mActivity, rollpager, bannerDatas);
                rollpager.setAdapter(rollPagerLoopPagerAdapter);
                rollpager.setOnItemClickListener(position -> {
                    BannerBean bannerBean = bannerDatas.get(position);
                    // Banners without an href ignore clicks. With a banneractivityid, the id is
                    // parsed with Integer.valueOf, so a non-numeric id throws
                    // NumberFormatException. Without one, the href opens in WebActivity with the
                    // user id appended, for example page.html becomes page.html?userId=42.
                    if (!TextUtils.isEmpty(bannerBean.href)) {
                        if (!TextUtils.isEmpty(bannerBean.banneractivityid)) {
                            // Only a title equal to this exact string opens the dorm screen; any
                            // other banner with an activity id opens CardStatusActivity.
                            if (!TextUtils.isEmpty(bannerBean.title) && bannerBean.title.equals("宿舍争霸")) {
                                DormMainActivity.startActivity(mActivity, bannerBean.href, Integer.valueOf(bannerBean.banneractivityid));
                            }else {
                                CardStatusActivity.startActivity(mActivity, bannerBean.href, Integer.valueOf(bannerBean.banneractivityid));
                            }
                        } else {
                            String url = bannerBean.href + "?userId=" + UserHelper.getUserId();
                            WebActivity.startActivity(mActivity, url, bannerBean.title);
                        }
                    }
                });
            } else {
                ivBanner.setVisibility(View.VISIBLE);
                rollpager.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.tv_home_student_union, R.id.tv_home_student_course, R.id.tv_home_second_class, R.id.tv_home_library, R.id.tv_home_association, R.id.set_scavenging, R.id.hottxt, R.id.LostandFoundtxt, R.id.SearchForThings})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.hottxt:           //热门
                ChangeView(0);
                HomeViewPager.setCurrentItem(0);
                Dynamic_Type = 1;
                break;
            case R.id.LostandFoundtxt:  //失物招领
                ChangeView(1);
                HomeViewPager.setCurrentItem(1);
                Dynamic_Type = 2;
                break;
            case R.id.SearchForThings:  //寻物启事
                ChangeView(2);
                HomeViewPager.setCurrentItem(2);
                Dynamic_Type = 4;
                break;
            case R.id.set_scavenging:   //扫一扫
                Intent intent = new Intent(mActivity, ScanQRUI.class);
                intent.putExtra("set_qr", "扫一扫");
                startActivity(intent);
                break;
            case R.id.tv_home_student_course:
                isSignin = true;
                getCourseList();
                break;
            case R.id.tv_home_second_class: //第二课堂
                Utils.startIntent(mActivity, SecondClassHomeActivity.class);
                break;
            case R.id.tv_home_library:      //图书馆
                Utils.startIntent(mActivity, LibraryActivity.class);
                break;
            case R.id.tv_home_association:
                Utils.startIntent(mActivity, AnassociationActivity.class);
                break;
            case R.id.tv_home_student_union:
                // The stored identity is cleared before the union lookup, so an earlier choice
                // never carries over; a new one is saved only when the user picks an entry in the
                // popup.
                UserHelper.saveIdentity("");
                checkUnion();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Disposing here stops the LifeEvent subscriber from calling finishRefresh after the views
        // are unbound.
        maincompositeDisposable.dispose();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement OnFragmentChangeListener; otherwise attaching
            // rethrows ClassCastException with the context's text in the message.
            mGoListener = (OnFragmentChangeListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implementOnArticleSelectedListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //启动定位
        AMapLocationUtils.getInstance().location(mActivity);
    }

    /**
     * Posts to the union-member endpoint through Retrofit. A JSON array reply is parsed into
     * identities and offered for choice, while any other reply text is shown as a toast, and so is
     * a failure message.
     */
    private void checkUnion() {
        PostRequest PRequest = new PostRequest() {
            @Override
            public String url() {
                return "http://www.campus-portal.example/Campus/unionmember/getMyStudentunion";
            }
        };
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(PRequest.url(), PRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String response, Object bean) {
                if (JsonUtils.isJsonArray(response)) {
                    List<UserIdentityBean> models = JsonUtils.getListModel(response, UserIdentityBean.class);
                    showChooseIdentity(models);
                } else {
                    showToast(response);
                }
            }

            @Override
            public void onFailure(int reason, String message) {
                showToast(message);
            }
        });
    }

    private ChooseIdentityPop pop;

    private void showChooseIdentity(List<UserIdentityBean> models) {
        // With one or more identities, a popup lets the user pick one, and the choice is saved as
        // JSON through UserHelper before ClassMeetMainActivity opens. A null or empty list goes
        // straight to NoClassMeetMainActivity.
        if (models != null && models.size() > 0) {
            // pop is a field so the click callback can dismiss the popup that contains it.
            pop = new ChooseIdentityPop(mActivity, position -> {
                UserHelper.saveIdentity(new Gson().toJson(models.get(position)));
                pop.dismiss();
                Utils.startIntent(mActivity, ClassMeetMainActivity.class);
            }, models);
            // Centred over this fragment's root view from getView, so the view must still exist
            // when the reply arrives.
            pop.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        } else {
            Utils.startIntent(mActivity, NoClassMeetMainActivity.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //停止定位
        AMapLocationUtils.getInstance().stopLocation();
        RxHelper.getInstance().cancel();
    }

    boolean isSignin;

    /**
     * Sends the current time in epoch milliseconds as date; a JSONException from put is only
     * printed, and the request still goes out.
     */
    private void getCourseList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("date", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply arrives as message 260; on success the raw data string is cached under
        // courselist and ScheduleTableUI opens.
        if (okHttpUtil.requestJson(sessionId, "http://www.campus-portal.example/Campus/course/list", jsonObject, handler, 260)) {
            progressShow();
        }
    }


    OkHttpBean.ContextBean contextBeanBanner;
    OkHttpBean.ContextBean contextBeanCourse;
    /**
     * Constructed with no looper, so it binds to the thread that creates the fragment, normally
     * the main thread, and handleMessage may touch views. Every message dismisses the progress
     * dialog first, even one dropped by the isAdded check.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            progressDismiss();
            // A reply that arrives after the fragment has left its activity is dropped.
            if (!isAdded()) {
                return;
            }
            switch (message.what) {
                case 259:                       //获取广告回调
                    OkHttpBean okHttpBanner = (OkHttpBean) message.obj;
                    // A failed banner request ends silently here, while a failed course request
                    // shows a toast.
                    if (okHttpBanner.isHttpFaild()) {
                        return;
                    }
                    contextBeanBanner = okHttpUtil.contextToBean(okHttpBanner.getContext());
                    // When dontGoLogin returns false, the banner is neither parsed into the
                    // carousel nor hidden.
                    if (contextBeanBanner.dontGoLogin(mActivity)) {
                        initBanner(contextBeanBanner);
                    }
                    break;
                case 260:
                    OkHttpBean okHttpCourse = (OkHttpBean) message.obj;
                    if (okHttpCourse.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    contextBeanCourse = okHttpUtil.contextToBean(okHttpCourse.getContext());
                    LogUtil.e("Course：" + contextBeanCourse.toString());
                    if (contextBeanCourse.dontGoLogin(mActivity)) {
                        // The course data reaches the timetable screen only through this
                        // preference entry; the Intent carries no extras.
                        PreferenceUtil.putString(mActivity, "courselist", contextBeanCourse.data);
                        intent = new Intent(mActivity, ScheduleTableUI.class);
                        startActivity(intent);
                    }
            }
        }
    };
    /**
     * Serves pages straight from the shared tabFragments list; because destroyItem is overridden
     * empty, pages leaving the offscreen window are neither removed nor have their state saved by
     * FragmentStatePagerAdapter.
     */
    class ContentPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> fragments;

        public ContentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = fragments.get(position);
            return fragment;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages; getItem has no such guard and expects positions
            // from 0 to getCount() - 1.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // pages are kept and never destroyed
        }
    }

}
