/*
 * Hosts three fragments in one container and switches between them from a bottom navigation bar.
 * All three are registered with FragmentHelper once in onCreate. The selection listener records
 * the chosen tab, sets the toolbar, and shows the matching fragment by its class's simple name.
 * The selected tab index is kept across recreation through the saved-instance Bundle. Selecting
 * the tab in code at the end of onCreate drives that same listener, so the first screen is shown
 * the same way as a tap.
 */
package com.lanvobex.campus.ui.teacher;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.helper.FragmentHelper;
import com.lanvobex.campus.ui.common.dynamic.DynamicCommonFragment;
import com.lanvobex.campus.ui.teacher.main.TeacherFragment;
import com.lanvobex.campus.ui.teacher.user.TeacherSelfFragment;

/**
 * Teacher home screen: bottom navigation over the teacher's home (courses, attendance lists,
 * class management), the school circle and the teacher's own page. Back twice leaves the app.
 */
public class TeacherMainActivity extends BaseActivity {

    @BindView(R.id.navigation)
    BottomNavigationView mNavigation;

    /**
     * Bundle key under which the selected tab index is saved and restored.
     */
    private static final String select_index = "select_index";
    private FragmentHelper mFragmentHelper;
    /**
     * Current tab: 0 is home, 1 is personal, 2 is the dynamic feed. It starts at 0 on a fresh
     * start.
     */
    private int selectIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_teacher_main);
        bind = ButterKnife.bind(this);
        mFragmentHelper = new FragmentHelper(mActivity, getSupportFragmentManager(), R.id.frame_content);
        // All three fragments are registered before any tab is selected, so the first show call
        // below can find its fragment.
        mFragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(new TeacherFragment()));
        mFragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(new TeacherSelfFragment()));
        mFragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(new DynamicCommonFragment()));
        mNavigation.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    selectIndex = 0;
                    showToolBar();
                    setCenterTitle("首页");
                    mFragmentHelper.show(TeacherFragment.class.getSimpleName());
                    return true;
                case R.id.navigation_personal:
                    selectIndex = 1;
                    showToolBar();
                    setCenterTitle("个人中心");
                    mFragmentHelper.show(TeacherSelfFragment.class.getSimpleName());
                    return true;
                case R.id.navigation_dynamic:
                    selectIndex = 2;
                    // The dynamic tab hides the toolbar and sets no title, while the other two
                    // show the toolbar with a centered title.
                    hideToolBar();
                    mFragmentHelper.show(DynamicCommonFragment.class.getSimpleName());
                    return true;
            }
            // Returning false for an unknown item tells the navigation bar not to mark it as
            // selected.
            return false;
        });
        // After recreation, the saved index replaces the default 0 before the initial selection
        // below.
        if (savedInstanceState != null) {
            selectIndex = savedInstanceState.getInt(select_index);
        }
        // setSelectedItemId fires the listener above, which shows the fragment. Any index other
        // than 1 or 2 falls back to home.
        mNavigation.setSelectedItemId(selectIndex == 1 ? R.id.navigation_personal : selectIndex == 2 ? R.id.navigation_dynamic : R.id.navigation_home);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(select_index, selectIndex);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed here and handed to exit(), so the default back handling
            // does not run.
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
