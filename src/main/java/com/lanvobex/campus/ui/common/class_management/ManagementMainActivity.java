/*
 * Hosts a two-page swipeable screen. onCreate inflates the layout, binds the views through
 * ButterKnife, links the tab strip to the pager with an animated line indicator, and fills the
 * pager with two fragment instances. The inner PagerAdapter serves those fragments by position and
 * takes each tab label from the static title array at the same index. The fragment list and the
 * title array must therefore keep the same length and order.
 */
package com.lanvobex.campus.ui.common.class_management;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kekstudio.dachshundtablayout.DachshundTabLayout;
import com.kekstudio.dachshundtablayout.HelperUtils;
import com.kekstudio.dachshundtablayout.indicators.LineMoveIndicator;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.ui.common.class_management.Management_Fragment.Management_Fragment_One;
import com.lanvobex.campus.ui.common.class_management.Management_Fragment.Management_Fragment_Two;

import java.util.ArrayList;

public class ManagementMainActivity extends BaseAppCompatActivity {
    @BindView(R.id.tab_layout)
    DachshundTabLayout tabLayout;
    @BindView(R.id.mToolBar)
    Toolbar toolBar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Tab labels indexed by pager position; if more fragments than titles are added, getPageTitle
     * throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] DOG_BREEDS = {
            "班级管理", "今日考勤"
    };
    @BindView(R.id.rela_tab_layout)
    RelativeLayout rela_tab_layout;

    private ArrayList<Fragment> mFragments;
    private Management_Fragment_One managementFragmentOne;
    private Management_Fragment_Two managementFragmentTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.managementmainactivity_layout);
        setCenterTitle("");
        // Binding must come before any use of the annotated fields below, which are null until
        // this call.
        ButterKnife.bind(this);
        rela_tab_layout.setVisibility(View.VISIBLE);

        // The tab strip takes its labels from the pager's adapter, so the tab text is whatever
        // getPageTitle returns for each index.
        tabLayout.setupWithViewPager(viewPager);
        LineMoveIndicator lineMoveIndicator=new LineMoveIndicator(tabLayout);
        tabLayout.setAnimatedIndicator(lineMoveIndicator);
        //相关属性设置，可选
        lineMoveIndicator.setSelectedTabIndicatorHeight(HelperUtils.dpToPx(4));//固定大小
        lineMoveIndicator.setEdgeRadius(10);
        // The order of the adds fixes the page order: index 0 is the first fragment and index 1
        // the second, matching the two titles in order.
        mFragments = new ArrayList<>();
        managementFragmentOne = new Management_Fragment_One();
        managementFragmentTwo = new Management_Fragment_Two();
        mFragments.add(managementFragmentOne);
        mFragments.add(managementFragmentTwo);
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(),mFragments));
        setEnabledNavigation(true);
    }

    /**
     * Serves a list supplied by the caller. The constructor stores the reference without copying
     * it, so later changes to the activity's list change the pages this adapter reports.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> mFragments;

        public PagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragmentArrayList) {
            super(fragmentManager);
            mFragments = fragmentArrayList;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in onCreate rather than creating a new one, so each
            // position always maps to the same fragment object.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return DOG_BREEDS[position];
        }

    }
}
