/*
 * Hosts the campus feed screen. onViewCreated binds the top bar, hides the back arrow, sets the
 * title 校内圈 and shows the add button. It then registers a DynamicFragment with a FragmentHelper
 * over the flContent container and shows it by its simple class name. The add button opens
 * SendDynamicActivity for writing a new post.
 */
package com.lanvobex.campus.ui.common.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.helper.FragmentHelper;

public class DynamicCommonFragment extends BaseFragment {

    @BindView(R.id.iv_retuen)
    ImageView ivRetuen;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.add_dynamic)
    ImageView addDynamic;
    Unbinder unbinder;
    @BindView(R.id.rl_top_re)
    RelativeLayout rlTopRe;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic_common, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        ivRetuen.setVisibility(View.GONE);
        tvTopTitle.setText("校内圈");
        addDynamic.setVisibility(View.VISIBLE);

        // Uses the child fragment manager so the feed lives inside this fragment's flContent
        // container rather than at activity level.
        FragmentHelper fHelper = new FragmentHelper(mActivity, getChildFragmentManager(), R.id.flContent);
        fHelper.addFragmentItem(new FragmentHelper.FragmentInfo(new DynamicFragment()));

        // The key passed to show is DynamicFragment's simple class name.
        fHelper.show(DynamicFragment.class.getSimpleName());
    }

    @OnClick(R.id.add_dynamic)
    public void OnClick() {
        startActivity(new Intent(mActivity, SendDynamicActivity.class));
    }
}
