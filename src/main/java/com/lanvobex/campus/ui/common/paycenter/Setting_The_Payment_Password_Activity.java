/*
 * Runs a payment password screen in three modes read from the intent extra: set (1), recover (2)
 * and modify (3). In modes 1 and 2 the user first types an SMS code, which the server checks; in
 * mode 3 the user types the old password, which the server also checks. Once verified, the same
 * grid takes the new password twice and submits it if both entries match. The flags isVerification
 * and isFirst select the stage; the grid listener and ChangeView change them. A deadline saved in
 * preferences, a background thread and the handler drive the resend countdown on the send-code
 * label.
 */
package com.lanvobex.campus.ui.common.paycenter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jungly.gridpasswordview.GridPasswordView;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.ApiServer;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RetrofitUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.network.retrofit.RxRetrofitResponse;
import com.lanvobex.campus.ui.common.class_management.entity.AccountExtra;
import com.lanvobex.campus.ui.common.paycenter.model.GetMobileCode;
import com.lanvobex.campus.ui.common.paycenter.request.CheckCodeRequest;
import com.lanvobex.campus.ui.common.paycenter.request.CheckPayPasswordRequest;
import com.lanvobex.campus.ui.common.paycenter.request.GetMobileCodeRequest;
import com.lanvobex.campus.ui.common.paycenter.request.SetPayPasswordRequest;
import com.lanvobex.campus.ui.common.paycenter.request.UpdatePayPasswordRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.PreferenceUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Setting_The_Payment_Password_Activity extends BaseActivity {

    @BindView(R.id.send_code)
    TextView sendCode;
    @BindView(R.id.pay_value)
    TextView payValue;
    @BindView(R.id.pay_value2)
    TextView payValue2;
    @BindView(R.id.codeandPassword)
    GridPasswordView codeandPassword;

    //紀錄是否已第一次輸入密碼 還是第二次確認密碼
    boolean isFirst = true;
    //是否已通過身份驗證(校驗碼或原支付密碼)，進入設置新密碼的標記
    private boolean isVerification = false;

    private CodeCount codeCount;
    /**
     * Old password in modify mode. ChangeView copies it from the grid after the server accepts it,
     * and the update request sends it as the current password. It is emptied on failure so the
     * next successful check captures it again.
     */
    private String PayTypethree;
    private String PayTypethrees;

    private String id;
    private String mobile;
    private int PayType;//1，表示為設置密碼 2，表示為找回密碼 3，表示為修改密碼
    /**
     * Epoch milliseconds after which a new code may be requested; it is also saved under
     * allowSendVerifCodeTime_n so the wait survives reopening the screen.
     */
    private  long allowTimes;
    /**
     * Set on a mismatched confirmation so that onInputFinish skips that same full entry once.
     */
    private  boolean isError = false;
    /**
     * Type sent with both the code request and the code check: 5 when setting, 6 when recovering
     * or modifying.
     */
    private int codetype = 0;
    private AccountExtra accountExtra;
    /**
     * First entry of the new password, compared with the confirmation entry.
     */
    String firstPwd;


    @Override
    @SuppressLint({"WrongConstant", "HandlerLeak"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_the_payment_password_activity_layout);
        //ButterKnife綁定　Activity
        ButterKnife.bind(this);
        // The user id from the stored login JSON is later passed through Integer.parseInt for
        // every code request, so it must be numeric.
        JSONObject jsonObject= OtherTools.creatJson(PreferenceUtil.getString(this,"logincontext"));
        id= jsonObject.optString("id");
        accountExtra= (AccountExtra) getIntentExtra(AccountExtra.getExtraName());
        mobile=accountExtra.getMoblie();
        PayType=accountExtra.getPayType();
        //自定义返回键
        setEnabledNavigation(true);
        onPwdChangedTest();
        long saveTime=PreferenceUtil.getLong(this, "allowSendVerifCodeTime_n");
        long sysTime=System.currentTimeMillis();
        // Milliseconds left until a new code may be sent. A positive value means an earlier wait
        // is still running: a deadline 30000 ms ahead resumes the countdown at about 30 s instead
        // of sending another SMS.
        long result=saveTime-sysTime;
        myRunnable=new MyRunnable();
        // Runs on the main thread and updates the send-code label from messages. arg1 909 is taken
        // as a request to start the countdown thread. Any other value is the seconds left, and 0
        // or less shows the resend state in orange.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if(msg.arg1==909){
                    new Thread(myRunnable).start();
                }else if (msg.arg1<= 0) {
                    //等待时间结束,允许发送验证码
                    sendCode.setText("重新发送");
                    sendCode.setTextColor(Color.parseColor("#FF692E"));
                } else {
                    //等待时间结束之前,不发送验证码
                    sendCode.setText(msg.arg1 + "s重新发送");
                    sendCode.setTextColor(Color.parseColor("#BABABA"));
                }
            }
        };
        //修改密碼
        if (PayType==3){
            setCenterTitle("修改密码");
            payValue.setText("修改密码");//输入项目
            payValue2.setText("请输入支付密码，以确认身份");//说明
            sendCode.setVisibility(View.INVISIBLE);
            codetype=6;
        }else if (PayType==1){
            //设置密碼
            setCenterTitle("设置密码");
            payValue.setText("请输入验证码");//输入项目
            payValue2.setText("短信验证码已发送到138****3210");//说明
            if(!TextUtils.isEmpty(mobile)){
                payValue2.setText("短信验证码已发送到"+mobile);//说明
            }else {
                payValue2.setText("未获取到手机号码");//说明
            }
            codetype=5;
            // Resumes an unfinished wait rather than requesting a new code.
            if(result>0){
                Message message1 = new Message();
                message1.arg1 = 909;
                handler.sendMessage(message1);
            }else {
               queryGetMobileCodeRequest(codetype,mobile,Integer.parseInt(id));
            }
        }else if (PayType==2){
            // Recover mode requests or resumes the code the same way as set mode, but with type 6.
            codetype=6;
            if(result>0){
                Message message1 = new Message();
                message1.arg1 = 909;
                handler.sendMessage(message1);
            }else {
                queryGetMobileCodeRequest(codetype,mobile,Integer.parseInt(id));
            }
            //找回密码
            setCenterTitle("找回密码");
            payValue.setText("请输入验证码");//输入项目
            if(!TextUtils.isEmpty(mobile)){
                payValue2.setText("短信验证码已发送到"+mobile);//说明
            }else {
                payValue2.setText("未获取到手机号码");//说明
            }
        }
    }

    //设置密码
    private void querysetPayPasswordRequest(String newpayPassword){
        // The new password fills both fields because the listener has already compared the two
        // grid entries; success closes the screen.
        SetPayPasswordRequest login_request = new SetPayPasswordRequest().setnewPayPassword2(newpayPassword).setnewPayPassword(newpayPassword);
       HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(login_request.url(),
                login_request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String message, Object data) {
                showToast(message);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    //修改密码
    private void queryupdatePayPasswordRequest(String payPassword,String newPayPassword){
        // Sends the old password kept in PayTypethree, plus the new one twice.
        UpdatePayPasswordRequest updatePayPassword1 = new UpdatePayPasswordRequest().setpayPassword(payPassword)
                .setnewPayPassword(newPayPassword).setnewPayPassword2(newPayPassword);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(updatePayPassword1.url(),
               updatePayPassword1.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String message, Object data) {
                showToast(message);
                finish();
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onFailure(int code, String msg) {
                // Any failure returns the screen to the old-password stage with every stage flag
                // reset, so the user starts the modify flow over.
                showToast(msg);
                PayTypethree="";
                isVerification=false;
                isFirst=true;
                //验证历史密码
                payValue.setText("修改密码");
                payValue2.setText("请输入支付密码，以确认身份");//说明
                sendCode.setVisibility(View.INVISIBLE);
            }
        });
    }

    //获取校驗碼
    private void queryGetMobileCodeRequest(final int type, final String mobile, final int userId){
        // Shows typed characters while a code is entered; querycheckCodeRequest hides them again.
        codeandPassword.setPasswordVisibility(true);
        GetMobileCodeRequest getMobileCodeRequest= new GetMobileCodeRequest().settype(type).setuserid(userId).setmobile(mobile);
        // Unlike the other requests, this subscribes directly. The call runs on the io scheduler
        // and both consumers run on the main thread, so they can touch views.
        RetrofitUtil.getInstance().retrofit().create(ApiServer.class).doPost(getMobileCodeRequest.url(),
                getMobileCodeRequest.getBody()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxRetrofitResponse<String>>() {
                    @Override
                    public void accept(RxRetrofitResponse<String> response) throws Exception {
                        if (response.success) {
                            GetMobileCode getMobileCode= JsonUtils.getModel(response.data,GetMobileCode.class);
                            // getDate() is used as a wait in seconds: 45 gives a deadline 45000 ms
                            // from now and a countdown starting near 45 s. Zero or less falls back
                            // to 60 s.
                            if(getMobileCode.getDate()>0){
                                allowTimes = System.currentTimeMillis() + (getMobileCode.getDate()*1000);
                            }else {
                                allowTimes = System.currentTimeMillis() + 60*1000;
                            }
                            // The deadline must be saved before the 909 message, because
                            // MyRunnable reads it back from preferences, not from allowTimes.
                            PreferenceUtil.putLong(Setting_The_Payment_Password_Activity.this, "allowSendVerifCodeTime_n",allowTimes);
                            myRunnable=new MyRunnable();
                            Message message1= new Message();
                            message1.arg1=909;
                            handler.sendMessage(message1);
                            onPwdChangedTest();
                        }else if (!response.success){
                            showToast(response.message);
                            GetMobileCode getMobileCode= JsonUtils.getModel(response.data,GetMobileCode.class);
                            // The response counts as "interval not reached" when its message
                            // contains this text. Then the server's remaining wait is stored and
                            // counted down as on success.
                            if(response.message != null && response.message.contains("发送验证码时间间隔未到")){
                                if(getMobileCode.getDate()>0){
                                    allowTimes = System.currentTimeMillis() + (getMobileCode.getDate()*1000);
                                }else {
                                    allowTimes = System.currentTimeMillis() + 60*1000;
                                }
                                PreferenceUtil.putLong(Setting_The_Payment_Password_Activity.this, "allowSendVerifCodeTime_n",allowTimes);
                                myRunnable=new MyRunnable();
                                Message message1= new Message();
                                message1.arg1=909;
                                handler.sendMessage(message1);
                                onPwdChangedTest();
                            }else {
                                // Any other refusal puts the button in the resend state at once.
                                sendCode.setText("重新发送");
                                sendCode.setTextColor(Color.parseColor("#FF692E"));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showToast("获取验证码失败，请稍后重试");
                        // Transport errors also allow resending right away.
                        sendCode.setText("重新发送");
                        sendCode.setTextColor(Color.parseColor("#FF692E"));
                    }
                });
    }


    private void querycheckCodeRequest(final int type, final String code, final int userId){
        // Hides typed characters from here on, since the entries that follow are passwords.
        codeandPassword.setPasswordVisibility(false);
        CheckCodeRequest checkCodeRequest=new CheckCodeRequest().settype(type).setcode(code).setuserid(userId);
       HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(checkCodeRequest.url(),
                checkCodeRequest.getBody()), new RxRetrofitCallback<String>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onSuccess(String message, Object data) {
                try {
                    if (codeCount != null) {
                        codeCount.cancel();
                    }
                } catch (Exception e) {
                }
                // After an accepted code the send button is hidden, and ChangeView moves to the
                // first new-password entry.
                sendCode.setVisibility(View.INVISIBLE);
                ChangeView();
                codeandPassword.setPasswordVisibility(false);
                // Clearing the saved deadline makes a later visit request a fresh code instead of
                // resuming an old countdown.
                PreferenceUtil.putLong(Setting_The_Payment_Password_Activity.this,"allowSendVerifCodeTime_n",0);
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
                // A rejected code clears the grid, with characters visible again, for another try.
                codeandPassword.clearPassword();
                codeandPassword.setPasswordVisibility(true);
            }
        });
    }

    private void queryCheckPayPasswordRequest(String password){
        CheckPayPasswordRequest checkPayPasswordRequest=new CheckPayPasswordRequest().setpayPassword(password);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(checkPayPasswordRequest.url(),
               checkPayPasswordRequest.getBody()), new RxRetrofitCallback<String>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onSuccess(String message, Object data) {
                // ChangeView runs before the grid is cleared, so in modify mode it can still read
                // the old password into PayTypethree.
                ChangeView();
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onFailure(int code, String msg) {
                // A wrong old password resets to the first stage, the same as a failed update.
                PayTypethree="";
                isVerification=false;
                isFirst=true;
                //验证历史密码
                payValue.setText("修改密码");
                payValue2.setText("请输入支付密码，以确认身份");//说明
                sendCode.setVisibility(View.INVISIBLE);
                codeandPassword.clearPassword();
                showToast(msg);
            }
        });
    }

    @OnClick({R.id.send_code})
    public void OnClick(View v){
        // Acts only when the label reads exactly 重新发送 (resend). During the wait it reads like
        // 42s重新发送, so taps then are ignored.
        if (v.getId() ==R.id.send_code&& "重新发送".equals(sendCode.getText().toString())){
            //获取校验码
            queryGetMobileCodeRequest(codetype,mobile,Integer.parseInt(id));
        }
    }

    //監聽輸入改變和完成
    void onPwdChangedTest(){
        // Gives focus to the grid 100 ms later through setObjectFunction.
        codeandPassword.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    setObjectFunction(codeandPassword);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },100);
        codeandPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // First full entry of the new password: it is remembered and the grid cleared.
                // onInputFinish, seeing isVerification true, calls ChangeView to show the
                // confirmation prompt.
                if (psw.length()==6&&isFirst&&isVerification){
                    codeandPassword.clearPassword();
                    isFirst=false;
                    firstPwd=psw;
                }else if (psw.length() == 6 && !isFirst && isVerification){
                    // Second full entry: a match submits set in modes 1 and 2, or update in mode
                    // 3.
                    if (psw.equals(firstPwd)) {
                       if (PayType==1||PayType==2){
                           querysetPayPasswordRequest(codeandPassword.getPassWord());
                       }else {
                           queryupdatePayPasswordRequest(PayTypethree,codeandPassword.getPassWord());
                       }
                    } else {
                        // On a mismatch isVerification is cleared and ChangeView is called, which
                        // sets it true again. The user thus restarts at the first new-password
                        // entry without repeating the code or old-password check, and isError
                        // makes onInputFinish skip this entry.
                        showToast("密码输入不一样，请重新输入");
                        firstPwd = "";
                        codeandPassword.clearPassword();
                        isFirst=true;
                        isVerification=false;
                        isError = true;
                        ChangeView();
                    }
                }
            }
            @Override
            public void onInputFinish(String psw) {
                // Before verification, a full entry is the SMS code (modes 1, 2) or the old
                // password (mode 3) and goes to the server. After it, ChangeView only advances the
                // labels.
                if (!isError){
                    if (!isVerification&&(PayType==1||PayType==2)){
                        querycheckCodeRequest(codetype,codeandPassword.getPassWord(),Integer.parseInt(id));
                    }else if (!isVerification&&PayType==3){
                        queryCheckPayPasswordRequest(codeandPassword.getPassWord());
                    }else {
                        ChangeView();
                    }
                }else{
                    isError = false;
                }
            }
        });
    }

    //利用反射調用對象中名為 forceInputViewGetFocus 的方法，使輸入框獲取焦點
    public static void setObjectFunction(Object obj) throws SecurityException,
            NoSuchMethodException, IllegalArgumentException,
            InvocationTargetException, IllegalAccessException {
        try {
            // getDeclaredMethod looks only in the object's own class, not its superclasses. If the
            // method is absent or fails, the exception is caught and nothing happens, so the
            // declared exceptions never leave this method.
            Method android = obj.getClass().getDeclaredMethod("forceInputViewGetFocus");
            android.setAccessible(true);
            android.invoke(obj);
        } catch (Exception e) {

        }
    }

    /**
     * Advances the stage labels and clears the grid. Unverified moves to the first new-password
     * entry and sets isVerification; verified shows the confirmation prompt. In modify mode the
     * first move also stores the grid text as the old password unless one is already kept, which
     * lets a mismatch restart reuse it.
     */
    public  void ChangeView(){
        if (PayType==1||PayType==2){
            if (!isVerification){
                payValue.setText("设置支付密码");//输入项目
                payValue2.setText("请设置支付密码");//说明
                isVerification=true;
                codeandPassword.clearPassword();
            }else if (isVerification){
                payValue.setText("确认支付密码");//输入项目
                payValue2.setText("请再次输入支付密码");//说明
                codeandPassword.clearPassword();
            }
        }else if (PayType==3){
            if (!isVerification){
                if (TextUtils.isEmpty(PayTypethree)){
                    PayTypethree=codeandPassword.getPassWord();
                }
                payValue.setText("设置支付密码");//输入项目
                payValue2.setText("请设置支付密码");//说明
                isVerification=true;
                codeandPassword.clearPassword();
            }else  if (isVerification){
                payValue.setText("确认支付密码");//输入项目
                payValue2.setText("请再次输入支付密码");//说明
                codeandPassword.clearPassword();
            }
        }
    }

    /**
     * Countdown on the platform timer that shows the same labels as the handler: seconds left
     * while ticking, resend when done.
     */
    public  class CodeCount extends CountDownTimer {
        public CodeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            codeCount.cancel();
            sendCode.setText("重新发送");
            sendCode.setTextColor(Color.parseColor("#FF692E"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // For example, 59500 ms left shows 59s重新发送.
            sendCode.setText(millisUntilFinished / 1000 + "s重新发送");
            sendCode.setTextColor(Color.parseColor("#BABABA"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (codeCount != null) {
                codeCount.cancel();
            }
        } catch (Exception e) {
        }
        // Clearing isRun ends the countdown thread's loop at its next check.
        isRun = false;
    }

    /**
     * Read by the countdown thread and cleared on the main thread in onDestroy.
     */
    private boolean isRun=true;
    private Handler handler=null;
    private MyRunnable myRunnable=null;
    private  class MyRunnable implements Runnable {
        @Override
        public void run() {
            // Reads the deadline from preferences, then sends the whole seconds left to the
            // handler every second. For example, 30400 ms left sends 30, a second later 29; with
            // under a second left it sends 0, which the handler shows as resend.
            long allowSendVerifCodeTime=PreferenceUtil.getLong(Setting_The_Payment_Password_Activity.this,"allowSendVerifCodeTime_n");
            long  sysTimex = System.currentTimeMillis();
            long  resulthis = allowSendVerifCodeTime -sysTimex;
            while (isRun) {
                if (resulthis > 0){
                    Message message = new Message();
                    message.arg1 = (int) resulthis / 1000;
                    handler.sendMessage(message);
                    long saveTime =allowSendVerifCodeTime;
                    long sysTime = System.currentTimeMillis();
                    resulthis = saveTime - sysTime;
                }else {
                    // Ends the thread once the deadline has passed.
                    return;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
