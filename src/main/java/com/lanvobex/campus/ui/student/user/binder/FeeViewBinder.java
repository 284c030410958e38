/*
 * Renders one fee record as a list row and, for withdrawal records, the invoice images attached to
 * it. Each holder owns a nested MultiTypeAdapter with an InvoiceViewBinder, which draws the
 * comma-separated invoice URLs as a grid. onBindViewHolder wires the commit button to open
 * UpdateInvoiceActivity with the record. setModel then fills the texts and shows or hides sections
 * by record type and by whether an invoice string exists. Tapping an invoice image opens
 * PhotoActivity at that image.
 */
package com.lanvobex.campus.ui.student.user.binder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.common.PhotoActivity;
import com.lanvobex.campus.ui.student.user.activity.UpdateInvoiceActivity;
import com.lanvobex.campus.ui.student.user.bean.FeeList;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.date.DateStyle;
import com.lanvobex.campus.utils.date.DateUtil;
import com.lanvobex.campus.view.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class FeeViewBinder extends ItemViewBinder<FeeList, FeeViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // lets the root's layout params be resolved.
        View root = inflater.inflate(R.layout.item_fee, parent, false);
        ViewHolder viewHolder = new ViewHolder(root);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FeeList item) {
        /**
         * 绑定点击事件
         */
        holder.btnCommit.setOnClickListener(v -> {
            // The button's listener is replaced on every bind, so a recycled row opens the update
            // screen with the record bound now. The record travels as a Serializable under the key
            // feeItem. The cast requires the row's context to be an Activity.
            Bundle bundle = new Bundle();
            bundle.putSerializable("feeItem", item.feeItem);
            Utils.startIntent((Activity) holder.itemView.getContext(),
                    UpdateInvoiceActivity.class, bundle);
        });

        // 设置数据
        holder.setModel(item.feeItem);
    }

    /**
     * Holds the row's views and its own invoice grid. The grid adapter and binder are created once
     * per holder and reused across binds.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvReasons)
        AppCompatTextView tvReasons;
        @BindView(R.id.tvInvoiceStatus)
        AppCompatTextView tvInvoiceStatus;
        @BindView(R.id.rvInvoice)
        RecyclerView rvInvoice;
        @BindView(R.id.viewInvoicePic)
        LinearLayout viewInvoicePic;
        @BindView(R.id.btn_commit)
        AppCompatTextView btnCommit;
        @BindView(R.id.viewInvoiceText)
        LinearLayout viewInvoiceText;
        @BindView(R.id.tvMoney)
        AppCompatTextView tvMoney;
        @BindView(R.id.tvSurplusMoney)
        AppCompatTextView tvSurplusMoney;
        @BindView(R.id.tvRemark)
        AppCompatTextView tvRemark;
        @BindView(R.id.tvHandlers)
        AppCompatTextView tvHandlers;
        @BindView(R.id.tvCreatedDate)
        AppCompatTextView tvCreatedDate;
        @BindView(R.id.tvLastModifiedDate)
        AppCompatTextView tvLastModifiedDate;
        @BindView(R.id.viewLastModified)
        LinearLayout viewLastModified;
        @BindView(R.id.viewRemark)
        LinearLayout viewRemark;
        @BindView(R.id.timeType)
        AppCompatTextView timeType;
        /**
         * Adapter of the invoice grid. Its items are replaced each time a record with an invoice
         * string is bound.
         */
        private MultiTypeAdapter adapter;
        /**
         * Kept so setModel can point the image click handler at the invoice list of the record
         * being bound.
         */
        private InvoiceViewBinder binder;

        ViewHolder(View itemView) {
            super(itemView);
            // This call assigns the views, so it must run before rvInvoice is used below.
            ButterKnife.bind(this, itemView);
            adapter = new MultiTypeAdapter();
            binder = new InvoiceViewBinder();
            adapter.register(String.class, binder);
            // The decoration is added here and not per bind because item decorations accumulate.
            // Adding one on every bind would stack spacing each time the row is recycled.
            rvInvoice.addItemDecoration(new GridSpacingDecoration(DensityUtil.dp2px(20), false));
            rvInvoice.setAdapter(adapter);
        }

        /**
         * Every branch sets the visibility of each section it touches, because a recycled holder
         * keeps whatever the previous record left visible.
         */
        void setModel(Fee item) {

            tvReasons.setText(item.reasons);
            // Amounts get the 元 suffix by plain concatenation, with no rounding or formatting. A
            // value of 12.5 is shown as 12.5元.
            tvMoney.setText(item.money + "元");
            tvSurplusMoney.setText(item.surplusMoney + "元");
            tvRemark.setText(item.remark);
            tvHandlers.setText(item.handlers);
            // new Date(long) reads createdDate as milliseconds since the epoch. The result is
            // formatted with the YYYY_MM_DD_HH_MM style.
            tvCreatedDate.setText(DateUtil.DateToString(
                    new Date(item.createdDate), DateStyle.YYYY_MM_DD_HH_MM));

            // Type 1 gets the withdrawal-time label. Every other type, including unknown ones,
            // gets the recharge-time label.
            timeType.setText(item.type == 1 ? "提现时间" : "充值时间");

            // 提现状态
            if (item.type == 1) {
                // Only type 1 shows the invoice status line; the other two branches hide it.
                tvInvoiceStatus.setVisibility(View.VISIBLE);
                // 判断是否提交过
                if (TextUtils.isEmpty(item.invoice)) {
                    // TextUtils.isEmpty treats null and "" alike, so a record with no invoice
                    // string at all takes this branch.
                    viewRemark.setVisibility(View.GONE);
                    // 如果没有提交发票的
                    tvInvoiceStatus.setTextColor(ContextCompat.getColor(
                            itemView.getContext(), R.color.colorPrimary));
                    tvInvoiceStatus.setText("未提交发票");

                    viewInvoicePic.setVisibility(View.GONE);
                    viewLastModified.setVisibility(View.GONE);
                    // The invoice text section appears only when isAdmin is exactly 2.
                    viewInvoiceText.setVisibility(item.isAdmin == 2 ? View.VISIBLE : View.GONE);
                } else {
                    viewRemark.setVisibility(View.VISIBLE);
                    // 如果已经提交发票的
                    tvInvoiceStatus.setText("已提交发票");
                    tvInvoiceStatus.setTextColor(ContextCompat.getColor(
                            itemView.getContext(), R.color.light_green));
                    // Invoice URLs arrive as one comma-separated string, so "a.jpg,b.jpg" yields
                    // two grid cells. String.split drops trailing empty strings, so a trailing
                    // comma adds no empty cell.
                    String[] invoiceArr = item.invoice.split(",");
                    adapter.setItems(Arrays.asList(invoiceArr));
                    // After the item list is swapped, this redraws the whole grid.
                    adapter.notifyDataSetChanged();

                    // The listener captures this record's invoiceArr, and each bind of a submitted
                    // record replaces it. Taps therefore open the images of the record on screen.
                    // Rows that take the other branches leave the old listener in place, but their
                    // grid is hidden.
                    binder.setOnClickListener(position -> {
                        // A fresh ArrayList is built on each tap because putStringArrayListExtra
                        // takes an ArrayList, and Arrays.asList does not return one.
                        ArrayList<String> photoUrlList = new ArrayList<>(Arrays.asList(invoiceArr));
                        Intent intent = new Intent(itemView.getContext(), PhotoActivity.class);
                        // The tapped cell's position, which the photo screen receives as the image
                        // to start at.
                        intent.putExtra("currentPosition", position);
                        intent.putStringArrayListExtra("photo.url", photoUrlList);
                        itemView.getContext().startActivity(intent);
                    });

                    viewInvoicePic.setVisibility(View.VISIBLE);
                    viewLastModified.setVisibility(View.VISIBLE);
                    viewInvoiceText.setVisibility(View.GONE);
                    //修改时间
                    tvLastModifiedDate.setText(DateUtil.DateToString(
                            new Date(item.lastModifiedDate), DateStyle.YYYY_MM_DD_HH_MM));
                }
            } else if (item.type == 2) {
                // Type 2 sets the same handlers text already set above, and hides every
                // invoice-related section and the status line.
                tvHandlers.setText(item.handlers);
                viewRemark.setVisibility(View.GONE);
                viewInvoicePic.setVisibility(View.GONE);
                viewInvoiceText.setVisibility(View.GONE);
                viewLastModified.setVisibility(View.GONE);
                tvInvoiceStatus.setVisibility(View.GONE);
            } else {
                // Types other than 1 and 2 overwrite the handlers text with the fixed string
                // unlife and hide the same sections as type 2.
                tvHandlers.setText("unlife");
                viewRemark.setVisibility(View.GONE);
                viewInvoicePic.setVisibility(View.GONE);
                viewInvoiceText.setVisibility(View.GONE);
                viewLastModified.setVisibility(View.GONE);
                tvInvoiceStatus.setVisibility(View.GONE);
            }
        }
    }
}
