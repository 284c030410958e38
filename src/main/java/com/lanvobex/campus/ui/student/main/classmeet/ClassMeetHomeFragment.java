package com.lanvobex.campus.ui.student.main.classmeet;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.classmeet.home.activity.DetailsOfOrganizationalStructureActivity;
import com.lanvobex.campus.ui.student.main.classmeet.home.activity.ExternalContactsActivity;
import com.lanvobex.campus.ui.student.main.classmeet.home.model.DepartmentInfo;
import com.lanvobex.campus.ui.student.main.classmeet.home.model.request.GetAllPartmentRequest;
import com.lanvobex.campus.utils.DensityUtils;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.view.DiverItemDecoration;

/**
 * 组织架构 tab: the departments of the user's union (each opening its members) and the way to
 * the other unions. Without a union (hasUnion false) only the other unions are offered.
 */
public class ClassMeetHomeFragment extends BaseFragment {

    private SimpleRecyclerAdapter<DepartmentInfo.DepartmentlistBean> departmentAdapter = new SimpleRecyclerAdapter<>(R.layout.item_list_class_meet_department);

    public static ClassMeetHomeFragment newInstance(boolean hasUnion) {
        Bundle args = new Bundle();
        args.putBoolean("hasUnion", hasUnion);
        ClassMeetHomeFragment fragment = new ClassMeetHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_class_meet_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean hasUnion = getArguments().getBoolean("hasUnion", false);
        TextView tvUnionName = view.findViewById(R.id.tvUnionName);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        view.findViewById(R.id.llExternalContacts).setOnClickListener(v -> Utils.startIntent(mActivity, ExternalContactsActivity.class));
        if (!hasUnion) {
            tvUnionName.setText("暂未加入组织");
            recyclerView.setVisibility(View.GONE);
            return;
        }
        tvUnionName.setText(UserHelper.getIdentity().unionname);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DiverItemDecoration(ContextCompat.getColor(mActivity, R.color.default_layout_color), DensityUtils.dp2px(1)));
        recyclerView.setNestedScrollingEnabled(false);
        departmentAdapter.setOnBindViewListener((position, department, itemView) -> {
            ((TextView) itemView.findViewById(R.id.tvName)).setText(department.name);
            ((TextView) itemView.findViewById(R.id.tvNum)).setText(department.munber + "人");
            itemView.setOnClickListener(v -> DetailsOfOrganizationalStructureActivity.startActivity(mActivity, String.valueOf(department.id), department.name));
        });
        recyclerView.setAdapter(departmentAdapter);
        queryDepartments();
    }

    private void queryDepartments() {
        GetAllPartmentRequest request = new GetAllPartmentRequest().setUnionId(String.valueOf(UserHelper.getIdentity().unionid));
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                if (JsonUtils.isJson(result)) {
                    DepartmentInfo info = JsonUtils.getFastJsonModel(result, DepartmentInfo.class);
                    if (info != null && info.departmentlist != null) {
                        departmentAdapter.setDataList(info.departmentlist);
                    }
                } else {
                    showToast(result);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }
}
