/*
 * Lists the public accounts of the user's union in a paged, pull-to-refresh list. It also lets the
 * user act on the accounts they manage. queryData loads one page at a time using the page counter,
 * and its result decides whether more can be loaded. queryAdminData refreshes the managed-account
 * list, which controls ivBtn and the add menu. The menu sets isAdmin to true and ivBtn sets it to
 * false before calling showAdmin. showAdmin then opens either the post writer or the message
 * screen for a chosen account.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.dynamic.activity.WriteDynamicActivity;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.AdminPublicPlatform;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.PublicPlatform;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.MyOfficialaccountslistRequest;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.OfficialaccountslistRequest;
import com.lanvobex.campus.ui.student.main.personalcenter.MyOrangeCircleMessageActivity;
import com.lanvobex.campus.utils.DensityUtils;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.DiverItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PublicPlatformActivity extends BaseAppCompatActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ivBtn)
    AppCompatImageView ivBtn;
    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    private ChoosePublicPlatformPop publicPlatformPop;
    /**
     * Holds the next page to request. Refresh resets it to 1, and it is incremented only when a
     * response shows that more records remain.
     */
    private int page = 1;
    private SimpleRecyclerAdapter<PublicPlatform.RecordsBean> listAdapter
        = new SimpleRecyclerAdapter<>(R.layout.item_list_work_public_platform);
    /**
     * Replaced on every successful array response from queryAdminData; read later by showAdmin and
     * the button handler.
     */
    private List<AdminPublicPlatform> adminPublicPlatforms = new ArrayList<>();
    /**
     * Chooses what showAdmin opens: true opens the post writer, false opens the message screen.
     */
    private boolean isAdmin;
    /**
     * Decides whether onCreateOptionsMenu adds the add-item; set by queryAdminData before it
     * invalidates the menu.
     */
    private boolean initadd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_platform);
        ButterKnife.bind(this);
        setCenterTitle("公众号");
        setEnabledNavigation(true);
        initView();
        // initView has already started one admin query, and this call starts another. Each
        // response overwrites the same state.
        queryAdminData();

    }

    @Override
    protected void onResume() {
        // Re-queries the managed accounts every time the screen resumes, so the button and menu
        // follow the latest list.
        queryAdminData();
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (initadd) {
            getMenuInflater().inflate(R.menu.menu_single_text, menu);
            // The first item of menu_single_text gets the add icon.
            menu.getItem(0).setIcon(R.drawable.lianxiren_icon_tianjia);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is not checked, so any selected item goes to showAdmin in posting mode.
        isAdmin = true;
        showAdmin();
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        listAdapter.setOnBindViewListener((position, item, convertView) -> {
            // A new ViewHolder is bound to the row view on every bind.
            new ViewHolder(convertView).setModel(item);
        });
        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // Load-more reuses the page value left by the last successful response.
            queryData();
        });
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            queryData();
        });
        // autoRefresh fires the refresh listener above, which loads page 1.
        smartRefreshLayout.autoRefresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DiverItemDecoration(ContextCompat.getColor(mActivity, R.color.default_line_color), DensityUtils.dp2px(0.5f)));
        recyclerView.setAdapter(listAdapter);
        queryAdminData();
    }

    private void queryData() {
        OfficialaccountslistRequest request = new OfficialaccountslistRequest()
            .setPageNumber(page)
            .setUnionid(UserHelper.getIdentity().unionid);
        HttpUtil.startRetrofitCall(mActivity, false, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String response, Object data) {
                // Both indicators are finished whichever gesture started the request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                if (JsonUtils.isJson(response)) {
                    PublicPlatform model = JsonUtils.getModel(response, PublicPlatform.class);
                    if (model == null) {
                        return;
                    }
                    if (model.records != null && model.records.size() > 0) {
                        // The header name comes from the first record's union name.
                        tvName.setText(model.records.get(0).unionName);
                        // Page 1 replaces the list and later pages append to it.
                        if (page == 1) {
                            listAdapter.setDataList(model.records);
                        } else {
                            listAdapter.addDataList(model.records);
                        }
                    } else if (page == 1) {
                        // An empty first page clears any rows left from before.
                        listAdapter.setDataList(new ArrayList<>());
                    }
                    // A page size of 10 is assumed. With total 7, page 1 returns 7 records, which
                    // equals total, so loading stops. With total 25, pages 1 and 2 increment the
                    // counter because 10 and 20 are not above 25. Page 3 stops because 30 > 25.
                    if (page == 1 && model.records != null && model.records.size() == model.total) {
                        smartRefreshLayout.finishLoadmoreWithNoMoreData();
                    } else if (page * 10 > model.total) {
                        smartRefreshLayout.finishLoadmoreWithNoMoreData();
                    } else {
                        page++;
                        smartRefreshLayout.resetNoMoreData();
                    }
                } else {
                    // A non-JSON body is shown as toast text.
                    showToast(response);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                showToast(msg);
            }
        });
    }

    void queryAdminData() {
        MyOfficialaccountslistRequest request = new MyOfficialaccountslistRequest();
        HttpUtil.startRetrofitCall(mActivity, false, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String response, Object data) {
                // Only a JSON array updates the state; any other body leaves the previous list,
                // button and menu unchanged.
                if (JsonUtils.isJsonArray(response)) {
                    adminPublicPlatforms = JsonUtils.getListModel(response, AdminPublicPlatform.class);
                    if (adminPublicPlatforms.size() <= 0) {
                        ivBtn.setVisibility(View.GONE);
                        initadd = false;
                        supportInvalidateOptionsMenu();
                    } else {
                        // ivBtn and the post menu show once at least one managed account exists.
                        // They are hidden again when the list comes back empty.
                        ivBtn.setVisibility(View.VISIBLE);
                        initadd = true;
                        supportInvalidateOptionsMenu();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    void showAdmin() {
        // With exactly one managed account the chooser is skipped. Any chooser still showing is
        // dismissed.
        if (adminPublicPlatforms.size() == 1) {
            if (isAdmin) {
                WriteDynamicActivity.startActivity(mActivity, true, adminPublicPlatforms.get(0).id);
            } else {
                MyOrangeCircleMessageActivity.startActivity(mActivity, adminPublicPlatforms.get(0).id, 3);
            }
            if (publicPlatformPop != null) {
                publicPlatformPop.dismiss();
            }
            return;
        }

        // With zero or several accounts, a chooser popup is built from the list. The tapped
        // position indexes adminPublicPlatforms as it is at tap time, which a later admin query
        // may have replaced.
        publicPlatformPop = new ChoosePublicPlatformPop(mActivity, (position) -> {
            if (isAdmin) {
                WriteDynamicActivity.startActivity(mActivity, true, adminPublicPlatforms.get(position).id);
                publicPlatformPop.dismiss();
            } else {
                MyOrangeCircleMessageActivity.startActivity(mActivity, adminPublicPlatforms.get(position).id, 3);
                publicPlatformPop.dismiss();
            }
        }, adminPublicPlatforms, isAdmin);
        publicPlatformPop.showAtLocation(mRootLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * Holds the views of one list row; fields are filled by the generated binding through
     * ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.ivPic)
        CircleImageView ivPic;
        @BindView(R.id.ivVip)
        AppCompatImageView ivVip;
        @BindView(R.id.tvName)
        AppCompatTextView tvName;
        @BindView(R.id.tvUnionDepartmentName)
        AppCompatTextView tvUnionDepartmentName;
        @BindView(R.id.tvFacesNum)
        AppCompatTextView tvFacesNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void setModel(PublicPlatform.RecordsBean item) {
            ImageUtils.displayDefault(ivPic.getContext(), item.photo, ivPic);
            tvName.setText(item.name);
            tvUnionDepartmentName.setText(item.unionDepartmentName);
            tvFacesNum.setText(item.fans);
        }
    }

    @OnClick(R.id.ivBtn)
    public void onViewClicked() {
        if (adminPublicPlatforms.size() <= 0) {
            return;
        }
        // The refresh runs asynchronously. showAdmin below uses the list as it is now, so the
        // refreshed list only applies to later taps.
        queryAdminData();
        isAdmin = false;
        showAdmin();
    }
}
