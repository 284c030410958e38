/*
 * Serves a set of TopicKey banner pages to a ViewPager. instantiateItem inflates one banner layout
 * per position, fills it with BannerViewHolder, adds it to the container and returns the view
 * itself as the page key. isViewFromObject and destroyItem rely on that key being the view.
 * Tapping a page's input text opens TopicDetailActivity with that topic's id.
 */
package com.lanvobex.campus.ui.student.dynamic.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.student.dynamic.activity.TopicDetailActivity;
import com.lanvobex.campus.ui.student.dynamic.bean.TopicKey;
import com.lanvobex.campus.utils.glide.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ImageHorizontalPagerAdapter extends PagerAdapter {

  private List<TopicKey> mPagerImageList;
  /**
   * Size is captured once in the constructor, so getCount keeps the original size even if the list
   * later grows or shrinks.
   */
  private int mSize;
  private View.OnClickListener mListener;

  public ImageHorizontalPagerAdapter(List<TopicKey> list) {
    mPagerImageList = list;
    mSize = mPagerImageList.size();
  }

  /**
   * Returns the name of the topic at index i; an index outside the list throws.
   */
  public String getItem(int i) {
    return mPagerImageList.get(i).name;
  }

  @Override
  public int getCount() {
    return mSize;
  }

  @Override
  public void destroyItem(@NonNull ViewGroup container, int position,
                          @NonNull Object object) {
    // The key object is the page view returned by instantiateItem, so it can be removed directly.
    container.removeView((View) object);
  }


  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    View mHorizontalPagerFrameLayout= LayoutInflater.from(container.getContext()).inflate(R.layout.item_list_dynamic_viewtype_banner, null);
    BannerViewHolder bannerViewHolder = new BannerViewHolder(mHorizontalPagerFrameLayout);
    bannerViewHolder.setModel(mPagerImageList.get(position), position);
    bannerViewHolder.tvInput.setOnClickListener(v -> {
      // The container's context must be an AppCompatActivity for this cast; the list is read again
      // at tap time.
      TopicDetailActivity.startActivity((AppCompatActivity) container.getContext(), mPagerImageList.get(position).id);
    });
    container.addView(mHorizontalPagerFrameLayout,
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, -2));
    return mHorizontalPagerFrameLayout;
  }

  public void setOnClickListener(View.OnClickListener listener) {
    this.mListener = listener;
  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    // The identity check works because instantiateItem returns the page view as its key.
    return view == object;
  }

  static class BannerViewHolder {

    @BindView(R.id.ivAvater)
    CircleImageView ivAvater;
    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    @BindView(R.id.tvTakePartInNum)
    AppCompatTextView tvTakePartInNum;
    @BindView(R.id.tvFollowNum)
    AppCompatTextView tvFollowNum;
    @BindView(R.id.tvInput)
    AppCompatTextView tvInput;
    private Context mContext;

    BannerViewHolder(View view) {
      ButterKnife.bind(this, view);
      mContext = view.getContext();
    }

    void setModel(TopicKey itemBannerInfo, final int position) {
      // Unlike the looping banner, this passes a default head drawable from mipmap as a fourth
      // argument to displayDefault.
      ImageUtils.displayDefault(mContext, itemBannerInfo.imgUrl, ivAvater,
              ContextCompat.getDrawable(mContext, R.mipmap.head_topic_default)
      );
      tvName.setText(itemBannerInfo.name);
      tvTakePartInNum.setText(String.valueOf(itemBannerInfo.participants));
      tvFollowNum.setText(String.valueOf(itemBannerInfo.dynamicNumber));
    }
  }
}
