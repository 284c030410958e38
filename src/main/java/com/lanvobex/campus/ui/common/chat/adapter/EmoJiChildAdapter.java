/*
 * Shows emoji images where each data string names a mipmap resource in the app package; the name
 * is looked up each time a row is bound.
 */
package com.lanvobex.campus.ui.common.chat.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvobex.campus.R;

import java.util.List;

public class EmoJiChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public EmoJiChildAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // getIdentifier returns 0 when no mipmap has that name. The row layout must contain
        // ivEmoji.
        int resID = helper.itemView.getContext().getResources().getIdentifier(item, "mipmap", helper.itemView.getContext().getPackageName());
        ((ImageView) helper.getView(R.id.ivEmoji)).setImageResource(resID);
    }
}
