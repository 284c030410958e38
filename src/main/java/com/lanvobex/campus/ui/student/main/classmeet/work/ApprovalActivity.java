package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.helper.FragmentHelper;
import com.lanvobex.campus.utils.Utils;

/**
 * 审批: the approvals waiting for the user (tab 0) and the ones the user sent (tab 1).
 */
public class ApprovalActivity extends BaseAppCompatActivity {

    private FragmentHelper fragmentHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_fl_content);
        hideToolBarTitle();
        setTabLayout(new String[]{"我审批的", "我发起的"});
        showTabLayout();
        setEnabledNavigation(true);
        fragmentHelper = new FragmentHelper(mActivity, getSupportFragmentManager(), R.id.flContent);
        fragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(MyManageApprovalListFragment.newInstance()));
        fragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(MySendApprovalListFragment.newInstance()));
        fragmentHelper.show(MyManageApprovalListFragment.class.getSimpleName());
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    fragmentHelper.show(MyManageApprovalListFragment.class.getSimpleName());
                } else {
                    fragmentHelper.show(MySendApprovalListFragment.class.getSimpleName());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        Utils.reflex(mTabLayout);
    }
}
