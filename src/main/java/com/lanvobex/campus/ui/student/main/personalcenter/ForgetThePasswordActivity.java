/*
 * Runs a three-step password reset. In step 1 the user picks a school (it arrives over RxBus from
 * ChooseSchoolActivity) and enters a number, and the toolbar item then requests an SMS code. In
 * step 2 filling the code grid has the server check the code. In step 3 two password fields and a
 * confirm button submit the new password with that code. Steps records the current step, and the
 * back key and toolbar navigation each undo one step by swapping the visible panels. The resend
 * deadline is stored in preferences; MyRunnable counts down on a background thread and posts the
 * seconds left to handler, which updates the send-code label.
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jungly.gridpasswordview.GridPasswordView;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.School;
import com.lanvobex.campus.network.ApiServer;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RetrofitUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.network.retrofit.RxRetrofitResponse;
import com.lanvobex.campus.ui.common.ChooseSchoolActivity;
import com.lanvobex.campus.ui.common.paycenter.Lance_Popu;
import com.lanvobex.campus.ui.common.paycenter.model.GetMobileCode;
import com.lanvobex.campus.ui.common.paycenter.request.CheckCodeRequest;
import com.lanvobex.campus.ui.student.main.personalcenter.request.RetrievePassRequest;
import com.lanvobex.campus.ui.student.main.personalcenter.request.SendMobileCodeRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.RegexUtil;
import com.lanvobex.campus.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ForgetThePasswordActivity extends BaseActivity {

    @BindView(R.id.et_number)
    AppCompatEditText etNumber;
    @BindView(R.id.pay_value)
    TextView payValue;
    @BindView(R.id.codeandPassword)
    GridPasswordView codeandPassword;
    /**
     * Set when the grid is filled and again after the server accepts the code; sent with the new
     * password.
     */
    private String authCode;
    @BindView(R.id.passwordone)
    AppCompatEditText passwordone;
    @BindView(R.id.passwordonelinear)
    LinearLayout passwordonelinear;
    @BindView(R.id.passwordtwo)
    AppCompatEditText passwordtwo;
    @BindView(R.id.passwordtwolinear)
    LinearLayout passwordtwolinear;
    @BindView(R.id.pay_value2)
    TextView payValue2;
    @BindView(R.id.send_code)
    TextView sendCode;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.rl_school)
    RelativeLayout rlSchool;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tx_passwordone)
    AppCompatTextView txPasswordone;
    @BindView(R.id.f_linearone)
    LinearLayout fLinearone;
    @BindView(R.id.f_lineartwo)
    LinearLayout fLineartwo;

    /**
     * Code-entry panel for step 2; includeviewtwo is the new-password panel for step 3. Both are
     * looked up by id, not bound.
     */
    private View includeview;
    private View includeviewtwo;

    private Lance_Popu lance_popu;
    /**
     * Cleared in onDestroy so the countdown loop in MyRunnable ends.
     */
    private boolean isRun = true;
    private Handler handler = null;
    private MyRunnable myRunnable = null;
    /**
     * Null until a school arrives over RxBus; passed unchanged to the send-code request.
     */
    private String schoolId;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Assigned only in onOptionsItemSelected, so it is null until the menu item is first tapped;
     * the other methods use it only to change its title.
     */
    private MenuItem mitem;
    /**
     * 1 = school and number entry, 2 = code entry, 3 = new password entry.
     */
    private int Steps = 1;

    /**
     * Popup listener: the "no" button closes the popup and the whole activity.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.no) {
                lance_popu.dismiss();
                finish();
            }
        }
    };
    /**
     * Filled from the send-code response. onInputFinish parses it with Integer.valueOf, which
     * throws NumberFormatException on an empty or non-numeric string.
     */
    public String userId = "";
    /**
     * Epoch milliseconds after which another code may be sent.
     */
    private long allowTimes;


    @Override
    @SuppressLint("HandlerLeak")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.forgetthepasswordlayout);
        ButterKnife.bind(this);
        includeview = (View) findViewById(R.id.includeview);
        includeviewtwo = (View) findViewById(R.id.includetwo);
        setCenterTitle("忘记密码");
        setEnabledNavigation(true);

        myRunnable = new MyRunnable();
        // Runs on the main thread. An arg1 of 909 starts a new countdown thread, and any other
        // arg1 is the number of seconds left.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == 909) {
                    new Thread(myRunnable).start();
                } else {
                    // Restores the exact resend label. onClick compares against that text, so this
                    // is what makes send_code respond again.
                    if (msg.arg1 <= 0) {
                        sendCode.setText("重新发送");
                        sendCode.setTextColor(Color.parseColor("#FF692E"));
                    } else {
                        // For example, arg1 45 shows "45s" before the label in grey. Because the
                        // text no longer equals the label, taps on send_code are ignored.
                        sendCode.setText(msg.arg1 + "s" + "重新发送");
                        sendCode.setTextColor(Color.parseColor("#BABABA"));
                    }
                }
            }
        };
        payValue.setText("请输入验证码");
        codeandPassword.setPasswordVisibility(true);//设置明文可见
        codeandPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onInputFinish(String psw) {

                // Fires once every grid cell is filled and checks the code as type 1 for the
                // current userId.
                querycheckCodeRequest(1, codeandPassword.getPassWord(), Integer.valueOf(userId));
                authCode = codeandPassword.getPassWord();

            }

            @Override
            public void onTextChanged(String psw) {
            }
        });

        // Toolbar navigation goes back one step, in the same way as onKeyDown.
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Steps == 1) {
                    finish();
                } else if (Steps == 2) {
                    // Going from step 2 back to step 1 restores the next-step title, because
                    // onOptionsItemSelected acts only when the title matches it.
                    mitem.setTitle("下一步");

                    fLinearone.setVisibility(View.VISIBLE);
                    fLineartwo.setVisibility(View.VISIBLE);
                    includeview.setVisibility(View.GONE);

                    Steps = 1;

                } else if (Steps == 3) {
                    // Going from step 3 back to step 2 shows the code grid again without clearing
                    // it.
                    includeview.setVisibility(View.VISIBLE);
                    includeviewtwo.setVisibility(View.GONE);

                    Steps = 2;
                }
            }
        });

        mCompositeDisposable = new CompositeDisposable();
        // ChooseSchoolActivity delivers the chosen school here. The subscription is disposed in
        // onDestroy.
        mCompositeDisposable.add(RxBus.getInstance().toObservable(School.class)
                .subscribe(new Consumer<School>() {
                    @Override
                    public void accept(School selectSchool) throws Exception {
                        if (selectSchool != null) {
                            tvSchool.setText(selectSchool.getName());
                            schoolId = String.valueOf(selectSchool.getId());
                        }
                    }
                }));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed at every step: it closes the activity from step 1 and otherwise
        // uses the same transitions as toolbar navigation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (Steps == 1) {
                finish();
            } else if (Steps == 2) {
                mitem.setTitle("下一步");

                fLinearone.setVisibility(View.VISIBLE);
                fLineartwo.setVisibility(View.VISIBLE);
                includeview.setVisibility(View.GONE);

                Steps = 1;

            } else if (Steps == 3) {
                includeview.setVisibility(View.VISIBLE);
                includeviewtwo.setVisibility(View.GONE);

                Steps = 2;
            }

            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        // The title is set in code because onOptionsItemSelected matches on it. At steps 2 and 3
        // the title is blank, so the item does nothing.
        menu.getItem(0).setTitle("下一步");
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        mitem = item;
        if ("下一步".equals(item.getTitle())) {
            // Treats the placeholder text or an empty label as "no school chosen".
            if (tvSchool.getText().toString().equals("请选择学校") || tvSchool.getText().toString().length() == 0) {
                showToast("请选择学校");
                return super.onOptionsItemSelected(item);
            } else if (TextUtils.isEmpty(etNumber.getText().toString()) || etNumber.getText().toString().length() == 0) {
                showToast("请输入用户名");
                return super.onOptionsItemSelected(item);
            } else {

                PreferenceUtil.getLong(ForgetThePasswordActivity.this, "allowSendVerifCodeTime_n");
                System.currentTimeMillis();
                querygetMobileCodeRequest(schoolId, etNumber.getText().toString());

            }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests an SMS code. The request runs on the io scheduler and its callbacks run on the main
     * thread, so they can change views directly.
     */
    private void querygetMobileCodeRequest(String schoolId, String stuNum) {
        SendMobileCodeRequest sendMobileCodeRequest = new SendMobileCodeRequest(schoolId, stuNum);
        RetrofitUtil.getInstance().retrofit().create(ApiServer.class).doPost(sendMobileCodeRequest.url(),
                sendMobileCodeRequest.getBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxRetrofitResponse<String>>() {
                    @Override
                    public void accept(RxRetrofitResponse<String> response) throws Exception {
                        // On success: show the code panel, move to step 2, blank the menu title,
                        // save the deadline and start the countdown.
                        if (response.success) {
                            fLinearone.setVisibility(View.GONE);
                            fLineartwo.setVisibility(View.GONE);
                            includeview.setVisibility(View.VISIBLE);
                            Steps = 2;
                            mitem.setTitle("");
                            GetMobileCode data = JsonUtils.getModel(response.data, GetMobileCode.class);
                            userId = data.getUserId();
                            // Masks the middle four of eleven digits, for example 13812345678
                            // becomes 138****5678.
                            payValue2.setText("短信验证码已发送到" + data.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                            // getDate is in seconds, so 90 gives a deadline of now plus 90000 ms;
                            // zero or less falls back to 60 seconds.
                            if (data.getDate() > 0) {
                                allowTimes = System.currentTimeMillis() + data.getDate() * 1000;
                            } else {
                                allowTimes = System.currentTimeMillis() + 60000;
                            }
                            // MyRunnable reads the deadline from preferences, so it must be stored
                            // before the thread starts.
                            PreferenceUtil.putLong(mActivity, "allowSendVerifCodeTime_n", allowTimes);
                            // A fresh runnable is created, and the 909 message makes the handler
                            // start it on a new thread.
                            myRunnable = new MyRunnable();
                            Message msg = new Message();
                            msg.arg1 = 909;
                            handler.sendMessage(msg);

                        } else {
                            // Every failure shows the server message first. If the data does not
                            // parse to a GetMobileCode, nothing else changes.
                            showToast(response.message);
                            GetMobileCode data = JsonUtils.getModel(response.data, GetMobileCode.class);
                            if (data == null) {
                                return;
                            }
                            // For this message a popup is shown over the school row, or dismissed
                            // if it is already showing.
                            if (response.message.equals("您还没有绑定手机号")) {
                                lance_popu = new Lance_Popu(mActivity, onClickListener, getResources().getString(R.string.Initialcipher), "确定", "确定");
                                if (!lance_popu.isShowing()) {
                                    lance_popu.showAtLocation((View) findViewById(R.id.tv_school), Gravity.CENTER, 0, 0);
                                } else {
                                    lance_popu.dismiss();
                                }

                            } else if (response.message.contains("学号") || response.message.contains("工号") || response.message.contains("学校错误")) {
                                // Messages that mention the student number, staff number or a
                                // wrong school return the user to step 1 to correct the input.
                                mitem.setTitle("下一步");

                                fLinearone.setVisibility(View.VISIBLE);
                                fLineartwo.setVisibility(View.VISIBLE);
                                includeview.setVisibility(View.GONE);
                                Steps = 1;
                            } else {
                                // Any other failure still moves to step 2, because a code may
                                // already be valid.
                                GetMobileCode data2 = JsonUtils.getModel(response.data, GetMobileCode.class);
                                fLinearone.setVisibility(View.GONE);
                                fLineartwo.setVisibility(View.GONE);
                                includeview.setVisibility(View.VISIBLE);
                                Steps = 2;
                                mitem.setTitle("");
                                // This message means the send interval has not elapsed, so the
                                // countdown restarts from the server's remaining time instead of
                                // sending a new code.
                                if (response.message.contains("发送验证码时间间隔未到")) {
                                    userId = data2.getUserId();
                                    payValue2.setText("短信验证码已发送到" + data2.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                                    if (data2.getDate() > 0) {
                                        allowTimes = System.currentTimeMillis() + data2.getDate() * 1000;
                                    } else {
                                        allowTimes = System.currentTimeMillis() + 60000;
                                    }
                                    PreferenceUtil.putLong(mActivity, "allowSendVerifCodeTime_n", allowTimes);
                                    myRunnable = new MyRunnable();
                                    Message msg = new Message();
                                    msg.arg1 = 909;
                                    handler.sendMessage(msg);
                                } else {
                                    // For other messages resending is enabled at once.
                                    sendCode.setText("重新发送");
                                    sendCode.setTextColor(Color.parseColor("#FF692E"));
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network error only shows a toast; the current step stays as it was.
                        showToast("网络请求失败,请稍后重试");
                    }
                });
    }

    /**
     * Has the server check the entered code. On success the form moves to step 3.
     */
    private void querycheckCodeRequest(int type, String code, int userId) {
        CheckCodeRequest checkCodeRequest = new CheckCodeRequest()
                .settype(type)
                .setcode(code)
                .setuserid(userId);

        HttpUtil.startRetrofitCall(mActivity,
                SysApplication.getApiService().doPost(checkCodeRequest.url(), checkCodeRequest.getBody()),
                new RxRetrofitCallback<String>() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onSuccess(String data, Object response) {

                        // Hides the resend control and shows the new-password panel with both
                        // fields and the confirm button.
                        sendCode.setVisibility(View.INVISIBLE);
                        includeview.setVisibility(View.GONE);
                        includeviewtwo.setVisibility(View.VISIBLE);
                        passwordtwolinear.setVisibility(View.VISIBLE);
                        btnSure.setVisibility(View.VISIBLE);
                        txPasswordone.setText("新  密  码");

                        authCode = code;
                        Steps = 3;
                        mitem.setTitle("");
                        // A zero deadline makes any countdown started later exit at once. A thread
                        // that is already running keeps its own copy of the old deadline.
                        PreferenceUtil.putLong(mActivity, "allowSendVerifCodeTime_n", 0L);
                    }
                    @Override
                    public void onFailure(int errCode, String msg) {
                        showToast(msg);
                        // Clears the grid so the whole code can be typed again.
                        codeandPassword.clearPassword();
                    }
                });
    }

    @OnClick({R.id.rl_school, R.id.btn_sure, R.id.send_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_school:
                //选择学校
                Bundle bundle = new Bundle();
                bundle.putInt("intent_key", 0);
                openActivity(ChooseSchoolActivity.class, bundle);
                break;

            case R.id.btn_sure:

                // Checks in this order: first password present, second password present, the two
                // equal, then RegexUtil.isPassword. Only when all of these pass is the request
                // sent.
                if (TextUtils.isEmpty(passwordone.getText().toString())) {
                    showToast("请输入新密码");
                    return;
                } else if (TextUtils.isEmpty(passwordtwo.getText().toString())) {
                    showToast("请再次输入密码");
                    return;
                } else if (!passwordone.getText().toString().equals(passwordtwo.getText().toString())) {
                    showToast("两次输入内容不一致,请重新输入");
                    return;
                } else if (RegexUtil.isPassword(mActivity, passwordtwo.getText().toString())) {
                    queryRetrievePassRequest(userId, authCode, passwordone.getText().toString(), passwordtwo.getText().toString());
                }

                break;

            case R.id.send_code:
                // Resends only when the label is exactly the resend text, which happens only after
                // the countdown reaches zero or a failure sets it.
                if ("重新发送".equals(sendCode.getText().toString())) {
                    querygetMobileCodeRequest(schoolId, etNumber.getText().toString());
                }
                break;

            default:
                break;
        }
    }


    /**
     * Submits the user id, the checked code and both passwords. On success it shows the server's
     * text and closes the activity.
     */
    private void queryRetrievePassRequest(String userId, String authCode, String password, String repassword) {
        RetrievePassRequest retrievePassRequest = new RetrievePassRequest(userId, authCode, password, repassword);
        HttpUtil.startRetrofitCall(mActivity,
                SysApplication.getApiService().doPost(retrievePassRequest.url(), retrievePassRequest.getBody()),
                new RxRetrofitCallback<String>() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onSuccess(String data, Object response) {
                        showToast(data);
                        finish();

                    }
                    @Override
                    public void onFailure(int errCode, String msg) {
                        showToast(msg);
                        // On failure it shows the message and clears the code grid.
                        codeandPassword.clearPassword();
                    }
                });
    }




    /**
     * Reads the stored deadline once. Each second it posts the remaining time in whole seconds
     * until the deadline passes or isRun is cleared.
     */
    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            long startime = PreferenceUtil.getLong(mActivity, "allowSendVerifCodeTime_n");
            long workTime = startime - System.currentTimeMillis();
            while (isRun && workTime > 0) {
                Message msg = new Message();
                // Truncates to whole seconds: 1500 ms posts 1, and under 1000 ms posts 0, which
                // restores the resend label.
                msg.arg1 = (int) workTime / 1000;
                handler.sendMessage(msg);
                workTime = startime - System.currentTimeMillis();
                try {
                    // The sleep limits the loop to about one message per second.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown loop within about a second and ends the RxBus school subscription.
        isRun = false;
        mCompositeDisposable.dispose();
    }
}
