/*
 * Shows the signed-in user's profile page and sends each tap to a related screen. Profile text
 * comes from the login JSON stored in preferences under "logincontext". The avatar, sex icon,
 * password badge and dynamic-message dot are re-read from UserHelper and preferences on every
 * resume. An update check started when the view is built stores a flag that drives the update dot
 * and is passed on to the about screen. Two RxBus subscriptions, one for avatar changes and one
 * for dynamic-message events, are created in initData and released in onDestroy.
 */
package com.lanvobex.campus.ui.student.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.event.DynamicMsgEvent;
import com.lanvobex.campus.bean.event.UpdataIconEvent;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.FeedBackUI;
import com.lanvobex.campus.ui.MywalletUI;
import com.lanvobex.campus.ui.common.LoginActivity;
import com.lanvobex.campus.ui.common.chat.utils.UserManager;
import com.lanvobex.campus.ui.student.dynamic.activity.UserDynamicListActivity;
import com.lanvobex.campus.ui.student.main.personalcenter.AccountSecurityActivity;
import com.lanvobex.campus.ui.student.main.personalcenter.MyCollectionActivity;
import com.lanvobex.campus.ui.student.main.personalcenter.MyOrangeCircleMessageActivity;
import com.lanvobex.campus.ui.student.main.personalcenter.MyTopicActivity;
import com.lanvobex.campus.ui.student.main.personalcenter.OrangeAcquisitionStationActivity;
import com.lanvobex.campus.ui.student.main.personalcenter.OrangeStorehouseActivity;
import com.lanvobex.campus.ui.common.user.UserSettingActivity;
import com.lanvobex.campus.ui.student.user.activity.AboutActivity;
import com.lanvobex.campus.ui.student.user.activity.UserClassActivity;
import com.lanvobex.campus.ui.student.user.bean.request.CheckUpdateRequest;
import com.lanvobex.campus.ui.student.user.dialog.ZxingDialog;
import com.lanvobex.campus.utils.AppUtils;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.Marquee;
import com.lanvobex.campus.utils.NotifyUtil;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.RxHelper;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public class SelfFragment extends BaseFragment {
    @BindView(R.id.tvClassMeeting)
    AppCompatTextView tvClassMeeting;
    @BindView(R.id.set_message)
    ImageView setMessage;
    @BindView(R.id.bg_decorate)
    ImageView bgDecorate;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_departmentName)
    TextView tvDepartmentName;
    @BindView(R.id.iv_retuen)
    ImageView ivRetuen;
    @BindView(R.id.tv_top_edit)
    TextView tvTopEdit;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.rl_top_re)
    RelativeLayout rlTopRe;
    @BindView(R.id.study_numbert)
    Marquee studyNumbert;
    @BindView(R.id.iv_erweima)
    ImageView ivErweima;
    @BindView(R.id.Orangestorehouse)
    TextView Orangestorehouse;
    @BindView(R.id.Orangeacquisitionstation)
    AppCompatTextView Orangeacquisitionstation;
    @BindView(R.id.Mycollection)
    AppCompatTextView Mycollection;
    @BindView(R.id.Mytopic)
    AppCompatTextView Mytopic;
    @BindView(R.id.Accountsecurity)
    AppCompatTextView Accountsecurity;
    @BindView(R.id.linear_Accountsecurity)
    LinearLayout linearAccountsecurity;
    @BindView(R.id.ll_yjfk)
    AppCompatTextView llYjfk;
    @BindView(R.id.ll_exit)
    AppCompatTextView llExit;
    @BindView(R.id.red_tx)
    TextView redTx;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.add_dynamic)
    ImageView addDynamic;
    @BindView(R.id.set_scavenging)
    ImageView setScavenging;
    @BindView(R.id.ll_native_group)
    LinearLayout llNativeGroup;
    @BindView(R.id.ll_wdqb)
    TextView llWdqb;
    @BindView(R.id.red)
    TextView red;
    @BindView(R.id.ll_aboutupdate)
    LinearLayout llaboutupdate;
    @BindView(R.id.dynamic_red_tx)
    View dynamicRed;
    @BindView(R.id.usertype)
    TextView usertype;
    /**
     * Read from the "headImgUrl" preference JSON; the avatar itself is always drawn from
     * UserHelper's login data, not from this field.
     */
    private String img;
    private String name;
    private String number;
    private String major;
    private String schoolId;
    private String college;
    /**
     * True only when the stored "sex" is exactly "1"; a missing key makes optString return an
     * empty string, so the result is false.
     */
    private boolean isMan;
    /**
     * Parsed login payload; every profile text field is read from it with optString, so an absent
     * key becomes an empty string rather than null.
     */
    private JSONObject jsonLoginData;
    /**
     * Result of the last update check; it stays 0 until checkUpdate receives a JSON reply, and
     * this value is what the about screen is given.
     */
    private int flag;
    /**
     * Holds only the DynamicMsgEvent subscription; the avatar subscription is registered with
     * RxHelper instead.
     */
    private Disposable disposable;
    OkHttpUtil okHttpUtil;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_self_new, null);
        bind = ButterKnife.bind(this, view);
        // The shared top bar is hidden, so the title set on the next line shows only if something
        // makes the bar visible again.
        rlTopRe.setVisibility(View.GONE);
        tvTopTitle.setText("个人中心");
        // The update check starts right after ButterKnife binding, because its callback toggles
        // the bound red view and would fail on an unbound field.
        checkUpdate();
        return view;
    }

    @Override
    protected void initData() {
        okHttpUtil = new OkHttpUtil(mActivity);
        jsonLoginData = OtherTools.creatJson(PreferenceUtil.getString(mActivity, "logincontext"));
        img = OtherTools.creatJson(PreferenceUtil.getString(mActivity, "headImgUrl")).optString("headImgUrl");
        name = jsonLoginData.optString("name");
        schoolId = jsonLoginData.optString("schoolId");
        college = jsonLoginData.optString("departmentName");
        number = jsonLoginData.optString("username");
        major = jsonLoginData.optString("className");
        isMan = jsonLoginData.optString("sex").equals("1");
        // "student" exactly gives the student label, any other non-empty type gives the teacher
        // label, and an empty or null type hides the view; for example, both "teacher" and "admin"
        // show the teacher label.
        if (!TextUtils.isEmpty(UserHelper.getLogin().userType) && "student".equals(UserHelper.getLogin().userType)) {
            usertype.setText("学生");
        } else if (!TextUtils.isEmpty(UserHelper.getLogin().userType)) {
            usertype.setText("教师");
        } else {
            usertype.setVisibility(View.GONE);
        }
        setMessage.setVisibility(View.VISIBLE);
        studyNumbert.setText(number);
        tvName.setText(name);
        // Selected state lets these views scroll long text when the layout sets marquee
        // ellipsizing.
        tvClass.setSelected(true);
        tvDepartmentName.setSelected(true);
        tvDepartmentName.setText(college);
        tvClass.setText(major);
        ImageUtils.displayDefault(mActivity, jsonLoginData.optString("codeurl"), ivErweima);
        ImageUtils.displayCircle(mActivity, UserHelper.getLogin().headImgUrl, ivIcon, UserHelper.getSex());
        // Avatar changes published on RxBus redraw the icon at once; the subscription is handed to
        // RxHelper, whose cancel() runs in onDestroy.
        RxHelper.getInstance().add(RxBus.getInstance().toObservable(UpdataIconEvent.class).subscribe(new Consumer<UpdataIconEvent>() {
            @Override
            public void accept(UpdataIconEvent updataIconEvent) throws Exception {
                ImageUtils.displayCircle(mActivity, updataIconEvent.imageUrl, ivIcon, UserHelper.getSex());
            }
        }));
        // This handler can only turn the dot on. onResume recomputes it from the "key.show.key"
        // preference, so a dot shown here is hidden on the next resume if that preference is
        // false.
        disposable = RxBus.getInstance().toObservable(DynamicMsgEvent.class).subscribe(dynamicMsgEvent -> {
            if (dynamicMsgEvent != null) {
                if (dynamicMsgEvent.isShowRed) {
                    dynamicRed.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // "1" gives the man icon, any other non-empty value gives the other icon, and an empty or
        // null value hides the view.
        String sex = UserHelper.getLogin().sex;
        if (TextUtils.isEmpty(sex)) {
            ivSex.setVisibility(View.GONE);
        } else {
            ivSex.setVisibility(View.VISIBLE);
            ivSex.setImageResource(sex.equals("1") ? R.mipmap.icon_man : R.mipmap.icon_miss);
        }
        // The preference is set to false when the circle-message entry is opened, so the dot
        // disappears the next time this fragment resumes.
        boolean isshow = PreferenceUtil.getBoolean(getContext(), "key.show.key", false);
        if (isshow) {
            dynamicRed.setVisibility(View.VISIBLE);
        } else {
            dynamicRed.setVisibility(View.GONE);
        }
        // The password badge appears only when isDefaultPassword equals exactly 1.
        if (UserHelper.getLogin().isDefaultPassword == 1) {
            redTx.setVisibility(View.VISIBLE);
        } else {
            redTx.setVisibility(View.GONE);
        }

        // Redrawn on each resume, so an avatar changed on another screen shows here even if no
        // update event reached this fragment.
        ImageUtils.displayCircle(mActivity, UserHelper.getLogin().headImgUrl, ivIcon, UserHelper.getSex());
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.Orangestorehouse, R.id.Orangeacquisitionstation,
            R.id.iv_icon, R.id.Mycollection,
            R.id.Mytopic,
            R.id.linear_Accountsecurity,
            R.id.iv_erweima, R.id.set_message, R.id.ll_aboutupdate,
            R.id.ll_wdqb, R.id.ll_exit, R.id.tvClassMeeting, R.id.Orangecirclenews, R.id.ll_yjfk})
    public void onViewClicked(View view) {
        // Every id in the annotation above has a case here; a new id added to the annotation also
        // needs a case, or its taps do nothing.
        switch (view.getId()) {
            case R.id.iv_icon:
                // The user id is parsed to an Integer and passed with the user type to open this
                // user's own dynamic list.
                UserDynamicListActivity.startActivity(mActivity, Integer.valueOf(UserHelper.getUserId()), UserHelper.getUserType());
                break;
            case R.id.iv_erweima:
                ZxingDialog dialog = new ZxingDialog(mActivity);
                // The QR dialog is anchored to rootView and centred with no offset.
                dialog.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                break;
            case R.id.Orangestorehouse:
                intent = new Intent(mActivity, OrangeStorehouseActivity.class);
                startActivity(intent);
                break;
            case R.id.Orangeacquisitionstation:
                intent = new Intent(mActivity, OrangeAcquisitionStationActivity.class);
                startActivity(intent);
                break;
            case R.id.Mycollection:
                intent = new Intent(mActivity, MyCollectionActivity.class);
                startActivity(intent);
                break;
            case R.id.Mytopic:
                intent = new Intent(mActivity, MyTopicActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_Accountsecurity:
                intent = new Intent(mActivity, AccountSecurityActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_yjfk:
                intent = new Intent(mActivity, FeedBackUI.class);
                startActivity(intent);
                break;
            case R.id.ll_aboutupdate:
                intent = new Intent(mActivity, AboutActivity.class);
                // Passes whatever flag checkUpdate stored, which is 0 if the check has not yet
                // returned.
                intent.putExtra("version", flag);
                startActivity(intent);
                break;
            case R.id.ll_exit:
                // The logout request is sent with the current sessionId before the stored
                // "sessionid" preference is blanked on the next line; the trailing number is
                // passed unchanged to OkHttpUtil.
                okHttpUtil.requestJson(sessionId, "http://campus.example/Campus/logout", new JSONObject(), null, 257);
                PreferenceUtil.putString(mActivity, "sessionid", "");
                PreferenceUtil.putString(mActivity, "courselist", "");
                PreferenceUtil.putBoolean(mActivity, "Firstentry", false);
                PreferenceUtil.putBoolean(mActivity, "OrangeIsFull", false);
                // Clears this app's notifications and logs out the chat user, so nothing from the
                // old session stays visible after login.
                new NotifyUtil(mActivity, 1).clear();
                UserManager.getInstance().getUser().logout();
                intent = new Intent(mActivity, LoginActivity.class);
                startActivity(intent);
                // The host activity is finished after the login screen starts, so Back cannot
                // return to this profile.
                mActivity.finish();
                break;
            case R.id.ll_wdqb:
                intent = new Intent(mActivity, MywalletUI.class);
                startActivity(intent);
                break;
            case R.id.set_message:
                intent = new Intent(mActivity, UserSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.Orangecirclenews:
                // The preference is cleared before leaving, so onResume hides the dynamic dot when
                // the user comes back.
                PreferenceUtil.putBoolean(getContext(), "key.show.key", false);
                MyOrangeCircleMessageActivity.startActivity(mActivity, Integer.valueOf(UserHelper.getUserId()), UserHelper.getUserType());
                break;
            case R.id.tvClassMeeting:
                Utils.startIntent(mActivity, UserClassActivity.class);
                break;
        }
    }

    private void checkUpdate() {
        // The request carries the installed version name, which the server compares to decide the
        // flag.
        CheckUpdateRequest request = new CheckUpdateRequest(AppUtils.getLocalVersionName(mActivity));
        HttpUtil.startRetrofitCall(mActivity, true, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String t, Object from) {
                // A reply that is not JSON is ignored, which leaves both flag and the update dot
                // unchanged.
                if (JsonUtils.isJson(t)) {
                    flag = JsonUtils.getInt(t, "flag");
                    // Only flag 2 hides the update dot; any other value shows it, for example 1
                    // shows it and 2 hides it.
                    if (flag == 2) {
                        red.setVisibility(View.GONE);
                    } else {
                        red.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the server message is shown as a toast, and flag keeps its previous
                // value.
                showToast(msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // disposable is null if initData never ran, so it is checked before disposing.
        if (disposable != null) {
            disposable.dispose();
        }
        // Cancels the subscriptions registered with RxHelper, including the avatar-update one
        // created in initData.
        RxHelper.getInstance().cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
