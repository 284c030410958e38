/*
 * Pages a fixed list of prebuilt views in a ViewPager. Each page's key object is the view itself,
 * which is added to the pager when instantiated and removed when destroyed.
 */
package com.lanvobex.campus.ui.common.chat.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class EmoJiAdapter extends PagerAdapter {
    /**
     * Holds the caller's list itself, so that list's size is the page count.
     */
    private List<View> pageViews;
    public EmoJiAdapter(List<View> pageViews) {
        super();
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        // The default PagerAdapter result keeps existing pages in place when notifyDataSetChanged
        // runs.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(pageViews.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pageViews.get(position));
        return pageViews.get(position);
    }

}
