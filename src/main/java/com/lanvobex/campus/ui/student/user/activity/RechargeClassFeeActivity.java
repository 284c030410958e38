/*
 * Screen where the user types a class-fee amount, picks a payment method from a two-row list, and
 * pays. onCreate sets the layout, binds the views and builds the list. The confirm button reads
 * the checked PayBean, checks the amount, and starts the flow that matches its key. The wallet
 * flow first asks the server for the wallet status, then shows a password popup, and finishing the
 * password input sends the payment. A successful payment posts a RefreshEvent on RxBus and opens
 * WeChatPayResultActivity with code 0. Only the wallet status request is held in
 * mCompositeDisposable, which onDestroy disposes.
 */
package com.lanvobex.campus.ui.student.user.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jungly.gridpasswordview.GridPasswordView;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.card.PayPwdPop;
import com.lanvobex.campus.ui.common.card.pay.FasePay;
import com.lanvobex.campus.ui.common.card.pay.IAlPayResultListener;
import com.lanvobex.campus.ui.common.card.pay.IWXPayResultListener;
import com.lanvobex.campus.ui.common.card.pay.WXPayReq;
import com.lanvobex.campus.ui.common.chat.utils.DialogUtils;
import com.lanvobex.campus.ui.common.chat.utils.KeyBoardUtils;
import com.lanvobex.campus.ui.common.class_management.entity.AccountExtra;
import com.lanvobex.campus.ui.common.paycenter.Setting_The_Payment_Password_Activity;
import com.lanvobex.campus.ui.common.paycenter.WeChatPayResultActivity;
import com.lanvobex.campus.ui.student.user.bean.event.RefreshEvent;
import com.lanvobex.campus.ui.student.user.bean.request.ClassAliPayRequest;
import com.lanvobex.campus.ui.student.user.bean.request.ClassUnlifePayRequest;
import com.lanvobex.campus.ui.student.user.bean.request.ClassWeChatPayRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.view.DiverItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 作用:  班费充值
 */
public class RechargeClassFeeActivity extends BaseActivity {

    /**
     * onResume watches this root view for large changes in height, and these changes scroll
     * scrollView.
     */
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.btnConfirm)
    AppCompatButton btnConfirm;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Created together with payPwdPop the first time the password popup is needed, then reused.
     */
    private PwdViewHolder pwdViewHolder;
    private PayPwdPop payPwdPop;
    /**
     * Holds only the wallet status request. It is created in onCreate and disposed in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Empty body, typed as UTF-8 JSON, sent with the wallet status request.
     */
    private RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");


    /**
     * Method keys stored in PayBean.pay and matched by the confirm switch. initViews gives only
     * AliPAY and UNLifePay to rows.
     */
    private static final String WeChatPay = "weChatPay";
    private static final String AliPAY = "aliPay";//默认支付方式
    private static final String UNLifePay = "UNLifePay";

    /**
     * Key of the row that was checked when confirm was last tapped. It is filled from the list
     * just before the switch reads it.
     */
    private String checkStatus;
    /**
     * Becomes non-null once the root listener is attached, so onResume adds the listener only
     * once.
     */
    private View.OnLayoutChangeListener layoutChangeListener;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.input_price)
    AppCompatEditText inputPrice;
    /**
     * Adapter for the payment rows, using item_list_pay. initViews gives it the list and the
     * per-row bind listener.
     */
    private SimpleRecyclerAdapter<PayBean> payAdapter = new SimpleRecyclerAdapter<>(R.layout.item_list_pay);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_classfee);
        setCenterTitle("班费充值");
        setEnabledNavigation(true);
        // Binding must come after setContentView, because the lookup searches the window's view
        // tree for these ids.
        ButterKnife.bind(this);
        mCompositeDisposable = new CompositeDisposable();
        initViews();
    }

    /**
     * Checks each edit to inputPrice. Returning the source text accepts the edit, and returning an
     * empty string rejects it. The rules look at the whole current text, not at the cursor
     * position.
     */
    InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String srcStr = "" + inputPrice.getText();

            String desStr = source.toString();

            // Input longer than one character, such as a paste, skips every rule below and is only
            // kept if the resulting text is still a number.
            if (desStr.length() > 1) {
                // Example: pasting "3.5" into an empty field builds "3.5", which matches and is
                // accepted. Pasting "3.5.1" or "a" is rejected.
                String result = dest.subSequence(0, dstart) + desStr + dest.subSequence(dend, dest.length());
                return result.matches("\\d+(\\.\\d*)?") ? desStr : "";
            }

            // Only one decimal point is allowed.
            if (desStr.equals(".") && srcStr.contains(".")) return "";

            // A leading "." is refused, so the amount always starts with a digit.
            if (srcStr.equals("") && desStr.equals(".")) return "";

            // When the whole text is "0", only "." may follow, so "05" cannot form while "0.5"
            // can. A deletion has an empty source and returns an empty string, which is the same
            // as accepting it.
            if (srcStr.equals("0") && !desStr.equals(".")) return "";

            // at most two decimal places
            if (!(srcStr.split("\\.").length <= 1)) {
                int decimalLength = srcStr.split("\\.")[1].length();
                if (decimalLength >= 2) {
                    return "";
                }
            }

            return desStr;
        }
    };


    /**
     * Sets the filter, the confirm handler and the two payment rows. The local list is shared by
     * the confirm handler and every row click handler. Each row's isCheck flag is the only record
     * of which method is selected.
     */
    private void initViews() {
        inputPrice.setFilters(new InputFilter[]{inputFilter});
        List<PayBean> list = new ArrayList<>();

        // Row clicks keep exactly one row checked, so this loop yields that row's key.
        btnConfirm.setOnClickListener(v -> {
            for (PayBean payBean : list) {
                if (payBean.isCheck) {
                    checkStatus = payBean.pay;
                }
            }
            // Empty text only shows a toast. Otherwise the filter has already limited the text to
            // a number, so Double.valueOf gets a numeric string. "0" and "0.00" both parse to 0
            // and are refused.
            if (inputPrice.getText().toString().isEmpty()) {
                showToast("请输入金额");
            } else if (Double.valueOf(inputPrice.getText().toString()) <= 0) {
                showToast("金额必须大于0");
            } else {
                // Each case starts a different payment flow. A key with no case does nothing.
                switch (checkStatus) {
                    case AliPAY:
                        //阿里
                        payAli();
                        break;
                    case WeChatPay:
                        //微信
                        payWeChat();
                        break;

                    case UNLifePay:
                        //UNLife钱包支付
                        checkUNLifePayStatus();
                        break;
                }
            }
        });

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DiverItemDecoration(ContextCompat.getColor(mActivity, R.color.back), 10));
        // Builds two rows. The first, Alipay, starts checked, which makes it the default method.
        for (int i = 0; i < 2; i++) {
            PayBean payBean = null;
            switch (i) {
                case 0:
                    payBean = new PayBean("支付宝支付", R.drawable.zhifubao, "ZHIFUBAOZHIFU", R.color.blue, true, AliPAY);
                    break;

                case 1:
                    payBean = new PayBean("钱包", R.drawable.unlife, "WALLET", R.color.orange, false, UNLifePay);
                    break;
            }
            list.add(payBean);
        }

        // Each bind makes a fresh ViewHolder for the row view. Its click checks only the row with
        // the same payName, unchecks the rest, then redraws every row so the check images update.
        payAdapter.setDataList(list).setOnBindViewListener((pos, data, view) -> {
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.setModel(data);
            view.setOnClickListener(v -> {
                for (PayBean payBean : list) {
                    if (payBean.payName.equals(data.payName)) {
                        payBean.isCheck = true;
                    } else {
                        payBean.isCheck = false;
                    }
                }
                payAdapter.notifyDataSetChanged();
            });

        });
        recyclerView.setAdapter(payAdapter);
    }

    /**
     * 查询UNLife钱包状态
     */
    private void checkUNLifePayStatus() {
        // Posts the empty body on an io thread and handles the reply on the main thread, where the
        // toasts and dialogs run. The data is read as JSON with an integer status: 0 shows the
        // set-password dialog, 1 opens the password popup, and 2 shows the error dialog. Non-JSON
        // data or any other status does nothing.
        Disposable d = SysApplication.getApiService().doPost("https://www.school-pay.example/Campus/wallet/getWalletStatus", requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rxRetrofitResponse -> {
                    if (JsonUtils.isJson(rxRetrofitResponse.data)) {
                        switch (JsonUtils.getInt(rxRetrofitResponse.data, "status")) {
                            case 0:
                                //未开通钱包
                                showToast(rxRetrofitResponse.message);
                                showUNLifePayNoSettingPwdDialog();

                                break;

                            case 1:
                                //已开通钱包
                                showUNLifePwdDialog(false);
                                break;

                            case 2:
                                //钱包开通异常
                                showToast(rxRetrofitResponse.message);
                                showUNLifePayErrorDialog();

                                break;
                        }
                    }

                }, throwable -> {
                    // Request errors only show the throwable's message.
                    showToast(throwable.getMessage());
                });

        mCompositeDisposable.add(d);
    }

    /**
     * 钱包支付(班费充值)
     */
    private void payUNLife(String pwd) {
        // Sends the current amount text and the entered password. On success it opens the result
        // page and finishes the activity. On failure it shows a toast and calls
        // showUNLifePwdDialog(true), which clears the grid in the popup so the user can try again.
        ClassUnlifePayRequest param = new ClassUnlifePayRequest(inputPrice.getText().toString(), pwd);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(param.url(), param.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String data, Object extra) {
                showToast(data);
                RxBus.getInstance().post(new RefreshEvent(true, true, true));
                WeChatPayResultActivity.startActivity(mActivity, "支付结果", 0, 3);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
                showUNLifePwdDialog(true);
            }
        });
    }


    /**
     * 调起阿里支付
     */
    private void payAli() {
        // The response data is handed unchanged to FasePay.alPay. Unlike the wallet path, the
        // activity stays open after the result page is shown.
        ClassAliPayRequest param = new ClassAliPayRequest(inputPrice.getText().toString());
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(param.url(), param.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String data, Object extra) {
                FasePay.getInstance()
                        .create(mActivity)
                        .setPayReultListener(new IAlPayResultListener() {
                            @Override
                            public void onPaySuccess() {
                                RxBus.getInstance().post(new RefreshEvent(true, true, true));
                                Log.e(TAG, "onPaySuccess: ");
                                WeChatPayResultActivity.startActivity(mActivity, "支付结果", 0, 3);
                            }

                            @Override
                            public void onPaying() {
                                Log.e(TAG, "onPaying: ");

                                // Result page codes: 0 for success and -1 for still paying,
                                // failed, cancelled or connection error.
                                WeChatPayResultActivity.startActivity(mActivity, "支付结果", -1, 3);
                            }

                            @Override
                            public void onPayFail() {
                                Log.e(TAG, "onPayFail: ");
                                WeChatPayResultActivity.startActivity(mActivity, "支付结果", -1, 3);

                            }

                            @Override
                            public void onPayCancel() {
                                Log.e(TAG, "onPayCancel: ");
                                WeChatPayResultActivity.startActivity(mActivity, "支付结果", -1, 3);
                            }

                            @Override
                            public void onPayConnectError() {
                                Log.e(TAG, "onPayConnectError: ");
                                WeChatPayResultActivity.startActivity(mActivity, "支付结果", -1, 3);
                            }
                        })
                        .alPay(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }


    /**
     * 调起微信支付
     */
    private void payWeChat() {
        // The reply must be JSON that maps to WXPayReq. A null parse result shows a toast, and
        // non-JSON data is shown itself as a toast.
        ClassWeChatPayRequest param = new ClassWeChatPayRequest(inputPrice.getText().toString());
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(param.url(), param.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String data, Object extra) {
                if (JsonUtils.isJson(data)) {
                    WXPayReq wxPayReq = JsonUtils.getModel(data, WXPayReq.class);
                    if (wxPayReq == null) {
                        showToast("支付信息为空,请稍后再试");
                        return;
                    }
                    FasePay.getInstance()
                            .create(mActivity)
                            .setWXPayReultListener(new IWXPayResultListener() {
                                @Override
                                public void onPaySuccess(String msg, int code) {
                                    RxBus.getInstance().post(new RefreshEvent(true, true, true));
                                    WeChatPayResultActivity.startActivity(mActivity, "支付结果", 0, 3);
                                }

                                @Override
                                public void onPayFail(String msg, int code) {
                                    // The failure code from the pay result is passed on unchanged
                                    // as the result page code.
                                    WeChatPayResultActivity.startActivity(mActivity, "支付结果", code, 3);
                                }
                            })
                            .weChatPay(wxPayReq);
                } else {
                    showToast(data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 数字键盘
     */
    private void showUNLifePwdDialog(boolean error) {
        // The popup and its holder are built once and reused. The amount text and the listeners
        // are set again on each call, so the shown amount matches the current input.
        if (payPwdPop == null) {
            payPwdPop = new PayPwdPop(mActivity);
            pwdViewHolder = new PwdViewHolder(payPwdPop.getContentView());
        }
        pwdViewHolder.tvPayMoney.setText("￥" + inputPrice.getText().toString());
        pwdViewHolder.tvPayMsg.setText("班费充值");

        pwdViewHolder.close.setOnClickListener(v -> payPwdPop.dismiss());
        pwdViewHolder.codeandPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String pwd) {
                KeyBoardUtils.hideKeyBoard(mActivity, pwdViewHolder.codeandPassword);

                payUNLife(pwd);
            }
        });
        // A retry after a failed payment only clears the entered digits. The first call shows the
        // popup centred on mRootLayout.
        if (error) {
            pwdViewHolder.codeandPassword.clearPassword();
        } else {
            payPwdPop.showAtLocation(mRootLayout, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * UNLife钱包支付--->未设置支付密码
     */
    private void showUNLifePayNoSettingPwdDialog() {
        DialogUtils.showDialog(mActivity)
                .setTitle("系统提示")
                .setMessage("您未设置密码,请前往设置")
                .setPositiveButton("立即前往", (dialog, which) -> {
                    // Opens the password setup screen with pay type 1 and the logged-in user's
                    // mobile number.
                    AccountExtra accountExtra = new AccountExtra();
                    accountExtra.setPayType(1);
                    accountExtra.setMoblie(UserHelper.getLogin().mobile);
                    startActivityWithData(Setting_The_Payment_Password_Activity.class, accountExtra);
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }


    /**
     * UNLife钱包支付--->钱包异常
     */
    private void showUNLifePayErrorDialog() {
        DialogUtils.showDialog(mActivity)
                .setTitle("系统提示")
                .setMessage("钱包异常,暂不可用")
                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }


    /**
     * Holder for one payment row. setModel sets the icon, both names, the name colour, and the
     * checked or unchecked image from a PayBean.
     */
    static class ViewHolder {
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvNameUs)
        TextView tvNameUs;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.img_zhifubao)
        ImageView imgZhifubao;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void setModel(PayBean payBean) {
            ivIcon.setImageResource(payBean.payIcon);
            tvNameUs.setText(payBean.payNameUS);
            tvName.setText(payBean.payName);
            tvName.setTextColor(ContextCompat.getColor(tvName.getContext(), payBean.payColor));
            imgZhifubao.setImageResource(payBean.isCheck ? R.drawable.xxzx_edit_default : R.drawable.xxzx_edit_unchecked);
        }
    }


    /**
     * One payment option. payName is the shown label and also the key that row clicks match on.
     * pay holds the method key that the confirm switch reads.
     */
    private class PayBean {
        public String payName;
        public int payIcon;
        public String payNameUS;
        public int payColor;
        public boolean isCheck;
        public String pay;

        PayBean(String payName, int payIcon, String payNameUS, int payColor, boolean isCheck, String pay) {
            this.payName = payName;
            this.payIcon = payIcon;
            this.payNameUS = payNameUS;
            this.payColor = payColor;
            this.isCheck = isCheck;
            this.pay = pay;
        }
    }

    /**
     * Views of the password popup content, bound once when the popup is first created.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending wallet status request, so its handlers do not run on this
        // destroyed screen.
        mCompositeDisposable.dispose();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The field stays set across later onResume calls, so the listener is attached only once.
        if (layoutChangeListener != null) return;
        layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int screenHeight = mActivity.getWindowManager().getDefaultDisplay().getHeight();//屏幕高度
            // Compares the root view's new and old bottom against a third of the screen height.
            // Example: on a 1920-pixel screen the threshold is 640. A bottom moving from 1800 to
            // 1000 scrolls to 320, and a move back from 1000 to 1800 scrolls to 10. Zero bottoms
            // are ignored.
            if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > screenHeight / 3)) {
                scrollView.smoothScrollTo(0, screenHeight / 6);
            } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > screenHeight / 3)) {
                scrollView.smoothScrollTo(0, 10);
            }
        };
        rootView.addOnLayoutChangeListener(layoutChangeListener);
    }
}
