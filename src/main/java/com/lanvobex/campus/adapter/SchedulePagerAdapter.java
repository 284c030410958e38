/*
 * ViewPager adapter over pre-built page views with a parallel list of titles, so page i shows view
 * i under title i. The page count comes from the view list only, so the title list needs at least
 * as many entries. Pages are re-added rather than inflated, and POSITION_NONE makes a data change
 * rebuild them.
 */
package com.lanvobex.campus.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class SchedulePagerAdapter extends PagerAdapter {

    private List<String> mList;

    /**
     * 每一页对应的视图
     */
    List<View> mViewList;

    public SchedulePagerAdapter(List<View> viewList, List<String> list) {
        super();
        mViewList = viewList;
        mList = list;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        // A null or empty view list gives zero pages.
        if (mViewList == null || mViewList.size() <= 0) return 0;
        return mViewList.size();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view here lets instantiateItem add the same instance again later. A view
        // that still has a parent cannot be added to another one.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces all pages to be recreated on notifyDataSetChanged, so a replaced view list takes
        // effect.
        return POSITION_NONE;
    }

}
