/*
 * Shows a list of notification images as swipeable pages. The adapter is given a list of models
 * and records its size. For each page position it inflates an image layout, has a short-lived
 * holder load that model's image URI into the image view, and adds the page to the pager
 * container. destroyItem removes that same view again.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.student.main.personalcenter.model.DetailsofnotificationModel;
import com.lanvobex.campus.utils.glide.ImageUtils;

import java.util.List;

public class DetailsofnotificationAdapter extends PagerAdapter {

    private List<DetailsofnotificationModel> mPagerImageList;
    private View.OnClickListener mListener;
    /**
     * Read once in the constructor, so items later added to or removed from the list do not change
     * the page count.
     */
    private int mSize;

    public DetailsofnotificationAdapter(List<DetailsofnotificationModel> mPagerImageList) {
        this.mPagerImageList = mPagerImageList;
        mSize = mPagerImageList.size();
    }

    public String getItem(int position) {
        return mPagerImageList.get(position).getImgUri();
    }

    @Override
    public int getCount() {
        return mSize;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough to match them.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with no parent. Its size comes from the layout params passed to addView below:
        // full width and content height.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.detailsofnotificationimglayout, null);
        BannerViewHolder holder = new BannerViewHolder(view);
        holder.setModel(mPagerImageList.get(position), position);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    static class BannerViewHolder {
        @BindView(R.id.img)
        AppCompatImageView img;

        private Context mContext;

        BannerViewHolder(@NonNull View itemView) {
            ButterKnife.bind(this, itemView);
            mContext = itemView.getContext();
        }

        void setModel(DetailsofnotificationModel model, int position) {
            ImageUtils.displayDefault(mContext, model.getImgUri(), img);
        }
    }
}
