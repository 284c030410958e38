/*
 * Shows one DynamicListFragment, built with the arguments 1 and 0, inside the flContent container
 * of this fragment's layout. A FragmentHelper on the child fragment manager registers that list
 * under this class's simple name and then shows it by that same name.
 */
package com.lanvobex.campus.ui.student.main.lifehome.activity.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.helper.FragmentHelper;
import com.lanvobex.campus.ui.student.dynamic.fragment.DynamicListFragment;

public class HotFragment extends BaseFragment {

    public static HotFragment newInstance() {
        return new HotFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fl_content, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This runs on each view creation, so every new view gets a new helper and a fresh
        // newInstance call.
        FragmentHelper fragmentHelper = new FragmentHelper(mActivity, getChildFragmentManager(), R.id.flContent);
        fragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(getClass().getSimpleName(),
                DynamicListFragment.newInstance(1, 0)));
        // The name shown must equal the one registered just above, which is why both use
        // getClass().getSimpleName().
        fragmentHelper.show(getClass().getSimpleName());

    }


}
