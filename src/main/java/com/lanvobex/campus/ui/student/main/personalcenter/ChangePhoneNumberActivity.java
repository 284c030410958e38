/*
 * Runs a two-step change of the bound phone number, each step verified by an SMS code. Step one
 * (type 3) sends a code to the current number and checks it; on success the screen switches to
 * step two (type 4), where the user types a new number, gets and checks its code, and the update
 * is sent with both codes. The isnext flag and the menu title track the step. A resend countdown
 * is shared through the "allowSendVerifCodeTime_ns" preference, a MyRunnable thread posting
 * remaining seconds, and a Handler redrawing the getcode button on the main thread.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.LoginBean;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.ApiServer;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RetrofitUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.network.retrofit.RxRetrofitResponse;
import com.lanvobex.campus.ui.common.paycenter.WeChatPayResultActivity;
import com.lanvobex.campus.ui.common.paycenter.model.GetMobileCode;
import com.lanvobex.campus.ui.common.paycenter.request.CheckCodeRequest;
import com.lanvobex.campus.ui.common.paycenter.request.GetMobileCodeRequest;
import com.lanvobex.campus.ui.student.main.personalcenter.request.UpdateMobileRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.PreferenceUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 更改绑定手机页面
 */
public class ChangePhoneNumberActivity extends BaseActivity {

    @BindView(R.id.tx_passwordone)
    AppCompatTextView txPasswordone;
    @BindView(R.id.phone_number)
    AppCompatEditText phoneNumber;
    @BindView(R.id.getcode)
    AppCompatTextView getcode;
    @BindView(R.id.passwordonelinear)
    LinearLayout passwordonelinear;
    @BindView(R.id.code)
    AppCompatEditText codeed;
    @BindView(R.id.passwordtwolinear)
    LinearLayout passwordtwolinear;
    /**
     * Deadline in milliseconds since the epoch after which another code may be requested; it is
     * also written to the preference so it survives leaving the screen.
     */
    private long allowTimes;

    /**
     * Cleared to stop the countdown thread, which notices at the latest after its current
     * one-second sleep.
     */
    private boolean isRun = true;
    Thread thread;
    private Handler handler = null;
    /**
     * Only the thread running the instance currently held here keeps looping, so assigning a new
     * one retires any older countdown thread.
     */
    private MyRunnable myRunnable = null;
    /**
     * False in step one (confirming the current number), true in step two (new number); it picks
     * code type 3 or 4 for getcode.
     */
    private boolean isnext=false;
    @Override
    @SuppressLint("HandlerLeak")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changephonenumberlayout);
        ButterKnife.bind(this);
        setCenterTitle("更改绑定手机");
        setEnabledNavigation(true);
        phoneNumber.setText(UserHelper.getLogin().mobile);
        phoneNumber.setSelection(phoneNumber.getText().toString().length());
        // The current number is read-only during step one; it becomes editable only after its code
        // has been checked.
        phoneNumber.setFocusable(false);
        phoneNumber.setFocusableInTouchMode(false);
        phoneNumber.setClickable(false);
        // Read from preferences so a countdown started on an earlier visit carries on; a stored 0,
        // as written after a successful check, gives a negative distance and no countdown.
        long allowSendVerifCodeTime_ns = PreferenceUtil.getLong(this, "allowSendVerifCodeTime_ns");
        long distanceTime = allowSendVerifCodeTime_ns - System.currentTimeMillis();
        //倒计时
        myRunnable = new MyRunnable();
        handler=new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 909 is a start signal rather than a second count: it launches a background
                // thread running whatever myRunnable holds at that moment.
                if(msg.arg1==909){
                    new Thread(myRunnable).start();
                    return;
                }
                // Any other arg1 is whole seconds left; zero or less restores the active button,
                // and in step two also unlocks the number field that was locked while the new
                // number's code was pending.
                if(msg.arg1<=0) {
                    if( isnext){
                        phoneNumber.setFocusable(true);
                        phoneNumber.setFocusableInTouchMode(true);
                        phoneNumber.setClickable(true);
                    }
                    getcode.setText("获取验证码");
                    getcode.setTextColor(Color.parseColor("#FF5358"));
                    getcode.setBackgroundResource(R.drawable.bg_shape_circle);
                }else{
                    // The label matters beyond display: onClick only requests a code when the text
                    // equals "获取验证码", so showing "Ns" blocks new requests until the count reaches
                    // zero.
                    getcode.setText(msg.arg1+"s");
                    getcode.setTextColor(Color.parseColor("#A1A1A1"));
                    getcode.setBackgroundResource(R.drawable.bg_shape_circle_gray);
                }
            }
        };
        //上次的倒计时未结束时继续倒计时
        if (distanceTime > 0){
            // Resuming goes through the handler so the thread is started the same way as after a
            // fresh code request.
            Message message=new Message();
            message.arg1=909;
            handler.sendMessage(message);
        }
    }
    /**
     * Posts the remaining whole seconds to the handler about once a second until the stored
     * deadline passes, isRun is cleared, or a newer instance replaces it in myRunnable.
     */
    private class MyRunnable implements Runnable{
        @Override
        public void run() {
            // The deadline is read once when the thread starts, so a later change to the
            // preference takes effect only through a new MyRunnable.
            long allowSendVerifCodeTime_ns = PreferenceUtil.getLong(mActivity,"allowSendVerifCodeTime_ns");
            long distanceTime =allowSendVerifCodeTime_ns -System.currentTimeMillis();
            while(isRun && myRunnable == this){
                if (distanceTime <=0){
                    return;
                }
                Message message=new Message();
                // Example: 59,400 ms left gives 59, shown as "59s"; below 1,000 ms the value is 0,
                // which the handler treats as finished.
                message.arg1=(int) distanceTime / 1000;
                handler.sendMessage(message);
                distanceTime = allowSendVerifCodeTime_ns - System.currentTimeMillis();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 创建菜单
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 将布局文件设置给菜单
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        // The title doubles as the step marker: onOptionsItemSelected compares it with "下一步", and
        // a successful step-one check renames it "完成".
        menu.getItem(0).setTitle("下一步");
        return super.onCreateOptionsMenu(menu);
    }
    private MenuItem mitem;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Kept so the asynchronous step-one check can rename this item once the server accepts the
        // code.
        mitem=item;
        // Both branches need a non-empty number and code before calling the check; an empty field
        // only shows a toast.
        if (mitem.getTitle().equals("下一步")) {
            if (TextUtils.isEmpty(phoneNumber.getText().toString())) {
                showToast("请输入手机号");
            } else if (TextUtils.isEmpty(codeed.getText().toString())) {
                showToast("请输入验证码");
            } else {
                querycheckCodeRequest(3,codeed.getText().toString(), Integer.valueOf(UserHelper.getUserId()));
                code1=codeed.getText().toString();
                // code1 is recorded now and again when the check succeeds; isnext stays false
                // until then, so getcode still requests type 3.
                isnext=false;
            }
        } else {
            if (TextUtils.isEmpty(phoneNumber.getText().toString())) {
                showToast("请输入手机号");
            } else if (TextUtils.isEmpty(codeed.getText().toString())) {
                showToast("请输入验证码");
            } else {
                // In step two the entered code is stored as code2 before the check, and the update
                // call later sends it together with code1.
                querycheckCodeRequest(4,codeed.getText().toString(), Integer.valueOf(UserHelper.getUserId()));
                code2=codeed.getText().toString();
                isnext=true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown thread so it does not keep posting to this screen's handler after
        // the activity is destroyed.
        isRun=false;
    }
private  String code1,code2;
    @OnClick(R.id.getcode)
    public void onClick() {
        // The label doubles as the countdown state, so any tap while it shows seconds is refused
        // with a toast.
        if ("获取验证码".equals(getcode.getText().toString())){
            if (!isnext){
                // Whatever the number field holds is sent: the bound number in step one, the newly
                // typed one in step two.
                querygetMobileCodeRequest( 3,phoneNumber.getText().toString(), Integer.valueOf(UserHelper.getUserId()));
            }else{
                querygetMobileCodeRequest( 4,phoneNumber.getText().toString(), Integer.valueOf(UserHelper.getUserId()));
            }
        }else{
            showToast("获取验证码时间间隔未到");
        }
    }

    /**
     * Called only after the step-two code has been accepted; on success it writes the new number
     * into the stored login JSON under "logincontext" and opens the result screen, on failure it
     * shows the server's message.
     */
    private void GetUpdateMobileRequest(final String code1, final String code2, final String mobile) {
        //更换手机号
        UpdateMobileRequest request = new UpdateMobileRequest(code1, code2, mobile);
        HttpUtil.startRetrofitCall(mActivity,
                SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String data, Object extra) {
                        LoginBean loginedInfo = UserHelper.getLogin();
                        loginedInfo.mobile = mobile;
                        String json = JSON.toJSONString(loginedInfo);
                        PreferenceUtil.putString(mActivity, "logincontext", json);
                        WeChatPayResultActivity.startActivity(mActivity, "更改绑定手机",111,111);
                    }
                    @Override
                    public void onFailure(int code, String message) {
                        showToast(message);
                    }
                });
    }

    /**
     * 获取验证码 请求
     * @param  username 获取验证码的账号
     */
    private void querygetMobileCodeRequest(final int type,final String username,final int userid) {
        // Calls Retrofit directly instead of going through HttpUtil, subscribing on the IO
        // scheduler and delivering on the main thread so the callbacks can touch views and the
        // handler.
        GetMobileCodeRequest getMobileCodeRequest=new GetMobileCodeRequest().settype(type).setuserid(userid).setmobile(username);
        RetrofitUtil.getInstance().retrofit().create(ApiServer.class)
                .doPost(getMobileCodeRequest.url(),getMobileCodeRequest.getBody())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxRetrofitResponse<String>>() {
                    @Override
                    public void accept(RxRetrofitResponse<String> response) throws Exception {
                        if (response.success) {
                            GetMobileCode getMobileCode = JsonUtils.getModel(response.data, GetMobileCode.class);
                            isRun =  true;
                            // A server-given wait in seconds sets the deadline; zero or less falls
                            // back to 60 s. Example: 90 gives now plus 90,000 ms.
                            if(getMobileCode.getDate() > 0){
                                allowTimes = System.currentTimeMillis() + getMobileCode.getDate() * 1000;
                            }else{
                                allowTimes = System.currentTimeMillis() + 1 * 60000;
                            }
                            PreferenceUtil.putLong(mActivity, "allowSendVerifCodeTime_ns", allowTimes);
                            // A fresh runnable retires any countdown thread still running, and the
                            // 909 message then starts a thread for it.
                            myRunnable = new MyRunnable();
                            Message message=new Message();
                            message.arg1=909;
                            handler.sendMessage(message);

                            // Locks the new number while its code is pending; the handler unlocks
                            // it once the countdown reaches zero.
                            if(isnext && type==4){
                                phoneNumber.setFocusable(false);
                                phoneNumber.setFocusableInTouchMode(false);
                                phoneNumber.setClickable(false);
                            }
                        } else {
                            showToast(response.message);
                            GetMobileCode getMobileCode = JsonUtils.getModel(response.data, GetMobileCode.class);
                            // A too-soon rejection still starts the countdown, using the wait the
                            // server sent back; any other failure just restores the button.
                            if (response.message != null && response.message.contains("发送验证码时间间隔未到")){
                                isRun =  true;
                                if(getMobileCode.getDate() > 0){
                                    allowTimes = System.currentTimeMillis() + getMobileCode.getDate() * 1000;
                                }else{
                                    allowTimes = System.currentTimeMillis() + 1 * 60000;
                                }
                                PreferenceUtil.putLong(mActivity, "allowSendVerifCodeTime_ns", allowTimes);
                                myRunnable = new MyRunnable();
                                Message message=new Message();
                                message.arg1=909;
                                handler.sendMessage(message);
                            }else{
                                getcode.setText("获取验证码");
                                getcode.setTextColor(Color.parseColor("#FF5358"));
                                getcode.setBackgroundResource(R.drawable.bg_shape_circle);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing errors only show a toast; the button label is left as
                        // it was.
                        showToast("获取验证码失败，请检查网络");
                    }
                });
    }

    private void querycheckCodeRequest(final int type,final String code,int userid) {
        CheckCodeRequest checkCodeRequest = new CheckCodeRequest().settype(type).setcode(code).setuserid(userid);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(checkCodeRequest.url(), checkCodeRequest.getBody()), new RxRetrofitCallback<String>() {
            @SuppressLint("WrongConstant")

            @Override
            public void onSuccess(String data, Object extra) {
                // A passed check clears the stored deadline so the next step may request a code at
                // once.
                PreferenceUtil.putLong(mActivity, "allowSendVerifCodeTime_ns",0L);
                // Type 3 means step one passed, so the screen switches to step two by renaming the
                // menu item, clearing both fields and making the number editable; any other type
                // sends the update with code1, code2 and the typed number.
                if(type==3){
                    mitem.setTitle("完成");
                    txPasswordone.setText("输入新手机号");
                    phoneNumber.setText("");
                    code1=code;
                    codeed.setText("");
                    isnext=true;
                    // Posting 0 resets the button, and clearing isRun stops the step-one countdown
                    // thread.
                    Message message=new Message();
                    message.arg1=0;
                    handler.sendMessage(message);
                    isRun =false;
                    phoneNumber.setFocusable(true);
                    phoneNumber.setFocusableInTouchMode(true);
                    phoneNumber.setClickable(true);
                }else{
                    //更换手机号
                  GetUpdateMobileRequest(code1,code2,phoneNumber.getText().toString());
                }
                // Both steps end with the button active again, matching the deadline that was just
                // cleared.
                getcode.setText("获取验证码");
                getcode.setTextColor(Color.parseColor("#FF5358"));
                getcode.setBackgroundResource(R.drawable.bg_shape_circle);

            }

            @Override
            public void onFailure(int code, String message) {
                showToast(message);
            }
        });
    }

}
