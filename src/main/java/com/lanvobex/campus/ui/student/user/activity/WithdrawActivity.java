/*
 * Runs the withdrawal screen. It loads the user's withdrawable balance and name, lets the user
 * pick Alipay or WeChat as the payout method, checks the typed amount, asks for a payment password
 * and posts the withdrawal. Each edit of the amount field passes an input filter and then a
 * PublishSubject with a 500 ms debounce; that check sets isClick and restyles the button, and the
 * button only proceeds while isClick is true. A WeChat payout needs a bound account in weChat,
 * which queryWeChatInfo loads on a switch to WeChat or on a WeChatCodeEvent from RxBus. The
 * bottom-sheet dialog and the password popup are built lazily and reused, and onDestroy disposes
 * the subscriptions held in compositeDisposable.
 */
package com.lanvobex.campus.ui.student.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.lanvobex.campus.bean.request.post.PostRequest;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.card.PayPwdPop;
import com.lanvobex.campus.ui.common.chat.utils.KeyBoardUtils;
import com.lanvobex.campus.ui.student.user.bean.WeChatInfo;
import com.lanvobex.campus.ui.student.user.bean.event.WeChatCodeEvent;
import com.lanvobex.campus.ui.student.user.bean.request.GetWeChatInfoRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.glide.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

/**
 * 提现
 */

public class WithdrawActivity extends BaseAppCompatActivity {

    @BindView(R.id.btn_tixian)
    AppCompatButton btnTixian;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tvName)
    AppCompatEditText tvName;
    @BindView(R.id.input_price)
    AppCompatEditText input_price;
    @BindView(R.id.tvNumber)
    AppCompatEditText tvNumber;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.payZhiFuBao)
    LinearLayout payZhiFuBao;
    @BindView(R.id.payWeChat)
    LinearLayout payWeChat;
    @BindView(R.id.tvPayMsg)
    AppCompatTextView tvPayMsg;
    @BindView(R.id.llZhifubao)
    LinearLayout llZhifubao;
    @BindView(R.id.llWeChat)
    LinearLayout llWeChat;
    @BindView(R.id.llWeChatInfo)
    LinearLayout llWeChatInfo;
    @BindView(R.id.llName)
    LinearLayout llName;

    /**
     * Created together with payPwdPop on the first password prompt and reused after that.
     */
    private PwdViewHolder pwdViewHolder;

    /**
     * false means Alipay and true means WeChat. It chooses the minimum in the debounced check and
     * which request payUNLife builds.
     */
    private boolean isWeChatPay;//默认支付宝提现

    /**
     * Withdrawable balance from queryAllMoney. It stays 0 until that reply arrives, so until then
     * any typed amount is clamped down.
     */
    private double allPrice;
    /**
     * Receives the amount text after every edit; the debounced subscriber in initView is its only
     * consumer.
     */
    private PublishSubject<String> subject = PublishSubject.create();
    private PayPwdPop payPwdPop;
    private CompositeDisposable compositeDisposable;
    /**
     * Set only by the debounced check; the withdraw button ignores taps while it is false.
     */
    private boolean isClick = false;//提现状态标识
    /**
     * Guards onResume so the layout listener is attached once, even though onResume runs on every
     * return to the screen.
     */
    private boolean layoutListenerAdded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // Views must be bound before the requests below, because their callbacks write into
        // tvName, tvNumber and the WeChat row.
        ButterKnife.bind(this);
        setCenterTitle("提现");
        setEnabledNavigation(true);
        queryWeChatKey();
        queryAllMoney();
        initView();
    }

    /**
     * 获取微信appid
     */
    private void queryWeChatKey() {
        // Anonymous request that supplies only its URL; the body comes from PostRequest.getBody.
        PostRequest request = new PostRequest() {
            @Override
            public String url() {
                return "https://www.campus-app.example/Campus/weiXinSendAuth/getAppid";
            }
        };
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService()
                        .doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String json, Object data) {

                    }

                    @Override
                    public void onFailure(int code, String message) {
                    }
                });
    }

    /**
     * 查询用户可提现金额
     */
    private void queryAllMoney() {
        GetUserMoneyRequest request = new GetUserMoneyRequest();
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService()
                        .doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String result, Object data) {
                        if (JsonUtils.isJson(result)) {
                            // Non-JSON replies and replies that give no model are ignored, which
                            // leaves allPrice unchanged.
                            PutForgetInfo infoBean = JsonUtils.getModel(result, PutForgetInfo.class);
                            if (infoBean != null) {
                                allPrice = infoBean.money;
                                tvName.setText(infoBean.name);
                                // The mobile number prefills tvNumber, the Alipay account field.
                                // An empty value gives an empty field.
                                tvNumber.setText(TextUtils.isEmpty(infoBean.mobile) ? "" : infoBean.mobile);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        showToast(message);
                    }
                });
    }

    /**
     * 初始化金额输入监听与微信授权事件订阅
     */
    private void initView() {
        // Collects the debounce, RxBus and payment subscriptions so that onDestroy can release
        // them together.
        compositeDisposable = new CompositeDisposable();

        //输入防抖，避免多次输入带来的重复操作
        compositeDisposable.add(subject.debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(price -> {
                    // A lone "." is treated like empty text, since Double.valueOf cannot parse it.
                    if (!TextUtils.isEmpty(price) && !price.equals(".")) {//不为空
                        //不满足提现标准，不可点击
                        if (Double.valueOf(price) < (isWeChatPay ? 1 : 0.1)) {
                            // Below the method's minimum, which is 1 for WeChat and 0.1 for
                            // Alipay. For example, 0.5 disables the button under WeChat but
                            // enables it under Alipay.
                            isClick = false;
                            btnTixian.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.shape_button));
                            btnTixian.setTextColor(ContextCompat.getColor(mActivity, R.color.default_text_color));
                        } else if (Double.valueOf(price) > allPrice) {
                            // Above the balance, the text is replaced by allPrice. This fires
                            // afterTextChanged again, so 500 ms later the clamped value is checked
                            // again and enables the button if it meets the minimum. For example,
                            // with a balance of 12.5 and 20 typed, the field shows 12.5 and the
                            // button is enabled. While allPrice is still 0, the field becomes
                            // "0.0" and stays disabled.
                            isClick = false;
                            input_price.setText(allPrice + "");
                            // Moves the cursor to the end of the replaced text.
                            input_price.setSelection(getInputPrice().length());
                            btnTixian.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.shape_button));
                            btnTixian.setTextColor(ContextCompat.getColor(mActivity, R.color.default_text_color));
                        } else {
                            // Within range, the button is styled as active and taps will reach the
                            // method checks.
                            isClick = true;
                            btnTixian.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.selector_button_background));
                            btnTixian.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                        }
                    } else {
                        // Empty or lone-dot text disables the button.
                        isClick = false;
                        btnTixian.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.shape_button));
                        btnTixian.setTextColor(ContextCompat.getColor(mActivity, R.color.default_text_color));
                    }
                })
        );

        //接收到微信用户授权的code，查询微信用户信息
        compositeDisposable.add(RxBus.getInstance().toObservable(WeChatCodeEvent.class)
                .subscribe(event -> {
                    // A posted authorization code triggers a lookup of the WeChat account; events
                    // without a code are skipped.
                    if (event != null && !TextUtils.isEmpty(event.code)) {//接收到微信授权信息
                        queryWeChatInfo(event.code);
                    }
                })
        );

        // The filter runs before the text changes; the watcher then forwards the resulting text to
        // the debounced subject.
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
                // Every edit is emitted, including the programmatic clamp and the reset on a
                // method switch.
                subject.onNext(s.toString());
            }
        });
    }

    /**
     * Checks each edit of the amount field against the current text, not the resulting text, and
     * returns "" to reject the typed characters.
     */
    InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // old is the whole current field, so the decimal check ignores where the cursor is.
            String old = input_price.getText() + "";
            String str = source.toString();
            // Pastes and programmatic setText calls, such as the clamped balance, pass unchecked.
            // Deletions have an empty source, so they always end in an empty replacement and go
            // through.
            if (str.length() > 1) {//多个字符（如粘贴）直接放行
                return str;
            }
            // Rejects "." as the first character.
            if (old.equals("") && str.equals(".")) {//禁止直接输入.
                return "";
            }
            // After a lone 0, only "." is accepted. Typing "0" then "5" stays "0", while "0" then
            // "." gives "0.".
            if (old.equals("0") && !str.equals(".")) {//禁止 0->00  01
                return "";
            }

            // With two decimals already present, any further single character is refused; for
            // example, "5" after "3.14" is rejected.
            if (old.split("\\.").length > 1) {
                if (old.split("\\.")[1].length() >= 2) {//只保留两位小数
                    return "";
                }
            }
            return str;
        }
    };

    @OnClick({R.id.llWeChatInfo, R.id.payZhiFuBao, R.id.payWeChat, R.id.btn_tixian, R.id.btnApplyWeChat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A method switch clears the bound WeChat account and the amount. Clearing the amount
            // reruns the debounced check, which disables the button.
            case R.id.payZhiFuBao://提现-支付宝
                weChat = null;
                input_price.setText("");
                isWeChatPay = false;
                tvPayMsg.setText(R.string.withdraw_aliPay);
                payZhiFuBao.setBackgroundResource(R.drawable.withdraw_type_selected);
                payWeChat.setBackgroundResource(R.drawable.withdraw_type_un_selected);
                llWeChat.setVisibility(View.GONE);
                llZhifubao.setVisibility(View.VISIBLE);
                break;
            case R.id.payWeChat://提现-微信
                weChat = null;
                input_price.setText("");
                isWeChatPay = true;
                tvPayMsg.setText(R.string.withdraw_weChatPay);
                payWeChat.setBackgroundResource(R.drawable.withdraw_type_selected);
                payZhiFuBao.setBackgroundResource(R.drawable.withdraw_type_un_selected);

                //查询用户微信账户
                btnApplyWeChat.setVisibility(View.VISIBLE);
                llWeChatInfo.setVisibility(View.GONE);
                llWeChat.setVisibility(View.VISIBLE);
                llZhifubao.setVisibility(View.GONE);

                // Asks with an empty code. If the reply carries an openid, the account row
                // replaces the authorize button.
                queryWeChatInfo("");
                break;
            case R.id.btn_tixian://提现现金按钮
                // isClick reflects the last debounced check. The method-specific checks below run
                // again before the password prompt.
                if (isClick) {//点击
                    if (isWeChatPay) {
                        putForgetWeChat();
                    } else {
                        putForgetZhiFuBao();
                    }
                }
                break;
            case R.id.btnApplyWeChat://授权相关微信
                applyWeChat();
                break;
            case R.id.llWeChatInfo://微信账户详情
                showWeChatInfo();
                break;
        }
    }

    /**
     * Built on first use by showWeChatInfo and reused after that.
     */
    private BottomSheetDialog dialog;
    private DialogViewHolder viewHolder;
    /**
     * The bound WeChat account. It is null until queryWeChatInfo gets a reply with an openid and
     * is cleared on every method switch. putForgetWeChat and payUNLife depend on it.
     */
    private WeChatInfo weChat;

    private void showWeChatInfo() {
        // Without a bound account there is nothing to show.
        if (weChat == null || TextUtils.isEmpty(weChat.openid)) {
            return;
        }
        if (dialog == null) {
            dialog = new BottomSheetDialog(mActivity);
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_we_chat_info, null);
            viewHolder = new DialogViewHolder(view);
            dialog.setContentView(view);
        }
        //取消
        viewHolder.btnConfirm.setOnClickListener(v -> dialog.dismiss());

        //重新申请
        viewHolder.btnCheckAccount.setOnClickListener(v -> {
            // Re-authorizing hides the account row and shows the authorize button before
            // authorization starts again.
            llWeChatInfo.setVisibility(View.GONE);
            btnApplyWeChat.setVisibility(View.VISIBLE);
            applyWeChat();
            dialog.dismiss();
        });

        // Listeners and the model are set on every show because the dialog is reused. The dialog
        // shows the full nickname, unlike the shortened row.
        viewHolder.setModel(weChat);
        dialog.show();
    }

    /**
     * Holds the dialog's views; ButterKnife fills them through the generated binding class.
     */
    static class DialogViewHolder {
        @BindView(R.id.ivWeChatIcon)
        CircleImageView ivWeChatIcon;
        @BindView(R.id.tvWeChatName)
        AppCompatTextView tvWeChatName;
        @BindView(R.id.btnCheckAccount)
        AppCompatTextView btnCheckAccount;
        @BindView(R.id.btnConfirm)
        AppCompatTextView btnConfirm;

        DialogViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Fills the name and loads the avatar into the dialog from the given account.
         */
        void setModel(WeChatInfo model) {
            tvWeChatName.setText(model.nickname);

            Context context = ivWeChatIcon.getContext();
            ImageUtils.displayDefault(context, model.headimgurl, ivWeChatIcon);
        }
    }

    /**
     * The activity's own WeChat row, separate from the dialog's views that share these ids.
     */
    @BindView(R.id.tvWeChatName)
    AppCompatTextView tvWeChatName;
    @BindView(R.id.ivWeChatIcon)
    CircleImageView ivWeChatIcon;
    @BindView(R.id.btnApplyWeChat)
    AppCompatTextView btnApplyWeChat;

    /**
     * 查询微信用户详细信息
     *
     * @param code 微信授权code
     */
    private void queryWeChatInfo(String code) {
        // code is the authorization code from a WeChatCodeEvent, or empty when the user switches
        // to WeChat.
        GetWeChatInfoRequest request = new GetWeChatInfoRequest(code);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService()
                        .doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String result, Object data) {
                        if (JsonUtils.isJson(result)) {
                            WeChatInfo weChatInfo = JsonUtils.getModel(result, WeChatInfo.class);
                            // Only a reply with an openid counts as a bound account; otherwise the
                            // current state is left as it is.
                            if (weChatInfo != null && !TextUtils.isEmpty(weChatInfo.openid)) {
                                weChat = weChatInfo;
                                llWeChatInfo.setVisibility(View.VISIBLE);
                                btnApplyWeChat.setVisibility(View.GONE);
                                // Nicknames longer than 5 characters are cut, so "abcdefgh" shows
                                // as "abcde...".
                                if (weChatInfo.nickname.length() > 5) {
                                    tvWeChatName.setText(weChatInfo.nickname.substring(0, 5) + "...");
                                } else {
                                    tvWeChatName.setText(weChatInfo.nickname);
                                }
                                ImageUtils.displayDefault(mActivity, weChatInfo.headimgurl, ivWeChatIcon);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        showToast(message);
                    }
                });
    }

    private void applyWeChat() {
    }

    /**
     * 支付宝提现
     */
    private void putForgetZhiFuBao() {
        // On the Alipay path, the account in tvNumber must be set.
        if (TextUtils.isEmpty(getTvNumber())) {
            showToast("支付宝账户不能为空");
            return;
        }
        if (TextUtils.isEmpty(getInputPrice())) {
            showToast("提现金额不能为0元");
            return;
        }
        // A lone "." counts as 0 instead of reaching Double.valueOf, which would throw on it.
        double money = ".".equals(getInputPrice()) ? 0 : Double.valueOf(getInputPrice());
        // The amount must exceed 0.1, so exactly 0.1 is refused here.
        if (money <= 0.1) {
            showToast("提现金额必须大于0.1元");
            return;
        }
        if (money > allPrice) {
            showToast("提现金额不能大于总金额");
            return;
        }
        // Caps each request at 50000, whatever the balance.
        if (money > 50000) {
            showToast("提现金额不能大于50000");
            return;
        }
        showUNLifePwdDialog(false);
    }

    /**
     * 微信账户提现申请
     */
    private void putForgetWeChat() {
        // The WeChat path needs a bound account instead of a typed account number.
        if (weChat == null) {
            showToast("请先授权相关微信账号");
            return;
        }
        if (TextUtils.isEmpty(getInputPrice())) {
            showToast("提现金额不能为0元");
            return;
        }
        double money = ".".equals(getInputPrice()) ? 0 : Double.valueOf(getInputPrice());
        // The amount must exceed 1, so 1 itself is refused.
        if (money <= 1) {
            showToast("提现金额必须大于1元");
            return;
        }
        if (money > allPrice) {
            showToast("提现金额不能大于总金额");
            return;
        }
        // The WeChat cap is 20000 per request.
        if (money > 20000) {
            showToast("提现金额不能大于20000");
            return;
        }
        showUNLifePwdDialog(false);
    }


    /**
     * 提示用户输入支付密码
     */
    private void showUNLifePwdDialog(boolean showErrMsg) {
        // The popup and its holder are built once and reused.
        if (payPwdPop == null) {
            payPwdPop = new PayPwdPop(mActivity);
            pwdViewHolder = new PwdViewHolder(payPwdPop.getContentView());
        }
        pwdViewHolder.tvPayMsg.setText("提现");
        // Shows the raw field text, for example "￥12.5".
        pwdViewHolder.tvPayMoney.setText("￥" + getInputPrice());
        pwdViewHolder.close.setOnClickListener(view -> payPwdPop.dismiss());
        pwdViewHolder.codeandPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                // Entering the last digit submits directly; there is no confirm button.
                KeyBoardUtils.hideKeyBoard(mActivity, pwdViewHolder.codeandPassword);//隐藏键盘
                payUNLife(psw);//输入完密码后，直接支付
            }
        });
        // Clears any earlier password so each prompt starts empty.
        pwdViewHolder.codeandPassword.clearPassword();
        payPwdPop.showAtLocation(mRootLayout, Gravity.CENTER, 0, 0);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (layoutListenerAdded) {
            return;
        }
        layoutListenerAdded = true;

        //监听Activity是否有键盘遮挡
        rootView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int screenHeight = mActivity.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
            // A bottom edge rising by more than a third of the screen is taken as the keyboard
            // opening, and the form scrolls up. A drop by the same margin scrolls back near the
            // top. Zero values, as on the first layout, are ignored.
            int keyboardHeight = screenHeight / 3; //阀值设置为屏幕高度的1/3
            // For example, on a 1920-pixel screen the threshold is 640. A bottom that moves from
            // 1800 to 1000 scrolls to y 320.
            if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardHeight)) {
                scrollView.smoothScrollTo(0, screenHeight / 6);
            } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardHeight)) {
                scrollView.smoothScrollTo(0, 10);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the debounce, RxBus and any pending payment subscriptions, so their callbacks
        // no longer reach the destroyed views.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    /**
     * 发起提现请求
     *
     * @param password 输入的支付密码
     */
    private void payUNLife(String password) {
        PutFrogetRequest request;
        // WeChat sends the openid and nickname of the bound account; Alipay sends the account
        // number typed in tvNumber.
        if (isWeChatPay) {
            request = new PutFrogetRequest(weChat.openid, getInputPrice(), password, weChat.nickname);
        } else {
            request = new PutFrogetRequest(getTvNumber(), getInputPrice(), password);
        }
        // The call runs on an IO thread and its result is handled on the main thread. It is held
        // in compositeDisposable so that onDestroy cancels it.
        compositeDisposable.add(SysApplication.getApiService()
                .doPost(request.url(), request.getBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The server message is shown either way. Success closes the screen; failure
                    // only closes the popup, so the user can try again.
                    showToast(response.message);
                    if (response.success) {
                        payPwdPop.dismiss();
                        finish();
                    } else {
                        payPwdPop.dismiss();
                    }
                }, throwable -> {
                    // On a transport error only a toast is shown, and the popup stays open.
                    showToast(throwable.getMessage());
                }));
    }

    /**
     * Holds the password popup's views, bound through the generated binding class.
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

    public String getTvName() {
        return tvName.getText().toString();
    }

    public String getTvNumber() {
        return tvNumber.getText().toString();
    }

    /**
     * Raw amount text, used by the checks, the popup and the request.
     */
    public String getInputPrice() {
        return input_price.getText().toString();
    }

}
