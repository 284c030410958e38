/*
 * Keeps a list of TextViews in step with a ViewPager. On each page selection, the TextView at the
 * same index is enlarged and turned white, and every other one is shrunk and given R.color.text_9.
 * List index i is taken to match page i, and the scroll callbacks do nothing.
 */
package com.lanvobex.campus.listener;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.lanvobex.campus.R;

import java.util.List;

public class onSchedulePageChangeListener implements ViewPager.OnPageChangeListener {

    private Context context;
    private List<TextView> mTextList;

    public onSchedulePageChangeListener(Context context, List<TextView> mTextList) {
        this.context = context;
        this.mTextList = mTextList;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        setTextView(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
    //动态设置当前页码的风格

    public void setTextView(int position) {
        // Every entry is restyled, not just the old and the new one, so no previous index has to
        // be tracked. A position outside the list leaves them all at 12, and setTextSize(float)
        // sizes are in sp.
        for (int i = 0; i < mTextList.size(); i++) {
            if (i == position) {
                mTextList.get(i).setTextSize(16);
                mTextList.get(i).setTextColor(context.getResources().getColor(R.color.white));
            } else {
                mTextList.get(i).setTextSize(12);
                mTextList.get(i).setTextColor(context.getResources().getColor(R.color.text_9));
            }
        }
    }
}
