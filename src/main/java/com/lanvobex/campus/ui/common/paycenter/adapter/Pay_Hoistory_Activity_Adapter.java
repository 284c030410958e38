/*
 * Renders a bill list as one group with no header or footer and one child row per GetBillData
 * entry. Entries of type 1 become summary rows showing the date, the amounts out and in, and a
 * grey background. All other entries become transaction rows showing the subject, the time, the
 * amount string and a white background. UpDate swaps in a new list and redraws every row.
 */
package com.lanvobex.campus.ui.common.paycenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.common.paycenter.model.GetBill;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Pay_Hoistory_Activity_Adapter extends GroupedRecyclerViewAdapter {
    /**
     * The caller's list is held by reference, and a null list is treated as empty by
     * getChildrenCount.
     */
    private ArrayList<GetBill.GetBillData> mGroups;
    private Context mcontext;
    private int SharedType;

    public Pay_Hoistory_Activity_Adapter(Context context, ArrayList<GetBill.GetBillData> groups) {
        super(context);
        this.mGroups = groups;
        this.mcontext = context;
    }

    //刷新数据
    public void UpDate(ArrayList<GetBill.GetBillData> groups) {
        // Replaces the reference and triggers a full rebind, with no per-item change
        // notifications.
        this.mGroups = groups;
        this.notifyDataSetChanged();

    }

    @Override
    public int getGroupCount() {
        // There is always exactly one group, so childPosition indexes mGroups directly.
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return false;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_record_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.pay_hoistory_activity_adapter_item_layout;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(final BaseViewHolder holder, final int groupPosition, int childPosition) {
        // Rows are recycled, so each branch sets the third text's visibility and the row
        // background for its own case.
        if (mGroups.get(childPosition).type == 1) {
            holder.setText(R.id.pay_hoistory_txt, mGroups.get(childPosition).date);
            holder.setText(R.id.pay_hoistory_txt_two, "支出￥" + mGroups.get(childPosition).outMoney + "   收入￥" + mGroups.get(childPosition).getMoney);
            holder.setText(R.id.pay_hoistory_txt, mGroups.get(childPosition).date);
            holder.get(R.id.pay_hoistory_txt_three).setVisibility(View.GONE);
            holder.get(R.id.pay_hoistory_rela).setBackgroundColor(Color.parseColor("#F7F7F9"));
        } else {
            holder.setText(R.id.pay_hoistory_txt, mGroups.get(childPosition).subject);
            holder.get(R.id.pay_hoistory_rela).setBackgroundColor(Color.parseColor("#FFFFFF"));
            // A new formatter is created on every bind and uses the device's default locale and
            // time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
            // The value is parsed as epoch milliseconds only when it is exactly 13 characters
            // long. An empty value or any other length is shown as-is.
            holder.setText(R.id.pay_hoistory_txt_two, TextUtils.isEmpty(mGroups.get(childPosition).lastModifiedDate) || mGroups.get(childPosition).lastModifiedDate.length() != 13 ?
                    mGroups.get(childPosition).lastModifiedDate : sdf.format(new Date(Long.parseLong(mGroups.get(childPosition).lastModifiedDate))));
            holder.get(R.id.pay_hoistory_txt_three).setVisibility(View.VISIBLE);
            holder.setText(R.id.pay_hoistory_txt_three, mGroups.get(childPosition).totalAmountstr);

        }


    }
}
