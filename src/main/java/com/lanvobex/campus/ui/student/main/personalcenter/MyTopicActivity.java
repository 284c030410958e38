/*
 * Builds a two-tab page over one content frame. Both list fragments are registered with
 * FragmentHelper under fixed tags, the first is shown at start, and each later tab selection shows
 * its fragment by tag.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.helper.FragmentHelper;
import com.lanvobex.campus.ui.student.main.personalcenter.fragment.AllMyTopicFragment;
import com.lanvobex.campus.utils.Utils;

/**
 * 我的话题: the topics the user created (tab 0, type 2) and follows (tab 1, type 1).
 */
public class MyTopicActivity extends BaseAppCompatActivity {

    private final String tagCreated = "created";
    private final String tagFollowed = "followed";
    private FragmentHelper fragmentHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_fl_content);
        hideToolBarTitle();
        setTabLayout(new String[]{"我创建的", "我关注的"});
        showTabLayout();
        setEnabledNavigation(true);
        fragmentHelper = new FragmentHelper(mActivity, getSupportFragmentManager(), R.id.flContent);
        // Fragments are registered in tab order, and the tags here must match the ones used by
        // show.
        fragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(tagCreated, AllMyTopicFragment.newInstance(2, "我创建的")));
        fragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(tagFollowed, AllMyTopicFragment.newInstance(1, "我关注的")));
        // The tab listener is attached only after this line and reacts only to later selections,
        // so the first fragment is shown directly.
        fragmentHelper.show(tagCreated);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any position other than 0 maps to the followed list, so a third tab would also
                // show that fragment.
                fragmentHelper.show(tab.getPosition() == 0 ? tagCreated : tagFollowed);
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
