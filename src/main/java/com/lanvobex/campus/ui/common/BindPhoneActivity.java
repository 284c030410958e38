/*
 * Lets a user attach a mobile number to the account: initData reads the user type, session id and
 * user id from the launching intent, a get-code tap asks the server for an SMS code and starts a
 * countdown, and a confirm tap checks the code. The code check goes through HttpUtil's Retrofit
 * callback, and only its success lets requestPhone post the number and code through OkHttpUtil.
 * That reply comes back to the handler as message 261. On a successful bind the session id is
 * saved, the user is registered with UserManager, and the student or teacher main screen opens,
 * chosen by userType. onDestroy drops the pending code request and the countdown.
 */
package com.lanvobex.campus.ui.common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.ApiServer;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RetrofitUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.network.retrofit.RxRetrofitResponse;
import com.lanvobex.campus.ui.common.chat.utils.UserManager;
import com.lanvobex.campus.ui.common.paycenter.request.CheckCodeRequest;
import com.lanvobex.campus.ui.common.paycenter.request.GetMobileCodeRequest;
import com.lanvobex.campus.ui.student.StudentMainActivity;
import com.lanvobex.campus.ui.teacher.TeacherMainActivity;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.TimeCount;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.iv_retuen)
    ImageView iv_retturn;
    @BindView(R.id.rl_top_re)
    RelativeLayout rlTopRe;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_sure)
    Button btnSure;
    /**
     * Created in initData and shared by requestPhone, which sends the bind request, and by the 261
     * handler branch, which parses the reply.
     */
    OkHttpUtil okHttpUtil;
    /**
     * Holds the subscription from the latest get-code request. Each tap overwrites it, and
     * onDestroy disposes whichever one is stored last.
     */
    private Disposable getCodeDisposable;
    private TimeCount timer;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_bindphone);
        setCenterTitle("绑定手机");
        setEnabledNavigation(true);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        tvTopTitle.setText("绑定手机");
        okHttpUtil = new OkHttpUtil(this);
        try {
            // If the intent has no extras, getExtras() returns null and the call throws. The
            // exception is only logged, and userType, sessionId and id keep their null defaults.
            userType = getIntent().getExtras().getString("userType");
            sessionId = getIntent().getExtras().getString("sessionId");
            id = getIntent().getExtras().getString("userid");
        } catch (Exception e) {
            LogUtil.e("BindPhone：" + e);
        }
    }

    /**
     * userType picks the main screen after binding; sessionId goes with the bind request and is
     * saved once the bind succeeds.
     */
    private String userType, sessionId;
    private String id;

    @Override
    protected void initEvent() {

    }

    /**
     * A Handler built without a Looper uses the looper of the thread that creates it. That is the
     * main thread here, because the field is set up during activity construction, so its branches
     * can touch views. Message 261 is the code that requestPhone passes to requestJson.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 144: //返回server对应值
                    LogUtil.e("HANDLER_GETCODE_SUCCESS = " + msg.obj.toString());
                    break;
                case 147: //返回throwable对应值
                    LogUtil.e("HANDLER_GETCODE_THROWABLE = " + msg.obj.toString());
                    // Only an unresolved-host error shows the network toast; any other throwable
                    // text is just logged.
                    if (msg.obj.toString().contains("No address associated with hostname")) {
                        showToast("请检查网络是否正常");
                    }
                    break;
                case 146: //验证成功
                    LogUtil.e("HANDLER_VERIFY_SUCCESS = " + msg.obj.toString());

                    break;
                case 145: //验证成功
                    LogUtil.e("HANDLER_VERIFY_SMART = " + msg.obj.toString());
                    // The dialog only informs the user, and its button has an empty handler, so
                    // confirming just closes it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setTitle("提示");
                    builder.setMessage("智能校验成功，您本次无需输入验证码");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                    break;
                case 261:
                    // The progress indicator is dismissed before the early returns below, so it
                    // never stays up after a reply arrives.
                    progressDismiss();
                    okHttpBeanBind = (OkHttpBean) msg.obj;
                    if (okHttpBeanBind.isHttpFaild()) {
                        return;
                    }
                    contextBeanBind = okHttpUtil.contextToBean(okHttpBeanBind.getContext());
                    // When dontGoLogin returns false the branch stops here and shows nothing
                    // further.
                    if (!contextBeanBind.dontGoLogin(BindPhoneActivity.this))
                        return;
                    LogUtil.e("绑定：" + contextBeanBind.toString());
                    if (contextBeanBind.success) {
                        // The session id is saved under "sessionid" only after the server confirms
                        // the bind.
                        PreferenceUtil.putString(BindPhoneActivity.this, "sessionid", sessionId);
                        showToast("绑定成功");
                        UserManager.getInstance().newUser(UserHelper.getUserId());
                        // 跳转界面
                        if (userType.equals("student")) {
                            openActivity(StudentMainActivity.class);
                        } else {
                            openActivity(TeacherMainActivity.class);
                        }
                        // Finishing removes this screen, so Back from the main screen does not
                        // return to it.
                        finish();
                    } else {
                        showToast("提示：" + contextBeanBind.message);
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };
    OkHttpBean okHttpBeanBind;
    OkHttpBean.ContextBean contextBeanBind;

    private String phone;
    private String code;
    @OnClick({R.id.btn_sure, R.id.iv_retuen, R.id.tv_getcode})
    public void onViewClicked(View view) {
        // Both inputs are read on every click, including the return button. The phone is trimmed;
        // the code is not.
        phone = etPhone.getText().toString().trim();
        code = etCode.getText().toString();
        switch (view.getId()) {
            case R.id.iv_retuen:
                finish();
                break;
            case R.id.tv_getcode:
                // The only check is a minimum length of 11 characters: a 12-character entry
                // passes, a 10-character one does not. The phone field is locked while a code is
                // pending and unlocked only by the request's error path.
                if (!isNullStr(phone) && phone.length() >= 11) {
                    etPhone.setEnabled(false);
                    // Integer.valueOf throws NumberFormatException if UserHelper.getUserId() is
                    // not a decimal integer.
                    querygetMobileCodeRequest(2, phone, Integer.valueOf(UserHelper.getUserId()));
                } else {
                    showToast("手机号码有误");
                }
                break;
            case R.id.btn_sure:
                if (isNullStr(phone) || phone.length() < 11) {
                    showToast("手机号码有误");
                    break;
                }
                if (isNullStr(code)) {
                    showToast("请输入验证码");
                    break;
                }
                // The phone is passed along only so requestPhone can send it after the code check
                // succeeds.
                querycheckCodeRequest(2, code, Integer.valueOf(UserHelper.getUserId()), phone);
                break;
        }
    }

    private void querygetMobileCodeRequest(int i, String phone, int userid) {
        GetMobileCodeRequest getMobileCodeRequest = new GetMobileCodeRequest().settype(i).setuserid(userid).setmobile(phone);
        // The request runs on the io scheduler and its results are observed on the main thread,
        // which lets both consumers update views.
        getCodeDisposable = RetrofitUtil.getInstance().retrofit().create(ApiServer.class).doPost(getMobileCodeRequest.url(), getMobileCodeRequest.getBody()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<RxRetrofitResponse<String>>() {
                    @Override
                    public void accept(RxRetrofitResponse<String> stringRxRetrofitResponse) throws Exception {
                        // Both outcomes start the countdown from the response's "date" value in
                        // seconds. For example, date 60 gives 60 × 1000 = 60000 ms, ticking every
                        // 1000 ms.
                        if (stringRxRetrofitResponse.success) {
                            int date = JsonUtils.getInt(stringRxRetrofitResponse.data, "date");
                            timer = new TimeCount(date * 1000, 1000L, tvGetcode,etCode);
                            timer.start();

                        } else {
                            int date = JsonUtils.getInt(stringRxRetrofitResponse.data, "date");
                            timer = new TimeCount(date * 1000, 1000L, tvGetcode,etCode);
                            timer.start();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.e("GETCODE_THROWABLE = " + throwable);
                        // Re-enabling the phone field on a network error lets the user correct the
                        // number and retry.
                        etPhone.setEnabled(true);
                        showToast("请检查网络是否正常");
                    }
                }
        );

    }

    private void querycheckCodeRequest(int i, String code, int userid, final String phone) {
        // The phone is not part of this request; it is only forwarded to requestPhone on success.
        CheckCodeRequest checkCodeRequest = new CheckCodeRequest().settype(i).setcode(code).setuserid(userid);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(checkCodeRequest.url(), checkCodeRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String data, Object extra) {
                // A passed code check resets the stored "allowSendVerifCodeTime_ns" value to 0
                // before the bind request is sent.
                PreferenceUtil.putLong(mActivity, "allowSendVerifCodeTime_ns", 0L);
                requestPhone(phone, code);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                showToast(msg);
            }
        });


    }

    private void requestPhone(String phone, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException here is only printed, so the request still goes out with whatever
            // was put.
            jsonObject.put("mobile", phone);
            jsonObject.put("code1", code);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The spinner is shown only when requestJson returns true; the 261 branch of the handler
        // dismisses it.
        if (okHttpUtil.requestJson(sessionId, "https://www.campus-server.example/Campus/user/addMobile", jsonObject, handler, 261))
            progressShow();


    }


    @Override
    protected void onDestroy() {
        // The subscription is disposed and the timer cancelled before super.onDestroy, so no
        // callback or tick reaches the views of a destroyed activity.
        if (getCodeDisposable != null) {
            getCodeDisposable.dispose();
        }
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
