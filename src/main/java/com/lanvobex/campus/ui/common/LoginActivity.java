/*
 * Login screen. It restores a remembered username and school from preferences, and lets the user
 * pick a school through ChooseSchoolActivity; the choice comes back as a School event on RxBus
 * tagged with Login_key. A tap on login checks the input, then posts a JSON request through
 * OkHttpUtil. Every reply arrives on the shared handler, and message code 256 means login while
 * 257 means the school list. After a successful login, the user is asked to bind a phone if no
 * mobile number was returned; otherwise session data is stored and the student or teacher main
 * screen opens.
 */
package com.lanvobex.campus.ui.common;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.bean.School;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.listener.OnClickEvent;
import com.lanvobex.campus.ui.common.chat.utils.UserManager;
import com.lanvobex.campus.ui.student.StudentMainActivity;
import com.lanvobex.campus.ui.student.main.personalcenter.ForgetThePasswordActivity;
import com.lanvobex.campus.ui.teacher.TeacherMainActivity;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.RegexUtil;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.StatusBarDarkMode;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;
import com.lanvobex.campus.view.LineClearEditText;
import com.lanvobex.campus.view.LoginPopupWindow;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnLayoutChangeListener {
    @BindView(R.id.et_username)
    LineClearEditText etUsername;
    @BindView(R.id.et_pwd)
    LineClearEditText etPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ck_remember)
    CheckBox ckRemember;
    /**
     * username and password are captured on the login tap; mobile, userType and id come from the
     * login reply; schoolId comes from preferences or the school picker and is sent with the
     * login.
     */
    private String username, password, userType, schoolId, mobile, headImgUrl, id;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    private CompositeDisposable mCompositeDisposable;
    private LoginPopupWindow mPopupWindow;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.rl_school)
    RelativeLayout rlSchool;
    @BindView(R.id.view_school)
    View viewSchool;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    /**
     * Filled from the school-list reply: listSchool holds names in reply order and jsonSchoolId
     * maps each name to its id, so a repeated name keeps only the last id.
     */
    private List<String> listSchool;
    private JSONObject jsonSchoolId;
    /**
     * Sent to ChooseSchoolActivity as "intent_key" and matched on the returned School, so School
     * events posted for other screens are ignored here.
     */
    public static final int Login_key =  201;
    OkHttpUtil okHttpUtil;
    String registrationID;
    /**
     * Kept in a field because the bind-phone dialog reads its session id after the handler has
     * returned.
     */
    OkHttpBean okHttpBeanLogin;
    OkHttpBean.ContextBean contextBeanLogin;

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // 现在认为只要控件将Activity向上推的高度超过了1/3屏幕高度，就认为软键盘弹起
        int displayHeight = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        // Example: with a display height of 1920 the threshold is 640. A bottom dropping from 1920
        // to 1100 (a shrink of 820) scrolls to 320, and growing back by more than 640 scrolls to
        // 10. The zero checks skip layouts where either bottom is still 0.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > displayHeight / 3)) {
            scrollView.smoothScrollTo(0, displayHeight / 6);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > displayHeight / 3)) {
            scrollView.smoothScrollTo(0, 10);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaches this activity as the layout listener each time the screen resumes, which is
        // what drives onLayoutChange.
        ll_root.addOnLayoutChangeListener(this);
    }


    @Override
    protected void initView() {
        // Status-bar styling is applied before the content view is set.
        StatusBarDarkMode.myStatusBar(this);
        setContentView(R.layout.ui_login);
        hideToolBar();
        // The binder is stored in the base-class field bind.
        bind = ButterKnife.bind(this);

        String userName = PreferenceUtil.getString(context, "username");
        String school = PreferenceUtil.getString(context, "school");
        schoolId = PreferenceUtil.getString(context, "schoolid");
        // schoolId above is loaded even when no username was saved; the label, username and
        // checkbox are restored only when a username was saved.
        if (!isNullStr(userName)) {
            tvSchool.setText(school);
            etUsername.setText(userName);
            ckRemember.setChecked(true);
        }
        // Clears the default-password flag each time this screen is built.
        PreferenceUtil.putBoolean(mActivity,"isDefaultPassword",false);//是否是默认密码登录

        mCompositeDisposable = new CompositeDisposable();

        // Accepts only Schools tagged with Login_key, then updates both the label and the schoolId
        // sent at login; the subscription is cleared in onDestroy.
        Disposable disposable = RxBus.getInstance().toObservable(School.class).subscribe(new Consumer<School>() {
            @Override
            public void accept(School t) throws Exception {
                if (t!=null && t.getCode() == Login_key) {
                    tvSchool.setText(t.getName());
                    schoolId = String.valueOf(t.getId());
                }
            }
        });

        mCompositeDisposable.add(disposable);

    }

    @Override
    protected void initData() {
        okHttpUtil = new OkHttpUtil(this);
        JSONObject json = new JSONObject();
       // The progress indicator shows only when requestJson returns true; the reply comes back on
       // handler with code 257.
       if(okHttpUtil.requestJson("", "http://api.example/Campus/school/list",json,handler,257)){
            progressShow();
        }
    }

    @Override
    protected void initEvent() {
    }


    @OnClick({R.id.btn_login,R.id.tv_forget,R.id.tv_school,R.id.view_school,R.id.rl_school})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // When antiShake.check() returns true the tap is dropped, which also skips the
                // flag write at the end of this case.
                if (antiShake.check()) {
                    return;
                }
                registrationID = JPushInterface.getRegistrationID(this);
                username = etUsername.getText().toString().trim();
                password = etPwd.getText().toString().trim();
                // The request goes out only if checkInput passes; if schoolId is null, org.json's
                // put leaves that key out of the body.
                if (checkInput(username, password)) {

                    JSONObject json = new JSONObject();
                    try {
                        json.put("pushId",registrationID);
                        json.put("schoolId",schoolId);
                        json.put("username",username);
                        json.put("password",password);
                        json.put("platform","android");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if(okHttpUtil.requestJson("", "http://api.example/Campus/login",json,handler,256)){
                        progressShow();
                    }
                }
                // Runs whether or not a request was sent.
                PreferenceUtil.putBoolean(mActivity,"isDefaultPassword",false);//是否是默认密码登录
                break;
            case R.id.tv_forget:
                if (antiShake.check()) {
                    return;
                }
                PreferenceUtil.putBoolean(mActivity,"OrangeIsFull",false);
                openActivity(ForgetThePasswordActivity.class);
                break;
            // All three school views open the picker with Login_key, so its result is accepted by
            // the subscription in initView.
            case R.id.tv_school:
            case R.id.view_school:
            case R.id.rl_school:
                Bundle bundle = new Bundle();
                bundle.putInt("intent_key",Login_key);
                openActivity(ChooseSchoolActivity.class,bundle);
                break;
        }
    }

    /**
     * 判断帐号密码是否输入空及密码格式是否正确
     */
    private boolean checkInput(String username, String password) {

        // Each check returns false at the first failure; the first two show a toast here.
        if (isNullStr(username)) {
            showToast("用户名不能为空");
            return false;
        }

        if (isNullStr(password)) {
            showToast("密码不能为空");
            return false;
        }

        // A rejected password returns false with no toast from this method; any message is left to
        // RegexUtil.
        if (!RegexUtil.isPassword(this, password)) {
            return false;
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the RxBus subscription so that later School events no longer touch this
        // destroyed screen.
        mCompositeDisposable.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always goes to exit() and is consumed, so the default back handling never
        // runs.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            exit();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    /**
     * The dialog cannot be cancelled, so the bind button is its only way out. It is shown before
     * its window content and size are set, and the button then starts BindPhoneActivity with the
     * userType, id and session id from the login reply.
     */
    private void showBindPhoneDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_bindphone);

        Button btn_bind=dialog.findViewById(R.id.btn_bind);
        btn_bind.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                intent.putExtra("userType", userType);
                intent.putExtra("userid", id);
                intent.putExtra("sessionId", okHttpBeanLogin.getSessionId());
                startActivity(intent);
                dialog.dismiss();
            }
        });
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = getResources().getDimensionPixelOffset(R.dimen.x260);
        p.height = getResources().getDimensionPixelOffset(R.dimen.y280);
        dialog.getWindow().setAttributes(p);
    }

    Handler handler=new Handler(new Handler.Callback(){

        @Override
        public boolean handleMessage(Message msg) {
            // Runs for every message, so the progress indicator closes even on failure.
            progressDismiss();
            switch (msg.what) {
                case 256:
                    okHttpBeanLogin=(OkHttpBean)msg.obj;
                    if(okHttpBeanLogin.isHttpFaild()){
                        showToast("网络异常，请重试！");
                        return true;
                    }
                    contextBeanLogin = okHttpUtil.contextToBean(okHttpBeanLogin.getContext());
                    LogUtil.e("Login ："+contextBeanLogin.toString());
                    if(contextBeanLogin.isSuccess(LoginActivity.this)) {
                        JSONObject jsonObjectContext=OtherTools.creatJson(okHttpBeanLogin.getContext());
                        // When remember is checked, the username, school, school id and user id
                        // are saved; otherwise the first three plus the head-image URL are
                        // blanked, though that URL is rewritten just below.
                        if (ckRemember.isChecked()) {
                            PreferenceUtil.putString(LoginActivity.this, "username", username);
                            PreferenceUtil.putString(LoginActivity.this, "school", tvSchool.getText().toString().trim());
                            PreferenceUtil.putString(LoginActivity.this, "schoolid", schoolId);
                            PreferenceUtil.putString(LoginActivity.this, "id", OtherTools.creatJson(jsonObjectContext.optString("data")).optString("id"));
                        } else {
                            PreferenceUtil.putString(LoginActivity.this,"username","");
                            PreferenceUtil.putString(LoginActivity.this,"school","");
                            PreferenceUtil.putString(LoginActivity.this,"schoolid","");
                            PreferenceUtil.putString(LoginActivity.this, "headImgUrl","");
                        }
                        JSONObject jsonObjectData=OtherTools.creatJson(jsonObjectContext.optString("data"));
                        mobile = jsonObjectData.optString("mobile");
                        userType = jsonObjectData.optString("userType");
                        id = jsonObjectData.optString("id");
                        PreferenceUtil.putString(LoginActivity.this, "headImgUrl", jsonObjectData.optString("headImgUrl"));
                        PreferenceUtil.putString(LoginActivity.this,"userType", userType);
                        PreferenceUtil.putString(LoginActivity.this,"logincontext", jsonObjectContext.optString("data"));
                        // An empty mobile opens the dialog and keeps this screen; the session id
                        // then goes to BindPhoneActivity instead of preferences.
                        if (isNullStr(mobile)) {
                            showBindPhoneDialog();
                        }else{
                            PreferenceUtil.putString(LoginActivity.this, "sessionid",okHttpBeanLogin.getSessionId());
                            UserManager.getInstance().newUser(UserHelper.getUserId());
                            // optString returns an empty string for a missing key, so any userType
                            // other than "student", including a missing one, opens the teacher
                            // screen.
                            if (userType.equals("student")) {
                                openActivity(StudentMainActivity.class);
                            } else {
                                openActivity(TeacherMainActivity.class);
                            }
                            // Finishing removes login from the back stack, so back does not return
                            // here.
                            finish();
                        }
                    }
                    break;
                case 257:
                    OkHttpBean okHttpBeanShool=(OkHttpBean)msg.obj;
                    if(okHttpBeanShool.isHttpFaild()){
                        showToast("网络异常，请重试！");
                        return true;
                    }
                    OkHttpBean.ContextBean contextBeanShool = okHttpUtil.contextToBean(okHttpBeanShool.getContext());
                    LogUtil.e("School ："+contextBeanShool.toString());
                    if(contextBeanShool.isSuccess(LoginActivity.this)){
                        listSchool = new ArrayList<>();
                        jsonSchoolId = new JSONObject();
                        // Each entry adds its name to listSchool and a name-to-id pair to
                        // jsonSchoolId.
                        JSONArray jsonArrayData=OtherTools.creatJsonArr(contextBeanShool.data);
                        for (int i = 0; i < jsonArrayData.length(); i++) {
                            JSONObject jsonObject=jsonArrayData.optJSONObject(i);
                            listSchool.add(jsonObject.optString("name"));

                            try {
                                jsonSchoolId.put(jsonObject.optString("name"),jsonObject.optString("id"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The popup's click handler only dismisses the popup.
                        mPopupWindow = new LoginPopupWindow(LoginActivity.this, listSchool, new OnClickEvent() {
                            @Override
                            public void singleClick(View v) {
                                mPopupWindow.dismiss();
                            }
                        });
                    }
                    break;
            }
            // Returning false lets Handler go on to its own handleMessage for these messages.
            return false;
        }
    });
}
