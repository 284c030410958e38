/*
 * Draws the header of the class-fee list from a FeeList. Each bind attaches click handlers that
 * open the recharge or withdraw screen, then passes feeList.headItem to setModel. setModel writes
 * the total sponsorship, the balance and the joined amount, and shows the button row only when
 * isAdmin is 2.
 */
package com.lanvobex.campus.ui.student.user.binder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.student.user.activity.ApplyWithdrawActivity;
import com.lanvobex.campus.ui.student.user.activity.RechargeClassFeeActivity;
import com.lanvobex.campus.ui.student.user.bean.ClassInfo;
import com.lanvobex.campus.ui.student.user.bean.FeeList;
import com.lanvobex.campus.utils.Utils;

import me.drakeet.multitype.ItemViewBinder;

public class FeeHeadViewBinder extends ItemViewBinder<FeeList, FeeHeadViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_fee_head, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FeeList feeList) {
        // The cast requires the row to be inflated with an Activity as its context. Any other
        // Context type throws ClassCastException here.
        Activity context = (Activity) holder.itemView.getContext();
        // The listeners are set again on every bind, which replaces any earlier ones. A recycled
        // holder therefore always opens screens for the Activity that is current.
        holder.btnRecharge.setOnClickListener(v -> {
            Utils.startIntent(context, RechargeClassFeeActivity.class);
        });
        holder.btnWithdraw.setOnClickListener(v -> {
            Utils.startIntent(context, ApplyWithdrawActivity.class);
        });
        // headItem is passed as is. A null headItem makes setModel fail on its first field access.
        holder.setModel(feeList.headItem);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvClassBalance)
        AppCompatTextView tvClassBalance;
        @BindView(R.id.tvClassMoney)
        AppCompatTextView tvClassMoney;
        @BindView(R.id.btnRecharge)
        AppCompatTextView btnRecharge;
        @BindView(R.id.btnWithdraw)
        AppCompatTextView btnWithdraw;
        @BindView(R.id.tvUnlifeMoney)
        AppCompatTextView tvUnlifeMoney;
        @BindView(R.id.viewBtn)
        LinearLayout viewBtn;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setModel(ClassInfo classInfo) {
            // The amounts are joined into the text by string concatenation. A null value appears
            // as the text "null" and is not left blank.
            tvClassMoney.setText("总赞助：" + classInfo.allSponsor);
            // Adding "" turns classFee into its string form, so setText receives text and is not
            // handed a number as a resource id.
            tvClassBalance.setText(classInfo.classFee + "");
            tvUnlifeMoney.setText("已加入班费：" + classInfo.sponsor);
            // Only an isAdmin value of exactly 2 shows the recharge and withdraw buttons. Any
            // other value, including 0, hides them.
            viewBtn.setVisibility(classInfo.isAdmin == 2 ? View.VISIBLE : View.GONE);
        }
    }
}
