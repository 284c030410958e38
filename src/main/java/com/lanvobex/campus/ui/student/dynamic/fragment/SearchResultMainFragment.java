/*
 * Shows a three-tab bar and swaps the matching child fragment into R.id.flContent. onViewCreated
 * adds the tabs and registers each child with a FragmentHelper under a string tag. It then shows
 * the first child and only after that attaches the tab listener, which maps tab position to tag.
 * Tab positions and the cases in the switch must stay in the same order.
 */
package com.lanvobex.campus.ui.student.dynamic.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.helper.FragmentHelper;

/**
 * Search results in three tabs: posts, users and topics. Each tab reads the search key from the
 * activity's SearchKeyViewModel.
 */
public class SearchResultMainFragment extends BaseFragment {

    /**
     * Keys under which FragmentHelper stores the children. show() must receive the same strings
     * that were passed to addFragmentItem.
     */
    private static final String TAG_DYNAMIC = "dynamic";
    private static final String TAG_MEMBER = "member";
    private static final String TAG_TOPIC = "topic";

    /**
     * Assigned in onViewCreated before the tab listener is attached, so the listener never sees
     * null.
     */
    private FragmentHelper fragmentHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_search_result_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing tab_layout id would make this null and the next line throw.
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        // Tabs are added in order, at positions 0, 1 and 2, which the switch below relies on. The
        // first tab added becomes selected.
        tabLayout.addTab(tabLayout.newTab().setText("动态"));
        tabLayout.addTab(tabLayout.newTab().setText("用户"));
        tabLayout.addTab(tabLayout.newTab().setText("话题"));
        // The child fragment manager ties the three children to this fragment rather than directly
        // to the activity.
        fragmentHelper = new FragmentHelper(mActivity, getChildFragmentManager(), R.id.flContent);
        fragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(TAG_DYNAMIC, new SearchDynamicFragment()));
        fragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(TAG_MEMBER, new SearchMemberFragment()));
        // The topic child is created through newInstance(false), while the other two use plain
        // constructors.
        fragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(TAG_TOPIC, SearchTopicFragment.newInstance(false)));
        // Needed because the first tab was already selected before the listener existed, so no
        // select event will show this child.
        fragmentHelper.show(TAG_DYNAMIC);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Example: tapping the second tab gives position 1, which shows the child stored
                // under TAG_MEMBER.
                switch (tab.getPosition()) {
                    case 0:
                        fragmentHelper.show(TAG_DYNAMIC);
                        break;
                    case 1:
                        fragmentHelper.show(TAG_MEMBER);
                        break;
                    // default covers position 2 and any later position, so an added fourth tab
                    // would also show the topic child unless it gets its own case.
                    default:
                        fragmentHelper.show(TAG_TOPIC);
                        break;
                }
            }

            // Left empty, because the next onTabSelected does all the switching.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Re-tapping the current tab does nothing, since its child is already showing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
