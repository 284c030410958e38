/*
 * Hosts the student feed screen. A tab bar switches a content area between the main
 * DynamicListFragment and a FollowDynamicListFragment, and two buttons open the write and search
 * screens. Both children are registered with FragmentHelper under string tags, and the main list
 * is shown first. A switch can come from a tab selection or from a FragmentEntity posted to the
 * activity-scoped FragmentViewModel, and every switch releases all Jzvd videos so no playback
 * continues in the hidden list.
 */
package com.lanvobex.campus.ui.student.dynamic.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.JzvdStd;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.helper.FragmentHelper;
import com.lanvobex.campus.ui.student.dynamic.activity.SearchDynamicActivity;
import com.lanvobex.campus.ui.student.dynamic.activity.WriteDynamicActivity;
import com.lanvobex.campus.ui.student.dynamic.bean.FragmentEntity;
import com.lanvobex.campus.ui.student.dynamic.bean.viewmodel.FragmentViewModel;
import com.lanvobex.campus.utils.Utils;

/**
 * Describe: 动态首页
 */
public class DynamicMainFragment extends BaseFragment {

    @BindView(R.id.ivAddDynamic)
    ImageView ivAddDynamic;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    Unbinder unbinder;
    private FragmentHelper mFragmentHelper;
    /**
     * These tags are used both to register the children and to show them, so the two uses must
     * match.
     */
    private String frgament_tag_list = "tag_list";
    private String frgament_tag_follow = "tag_follow";
    private FragmentViewModel mFragmentViewModel;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_dynamic,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        mFragmentViewModel = ViewModelProviders.of(mActivity).get(FragmentViewModel.class);
        // Children are added through the child fragment manager into R.id.flContent.
        mFragmentHelper = new FragmentHelper(mActivity,getChildFragmentManager(),R.id.flContent);
        mFragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(frgament_tag_list, DynamicListFragment.newInstance(DynamicListFragment.Dynamic_Main,0)));
        mFragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(frgament_tag_follow,new FollowDynamicListFragment()));
        mFragmentHelper.show(frgament_tag_list);

        // Only entries with isStudentMain set are handled, and only the DYNAMIC_LIST and
        // DYNAMIC_FOLLOW_LIST keys switch lists. The observer follows the activity's lifecycle,
        // and this path leaves the tab bar's selection unchanged.
        mFragmentViewModel.getFragment().observe(mActivity, entity -> {
            if(entity!=null) {
                if (entity.isStudentMain) {
                    if (entity.key.equals(FragmentEntity.DYNAMIC_LIST)) {
                        mFragmentHelper.show(frgament_tag_list);
                        JzvdStd.releaseAllVideos();
                    } else if (entity.key.equals(FragmentEntity.DYNAMIC_FOLLOW_LIST)) {
                        mFragmentHelper.show(frgament_tag_follow);
                        JzvdStd.releaseAllVideos();
                    }
                }
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows the main list, and any other position shows the follow list.
                if(tab.getPosition()==0){
                    mFragmentHelper.show(frgament_tag_list);
                    JzvdStd.releaseAllVideos();
                }else{
                    JzvdStd.releaseAllVideos();
                    mFragmentHelper.show(frgament_tag_follow);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    /**
     * Both views share this handler and are told apart by id; an unmatched id does nothing.
     */
    @OnClick({R.id.ivAddDynamic, R.id.ivSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAddDynamic:
                Utils.startIntent(mActivity, WriteDynamicActivity.class);
                break;
            case R.id.ivSearch:
                SearchDynamicActivity.startActivity(mActivity,false);
                break;
        }
    }
}
