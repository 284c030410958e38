/*
 * Lets the user pay for an activity, or for joining a community when the isCommunity extra is set,
 * picking a method from a two-row list. The confirm button reads the checked row and dispatches on
 * its key. Alipay and WeChat ask the server for a signed order and hand it to FasePay, whose
 * listener opens WeChatPayResultActivity with a status and a type. The wallet path first asks the
 * server for the wallet status, then shows a password popup whose completed input posts the
 * payment. Every branch builds the activity request or the association request from isCommunity,
 * and each success path may also register a sharing user through addShareMember.
 */
package com.lanvobex.campus.ui.common.card;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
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
import com.lanvobex.campus.ui.common.card.bean.request.AddShareMemberRequest;
import com.lanvobex.campus.ui.common.card.bean.request.AliPayAssociationRequest;
import com.lanvobex.campus.ui.common.card.bean.request.AliPayRequest;
import com.lanvobex.campus.ui.common.card.bean.request.UNLifePayAssociationRequest;
import com.lanvobex.campus.ui.common.card.bean.request.UNLifePayRequest;
import com.lanvobex.campus.ui.common.card.bean.request.WeChatPayAssociationRequest;
import com.lanvobex.campus.ui.common.card.bean.request.WeChatPayRequest;
import com.lanvobex.campus.ui.common.card.pay.FasePay;
import com.lanvobex.campus.ui.common.card.pay.IAlPayResultListener;
import com.lanvobex.campus.ui.common.card.pay.IWXPayResultListener;
import com.lanvobex.campus.ui.common.card.pay.WXPayReq;
import com.lanvobex.campus.ui.common.chat.utils.DialogUtils;
import com.lanvobex.campus.ui.common.chat.utils.KeyBoardUtils;
import com.lanvobex.campus.ui.common.class_management.entity.AccountExtra;
import com.lanvobex.campus.ui.common.paycenter.Setting_The_Payment_Password_Activity;
import com.lanvobex.campus.ui.common.paycenter.WeChatPayResultActivity;
import com.lanvobex.campus.utils.ActivityControll;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.view.DiverItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CardPayActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnConfirm)
    AppCompatButton btnConfirm;
    /**
     * The popup and the holder bound to its content view are created together on the first
     * password prompt and then reused for retries.
     */
    private PwdViewHolder pwdViewHolder;
    private PayPwdPop payPwdPop;

    private static final String AliPAY = "aliPay";
    private static final String WeChatPay = "weChatPay";
    private static final String UNLifePay = "UNLifePay";
    /**
     * Holds the pay key of the checked row; it is set on each confirm click and matched against
     * the three key constants.
     */
    private String checkStatus;
    private SimpleRecyclerAdapter<PayBean> payAdapter = new SimpleRecyclerAdapter<>(R.layout.item_list_pay);
    /**
     * Empty JSON body for the wallet-status POST, which needs no parameters.
     */
    private RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
    /**
     * Only the wallet-status subscription is added here; the payment calls go through HttpUtil
     * instead.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Taken from the "id" extra, 0 if absent; it is sent with every payment request and with
     * addShareMember.
     */
    private int activityId;
    private boolean isCommunity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_pay);
        setCenterTitle("支付");
        setEnabledNavigation(true);
        activityId = getIntent().getIntExtra("id", 0);
        isCommunity = getIntent().getBooleanExtra("isCommunity", false);
        // Binding has to follow setContentView, because the bound views live in that layout, and
        // it must come before initViews, which uses recyclerView and btnConfirm.
        ButterKnife.bind(this);
        mCompositeDisposable = new CompositeDisposable();
        initViews();
    }

    private void initViews() {

        List<PayBean> list = new ArrayList<>();
        // The same list is captured by this listener and by the row click listener below; it is
        // filled before any click can happen.
        btnConfirm.setOnClickListener(v -> {

            // Alipay starts checked and row clicks leave exactly one row checked, so checkStatus
            // always ends up holding a key.
            for (PayBean model : list) {

                if (model.isCheck) {
                    checkStatus = model.pay;
                }
            }

            // A key other than the three constants falls to default, so nothing happens.
            switch (checkStatus) {
                case UNLifePay:
                    checkUNLifePayStatus();
                    break;
                case AliPAY:
                    payAli();
                    break;

                case WeChatPay:
                    payWeChat();
                    break;

                default:
                    break;
            }

        });
        recyclerView.addItemDecoration(new DiverItemDecoration(ContextCompat.getColor(mActivity, R.color.back), 10));
        // Builds two fixed rows: index 0 is Alipay and starts checked, index 1 is the wallet. The
        // default branch cannot be reached for i in 0..1.
        for (int i = 0; i < 2; i++) {
            PayBean payBean;
            switch (i) {
                case 0:
                    payBean = new PayBean("支付宝", R.drawable.zhifubao, "ZHIFUBAOZHIFU", R.color.blue, true, AliPAY);
                    break;
                case 1:
                    payBean = new PayBean("钱包", R.drawable.unlife, "WALLET", R.color.orange, false, UNLifePay);
                    break;
                default:
                    payBean = null;
                    break;
            }
            list.add(payBean);
        }

        // Each bind wraps the row view in a fresh ViewHolder, fills it from the model and attaches
        // a new click listener.
        payAdapter.setDataList(list).setOnBindViewListener((position, model, view) -> {
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.setModel(model);
            view.setOnClickListener(v -> {

                // Works like a radio group keyed by payName. Tapping the wallet row sets its
                // isCheck to true and sets Alipay's to false.
                for (PayBean payBean : list){
                    if(payBean.payName.equals(model.payName)){
                        payBean.isCheck=true;
                    }else {
                        payBean.isCheck=false;
                    }
                }

                // A full rebind makes setModel redraw every row's check icon from the updated
                // flags.
                payAdapter.notifyDataSetChanged();

            });
        });

        recyclerView.setAdapter(payAdapter);
    }

    /**
     * 检查钱包状态
     */
    private void checkUNLifePayStatus() {
        // Posts the empty body; result.data is expected to be a JSON string carrying a "status"
        // field. Data that is not JSON is ignored without any message.
        Disposable disposable = SysApplication.getApiService().doPost("http://api.campus-wallet.example/Campus/wallet/getWalletStatus", requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (JsonUtils.isJson((String) result.data)) {

                        // A status other than 0, 1 or 2 does nothing.
                        switch (JsonUtils.getInt((String) result.data, "status")) {
                            //未设置支付密码
                            case 0:
                                showToast(result.message);
                                showUNLifePayNoSettingPwdDialog();
                                break;
                            //输入支付密码
                            case 1:
                                showUNLifePwdDialog(false);
                                break;
                            //钱包异常
                            case 2:
                                showToast(result.message);
                                showUNLifePayErrorDialog();
                                break;
                            default:
                                break;
                        }
                    }
                }, error -> showToast(error.getMessage()));

        // Keeping the subscription lets onDestroy dispose it, so a response that arrives after the
        // screen is destroyed does not touch dead views.
        mCompositeDisposable.add(disposable);
    }


    /**
     * Called from the popup with the full password the user entered. It posts the wallet payment
     * and, on failure, keeps the popup open for another try.
     */
    private void payUNLife(String pwd) {
        // Only one of req and req2 is created, chosen by isCommunity, and the ternaries below test
        // the same flag, so the null one is never used.
        UNLifePayRequest req = null;
        UNLifePayAssociationRequest req2 = null;
        if(!isCommunity){
            req =new UNLifePayRequest(pwd, activityId);
        }else {
            req2 =new UNLifePayAssociationRequest(pwd, activityId);
        }
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(!isCommunity ? req.url():req2.url(),
                !isCommunity ? req.getBody():req2.getBody())
                , new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String retrofitResponse, Object o) {
                        // A sharing user is registered only when the "shareUserId" preference
                        // holds a non-empty value.
                        if(!TextUtils.isEmpty(PreferenceUtil.getString(mActivity,"shareUserId"))){
                            addShareMember();
                        }
                        showToast(retrofitResponse);
                        payPwdPop.dismiss();
                        // Closes each tracked CardPayActivity and PayMsgActivity, so Back after a
                        // wallet payment does not lead into the payment flow again.
                        for (Activity activity:ActivityControll.activityList ) {
                            if(activity instanceof CardPayActivity  || activity instanceof PayMsgActivity){
                                activity.finish();
                            }
                        }
                        // Only a community payment opens the result screen from here, with status
                        // 0 and type 2.
                        if(isCommunity){
                            WeChatPayResultActivity.startActivity(mActivity,"支付结果",0,2);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int failureCode, String msg) {
                        showToast(msg);
                        // Passing true clears the entered digits in the popup that is already
                        // showing, instead of showing it again, so the user can retype.
                        showUNLifePwdDialog(true);
                    }
                });

    }

    /**
     * Alipay: the server returns the order string that is handed to FasePay. The third argument to
     * the result screen is -1 for every outcome except a success, which passes 0. The
     * last argument is 1 for activity payments and 2 for community payments.
     */
    private void payAli() {

        // As in payUNLife, exactly one request object is built and the isCommunity ternaries pick
        // that one.
        AliPayRequest req =null ;
        AliPayAssociationRequest req2 =null ;
        if(!isCommunity){
             req =new AliPayRequest(UserHelper.getUserId(), activityId);
        }else {
            req2 =new AliPayAssociationRequest(UserHelper.getUserId(), activityId);
        }
        HttpUtil.startRetrofitCall(mActivity,
                SysApplication.getApiService().doPost(!isCommunity ? req.url():req2.url(), !isCommunity ? req.getBody():req2.getBody())
                , new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String aliPayInfo, Object o) {

                        // The order string from the server goes to alPay unchanged; the listener
                        // is registered first so the callbacks have somewhere to arrive.
                        FasePay.getInstance().create(mActivity)
                                .setPayReultListener(new IAlPayResultListener() {
                                    @Override
                                    public void onPaySuccess() {
                                        // Same sharing-user rule as the wallet path, applied only
                                        // to a confirmed success.
                                        if(!TextUtils.isEmpty(PreferenceUtil.getString(mActivity,"shareUserId"))){
                                            addShareMember();
                                        }
                                        Log.e(TAG, "onPaySuccess: " );
                                        if(!isCommunity){
                                            WeChatPayResultActivity.startActivity(mActivity,"支付结果",0,1);
                                        }else {
                                            WeChatPayResultActivity.startActivity(mActivity,"支付结果",0,2);
                                        }
                                    }

                                    @Override
                                    public void onPaying() {
                                        Log.e(TAG, "onPaying: " );
                                     if(!isCommunity){
                                         WeChatPayResultActivity.startActivity(mActivity,"支付结果",-1,1);
                                     }else {
                                         WeChatPayResultActivity.startActivity(mActivity,"支付结果",-1,2);
                                     }
                                    }

                                    @Override
                                    public void onPayFail() {
                                        Log.e(TAG, "onPayFail: " );
                                        WeChatPayResultActivity.startActivity(mActivity,"支付结果",-1,isCommunity ? 2 : 1);
                                    }

                                    @Override
                                    public void onPayCancel() {
                                        Log.e(TAG, "onPayCancel: " );
                                      if(!isCommunity){
                                          WeChatPayResultActivity.startActivity(mActivity,"支付结果",-1,1);
                                      }else {
                                          WeChatPayResultActivity.startActivity(mActivity,"支付结果",-1,2);
                                      }
                                    }

                                    @Override
                                    public void onPayConnectError() {
                                        Log.e(TAG, "onPayConnectError: " );
                                        if(!isCommunity){
                                            WeChatPayResultActivity.startActivity(mActivity,"支付结果",-1,1);
                                        }else {
                                            WeChatPayResultActivity.startActivity(mActivity,"支付结果",-1,2);
                                        }
                                    }
                                })
                                .alPay(aliPayInfo);
                    }

                    @Override
                    public void onFailure(int failureCode, String msg) {
                        showToast(msg);
                    }
                });

    }

    /**
     * WeChat payment: the server response is mapped to a WXPayReq, which is passed to FasePay, and
     * the listener forwards the reported payType to the result screen.
     */
    private void payWeChat() {

       // Only one request is built; the isCommunity test in the ternaries selects it.
       WeChatPayRequest req =null;
       WeChatPayAssociationRequest req2 =null;
        if(!isCommunity){
            req = new WeChatPayRequest(UserHelper.getUserId(), activityId);
        }else {
            req2 = new WeChatPayAssociationRequest(UserHelper.getUserId(), activityId);
        }
        HttpUtil.startRetrofitCall(mActivity,
                SysApplication.getApiService().doPost(!isCommunity ? req.url() : req2.url(), !isCommunity ? req.getBody() : req2.getBody())
                , new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String retrofitResponse, Object o) {
                        // A response that is not JSON is treated as a message and shown as a toast
                        // in the else branch.
                        if (JsonUtils.isJson(retrofitResponse)) {
                            WXPayReq weixinPayReq = JsonUtils.getModel(retrofitResponse, WXPayReq.class);
                            // A JSON body that does not map to a WXPayReq stops the flow with a
                            // toast before FasePay is called.
                            if (weixinPayReq == null) {
                                showToast("支付信息为空,请稍后再试");
                                return;
                            }

                            FasePay.getInstance().create(mActivity)
                                    .setWXPayReultListener(new IWXPayResultListener() {
                                        @Override
                                        public void onPaySuccess(String signature, int payType) {
                                            if(!TextUtils.isEmpty(PreferenceUtil.getString(mActivity,"shareUserId"))){
                                                addShareMember();
                                            }
                                            // On success, activity payments pass the payType
                                            // reported by the SDK, while community payments always
                                            // pass 0.
                                            if(!isCommunity){
                                                WeChatPayResultActivity.startActivity(mActivity,"支付结果",payType,1);

                                            }else {
                                                WeChatPayResultActivity.startActivity(mActivity,"支付结果",0,2);
                                            }
                                        }

                                        @Override
                                        public void onPayFail(String errStr, int payType) {
                                            // On failure, both kinds pass the reported payType
                                            // through; only the last argument (1 or 2) differs.
                                            if(!isCommunity){
                                                WeChatPayResultActivity.startActivity(mActivity,"支付结果",payType,1);

                                            }else {
                                                WeChatPayResultActivity.startActivity(mActivity,"支付结果",payType,2);
                                            }
                                        }

                                    })
                                    .weChatPay(weixinPayReq);

                        } else {
                            showToast(retrofitResponse);
                        }
                    }

                    @Override
                    public void onFailure(int failureCode, String msg) {
                        showToast(msg);
                    }
                });
    }


    //输入支付密码
    private void showUNLifePwdDialog(boolean isClear) {

        // The popup and its holder are made once, so later calls reuse the same popup and the same
        // password view.
        if (payPwdPop == null) {
            payPwdPop = new PayPwdPop(mActivity);
            pwdViewHolder = new PwdViewHolder(payPwdPop.getContentView());
        }

        if(isCommunity){
            // The message is replaced only for community payments; otherwise the layout's own text
            // stays.
            pwdViewHolder.tvPayMsg.setText("向加入社团支付");
        }
        // The amount comes from the "money" extra that startActivity stores.
        pwdViewHolder.tvPayMoney.setText("￥" + getIntent().getStringExtra("money"));
        // Listeners are set again on each call, replacing the previous ones, so one finished input
        // triggers a single payUNLife.
        pwdViewHolder.close.setOnClickListener(v -> {
            payPwdPop.dismiss();
        });
        pwdViewHolder.codeandPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                // The keyboard is hidden before the request starts, so it does not cover the popup
                // while waiting.
                KeyBoardUtils.hideKeyBoard(mActivity, pwdViewHolder.codeandPassword);
                payUNLife(psw);
            }
        });

        // isClear is true only after a failed wallet payment, when the popup is already showing.
        // In that case the digits are only cleared; otherwise the popup is shown centred on
        // mRootLayout.
        if(isClear) pwdViewHolder.codeandPassword.clearPassword();
        else payPwdPop.showAtLocation(mRootLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * 添加参与用户
     */
    private void addShareMember(){
        // Sends the stored sharing user id and activityId as a string. Its result is only shown as
        // a toast and does not change the payment outcome.
        AddShareMemberRequest request = new AddShareMemberRequest();
        request.setUserId(PreferenceUtil.getString(mActivity,"shareUserId"));
        request.setActivityconfigid(String.valueOf(activityId));
        HttpUtil.startRetrofitCall(mActivity,
                SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String retrofitResponse, Object o) {
                        showToast(retrofitResponse);
                    }

                    @Override
                    public void onFailure(int failureCode, String msg) {
                        showToast(msg);
                    }
                });
    }

    //显示去设置支付密码
    private void showUNLifePayNoSettingPwdDialog() {
        // The positive button opens password setup with an AccountExtra that has payType 1 and the
        // logged-in user's mobile number.
        DialogUtils.showDialog(mActivity)
                .setTitle("系统提示")
                .setMessage("您未设置密码,请前往设置")
                .setPositiveButton("立即前往", (dialogInterface, i) -> {
                    AccountExtra accountExtra = new AccountExtra();
                    accountExtra.setPayType(1);
                    accountExtra.setMoblie(UserHelper.getLogin().mobile);
                    startActivityWithData(Setting_The_Payment_Password_Activity.class, accountExtra);
                })
                .setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss())
                .create()
                .show();
    }

    //显示钱包异常
    private void showUNLifePayErrorDialog() {
        // Informational only: the button just dismisses, and no payment is attempted.
        DialogUtils.showDialog(mActivity)
                .setTitle("系统提示")
                .setMessage("钱包异常,暂不可用")
                .setPositiveButton("确定", (dialogInterface, i) -> dialogInterface.dismiss())
                .create()
                .show();
    }


    /**
     * Views of the password popup, filled by the generated binding when constructed from the
     * popup's content view.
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

    /**
     * Views of one payment row. A new instance is bound on each adapter bind, so it keeps no state
     * between binds.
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

        /**
         * The row icon, both labels and the text colour come from the model. The last image shows
         * the checked or unchecked drawable according to isCheck.
         */
        void setModel(PayBean model) {
            ivIcon.setImageResource(model.payIcon);
            tvNameUs.setText(model.payNameUS);
            tvName.setText(model.payName);
            tvName.setTextColor(ContextCompat.getColor(tvName.getContext(), model.payColor));
            // This is the only place the selection becomes visible, which is why row clicks must
            // call notifyDataSetChanged.
            imgZhifubao.setImageResource(model.isCheck ? R.drawable.xxzx_edit_default : R.drawable.xxzx_edit_unchecked);
        }
    }

    /**
     * One payment option. payName identifies the row during selection, pay is the key the confirm
     * switch dispatches on, and payColor is a colour resource id resolved in setModel.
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
     * Disposing stops only the wallet-status subscription; requests started through HttpUtil are
     * not in this composite.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.dispose();
    }

    /**
     * Packs the extras that onCreate and showUNLifePwdDialog read: "id" becomes activityId,
     * "money" is the amount shown in the popup, and "isCommunity" picks the community requests and
     * result type 2.
     */
    public static void startActivity(AppCompatActivity activity, int actyID, String money,boolean isCommunity) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", actyID);
        bundle.putString("money", money);
        bundle.putBoolean("isCommunity",isCommunity);
        Utils.startIntent(activity, CardPayActivity.class, bundle);
    }
}
