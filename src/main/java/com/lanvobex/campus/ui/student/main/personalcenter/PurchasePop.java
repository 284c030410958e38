/*
 * Shows a bottom popup for buying a listed item priced in oranges, wallet money or both. The
 * constructor stores the item, the price model, the user's orange count and the normalized wallet
 * balance, then inflates the layout. initView binds a ViewHolder, fills it with setModel and
 * compares the balances with the price. It then either shows the phone and remark form, or a
 * shortage message with a grey confirm button that cannot be clicked. On confirm with a valid
 * phone number, the commodity detail id, phone and remark are posted on RxBus as one of two events
 * chosen by type, and the popup closes.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BasePopupWindow;
import com.lanvobex.campus.bean.event.DelDetailsDynamicEvent;
import com.lanvobex.campus.bean.event.DelDynamicEvent;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.ui.common.paycenter.model.GetUserMoney;
import com.lanvobex.campus.ui.student.main.personalcenter.model.IsBuyQualificationModel;
import com.lanvobex.campus.ui.student.main.personalcenter.model.SellcommoditylisttDetailModel;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;

public class PurchasePop extends BasePopupWindow {
    SellcommoditylisttDetailModel.RecordsBean recordsBean;
    private ViewHolder viewHolder;
    private Activity mContext;
    IsBuyQualificationModel isBuyQualificationModel;
    /**
     * orangeNumber is the user's current orange count, which is compared with the orange price.
     * type picks the event that confirm posts: 1 posts DelDynamicEvent and any other value posts
     * DelDetailsDynamicEvent.
     */
    private int orangeNumber, type;
    private GetUserMoney.DataBean dataBeans;
    /**
     * Wallet balance as text, parsed with Double.valueOf for every money comparison in initView.
     */
    private String Money;


    public PurchasePop(Activity contentActivity, SellcommoditylisttDetailModel.RecordsBean recordsBean, IsBuyQualificationModel isBuyQualificationModel, int orange, GetUserMoney.DataBean dataBeans, int type) {
        super(contentActivity);
        setAnimationStyle(R.style.AnimBottom);
        // These two settings let the soft keyboard open for the phone and remark fields and resize
        // the popup instead of covering it.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.mContext = contentActivity;
        this.recordsBean = recordsBean;
        this.orangeNumber = orange;
        this.isBuyQualificationModel = isBuyQualificationModel;
        // An empty balance or the literal text "null" becomes "0", so those cases still parse as a
        // number. For example "null" becomes "0", while "12.5" is kept as it is.
        this.Money = !TextUtils.isEmpty(dataBeans.getMoney()) && !"null".equals(dataBeans.getMoney()) ? dataBeans.getMoney() : "0";
        this.dataBeans = dataBeans;
        this.type = type;

        // The content view must be set before initView, because ViewHolder binds its views from
        // getContentView().
        setContentView(getMainView(mContext));
        initView();
    }

    private void initView() {
        viewHolder = new ViewHolder(getContentView());
        viewHolder.close.setOnClickListener(view -> dismiss());
        viewHolder.rewarSure.setOnClickListener(view -> {
            // An invalid number shows the invalidCall hint and keeps the popup open. The
            // TextWatcher added in setModel hides the hint again on the next edit of the phone
            // field.
            if (!Utils.isMobile(viewHolder.Telephone.getText().toString())) {
                viewHolder.invalidCall.setVisibility(View.VISIBLE);
                return;
            }

            // Both events carry the same three values: the detail id from the qualification model,
            // the phone text and the remark text.
            if (type == 1) {
                RxBus.getInstance().post(new DelDynamicEvent(isBuyQualificationModel.getSellcommoditydetailid(), viewHolder.Telephone.getText().toString(), viewHolder.customerRemark.getText().toString()));
            } else RxBus.getInstance().post(new DelDetailsDynamicEvent(isBuyQualificationModel.getSellcommoditydetailid(), viewHolder.Telephone.getText().toString(), viewHolder.customerRemark.getText().toString()));
            dismiss();
        });

        viewHolder.setModel(recordsBean, isBuyQualificationModel, mContext);
        // Prefills the logged-in user's mobile number. setSelection then puts the cursor after its
        // last character, so an 11-digit number gives selection 11.
        viewHolder.Telephone.setText(UserHelper.getLogin().mobile);
        viewHolder.Telephone.setSelection(viewHolder.Telephone.getText().toString().length());

        // The price needs both oranges and money. The branches below compare each balance with its
        // price part and either block the purchase or show the form.
        if (isBuyQualificationModel.getRmb() > 0 && isBuyQualificationModel.getOrange() > 0) { //既要橙子又要余额

            // Both balances are short. Here the typeValue2 panel replaces the form, instead of the
            // typeValue3 text line that GONEVIEW shows.
            if ((orangeNumber < isBuyQualificationModel.getOrange()) && Double.valueOf(Money) < isBuyQualificationModel.getRmb()) { //橙子和余额都不足

                viewHolder.typeValue1.setVisibility(View.GONE);
                viewHolder.customerRemark_value.setVisibility(View.GONE);
                viewHolder.typeValue2.setVisibility(View.VISIBLE);
                // setClickable(false) comes after setOnClickListener above, which turns clicking
                // on, so the button really ends up disabled. The grey text marks it as disabled.
                viewHolder.rewarSure.setTextColor(Color.parseColor("#A1A1A1"));
                viewHolder.rewarSure.setClickable(false);
            } else if ((orangeNumber < isBuyQualificationModel.getOrange() && Double.valueOf(Money) < isBuyQualificationModel.getRmb())) {

                GONEVIEW();

                viewHolder.typeValue3.setText(Html.fromHtml("你的橙子数量为" + orangeNumber + "个,钱包为" + Money + "元," + "<font color='#FE484D'>数量不足无法购买,余额不足无法购买</font>"));
                viewHolder.rewarSure.setTextColor(Color.parseColor("#A1A1A1"));
                viewHolder.rewarSure.setClickable(false);
            } else if (orangeNumber < isBuyQualificationModel.getOrange() && Double.valueOf(Money) > isBuyQualificationModel.getRmb()) {

                GONEVIEW();

                viewHolder.typeValue3.setText(Html.fromHtml("你的橙子数量为" + orangeNumber + "个," + "<font color='#FE484D'>数量不足无法购买</font>"));
                viewHolder.rewarSure.setTextColor(Color.parseColor("#A1A1A1"));
                viewHolder.rewarSure.setClickable(false);
            } else if (orangeNumber > isBuyQualificationModel.getOrange() && Double.valueOf(Money) < isBuyQualificationModel.getRmb()) {

                GONEVIEW();

                viewHolder.typeValue3.setText(Html.fromHtml("你的钱包为" + Money + "元," + "<font color='#FE484D'>余额不足无法购买</font>"));
                viewHolder.rewarSure.setTextColor(Color.parseColor("#A1A1A1"));
                viewHolder.rewarSure.setClickable(false);
            } else if (orangeNumber < isBuyQualificationModel.getOrange()) { //橙子数量不足

                GONEVIEW();

                viewHolder.typeValue3.setText(Html.fromHtml("你的橙子数量为" + orangeNumber + "个," + "<font color='#FE484D'>数量不足无法购买</font>"));
                viewHolder.rewarSure.setTextColor(Color.parseColor("#A1A1A1"));
                viewHolder.rewarSure.setClickable(false);
            } else if (Double.valueOf(Money) < isBuyQualificationModel.getRmb()) { //余额不足

                GONEVIEW();

                viewHolder.typeValue3.setText(Html.fromHtml("你的钱包为" + Money + "元," + "<font color='#FE484D'>余额不足无法购买</font>"));
                viewHolder.rewarSure.setTextColor(Color.parseColor("#A1A1A1"));
                viewHolder.rewarSure.setClickable(false);
            } else {

                // Both balances cover the price, so the order form and the remark field are shown.
                viewHolder.typeValue1.setVisibility(View.VISIBLE);
                viewHolder.customerRemark_value.setVisibility(View.VISIBLE);
            }

        } else if (isBuyQualificationModel.getRmb() <= 0) { //只要橙子
            if (orangeNumber < isBuyQualificationModel.getOrange()) {

                GONEVIEW();

                viewHolder.typeValue3.setText(Html.fromHtml("你的橙子数量为" + orangeNumber + "个," + "<font color='#FE484D'>数量不足无法购买</font>"));
                viewHolder.rewarSure.setTextColor(Color.parseColor("#A1A1A1"));
                viewHolder.rewarSure.setClickable(false);
            } else {

                viewHolder.typeValue1.setVisibility(View.VISIBLE);
                viewHolder.customerRemark_value.setVisibility(View.VISIBLE);
            }
        } else if (isBuyQualificationModel.getOrange() <= 0) { //只要余额

            // The orange price is zero or less, so only the wallet balance is checked against the
            // money price.
            if (Double.valueOf(Money) < isBuyQualificationModel.getRmb()) {

                GONEVIEW();

                viewHolder.typeValue3.setText(Html.fromHtml("你的钱包为" + Money + "元," + "<font color='#FE484D'>余额不足无法购买</font>"));
                viewHolder.rewarSure.setTextColor(Color.parseColor("#A1A1A1"));
                viewHolder.rewarSure.setClickable(false);
            } else {

                viewHolder.typeValue1.setVisibility(View.VISIBLE);
                viewHolder.customerRemark_value.setVisibility(View.VISIBLE);
            }

        } else {

            viewHolder.typeValue1.setVisibility(View.VISIBLE);
            viewHolder.customerRemark_value.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Switches the popup to its shortage state. It hides the order form, the remark field and the
     * typeValue2 panel, and shows the typeValue3 line that the caller then fills with the message.
     */
    void GONEVIEW() {
        viewHolder.typeValue1.setVisibility(View.GONE);
        viewHolder.customerRemark_value.setVisibility(View.GONE);
        viewHolder.typeValue2.setVisibility(View.GONE);
        viewHolder.typeValue3.setVisibility(View.VISIBLE);
    }

    @Override
    protected View getMainView(Context mainActivity) {
        // The layout is inflated with no parent because a popup window has no parent view group to
        // attach to.
        return LayoutInflater.from(mainActivity).inflate(R.layout.purchasepopulayout, null);
    }

    /**
     * Holds the popup's views. ButterKnife fills the annotated fields in the constructor through
     * the generated binding class, so they are only valid after construction.
     */
    static class ViewHolder {
        @BindView(R.id.close)
        AppCompatImageView close;
        @BindView(R.id.photo)
        ImageView photo;
        @BindView(R.id.name)
        AppCompatTextView name;
        @BindView(R.id.brief)
        AppCompatTextView brief;
        @BindView(R.id.inventory)
        AppCompatTextView inventory;
        @BindView(R.id.rmb)
        AppCompatTextView rmb;
        @BindView(R.id.orange)
        AppCompatTextView orange;
        @BindView(R.id.sc_item_linear)
        LinearLayout scItemLinear;
        @BindView(R.id.Telephone_tx)
        TextView TelephoneTx;
        @BindView(R.id.Telephone)
        AppCompatEditText Telephone;
        @BindView(R.id.invalid_call)
        AppCompatTextView invalidCall;
        @BindView(R.id.type_value1)
        RelativeLayout typeValue1;
        @BindView(R.id.type_value2)
        LinearLayout typeValue2;
        @BindView(R.id.type_value3)
        AppCompatTextView typeValue3;
        @BindView(R.id.rewar_sure)
        TextView rewarSure;
        @BindView(R.id.type_txt)
        AppCompatTextView type_txt;
        @BindView(R.id.customerRemark_value)
        RelativeLayout customerRemark_value;
        @BindView(R.id.customerRemark)
        AppCompatEditText customerRemark;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Fills the item header and price line from the record and the qualification model, and
         * attaches the phone watcher.
         */
        public void setModel(SellcommoditylisttDetailModel.RecordsBean recordsBean, IsBuyQualificationModel isBuyQualificationModel, Activity mContext) {
            String ico;
            if (TextUtils.isEmpty(recordsBean.getPhoto())) {
                ico = "";
            } else {
                // The photo field may list several images separated by commas, and only the first
                // is shown. For example "a.jpg,b.jpg" gives "a.jpg". An empty photo passes "" to
                // the image loader.
                String[] bodys = recordsBean.getPhoto().split(",");
                if (bodys.length > 1) ico = bodys[0];
                else ico = recordsBean.getPhoto();
            }

            // The inventory line shows the chosen specification detail from the qualification
            // model.
            inventory.setText(isBuyQualificationModel.getStandardDetail());

            ImageUtils.displayGlideRound(mContext, ico, photo);

            // type_txt is visible only when the record's type is 1.
            if (recordsBean.getType() == 1) type_txt.setVisibility(View.VISIBLE);
            else type_txt.setVisibility(View.GONE);

            // An empty name or brief, or the literal text "null", is shown as blank.
            name.setText(!TextUtils.isEmpty(recordsBean.getName()) && !"null".equals(recordsBean.getName()) ? recordsBean.getName() : "");
            brief.setText(!TextUtils.isEmpty(recordsBean.getBrief()) && !"null".equals(recordsBean.getBrief()) ? recordsBean.getBrief() : "");

            // The price line follows the same cases as initView. With both parts it reads for
            // example "￥ 10.0  +  5个", and otherwise only the positive part is shown.
            if (isBuyQualificationModel.getRmb() > 0 && isBuyQualificationModel.getOrange() > 0) {

                rmb.setText(Html.fromHtml("￥ " + isBuyQualificationModel.getRmb() + "<font color='#000000'>  +  </font>"));
                orange.setText(isBuyQualificationModel.getOrange() + "个");
                orange.setVisibility(View.VISIBLE);
                rmb.setVisibility(View.VISIBLE);
            } else if (isBuyQualificationModel.getRmb() <= 0) {
                rmb.setVisibility(View.GONE); //只要橙子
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

            // Any edit of the phone field hides the invalid-number hint that the confirm button
            // may have shown.
            Telephone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    invalidCall.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

}
