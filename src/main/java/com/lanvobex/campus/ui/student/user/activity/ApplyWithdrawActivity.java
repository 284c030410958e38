/*
 * Lets the logged-in student request a withdrawal from the class fund. On create it fetches the
 * available class fee and agreement name, then watches the amount field, the reason field and the
 * agreement checkbox to restyle the submit button. Amount edits pass through an input filter, then
 * a one-second debounced stream that validates the amount, clamps it to classFee and sets isClick.
 * The submit button runs postCommit, which repeats the checks, asks for confirmation and posts the
 * request; the agreement name fetches its content and opens it in a web page. classFee, des and
 * isClick are shared between these callbacks.
 */
package com.lanvobex.campus.ui.student.user.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.base.WebActivity;
import com.lanvobex.campus.bean.request.post.PostRequest;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.utils.DialogUtils;
import com.lanvobex.campus.ui.student.user.bean.event.RefreshEvent;
import com.lanvobex.campus.ui.student.user.bean.request.ClasswithdrawRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 班费提现
 * <p>
 * Use ButterKnife
 */

public class ApplyWithdrawActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvUser)
    AppCompatTextView tvUser;
    @BindView(R.id.inputReasons)
    AppCompatEditText inputReasons;
    @BindView(R.id.inputPrice)
    AppCompatEditText inputPrice;
    @BindView(R.id.tvHint)
    AppCompatTextView tvHint;
    @BindView(R.id.btn_commit)
    AppCompatTextView btnCommit;
    @BindView(R.id.ck_remember)
    AppCompatCheckBox ckRemember;
    @BindView(R.id.tvClausename)
    AppCompatTextView tvClausename;


    /**
     * Receives every amount edit from the TextWatcher so initView can debounce them; observeOn
     * delivers the results on the main thread.
     */
    private PublishSubject<String> subject = PublishSubject.create();
    /**
     * Created in initView and disposed in onDestroy, so the debounced subscription ends with the
     * screen.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Maximum withdrawable amount, set from queryData's response; it stays 0.0 until then, so any
     * positive amount is clamped to 0.00 and then flagged as not above zero.
     */
    private double classFee;
    /**
     * Agreement name from queryData, shown in tvClausename and passed on to the web page; null
     * until that response arrives.
     */
    private String des;
    /**
     * True only while the debounced check last saw an amount above zero; it gates the checkbox
     * restyling and postCommit.
     */
    private boolean isClick = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_withdraw);
        // Binding must come before any use of the annotated views, which stay null until here.
        ButterKnife.bind(this);
        setCenterTitle("班费提现");
        setEnabledNavigation(true);

        tvUser.setText(UserHelper.getLogin().name);
        // initView runs before queryData so the listeners and compositeDisposable exist before any
        // response can reach the views.
        initView();
        queryData();
    }

    @Override
    protected void onDestroy() {
        // compositeDisposable is built in initView during onCreate, so it is non-null here.
        compositeDisposable.dispose();
        super.onDestroy();
    }

    private void initView() {
        // Restyles only when an amount has passed validation and a reason is present; otherwise
        // the button keeps the style the other listeners last set.
        ckRemember.setOnCheckedChangeListener((compoundButton, b) -> {
            if (isClick && !inputReasons.getText().toString().isEmpty()) {
                if (b) {
                    btnCommit.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_button_background));
                    btnCommit.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                } else {
                    btnCommit.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_button));
                    btnCommit.setTextColor(ContextCompat.getColor(mActivity, R.color.default_text_color));
                }
            }
        });

        //限定输入金额大于0
        compositeDisposable = new CompositeDisposable();
        // Waits until the amount has been unchanged for 1000 ms, so validation and any rewrite
        // happen once per pause in typing rather than once per keystroke.
        compositeDisposable.add(subject.debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> {
                    // Empty text, a lone "." or a value not above zero resets isClick and greys
                    // the button; the "." test comes first because Double.valueOf cannot parse it.
                    if (TextUtils.isEmpty(text) || ".".equals(inputPrice.getText().toString()) || !(Double.valueOf(inputPrice.getText().toString()) > 0)) {
                        tvHint.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                        isClick = false;
                        showToast("金额必须大于0");
                        tvHint.setText("金额必须大于0");
                        btnCommit.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_button));
                        btnCommit.setTextColor(ContextCompat.getColor(mActivity, R.color.default_text_color));
                    } else {
                        double targetValues = Double.valueOf(inputPrice.getText().toString());
                        tvHint.setText("最大金额为:" + String.format("%.2f", classFee));
                        tvHint.setTextColor(ContextCompat.getColor(mActivity, R.color.Withdraw_Hint));
                        isClick = true; //当金额大于0
                        // Clamping rewrites the field, which fires afterTextChanged and a new
                        // emit; e.g. with classFee 50, typing 80 becomes "50.00", and the second
                        // pass sees 50 is not above 50 and leaves it.
                        if (targetValues > classFee) {
                            // Locale.US keeps the decimal separator a ".", so the rewritten text
                            // still parses with Double.valueOf and still matches the input
                            // filter's split on ".".
                            inputPrice.setText(String.format(Locale.US, "%.2f", classFee));
                        }
                        buttonStatus();
                        // Keeps the cursor at the end of the text, including after a clamp has
                        // rewritten it.
                        inputPrice.setSelection(getInputPrice().length());
                    }
                }));

        //过滤不合法字符//输入两位小数
        inputPrice.setFilters(new InputFilter[]{inputFilter});
        // Only afterTextChanged does work here; it forwards the full text to subject for the
        // debounced check.
        inputPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //消息传递
                subject.onNext(editable.toString());
            }
        });

        //开销事由不为空时更新按钮状态
        inputReasons.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A reason of 1 to 15 characters lets the checkbox decide the style without
                // consulting isClick; an empty or longer reason greys the button.
                if (editable.length() > 0 && editable.length() <= 15) {//限制输入不超过15
                    buttonStatus();
                } else {
                    btnCommit.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_button));
                    btnCommit.setTextColor(ContextCompat.getColor(mActivity, R.color.default_text_color));
                }
            }
        });
    }

    /**
     * Highlights btnCommit only when the agreement box is checked; callers decide beforehand
     * whether the amount and reason are acceptable.
     */
    private void buttonStatus() {
        if (ckRemember.isChecked()) {
            btnCommit.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_button_background));
            btnCommit.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
        } else {
            btnCommit.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_button));
            btnCommit.setTextColor(ContextCompat.getColor(mActivity, R.color.default_text_color));
        }
    }

    //查询班费金额和活动协议名称
    private void queryData() {
        // Anonymous PostRequest that supplies only the endpoint; its body comes from
        // PostRequest.getBody.
        PostRequest uploadRequest = new PostRequest() {
            @Override
            public String url() {
                return String.valueOf("https://www.campus.example/Campus/classWallet/getClassFee");
            }
        };
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(uploadRequest.url(),
                uploadRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String json, Object tag) {
                if (JsonUtils.isJson(json)) {
                    // The float is turned into a String before parsing so the double keeps its
                    // short decimal form, e.g. 0.1f becomes 0.1 rather than the widened
                    // 0.10000000149011612.
                    classFee = Double.parseDouble(String.valueOf(JsonUtils.getFloat(json, "classFee")));
                    des = JsonUtils.getString(json, "protocolName");
                    tvClausename.setText("《" + des + "》");
                    // Shows the cap once it is known; the debounced check later rewrites the same
                    // hint.
                    tvHint.setText("最大金额为:" + String.format("%.2f", classFee));
                    tvHint.setTextColor(ContextCompat.getColor(mActivity, R.color.Withdraw_Hint));
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                // After a failure classFee stays 0.0, so any amount entered is clamped to 0.00.
                showToast(strMsg);
            }
        });
    }

    //金额动态保留两位小数
    InputFilter inputFilter = new InputFilter() {

        // Runs before each edit and returns the text to insert, or "" to refuse it. Sources longer
        // than one character, such as the clamp's setText, pass unchecked. A leading "." is
        // refused, and after a lone "0" only "." is accepted, so "05" cannot start. Once two
        // digits follow the point, any further single character is refused, e.g. "12.34" plus "5"
        // gives "".
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String dValue = inputPrice.getText() + "";
            String dInputValue = source.toString();
            if (dInputValue.length() > 1) return dInputValue;
            if (dValue.equals("") && dInputValue.equals(".")) {
                return "";
            } else if (dValue.equals("0") && !dInputValue.equals(".")) {
                return "";
            } else {
                String[] split = dValue.split("\\.");
                if (split.length > 1 && split[1].length() >= 2) return "";
                else return dInputValue;
            }
        }
    };

    @OnClick({R.id.btn_commit, R.id.tvClausename})
    public void onViewClicked(View view) {
        // Both views reach this method through the binding class; the view id picks submit or
        // agreement.
        switch (view.getId()) {
            case R.id.btn_commit:
                postCommit();
                break;
            case R.id.tvClausename:
                //获取协议。
                getProtocol();
                break;
        }
    }

    private void getProtocol() {
        // Same request shape as queryData, aimed at the agreement endpoint.
        PostRequest uploadRequest = new PostRequest() {
            @Override
            public String url() {
                return String.valueOf("https://www.campus.example/Campus/classWallet/getProtocol");
            }
        };
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(uploadRequest.url(),
                uploadRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String json, Object tag) {
                if (JsonUtils.isJson(json)) {
                    String htmlPath = JsonUtils.getString(json, "protocolContent");
                    // The protocolContent value goes to WebActivity along with des; an empty value
                    // shows a failure toast instead.
                    if (!htmlPath.isEmpty()) {
                        //跳转页面
                        WebActivity.startActivity(mActivity, htmlPath, des, 1);
                    } else {
                        showToast("获取协议失败");
                    }
                }

            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                showToast(strMsg);
            }
        });
    }

    /**
     * Current raw amount text, used to place the cursor at its end.
     */
    public String getInputPrice() {
        return inputPrice.getText().toString();
    }

    /**
     * 提交申请
     */
    private void postCommit() {
        // Returns silently, with no toast, until the debounced check has accepted an amount.
        if (!isClick) return;

        String reason = inputReasons.getText().toString();
        String money = inputPrice.getText().toString();

        if (reason.isEmpty()) {
            showToast("请输入开销事由");
            return;
        }
        if (money.isEmpty()) {
            showToast("请输入金额");
            return;
        }
        // The checks repeat the debounced ones because the last edit may still be inside the 1000
        // ms window. Reason, empty amount, zero, cap and agreement are tested in that order, and
        // each stops with its own toast; "." maps to 0 because Double.valueOf cannot parse it.
        double amount = ".".equals(money) ? 0 : Double.valueOf(money);
        if (!(amount > 0)) {
            showToast("金额必须大于0");
            return;
        }
        if (amount > classFee) {
            showToast("最大金额为:" + String.format("%.2f", classFee));
            return;
        }

        if (!ckRemember.isChecked()) {
            showToast("请同意活动协议");
            return;
        }

        DialogUtils.showDialog(mActivity).setTitle("温馨提示").setMessage("提交后页面内容不可修改")
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    // Sends reason and money as the field strings, not the parsed amount.
                    ClasswithdrawRequest classwithdrawRequest = new ClasswithdrawRequest(reason, money);
                    HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(classwithdrawRequest.url(),
                            classwithdrawRequest.getBody()), new RxRetrofitCallback<String>() {
                        @Override
                        public void onSuccess(String mes, Object tag) {
                            //通知刷新
                            RxBus.getInstance().post(new RefreshEvent(true, true, true));

                            showToast(mes);
                            ApplyWithdrawActivity.this.finish();
                        }

                        @Override
                        public void onFailure(int errorCode, String strMsg) {
                            showToast(strMsg);
                        }
                    });
                }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).create().show();

    }
}
