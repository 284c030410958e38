/*
 * Binds picture URLs into square image cells that are sized by the number of columns and open a
 * full-screen photo viewer on tap. convert sets each cell's width, loads the image and attaches a
 * click handler. getItemPosition turns the tapped URL back into its index for the viewer.
 */
package com.lanvobex.campus.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.common.PhotoActivity;
import com.lanvobex.campus.utils.DensityUtils;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.SquareImageView;

import java.util.ArrayList;
import java.util.List;

public class DynamicPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DynamicPicAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        DynamicPicAdapter adapter =DynamicPicAdapter.this;
        SquareImageView ivPic = helper.getView(R.id.ivPic);
        int maxCount = Utils.getMaxCount(getData());
        int itemWidth;
        // A count of 1 still uses half the usable width. With a 1080-pixel screen and 90 for
        // dp2px(30), one picture gets 495 pixels and three columns get 330 each.
        if (maxCount==1) {
            itemWidth = (int) ((Utils.getWidth(mContext)-DensityUtils.dp2px(30))/2);
        }else {
            itemWidth = (int) ((Utils.getWidth(mContext)-DensityUtils.dp2px(30))/maxCount);
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, itemWidth);
        params.setMargins(5, 5, 5, 5);
        ivPic.setLayoutParams(params);

        ivPic.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, PhotoActivity.class);
            // The index is looked up when the cell is tapped, not when it is bound. Because
            // indexOf finds the first match, a repeated URL always opens at its first occurrence.
            intent.putExtra("currentPosition", adapter.getItemPosition(item));
            intent.putStringArrayListExtra("photo.url", (ArrayList<String>) adapter.getData());
            mContext.startActivity(intent);
        });
        ImageUtils.displayDynamicDefault(mContext, item, ivPic);
    }

    /**
     * Returns -1 for a null item or an empty or null data list.
     */
    public int getItemPosition(String object) {
        return (object != null && mData != null && !mData.isEmpty()) ? mData.indexOf(object) : -1;
    }
}
