/*
 * Drives a password-reset screen: every network reply comes back as a Message to one Handler,
 * which switches on msg.what. initData posts the school-list request, answered as 257. The user
 * picks a school elsewhere; that School reaches initEvent's RxBus subscriber, which sets schoolId.
 * The submit click validates the form and calls requestPwd, whose reply comes back as 289. The
 * isSmart flag is set by message 145 and cleared by 146; while set, the code field is hidden and
 * not required. username and phone are stored only on a get-code tap, and requestPwd is passed
 * those stored values.
 */
package com.lanvobex.campus.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.bean.School;
import com.lanvobex.campus.listener.OnClickEvent;
import com.lanvobex.campus.ui.common.ChooseSchoolActivity;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.RegexUtil;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.RxHelper;
import com.lanvobex.campus.utils.SAlertDialog;
import com.lanvobex.campus.utils.TimeCount;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;
import com.lanvobex.campus.view.LoginPopupWindow;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResetPwdUI extends BaseActivity {
    @BindView(R.id.iv_retuen)
    ImageView iv_retturn;
    @BindView(R.id.rl_top_re)
    RelativeLayout rlTopRe;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.et_number)
    EditText etUsername;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;
    @BindView(R.id.btn_sure)
    Button btnSure;

    private LoginPopupWindow mPopupWindow;
    private List<String> listSchool;
    private JSONObject jsonSchoolId;
    private String schoolId;
    private TimeCount time;
    private boolean isSmart;
    private String code;
    private String pwd;
    private String pwdagain;
    private String username;
    private String phone;

    /**
     * Created with no Looper argument while the activity is constructed, so every branch below
     * runs on the thread that built the activity and may touch views directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 257:
                    progressDismiss();
                    OkHttpBean okHttpBean = (OkHttpBean) msg.obj;
                    // A transport failure stops here after the progress dialog is hidden, and the
                    // body is never parsed.
                    if (okHttpBean.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    OkHttpBean.ContextBean contextBean = OkHttpUtil.contextToBean(okHttpBean.getContext());
                    LogUtil.e("ResetSchool ："+contextBean.toString());
                    if (contextBean.isSuccess(ResetPwdUI.this)){
                        // Both collections are rebuilt on each reply, so a repeated reply replaces
                        // the old list rather than appending to it.
                        listSchool = new ArrayList<>();
                        jsonSchoolId = new JSONObject();
                        JSONArray jsonArray = OtherTools.creatJsonArr(contextBean.data);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            //学校名字声明
                            JSONObject jsonobject = jsonArray.optJSONObject(i);
                            listSchool.add(jsonobject.optString("name"));
                            try {
                                // Maps school name to id; if two entries share a name, the later
                                // id wins because JSONObject.put overwrites the key.
                                jsonSchoolId.put(jsonobject.optString("name"), jsonobject.optString("id"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The popup is only built here, from the freshly filled list; its click
                        // handler just dismisses it.
                        mPopupWindow = new LoginPopupWindow(ResetPwdUI.this, listSchool, new OnClickEvent() {
                            @Override
                            public void singleClick(View v) {
                                mPopupWindow.dismiss();
                            }
                        });
                    }
                    break;
                case 144:
                    LogUtil.e("HANDLER_GETCODE_SUCCESS = "+msg.obj.toString());
                    break;
                case 147:
                    LogUtil.e("HANDLER_GETCODE_THROWABLE = "+msg.obj.toString());
                    // Only an unresolved-host error gets a toast; any other failure text is only
                    // logged.
                    if (msg.obj.toString().contains("No address associated with hostname")){
                        showToast("请检查网络是否正常");
                    }
                    break;
                case 289:
                    progressDismiss();
                    OkHttpBean okHttpBean_reset = (OkHttpBean) msg.obj;
                    LogUtil.e("SUCCESS_RESET_PWD："+okHttpBean_reset.toString());
                    if (okHttpBean_reset.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    OkHttpBean.ContextBean contextBean_reset = OkHttpUtil.contextToBean(okHttpBean_reset.getContext());
                    // success and message are read only when dontGoLogin returns true; on success
                    // the screen closes.
                    if(contextBean_reset.dontGoLogin(ResetPwdUI.this)){
                        if (contextBean_reset.success){
                            showToast("修改成功");
                            finish();
                        }else {
                            showToast("提示："+contextBean_reset.message);
                        }
                    }
                    break;
                case 145:
                    LogUtil.e("HANDLER_VERIFY_SMART = "+msg.obj.toString());
                    // The dialog closes itself after 3000 ms, posted through tvGetcode. llCode is
                    // hidden so the user is not asked for a code that the submit check no longer
                    // requires.
                    final SAlertDialog dialog = new SAlertDialog(mActivity).setAlertText("智能校验成功，您本次无需输入验证码");
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    isSmart = true;
                    llCode.setVisibility(View.GONE);
                    tvGetcode.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 3000);
                    break;
                case 146:
                    LogUtil.e("HANDLER_VERIFY_SUCCESS = "+msg.obj.toString());
                    // Clears isSmart, then submits with the username and phone captured at the
                    // last get-code tap and the pwd from the last submit tap.
                    isSmart = false;
                    requestPwd(username, phone, pwd);
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.ui_resetpwd);
        bind = ButterKnife.bind(this);
        setCenterTitle("重置密码");
        setEnabledNavigation(true);
        tvTopTitle.setText("重置密码");
    }

    @Override
    protected void initData() {
        // Built before any click can reach time.start(); onDestroy cancels it.
        time = new TimeCount(60000, 1000, tvGetcode, etCode);
        // The progress dialog is shown only when requestJson returns true; the 257 branch hides it
        // again.
        if (okHttpUtil.requestJson("", "http://www.campus-service.example/Campus/school/list", new JSONObject(), handler, 257)) {
            progressShow();
        }
    }

    @Override
    protected void initEvent() {
        // A null School is ignored. Otherwise the id is kept as text, so an id of 12 becomes "12",
        // which requestPwd sends as schoolId.
        RxHelper.getInstance().add(RxBus.getInstance().toObservable(School.class).subscribe(new Consumer<School>() {
            @Override
            public void accept(School school) throws Exception {
                if (school != null) {
                    tvSchool.setText(school.getName());
                    schoolId = String.valueOf(school.getId());
                }
            }
        }));
    }

    @OnClick({R.id.iv_retuen, R.id.tv_school, R.id.tv_getcode, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_retuen:
                finish();
                break;
            case R.id.tv_school://学校选择
                Bundle bundle = new Bundle();
                bundle.putInt("intent_key", 0);
                openActivity(ChooseSchoolActivity.class, bundle);
                break;
            case R.id.tv_getcode://获取验证码
                username = etUsername.getText().toString().trim();
                phone = etPhone.getText().toString().trim();
                // The phone check is only on length: a 10-digit entry is rejected, while 11 or
                // more characters pass. Valid input only starts the countdown.
                if (isNullStr(username)) {
                    showToast("请输入用户名");
                } else if (isNullStr(phone)
                        || phone.length() < 11) {
                    showToast("手机号码有误");
                } else {
                    time.start();
                }
                break;
            case R.id.btn_sure:
                // code and pwd are not trimmed but pwdagain is, so "abc1 " against "abc1" fails
                // the equality check.
                code = etCode.getText().toString();
                pwd = etPwd.getText().toString();
                pwdagain = etPwdAgain.getText().toString().trim();
                // The checks run in order, and only the first failing one shows a toast. Past all
                // of them, the request is sent only when isSmart is set.
                if (isNullStr(schoolId)) {
                    showToast("请选择学校");
                } else if (!isSmart && isNullStr(code)) {
                    showToast("请输入验证码");
                } else if (!RegexUtil.isPassword(context, pwd)) {
                    showToast("输入密码有误");
                } else if (!pwd.equals(pwdagain)) {
                    showToast("两次输入密码不一致");
                } else {
                    if (isSmart){
                        requestPwd(username, phone, pwd);
                    }
                }
                break;
        }
    }

    /**
     * schoolId is read from the field rather than passed in. A JSONException from put is only
     * printed, so the request still goes out with the keys already added.
     */
    private void requestPwd(String username, String mobile, String newpassword) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("schoolId", schoolId);
            jsonObject.put("username", username);
            jsonObject.put("mobile", mobile);
            jsonObject.put("password", newpassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent with the sessionId held by the base class; the reply comes back as message 289,
        // whose branch hides the progress dialog.
        if (okHttpUtil.requestJson(sessionId, "https://www.campus-service.example/Campus/user/retrievePass", jsonObject, handler, 289)) {
            progressShow();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and calls cancel on RxHelper, where initEvent registered its
        // subscription.
        time.cancel();
        RxHelper.getInstance().cancel();
    }
}
