/*
 * Shows one product sold for money, an "orange" count or both, loaded by commodity id, and lets
 * the user pick exactly one option in every specification row. Each pick asks the server which
 * options stay allowed, and once every row has a pick, asks for that combination's price; the pay
 * button checks wallet status and opens the purchase popup. A DelDetailsDynamicEvent from the bus
 * opens the password popup, whose finished input posts the purchase and reloads the page. The
 * outer adapter's beans hold all selection state (isselect means picked, choose means still
 * offered), and detailIdList and detailIdArray carry the allowed and picked ids between requests.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.jude.rollviewpager.RollPagerView;
import com.jungly.gridpasswordview.GridPasswordView;
import com.lanvobex.campus.R;
import com.lanvobex.campus.adapter.RollPagerLoopPagerAdapter;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.BannerBean;
import com.lanvobex.campus.bean.event.DelDetailsDynamicEvent;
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
import com.lanvobex.campus.ui.student.main.personalcenter.model.IsBuyQualificationModel;
import com.lanvobex.campus.ui.student.main.personalcenter.model.SellcommoditylisttDetailModel;
import com.lanvobex.campus.ui.student.main.personalcenter.request.GetOrangeNumber;
import com.lanvobex.campus.ui.student.main.personalcenter.request.GetStandardDetailRequest;
import com.lanvobex.campus.ui.student.main.personalcenter.request.Purchase;
import com.lanvobex.campus.ui.student.main.personalcenter.request.SellcommodityInfoRequest;
import com.lanvobex.campus.ui.student.main.personalcenter.request.isBuyQualificationRequest;
import com.lanvobex.campus.ui.student.main.secondclass.model.DataBean;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DetailsOfOrangesActivity extends BaseActivity {


    /**
     * The bound view fields below stay null until ButterKnife.bind runs in onCreate, so nothing
     * may touch them before that.
     */
    @BindView(R.id.back_image)
    AppCompatImageView backImage;
    @BindView(R.id.rollpager)
    RollPagerView rollpager;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.rmb)
    AppCompatTextView rmb;
    @BindView(R.id.orange)
    AppCompatTextView orange;
    @BindView(R.id.type_txt)
    AppCompatTextView typeTxt;
    @BindView(R.id.name)
    AppCompatTextView name;
    @BindView(R.id.brief)
    AppCompatTextView brief;
    @BindView(R.id.inventory)
    AppCompatTextView inventory;
    @BindView(R.id.allNumber)
    AppCompatTextView allNumber;
    @BindView(R.id.SpecificationSelectionRecyclerView)
    RecyclerView SpecificationSelectionRecyclerView;
    @BindView(R.id.pay)
    AppCompatTextView pay;

    /**
     * Product record from the last detail response; it keeps its previous value when a response is
     * not JSON, and the price reset after a deselect and the purchase popup both read it.
     */
    private SellcommoditylisttDetailModel.RecordsBean recordsBean;

    /**
     * One row per specification; its beans are where every click handler and response reads and
     * writes the isselect and choose flags, and notifyItemChanged on a row index redraws that
     * row's options.
     */
    SimpleRecyclerAdapter<SellcommoditylisttDetailModel.StandardListBean> simpleRecyclerAdapter = new SimpleRecyclerAdapter<>(R.layout.specificationselectionitemlayout);
    /**
     * Banner entries built only when the product has more than one photo; being non-empty is what
     * makes the pager load instead of the single image.
     */
    private List<BannerBean> bannerDatas = new ArrayList<>();
    RollPagerLoopPagerAdapter rollPagerLoopPagerAdapter;

    /**
     * User balance from querygetUserMoneyRequest; null until the first successful response and
     * handed as-is to the purchase popup.
     */
    private GetUserMoney.DataBean dataBean;
    /**
     * 空请求体的POST
     */
    private RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
    /**
     * Created in onCreate before the bus subscription is added; it also collects the wallet-status
     * calls, and onDestroy disposes everything in it.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * The id travels under the key "commodityid", which onCreate reads back with a default of 0.
     */
    public static void startActivity(AppCompatActivity mActivity, int commodityid) {
        Bundle bundle = new Bundle();
        bundle.putInt("commodityid", commodityid);
        Utils.startIntent(mActivity, DetailsOfOrangesActivity.class, bundle);
    }

    /**
     * Product id from the launching intent; the detail reload, qualification and allowed-option
     * requests all send this value.
     */
    private int commodityid;
    /**
     * Scratch list of picked detail ids, cleared and rebuilt before each qualification request;
     * queryisBuyQualificationRequest receives this same list and clears it once its response
     * arrives.
     */
    private List<Integer> detailIdArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detailsoforangesactivitylayout);
        // Must run before rollpager and the list are configured below, since those fields are only
        // set by this bind.
        ButterKnife.bind(this);
        hideToolBar();
        hideTabLayout();

        // Without the extra the id is 0, and that 0 is still sent as the product id.
        commodityid = getIntent().getIntExtra("commodityid", 0);

        rollpager.setPlayDelay(2000);//播放时间间隔
        rollpager.setAnimationDurtion(500);//动画过场时间
        mCompositeDisposable = new CompositeDisposable();
        // Each event carries purchase inputs: position is used as the commodity id, key as the
        // contact number and key2 as the remark; they are stored in fields and the password popup
        // is shown at once with them.
        mCompositeDisposable.add(RxBus.getInstance().toObservable(DelDetailsDynamicEvent.class)
                .subscribe(new Consumer<DelDetailsDynamicEvent>() {
                    @Override
                    public void accept(DelDetailsDynamicEvent event) throws Exception {
                        commodityids = event.position;
                        contactnumber = event.key;
                        customerRemark = event.key2;
                        showUNLifePwdDialog(mActivity, false, commodityids, contactnumber, customerRemark);
                    }
                }));
        // The int id is boxed by Long.valueOf and unboxed into the long parameter, so a missing id
        // still requests product 0.
        GetSellcommodityInfoRequest(Long.valueOf(commodityid));

        SpecificationSelectionRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Nested scrolling is turned off so this list does not take part in nested scrolling with
        // its parent.
        SpecificationSelectionRecyclerView.setNestedScrollingEnabled(false);
        // A new ViewHolder is built on the item view at every bind, so views are looked up again
        // and the row's option list gets a fresh layout manager each time the row is redrawn.
        simpleRecyclerAdapter.setOnBindViewListener(new SimpleRecyclerAdapter.OnBindViewListener<SellcommoditylisttDetailModel.StandardListBean>() {
            @Override
            public void onBindViewHolder(int position, SellcommoditylisttDetailModel.StandardListBean model, View convertView) {
                new ViewHolder(convertView).setModel(position, model, mActivity);
            }
        });
        SpecificationSelectionRecyclerView.setAdapter(simpleRecyclerAdapter);

    }

    /**
     * Runs on every return to the page, for example after the purchase result or wallet screens,
     * so orangeNumber and dataBean are current when the popup opens.
     */
    @Override
    protected void onResume() {
        super.onResume();

        GetGetOrangeNumber();
        querygetUserMoneyRequest();
    }

    /**
     * Holds one specification row: its title and a wrapping list of that row's options.
     */
    class ViewHolder {
        @BindView(R.id.standardName)
        AppCompatTextView standardName;
        @BindView(R.id.SpecificationSelectionRecyclerViewTwo)
        RecyclerView SpecificationSelectionRecyclerViewTwo;

        /**
         * Each ViewHolder has its own child adapter, and a new ViewHolder is made per bind, so a
         * row's option list is rebuilt whenever the row is notified.
         */
        private SimpleRecyclerAdapter<SellcommoditylisttDetailModel.StandardListBean.DetailListBean> childAdapter = new SimpleRecyclerAdapter<>(R.layout.specificationselectionitemlayouts);

        private Context mContext;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
            mContext = convertView.getContext();
        }

        /**
         * oneposition is this row's index in the outer adapter; it is handed to every option so a
         * click can find its sibling options through getDataList().get(oneposition).
         */
        public void setModel(int oneposition, SellcommoditylisttDetailModel.StandardListBean model,
                             Activity mActivity) {
            standardName.setText(model.getStandardName());

            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mActivity);
            //设置排列的方向为ROW（横向）
            layoutManager.setFlexDirection(FlexDirection.ROW);
            //宽度不够时换行
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            SpecificationSelectionRecyclerViewTwo.setLayoutManager(layoutManager);
            SpecificationSelectionRecyclerViewTwo.setNestedScrollingEnabled(false);
            // Each option is bound with both the row index and its own index, which is what
            // allChange needs to move the pick within the row.
            childAdapter.setDataList(model.getDetailList()).setOnBindViewListener(new SimpleRecyclerAdapter.OnBindViewListener<SellcommoditylisttDetailModel.StandardListBean.DetailListBean>() {
                @Override
                public void onBindViewHolder(int position, SellcommoditylisttDetailModel.StandardListBean.DetailListBean model, View convertView) {
                    new ViewHolderTwo(convertView).setModel(oneposition, position, model, mActivity);
                }
            });

            SpecificationSelectionRecyclerViewTwo.setAdapter(childAdapter);
        }
    }

    /**
     * Holds one option chip; setModel sets its colours from the bean's flags and attaches the
     * click rules for picking and unpicking.
     */
    class ViewHolderTwo {
        @BindView(R.id.detailName)
        AppCompatTextView detailName;

        private Context mContext;

        ViewHolderTwo(View convertView) {
            ButterKnife.bind(this, convertView);
            mContext = convertView.getContext();
        }

        public void setModel(int oneposition, int position, SellcommoditylisttDetailModel.StandardListBean.DetailListBean recordsBeansTwo,
                             Activity mActivity) {
            detailName.setText(recordsBeansTwo.getDetailName());
            // Unpicked options get the plain background, with black text when choose is set and
            // gray when it is not; whether or not detailIdList has entries, the colours follow
            // these same rules. Picked options get the second background and red text.
            if (!recordsBeansTwo.isIsselect()) {
                detailName.setBackgroundResource(R.drawable.specification_selection_bg);

                if (detailIdList == null || detailIdList.size() == 0) {
                    if (recordsBeansTwo.isChoose()) {
                        detailName.setTextColor(Color.parseColor("#000000"));
                    } else {
                        detailName.setTextColor(Color.parseColor("#A0A0A0"));
                    }
                } else {
                    if (recordsBeansTwo.isChoose()) {
                        detailName.setTextColor(Color.parseColor("#000000"));
                    } else {
                        detailName.setTextColor(Color.parseColor("#A0A0A0"));
                    }
                }
            } else {
                detailName.setBackgroundResource(R.drawable.specification_selection_bg_two);
                detailName.setTextColor(Color.parseColor("#FF3D3D"));
            }
            detailName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only options with status 1 react; any other status shows the no-stock toast
                    // and changes nothing.
                    if (recordsBeansTwo.getStatus() == 1) {
                        // An unpicked option is being picked; a click on the already-picked option
                        // falls to the else branch, which clears the pick in its whole row.
                        if (!recordsBeansTwo.isIsselect()) {
                            // With no allowed-id list (nothing picked yet, the list was cleared,
                            // or the server returned none) any status-1 option can be picked.
                            if (detailIdList == null || detailIdList.size() <= 0) {
                                // allChange also sends the new set of picks to the allowed-option
                                // query, so one pick can start both that request and the price
                                // request below.
                                allChange(oneposition, position);
                            } else {
                                // Joins the allowed detail ids, each wrapped in commas, so the
                                // membership tests below match whole ids.
                                StringBuilder builder = new StringBuilder("");
                                // For example allowed ids 3 and 12 build ",3,,12,", so option 1
                                // tests ",1," and misses while option 12 tests ",12," and matches.
                                for (int i = 0; i < detailIdList.size(); i++) {
                                    builder.append(",").append(detailIdList.get(i).getDetailId()).append(",");
                                }

                                // isboolean records whether this row already has a pick; both
                                // branches only pick an allowed id and differ only in which toast
                                // explains a refusal.
                                boolean isboolean = false;
                                for (int m = 0; m < simpleRecyclerAdapter.getDataList().get(oneposition).getDetailList().size(); m++) {
                                    if (simpleRecyclerAdapter.getDataList().get(oneposition).getDetailList().get(m).isIsselect()) {
                                        isboolean = true;
                                    }
                                }
                                if (isboolean) {
                                    if (builder.toString().contains("," + recordsBeansTwo.getDetailId() + ",")) {
                                        allChange(oneposition, position);
                                    } else {
                                        Toast.makeText(mActivity, "已选择该规格型号，如需重新选择，请先取消改规格选择", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    if (builder.toString().contains("," + recordsBeansTwo.getDetailId() + ",")) {
                                        allChange(oneposition, position);
                                    } else {
                                        Toast.makeText(mActivity, "暂无库存", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            // After a pick, collects the picked ids of every row. Prices are
                            // re-queried only when every row has one. detailIdArray is emptied
                            // and refilled here on each pick.
                            boolean isTccess = true;
                            detailIdArray.clear();
                            if (null != simpleRecyclerAdapter.getDataList() && simpleRecyclerAdapter.getDataList().size() > 0) {
                                for (int m = 0; m < simpleRecyclerAdapter.getDataList().size(); m++) {
                                    boolean isCess = false;
                                    for (int n = 0; n < simpleRecyclerAdapter.getDataList().get(m).getDetailList().size(); n++) {
                                        if (simpleRecyclerAdapter.getDataList().get(m).getDetailList().get(n).isIsselect()) {
                                            detailIdArray.add(simpleRecyclerAdapter.getDataList().get(m).getDetailList().get(n).getDetailId());
                                            isCess = true;
                                        }
                                    }
                                    // A row without a pick clears isTccess; with three rows and
                                    // two picks, for instance, no price request is sent.
                                    if (!isCess) {
                                        isTccess = false;
                                    }
                                }

                                if (isTccess) {
                                    // false means the response only updates the price labels and
                                    // opens no popup.
                                    queryisBuyQualificationRequest(detailIdArray, false);
                                }
                            }
                        } else {
                            // Clearing every flag in the row removes the pick that was clicked,
                            // whichever position it held.
                            for (int m = 0; m < simpleRecyclerAdapter.getDataList().get(oneposition).getDetailList().size(); m++) {
                                simpleRecyclerAdapter.getDataList().get(oneposition).getDetailList().get(m).setIsselect(false);
                            }
                            simpleRecyclerAdapter.notifyItemChanged(oneposition);

                            // isboo counts the picks left in all rows after the clear, and
                            // detailIdListOne collects their ids.
                            int isboo = 0;
                            List<Integer> detailIdListOne = new ArrayList<>();
                            for (int m = 0; m < simpleRecyclerAdapter.getDataList().size(); m++) {
                                for (int i = 0; i < simpleRecyclerAdapter.getDataList().get(m).getDetailList().size(); i++) {
                                    if (simpleRecyclerAdapter.getDataList().get(m).getDetailList().get(i).isIsselect()) {
                                        isboo++;
                                        detailIdListOne.add(simpleRecyclerAdapter.getDataList().get(m).getDetailList().get(i).getDetailId());
                                    }
                                }
                            }
                            // With picks left in other rows, the allowed options are asked for
                            // again from those picks alone.
                            if (isboo > 0) {
                                if (null != detailIdArray) {
                                    detailIdArray.clear();
                                    queryisGetStandardDetailRequest(detailIdListOne);
                                }
                            }
                            // With no picks anywhere the allowed list is emptied and availability
                            // is reset from status alone, status 1 giving choose true and any
                            // other status false, as after a product load.
                            if (isboo == 0) {
                                if (null != detailIdList) {
                                    detailIdList.clear();
                                }
                                detailIdArray.clear();
                                for (int m = 0; m < simpleRecyclerAdapter.getDataList().size(); m++) {
                                    for (int i = 0; i < simpleRecyclerAdapter.getDataList().get(m).getDetailList().size(); i++) {
                                        if (simpleRecyclerAdapter.getDataList().get(m).getDetailList().get(i).getStatus() != 1) {
                                            simpleRecyclerAdapter.getDataList().get(m).getDetailList().get(i).setChoose(false);
                                            simpleRecyclerAdapter.notifyItemChanged(m);
                                        } else {
                                            simpleRecyclerAdapter.getDataList().get(m).getDetailList().get(i).setChoose(true);
                                            simpleRecyclerAdapter.notifyItemChanged(m);
                                        }
                                    }
                                }
                            }

                            // After a deselect the labels go back to the product's base prices:
                            // both present shows "￥ rmb +" and the orange count, only one shows
                            // just that one, neither hides both. For rmb "0" and orange "5", only
                            // "5个" shows.
                            if (getString(recordsBean.getRmb()) && getString(recordsBean.getOrange())) {
                                rmb.setText(Html.fromHtml("￥ " + recordsBean.getRmb() + "<font color='#000000'>  +  </font>"));
                                orange.setText(recordsBean.getOrange() + "个");
                                orange.setVisibility(View.VISIBLE);
                                rmb.setVisibility(View.VISIBLE);
                            } else {
                                if (getString(recordsBean.getOrange())) {
                                    rmb.setVisibility(View.GONE);
                                    orange.setVisibility(View.VISIBLE);
                                    orange.setText(recordsBean.getOrange() + "个");
                                } else if (getString(recordsBean.getRmb())) {
                                    orange.setVisibility(View.GONE);
                                    rmb.setVisibility(View.VISIBLE);
                                    rmb.setText("￥" + recordsBean.getRmb());
                                } else {
                                    orange.setVisibility(View.GONE);
                                    rmb.setVisibility(View.GONE);
                                }
                            }
                        }

                    } else {
                        showToast("暂无库存");
                    }
                }
            });
        }
    }

    /**
     * Only null and exactly "0" count as absent; any other text, such as "" or "0.00", returns
     * true, so "0.00" would still be shown as a price.
     */
    public Boolean getString(String d) {
        if (null == d || "0".equals(d)) {
            return false;
        }
        return true;
    }

    /**
     * Disposes only what was added to mCompositeDisposable: the bus subscription and the
     * wallet-status calls.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.dispose();
    }

    /**
     * The popup and its view holder are created on the first showUNLifePwdDialog call and reused
     * by every later call.
     */
    private PayPwdPop payPwdPop;
    private OrangeAcquisitionStationActivity.PwdViewHolder pwdViewHolder;
    /**
     * Last purchase inputs received from the bus event, stored before the popup opens.
     */
    private int commodityids;
    private String contactnumber;
    private String customerRemark;

    /**
     * Every call sets the close and password listeners again, capturing this call's commodity id,
     * contact number and remark, so the latest call decides what a finished input buys. With
     * clearOnly true the grid is only emptied and the popup is not shown; otherwise the popup
     * opens centred over mRootLayout.
     */
    public void showUNLifePwdDialog(final AppCompatActivity mActivity, final boolean clearOnly, final long commodityid,
                                    final String contactnumber, final String customerRemark) {
        if (payPwdPop == null) {
            payPwdPop = new PayPwdPop(mActivity);
            pwdViewHolder = new OrangeAcquisitionStationActivity.PwdViewHolder(payPwdPop.getContentView());
        }
        // The message and amount labels are hidden, so the popup offers only the password grid,
        // close icon and error label.
        pwdViewHolder.tvPayMsg.setVisibility(View.GONE);
        pwdViewHolder.tvPayMoney.setVisibility(View.GONE);
        pwdViewHolder.close.setOnClickListener(v -> payPwdPop.dismiss());
        pwdViewHolder.codeandPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                // When the grid is full the keyboard is hidden, the purchase is posted with the
                // entered password, and the grid is cleared for a later attempt.
                KeyBoardUtils.hideKeyBoard(mActivity, pwdViewHolder.codeandPassword);
                GetPurchase(commodityid, contactnumber, psw, customerRemark);
                pwdViewHolder.codeandPassword.clearPassword();
            }
        });
        if (clearOnly) {
            pwdViewHolder.codeandPassword.clearPassword();
        } else {
            payPwdPop.showAtLocation(mRootLayout, Gravity.CENTER, 0, 0);
        }
    }


    /**
     * Holds the pay-password popup's views; its binding looks up each id in the view passed to the
     * constructor and throws if one is missing.
     */
    static class PwdViewHolder {
        @BindView(R.id.tvPayMsg)
        TextView tvPayMsg;
        @BindView(R.id.tvPayMoney)
        TextView tvPayMoney;
        @BindView(R.id.tvPayErrMsg)
        TextView tvPayErrMsg;
        @BindView(R.id.codeandPassword)
        GridPasswordView codeandPassword;
        @BindView(R.id.close)
        AppCompatImageView close;

        PwdViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Success shows the server message, closes the popup, refreshes the orange count, balance and
     * product, then opens the result screen; failure shows the message, closes the popup and opens
     * the same screen. The screen gets 100 in both cases and 1001 or 1002 by outcome.
     */
    private void GetPurchase(long commodityid, String contactnumber, String password, String customerRemark) {
        Purchase purchase = new Purchase(commodityid, contactnumber, password, customerRemark);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(purchase.url(), purchase.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String json, Object o) {
                showToast(json);
                payPwdPop.dismiss();

                GetGetOrangeNumber();
                querygetUserMoneyRequest();
                // Reloads this page's own product id rather than the commodityid parameter, so the
                // page refreshes itself even when the event carried another id.
                GetSellcommodityInfoRequest(Long.valueOf(DetailsOfOrangesActivity.this.commodityid));
                WeChatPayResultActivity.startActivity(mActivity, "购买结果", 100, 1001);
            }

            @Override
            public void onFailure(int error, String msg) {
                showToast(msg);
                payPwdPop.dismiss();
                WeChatPayResultActivity.startActivity(mActivity, "购买结果", 100, 1002);
            }
        });
    }

    /**
     * Loads the product and rebuilds the specification rows, photos, price labels, texts and pay
     * button from the response.
     */
    private void GetSellcommodityInfoRequest(long commodityid) {
        SellcommodityInfoRequest sellcommodityInfoRequest = new SellcommodityInfoRequest(commodityid);

        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(sellcommodityInfoRequest.url(), sellcommodityInfoRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String json, Object o) {
                // A non-JSON response leaves recordsBean as it was; only when it is still null
                // does it become an empty record, so the code below always has a record to read.
                if (JsonUtils.isJson(json)) {
                    recordsBean = JsonUtils.getModel(json, SellcommoditylisttDetailModel.RecordsBean.class);

                }
                if (null == recordsBean) {
                    recordsBean = new SellcommoditylisttDetailModel.RecordsBean();
                }

                // When the response has no specification list, the adapter keeps its old rows and
                // picks.
                ArrayList<SellcommoditylisttDetailModel.StandardListBean> standardList = recordsBean.getStandardList();
                if (null != standardList && standardList.size() > 0) {
                    // Old rows and the allowed list are cleared before the new rows go in, so a
                    // reload, such as the one after a purchase, drops every pick.
                    if (null != simpleRecyclerAdapter.getDataList() && simpleRecyclerAdapter.getDataList().size() > 0) {
                        simpleRecyclerAdapter.getDataList().clear();
                    }
                    if (null != detailIdList) {
                        detailIdList.clear();
                    }

                    // Rows with no options are removed; for rows [A empty, B empty, C], m 0
                    // removes A, the decrement brings m back to 0, B is removed the same way, and
                    // C stays at index 0.
                    for (int m = 0; m < standardList.size(); m++) {
                        if (null == standardList.get(m).getDetailList() || "null".equals(standardList.get(m).getDetailList()) || standardList.get(m).getDetailList().size() == 0) {
                            standardList.remove(m);
                            // re-check the element that moved into this index
                            m -= 1;
                        }
                    }

                    simpleRecyclerAdapter.addDataList(standardList);

                    // Initial availability follows status alone: status 1 sets choose, any other
                    // clears it, while isselect is left as parsed.
                    for (int m = 0; m < simpleRecyclerAdapter.getDataList().size(); m++) {
                        for (int i = 0; i < simpleRecyclerAdapter.getDataList().get(m).getDetailList().size(); i++) {
                            if (simpleRecyclerAdapter.getDataList().get(m).getDetailList().get(i).getStatus() == 1) {
                                simpleRecyclerAdapter.getDataList().get(m).getDetailList().get(i).setChoose(true);
                                simpleRecyclerAdapter.notifyItemChanged(m);
                            } else {
                                simpleRecyclerAdapter.getDataList().get(m).getDetailList().get(i).setChoose(false);
                                simpleRecyclerAdapter.notifyItemChanged(m);
                            }
                        }
                    }
                }

                // The photo field is a comma-separated list: "a.jpg,b.jpg" gives two banners and
                // shows the pager with path "a.jpg", "a.jpg" alone becomes path for the single
                // image, and an empty field hides the pager with path "".
                String path = "";
                if (TextUtils.isEmpty(recordsBean.getPhoto())) {
                    rollpager.setVisibility(View.GONE);
                    ivBanner.setVisibility(View.VISIBLE);
                } else {
                    String[] photoArrayss = recordsBean.getPhoto().split(",");
                    if (photoArrayss.length > 1) {
                        path = photoArrayss[0];
                        rollpager.setVisibility(View.VISIBLE);
                        ivBanner.setVisibility(View.GONE);
                        // Cleared before refilling so a reload does not append the same photos a
                        // second time.
                        if (null != bannerDatas && bannerDatas.size() > 0) {
                            bannerDatas.clear();
                        }

                        for (int m = 0; m < photoArrayss.length; m++) {
                            BannerBean bb = new BannerBean();
                            bb.imgUrl = photoArrayss[m];
                            bannerDatas.add(bb);
                        }
                    } else {
                        path = recordsBean.getPhoto();
                    }
                }

                // Same base-price rules as the reset after a deselect: getString decides which of
                // the two labels is shown.
                if (getString(recordsBean.getRmb()) && getString(recordsBean.getOrange())) {
                    rmb.setText(Html.fromHtml("￥ " + recordsBean.getRmb() + "<font color='#000000'>  +  </font>"));
                    orange.setText(recordsBean.getOrange() + "个");
                    orange.setVisibility(View.VISIBLE);
                    rmb.setVisibility(View.VISIBLE);
                } else {
                    if (getString(recordsBean.getOrange())) {
                        rmb.setVisibility(View.GONE);
                        orange.setVisibility(View.VISIBLE);
                        orange.setText(recordsBean.getOrange() + "个");
                    } else if (getString(recordsBean.getRmb())) {
                        orange.setVisibility(View.GONE);
                        rmb.setVisibility(View.VISIBLE);
                        rmb.setText("￥" + recordsBean.getRmb());
                    } else {
                        orange.setVisibility(View.GONE);
                        rmb.setVisibility(View.GONE);
                    }
                }

                // A non-empty banner list gets a new loop adapter on each load; otherwise path,
                // which may be "", is loaded into the single image view through ImageUtils.
                if (null != bannerDatas && bannerDatas.size() > 0) {
                    rollPagerLoopPagerAdapter = new RollPagerLoopPagerAdapter(mActivity, rollpager, bannerDatas);
                    rollpager.setAdapter(rollPagerLoopPagerAdapter);
                } else {
                    ImageUtils.displayGlideRound(DetailsOfOrangesActivity.this, path, ivBanner);
                }

                // Only type 1 shows typeTxt; every other type hides it.
                if (recordsBean.getType() == 1) {
                    typeTxt.setVisibility(View.VISIBLE);
                } else {
                    typeTxt.setVisibility(View.GONE);
                }
                // The literal text "null" is treated like an empty value and gives a blank label,
                // for the brief as well.
                name.setText(!TextUtils.isEmpty(recordsBean.getName()) && !"null".equals(recordsBean.getName()) ? recordsBean.getName() : "");
                brief.setText(!TextUtils.isEmpty(recordsBean.getBrief()) && !"null".equals(recordsBean.getBrief()) ? recordsBean.getBrief() : "");
                inventory.setText("商品库存:    " + recordsBean.getInventory());
                allNumber.setText("限量" + recordsBean.getAllNumber() + "件，售完为止");
                // Zero stock greys out the pay button and turns clicking off; no new click
                // listener is set in that case.
                if (recordsBean.getInventory() == 0) {
                    pay.setBackgroundResource(R.drawable.shape_button_gray);
                    pay.setClickable(false);
                } else {
                    pay.setBackgroundResource(R.drawable.selector_button_background);
                    pay.setClickable(true);
                    // The listener reads recordsBean at the time of the click through
                    // checkUNLifePayStatus.
                    pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkUNLifePayStatus(recordsBean);
                        }
                    });
                }

            }

            @Override
            public void onFailure(int error, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Posts the shared empty JSON body to the wallet-status endpoint and branches on the status
     * field: 0 opens the set-password dialog, 1 checks the picks and requests the price with the
     * popup, 2 opens the wallet-error dialog. Any other status or a non-JSON body does nothing,
     * and a failed call shows the throwable's message.
     */
    private void checkUNLifePayStatus(SellcommoditylisttDetailModel.RecordsBean recordsBean) {
        Disposable disposable = SysApplication.getApiService()
                .doPost("http://api.school-pay.example/Campus/wallet/getWalletStatus", requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (JsonUtils.isJson(response.data)) {
                        switch (JsonUtils.getInt(response.data, "status")) {
                            case 0:
                                showUNLifePayNoSettingPwdDialog();
                                break;
                            case 1:
                                // detailIdArray is rebuilt from the rows here so the popup request
                                // always sends the picks as they are now.
                                if (detailIdArray != null) {
                                    detailIdArray.clear();
                                }
                                boolean isTccess = true;
                                if (null != simpleRecyclerAdapter.getDataList() && simpleRecyclerAdapter.getDataList().size() > 0) {
                                    for (int m = 0; m < simpleRecyclerAdapter.getDataList().size(); m++) {
                                        boolean isCess = false;
                                        for (int n = 0; n < simpleRecyclerAdapter.getDataList().get(m).getDetailList().size(); n++) {
                                            if (simpleRecyclerAdapter.getDataList().get(m).getDetailList().get(n).isIsselect()) {
                                                detailIdArray.add(simpleRecyclerAdapter.getDataList().get(m).getDetailList().get(n).getDetailId());
                                                isCess = true;
                                            }
                                        }
                                        // The first row without a pick shows a toast naming that
                                        // row and returns from the handler, so no request is sent;
                                        // ids collected before it stay in detailIdArray until the
                                        // next clear.
                                        if (!isCess) {
                                            isTccess = false;
                                            showToast("请选择商品" + simpleRecyclerAdapter.getDataList().get(m).getStandardName());
                                            return;
                                        }
                                    }

                                    // isTccess is only cleared just before a return, so it is
                                    // always true when this line is reached.
                                    if (isTccess) {
                                        queryisBuyQualificationRequest(detailIdArray, true);
                                    }
                                } else {
                                    // A null or empty row list means no specifications were
                                    // loaded, and the user is told so instead of being sent a
                                    // request.
                                    showToast("未获取到商品规格");
                                }
                                break;
                            case 2:
                                showUNLifePayErrorDialog();
                                break;
                        }
                    }
                }, throwable -> showToast(throwable.getMessage()));

        // Added so that onDestroy disposes the call if it is still pending.
        mCompositeDisposable.add(disposable);
    }

    /**
     * The positive button opens MywalletUI and the negative one only dismisses; neither reruns the
     * status check.
     */
    private void showUNLifePayNoSettingPwdDialog() {
        DialogUtils.showDialog(mActivity).setTitle("系统提示").setMessage("您还没有设置支付密码,请前往钱包设置支付密码")
                .setPositiveButton("立即前往", (dialog, which) -> Utils.startIntent(mActivity, MywalletUI.class))
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .create().show();
    }

    private void showUNLifePayErrorDialog() {
        DialogUtils.showDialog(mActivity).setTitle("系统提示").setMessage("钱包异常,暂不可用")
                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                .create().show();
    }

    @OnClick(R.id.back_image)
    public void onViewClicked() {
        finish();
    }

    /**
     * User's orange count, 0 until the first successful response; passed into the purchase popup.
     */
    int orangeNumber = 0;

    private void GetGetOrangeNumber() {
        GetOrangeNumber getOrangeNumber = new GetOrangeNumber();
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(getOrangeNumber.url(), getOrangeNumber.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String json, Object o) {
                if (!TextUtils.isEmpty(json)) {
                    // Integer.valueOf throws NumberFormatException when the orangeNumber text is
                    // not a whole number.
                    orangeNumber = Integer.valueOf(JsonUtils.getString(json, "orangeNumber"));
                }
            }

            @Override
            public void onFailure(int error, String msg) {
                showToast(msg);
            }
        });

    }

    /**
     * Calls the service built from RetrofitUtil directly rather than through HttpUtil, and the
     * call is not added to mCompositeDisposable.
     */
    private void querygetUserMoneyRequest() {
        GetUserMoneyRequest getUserMoneyRequest = new GetUserMoneyRequest();

        RetrofitUtil.getInstance().retrofit().create(ApiServer.class).doPost(getUserMoneyRequest.url(), getUserMoneyRequest.getBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxRetrofitResponse<String>>() {
                    @Override
                    public void accept(RxRetrofitResponse<String> response) throws Exception {
                        // Only a response flagged as success replaces dataBean; failures and
                        // errors leave the previous balance in place.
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
     * Makes option position the only pick in row oneposition, then sends the picks of every row to
     * queryisGetStandardDetailRequest, which rewrites the allowed flags. With picks at row 0
     * option 2 and row 1 option 0, the list holds those two detail ids in row order.
     */
    public void allChange(int oneposition, int position) {
        for (int m = 0; m < simpleRecyclerAdapter.getDataList().get(oneposition).getDetailList().size(); m++) {
            simpleRecyclerAdapter.getDataList().get(oneposition).getDetailList().get(m).setIsselect(false);
        }
        simpleRecyclerAdapter.getDataList().get(oneposition).getDetailList().get(position).setIsselect(true);
        simpleRecyclerAdapter.notifyItemChanged(oneposition);

        List<Integer> detailIdListOne = new ArrayList<>();
        for (int m = 0; m < simpleRecyclerAdapter.getDataList().size(); m++) {
            for (int i = 0; i < simpleRecyclerAdapter.getDataList().get(m).getDetailList().size(); i++) {
                if (simpleRecyclerAdapter.getDataList().get(m).getDetailList().get(i).isIsselect()) {
                    detailIdListOne.add(simpleRecyclerAdapter.getDataList().get(m).getDetailList().get(i).getDetailId());
                }
            }
        }
        queryisGetStandardDetailRequest(detailIdListOne);
    }

    /**
     * Price and eligibility for the last full pick; passed to the purchase popup together with the
     * product.
     */
    private IsBuyQualificationModel isBuyQualificationModel;

    /**
     * With ispopup false the response only sets the price labels; with true it opens PurchasePop
     * at the pay button with the product, this model, orangeNumber, dataBean and 2. Both callers
     * pass the detailIdArray field, so the clear at the end empties that field.
     */
    private void queryisBuyQualificationRequest(List<Integer> detailIdArray, boolean ispopup) {
        isBuyQualificationRequest isBuyQualificationRequest = new isBuyQualificationRequest(detailIdArray, commodityid);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(isBuyQualificationRequest.url(), isBuyQualificationRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String json, Object o) {
                if (JsonUtils.isJson(json)) {
                    isBuyQualificationModel = JsonUtils.getModel(json, IsBuyQualificationModel.class);
                    if (!ispopup) {
                        // Both prices above zero show both labels; otherwise rmb at or below zero
                        // shows only the orange label, so rmb 0.0 with orange 30 shows "30个" and
                        // rmb 0.0 with orange 0 shows "0个".
                        if (isBuyQualificationModel.getRmb() > 0.0 && isBuyQualificationModel.getOrange() > 0) {
                            rmb.setText(Html.fromHtml("￥ " + isBuyQualificationModel.getRmb() + "<font color='#000000'>  +  </font>"));
                            orange.setText(isBuyQualificationModel.getOrange() + "个");
                            orange.setVisibility(View.VISIBLE);
                            rmb.setVisibility(View.VISIBLE);
                        } else {
                            if (isBuyQualificationModel.getRmb() <= 0.0) {
                                rmb.setVisibility(View.GONE);
                                orange.setVisibility(View.VISIBLE);
                                orange.setText(isBuyQualificationModel.getOrange() + "个");
                            } else if (isBuyQualificationModel.getOrange() <= 0) {
                                orange.setVisibility(View.GONE);
                                rmb.setVisibility(View.VISIBLE);
                                rmb.setText("￥" + isBuyQualificationModel.getRmb());
                            } else {
                                orange.setVisibility(View.GONE);
                                rmb.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        new PurchasePop(mActivity, recordsBean, isBuyQualificationModel, orangeNumber, dataBean, 2)
                                .showAtLocation(pay, Gravity.CENTER, 0, 0);
                    }
                }

                // Runs whether or not the response was JSON, leaving the id list empty after every
                // success.
                detailIdArray.clear();
            }

            @Override
            public void onFailure(int error, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Allowed options returned for the current picks; null before the first query, and cleared on
     * a product reload or when the last pick is removed.
     */
    private List<DataBean> detailIdList;

    /**
     * The parameter shadows the field of the same name; callers pass a fresh local list, so the
     * clear at the end empties that local list, not the field.
     */
    private void queryisGetStandardDetailRequest(List<Integer> detailIdArray) {
        GetStandardDetailRequest getStandardDetailRequest = new GetStandardDetailRequest(detailIdArray, DetailsOfOrangesActivity.this.commodityid);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(getStandardDetailRequest.url(), getStandardDetailRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String json, Object o) {
                // The old list object is emptied before being replaced by the parsed one.
                if (null != detailIdList) {
                    detailIdList.clear();
                }
                detailIdList = JsonUtils.getListModel(json, DataBean.class);

                // A null parse becomes an empty list, and with an empty list the option click
                // handler lets any status-1 option be picked.
                if (null == detailIdList) {
                    detailIdList = new ArrayList<>();
                }

                StringBuilder builder = new StringBuilder("");
                for (int i = 0; i < detailIdList.size(); i++) {
                    builder.append(",").append(detailIdList.get(i).getDetailId()).append(",");
                }

                // For every option an allowed id keeps its current pick state and any other id
                // loses its pick, while choose becomes true exactly for allowed ids. With allowed
                // ",5,,7,", a picked option 5 stays picked and black, and a picked option 9 is
                // unpicked and turns gray.
                for (int i = 0; i < simpleRecyclerAdapter.getDataList().size(); i++) {
                    for (int j = 0; j < simpleRecyclerAdapter.getDataList().get(i).getDetailList().size(); j++) {
                        if (builder.toString().contains("," + simpleRecyclerAdapter.getDataList().get(i).getDetailList().get(j).getDetailId() + ",")) {
                            if (simpleRecyclerAdapter.getDataList().get(i).getDetailList().get(j).isIsselect()) {
                                simpleRecyclerAdapter.getDataList().get(i).getDetailList().get(j).setIsselect(true);
                                simpleRecyclerAdapter.notifyItemChanged(i);
                            } else {
                                simpleRecyclerAdapter.getDataList().get(i).getDetailList().get(j).setIsselect(false);
                                simpleRecyclerAdapter.notifyItemChanged(i);
                            }
                        } else {
                            simpleRecyclerAdapter.getDataList().get(i).getDetailList().get(j).setIsselect(false);
                            simpleRecyclerAdapter.notifyItemChanged(i);
                        }

                        if (builder.toString().contains("," + simpleRecyclerAdapter.getDataList().get(i).getDetailList().get(j).getDetailId() + ",")) {
                            simpleRecyclerAdapter.getDataList().get(i).getDetailList().get(j).setChoose(true);
                            simpleRecyclerAdapter.notifyItemChanged(i);
                        } else {
                            simpleRecyclerAdapter.getDataList().get(i).getDetailList().get(j).setChoose(false);
                            simpleRecyclerAdapter.notifyItemChanged(i);
                        }
                    }
                }
                detailIdArray.clear();
            }

            @Override
            public void onFailure(int error, String msg) {
                showToast(msg);
            }
        });
    }
}
