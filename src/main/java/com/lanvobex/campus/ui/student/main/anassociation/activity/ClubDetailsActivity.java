/*
 * Shows one community's details. On create it sends two POST calls at the same time, one for the
 * user's join status and one for the community info, and they may finish in either order. The info
 * call fills the header and builds the intro, member and album tabs. The status call also runs on
 * every resume, and it adds or drops a fourth ledger tab in the same shared fragment list. RxBus
 * events either open a photo-source dialog or swap the logo; picked photos are uploaded as
 * multipart, then their returned paths are saved to the album and posted back on RxBus.
 */
package com.lanvobex.campus.ui.student.main.anassociation.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.event.UpdataIconEvent;
import com.lanvobex.campus.helper.ImageSelectHelper;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.icon.SelectDialog;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.anassociation.ApplyForAdmissionActivity;
import com.lanvobex.campus.ui.student.main.anassociation.activity.fragment.AccountBookFragment;
import com.lanvobex.campus.ui.student.main.anassociation.activity.fragment.AlbumFragment;
import com.lanvobex.campus.ui.student.main.anassociation.activity.fragment.BriefIntroductionFragment;
import com.lanvobex.campus.ui.student.main.anassociation.activity.fragment.MemberFragment;
import com.lanvobex.campus.ui.student.main.anassociation.model.GetAcceptNeWStatus;
import com.lanvobex.campus.ui.student.main.anassociation.model.GetCommunityInfo;
import com.lanvobex.campus.ui.student.main.anassociation.model.GetCommunityPhoto;
import com.lanvobex.campus.ui.student.main.anassociation.request.GetAcceptNeWStatusRequest;
import com.lanvobex.campus.ui.student.main.anassociation.request.GetCommunityInfoRequest;
import com.lanvobex.campus.ui.student.main.anassociation.request.SaveCommunityPhotoRequest;
import com.lanvobex.campus.ui.student.main.secondclass.menu.SuspendButtonLayoutNew;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 社团详情页
 */
public class ClubDetailsActivity extends BaseActivity {

    @BindView(R.id.tab_shouxin_audit)
    TabLayout tabLayout;
    @BindView(R.id.vp_shouxin_audit)
    ViewPager vpShouxinAudit;
    @BindView(R.id.communitylogo)
    CircleImageView communitylogo;
    @BindView(R.id.newstatus)
    AppCompatTextView newstatus;
    @BindView(R.id.name)
    AppCompatTextView name;
    @BindView(R.id.classify)
    AppCompatTextView classify;
    @BindView(R.id.clubdesuspendbutton)
    SuspendButtonLayoutNew clubdesuspendbutton;

    /**
     * Parsed community info. It stays null until the info call returns JSON, and the logo tap, the
     * admin checks and uploadImg all read it.
     */
    private GetCommunityInfo getCommunityInfo;

    private ContentPagerAdapter contentAdapter;
    /**
     * The one list behind every ContentPagerAdapter built here. Each adapter keeps this same
     * reference, so tabs added or removed here show up once a new adapter is set.
     */
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    /**
     * Latest join-status result, replaced on each status response; initContent reads its flag to
     * decide whether the ledger tab is built up front.
     */
    private GetAcceptNeWStatus dataLists;
    /**
     * Photos picked so far. The gallery picker is seeded with it, the picker callback merges and
     * dedups into it, and a successful album save clears it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private ImageSelectHelper mHeaderSelectHelper;
    private CompositeDisposable mCompositeDisposable;
    /**
     * True only while the nine-photo gallery option is in use; the picker callback uses it to
     * decide whether the returned list replaces selectList.
     */
    private boolean isduoxuan = false;
    /**
     * Set once the ledger tab has been created; RemoveOrAddView checks it so the ledger is never
     * appended twice.
     */
    private AccountBookFragment accountBookFragment = null;
    /**
     * Server paths from the last upload, kept so the album-save callback can post one event per
     * path.
     */
    private List<String> paths;
    /**
     * Community id taken from the int intent extra; 0 when no extra was passed.
     */
    private long id;
    private AlbumFragment albumFragment;
    /**
     * Stores the id under "id", the key onCreate reads back with getIntExtra.
     */
    public static void startActivity(AppCompatActivity activity, int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        Utils.startIntent(activity, ClubDetailsActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clubdetailsactivitylayout);
        ButterKnife.bind(this);
        setCenterTitle("社团详情");
        setEnabledNavigation(true);
        clubdesuspendbutton.setPosition(true, Gravity.BOTTOM);
        id = Long.valueOf(getIntent().getIntExtra("id", 0));
        // Both requests run concurrently. initContent and the status callback each cover the case
        // where the other response has not arrived yet, so neither order loses the ledger tab.
        GetGetAcceptNeWStatusRequestt(id, Long.valueOf(UserHelper.getUserId()));
        GetGetCommunityInfoRequest(id, Long.valueOf(UserHelper.getUserId()));

        clubdesuspendbutton.setMainCloseImageResource(R.mipmap.addpicturestoactivity);
        clubdesuspendbutton.setMainOpenImageResource(R.mipmap.addpicturestoactivity);
        clubdesuspendbutton.hideSuspendChildButton();
        // The floating button starts hidden; only the page listener set up in initContent shows
        // it, on the album tab.
        clubdesuspendbutton.DonotdisplaySuspendButton(true, 5);
        clubdesuspendbutton.hideSuspendButton(true);
        //初始化观察模型
        mCompositeDisposable = new CompositeDisposable();
        // An event whose imageUrl is the sentinel "Uploadapicture" opens the photo picker, unless
        // the activity is finishing; any other value is treated as a new logo URL. onDestroy
        // disposes this subscription.
        mCompositeDisposable.add(RxBus.getInstance().toObservable(UpdataIconEvent.class)
                .subscribe(new Consumer<UpdataIconEvent>() {
                    @Override
                    public void accept(UpdataIconEvent event) throws Exception {
                        if ("Uploadapicture".equals(event.imageUrl)) {
                            if (!ClubDetailsActivity.this.mActivity.isFinishing()) {
                                selectPhoto();
                            }
                        } else {
                            ImageUtils.displayCircle(ClubDetailsActivity.this, event.imageUrl, communitylogo);
                        }
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops RxBus delivery, so no event reaches selectPhoto or the logo view after the
        // activity is gone.
        mCompositeDisposable.dispose();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks the status on every resume, so the status text and the ledger tab follow the
        // user joining on another screen. On first start this is the second status call, after the
        // one in onCreate.
        GetGetAcceptNeWStatusRequestt(id, Long.valueOf(UserHelper.getUserId()));
    }

    /**
     * Builds the tab list from the raw info JSON, which every fragment receives, and binds it to
     * the pager. It runs from the info callback, once when the response is JSON and once with
     * ifshow 1 and an empty model when it is not.
     */
    private void initContent(int ifshow, String newModel) {
        this.newModel = newModel;
        // ifshow is passed only to the intro tab.
        BriefIntroductionFragment briefIntroductionFragment = BriefIntroductionFragment.newInstance(ifshow, newModel, "简介");
        tabFragments.add(briefIntroductionFragment);
        MemberFragment memberFragment = MemberFragment.newInstance(newModel, "成员");
        albumFragment = AlbumFragment.newInstance(newModel, "相册");
        tabFragments.add(memberFragment);
        tabFragments.add(albumFragment);
        // If the status has not arrived yet, the status callback adds the ledger tab later. The
        // ledger tab is added only for flag 3, the "已加入" state.
        if (dataLists != null && dataLists.getFlag() == 3) {
            accountBookFragment = AccountBookFragment.newInstance(newModel, "账本");
            tabFragments.add(accountBookFragment);
        }
        // Tab labels come from getPageTitle, which reads each fragment's "title" argument.
        contentAdapter = new ContentPagerAdapter(getSupportFragmentManager(), tabFragments);
        vpShouxinAudit.setAdapter(contentAdapter);
        tabLayout.setupWithViewPager(vpShouxinAudit);
        //按当前选项卡和管理员身份切换悬浮按钮的显示
        vpShouxinAudit.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Tabs are ordered intro, members, album, then the ledger when it exists, so index
                // 2 is the album in both layouts. The floating button shows only on that
                // tab, and not when ifadmin is "0". If community info has not loaded yet, the
                // button is shown.
                if (tabFragments.size() == 4) {
                    if (i != 2) {
                        clubdesuspendbutton.hideSuspendButton(true);
                    } else {
                        if (getCommunityInfo != null && "0".equals(getCommunityInfo.getIfadmin())) {
                            clubdesuspendbutton.hideSuspendButton(true);
                        } else {
                            clubdesuspendbutton.showSuspendButton();
                            clubdesuspendbutton.hideSuspendChildButton();
                        }
                    }

                } else if (tabFragments.size() == 3) {
                    if (i != 2) {
                        clubdesuspendbutton.hideSuspendButton(true);
                    } else {
                        if (getCommunityInfo != null && "0".equals(getCommunityInfo.getIfadmin())) {
                            clubdesuspendbutton.hideSuspendButton(true);
                        } else {
                            clubdesuspendbutton.showSuspendButton();
                            clubdesuspendbutton.hideSuspendChildButton();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A non-admin viewer gets the button hidden here as well, on top of the per-page check
        // above.
        if (getCommunityInfo != null && "0".equals(getCommunityInfo.getIfadmin())) {
            clubdesuspendbutton.hideSuspendButton(true);
        }
    }

    /**
     * Raw community info JSON, passed to the apply screen when the status text is tapped; null
     * until the info call returns JSON.
     */
    private String Models;
    /**
     * The same model string that initContent received, or "" for a non-JSON reply. A ledger tab
     * created later by RemoveOrAddView reuses it.
     */
    private String newModel;

    /**
     * Posts the community id and user id. A JSON reply fills the logo, name and classify, then
     * builds the tabs with ifshow parsed as an integer. A non-JSON reply still builds the tabs,
     * with ifshow 1 and an empty model, so the pager is not left empty. A failure only shows a
     * toast and builds no tabs.
     */
    private void GetGetCommunityInfoRequest(Long id, Long userid) {
        final GetCommunityInfoRequest getCommunityInfoRequest = new GetCommunityInfoRequest().setid(id).setuserid(userid);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(getCommunityInfoRequest.url(), getCommunityInfoRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String content, Object data) {

                if (JsonUtils.isJson(content)) {
                    Models = content;
                    getCommunityInfo = JsonUtils.getModel(content, GetCommunityInfo.class);
                    ImageUtils.displayCircle(ClubDetailsActivity.this, getCommunityInfo.getCommunitylogo(), communitylogo);
                    name.setText(getCommunityInfo.getName());
                    classify.setText(getCommunityInfo.getClassify());
                    initContent(Integer.valueOf(getCommunityInfo.getIfshow()), content);
                } else {

                    initContent(1, "");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Maps the flag to the status text. Flag 3 shows "已加入" and stores "isbill" true. Flags 1, 2, 4
     * and 5 each set their own text, and only 2 ("申请加入") gets the shaped background. Any other
     * flag leaves the text as it was. Every flag other than 3 stores "isbill" false and asks to
     * drop the ledger tab.
     */
    private void GetGetAcceptNeWStatusRequestt(Long id, Long userid) {
        final GetAcceptNeWStatusRequest getAcceptNeWStatusRequest = new GetAcceptNeWStatusRequest().setid(id).setuserid(userid);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(getAcceptNeWStatusRequest.url(), getAcceptNeWStatusRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String content, Object data) {

                if (JsonUtils.isJson(content)) {
                    dataLists = JsonUtils.getModel(content, GetAcceptNeWStatus.class);

                    if (dataLists.getFlag() == 3) {
                        newstatus.setText("已加入");
                        newstatus.setBackgroundResource(R.color.transparent);
                        PreferenceUtil.putBoolean(mActivity, "isbill", true);
                        // The ledger tab is added here only once the tabs exist; otherwise
                        // initContent adds it.
                        if (!tabFragments.isEmpty()) {
                            RemoveOrAddView(false);
                        }

                    } else {
                        if (dataLists.getFlag() == 1) {
                            newstatus.setText("活动未开始");
                            newstatus.setBackgroundResource(R.color.transparent);
                        } else if (dataLists.getFlag() == 2) {
                            newstatus.setText("申请加入");
                            newstatus.setBackgroundResource(R.drawable.club_details_shapes);
                        } else if (dataLists.getFlag() == 4) {
                            newstatus.setText("成员已满");
                            newstatus.setBackgroundResource(R.color.transparent);
                        } else if (dataLists.getFlag() == 5) {
                            newstatus.setText("活动已结束");
                            newstatus.setBackgroundResource(R.color.transparent);
                        }
                        PreferenceUtil.putBoolean(mActivity, "isbill", false);
                        // This runs on every response whose flag is not 3, and it does nothing
                        // unless a ledger tab exists, meaning the list holds at least four tabs.
                        RemoveOrAddView(true);
                    }
                } else {

                    // A non-JSON body is shown to the user as toast text.
                    showToast(content);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * true removes index 3, which is the ledger because it is always appended after the three
     * fixed tabs. false appends the ledger only if it was never created. Each change sets a new
     * adapter over the same list and re-links the TabLayout so the tab count updates. Example:
     * with intro, members, album and ledger, a flag 2 reply calls this with true and leaves three
     * tabs.
     */
    public void RemoveOrAddView(boolean flag) {
        if (flag) {

            if (tabFragments.size() >= 4) {
                tabFragments.remove(3);
                contentAdapter = new ContentPagerAdapter(getSupportFragmentManager(), tabFragments);
                vpShouxinAudit.setAdapter(contentAdapter);
                tabLayout.setupWithViewPager(vpShouxinAudit);
            }
        } else {
            if (accountBookFragment == null) {
                accountBookFragment = AccountBookFragment.newInstance(newModel, "账本");
                tabFragments.add(accountBookFragment);
                contentAdapter = new ContentPagerAdapter(getSupportFragmentManager(), tabFragments);
                vpShouxinAudit.setAdapter(contentAdapter);
                tabLayout.setupWithViewPager(vpShouxinAudit);
            }
        }
    }

    /**
     * The status text opens the apply screen only while it reads "申请加入", which only flag 2 sets;
     * the raw info JSON in Models goes along and is null if info has not loaded.
     */
    @OnClick({R.id.newstatus, R.id.communitylogo})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.newstatus:
                if ("申请加入".equals(newstatus.getText())) {
                    ApplyForAdmissionActivity.startActivity(mActivity, Models);
                }
                break;
            case R.id.communitylogo:
                // The tap does nothing until community info has loaded. An empty or null
                // ifadmin is passed as "0".
                if (getCommunityInfo != null) {
                    // An empty or null ifadmin is passed as "0".
                    CommunityLogoActivity.startActivity(this, this.id, getCommunityInfo.getCommunitylogo(), !TextUtils.isEmpty(getCommunityInfo.getIfadmin()) ? getCommunityInfo.getIfadmin() : "0");
                }
                break;
            default:
                break;
        }

    }

    //照片上传
    public void uploadImg() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);//表单类型
        // Each photo is sent from its compressed path; after the picker callback, every entry in
        // selectList has a distinct compressed path.
        for (int i = 0; i < selectList.size(); i++) {
            //创建RequestBody，用于封装构建RequestBody
            File file = new File(selectList.get(i).getCompressPath());
            RequestBody requestbody = RequestBody.create(MediaType.parse("image/*"), file);
            //和后端约定好Key，这里的partName是用files
            builder.addFormDataPart("files", file.getName(), requestbody);
        }
        // The built body is used only to extract its parts, which are copied into a new list for
        // the upload call.
        List<MultipartBody.Part> parts = builder.build().parts();
        List<MultipartBody.Part> partList = new ArrayList<>(parts);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().uploadImg("http://api.example/Campus/unionnotification/saveUnionFiles", partList), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String content, Object data) {
                // A success reply must be a JSON array of path strings. The paths are joined with
                // ";", so ["a.jpg","b.jpg"] becomes "a.jpg;b.jpg", and the joined string is then
                // saved against the community id.
                if (JsonUtils.isJsonArray(content)) {
                    paths = JsonUtils.getListModel(content, String.class);
                    String datas = "";
                    for (int i = 0; i < paths.size(); i++) {
                        if (i == 0) {
                            datas = paths.get(i);
                        } else {
                            datas += ";" + paths.get(i);
                        }
                    }
                    LogUtil.e("dataimg", datas);
                    querySaveCommunityPhotoRequest(Long.valueOf(getCommunityInfo.getId()), datas);

                } else {
                    showToast(content);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    //-保存社团相册
    private void querySaveCommunityPhotoRequest(Long id, String url) {
        final SaveCommunityPhotoRequest request = new SaveCommunityPhotoRequest().setid(id).setimgsstr(url);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String content, Object data) {
                // Posts one GetCommunityPhoto per uploaded path on RxBus and marks the last one
                // with setNoMore(true). Each post happens only while the "isNoMore" preference is
                // true. Example: three paths give three events, and only the third is flagged.
                for (int i = 0; i < paths.size(); i++) {
                    if (PreferenceUtil.getBoolean(ClubDetailsActivity.this, "isNoMore", false)) {
                        GetCommunityPhoto communityPhoto = new GetCommunityPhoto();
                        communityPhoto.setPhotoUrl(paths.get(i));
                        if (i == paths.size() - 1) {
                            communityPhoto.setNoMore(true);
                        }
                        RxBus.getInstance().post(communityPhoto);
                    }
                }
                showToast(content);
                // The next pick starts from an empty selection; after a failed save the earlier
                // picks stay in selectList.
                selectList.clear();
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 选择照片
     */
    private void selectPhoto() {
        // Dialog positions 0, 1 and 2 map to a single pick (max 1), a multi pick (max 9) and the
        // camera. Both gallery options preselect selectList, and all three report to callBack.
        List<String> lisy = new ArrayList<>();
        lisy.add("单选");
        lisy.add("多选");
        lisy.add("拍照");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0://单选
                        isduoxuan = false;
                        mHeaderSelectHelper = new ImageSelectHelper(mActivity)
                                .initPhotoConfig()
                                .setCallBack(callBack)
                                .setEnableCrop(false)
                                .selectionMedia(selectList)
                                .setMax(1);
                        mHeaderSelectHelper.startGallery();
                        break;
                    case 1://多选
                        isduoxuan = true;
                        mHeaderSelectHelper = new ImageSelectHelper(mActivity)
                                .initPhotoConfig()
                                .setCallBack(callBack)
                                .setEnableCrop(false)
                                .selectionMedia(selectList)
                                .setMax(9);
                        mHeaderSelectHelper.startGallery();
                        break;
                    case 2://拍照
                        isduoxuan = false;
                        mHeaderSelectHelper = new ImageSelectHelper(mActivity)
                                .initCameraConfig()
                                .setCallBack(callBack);
                        mHeaderSelectHelper.startGallery();
                        break;
                }
            }
        }, lisy);
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        dialog.show();
        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the album fragment once it is built and to the most recently
        // created image helper.
        if (albumFragment != null) {
            albumFragment.onActivityResult(requestCode,resultCode,data);
        }
        if (mHeaderSelectHelper != null) {
            mHeaderSelectHelper.onResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only onLocalResult does anything; each completed pick starts an upload right away.
     */
    private ImageSelectHelper.CallBack callBack = new ImageSelectHelper.CallBack() {
        @Override
        public void onResult(List<String> list, int type) {

        }

        @Override
        public void onLocalResult(List<LocalMedia> imageList, int type) {
            List<LocalMedia> localMedia = new ArrayList<>();
            //给国标的选择方式手动添加上不重复显示
            if (selectList.size() > 0 && selectList.size() > imageList.size() && isduoxuan) {
                selectList = imageList;
            } else {
                selectList.addAll(imageList);
            }
            List<LocalMedia> imgs = new ArrayList<LocalMedia>();
            // Keeps the first entry for each compressed path, in order, so items that arrived
            // twice collapse to one.
            Set<String> set = new HashSet<String>();
            for (LocalMedia s : selectList) {
                if (set.add(s.getCompressPath())) {
                    imgs.add(s);
                }
            }
            selectList = imgs;
            //多选选择的图片
            uploadImg();
        }
    };

    /**
     * Keeps the caller's list by reference, not a copy, so its count and items always match
     * tabFragments.
     */
    class ContentPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments;

        public ContentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getItem(position).getArguments().getString("title");
        }
    }


    /**
     * Reads the TabLayout's private mTabStrip field by reflection, then clears each tab view's
     * padding and sets its width to its title's measured width at 14sp plus 20 px. start and end
     * are converted from dp to px. Example: a title measuring 56 px gets a 76 px wide tab.
     */
    public void setIndicator(TabLayout tabs, int start, int end) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, start, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, end, Resources.getSystem().getDisplayMetrics());

        TextView mTextView = new TextView(this);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            String mTextViewTitle = tabs.getTabAt(i).getText().toString();
            //按标题文字宽度设置选项卡宽度
            int mTextViewLength = (int) mTextView.getPaint().measureText(mTextViewTitle);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mTextViewLength + 20, LinearLayout.LayoutParams.MATCH_PARENT);
            child.setLayoutParams(params);
            child.invalidate();
        }
    }


}
