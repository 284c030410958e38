/*
 * Shows the teacher's classes as collapsible groups of students and opens a student's detail
 * screen when one is tapped. onCreateView reads the teacher id from the stored login JSON and sets
 * up an empty grouped adapter with its click handlers. onActivityCreated then sends the class
 * query. On a JSON-array reply, the result replaces both the adapter's data and the fragment's own
 * group list. The child click handler reads from that fragment list rather than from the adapter,
 * so the two must be kept in step.
 */
package com.lanvobex.campus.ui.common.class_management.Management_Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.class_management.Management_Fragment_Adapter.Management_Fragment_One_Adapter;
import com.lanvobex.campus.ui.common.class_management.activity.Details_Of_AttenDance_Activityy;
import com.lanvobex.campus.ui.common.class_management.entity.AccountExtra;
import com.lanvobex.campus.ui.common.class_management.entity.ExpandableGroupEntity;
import com.lanvobex.campus.ui.common.class_management.entity.GroupModel;
import com.lanvobex.campus.ui.common.class_management.model.ClassByTeacherId;
import com.lanvobex.campus.ui.common.class_management.request.GetClassByTeacherIdRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.PreferenceUtil;

import java.util.ArrayList;

/**
 * 班级管理
 */
public class Management_Fragment_One extends BaseFragment {
    @BindView(R.id.management_fragment_one_list)
    RecyclerView managementFragmentOneList;
    Management_Fragment_One_Adapter adapter;
    ArrayList<ClassByTeacherId.Data> list;
    /**
     * Groups looked up by group and child position when a child is clicked; this list stays empty
     * until the first successful reply.
     */
    ArrayList<ExpandableGroupEntity> expandableGroupEntities;
    @BindView(R.id.sticky_layout)
    StickyHeaderLayout stickyLayout;
    private String teacherId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.management_fragment_one_layout, container, false);
        ButterKnife.bind(this, view);
        // The teacher id is read from the stored login record's id field each time the view is
        // created.
        teacherId = OtherTools.creatJson(PreferenceUtil.getString(getActivity(), "logincontext")).optString("id");
        managementFragmentOneList.setLayoutManager(new LinearLayoutManager(getActivity()));
        list = new ArrayList<>();
        expandableGroupEntities = new ArrayList<>();
        // Starts from groups built out of the empty list, so nothing shows until the network reply
        // arrives.
        adapter = new Management_Fragment_One_Adapter(getActivity(), GroupModel.getExpandableGroups(list));
        adapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
                // The adapter passed to this listener is the one built above, so the cast to the
                // concrete adapter type holds.
                Management_Fragment_One_Adapter my_adapter = (Management_Fragment_One_Adapter) adapter;
                if (my_adapter.isExpand(groupPosition)) {
                    my_adapter.collapseGroup(groupPosition);
                } else {
                    my_adapter.expandGroup(groupPosition);
                }
            }
        });
        adapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                // Copies the tapped student's fields into an extra that goes to the detail screen.
                // The positions index expandableGroupEntities, which matches the shown rows only
                // after a reply has set both lists from the same data.
                AccountExtra accountExtra = new AccountExtra();
                accountExtra.setName(expandableGroupEntities.get(groupPosition).students.get(childPosition).name);
                accountExtra.setMoblie(expandableGroupEntities.get(groupPosition).students.get(childPosition).mobile);
                accountExtra.setUsername(expandableGroupEntities.get(groupPosition).students.get(childPosition).username);
                accountExtra.setId(expandableGroupEntities.get(groupPosition).students.get(childPosition).id);
                accountExtra.setHeadImgUrl(expandableGroupEntities.get(groupPosition).students.get(childPosition).headImgUrl);
                startActivityWithData(Details_Of_AttenDance_Activityy.class, accountExtra);
            }
        });
        managementFragmentOneList.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request is sent only once the view exists, because the reply callback updates the
        // adapter created in onCreateView.
        queryGetClassByTeacherIdRequest();
    }

    private void queryGetClassByTeacherIdRequest() {
        GetClassByTeacherIdRequest request = new GetClassByTeacherIdRequest().setTeacherId(teacherId);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody())
                , new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String response, Object jsonResponse) {
                        // Only an array body is treated as data; any other body is shown as a
                        // toast as it stands.
                        if (JsonUtils.isJsonArray(response)) {
                            ArrayList<ClassByTeacherId.Data> datas = JsonUtils.getListModel(response, ClassByTeacherId.Data.class);
                            // The fragment's list and the adapter both receive groups built from
                            // the same response, so child-click positions refer to the rows being
                            // displayed.
                            expandableGroupEntities=GroupModel.getExpandableGroups(datas);
                            adapter.UpDate(GroupModel.getExpandableGroups(datas));
                        } else {
                            showToast(response);
                        }
                    }

                    @Override
                    public void onFailure(int responseCode, String msg) {
                        // Network or server failures only show the message, leaving the current
                        // groups unchanged.
                        showToast(msg);
                    }
                });
    }
}
