/*
 * Lets the user withdraw part of a balance. onCreate fetches the balance, name and mobile number.
 * Each edit of the amount field passes through inputFilter, and afterTextChanged pushes the text
 * into subject, whose debounced subscriber sets isClick and restyles the button. A tap runs
 * putfroget only while isClick is true; putfroget repeats the checks and opens the password popup,
 * and a full password grid calls payUNLife, which posts the withdrawal. allPrice is shared by both
 * checks, and compositeDisposable holds the Rx subscriptions until onDestroy.
 */
package com.lanvobex.campus.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jungly.gridpasswordview.GridPasswordView;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.PutForgetInfo;
import com.lanvobex.campus.bean.request.GetUserMoneyRequest;
import com.lanvobex.campus.bean.request.PutFrogetRequest;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.card.PayPwdPop;
import com.lanvobex.campus.ui.common.chat.utils.KeyBoardUtils;
import com.lanvobex.campus.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

/**
 * 提现
 */

public class PutforwardUI extends BaseAppCompatActivity {


    @BindView(R.id.iconView)
    AppCompatImageView iconView;
    @BindView(R.id.tvName)
    AppCompatEditText tvName;
    @BindView(R.id.llName)
    LinearLayout llName;
    @BindView(R.id.tvNumber)
    AppCompatEditText tvNumber;
    @BindView(R.id.input_price)
    AppCompatEditText input_price;
    @BindView(R.id.btn_tixian)
    AppCompatButton btnTixian;
    /**
     * Balance from queryAllMoney; it stays 0.0 until that call succeeds, so a positive amount
     * typed earlier is above it and gets replaced by "0.0".
     */
    private double allPrice;
    /**
     * Holds the debounce subscription and every submission added by payUNLife; disposed in
     * onDestroy.
     */
    private CompositeDisposable compositeDisposable;
    private PublishSubject<String> subject = PublishSubject.create();
    private PayPwdPop payPwdPop;
    /**
     * Button gate written only by the debounce subscriber; it starts true, so a tap before any
     * typing still reaches putfroget and its own checks.
     */
    private boolean isClick = true;
    private PwdViewHolder pwdViewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.put_forward_activity);
        bind = ButterKnife.bind(this);
        setCenterTitle("提现");
        this.setEnabledNavigation(true);
        queryAllMoney();
        compositeDisposable = new CompositeDisposable();
        // debounce waits until 500 ms pass with no new text, then judges only the last value on
        // the main thread; empty text leaves the button state as it was.
        compositeDisposable.add(subject.debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
            if (!TextUtils.isEmpty(s)) {
                // A lone point or anything under 0.1 disables and greys the button; the "." test
                // comes first, so Double.valueOf never sees a lone point.
                if (".".equals(s) || Double.valueOf(s) < 0.1) {
                    isClick = false;
                    btnTixian.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.bg_chat_search));
                    btnTixian.setTextColor(ContextCompat.getColor(mActivity, (R.color.default_text_color)));
                    return;
                }
                // A value above the balance is replaced by it, e.g. balance 12.5 and text 20
                // become "12.5"; that setText fires the watcher again, and the next pass, now
                // equal to allPrice, enables the button.
                if (Double.valueOf(s) > allPrice) {
                    isClick = false;
                    input_price.setText(allPrice + "");
                    input_price.setSelection(getInputPrice().length());
                    btnTixian.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.bg_chat_search));
                    btnTixian.setTextColor(ContextCompat.getColor(mActivity, (R.color.default_text_color)));
                } else {
                    isClick = true;
                    btnTixian.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.selector_button_background));
                    btnTixian.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                }
            }
        }));
        input_price.setFilters(new InputFilter[]{inputFilter});
        input_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change, deletions included, is sent on; the debounce decides which value
                // is acted on.
                subject.onNext(s.toString());
            }
        });
    }

    /**
     * Vets single-character insertions against the whole current text and refuses one by returning
     * "": a leading point is refused, after "0" only a point is allowed, and once two digits
     * follow the point every character is refused wherever the cursor is, e.g. "12.34" plus "5" is
     * dropped.
     */
    InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String dvalue = input_price.getText() + "";
            String value = source.toString();
            // Insertions longer than one character, such as pasted text or the setText of the
            // balance, pass unchecked.
            if (value.length() > 1) {
                return value;
            }
            if (dvalue.equals("") && value.equals(".")) {
                return "";
            }
            if (dvalue.equals("0") && !value.equals(".")) {
                return "";
            }
            if (dvalue.split("\\.").length > 1) {
                String[] split = dvalue.split("\\.");
                if (split[1].length() >= 2) {
                    return "";
                }
            }
            return value;
        }
    };

    /**
     * Posts the balance request through HttpUtil; a JSON reply fills allPrice, the name and the
     * mobile field (blank when absent), and a failure only toasts the error.
     */
    private void queryAllMoney() {
        GetUserMoneyRequest request = new GetUserMoneyRequest();
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String data, Object obj) {
                if (JsonUtils.isJson(data)) {
                    PutForgetInfo infoResponse = JsonUtils.getModel(data, PutForgetInfo.class);
                    if (infoResponse != null) {
                        allPrice = infoResponse.money;
                        tvName.setText(infoResponse.name);
                        tvNumber.setText(TextUtils.isEmpty(infoResponse.mobile) ? "" : infoResponse.mobile);
                    }
                }
            }

            @Override
            public void onFailure(int code, String error) {
                showToast(error);
            }
        });
    }


    /**
     * Bound by PutforwardUI_ViewBinding; while isClick is false the tap does nothing.
     */
    @OnClick(R.id.btn_tixian)
    public void onViewClicked() {
        if (isClick) {
            putfroget();
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty account, empty amount,
     * amount not above 0.1 (a lone point counts as 0), above the balance, above 50000; exactly 0.1
     * is refused here although the debounce check enables the button for it.
     */
    private void putfroget() {
        if (TextUtils.isEmpty(getTvNumber())) {
            showToast("支付宝账户不能为空");
            return;
        }
        if (TextUtils.isEmpty(getInputPrice())) {
            showToast("提现金额不能为0元");
            return;
        }
        double money = ".".equals(getInputPrice()) ? 0 : Double.valueOf(getInputPrice());
        if (money <= 0.1) {
            showToast("提现金额必须大于0.1元");
            return;
        }
        if (money > allPrice) {
            showToast("提现金额不能大于总金额");
            return;
        }
        if (money > 50000) {
            showToast("提现金额不能大于50000");
            return;
        }
        showUNLifePwdDialog(false);
    }

    /**
     * The popup and its holder are built once; each call rewrites the title and amount, replaces
     * the close and grid listeners, and clears any earlier password before showing it centred on
     * mRootLayout.
     */
    private void showUNLifePwdDialog(boolean isping) {
        if (payPwdPop == null) {
            payPwdPop = new PayPwdPop(mActivity);
            pwdViewHolder = new PwdViewHolder(payPwdPop.getContentView());
        }
        pwdViewHolder.tvPayMsg.setText("提现");
        pwdViewHolder.tvPayMoney.setText("￥" + getInputPrice());
        pwdViewHolder.close.setOnClickListener(view -> payPwdPop.dismiss());
        pwdViewHolder.codeandPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String s) {

            }

            // Runs when the grid is full: hides the keyboard, then submits the entered password.
            @Override
            public void onInputFinish(String s) {
                KeyBoardUtils.hideKeyBoard(mActivity, pwdViewHolder.codeandPassword);
                payUNLife(s);
            }
        });
        pwdViewHolder.codeandPassword.clearPassword();
        payPwdPop.showAtLocation(mRootLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * Sends the account, the amount text exactly as typed and the password on the io scheduler;
     * the response message is toasted either way, the popup is dismissed, and only success closes
     * the activity; a network error toasts and leaves the popup open.
     */
    private void payUNLife(String psd) {
        PutFrogetRequest request = new PutFrogetRequest(getTvNumber(), getInputPrice(), psd);
        compositeDisposable.add(SysApplication.getApiService().doPost(request.url(), request.getBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(repsonse -> {
                    showToast(repsonse.message);
                    if (repsonse.success) {
                        payPwdPop.dismiss();
                        finish();
                    } else {
                        payPwdPop.dismiss();
                    }
                }, error -> showToast(error.getMessage())));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels the debounce subscriber and any pending submission; the balance
        // request made through HttpUtil is not in this container.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    public String getTvName() {
        return tvName.getText().toString();
    }

    public String getTvNumber() {
        return tvNumber.getText().toString();
    }

    public String getInputPrice() {
        return input_price.getText().toString();
    }

    /**
     * Holds the password popup's views; ButterKnife.bind fills them through
     * PutforwardUI$PwdViewHolder_ViewBinding, and the returned unbinder is not kept.
     */
    static class PwdViewHolder {
        @BindView(R.id.close)
        AppCompatImageView close;
        @BindView(R.id.tvPayMsg)
        TextView tvPayMsg;
        @BindView(R.id.tvPayMoney)
        TextView tvPayMoney;
        @BindView(R.id.tvPayErrMsg)
        TextView tvPayErrMsg;
        @BindView(R.id.codeandPassword)
        GridPasswordView codeandPassword;

        PwdViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
