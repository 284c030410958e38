/*
 * Supplies looping banner pages for a RollPagerView, one per TopicKey in bannerDatas. Each page
 * inflates the banner item layout and is filled through BannerViewHolder. Tapping a page's input
 * text opens TopicDetailActivity with that topic's id.
 */
package com.lanvobex.campus.ui.student.dynamic.adapter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.student.dynamic.activity.TopicDetailActivity;
import com.lanvobex.campus.ui.student.dynamic.bean.TopicKey;
import com.lanvobex.campus.utils.glide.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

//轮播Adapter
public class HotTopicAdapter extends LoopPagerAdapter {
  private Context context;
  private List<TopicKey> bannerDatas;

  /**
   * The list is kept by reference, so later changes to it show up in getRealCount and getView.
   */
  public HotTopicAdapter(Context context, RollPagerView viewPager, List<TopicKey> data) {
    super(viewPager);
    this.context = context;
    this.bannerDatas = data;
  }

  @Override
  public View getView(ViewGroup container, int position) {
    // Inflated without a parent, so explicit MATCH_PARENT layout params are set before the page is
    // added to the container.
    View convertView = LayoutInflater.from(context).inflate(R.layout.item_list_dynamic_viewtype_banner, null);
    BannerViewHolder bannerViewHolder = new BannerViewHolder(convertView);
    bannerViewHolder.setModel(bannerDatas.get(position), position);
    bannerViewHolder.tvInput.setOnClickListener(v -> {
      // bannerDatas is read at tap time, not when the page was built; context must be an
      // AppCompatActivity or this cast throws on tap.
      TopicDetailActivity.startActivity((AppCompatActivity) context, bannerDatas.get(position).id);
    });
    convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    container.addView(convertView);
    return convertView;
  }

  @Override
  public int getRealCount() {
    // Real item count, before any looping; an empty list yields zero pages.
    return bannerDatas.size();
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


    /**
     * participants fills tvTakePartInNum and dynamicNumber fills tvFollowNum, each converted with
     * String.valueOf, so a count of 12 shows as "12".
     */
    void setModel(TopicKey itemBannerInfo, final int position) {
      ImageUtils.displayDefault(mContext, itemBannerInfo.imgUrl, ivAvater);
      tvName.setText(itemBannerInfo.name);
      tvTakePartInNum.setText(String.valueOf(itemBannerInfo.participants));
      tvFollowNum.setText(String.valueOf(itemBannerInfo.dynamicNumber));
    }
  }
}
