/*
 * Hosts a bottom-navigation screen that swaps three fragments inside the R.id.fl_content container
 * through a FragmentHelper. onCreate inflates the layout, binds views and sets the first title,
 * then calls initView. initView registers the fragments, shows the work fragment first and wires
 * the bar so each tab selection sets a matching title and shows one fragment.
 */
package com.lanvobex.campus.ui.student.main.classmeet;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.helper.FragmentHelper;

public class ClassMeetMainActivity extends BaseAppCompatActivity {
    @BindView(R.id.navigation)
    BottomNavigationView navigation;

    private FragmentHelper mFragmentHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_meet_main);
        // Binding must follow setContentView, because the navigation field is looked up in the
        // inflated layout and initView needs it to be non-null.
        ButterKnife.bind(this);
        setEnabledNavigation(true);
        setCenterTitle("工作台");
        initView();
    }

    private void initView() {
        mFragmentHelper = new FragmentHelper(mActivity, getSupportFragmentManager(), R.id.fl_content);
        mFragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(ClassMeetHomeFragment.newInstance(true)));
        mFragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(ClassMeetWorkFragment.newInstance()));
        mFragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(ClassMeetCardFragment.newInstance()));
        mFragmentHelper.show(ClassMeetWorkFragment.class.getSimpleName());
        // The menu item at index 1, the second one, is checked by hand so the highlighted tab
        // matches the work fragment shown at start.
        navigation.getMenu().getItem(1).setChecked(true);
        // Returning true lets the bar mark the tapped item as selected; any other id returns
        // false, which leaves the selection and the shown fragment unchanged.
        navigation.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    setCenterTitle("组织架构");
                    mFragmentHelper.show(ClassMeetHomeFragment.class.getSimpleName());
                    return true;
                case R.id.navigation_work:
                    setCenterTitle("工作台");
                    mFragmentHelper.show(ClassMeetWorkFragment.class.getSimpleName());
                    return true;
                case R.id.navigation_visiting_card:
                    setCenterTitle("我的名片");
                    mFragmentHelper.show(ClassMeetCardFragment.class.getSimpleName());
                    return true;
                default:
                    return false;
            }
        });
    }

}
