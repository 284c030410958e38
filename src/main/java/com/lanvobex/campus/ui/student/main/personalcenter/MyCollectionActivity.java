/*
 * Shows the user's collection by placing a DynamicListFragment, created with fixed arguments, into
 * the flContent container of a plain frame layout.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.helper.FragmentHelper;
import com.lanvobex.campus.ui.student.dynamic.fragment.DynamicListFragment;

public class MyCollectionActivity extends BaseAppCompatActivity {
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setCenterTitle("我的收藏");
    setContentView(R.layout.fragment_fl_content);
    ButterKnife.bind(this);
    setEnabledNavigation(true);
    FragmentHelper fragmentHelper = new FragmentHelper(mActivity, getSupportFragmentManager(), R.id.flContent);
    fragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(DynamicListFragment.newInstance(6,0)));
    // The fragment is picked by its simple class name, so this must match the class of the
    // fragment added just above.
    fragmentHelper.show(DynamicListFragment.class.getSimpleName());
  }
}
