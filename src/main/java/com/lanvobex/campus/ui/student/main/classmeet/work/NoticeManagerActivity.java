/*
 * Shows two notice lists, received and sent, in one content frame, switched by a tab strip placed
 * in the toolbar. onCreate first calls initMenu to inflate the tabs and keep a reference to them.
 * It then registers both list fragments with FragmentHelper and shows the received list. The tab
 * listener picks a fragment by its simple class name.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.helper.FragmentHelper;

public class NoticeManagerActivity extends BaseAppCompatActivity {
    private TabLayout mTabLayout;
    private FragmentHelper mFragmentHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_manager);
        setEnabledNavigation(true);
        // initMenu must run before the listener is added below, because it is the only place
        // mTabLayout is assigned.
        initMenu();
        mFragmentHelper = new FragmentHelper(mActivity, getSupportFragmentManager(), R.id.flContent);
        mFragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(MyReceiveNoticeListFragment.newInstance()));
        mFragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(MySendNoticeListFragment.newInstance()));
        // The received list is shown before any tab event occurs.
        mFragmentHelper.show(MyReceiveNoticeListFragment.class.getSimpleName());
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows the received list; every other position shows the sent list.
                if (tab.getPosition() == 0) {
                    mFragmentHelper.show(MyReceiveNoticeListFragment.class.getSimpleName());
                } else {
                    mFragmentHelper.show(MySendNoticeListFragment.class.getSimpleName());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initMenu() {
        // The text title is hidden so the inflated tab strip has the toolbar to itself.
        mToolbarTitle.setVisibility(View.GONE);
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        View view = View.inflate(mActivity, R.layout.toolbar_class_meet_notice_manager, null);
        // The lookup searches the freshly inflated view, which is not attached to the activity
        // yet.
        mTabLayout = ButterKnife.findById(view, R.id.tab_layout);
        mToolBar.addView(view, params);
    }

}
