/*
 * Shows the user's orange count and lets them give oranges to another user through a wallet check,
 * a target pick, an amount popup and a payment password. Clicking btn_ds checks the wallet status,
 * and only status 1 opens the friend list. A UseridEvent arriving on RxBus stores userId and loads
 * that user's info, which fills the reward popup. A valid amount there opens the password popup,
 * and finishing the password posts the gift and then reloads the count. The count and the red
 * marker are reloaded in every onResume, and the RxBus and wallet-status subscriptions share
 * mCompositeDisposable, which onDestroy disposes.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jungly.gridpasswordview.GridPasswordView;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.event.UseridEvent;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.MywalletUI;
import com.lanvobex.campus.ui.common.card.PayPwdPop;
import com.lanvobex.campus.ui.common.chat.AllFriendsActivity;
import com.lanvobex.campus.ui.common.chat.bean.request.SaveMessageRequest;
import com.lanvobex.campus.ui.common.chat.utils.DialogUtils;
import com.lanvobex.campus.ui.common.chat.utils.KeyBoardUtils;
import com.lanvobex.campus.ui.common.chat.utils.UserManager;
import com.lanvobex.campus.ui.common.paycenter.WeChatPayResultActivity;
import com.lanvobex.campus.ui.student.main.personalcenter.event.RewardEvent;
import com.lanvobex.campus.ui.student.main.personalcenter.request.GetOrangeNumber;
import com.lanvobex.campus.ui.student.main.personalcenter.request.GetUserInfoRequest;
import com.lanvobex.campus.ui.student.main.personalcenter.request.GiveOrange;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.Utils;
import com.xiaomi.mimc.MIMCException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 橙子仓库
 */
public class OrangeStorehouseActivity extends BaseActivity {
    @BindView(R.id.ic_money)
    LinearLayout icMoney;
    @BindView(R.id.title_money)
    LinearLayout titleMoney;
    /**
     * Shows orangeNumber as plain text and is set on each successful count load.
     */
    @BindView(R.id.content_money)
    TextView contentMoney;
    @BindView(R.id.now_money)
    LinearLayout nowMoney;
    @BindView(R.id.btn_ds)
    Button btnDs;
    /**
     * Marker that is visible only while the server's orangeGet is non-zero and hidden when it is
     * 0.
     */
    @BindView(R.id.red_tx)
    TextView redTx;
    @BindView(R.id.btn_lq)
    Button btnLq;
    /**
     * Holds the two RxBus subscriptions from onCreate and each wallet-status request, so disposing
     * it stops events and pending status replies for this activity.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Created on the first password dialog and then reused together with pwdViewHolder.
     * GetGiveOrange dismisses it on both outcomes.
     */
    private PayPwdPop payPwdPop;
    private PwdViewHolder pwdViewHolder;
    /**
     * Replaced on every showRewardPop call. RewardHolder's confirm handler dismisses whichever
     * instance this field points at when clicked.
     */
    private RewardPop rewardPop = null;
    private RewardHolder rewardHolder;

    /**
     * Target of the gift flow and of sendMsg. It is set from the latest UseridEvent and stays 0
     * until one arrives.
     */
    private long userId;
    /**
     * Server value from the count request. Only whether it is zero matters, and that toggles
     * redTx.
     */
    private int orangeGet;
    //橙子数量
    private int orangeNumber;

    /**
     * Empty JSON-typed body reused for every wallet-status post, because that request carries no
     * fields.
     */
    private RequestBody requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"), "");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orangestorehouseactivitylayout);
        // Must follow setContentView so the bound ids exist, and must come before any use of the
        // @BindView fields.
        ButterKnife.bind(this);
        orangeGet = 0;
        orangeNumber = 0;
        setCenterTitle("橙子仓库");
        setEnabledNavigation(true);
        mCompositeDisposable = new CompositeDisposable();
        // Each UseridEvent replaces userId and starts a user-info load, so every event opens a
        // fresh reward popup once that load returns non-empty text.
        mCompositeDisposable.add(RxBus.getInstance().toObservable(UseridEvent.class)
                .subscribe(userEvent -> {
                    userId = userEvent.Userid;
                    GetGetUserInfo(userEvent.Userid);
                })
        );
        // Only a non-null RewardEvent with isSendMsg true sends the chat message, and all other
        // events are ignored.
        mCompositeDisposable.add(RxBus.getInstance().toObservable(RewardEvent.class)
                .subscribe(rewardEvent->{
                    if (rewardEvent!=null){
                        if (rewardEvent.isSendMsg){
                            sendMsg();
                        }
                    }
                })
        );
    }

    /**
     * Saves a fixed message to userId on the server. If the reply's isShield is neither 1 nor 2
     * and UserManager has a user, it also sends the message live. isShield 1 and 2 each show their
     * own toast instead.
     */
    private void sendMsg() {
        SaveMessageRequest saveMessageRequest = new SaveMessageRequest()
                .setAcceptid(userId)
                .setChattype(0)
                .setMessagestype(5)
                .setVideoImg("")
                .setTime("")
                .setMessages("[链接] 我去买几个橙子，你就在此地，不要走动");
        HttpUtil.startRetrofitCall(mActivity, false,
                SysApplication.getApiService().doPost(saveMessageRequest.url(),saveMessageRequest.getBody())
                , new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String s, Object o) {
                        // default is listed first but still matches only values other than 1 and
                        // 2. Its break keeps it from falling into case 1.
                        switch (JsonUtils.getInt(s,"isShield")){
                            default:
                                if (UserManager.getInstance().getUser()!=null){
                                    // A MIMCException is only printed, so the server-side save
                                    // stands even when the live send fails, and no toast is shown.
                                    try {
                                        UserManager.getInstance().sendMsg(String.valueOf(userId),0,
                                                UserHelper.getLogin().name,
                                                saveMessageRequest.messages,0,0,
                                                saveMessageRequest.videoimg,true);
                                    } catch (MIMCException e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                            case 1:
                                Toast.makeText(mActivity,"您已将对方屏蔽",Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                Toast.makeText(mActivity,"您已被对方屏蔽",Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Toast.makeText(mActivity,msg,Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here keeps the count current after returning from the receive, record or
        // result screens that this activity opens.
        GetGetOrangeNumber();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both RxBus subscriptions and any wallet-status request still in flight.
        mCompositeDisposable.dispose();
    }

    /**
     * Shared handler for both buttons. btn_ds starts the gift flow with a wallet check, and btn_lq
     * opens the receive screen.
     */
    @OnClick({R.id.btn_ds, R.id.btn_lq})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ds:
                checkUNLifePayStatus();
                break;
            case R.id.btn_lq:
                Utils.startIntent(mActivity,OrangesReceiveActivty.class);
                break;
        }
    }


    /**
     * Loads the chosen user's info and passes the raw JSON and the id to the reward popup. An
     * empty reply does nothing, and a failure only shows the message.
     */
    private void GetGetUserInfo(long ID) {
        GetUserInfoRequest grouplistRequest = new GetUserInfoRequest(ID);


        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(grouplistRequest.url(),
                grouplistRequest.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String s, Object o) {
                        if (!TextUtils.isEmpty(s)){
                            showRewardPop(mActivity,s,ID);

                        }
                    }

                    @Override
                    public void onFailure(int error, String s) {
                        showToast(s);
                    }
                });
    }


    /**
     * Reads orangeGet and orangeNumber as strings and parses them to int, then shows the count and
     * sets redTx. For example, orangeGet "0" hides the marker and "2" shows it.
     */
    private void GetGetOrangeNumber() {
        GetOrangeNumber grouplistRequest = new GetOrangeNumber();


        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(grouplistRequest.url(),
                grouplistRequest.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String s, Object o) {
                        if (!TextUtils.isEmpty(s)){
                            orangeGet=Integer.valueOf(JsonUtils.getString(s,"orangeGet"));
                            orangeNumber=Integer.valueOf(JsonUtils.getString(s,"orangeNumber"));
                            contentMoney.setText(""+orangeNumber);
                            if (orangeGet==0) {
                                redTx.setVisibility(View.GONE);
                            }else{
                                redTx.setVisibility(View.VISIBLE);
                            }


                        }
                    }

                    @Override
                    public void onFailure(int error, String s) {
                        showToast(s);
                    }
                });
    }

    /**
     * Posts the gift with the typed password. On success it toasts the reply, closes the password
     * popup, reloads the count and opens the result screen with 909. On failure it toasts, closes
     * the popup and opens the same screen with 919, without a reload.
     */
    private void GetGiveOrange(long ID,int orangeNumber,String orangePassword) {
        GiveOrange grouplistRequest = new GiveOrange(ID,orangeNumber,orangePassword);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(grouplistRequest.url(),
                grouplistRequest.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String s, Object o) {
                        showToast(s);
                        payPwdPop.dismiss();
                        GetGetOrangeNumber();
                        WeChatPayResultActivity.startActivity(mActivity,"打赏结果",99,909);
                    }

                    @Override
                    public void onFailure(int error, String s) {
                        showToast(s);
                        payPwdPop.dismiss();
                        WeChatPayResultActivity.startActivity(mActivity,"打赏结果",99,919);
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        // Replaces the icon of item 0, so the menu resource must hold at least one item.
        menu.getItem(0).setIcon(R.drawable.orange_record);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is not checked, so any item that reaches this method opens the record screen
        // before the super call.
        Utils.startIntent(mActivity,OrangeRecordActivity.class);
        return super.onOptionsItemSelected(item);
    }

    /**
     * 检查钱包状态
     * */
    private void checkUNLifePayStatus(){
        // Posts the empty body on the io scheduler and handles the reply on the main thread.
        // Status 0 prompts the user to set a password, 1 opens the friend list with -1, and 2
        // shows the wallet-error dialog. Any other status, or a reply that is not JSON, does
        // nothing.
        Disposable disposable = SysApplication.getApiService()
                .doPost("http://api.campus.example/Campus/wallet/getWalletStatus",
                       requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (JsonUtils.isJson((String) response.data)) {
                        //0未设置 1正常 2异常
                        switch (JsonUtils.getInt((String) response.data,"status")){
                            case 0:
                                showUNLifePayNoSettingPwdDialog();
                                break;
                            case 1:
                                AllFriendsActivity.startActivity(mActivity,-1);
                                break;
                            case 2:
                                showUNLifePayErrorDialog();
                                break;
                        }
                    }

                }, throwable -> {
                    // Network or parse errors only toast the throwable's message.
                    showToast(throwable.getMessage());
                });
        // Added so that onDestroy can cancel a reply that arrives after the activity is gone.
        mCompositeDisposable.add(disposable);
    }

    /**
     * 钱包支付的密码输入框
     * */
    public void showUNLifePwdDialog(AppCompatActivity activity, boolean clear,long userid,String orangeNumber) {



        // The popup and its holder are built once and kept. Later calls reuse them and only
        // replace the listeners below, which capture the newest userid and orangeNumber.
        if (payPwdPop == null) {
            payPwdPop = new PayPwdPop(activity);
            pwdViewHolder = new PwdViewHolder(payPwdPop.getContentView());
        }
        // The message and amount rows are hidden each time, which leaves the close icon, the error
        // text and the password grid.
        pwdViewHolder.tvPayMsg.setVisibility(View.GONE);
        pwdViewHolder.tvPayMoney.setVisibility(View.GONE);
        pwdViewHolder.close.setOnClickListener(v -> {
            payPwdPop.dismiss();
        });
        pwdViewHolder.codeandPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                // Completion hides the keyboard, posts the gift with the amount string parsed to
                // int, and then clears the grid so the reused popup starts empty.
                KeyBoardUtils.hideKeyBoard(activity, pwdViewHolder.codeandPassword);
                GetGiveOrange(  userid,Integer.valueOf(orangeNumber),psw);
                pwdViewHolder.codeandPassword.clearPassword();
            }
        });
        // With clear false the popup is shown centred on the root layout. With clear true its
        // visibility is left as it is and only the entered digits are wiped.
        if (!clear) {
            payPwdPop.showAtLocation(mRootLayout, Gravity.CENTER, 0, 0);
        } else {
            pwdViewHolder.codeandPassword.clearPassword();
        }
    }

    private void showRewardPop(AppCompatActivity activity, String s,long userId) {
        // A new popup and holder are made on each call, so the rewardPop field always names the
        // latest one, which is the one the confirm handler dismisses.
        rewardPop = new RewardPop(mActivity);
        rewardHolder = new RewardHolder(rewardPop.getContentView());
        rewardHolder.setModel(s,activity,userId);
        rewardHolder.close.setOnClickListener(v -> {
            rewardPop.dismiss();
        });


        rewardPop.showAtLocation(mRootLayout, Gravity.CENTER, 0, 0);
    }

    /**
     *未设置钱包密码的Dialog
     * */
    private void showUNLifePayNoSettingPwdDialog() {
        // Offers to open the wallet screen to set a payment password, and cancel just closes the
        // dialog.
        DialogUtils.showDialog(mActivity)
                .setTitle("系统提示")
                .setMessage("您还没有设置支付密码,请前往钱包设置支付密码")
                .setPositiveButton("立即前往", (dialog, which) ->{
                    Utils.startIntent(mActivity, MywalletUI.class);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .create()
                .show();
    }
    /**
     *钱包已封Dialog
     * */
    private void showUNLifePayErrorDialog(){
        // Single-button notice shown when the wallet status is 2, which ends the gift flow.
        DialogUtils.showDialog(mActivity)
                .setTitle("系统提示")
                .setMessage("钱包异常,暂不可用")
                .setPositiveButton("确定", (dialog, which) ->{
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    /**
     * Static holder for the password popup's views. Binding happens in the constructor, so the
     * fields can be used as soon as new returns.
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
     * Non-static so that setModel can call the activity's showUNLifePwdDialog and dismiss its
     * rewardPop.
     */
    class RewardHolder {
        @BindView(R.id.close)
        AppCompatImageView close;
        @BindView(R.id.tvPayMsg)
        TextView tvPayMsg;
        @BindView(R.id.name_rewar)
        TextView nameRewar;
        @BindView(R.id.rewar_ed)
        AppCompatEditText rewarEd;
        @BindView(R.id.rewar_number)
        TextView rewarNumber;
        @BindView(R.id.rewar_sure)
        TextView rewarSure;
        /**
         * Fills the name and maximum-count labels from the user-info JSON and installs the confirm
         * handler. The maximum is parsed once here, while sendmax is read from s again on each
         * click.
         */
        public void setModel(String s, AppCompatActivity activity,long userId) {
            nameRewar.setText(JsonUtils.getString(s,"name"));
            rewarNumber.setText("最大数量: "+JsonUtils.getString(s,"orangeNumber"));

            int orangeNumber=Integer.valueOf(JsonUtils.getString(s,"orangeNumber"));

            rewarSure.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(rewarEd.getText().toString())){
                        // The text is parsed once. A non-numeric value, or one outside the int
                        // range, is treated as a missing amount.
                        int amount;
                        try {
                            amount = Integer.parseInt(rewarEd.getText().toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(activity,"请输入打赏数量",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // An amount of 0 or below gets the same prompt as an empty field.
                        if (amount>0){
                            // sendmax equal to 1 blocks the gift before the limit check.
                            // Otherwise, with orangeNumber 5, an amount of 5 passes and 6 shows
                            // the over-limit toast.
                            if (Integer.valueOf(JsonUtils.getString(s,"sendmax"))==1){
                                Toast.makeText(activity,"打赏已达最大值",Toast.LENGTH_SHORT).show();
                            }else{
                                if (amount<=orangeNumber){
                                    // The raw text is passed on instead of amount. It already
                                    // parsed to a valid int above, so the later Integer.valueOf
                                    // yields the same value.
                                    showUNLifePwdDialog(activity,false,userId,rewarEd.getText().toString());
                                    rewardPop.dismiss();
                                }else{
                                    Toast.makeText(activity,"打赏数量不能大于最大打赏数量",Toast.LENGTH_SHORT).show();
                                }
                            }


                        }else{
                            Toast.makeText(activity,"请输入打赏数量",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(activity,"请输入打赏数量",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        RewardHolder(View view) {
            // Binds the six popup views before showRewardPop calls setModel, which reads them at
            // once.
            ButterKnife.bind(this, view);
        }


    }



}
