/*
 * Renders one member row in the choose-member expandable list. onBindViews binds tvMemberName from
 * the inflated view, and onUpdateViews then writes the child's name into it. Binding must
 * therefore happen before any update.
 */
package com.lanvobex.campus.ui.common.chat.bean.viewholder;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.common.chat.bean.FriendsBean;
import com.lanvobex.campus.view.expandablerecyclerview.viewholder.AbstractAdapterItem;

/**
 * @function:群成员列表Item
 */
public class ChooseMemberChildViewHolder extends AbstractAdapterItem {
    @BindView(R.id.tvMemberName)
    AppCompatTextView tvMemberName;

    private Context mContext;
    @Override
    public int getLayoutResId() {
        return R.layout.item_list_unlife_chat_group_owner;
    }

    @Override
    public void onBindViews(View view) {
        ButterKnife.bind(this,view);
        mContext = view.getContext();
    }

    @Override
    public void onSetViews() {
    }

    @Override
    public void onUpdateViews(Object model, int position) {
        // The model must be a FriendsBean.FriendsChild; any other type throws ClassCastException
        // here.
        FriendsBean.FriendsChild bean = (FriendsBean.FriendsChild) model;
        tvMemberName.setText(bean.nameChild);
    }
}
