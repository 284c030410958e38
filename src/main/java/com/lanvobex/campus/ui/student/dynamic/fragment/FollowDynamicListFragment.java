/*
 * Hosts one DynamicListFragment, built with arguments 3 and 0, inside the flContent container of
 * this view. Using the child fragment manager ties the hosted list's lifecycle to this fragment.
 */
package com.lanvobex.campus.ui.student.dynamic.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.helper.FragmentHelper;

/**
 * 动态列表
 */

public class FollowDynamicListFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fl_content, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentHelper fragmentHelper = new FragmentHelper(mActivity, getChildFragmentManager(), R.id.flContent);
        // The key, this class's simple name, is used both to register the child and to show it, so
        // the two calls must agree.
        fragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(getClass().getSimpleName(), DynamicListFragment.newInstance(3, 0)));
        fragmentHelper.show(getClass().getSimpleName());
    }

}
