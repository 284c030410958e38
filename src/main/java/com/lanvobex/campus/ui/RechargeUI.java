/*
 * Lets the user enter a top-up amount, pick one of three payment methods and start a payment, then
 * shows a result screen. Clicking a method row sets paymath (1, 2 or 3) and highlights that row's
 * icon. The confirm button checks the amount and dispatches on paymath. For methods 1 and 2, a
 * JSON request with the amount and the stored user id goes to the server, with the shared handler
 * and a what code (345 or 353). The handler turns the reply into order data for the payment
 * helper, whose callbacks open WeChatPayResultActivity. A "finish" broadcast, registered in
 * initView and unregistered in onDestroy, closes the screen.
 */
package com.lanvobex.campus.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.alipay.AuthResult;
import com.lanvobex.campus.alipay.PayResult;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.ui.common.card.pay.FasePay;
import com.lanvobex.campus.ui.common.card.pay.IAlPayResultListener;
import com.lanvobex.campus.ui.common.card.pay.IWXPayResultListener;
import com.lanvobex.campus.ui.common.card.pay.WXPayReq;
import com.lanvobex.campus.ui.common.class_management.entity.AccountExtra;
import com.lanvobex.campus.ui.common.paycenter.WeChatPayResultActivity;
import com.lanvobex.campus.utils.EditTextWatcher;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeUI extends BaseActivity {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * What codes for payment and authorization results posted to handler; they must differ from
     * 345 and 353, the reply codes passed to requestJson, because all four share one switch.
     */
    private static final int SDK_PAY_FLAG = 0x01;
    private static final int SDK_AUTH_FLAG = 0x02;
    /**
     * Selected payment method: 1 is the Alipay route, 2 WeChat, 3 the third row. It is set to 1 in
     * initView and changed only by the row clicks in onViewClicked.
     */
    private int paymath;
    /**
     * Order string from the server's reply to the 345 request; the handler sets it just before
     * calling zhifu(), which reads it.
     */
    private String orderInfo;
    @BindView(R.id.zhifubai_pay)
    LinearLayout zhufubai_pay;
    @BindView(R.id.wechat_pay)
    LinearLayout wechat_pay;
    @BindView(R.id.union_pay)
    LinearLayout union_pay;
    @BindView(R.id.img_zhifubao)
    ImageView img_zhifubao;
    @BindView(R.id.img_wechat)
    ImageView img_wechat;
    @BindView(R.id.img_union)
    ImageView img_union;
    @BindView(R.id.pay_money)
    EditText pay_money;
    @BindView(R.id.btn_chongzhisure)
    Button btn_chongzhisure;

    /**
     * Created anew in each request method and also used by the handler to parse replies, so a
     * reply is parsed by the instance from the latest request.
     */
    OkHttpUtil okHttpUtil;
    OkHttpBean okHttppay;
    OkHttpBean.ContextBean contextBeanpay;

    /**
     * Parsed from the "logincontext" preference in initView; its "id" is sent as userId in both
     * payment requests.
     */
    private JSONObject jsonLoginData;

    private String totalAmount;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDismiss();
            switch (msg.what) {
               case 345: {   // 支付宝


                    // A failed request only shows a toast. Otherwise the reply's data field
                    // becomes orderInfo, and only then does zhifu() run, since it reads that
                    // field.
                    okHttppay = (OkHttpBean) msg.obj;
                    if (okHttppay.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                    } else {
                        contextBeanpay = okHttpUtil.contextToBean(okHttppay.getContext());
                        orderInfo = contextBeanpay.data;
                        zhifu();

                    }
                    break;
                }
                case 353:  {// 微信
                    okHttppay = (OkHttpBean) msg.obj;
                    if (okHttppay.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                    } else {
                        // The reply's data field is passed straight on; pay_weixin parses it into
                        // a WXPayReq.
                        pay_weixin(okHttpUtil.contextToBean(okHttppay.getContext()).data);
                    }
                    break;
                }
                default:
                    break;
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    AccountExtra accountExtra=new AccountExtra();
                    // Status "9000" gives pay type 1; any other status, including a missing one,
                    // gives 2.
                    if (TextUtils.equals(resultStatus, "9000")) {

                        accountExtra.setPayType(1);

                    } else {
                        accountExtra.setPayType(2);

                    }


                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(RechargeUI.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(RechargeUI.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
            }
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.recharge_activity);
        bind = ButterKnife.bind(this);
        setCenterTitle("充值");
        setEnabledNavigation(true);
        // The stored login string is parsed once here; later requests read the user id from this
        // object.
        jsonLoginData = OtherTools.creatJson(PreferenceUtil.getString(RechargeUI.this, "logincontext"));
        pay_money.addTextChangedListener(new EditTextWatcher(pay_money).setDigits(2));


        // The first icon starts checked and paymath starts at 1, so confirming without touching a
        // row takes the first route.
        img_zhifubao.setBackgroundResource(R.drawable.xxzx_edit_default);
        img_union.setBackgroundResource(R.drawable.xxzx_edit_unchecked);
        img_wechat.setBackgroundResource(R.drawable.xxzx_edit_unchecked);

        paymath = 1;

        // Pairs with unregisterReceiver in onDestroy; a broadcast with action "finish" closes this
        // screen.
        IntentFilter intentFilter = new IntentFilter("finish");
        registerReceiver(broadcastReceiver, intentFilter);

    }

    /**
     * Each row click swaps the three icon backgrounds so only the chosen icon shows
     * xxzx_edit_default, and records paymath. The confirm button reads paymath to pick the route.
     */
    @OnClick({R.id.zhifubai_pay, R.id.wechat_pay, R.id.union_pay, R.id.btn_chongzhisure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.union_pay:

                img_zhifubao.setBackgroundResource(R.drawable.xxzx_edit_unchecked);
                img_union.setBackgroundResource(R.drawable.xxzx_edit_default);
                img_wechat.setBackgroundResource(R.drawable.xxzx_edit_unchecked);
                paymath = 3;
                break;

            case R.id.zhifubai_pay:
                img_zhifubao.setBackgroundResource(R.drawable.xxzx_edit_default);
                img_union.setBackgroundResource(R.drawable.xxzx_edit_unchecked);
                img_wechat.setBackgroundResource(R.drawable.xxzx_edit_unchecked);
                paymath = 1;
                break;

            case R.id.wechat_pay:
                img_zhifubao.setBackgroundResource(R.drawable.xxzx_edit_unchecked);
                img_union.setBackgroundResource(R.drawable.xxzx_edit_unchecked);
                img_wechat.setBackgroundResource(R.drawable.xxzx_edit_default);
                paymath = 2;
                break;


            case R.id.btn_chongzhisure:


                switch (paymath) {
                    case 1:


                        // The amount must be non-empty and parse above zero: "0.5" passes, while
                        // "" or "0" shows the enter-amount toast. Text that Double.valueOf cannot
                        // parse throws NumberFormatException here.
                        if (!TextUtils.isEmpty(pay_money.getText().toString())&& Double.valueOf(pay_money.getText().toString())>0) {
                            if (Double.valueOf(pay_money.getText().toString())==0){
                                showToast("充值金额必须大于0");
                            }
                            pay_zhifubao();
                        } else {

                            showToast("请输入要充值的金额");
                        }
                        break;

                    case 2 :
                        if (!TextUtils.isEmpty(pay_money.getText().toString())&& Double.valueOf(pay_money.getText().toString())>0) {
                            if (Double.valueOf(pay_money.getText().toString())==0){
                                showToast("充值金额必须大于0");
                            }

                          pay_weichat();
                        } else {



                            showToast("请输入要充值的金额");
                        }
                        break;

                    case 3 :
                        if (!TextUtils.isEmpty(pay_money.getText().toString())&& Double.valueOf(pay_money.getText().toString())>0) {
                            // Method 3 uses the same amount check, but pay_unlipay sends no
                            // request.
                            pay_unlipay();
                        } else {



                            showToast("请输入要充值的金额");
                        }
                        break;

                }
                break;
        }
    }
    /**
     * Opens the result screen with code -1 without contacting the server.
     */
    public void pay_unlipay(){
        WeChatPayResultActivity.startActivity(mActivity,"充值结果",-1,0);
    }
   /**
    *  支付宝支付
    */
   public void pay_zhifubao() {
       // The amount is sent as the field's text, not as a parsed number.
       totalAmount = pay_money.getText().toString();
       okHttpUtil = new OkHttpUtil(this);
       JSONObject jsonRequest = new JSONObject();
       try {
           jsonRequest.put("totalAmount", totalAmount);
           jsonRequest.put("userId", jsonLoginData.optString("id"));//userId
       } catch (JSONException e) {
           e.printStackTrace();
       }
       // requestJson returns whether the request was sent, and the reply arrives on handler with
       // what 345. The spinner is shown only when it returns true, because the handler's
       // progressDismiss is what hides it.
       boolean request = okHttpUtil.requestJson("",
               "https://api.campus.example/Campus/order/getAlipayInfo",
               jsonRequest, handler,
               345);
       if (request) {
           progressShow();
       }
   }


    /**
     * 调用支付宝sdk 进行支付
     */
    public void zhifu() {
        // orderInfo must already hold the 345 reply's data. Each listener callback opens the
        // result screen with the payment-result title.
        FasePay.getInstance().create(mActivity).setPayReultListener(new IAlPayResultListener() {
            @Override
            public void onPaySuccess() {
                Log.e(TAG, "onPaySuccess: " );

                // Success opens the result screen with code 0. Paying, failure, cancel and
                // connection errors open the same screen with -1.
                WeChatPayResultActivity.startActivity(mActivity,"支付结果",0,0);
            }

            @Override
            public void onPaying() {
                Log.e(TAG, "onPaying: " );
                WeChatPayResultActivity.startActivity(mActivity,"支付结果",-1,0);

            }

            @Override
            public void onPayFail() {
                Log.e(TAG, "onPayFail: " );
                WeChatPayResultActivity.startActivity(mActivity,"支付结果",-1,0);
            }

            @Override
            public void onPayCancel() {
                Log.e(TAG, "onPayCancel: " );
                WeChatPayResultActivity.startActivity(mActivity,"支付结果",-1,0);

            }

            @Override
            public void onPayConnectError() {
                Log.e(TAG, "onPayConnectError: " );
                WeChatPayResultActivity.startActivity(mActivity,"支付结果",-1,0);

            }
        }).alPay(orderInfo);
    }



   public  void pay_weichat(){
           totalAmount = pay_money.getText().toString();
           okHttpUtil = new OkHttpUtil(this);
           JSONObject jsonRequest = new JSONObject();
       try {
           jsonRequest.put("totalAmount", totalAmount);
           jsonRequest.put("userId", jsonLoginData.optString("id"));//userId
       } catch (JSONException e) {
           e.printStackTrace();
       }
       // Same request body as pay_zhifubao, sent to the weixinpay endpoint; the reply comes back
       // with what 353.
       boolean request = okHttpUtil.requestJson("",
               "https://api.campus.example/Campus/order/weixinpay",
               jsonRequest, handler,
               353);
       if (request) {
           progressShow();
       }

   }

    public void pay_weixin(String orderInfo){
        // getModel parses the order JSON into a WXPayReq; a null result stops here with a toast,
        // and no payment starts.
        WXPayReq wxPayReq = JsonUtils.getModel(orderInfo, WXPayReq.class);
        if (wxPayReq == null){
            showToast("支付信息为空,请稍后再试");
            return ;
        }
        FasePay.getInstance().create(mActivity).setWXPayReultListener(new IWXPayResultListener() {
            @Override
            public void onPaySuccess(String msg, int resultCode) {
                // The result screen receives the SDK's resultCode unchanged, on both success and
                // failure.
                WeChatPayResultActivity.startActivity(mActivity,"充值结果",resultCode,0);

            }

            @Override
            public void onPayFail(String msg, int resultCode) {
                WeChatPayResultActivity.startActivity(mActivity,"充值结果",resultCode,0);
            }
        }).weChatPay(wxPayReq);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("finish")) {
                finish();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request code 120 closes this screen; any other result is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 120) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws if the receiver is not registered, and the empty catch
            // swallows that.
            unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {

        }
    }

   }
