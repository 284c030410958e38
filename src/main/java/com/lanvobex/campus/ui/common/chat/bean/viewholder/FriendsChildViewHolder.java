/*
 * Child row of the friends expandable list, bound to an avatar and four text views. onBindViews
 * binds them with ButterKnife and keeps the row's context, and onUpdateViews receives each row's
 * model as a String.
 */
package com.lanvobex.campus.ui.common.chat.bean.viewholder;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.view.expandablerecyclerview.viewholder.AbstractAdapterItem;

public class FriendsChildViewHolder extends AbstractAdapterItem {
    @BindView(R.id.ivMsgAtaver)
    AppCompatImageView ivMsgAtaver;
    @BindView(R.id.tvChildType)
    TextView tvChildType;
    @BindView(R.id.tvChildName)
    TextView tvChildName;
    @BindView(R.id.tvChildContent)
    TextView tvChildContent;
    @BindView(R.id.tvApplyType)
    TextView tvApplyType;

    private Context mContext;
    @Override
    public int getLayoutResId() {
        return R.layout.item_list_unlife_chat_friends_child;
    }

    @Override
    public void onBindViews(View view) {
        ButterKnife.bind(this,view);
        // The context comes from the inflated view, so it is only available after onBindViews has
        // run.
        mContext = view.getContext();
    }

    @Override
    public void onSetViews() {
    }

    @Override
    public void onUpdateViews(Object model, int position) {
        // The model must be a String; any other type throws ClassCastException.
        String typeStr = (String) model;

    }
}
