/*
 * Builds the teacher's personal-center page. It shows the avatar, work number and name, sends each
 * row click to its screen, and handles logout. Two RxBus subscriptions update the page live: an
 * avatar change redraws the icon, and a DynamicMsgEvent shows the dynamic red dot. onResume then
 * resets that dot from the "key.show.key" preference. On creation an update check runs; the flag
 * it returns controls the update red dot and is passed on to AboutActivity. Both subscriptions are
 * released in onDestroy.
 */
package com.lanvobex.campus.ui.teacher.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.event.DynamicMsgEvent;
import com.lanvobex.campus.bean.event.UpdataIconEvent;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.FeedBackUI;
import com.lanvobex.campus.ui.StudentLeavUI;
import com.lanvobex.campus.ui.TeacherHistoryLeave;
import com.lanvobex.campus.ui.common.LoginActivity;
import com.lanvobex.campus.ui.common.chat.utils.UserManager;
import com.lanvobex.campus.ui.common.user.UserSettingActivity;
import com.lanvobex.campus.ui.student.main.personalcenter.AccountSecurityActivity;
import com.lanvobex.campus.ui.student.main.personalcenter.MyCollectionActivity;
import com.lanvobex.campus.ui.student.main.personalcenter.MyOrangeCircleMessageActivity;
import com.lanvobex.campus.ui.student.main.personalcenter.MyTopicActivity;
import com.lanvobex.campus.ui.student.user.activity.AboutActivity;
import com.lanvobex.campus.ui.student.user.bean.request.CheckUpdateRequest;
import com.lanvobex.campus.utils.AppUtils;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.RxHelper;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public class TeacherSelfFragment extends BaseFragment implements View.OnClickListener {
    private ImageView self_set;
    private TextView workNumber;
    private TextView teacherName;
    private TextView leave;
    private ImageView iv_icon;
    OkHttpUtil okHttpUtil;
    private JSONObject jsonLoginData;
    private TextView red;
    private RelativeLayout ll_myleave;
    private RelativeLayout ll_qjsq;
    private LinearLayout ll_aboutupdate;
    private Disposable disposable;
    View dynamicRed;
    /**
     * Last flag from the update check. It is 0 until a check succeeds with a JSON reply.
     */
    private int flag;
    private int isCounselor = 0;//是否辅导员

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.teacher_fragment_self, null);
        bind = ButterKnife.bind(this, view);
        self_set = view.findViewById(R.id.self_set);
        iv_icon = view.findViewById(R.id.iv_icon);
        teacherName = view.findViewById(R.id.teacherName);
        workNumber = view.findViewById(R.id.workNumber);
        ll_qjsq = view.findViewById(R.id.ll_qjsq);
        leave = view.findViewById(R.id.leave);
        ll_myleave = view.findViewById(R.id.ll_myleave);
        red = view.findViewById(R.id.red);
        ll_aboutupdate = view.findViewById(R.id.ll_aboutupdate);
        dynamicRed = view.findViewById(R.id.dynamic_red_tx);

        view.findViewById(R.id.ll_yjfk).setOnClickListener(this);
        view.findViewById(R.id.Mytopic).setOnClickListener(this);
        view.findViewById(R.id.Orangecirclenews).setOnClickListener(this);
        view.findViewById(R.id.Mycollection).setOnClickListener(this);
        view.findViewById(R.id.linear_Accountsecurity).setOnClickListener(this);
        view.findViewById(R.id.ll_exit).setOnClickListener(this);

        self_set.setOnClickListener(this);
        ll_qjsq.setOnClickListener(this);
        leave.setOnClickListener(this);
        ll_myleave.setOnClickListener(this);
        ll_aboutupdate.setOnClickListener(this);
        //获取登陆成功的json对象
        jsonLoginData = OtherTools.creatJson(PreferenceUtil.getString(mActivity, "logincontext"));
        ImageUtils.displayCircle(mActivity, UserHelper.getLogin().headImgUrl, iv_icon, UserHelper.getSex());
        workNumber.setText(jsonLoginData.optString("username"));
        teacherName.setText(jsonLoginData.optString("name"));
        // This subscription is handed to RxHelper rather than kept in a field, so it is only
        // released through RxHelper.cancel() in onDestroy.
        RxHelper.getInstance().add(RxBus.getInstance().toObservable(UpdataIconEvent.class).subscribe(new Consumer<UpdataIconEvent>() {
            @Override
            public void accept(UpdataIconEvent updataIconEvent) throws Exception {
                ImageUtils.displayCircle(mActivity, updataIconEvent.imageUrl, iv_icon, UserHelper.getSex());
            }
        }));
        // The event can only show the dot, never hide it, and it does not write the preference.
        // The next onResume therefore hides the dot again unless "key.show.key" is true.
        disposable = RxBus.getInstance().toObservable(DynamicMsgEvent.class).subscribe(event -> {
            if (event != null && event.isShowRed) {
                dynamicRed.setVisibility(View.VISIBLE);
            }
        });
        checkUpdate();//检查更新
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The default is false when the key was never written. Opening the Orangecirclenews screen
        // writes false before leaving, so the dot is gone when the user returns.
        boolean showKey = PreferenceUtil.getBoolean(getContext(), "key.show.key", false);
        dynamicRed.setVisibility(showKey ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        // The logout branch of onClick uses this instance, so it relies on initData having run
        // before any click.
        okHttpUtil = new OkHttpUtil(mActivity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_yjfk:
                intent = new Intent(mActivity, FeedBackUI.class);
                startActivity(intent);
                break;
            case R.id.Mytopic:
                intent = new Intent(mActivity, MyTopicActivity.class);
                startActivity(intent);
                break;
            case R.id.Orangecirclenews:
                // The flag is cleared before opening the message screen, so onResume hides the dot
                // on return.
                PreferenceUtil.putBoolean(getContext(), "key.show.key", false);
                intent = new Intent(mActivity, MyOrangeCircleMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.Mycollection:
                intent = new Intent(mActivity, MyCollectionActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_Accountsecurity:
                intent = new Intent(mActivity, AccountSecurityActivity.class);
                startActivity(intent);
                break;
            case R.id.self_set:
                intent = new Intent(mActivity, UserSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.leave:
                intent = new Intent(mActivity, StudentLeavUI.class);
                startActivity(intent);
                break;
            case R.id.ll_qjsq://请假申请
                intent = new Intent(mActivity, TeacherLeaveActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_myleave://历史请假
                intent = new Intent(mActivity, TeacherHistoryLeave.class);
                startActivity(intent);
                break;
            case R.id.ll_aboutupdate://关于我们
                intent = new Intent(mActivity, AboutActivity.class);
                // This passes the stored update flag, which is still 0 if the check has not
                // finished or has failed.
                intent.putExtra("version", flag);
                startActivity(intent);
                break;
            case R.id.ll_exit:
                // The result is ignored and no handler is given, so the local logout below goes
                // ahead without waiting for the server's reply.
                okHttpUtil.requestJson(sessionId, "https://campus.example/Campus/logout", new JSONObject(), null, 257);
                PreferenceUtil.putString(mActivity, "sessionid", "");
                PreferenceUtil.putString(mActivity, "courselist", "");
                UserManager.getInstance().getUser().logout();
                intent = new Intent(mActivity, LoginActivity.class);
                startActivity(intent);
                // The host activity is finished so that back navigation does not return to the
                // logged-out page.
                mActivity.finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // disposable stays null if onCreateView never ran, so the check avoids a
        // NullPointerException.
        if (disposable != null)
            disposable.dispose();
        RxHelper.getInstance().cancel();
    }

    private void checkUpdate() {
        // The request carries the installed version name read from the package.
        CheckUpdateRequest checkUpdateRequest = new CheckUpdateRequest(AppUtils.getLocalVersionName(mActivity));
        HttpUtil.startRetrofitCall(mActivity, true, SysApplication.getApiService().doPost(checkUpdateRequest.url(), checkUpdateRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String o, Object code) {
                // A reply that is not JSON is ignored, which leaves both flag and the red marker
                // unchanged.
                if (JsonUtils.isJson(o)) {
                    // This local variable shadows the field, so the field is set through
                    // TeacherSelfFragment.this. For example, {"flag":2} stores 2 and hides red,
                    // while {"flag":1} stores 1 and shows it.
                    int flag = JsonUtils.getInt(o, "flag");
                    TeacherSelfFragment.this.flag = flag;
                    if (flag == 2)
                        TeacherSelfFragment.this.red.setVisibility(View.GONE);
                    else
                        TeacherSelfFragment.this.red.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(int errorCode, String failMsg) {
                // On failure the message is only shown as a toast, and flag keeps its previous
                // value.
                showToast(failMsg);
            }
        });
    }
}
