/*
 * Supplies banner pages to a RollPagerView looping carousel. The LoopPagerAdapter base calls
 * getView with a position and getRealCount for the number of banners. Each page is a new
 * full-size, centre-cropped ImageView whose picture Glide loads from the banner's imgUrl.
 */
package com.lanvobex.campus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.lanvobex.campus.bean.BannerBean;

import java.util.List;

public class RollPagerLoopPagerAdapter extends LoopPagerAdapter {
    private List<BannerBean> bannerDatas;
    private Context context;

    public RollPagerLoopPagerAdapter(Context context, RollPagerView viewPager, List<BannerBean> datas) {
        super(viewPager);
        this.context = context;
        this.bannerDatas = datas;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // A fresh ImageView is built for every call with the container's context, while Glide is
        // bound to the adapter's context.
        ImageView view = new ImageView(container.getContext());
        Glide.with(context)
                .load(bannerDatas.get(position).imgUrl)
                .into(view);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public int getRealCount() {
        // Reports the number of distinct banners; an empty list gives none.
        return bannerDatas.size();
    }
}
