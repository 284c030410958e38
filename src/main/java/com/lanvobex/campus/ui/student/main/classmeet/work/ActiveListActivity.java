/*
 * Hosts a single ActiveListFragment in flContent. The fragment is built from the current user's
 * union id and union member id as UserHelper returns them, so the list shows the activities of
 * that user's union.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.os.Bundle;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.helper.FragmentHelper;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.ui.student.main.classmeet.UserIdentityBean;

/**
 * 活动管理: the activities of the union the user works for, as its member.
 */
public class ActiveListActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_fl_content);
        setCenterTitle("活动管理");
        setEnabledNavigation(true);
        UserIdentityBean identity = UserHelper.getIdentity();
        FragmentHelper fragmentHelper = new FragmentHelper(mActivity, getSupportFragmentManager(), R.id.flContent);
        // The member id travels as the fragment's "identity" argument, which it sends with every
        // page request.
        fragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(ActiveListFragment.newInstance(identity.unionid, identity.unionmemberid)));
        fragmentHelper.show(ActiveListFragment.class.getSimpleName());
    }
}
