/*
 * Shows one department. The "title" extra supplies both the screen title and the header, and the
 * "id" extra drives every request. A divider-separated list of the department's members is loaded
 * by POST. Tapping a member opens PersonalDataActivity with the member id and the department id
 * parsed as an integer. The department-show button fetches an introduction address and opens it in
 * WebActivity, and the first loaded member's ifshow value decides whether that button is visible.
 */
package com.lanvobex.campus.ui.student.main.classmeet.home.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.base.WebActivity;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.classmeet.home.model.DepartmentMember;
import com.lanvobex.campus.ui.student.main.classmeet.home.model.request.GetAllDepartmentMemberRequest;
import com.lanvobex.campus.ui.student.main.classmeet.home.model.request.GetDepartmentShowRequest;
import com.lanvobex.campus.utils.DensityUtils;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.DiverItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DetailsOfOrganizationalStructureActivity extends BaseActivity {
    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    @BindView(R.id.tvDepartmentShow)
    AppCompatTextView tvDepartmentShow;
    @BindView(R.id.details_of_structure_recyclerview)
    RecyclerView recyclerViewS;
    private SimpleRecyclerAdapter<DepartmentMember> simpleAdapter
            = new SimpleRecyclerAdapter<>(R.layout.details_of_structure_activity_item);

    /**
     * Both extras are read back later: "id" for every request and for the member screen, "title"
     * for the headings.
     */
    public static void startActivity(AppCompatActivity context, String id, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", name);
        Utils.startIntent(context, DetailsOfOrganizationalStructureActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_of_structure_activity_layout);
        ButterKnife.bind(this);
        setCenterTitle(getIntent().getStringExtra("title"));
        tvName.setText(getIntent().getStringExtra("title"));
        setEnabledNavigation(true);
        showData();
    }

    /**
     * Each call adds another divider decoration and starts another query, so it runs once, from
     * onCreate.
     */
    public void showData() {
        simpleAdapter.setOnBindViewListener((position, departmentMember, itemView) -> {
            new ViewHolder(itemView).setModel(departmentMember);
            // The "id" extra must be a decimal integer string, since Integer.valueOf throws
            // otherwise.
            itemView.setOnClickListener(v -> PersonalDataActivity.startActivity(mActivity,
                    String.valueOf(departmentMember.id),
                    false, Integer.valueOf(getIntent().getStringExtra("id"))));
        });
        recyclerViewS.setLayoutManager(new LinearLayoutManager(mActivity));
        int color = ContextCompat.getColor(mActivity, R.color.default_layout_color);
        // Dividers are one dp high and use the default layout color.
        recyclerViewS.addItemDecoration(new DiverItemDecoration(color, DensityUtils.dp2px(1)));
        recyclerViewS.setNestedScrollingEnabled(false);
        recyclerViewS.setAdapter(simpleAdapter);
        tvDepartmentShow.setOnClickListener(v -> showDepartment());
        queryData();
    }

    /**
     * 显示部门风采
     */
    private void showDepartment() {
        GetDepartmentShowRequest request = new GetDepartmentShowRequest()
                .setId(getIntent().getStringExtra("id"));
        HttpUtil.startRetrofitCall(mActivity,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String response, Object extra) {
                        // A JSON object carries the page address in "introduction"; an empty or
                        // missing value opens nothing, and a non-JSON body is shown as error text.
                        if (JsonUtils.isJson(response)) {
                            String url = JsonUtils.getString(response, "introduction");
                            if (!TextUtils.isEmpty(url)) {
                                WebActivity.startActivity(mActivity, url, "部门风采", 1);
                            }
                        } else {
                            showToast(response);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        showToast(message);
                    }
                });
    }

    static class ViewHolder {
        @BindView(R.id.head_img)
        CircleImageView headImg;
        @BindView(R.id.itme_name)
        AppCompatTextView itmeName;
        @BindView(R.id.itme_position)
        AppCompatTextView itmePosition;
        /**
         * Taken from the row view and used as the context for avatar loading.
         */
        private Context mContext;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            mContext = view.getContext();
        }

        public void setModel(DepartmentMember item) {
            // The member's numeric sex is passed to the image loader as a string.
            ImageUtils.displayDefaultSex(mContext, item.headImgUrl, headImg, String.valueOf(item.sex));
            itmeName.setText(item.name);
            itmePosition.setText(item.memberidentity);
        }
    }

    /**
     * 查询部门通讯录
     */
    private void queryData() {
        GetAllDepartmentMemberRequest request = new GetAllDepartmentMemberRequest()
                .setId(getIntent().getStringExtra("id"));
        HttpUtil.startRetrofitCall(mActivity,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String response, Object extra) {
                        if (JsonUtils.isJsonArray(response)) {
                            List<DepartmentMember> list = JsonUtils.getListModel(response, DepartmentMember.class);
                            // An empty list leaves the adapter empty and the button as the layout
                            // set it.
                            if (list != null && list.size() > 0) {
                                // Only the first member's ifshow is checked: the value 2 hides the
                                // department-show button, and any other value shows it.
                                tvDepartmentShow.setVisibility(list.get(0).ifshow == 2 ? View.GONE : View.VISIBLE);
                                simpleAdapter.setDataList(list);
                            }
                        } else {
                            showToast(response);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        showToast(message);
                    }
                });
    }
}
