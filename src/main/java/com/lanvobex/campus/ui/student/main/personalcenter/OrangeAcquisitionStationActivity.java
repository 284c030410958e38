/*
 * Shows a paged list of commodities priced in RMB, oranges or both, and runs a password-confirmed
 * purchase for one of them. onResume and pull-to-refresh request page 1, load-more requests the
 * next page, and the list callback uses the reported total to decide whether more pages remain;
 * pageNumber and isNoMore are shared by these three paths. Tapping an in-stock row opens the
 * details screen, while a DelDynamicEvent on RxBus supplies a commodity id, contact number and
 * remark and opens the payment-password popup, whose completed entry posts the purchase. After a
 * purchase the orange count and balance are queried again and a result screen opens.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jungly.gridpasswordview.GridPasswordView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.event.DelDynamicEvent;
import com.lanvobex.campus.network.ApiServer;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RetrofitUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.network.retrofit.RxRetrofitResponse;
import com.lanvobex.campus.ui.MywalletUI;
import com.lanvobex.campus.ui.common.card.PayPwdPop;
import com.lanvobex.campus.ui.common.chat.utils.DialogUtils;
import com.lanvobex.campus.ui.common.chat.utils.KeyBoardUtils;
import com.lanvobex.campus.ui.common.paycenter.WeChatPayResultActivity;
import com.lanvobex.campus.ui.common.paycenter.model.GetUserMoney;
import com.lanvobex.campus.ui.common.paycenter.request.GetUserMoneyRequest;
import com.lanvobex.campus.ui.student.main.personalcenter.model.SellcommoditylisttModel;
import com.lanvobex.campus.ui.student.main.personalcenter.request.GetOrangeNumber;
import com.lanvobex.campus.ui.student.main.personalcenter.request.Purchase;
import com.lanvobex.campus.ui.student.main.personalcenter.request.Sellcommoditylist;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrangeAcquisitionStationActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Rows use the orangeacquisitionstationitem layout and are filled through the bind listener
     * set in onCreate.
     */
    SimpleRecyclerAdapter<SellcommoditylisttModel.RecordsBean> simpleRecyclerAdapter = new SimpleRecyclerAdapter<>(R.layout.orangeacquisitionstationitem);

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;


    /**
     * Model parsed from the latest accepted page; replaced by an empty model when parsing returns
     * null.
     */
    private SellcommoditylisttModel sellcommoditylisttModels;


    /**
     * Balance data from the latest successful balance query; a failed or unsuccessful query leaves
     * the previous value.
     */
    private GetUserMoney.DataBean dataBean;


    /**
     * Next page to request. onResume and onRefresh reset it to 1, and the list callback advances
     * it only when more records remain; that callback also compares against it to drop stale
     * responses.
     */
    int pageNumber = 1;
    int pageSize = 10;
    /**
     * Set by the list callback once the last page has arrived; onLoadmore requests nothing while
     * it is true.
     */
    private boolean isNoMore;
    /**
     * Empty JSON body posted to the wallet-status endpoint in checkUNLifePayStatus.
     */
    private RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
    int orangeNumber = 0;//橙子个数

    /**
     * These three values come from the latest DelDynamicEvent and are handed to the password
     * popup.
     */
    private int commodityid;
    private String contactnumber;
    private String customerRemark;
    /**
     * Created in onCreate and disposed in onDestroy; holds the RxBus subscription and the
     * wallet-status request.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Created on the first showUNLifePwdDialog call and reused afterwards, together with
     * pwdViewHolder.
     */
    private PayPwdPop payPwdPop;
    private PwdViewHolder pwdViewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orangeacquisitionstationlayout);
        // The @BindView fields are null until this call, so it must come before recyclerView and
        // smartRefreshLayout are used below.
        ButterKnife.bind(this);
        setCenterTitle("橙子收购站");
        setEnabledNavigation(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        simpleRecyclerAdapter.setOnBindViewListener(new SimpleRecyclerAdapter.OnBindViewListener<SellcommoditylisttModel.RecordsBean>() {
            @Override
            public void onBindViewHolder(int i, SellcommoditylisttModel.RecordsBean recordsBean, View view) {
                // A fresh ViewHolder is built on every bind, so no holder is cached per row and
                // the click listeners are set again each time.
                new ViewHolder(view).setModel(i, recordsBean, mActivity);
            }
        });
        recyclerView.setAdapter(simpleRecyclerAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadmoreListener(this);
        mCompositeDisposable = new CompositeDisposable();

        // Each event opens the password popup: position is used as the commodity id, key as the
        // contact number and key2 as the remark. The subscription sits in mCompositeDisposable so
        // onDestroy ends it.
        mCompositeDisposable.add(RxBus.getInstance().toObservable(DelDynamicEvent.class)
                .subscribe(new Consumer<DelDynamicEvent>() {
                    @Override
                    public void accept(DelDynamicEvent DelDynamicEvent) throws Exception {
                        commodityid = DelDynamicEvent.position;
                        contactnumber = DelDynamicEvent.key;
                        customerRemark = DelDynamicEvent.key2;
                        // Passing false makes the popup show rather than only clearing its
                        // password.
                        showUNLifePwdDialog(mActivity, false, commodityid, contactnumber, customerRemark);
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting again at page 1 means the list callback replaces the adapter data instead of
        // appending, so returning from another screen rebuilds the list.
        pageNumber = 1;
        GetSellcommoditylist(pageSize, pageNumber);
        GetGetOrangeNumber();
        querygetUserMoneyRequest();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        // Only the first item of the inflated menu gets the new title.
        MenuItem menuItem = menu.getItem(0);
        menuItem.setTitle("我的");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item id is checked, so every selected item opens the purchase record screen.
        Utils.startIntent(mActivity, MyPurchaseRecordActivity.class);
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds one commodity record to a row's views and wires the row and its pay button to the
     * details screen.
     */
    class ViewHolder {
        @BindView(R.id.photo)
        ImageView photo; //商品图片
        @BindView(R.id.name)
        AppCompatTextView name;//商品标题
        @BindView(R.id.brief)
        AppCompatTextView brief;//商品简介
        @BindView(R.id.inventory)
        AppCompatTextView inventory;//商品库存
        @BindView(R.id.rmb)
        AppCompatTextView rmb;//人民币
        @BindView(R.id.orange)
        AppCompatTextView orange;      //橙子
        @BindView(R.id.pay)
        AppCompatTextView pay; //购买按钮
        @BindView(R.id.sc_item_linear)
        LinearLayout scItemLinear;
        @BindView(R.id.type_txt)
        AppCompatTextView type_txt;
        private Context mContext;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            this.mContext = view.getContext();
        }

        public void setModel(int position, SellcommoditylisttModel.RecordsBean entity, Activity activity) {

            String thumbnail;
            if (TextUtils.isEmpty(entity.getPhoto())) {
                thumbnail = "";
            } else {
                // The photo field may hold a comma-separated list; with "a.jpg,b.jpg" the split
                // gives two entries and "a.jpg" is used, while "a.jpg" alone yields one entry and
                // the whole string is kept.
                String[] photos = entity.getPhoto().split(",");
                if (photos.length > 1) {
                    thumbnail = photos[0];
                } else {
                    thumbnail = entity.getPhoto();
                }
            }
            ImageUtils.displayGlideRound(activity, thumbnail, photo);
            // The literal text "null" is treated like an empty or missing name, and so is it for
            // the brief below.
            name.setText(!TextUtils.isEmpty(entity.getName()) && !"null".equals(entity.getName()) ? entity.getName() : "");
            brief.setText(!TextUtils.isEmpty(entity.getBrief()) && !"null".equals(entity.getBrief()) ? entity.getBrief() : "");
            inventory.setText("商品库存:    " + entity.getInventory());
            // Chooses which prices show: rmb 5 with orange 3 shows both, with the plus sign drawn
            // black through Html.fromHtml; rmb 0 with orange 3 shows only "3个"; rmb 5 with orange
            // 0 shows only "￥5". Both zero fall into the second branch and show "0个".
            if (entity.getRmb() > 0 && entity.getOrange() > 0) {
                rmb.setText(Html.fromHtml("￥ " + entity.getRmb() + "<font color='#000000'>  +  </font>"));
                orange.setText(entity.getOrange() + "个");
                orange.setVisibility(View.VISIBLE);
                rmb.setVisibility(View.VISIBLE);
            } else if (entity.getRmb() <= 0) {
                rmb.setVisibility(View.GONE);
                orange.setVisibility(View.VISIBLE);
                orange.setText(entity.getOrange() + "个");
            } else if (entity.getOrange() <= 0) {
                orange.setVisibility(View.GONE);
                rmb.setVisibility(View.VISIBLE);
                rmb.setText("￥" + entity.getRmb());
            } else {
                orange.setVisibility(View.GONE);
                rmb.setVisibility(View.GONE);
            }

            // Only type 1 shows the type_txt tag.
            if (1 == entity.getType()) {
                type_txt.setVisibility(View.VISIBLE);
            } else {
                type_txt.setVisibility(View.GONE);
            }
            // Only an inventory of exactly 0 greys the button and makes both the button and the
            // row unclickable; any other value enables both to open the details screen for the
            // record's id.
            if (entity.getInventory() == 0) {
                pay.setBackgroundResource(R.drawable.club_button_gray);
                pay.setClickable(false);
                scItemLinear.setClickable(false);
            } else {
                pay.setBackgroundResource(R.drawable.club_details_shapes);
                pay.setClickable(true);
                scItemLinear.setClickable(true);
                pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DetailsOfOrangesActivity.startActivity(mActivity, entity.getId());
                    }
                });

                scItemLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DetailsOfOrangesActivity.startActivity(mActivity, entity.getId());
                    }
                });
            }
        }

    }


    /**
     * Creates the popup once and reuses it, but sets its listeners again on every call, so a
     * completed password always uses the ID, number and remark passed most recently. With
     * isOpenKeyboard true the call only clears the entered password and does not show the popup;
     * with false it shows the popup centered on mRootLayout.
     */
    public void showUNLifePwdDialog(AppCompatActivity mActivity, boolean isOpenKeyboard, long ID, String rewarEd, String customerRemark) {
        if (payPwdPop == null) {
            payPwdPop = new PayPwdPop(mActivity);
            pwdViewHolder = new PwdViewHolder(payPwdPop.getContentView());
        }
        // Only the close button, error line and password grid stay visible for this purchase.
        pwdViewHolder.tvPayMsg.setVisibility(View.GONE);
        pwdViewHolder.tvPayMoney.setVisibility(View.GONE);
        pwdViewHolder.close.setOnClickListener(v -> payPwdPop.dismiss());
        pwdViewHolder.codeandPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                KeyBoardUtils.hideKeyBoard(mActivity, pwdViewHolder.codeandPassword);
                GetPurchase(ID, rewarEd, psw, customerRemark);
                pwdViewHolder.codeandPassword.clearPassword();
            }

        });
        if (isOpenKeyboard) {
            pwdViewHolder.codeandPassword.clearPassword();
        } else {
            payPwdPop.showAtLocation(mRootLayout, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Holds the popup's views, bound once to the popup's content view in showUNLifePwdDialog.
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
     * Posts the purchase with the password and reports the result. Both outcomes toast the server
     * text, close the popup and open the result screen; success and failure differ only in the
     * last argument, 1001 versus 1002. Only success queries the orange count and balance again.
     * The list itself reloads through onResume when this activity comes back to the foreground.
     */
    private void GetPurchase(long id, String rewarEd, String pay_password, String customerRemark) {
        Purchase purchase = new Purchase(id, rewarEd, pay_password, customerRemark);

        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(purchase.url(), purchase.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String data, Object tag) {
                showToast(data);
                payPwdPop.dismiss();
                GetGetOrangeNumber();
                querygetUserMoneyRequest();
                WeChatPayResultActivity.startActivity(mActivity, "购买结果", 100, 1001);

            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
                payPwdPop.dismiss();
                WeChatPayResultActivity.startActivity(mActivity, "购买结果", 100, 1002);

            }

        });
    }


    /**
     * Asks the wallet service for its status: status 0 opens the set-password prompt and status 2
     * the wallet-error dialog. Any other status, or data that is not JSON, does nothing, and a
     * request error is shown as a toast.
     */
    private void checkUNLifePayStatus(SellcommoditylisttModel.RecordsBean entity) {
        Disposable disposable = SysApplication.getApiService().doPost("http://wallet-service.example/Campus/wallet/getWalletStatus", requestBody).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            if (JsonUtils.isJson(response.data)) {
                switch (JsonUtils.getInt(response.data, "status")) {
                    case 0:
                        showUNLifePayNoSettingPwdDialog();
                        break;
                    case 2:
                        showUNLifePayErrorDialog();
                        break;
                }
            }

        }, e -> showToast(e.getMessage()));
        mCompositeDisposable.add(disposable);
    }

    /**
     * 没有支付密码
     */
    private void showUNLifePayNoSettingPwdDialog() {
        // The positive button opens the wallet screen, where the payment password can be set.
        DialogUtils.showDialog(mActivity)
                .setTitle("系统提示")
                .setMessage("您还没有设置支付密码,请前往设置支付密码")
                .setPositiveButton("立即前往", (dialog, which) ->
                        Utils.startIntent(mActivity, MywalletUI.class))
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .create().show();
    }

    /**
     * 钱包异常
     */
    private void showUNLifePayErrorDialog() {
        DialogUtils.showDialog(mActivity)
                .setTitle("系统提示")
                .setMessage("钱包异常,暂不可用")
                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                .create().show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here ends the RxBus subscription and any wallet-status request still running.
        mCompositeDisposable.dispose();
    }

    /**
     * Requests one page and, if the response still matches pageNumber, replaces the list on page 1
     * or appends otherwise. The end check multiplies by the literal 10, which matches pageSize as
     * it is always set to 10: with a total of 25, page 1 gives 10, below 25, so pageNumber becomes
     * 2; page 2 gives 20, so it becomes 3; page 3 gives 30, at least 25, which marks no more data.
     */
    private void GetSellcommoditylist(int pageSizes, int pageNumbers) {
        final Sellcommoditylist sellcommoditylist = new Sellcommoditylist(pageSizes, pageNumbers);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(sellcommoditylist.url(), sellcommoditylist.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String data, Object tag) {
                // Both indicators stop before the stale check, so a discarded response still ends
                // the spinner.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // Drops responses for a page that is no longer current, for example a page 3
                // request still running when onResume has reset pageNumber to 1.
                if (pageNumbers != pageNumber) return;
                sellcommoditylisttModels = JsonUtils.getModel(data, SellcommoditylisttModel.class);
                if (null == sellcommoditylisttModels) sellcommoditylisttModels = new SellcommoditylisttModel();
                if (pageNumber == 1) {
                    simpleRecyclerAdapter.setDataList(sellcommoditylisttModels.getRecords());
                } else {
                    simpleRecyclerAdapter.addDataList(sellcommoditylisttModels.getRecords());
                }
                if (pageNumbers * 10 >= sellcommoditylisttModels.getTotal()) {
                    isNoMore = true;
                    smartRefreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    pageNumber = pageNumber + 1;
                    isNoMore = false;
                    smartRefreshLayout.resetNoMoreData();
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                // pageNumber is left unchanged on failure, so the next load-more asks for the same
                // page again.
                showToast(msg);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        });
    }


    /**
     * Stores the user's orange count in orangeNumber; an empty response leaves the previous count.
     */
    private void GetGetOrangeNumber() {
        GetOrangeNumber getOrangeNumber = new GetOrangeNumber();
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(getOrangeNumber.url(), getOrangeNumber.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String data, Object tag) {
                if (!TextUtils.isEmpty(data)) {
                    orangeNumber = Integer.valueOf(JsonUtils.getString(data, "orangeNumber"));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });

    }

    /**
     * 查询 余额
     */
    private void querygetUserMoneyRequest() {
        GetUserMoneyRequest getCapitalListRequest = new GetUserMoneyRequest();
        RetrofitUtil.getInstance().retrofit().create(ApiServer.class).doPost(getCapitalListRequest.url(), getCapitalListRequest.getBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxRetrofitResponse<String>>() {
                    @Override
                    public void accept(RxRetrofitResponse<String> response) throws Exception {
                        if (response.success) {
                            dataBean = JsonUtils.getModel(response.data, GetUserMoney.DataBean.class);

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * pageNumber already names the next page, because the list callback advanced it when it found
     * more records.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (!isNoMore) {
            GetSellcommoditylist(pageSize, pageNumber);
        }
    }

    /**
     * Going back to page 1 makes the response replace the list, and reset the no-more-data state
     * if the total allows more pages.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNumber = 1;
        pageSize = 10;
        GetSellcommoditylist(pageSize, pageNumber);
    }
}
