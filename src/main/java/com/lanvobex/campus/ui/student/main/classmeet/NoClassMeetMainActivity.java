/*
 * Hosts a two-tab screen that switches between ClassMeetHomeFragment and ActiveListFragment inside
 * R.id.fl_content through a FragmentHelper. The home fragment is shown first, and each tab
 * selection sets the title and shows one fragment.
 */
package com.lanvobex.campus.ui.student.main.classmeet;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.helper.FragmentHelper;
import com.lanvobex.campus.ui.student.main.classmeet.work.ActiveListFragment;

public class NoClassMeetMainActivity extends BaseAppCompatActivity {
    @BindView(R.id.navigation)
    BottomNavigationView navigation;

    private FragmentHelper mFragmentHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_class_meet_main);
        ButterKnife.bind(this);
        setEnabledNavigation(true);
        setCenterTitle("组织架构");
        initView();
    }

    private void initView() {
        mFragmentHelper = new FragmentHelper(mActivity, getSupportFragmentManager(), R.id.fl_content);
        // The home fragment gets false here while ClassMeetMainActivity passes true, so the two
        // screens create it with different settings.
        mFragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(ClassMeetHomeFragment.newInstance(false)));
        mFragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(ActiveListFragment.newInstance(0, 0)));
        mFragmentHelper.show(ClassMeetHomeFragment.class.getSimpleName());
        navigation.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    setCenterTitle("组织架构");
                    mFragmentHelper.show(ClassMeetHomeFragment.class.getSimpleName());
                    return true;
                case R.id.navigation_active:
                    setCenterTitle("活动记录");
                    mFragmentHelper.show(ActiveListFragment.class.getSimpleName());
                    return true;
            }
            // Items other than the two handled ids fall through to false, so the bar does not mark
            // them as selected and the shown fragment stays the same.
            return false;
        });
    }

}
