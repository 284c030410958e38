/*
 * Lists external contacts as collapsible groups under sticky headers, loading the group list once
 * on creation and each group's members only when its header is tapped. onCreate must bind views
 * before showView builds the adapter, and showView must run before queryGroup because the success
 * callback writes into contactsAdapter. Every loaded group starts with an empty member list, which
 * is what the header listener tests to decide whether to fetch members. Tapping a member opens
 * PersonalDataActivity for that member.
 */
package com.lanvobex.campus.ui.student.main.classmeet.home.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.classmeet.home.adapter.ExternalContactsAdapter;
import com.lanvobex.campus.ui.student.main.classmeet.home.model.ExternalContactsGroupEntity;
import com.lanvobex.campus.ui.student.main.classmeet.home.model.ExternalContactsResult;
import com.lanvobex.campus.ui.student.main.classmeet.home.model.request.GetOtherUnionListRequest;
import com.lanvobex.campus.ui.student.main.classmeet.home.model.request.GetUnionAdminRequest;
import com.lanvobex.campus.utils.JsonUtils;

import java.util.ArrayList;

public class ExternalContactsActivity extends BaseActivity {
    @BindView(R.id.externalcontacts_list)
    RecyclerView externalcontactsList;
    @BindView(R.id.externalcontacts_sticky_layout)
    StickyHeaderLayout stickyLayout;
    private ExternalContactsAdapter contactsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.externalcontactsactivitylayout);
        ButterKnife.bind(this);
        setCenterTitle("外部联系人");
        setEnabledNavigation(true);
        showView();
        queryGroup();
    }

    private void queryGroup() {
        // The request is keyed by the unionid of the current identity, turned into a string.
        GetOtherUnionListRequest request = new GetOtherUnionListRequest(String.valueOf(UserHelper.getIdentity().unionid));
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String text, Object tag) {
                // A body that is not a JSON array is treated as a message and shown as a toast; a
                // null or empty parsed list leaves the adapter untouched.
                if (JsonUtils.isJsonArray(text)) {
                    ArrayList<ExternalContactsGroupEntity> list = JsonUtils.getListModel(text, ExternalContactsGroupEntity.class);
                    if (list != null && list.size() > 0) {
                        for (ExternalContactsGroupEntity entity : list) {
                            // Giving each group an empty member list makes the header listener see
                            // size 0 and query members the first time that group is tapped.
                            entity.externalContactsResults = new ArrayList<>();
                        }
                        contactsAdapter.UpDate(list);
                    }
                } else {
                    showToast(text);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * groupPos is captured by the callback so the fetched members are handed to the adapter for
     * the group that was tapped; id is that group's unionid as a string.
     */
    private void queryChild(final int groupPos, String id) {
        GetUnionAdminRequest request = new GetUnionAdminRequest().setId(id);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String response, Object tag) {
                        if (JsonUtils.isJsonArray(response)) {
                            ArrayList<ExternalContactsResult> tableList = JsonUtils.getListModel(response, ExternalContactsResult.class);
                            contactsAdapter.upDataChild(tableList, groupPos);
                        } else {
                            showToast(response);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

    public void showView() {
        stickyLayout.setSticky(true);
        contactsAdapter = new ExternalContactsAdapter(this, new ArrayList<ExternalContactsGroupEntity>());
        externalcontactsList.setLayoutManager(new LinearLayoutManager(this));
        externalcontactsList.setAdapter(contactsAdapter);
        contactsAdapter.setOnHeaderClickListener((adapter, holder, groupPosition) -> {
            ExternalContactsAdapter axis = (ExternalContactsAdapter) adapter;
            ExternalContactsGroupEntity data = axis.getEntityItem(groupPosition);
            // Members are fetched only while the group's list is null or empty; the expand or
            // collapse below runs right away, without waiting for that response.
            if (data.externalContactsResults == null || data.externalContactsResults.size() == 0) {
                queryChild(groupPosition, String.valueOf(data.unionid));
            }
            if (axis.isExpand(groupPosition)) {
                axis.collapseGroup(groupPosition);
            } else {
                axis.expandGroup(groupPosition);
            }
        });
        contactsAdapter.setOnChildClickListener((adapter, holder, groupPosition, childPosition) -> {
            // The member is read from the adapter's group data at the tapped positions; isUser
            // true and departmentId -1 make PersonalDataActivity hide its authority management
            // row.
            ExternalContactsResult data = contactsAdapter.getEntityItem(groupPosition).externalContactsResults.get(childPosition);
            //跳转个人信息
            PersonalDataActivity.startActivity(mActivity, String.valueOf(data.unionmemberid), true, -1);
        });

    }

}
