/*
 * Two-tab screen that switches between a user's followed members and fans, each shown as a
 * fragment in R.id.flContent. startActivity packs userId, userType and isFollow into the launch
 * Bundle. initView builds both fragments from the first two and uses isFollow to choose the
 * starting tab. The tab listener then shows the fragment that matches the selected position.
 */
package com.lanvobex.campus.ui.student.dynamic.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.helper.FragmentHelper;
import com.lanvobex.campus.ui.student.dynamic.fragment.FansMemberFragment;
import com.lanvobex.campus.ui.student.dynamic.fragment.FollowMemberFragment;
import com.lanvobex.campus.utils.Utils;

/**
 * 关注，粉丝
 */
public class FollowFansActivity extends BaseAppCompatActivity {

    private final String follow = "follow";
    private final String fans = "fans";
    private FragmentHelper fragmentHelper;

    public static void startActivity(AppCompatActivity AppCompatActivity, String userId, int userType, boolean isFollow){
        Bundle bundle=new Bundle();
        bundle.putString("userId", userId);
        bundle.putInt("userType", userType);
        bundle.putBoolean("isFollow", isFollow);
        Utils.startIntent(AppCompatActivity, FollowFansActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_fans);
        hideToolBarTitle();
        // Tab order matters: position 0 is follow and position 1 is fans, matching the listener
        // below.
        setTabLayout(new String[]{"关注", "粉丝"});
        showTabLayout();
        setEnabledNavigation(true);
        initView();
    }

    private void initView() {
        String userId = getIntent().getStringExtra("userId");
        int userType = getIntent().getIntExtra("userType", 0);
        // Defaults to true, so a launch without this extra opens on the follow tab.
        boolean isFollow = getIntent().getBooleanExtra("isFollow", true);
        // Both fragments are registered up front under the follow and fans tags that show()
        // switches between.
        fragmentHelper = new FragmentHelper(mActivity, getSupportFragmentManager(), R.id.flContent);
        fragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(follow, FollowMemberFragment.newInstance(userId, userType)));
        fragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(fans, FansMemberFragment.newInstance(userId, userType)));
        // Tab 1 is selected before the listener is attached, so selecting it here does not call
        // show(fans) a second time.
        if (!isFollow) {
            fragmentHelper.show(fans);
            mTabLayout.getTabAt(1).select();
        } else {
            fragmentHelper.show(follow);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any position other than 0 shows fans.
                if(tab.getPosition() == 0){
                    fragmentHelper.show(follow);
                }else{
                    fragmentHelper.show(fans);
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
