/*
 * Hosts the student home screen, where a bottom navigation bar switches among five fragments held
 * by FragmentHelper. The shared tabKey decides how the toolbar title, tab layout, options menu and
 * navigation icon are set up for each tab. Fragments and this activity talk both ways through the
 * FragmentViewModel LiveData of FragmentEntity keys, and RxBus events from elsewhere switch tabs
 * or toggle badges. Incoming chat messages come through the UserManager listener and are written
 * into the local chat, member and group tables before sound and notifications. A floating progress
 * ring, driven by UtilsMain timers while the user touches the screen, posts a request when full;
 * the OrangeIsFull preference records when the server refuses at its daily limit.
 */
package com.lanvobex.campus.ui.student;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.event.IntentDynamicEvent;
import com.lanvobex.campus.helper.AppRequestPermissionHelper;
import com.lanvobex.campus.helper.FragmentHelper;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.impl.OnFragmentChangeListener;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.ScanQRUI;
import com.lanvobex.campus.ui.common.CustomMediaPlayer.JZMediaIjkplayer;
import com.lanvobex.campus.ui.common.chat.AddFriendsActivity;
import com.lanvobex.campus.ui.common.chat.ChatGroupActivity;
import com.lanvobex.campus.ui.common.chat.ChatMemberActivity;
import com.lanvobex.campus.ui.common.chat.FriendsInfoActivity;
import com.lanvobex.campus.ui.common.chat.FriendsSettingActivity;
import com.lanvobex.campus.ui.common.chat.UnLifeChatMainFragment;
import com.lanvobex.campus.ui.common.chat.ZxingActivity;
import com.lanvobex.campus.ui.common.chat.bean.GroupChatList;
import com.lanvobex.campus.ui.common.chat.bean.GroupList;
import com.lanvobex.campus.ui.common.chat.bean.Messages;
import com.lanvobex.campus.ui.common.chat.bean.Msg;
import com.lanvobex.campus.ui.common.chat.bean.event.ApplyNotificEvent;
import com.lanvobex.campus.ui.common.chat.bean.event.MainMessageEvent;
import com.lanvobex.campus.ui.common.chat.bean.event.MessageEvent;
import com.lanvobex.campus.ui.common.chat.bean.event.ShowRedContactsEvent;
import com.lanvobex.campus.ui.common.chat.bean.event.VideoState;
import com.lanvobex.campus.ui.common.chat.bean.request.GetGroupChatListRequest;
import com.lanvobex.campus.ui.common.chat.db.ChatMsgBean;
import com.lanvobex.campus.ui.common.chat.db.ChatMsgHelper;
import com.lanvobex.campus.ui.common.chat.db.GroupBean;
import com.lanvobex.campus.ui.common.chat.db.GroupHelper;
import com.lanvobex.campus.ui.common.chat.db.MemberBean;
import com.lanvobex.campus.ui.common.chat.db.MemberHelper;
import com.lanvobex.campus.ui.common.chat.group.GroupAdminActivity;
import com.lanvobex.campus.ui.common.chat.utils.SoundCtrol;
import com.lanvobex.campus.ui.common.chat.utils.UserManager;
import com.lanvobex.campus.ui.common.floatwindow.FloatWindow;
import com.lanvobex.campus.ui.common.floatwindow.PermissionListener;
import com.lanvobex.campus.ui.common.floatwindow.ViewStateListener;
import com.lanvobex.campus.ui.common.message.NewMessageFragment;
import com.lanvobex.campus.ui.common.paycenter.Lance_Popu;
import com.lanvobex.campus.ui.common.progressview.CircleProgressView;
import com.lanvobex.campus.ui.student.dynamic.activity.SearchDynamicActivity;
import com.lanvobex.campus.ui.student.dynamic.activity.WriteDynamicActivity;
import com.lanvobex.campus.ui.student.dynamic.bean.FragmentEntity;
import com.lanvobex.campus.ui.student.dynamic.bean.event.DynamicStatusEvent;
import com.lanvobex.campus.ui.student.dynamic.bean.viewmodel.FragmentViewModel;
import com.lanvobex.campus.ui.student.dynamic.fragment.DynamicMainFragment;
import com.lanvobex.campus.ui.student.main.NewMainFragment;
import com.lanvobex.campus.ui.student.main.UtilsMain;
import com.lanvobex.campus.ui.student.main.personalcenter.ModifyThePasswordActivity;
import com.lanvobex.campus.ui.common.user.UserSettingActivity;
import com.lanvobex.campus.ui.student.user.SelfFragment;
import com.lanvobex.campus.ui.teacher.TeacherMainActivity;
import com.lanvobex.campus.utils.ActivityControll;
import com.lanvobex.campus.utils.FragmentUtils;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.NotifyUtil;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.Utils;
import com.xiaomi.mimc.MIMCGroupMessage;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCServerAck;
import com.zyyoona7.lib.EasyPopup;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implements OnFragmentChangeListener so a child fragment can swap the bottom navigation for its
 * own bar through OnFragmentChange.
 */
public class StudentMainActivity extends BaseActivity implements OnFragmentChangeListener {


    /**
     * Created in initViews. Tab switches and the RxBus handlers in onCreate show fragments through
     * it by class simple name, so it must exist before any of those run.
     */
    private FragmentHelper mFragmentHelper;
    /**
     * These keys are compared with tabKey in onCreateOptionsMenu, onOptionsItemSelected and the
     * tab listener. The navigation listener writes most of them as string literals, so changing a
     * value here means changing the matching literal there too.
     */
    public static final String fragment_tag_main = "main";
    public static final String fragment_tag_dynamic = "dynamic";
    public static final String fragment_tag_message = "message";
    public static final String fragment_tag_contacts = "contacts";
    public static final String fragment_tag_user = "self";
    /**
     * Bound by ButterKnife in onCreate; nothing that touches it may run before the bind call.
     */
    @BindView(R.id.navigation)
    BottomNavigationView mNavigation;

    /**
     * Filled from the saved state in initViews when the fragment manager still holds an instance,
     * otherwise created there. A recreated activity therefore reuses kept fragments instead of
     * building new ones.
     */
    private NewMainFragment homeFragment = null;
    private DynamicMainFragment dynamicFragment = null;
    private NewMessageFragment messageFragment = null;
    private UnLifeChatMainFragment chatFragment = null;
    /**
     * Built on the first press of the contacts-tab menu item and reused on later presses.
     */
    private EasyPopup mCirclePop;
    private SelfFragment selfFragment = null;
    /**
     * Key of the visible tab. It picks the menu that onCreateOptionsMenu inflates, the action
     * onOptionsItemSelected takes and how the tab listener reacts. initViews sets it to the home
     * key.
     */
    private String tabKey;
    /**
     * Holds the RxBus subscriptions made in onCreate. onDestroy disposes it so the bus stops
     * calling into a finished activity.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Scoped to this activity, so any fragment that asks this activity for the same model shares
     * one LiveData channel with it.
     */
    private FragmentViewModel mFragmentViewModel;


    /**
     * The red dots on the two chat tabs, created anew each time showChatTabLayout runs. red2 stays
     * null until the chat tab is first opened, which is why the ShowRedContactsEvent handler
     * checks it.
     */
    private AppCompatTextView red1;
    private AppCompatTextView red2;
    /**
     * Edit state of the notifications tab. Menu presses flip it, and fragment entities
     * MESSAGE_CANCEL and MESSAGE_EDIT set it. onCreateOptionsMenu reads it to choose the item's
     * title.
     */
    private boolean isEdit;
    private AppRequestPermissionHelper requestPermissionHelper;
    /**
     * Builds the permission helper on the first call and reuses it afterwards. Granted permissions
     * are ignored; refused ones are shown as a toast of the list. onRequestPermissionsResult
     * forwards to this helper, and since onCreate calls this method at its end, the helper is set
     * before any result can arrive.
     */
    private void requestPermission() {
        if (requestPermissionHelper == null) {
            requestPermissionHelper = new AppRequestPermissionHelper(this);
            requestPermissionHelper.setOnRequestPermissionsResultCallback(new AppRequestPermissionHelper.OnRequestPermissionsResultCallback() {
                @Override
                public void success(ArrayList<String> permissions) {

                }

                @Override
                public void refuse(ArrayList<String> permissions) {
                    showToast(permissions.toString());
                }
            });
        }
        // All seven permissions are asked for in one batch, so the refuse callback receives every
        // denied one together.
        requestPermissionHelper.requestPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_EXTERNAL_STORAGE
                );
    }
    /**
     * Warning popup built in onWindowFocusChanged; onClickListener dismisses it on either button.
     */
    private  Lance_Popu lance_popu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_main);
        // Binding comes first because initMenu, initViews and the badge setup below all use bound
        // views.
        bind = ButterKnife.bind(this);
        compositeDisposable = new CompositeDisposable();
        // The model must exist before initViews registers its observer on it.
        mFragmentViewModel = ViewModelProviders.of(mActivity).get(FragmentViewModel.class);
        initMenu();
        initViews(savedInstanceState);
        initMiChatListener();
        // A null record only reloads the local member and group tables. handlerMsg passes a real
        // record when a notification also needs a chat row added or updated.
        getMemberList(null);
        queryGroupList(null);
        // Runs before the badge is added, so the items already have their fixed layout when the
        // badge view is hung on one.
        disableShiftMode(mNavigation);

        // Adds an extra badge view to the fourth item view (index 3) of the navigation menu.
        // changetvBadge5 shows it only while the login still has isDefaultPassword equal to 1.
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) mNavigation.getChildAt(0);
        BottomNavigationItemView itemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(3);
        View badge = LayoutInflater.from(this)
                .inflate(R.layout.layout_badge, bottomNavigationMenuView, false);
        tvBadge5 = badge.findViewById(R.id.tvBadge);
        itemView.addView(badge);
        changetvBadge5();
         // MainMessageEvent is posted by handlerMsg when a main activity is on top.
         compositeDisposable.add(RxBus.getInstance().toObservable(MainMessageEvent.class)
                .subscribe(mainMessageEvent -> {
                    changeBadge();
                }));

        // Status 4 with a dynamic attached jumps to the dynamic tab. Selecting the item also runs
        // the navigation listener's dynamic branch. If tabKey is already the dynamic key, that
        // branch only posts a list refresh.
        compositeDisposable.add(RxBus.getInstance().toObservable(DynamicStatusEvent.class).subscribe(dynamicStatusEvent -> {
            if (dynamicStatusEvent.dynamicStatus == 4) {
                if (dynamicStatusEvent.dynamic != null) {
                    mFragmentHelper.show(DynamicMainFragment.class.getSimpleName());
                    mNavigation.setSelectedItemId(R.id.navigation_dynamic);
                }
            }
        }));

        // Lets other screens send the user to the dynamic tab the same way as the status-4 event
        // above.
        compositeDisposable.add(RxBus.getInstance().toObservable(IntentDynamicEvent.class).subscribe(event -> {
            if (event.isIntentDynamic) {
                mFragmentHelper.show(DynamicMainFragment.class.getSimpleName());
                mNavigation.setSelectedItemId(R.id.navigation_dynamic);
            }
        }));

        // Only takes effect after showChatTabLayout has created red2; before that the event is
        // dropped.
        compositeDisposable.add(RxBus.getInstance().toObservable(ShowRedContactsEvent.class).subscribe(event -> {
            if (red2 != null) {
                if (event.isShowRed) {
                    red2.setVisibility(View.VISIBLE);
                } else {
                    red2.setVisibility(View.GONE);
                }
            }
        }));


        // FloatWindow keeps its window under a tag. If a window with the default tag already
        // exists, the ring view is only looked up again instead of a second window being built.
        // Either way it starts hidden until a tab switch or onResume decides to show it.
        if (FloatWindow.get("default_float_window_tag") == null) {
            init();
        } else {
            TheRoundProgressBar = (CircleProgressView) FloatWindow.get().getView().findViewById(R.id.circle_progress_normal);
        }
        FloatWindow.get().hide();

        IntentFilter intent=new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Registers the UtilsMain receiver for the system close-dialogs broadcast, which is sent,
        // for example, when the user presses Home.
        registerReceiver(utilsMain.getInnerRecevier(),intent);
        // Callback that UtilsMain calls on each progress tick; it moves the floating ring.
        utilsMain.setUtilsMain(new UtilsMain.AllUpdateUi() {
            @Override
            public void UpdateUi() {

                // Each tick adds 3 to the ring. Starting from 0, 33 ticks reach 99 and the 34th
                // reaches 102. The 35th tick sees a value of at least 100, so it resets the ring to
                // 0 and sends the add request; the progress timer, already running, goes on until
                // the user is idle for 8 seconds.
                if (TheRoundProgressBar.getProgress()>=100){
                    timeStartAndCancel(false);

                    TheRoundProgressBar.setProgress(0);
                    // The ring is reset before the request, so the next tick starts again from 0
                    // instead of seeing 100 or more and sending another request while this one is
                    // pending.
                    GetAddOrangeRequest();
                }else {


                    TheRoundProgressBar.setProgress(TheRoundProgressBar.getProgress()+3);

                }
            }
        });


        // Only StateType 1 events drive the timers, and only while the daily limit has not been
        // reached. While a video plays, the progress timer starts and the idle timer is cancelled,
        // so watching counts as activity. When playback stops, both timers are cancelled and
        // isTouch is cleared, so the next touch in dispatchTouchEvent starts the progress timer
        // again.
        compositeDisposable.add(RxBus.getInstance().toObservable(VideoState.class).subscribe(new Consumer<VideoState>() {
            @Override
            public void accept(VideoState videoState) throws Exception {
                // Stored so dispatchTouchEvent and the home and dynamic tab branches can tell
                // whether a video is playing.
                mvideoState=videoState;
                if (videoState.StateType==1){
                    if (!PreferenceUtil.getBoolean(mActivity,"OrangeIsFull")){

                        if (videoState.isStatePlayin()){
                            timeStartAndCancel(false);
                            time8seconds(true);

                        }else {

                            timeStartAndCancel(true);
                            time8seconds(true);
                            utilsMain.isTouch=false;
                        }


                    }
                }else {
                    utilsMain.isTouch=false;

                }


            }
        }));
        
         // Permissions are requested last, after the views, listeners and float window are set up.
         requestPermission();

    }

    private void initViews(Bundle savedInstanceState) {

        setCenterTitle("首页");


        // Sets the player backend before any fragment can start a video.
        JzvdStd.setMediaInterface(new JZMediaIjkplayer());
        // The navigation listener is attached only further down, so the selectIndex-driven
        // setSelectedItemId below just highlights an item and runs no tab branch.
        if (savedInstanceState != null) {
            homeFragment = (NewMainFragment) getSupportFragmentManager().getFragment(savedInstanceState, NewMainFragment.class.getSimpleName());
            dynamicFragment = (DynamicMainFragment) getSupportFragmentManager().getFragment(savedInstanceState, DynamicMainFragment.class.getSimpleName());
            messageFragment = (NewMessageFragment) getSupportFragmentManager().getFragment(savedInstanceState, NewMessageFragment.class.getSimpleName());
            chatFragment = (UnLifeChatMainFragment) getSupportFragmentManager().getFragment(savedInstanceState, UnLifeChatMainFragment.class.getSimpleName());
            selfFragment = (SelfFragment) getSupportFragmentManager().getFragment(savedInstanceState, SelfFragment.class.getSimpleName());
            selectIndex = savedInstanceState.getInt(select_index);
        }
        if (homeFragment == null) {
            homeFragment = new NewMainFragment();
        }
        if (dynamicFragment == null) {
            dynamicFragment = new DynamicMainFragment();
        }

        if (messageFragment == null) {
            messageFragment = new NewMessageFragment();
        }

        if (chatFragment == null) {
            chatFragment = new UnLifeChatMainFragment();
        }

        if (selfFragment == null) {
            selfFragment = new SelfFragment();
        }
        // The array order (home, dynamic, notifications, chat, personal) is the meaning of
        // selectIndex. The navigation listener sets the same indices 0 to 4.
        fragments[0] = homeFragment;
        fragments[1] = dynamicFragment;
        fragments[2] = messageFragment;
        fragments[3] = chatFragment;
        fragments[4] = selfFragment;
        // Fragments are registered in the array order and later shown by their class simple name,
        // the same name used as the saved-state key above.
        mFragmentHelper = new FragmentHelper(mActivity, getSupportFragmentManager(), R.id.frame_content);
        mFragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(fragments[0]));
        mFragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(fragments[1]));
        mFragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(fragments[2]));
        mFragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(fragments[3]));
        mFragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(fragments[4]));
        mFragmentHelper.show(fragments[selectIndex].getClass().getSimpleName());
        switch (selectIndex){
            case 0:{
                mNavigation.setSelectedItemId(R.id.navigation_home);
                break;
            }
            case 1:{
                mNavigation.setSelectedItemId(R.id.navigation_dynamic);
                break;
            }
            case 2:{
                mNavigation.setSelectedItemId(R.id.navigation_notifi);
                break;
            }
            case 4:{
                mNavigation.setSelectedItemId(R.id.navigation_personal);
                break;
            }

        }
        tabKey = "main";


        // The first state row (negated checked) matches unchecked items and the second matches
        // checked ones. Unchecked labels therefore get default_text_color and checked labels get
        // colorMenu. Clearing the icon tint keeps each icon in its drawable's own colors.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked,},
                new int[]{android.R.attr.state_checked,}
        };


        int[] colors = new int[]{
                getResources().getColor(R.color.default_text_color),
                getResources().getColor(R.color.colorMenu)
        };

        ColorStateList csl = new ColorStateList(states, colors);
        mNavigation.setItemTextColor(csl);
        mNavigation.setItemIconTintList(null);
        // Each selection first releases all videos. A branch returns true so the item shows as
        // selected; an unknown id returns false and leaves the selection unchanged.
        mNavigation.setOnNavigationItemSelectedListener(item -> {
            JzvdStd.releaseAllVideos();
            switch (item.getItemId()) {
                case R.id.navigation_home: {
                    selectIndex = 0;
                    tabKey = "main";
                    supportInvalidateOptionsMenu();
                    setCenterTitle("首页");
                    showToolBarTitle();
                    hideTabLayout();



                    mFragmentHelper.show(NewMainFragment.class.getSimpleName());
                    // Without an open back state the home tab has no navigation action, and the
                    // ring is cancelled and hidden. With one, the back arrow is restored, and its
                    // click posts Expanded and clears the state. The ring shows and the progress
                    // timer starts only while OrangeIsFull is false.
                    if (!isOpenback){
                        setEnabledNavigation(false);
                        timeStartAndCancel(true);
                        FloatWindow.get().hide();
                    }else {
                          setNavigationIcon(R.drawable.abc_ic_ab_back_material);
                          setEnabledNavigation(true,view -> {
                            mFragmentViewModel.getFragment().postValue(new FragmentEntity(FragmentEntity.Expanded,true));
                            setEnabledNavigation(false);
                            isOpenback=false;
                          });
                        if (!PreferenceUtil.getBoolean(mActivity,"OrangeIsFull")){
                            FloatWindow.get().show();
                            timeStartAndCancel(false);
                            time8seconds(false);
                        }else {
                            FloatWindow.get().hide();
                            timeStartAndCancel(true);
                            time8seconds(true);
                        }
                    }
                    // A playing video was just released, so the stored state is replaced with a
                    // non-playing one. Touches then drive the timers again.
                    if (mvideoState.isStatePlayin()){
                        utilsMain.isTouch=false;
                        mvideoState=new VideoState(false,1);

                    }
                    // These flags tell onResume which ring rules apply. On home the ring also
                    // needs isOpenback.
                    isLifehome=true;
                    CollectionOfOranges=true;
                    JzvdStd.releaseAllVideos();
                    return true;
                }
                case R.id.navigation_dynamic: {
                    selectIndex = 1;
                    // Tapping the dynamic item while already on it only posts a list refresh. For
                    // example, the first tap configures tabs, icon and ring, and a second tap
                    // reloads the list.
                    if (tabKey.equals(fragment_tag_dynamic)) {
                        mFragmentViewModel.getFragment().postValue(new FragmentEntity(FragmentEntity.DYNAMIC_LIST_REFRESH, true));
                    } else {
                        tabKey = "dynamic";
                        supportInvalidateOptionsMenu();
                        setTabLayout(new String[]{"橙子圈", "我的关注"});
                        hideToolBarTitle();
                        showTabLayout();
                        // On this tab the navigation icon is a search button. Its click cancels
                        // the progress timer and opens the search screen.
                        setEnabledNavigation(true, view -> {
                            timeStartAndCancel(true);
                            SearchDynamicActivity.startActivity(mActivity, false);
                        });
                        setNavigationIcon(R.mipmap.icon_search);


                        mFragmentHelper.show(DynamicMainFragment.class.getSimpleName());
                        CollectionOfOranges=true;

                        if (!PreferenceUtil.getBoolean(mActivity,"OrangeIsFull")){
                            FloatWindow.get().show();
                            timeStartAndCancel(false);
                            time8seconds(false);
                        }else {
                            FloatWindow.get().hide();
                            timeStartAndCancel(true);
                            time8seconds(true);
                        }


                        if (mvideoState.isStatePlayin()){
                            utilsMain.isTouch=false;
                            mvideoState=new VideoState(false,1);
                        }
                        isLifehome=false;
                        JzvdStd.releaseAllVideos();
                    }
                    return true;
                }
                // Notifications, chat and personal tabs do not collect progress. The ring is
                // hidden, the progress timer is cancelled and CollectionOfOranges is cleared, so
                // dispatchTouchEvent leaves the timers alone.
                case R.id.navigation_notifi: {
                    selectIndex = 2;
                    tabKey = "message";
                    supportInvalidateOptionsMenu();
                    setCenterTitle("通知");
                    showToolBarTitle();
                    hideTabLayout();
                    setEnabledNavigation(false);
                    setNavigationIcon(null);
                    mFragmentHelper.show(NewMessageFragment.class.getSimpleName());
                    FloatWindow.get().hide();
                    timeStartAndCancel(true);
                    CollectionOfOranges=false;
                    isLifehome=false;
                    JzvdStd.releaseAllVideos();
                    return true;
                }
                case R.id.navigation_chat: {
                    selectIndex = 3;
                    // tabKey is set before showChatTabLayout, so tab-selection callbacks fired
                    // while the tabs are rebuilt already take the contacts path.
                    tabKey = fragment_tag_contacts;
                    supportInvalidateOptionsMenu();
                    hideToolBarTitle();
                    showChatTabLayout();
                    showTabLayout();
                    setEnabledNavigation(false);
                    mFragmentHelper.show(UnLifeChatMainFragment.class.getSimpleName());
                    FloatWindow.get().hide();
                    timeStartAndCancel(true);
                    CollectionOfOranges=false;
                    isLifehome=false;
                    return true;
                }
                case R.id.navigation_personal: {
                    selectIndex = 4;
                    tabKey = "self";
                    supportInvalidateOptionsMenu();
                    setCenterTitle("个人中心");
                    setNavigationIcon(null);
                    showToolBarTitle();
                    hideTabLayout();
                    setEnabledNavigation(false);
                    mFragmentHelper.show(SelfFragment.class.getSimpleName());
                    FloatWindow.get().hide();
                    timeStartAndCancel(true);
                    CollectionOfOranges=false;
                    isLifehome=false;
                    JzvdStd.releaseAllVideos();
                    return true;
                }
            }
            return false;
        });
        // Only entities with isStudentMain false are handled here.
        mFragmentViewModel.getFragment().observe(this, fragmentEntity -> {
            if (fragmentEntity !=null){
                if (!fragmentEntity.isStudentMain){
                    if (fragmentEntity.key.equals(FragmentEntity.MESSAGE_CANCEL)){
                        // Posting MESSAGE_CANCEL switches the menu into edit state and
                        // MESSAGE_EDIT switches it back. supportInvalidateOptionsMenu makes
                        // onCreateOptionsMenu pick the matching title.
                        isEdit=true;
                        supportInvalidateOptionsMenu();
                    }else if (fragmentEntity.key.equals(FragmentEntity.MESSAGE_EDIT)){
                        isEdit=false;
                        supportInvalidateOptionsMenu();
                    }else if (fragmentEntity.key.equals(FragmentEntity.Show_back)){

                        // Show_back records the open back state that the home tab branch and
                        // onResume read. The ring is shown and its timer started only when the
                        // daily limit has not been reached.
                        isOpenback=true;
                        setEnabledNavigation(true);
                        if (!PreferenceUtil.getBoolean(mActivity,"OrangeIsFull")){
                            FloatWindow.get().show();
                            timeStartAndCancel(false);
                        }else {
                            FloatWindow.get().hide();
                        }

                        // The back click posts Expanded and removes the navigation action, which
                        // undoes this branch's state.
                        setEnabledNavigation(true,view -> {
                            mFragmentViewModel.getFragment().postValue(new FragmentEntity(FragmentEntity.Expanded,true));
                            setEnabledNavigation(false);
                            isOpenback=false;
                        });

                    }else if (fragmentEntity.key.equals(FragmentEntity.hide_back)){
                        // hide_back clears the back state, removes the navigation action and stops
                        // the ring.
                        isOpenback=false;
                        setEnabledNavigation(false);
                        FloatWindow.get().hide();
                        timeStartAndCancel(true);
                    }
                }
            }
        });
    }



    /**
     * Rebuilds the two chat tabs with badge layouts each time the chat tab is opened. The first
     * title starts in white, the selected color, and the second in dynamic_comment_bg, the
     * unselected color; the tab listener swaps these colors as the selection moves.
     */
    private void showChatTabLayout() {
        mTabLayout.removeAllTabs();
        TabLayout.Tab tab1 = mTabLayout.newTab();
        tab1.setCustomView(R.layout.layout_tablayout_badge);
        AppCompatTextView title = (AppCompatTextView) tab1.getCustomView().findViewById(R.id.title);
        title.setText("橙聊");
        red1 = (AppCompatTextView) tab1.getCustomView().findViewById(R.id.red);
        red1.setVisibility(View.GONE);
        title.setTextColor(ContextCompat.getColor(mActivity,R.color.white));
        mTabLayout.addTab(tab1);
        TabLayout.Tab tab2 = mTabLayout.newTab();
        tab2.setCustomView(R.layout.layout_tablayout_badge);
        AppCompatTextView contacts = (AppCompatTextView) tab2.getCustomView().findViewById(R.id.title);
        red2 = (AppCompatTextView) tab2.getCustomView().findViewById(R.id.red);
        contacts.setText("联系人");
        red2.setVisibility(View.GONE);
        contacts.setTextColor(ContextCompat.getColor(mActivity,R.color.dynamic_comment_bg));
        mTabLayout.addTab(tab2);
        mTabLayout.getTabAt(0).select();
        changeBadge();
    }


    /**
     * Index into fragments. onSaveInstanceState stores it and initViews reads it back to choose
     * the starting fragment.
     */
    private int selectIndex = 0;
    private Fragment[] fragments = new Fragment[5];
    private static final String select_index = "select_index";
    private void showSelectFragment(int position) {
        selectIndex = position;
        FragmentUtils.showHide(selectIndex, fragments);
    }



    /**
     * Only the tab index is saved. initViews uses it to reopen the same fragment after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(select_index,selectIndex);
    }

    /**
     * The tab listener branches on tabKey. On the dynamic tab, position 0 posts DYNAMIC_LIST and
     * any other position posts DYNAMIC_FOLLOW_LIST. On the contacts tab, titles are recolored and
     * CHAT_MESSATE or CONTACTS_MAIN is posted. Other tabs ignore tab events.
     */
    private void initMenu() {


        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tabKey.equals(fragment_tag_dynamic)) {
                    if (tab.getPosition()==0){
                        mFragmentViewModel.getFragment().postValue(new FragmentEntity(FragmentEntity.DYNAMIC_LIST, true));
                    }else {
                        mFragmentViewModel.getFragment().postValue(new FragmentEntity(FragmentEntity.DYNAMIC_FOLLOW_LIST, true));
                    }
                } else if (tabKey.equals(fragment_tag_contacts)) {
                    // Only tabs built by showChatTabLayout have this custom view, which is why
                    // recoloring happens only under the contacts key.
                    AppCompatTextView title = (AppCompatTextView) tab.getCustomView().findViewById(R.id.title);
                    title.setTextColor(ContextCompat.getColor(mActivity,R.color.white));
                    if (tab.getPosition() == 0) {
                        mFragmentViewModel.getFragment().postValue(new FragmentEntity(FragmentEntity.CHAT_MESSATE, true));
                    } else {
                        mFragmentViewModel.getFragment().postValue(new FragmentEntity(FragmentEntity.CONTACTS_MAIN, true));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tabKey.equals(fragment_tag_contacts)) {
                    AppCompatTextView title = (AppCompatTextView) tab.getCustomView().findViewById(R.id.title);
                    title.setTextColor(ContextCompat.getColor(mActivity,R.color.dynamic_comment_bg));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        Utils.reflex(mTabLayout);


    }
    private  TextView tvBadge5;

    /**
     * Runs on the UI thread, so it can be called from any thread. The badge is visible only when
     * isDefaultPassword is 1.
     */
    public void changetvBadge5(){
        runOnUiThread(() -> {
            if (UserHelper.getLogin().isDefaultPassword==1  ){
                tvBadge5.setVisibility(View.VISIBLE);
            }else {
                tvBadge5.setVisibility(View.GONE);
            }
        });

    }
    /**
     * Every tab inflates the same one-item menu and only changes that item's icon or title. The
     * navigation branches call supportInvalidateOptionsMenu, so this runs again after each tab
     * switch. A tabKey matching none of the five keys leaves the menu empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        switch (tabKey) {
            case fragment_tag_user: {
                getMenuInflater().inflate(R.menu.menu_single_text, menu);
                menu.getItem(0).setIcon(R.drawable.set_message);
                break;
            }
            case fragment_tag_dynamic: {
                getMenuInflater().inflate(R.menu.menu_single_text, menu);
                menu.getItem(0).setIcon(R.drawable.lianxiren_icon_tianjia);
                break;
            }
            case fragment_tag_message: {

                getMenuInflater().inflate(R.menu.menu_single_text, menu);
                if (isEdit){
                    menu.getItem(0).setTitle("取消");
                }else {
                    menu.getItem(0).setTitle("编辑");
                }
                break;
            }
            case fragment_tag_contacts:{
                getMenuInflater().inflate(R.menu.menu_single_text, menu);
                menu.getItem(0).setIcon(R.drawable.lianxiren_icon_tianjia);

                break;
            }
            case fragment_tag_main:{
                getMenuInflater().inflate(R.menu.menu_single_text, menu);
                menu.getItem(0).setIcon(R.mipmap.icon_scavenging);

                break;
            }

        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The item id is not checked; the action is chosen by tabKey alone.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (tabKey) {
            case fragment_tag_user: {
                Utils.startIntent(mActivity, UserSettingActivity.class);

                break;
            }
            case fragment_tag_main:{
                Intent intent=new Intent(mActivity,ScanQRUI.class);
                intent.putExtra("set_qr","扫一扫");
                startActivity(intent);
                // The progress timer is cancelled before leaving for another screen so the ring
                // does not fill while this activity is hidden.
                timeStartAndCancel(true);
                break;
            }
            case fragment_tag_dynamic: {
                timeStartAndCancel(true);
                WriteDynamicActivity.startActivity(mActivity,false,0);
                break;
            }
            case fragment_tag_message: {
                // The current state is posted, then flipped. For example, with isEdit false,
                // MESSAGE_EDIT is posted, isEdit becomes true, and the rebuilt menu shows the
                // other title.
                if (isEdit){
                    mFragmentViewModel.getFragment().postValue(new FragmentEntity(FragmentEntity.MESSAGE_CANCEL,true));
                }else {
                    mFragmentViewModel.getFragment().postValue(new FragmentEntity(FragmentEntity.MESSAGE_EDIT,true));
                }
                isEdit=!isEdit;
                supportInvalidateOptionsMenu();
                break;
            }
            case fragment_tag_contacts:{
                showMorePopup(mToolBar);
                break;
            }
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * The popup is created once, but its click listeners are set again on each call. Any of the
     * three entries opens its screen and then dismisses the popup.
     */
    private void showMorePopup(View anchor) {
        if (mCirclePop == null) {
            mCirclePop = new EasyPopup(mActivity).setContentView(R.layout.pop_chat_more)
                    .setFocusAndOutsideEnable(true)
                    .setBackgroundDimEnable(true)
                    .setDimValue(0.4f)
                    .createPopup();
        }

        TextView mTvAddFriends = (TextView) mCirclePop.getView(R.id.tvAddFriends);
        TextView mTvGroupAdmin = (TextView) mCirclePop.getView(R.id.tvGroupAdmin);
        TextView mTvZxing = (TextView) mCirclePop.getView(R.id.tvZxing);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tvAddFriends: {
                        startActivity(new Intent(mActivity, AddFriendsActivity.class));
                        break;
                    }
                    case R.id.tvGroupAdmin: {
                        startActivity(new Intent(mActivity, GroupAdminActivity.class));
                        break;
                    }
                    case R.id.tvZxing: {
                        startActivity(new Intent(mActivity, ZxingActivity.class));
                        break;
                    }
                }
                mCirclePop.dismiss();
            }
        };

        mTvAddFriends.setOnClickListener(listener);
        mTvGroupAdmin.setOnClickListener(listener);
        mTvZxing.setOnClickListener(listener);

        mCirclePop.showAtAnchorView(anchor, 3, 4, anchor.getHeight() / 2, anchor.getHeight());
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus){
            // The warning is shown once per install. The isDefaultPassword preference is set after
            // the first showing, so later focus gains only refresh the badge.
            if (UserHelper.getLogin().isDefaultPassword==1 && !PreferenceUtil.getBoolean(mActivity,"isDefaultPassword",false)){
                // A new popup is built on each pass, so it is shown centered over the window of
                // the home navigation item.
                lance_popu = new Lance_Popu(this,onClickListener,"您的账号存在危险，请前往修改登录密码","等等再改","前往修改");
                if (!lance_popu.isShowing()){
                    lance_popu.showAtLocation((View) findViewById(R.id.navigation_home), Gravity.CENTER,0,0);
                }else {
                    lance_popu.dismiss();
                }


                PreferenceUtil.putBoolean(mActivity,"isDefaultPassword",true);
            }
            changetvBadge5();
        }
    }

    /**
     * Both buttons dismiss the warning; the confirm button first opens the password change screen.
     */
    View.OnClickListener  onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.yes:{
                    Utils.startIntent(mActivity,ModifyThePasswordActivity.class);
                    lance_popu.dismiss();
                    break;
                }
                case R.id.no:{
                    lance_popu.dismiss();
                    break;
                }
            }
        }
    };
    // Turns off the bottom navigation shifting mode through reflection.
    @SuppressLint("RestrictedApi")
    private void disableShiftMode(BottomNavigationView view) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            // If the support library has no mShiftingMode field, the exception is printed and the
            // items keep their default mode. Each item then gets its shifting turned off and its
            // checked state applied again.
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShifting(false);
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to the helper set up by requestPermission, which calls the success
        // or refuse callback.
        requestPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Refreshes the badge, then chooses the ring state. When OrangeIsFull is true the ring is only
     * hidden. Otherwise, on the home tab the ring runs only if the back state is open. On other
     * tabs it runs when CollectionOfOranges is set: for example, on the dynamic tab the progress
     * timer starts, the ring shows and the idle timer starts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        changeBadge();
        runOnUiThread(() -> {
            if (UserHelper.getLogin().isDefaultPassword==1 ){
                tvBadge5.setVisibility(View.VISIBLE);
            }else {
                tvBadge5.setVisibility(View.GONE);
            }
        });
        if (!PreferenceUtil.getBoolean(mActivity,"OrangeIsFull")){
            if (isLifehome){
                if (CollectionOfOranges&&isOpenback){
                    timeStartAndCancel(false);
                    FloatWindow.get().show();
                    time8seconds(false);
                }else {
                    timeStartAndCancel(true);
                    FloatWindow.get().hide();
                    time8seconds(true);
                }
            } else {
                if (CollectionOfOranges){

                    timeStartAndCancel(false);

                    FloatWindow.get().show();
                    time8seconds(false);

                }else {
                    timeStartAndCancel(true);
                    time8seconds(true);
                    FloatWindow.get().hide();
                }
            }
        }else {
            FloatWindow.get().hide();
        }

    }

    /**
     * Disposes the bus subscriptions and cancels both timers so no tick or idle callback reaches
     * this activity after it is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
        timeStartAndCancel(true);
        time8seconds(true);


    }


    /**
     * Clears the local member table first and refills it only from a non-empty JSON array reply.
     * When the call fails, its message is shown as a toast and the table stays empty.
     */
    private void getMemberList(Messages.RecordsBean recordsBean) {
        MemberHelper.deleteMembers();
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost("http://www.campus-api.example/Campus/friend/getAllFriend", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "")), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String t, Object tag) {
                if (JsonUtils.isJsonArray(t)) {
                    List<MemberBean> listFastJsonModel = JsonUtils.getListFastJsonModel(t, MemberBean.class);
                    if (listFastJsonModel != null && listFastJsonModel.size() > 0) {
                        runOnUiThread(() -> {
                            MemberHelper.insertAll(listFastJsonModel);
                            // The peer is whichever side is not the current user. For example,
                            // with the current user 100, a record with userid 100 and userid2 200
                            // gives chatId 200 and headImgUrl2. The chat name prefers the member's
                            // note, then the member's name, then the name in the record.
                            if (recordsBean != null) {
                                String chatId;
                                String heanImg;
                                if (recordsBean.userid.equals(UserHelper.getUserId())) {
                                    chatId = recordsBean.userid2;
                                    heanImg = recordsBean.headImgUrl2;

                                } else {
                                    chatId = recordsBean.userid;
                                    heanImg = recordsBean.headImgUrl;
                                }
                                MemberBean memberBean = MemberHelper.queryChatId(chatId);
                                String chatName;
                                if (memberBean != null) {
                                    if (!TextUtils.isEmpty(memberBean.getNote())) {
                                        chatName = memberBean.getNote();
                                    } else if (!TextUtils.isEmpty(memberBean.getName())) {
                                        chatName = memberBean.getName();
                                    } else {
                                        chatName = recordsBean.name;
                                    }
                                } else {
                                    chatName = recordsBean.name;
                                }
                                ChatMsgBean chatMsgBean = new ChatMsgBean();
                                chatMsgBean.setLastMsg(recordsBean.messages);
                                chatMsgBean.setChatName(chatName);
                                chatMsgBean.setHeadImg(heanImg);
                                chatMsgBean.setChatDate(recordsBean.createdDate);
                                chatMsgBean.setChatType("member");
                                // chatId and the current user id must be numeric strings;
                                // Long.valueOf throws NumberFormatException otherwise.
                                chatMsgBean.setChatId(Long.valueOf(chatId));
                                chatMsgBean.setUserId(Long.valueOf(UserHelper.getUserId()));
                                // The new friend's chat row starts with one unread message, and
                                // ApplyNotificEvent type 2 tells listeners that it exists.
                                chatMsgBean.setUnreadCount(1);
                                ChatMsgHelper.insert(chatMsgBean);
                                RxBus.getInstance().post(new ApplyNotificEvent(true, 2));
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Clears the local group table before the request. A reply that is not a JSON array is shown
     * as a toast. A non-empty array is converted to GroupBean rows and inserted.
     */
    private void queryGroupList(Messages.RecordsBean recordsBean) {
        GroupHelper.deleteAll();
        GetGroupChatListRequest getGroupChatListRequest = new GetGroupChatListRequest();
        HttpUtil.startRetrofitCall(mActivity, false, SysApplication.getApiService().doPost(getGroupChatListRequest.url(), getGroupChatListRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String t, Object tag) {
                if (!JsonUtils.isJsonArray(t)) {
                    showToast(t);
                } else {
                    List<GroupChatList> modelList = JsonUtils.getListModel(t, GroupChatList.class);
                    if (modelList != null && modelList.size() > 0) {
                        List<GroupBean> groupChatListList = new ArrayList<>();
                        for (GroupChatList groupChatList : modelList) {
                            groupChatListList.add(new GroupBean(groupChatList.name, groupChatList.headimgurl, Long.valueOf(groupChatList.id), groupChatList.topicId, groupChatList.shield, groupChatList.groupuserNumber));
                        }
                        GroupHelper.insertAll(groupChatListList);
                        // For a group notification, userid2 is the group's account. If the group
                        // is still in the reloaded table, its chat row takes the current name and
                        // member count; otherwise that chat row is removed. Event type 5 is posted
                        // even when a type 4 notification caused the reload.
                        if (recordsBean != null) {
                            String chatId = recordsBean.userid2;
                            GroupBean groupBean = GroupHelper.queryChatId(chatId);
                            ChatMsgBean chatMsgBean = ChatMsgHelper.queryChatId(Long.valueOf(chatId), Long.valueOf(UserHelper.getUserId()));
                            if (groupBean != null) {
                                if (chatMsgBean != null) {
                                    chatMsgBean.setGroupuserNumber(groupBean.getGroupuserNumber());
                                    chatMsgBean.setChatName(groupBean.getName());
                                    ChatMsgHelper.update(chatMsgBean);
                                }

                            } else {
                                if (chatMsgBean != null) {
                                    ChatMsgHelper.deleteChannel(chatMsgBean.getChatId());
                                }
                            }
                            RxBus.getInstance().post(new ApplyNotificEvent(true, 5));
                        }

                    } else {
                        // An empty group list removes each group chat row that belongs to the
                        // current user and leaves member rows in place.
                        List<ChatMsgBean> queryUserId = ChatMsgHelper.queryUserId(UserHelper.getUserId());
                        for (ChatMsgBean chatMsgBean : queryUserId) {
                            if (chatMsgBean.getChatType().equals("group")) {
                                ChatMsgHelper.deleteChannel(chatMsgBean.getChatId());
                            }
                        }
                        RxBus.getInstance().post(new ApplyNotificEvent(true, 5));
                    }


                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }


    /**
     * Incoming chat messages are handed to handlerMsg; the other callbacks are only logged.
     */
    public void initMiChatListener() {
        // Group messages reach handlerMsg with flag 1 and direct messages with 0; status, ack and
        // timeout callbacks are only logged.
        UserManager.getInstance().setHandleMIMCMsgListener(new UserManager.OnHandleMIMCMsgListener() {
            @Override
            public void onHandleMessage(Msg messages) {
                handlerMsg(messages, 0);
            }

            @Override
            public void onHandleGroupMessage(Msg messages) {

                Log.i(TAG, "onHandleGroupMessage: ");
                handlerMsg(messages, 1);
            }

            @Override
            public void onHandleStatusChanged(int status) {
                Log.i(TAG, "onHandleStatusChanged: ");

            }

            @Override
            public void onHandleServerAck(MIMCServerAck ack) {
                Log.i(TAG, "onHandleServerAck: " + ack.getPacketId());
            }

            @Override
            public void onHandleSendMessageTimeout(MIMCMessage messages) {

                Log.i(TAG, "onHandleSendMessageTimeout: ");
            }

            @Override
            public void onHandleSendGroupMessageTimeout(MIMCGroupMessage messages) {
                Log.i(TAG, "onHandleSendGroupMessageTimeout: ");
            }


        });
    }


    /**
     * Copies the message into a RecordsBean and looks up the existing chat row: by the target
     * account for groups, by the sender for direct messages. It then branches on the notification
     * type: 0 is a chat message, 2 reloads members, 3 removes a friend, 4 and 5 reload groups, and
     * any other type re-saves the row and posts an event.
     */
    private void handlerMsg(Msg msg, int isGroup) {

        Messages.RecordsBean recordsBean = new Messages.RecordsBean();
        recordsBean.createdDate = msg.getTimestamp();
        recordsBean.userid = msg.getFromAccount();
        recordsBean.userid2 = msg.getToAppAccount();
        recordsBean.messagestype = msg.getMsgType();
        recordsBean.messages = msg.getContent();
        recordsBean.headImgUrl = msg.getFromHeadImg();
        recordsBean.id = msg.getMsgId();
        recordsBean.sex = msg.getSex();
        recordsBean.name = msg.getUserName();
        recordsBean.time = String.valueOf(msg.getVoiceTime());
        recordsBean.videoimg = msg.getVideoImg();
        ChatMsgBean chatMsgBean;
        if (isGroup != 0) {
            chatMsgBean = ChatMsgHelper.queryChatId(Long.valueOf(msg.getToAppAccount()), Long.valueOf(UserHelper.getUserId()));
        } else {
            chatMsgBean = ChatMsgHelper.queryChatId(Long.valueOf(recordsBean.userid), Long.valueOf(UserHelper.getUserId()));
        }

        String lastmsg;
        // Types 1 to 3 show a fixed label per media type in the conversation list instead of their
        // content; type 0 and unknown types show the content text.
        switch (recordsBean.messagestype) {
            case 0:
                lastmsg = recordsBean.messages;
                break;
            case 1:
                lastmsg = "图片";
                break;
            case 2:
                lastmsg = "语音消息";
                break;
            case 3:
                lastmsg = "视频";
                break;
            default:
                lastmsg = recordsBean.messages;
                break;
        }

        if (msg.getNotificType() == 0) {

            Log.i(TAG, msg.getMsgId() + "onHandleMessage: " + msg.getContent());

            // When a member chat screen (or, for groups, a group chat screen) is on top, only a
            // MessageEvent is posted. No row is updated, no sound plays and no notification is
            // shown.
            if (isGroup == 0 && ActivityControll.getTopActivity() instanceof ChatMemberActivity) {
                RxBus.getInstance().post(new MessageEvent(recordsBean, 1, false));

            } else if (isGroup == 1 && ActivityControll.getTopActivity() instanceof ChatGroupActivity) {
                RxBus.getInstance().post(new MessageEvent(recordsBean, 1, false));

            } else {
                String chatName;
                if (isGroup == 0) {
                    MemberBean memberBean = MemberHelper.queryChatId(recordsBean.userid);
                    // A sender missing from the local member table (reloaded when this screen
                    // opens) is named as the message names it.
                    if (memberBean == null) {
                        chatName = recordsBean.name;
                    } else if (!TextUtils.isEmpty(memberBean.getNote())) {
                        chatName = memberBean.getNote();
                    } else if (!TextUtils.isEmpty(memberBean.getName())) {
                        chatName = memberBean.getName();
                    } else {
                        chatName = recordsBean.name;
                    }
                    // Each direct message plays the alert sound, with no mute check.
                    MediaPlayer mediaPlayer = MediaPlayer.create(mActivity, R.raw.music);
                    new SoundCtrol().playSound(mActivity, mediaPlayer);
                    if (chatMsgBean != null) {
                        chatMsgBean.setLastMsg(lastmsg);
                        chatMsgBean.setHeadImg(recordsBean.headImgUrl);
                        chatMsgBean.setChatDate(recordsBean.createdDate);
                        chatMsgBean.setChatName(chatName);
                        chatMsgBean.setSex(recordsBean.sex);
                        // The unread count grows by one per message; for example, a row at 2
                        // unread becomes 3.
                        int unReadCount = chatMsgBean.getUnreadCount();
                        chatMsgBean.setUnreadCount(unReadCount + 1);
                        ChatMsgHelper.update(chatMsgBean);
                    } else {
                        chatMsgBean = new ChatMsgBean();
                        chatMsgBean.setLastMsg(lastmsg);
                        chatMsgBean.setChatName(chatName);
                        chatMsgBean.setHeadImg(recordsBean.headImgUrl);
                        chatMsgBean.setChatDate(recordsBean.createdDate);
                        chatMsgBean.setChatType("member");
                        chatMsgBean.setChatId(Long.valueOf(recordsBean.userid));
                        chatMsgBean.setUserId(Long.valueOf(UserHelper.getUserId()));
                        chatMsgBean.setUnreadCount(1);
                        chatMsgBean.setSex(recordsBean.sex);
                        ChatMsgHelper.insert(chatMsgBean);
                    }


                    GroupList.MemberList memberList = new GroupList.MemberList();
                    memberList.userid = Long.valueOf(recordsBean.userid);
                    // Fallback labels keep the chat screen's title from being empty when the
                    // sender has no known name.
                    memberList.note = TextUtils.isEmpty(chatName) ? "单聊" : chatName;
                    memberList.headImgUrl = recordsBean.headImgUrl;
                    Intent notificationIntent = new Intent(mActivity, ChatMemberActivity.class);
                    notificationIntent.putExtra("key.member.id", memberList);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The request code comes from uptimeMillis, so each notification gets its own
                    // PendingIntent. With a shared code, FLAG_UPDATE_CURRENT would overwrite the
                    // extras of earlier notifications.
                    PendingIntent contentIntent = PendingIntent.getActivity(mActivity, (int) SystemClock.uptimeMillis(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    String title = TextUtils.isEmpty(chatName) ? getString(R.string.app_name) : chatName;
                    new NotifyUtil(mActivity, Integer.valueOf(recordsBean.userid)).notify_normal_singline(contentIntent, R.mipmap.ic_launcher, "您有一条新消息", title, lastmsg, true, true, false);


                } else {
                    // The group chat row is updated for every message, muted or not. Sound and
                    // notification follow only when the group is in the local table and not
                    // shielded.
                    if (chatMsgBean != null) {
                        chatMsgBean.setLastMsg(lastmsg);
                        chatMsgBean.setHeadImg(recordsBean.headImgUrl);
                        chatMsgBean.setChatDate(recordsBean.createdDate);
                        chatMsgBean.setChatName(msg.getChatName());
                        chatMsgBean.setGroupId(Integer.valueOf(msg.getGroupId()));
                        int unReadCount = chatMsgBean.getUnreadCount();
                        chatMsgBean.setUnreadCount(unReadCount + 1);
                        ChatMsgHelper.update(chatMsgBean);
                    } else {
                        chatMsgBean = new ChatMsgBean();
                        chatMsgBean.setLastMsg(lastmsg);
                        chatMsgBean.setChatName(msg.getChatName());
                        chatMsgBean.setHeadImg(recordsBean.headImgUrl);
                        chatMsgBean.setChatDate(recordsBean.createdDate);
                        chatMsgBean.setChatType("group");
                        chatMsgBean.setChatId(Long.valueOf(msg.getToAppAccount()));
                        chatMsgBean.setUserId(Long.valueOf(UserHelper.getUserId()));
                        chatMsgBean.setGroupId(Integer.valueOf(msg.getGroupId()));
                        chatMsgBean.setUnreadCount(1);
                        ChatMsgHelper.insert(chatMsgBean);
                    }

                    GroupBean groupBean = GroupHelper.queryChatId(msg.getToAppAccount());
                    if (groupBean != null) {
                        if (!groupBean.getShield()) {
                            MediaPlayer mediaPlayer = MediaPlayer.create(mActivity, R.raw.music);
                            new SoundCtrol().playSound(mActivity, mediaPlayer);
                            GroupChatList groupChatList = new GroupChatList();
                            groupChatList.name = TextUtils.isEmpty(msg.getChatName()) ? "群聊" : msg.getChatName();
                            groupChatList.headimgurl = recordsBean.headImgUrl;
                            groupChatList.topicId = msg.getToAppAccount();
                            groupChatList.id = Integer.valueOf(msg.getGroupId());
                            Intent notificationIntent = new Intent(mActivity, ChatGroupActivity.class);
                            notificationIntent.putExtra("key.member.id", groupChatList);
                            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            PendingIntent contentIntent = PendingIntent.getActivity(mActivity, (int) SystemClock.uptimeMillis(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            String title = TextUtils.isEmpty(msg.getChatName()) ? getString(R.string.app_name) : msg.getChatName();
                            new NotifyUtil(mActivity, chatMsgBean.getChatId().intValue()).notify_normal_singline(contentIntent, R.mipmap.ic_launcher, "您有一条新消息", title, lastmsg, true, true, false);
                        }
                    }
                }
            }
            // A list refresh event goes out only when a main activity is on top; the
            // MainMessageEvent handler then calls changeBadge.
            if (ActivityControll.getTopActivity() instanceof StudentMainActivity || ActivityControll.getTopActivity() instanceof TeacherMainActivity) {
                RxBus.getInstance().post(new MainMessageEvent(recordsBean, 0, false));
            }
        } else if (msg.getNotificType() == 2) {

            // Member reloads run on the UI thread, because getMemberList posts its table writes
            // back to runOnUiThread anyway.
            runOnUiThread(() -> {
                getMemberList(recordsBean);
            });

        } else if (msg.getNotificType() == 3) {

            runOnUiThread(() -> {
                String chatId;
                // The removed friend is whichever side of the record is not the current user,
                // chosen the same way as in getMemberList.
                if (recordsBean.userid.equals(UserHelper.getUserId())) {
                    chatId = recordsBean.userid2;

                } else {
                    chatId = recordsBean.userid;

                }
                MemberBean memberBean = MemberHelper.queryChatId(chatId);
                ChatMsgBean chatMsgBean1 = ChatMsgHelper.queryChatId(Long.valueOf(chatId), Long.valueOf(UserHelper.getUserId()));
                if (memberBean != null) {
                    MemberHelper.deleteChannel(memberBean.getUserId());
                }
                if (chatMsgBean1 != null) {
                    ChatMsgHelper.deleteChannel(chatMsgBean1.getChatId());
                }
                RxBus.getInstance().post(new ApplyNotificEvent(true, msg.getNotificType()));
                // Any open member chat, friend settings or friend info screen is finished,
                // whichever friend it shows.
                List<Activity> activityList = ActivityControll.activityList;
                for (Activity activity : activityList) {
                    if (activity instanceof ChatMemberActivity || activity instanceof FriendsSettingActivity || activity instanceof FriendsInfoActivity) {
                        activity.finish();
                    }

                }


            });

        } else if (msg.getNotificType() == 4 || msg.getNotificType() == 5) {
            // Both type 4 and type 5 reload the group table and then fix or remove the affected
            // group chat row.
            runOnUiThread(() -> {
                queryGroupList(recordsBean);
            });
        } else {
            // Other notification types store the row unchanged and forward the type through
            // ApplyNotificEvent for listeners to handle.
            if (chatMsgBean != null) {
                ChatMsgHelper.update(chatMsgBean);
            }
            RxBus.getInstance().post(new ApplyNotificEvent(true, msg.getNotificType()));
        }
    }

    /**
     * Applies the no-shifting state again after restoration. For each item it hides the fragment
     * tagged with the item's tag unless that item is checked, committing one transaction per item.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) mNavigation.getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
            item.setShifting(false);
            item.setChecked(item.getItemData().isChecked());
            FragmentManager fm = getSupportFragmentManager();
            Fragment fragment = fm.findFragmentByTag((String) item.getTag());
            FragmentTransaction ft = fm.beginTransaction();
            if (fragment != null && !item.getItemData().isChecked()) {
                ft.hide(fragment);
            }
            ft.commit();
        }

    }
    /**
     * Back first lets the video player handle the press. Otherwise the task moves to the
     * background instead of finishing, and both timers are cancelled so the ring stops while the
     * app is hidden.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (JzvdStd.backPress()) {
                return true;
            }
            moveTaskToBack(true);
            timeStartAndCancel(true);
            time8seconds(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * A fragment passes true to bring back the bottom navigation and hide its own bar, or false
     * for the reverse.
     */
    @Override
    public void OnFragmentChange(boolean isBottomnav,RelativeLayout relativeLayout) {
        if (isBottomnav){
            mNavigation.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.GONE);


        } else {
            mNavigation.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.VISIBLE);




        }
    }

    /**
     * Pausing releases every video, so playback never continues while this screen is not in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        JzvdStd.releaseAllVideos();
    }


    /**
     * Builds the floating ring window with the application context and the two listeners below,
     * and keeps a reference to its progress view in TheRoundProgressBar.
     */
    private void init() {
        View view = LinearLayout.inflate(getApplicationContext(), R.layout.progressviewlayout, null);
        TheRoundProgressBar = (CircleProgressView) view.findViewById(R.id.circle_progress_normal);

        float leftPadding = 0.2f;
        float topPadding = 0.2f;
        float xPercent = 0.1f;
        float yPercent = 0.7f;

                FloatWindow
                .with(getApplicationContext())
                .setView(view)
                .setWidth(0, leftPadding)
                .setHeight(0, topPadding)
                .setX(0, xPercent)
                .setY(1, yPercent)
                .setMoveType(3, 100, -100)
                .setMoveStyle(500, new BounceInterpolator())
                .setFilter(true, StudentMainActivity.class)
                .setViewStateListener(mViewStateListener)
                .setPermissionListener(mPermissionListener)
                .setDesktopShow(false)
                .build();
    }

    /**
     * The progress ring inside the float window, set by init or looked up again in onCreate.
     * UpdateUi and the request failure handler change its progress.
     */
    private CircleProgressView TheRoundProgressBar;
    /**
     * Both permission callbacks only log.
     */
    private PermissionListener mPermissionListener = new PermissionListener() {
        @Override
        public void onSuccess() {
            Log.d(TAG, "onSuccess");
        }

        @Override
        public void onFail() {
            Log.d(TAG, "onFail");
        }
    };

    /**
     * Each view state callback only logs its event and position.
     */
    private ViewStateListener mViewStateListener = new ViewStateListener() {
        @Override
        public void onPositionUpdate(int x, int y) {
            Log.d(TAG, "onPositionUpdate: x=" + x + " y=" + y);
        }

        @Override
        public void onShow() {
            Log.d(TAG, "onShow");
        }

        @Override
        public void onHide() {
            Log.d(TAG, "onHide");
        }

        @Override
        public void onDismiss() {
            Log.d(TAG, "onDismiss");
        }

        @Override
        public void onMoveAnimStart() {
            Log.d(TAG, "onMoveAnimStart");
        }

        @Override
        public void onMoveAnimEnd() {
            Log.d(TAG, "onMoveAnimEnd");
        }

        @Override
        public void onBackToDesktop() {
            Log.d(TAG, "onBackToDesktop");
        }
    };
    /**
     * True while the visible tab collects progress (home and dynamic). dispatchTouchEvent and
     * onResume act only while it is set.
     */
    private boolean CollectionOfOranges =true;

    /**
     * True only after the home tab was chosen. onResume then also requires isOpenback before it
     * shows the ring.
     */
    private boolean isLifehome=true;
    /**
     * Success clears OrangeIsFull and leaves the timers running. Every failure cancels both
     * timers, resets the ring, clears isTouch and shows the message.
     */
    private void GetAddOrangeRequest() {
        AddOrangeRequest request = new AddOrangeRequest();
        HttpUtil.startRetrofitCall(mActivity, false, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String t, Object tag) {

                PreferenceUtil.putBoolean(mActivity,"OrangeIsFull",false);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only this exact failure message sets OrangeIsFull. Other failures leave the flag
                // unchanged, so the ring can return on the next tab switch or resume.
                if ("今日获得橙子已达上限".equals(msg)){
                    PreferenceUtil.putBoolean(mActivity,"OrangeIsFull",true);
                    FloatWindow.get().hide();
                    timeStartAndCancel(true);

                }
                time8seconds(true);

                timeStartAndCancel(true);
                TheRoundProgressBar.setProgress(0);
                utilsMain.isTouch=false;

                showToast(msg);

            }
        });
    }

    /**
     * Thin wrappers so callbacks and listeners reach the UtilsMain timers; true cancels and false
     * starts, as the calls in this class use them.
     */
    public void timeStartAndCancel(boolean isTimeYes){
        utilsMain.timeStartAndCancel(isTimeYes);
    }
    public void time8seconds(boolean istime){
        utilsMain.time8seconds(istime);
    }
    /**
     * Created with the field initializers, so it exists before onCreate registers its receiver.
     * Its isTouch flag is shared by the touch, video and failure handlers.
     */
    private UtilsMain utilsMain=new UtilsMain(this);
    /**
     * Open back state set by Show_back and cleared by hide_back or the back click; the home tab
     * and onResume read it.
     */
    private boolean isOpenback=false;
    /**
     * Starts as a non-playing type 1 state, so touches drive the timers until a VideoState event
     * arrives.
     */
    private VideoState mvideoState=new VideoState(false,1);
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Action 1 is MotionEvent.ACTION_UP. Any other action cancels the idle timer and starts
        // the progress timer on the first touch only, because isTouch blocks restarts. A lift
        // starts the 8-second idle timer. With a video playing or CollectionOfOranges false,
        // touches leave the timers alone. The event is passed on in every case.
        if (ev.getAction()!=1){
            if (CollectionOfOranges&&!mvideoState.isStatePlayin()){
                time8seconds(true);
                if (!utilsMain.isTouch){
                    timeStartAndCancel(false);
                }
                utilsMain.isTouch=true;

            }
        }else {
            if (CollectionOfOranges&&!mvideoState.isStatePlayin()){
                time8seconds(false);

            }
        }
        return super.dispatchTouchEvent(ev);
    }


    @SuppressLint("WrongConstant")
    private void changeBadge() {
    }
}
