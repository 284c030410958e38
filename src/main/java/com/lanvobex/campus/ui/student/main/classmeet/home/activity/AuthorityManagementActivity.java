/*
 * Lets the user edit which functions are granted for the organization whose id arrives in the
 * intent extra "id". Two lists show granted groups and ungranted groups, and each is loaded by its
 * own POST on create. Every group row builds a nested child list of function items. Tapping an
 * item's icon posts a ClickEvent on RxBus, and this activity's subscription moves that function
 * between the two adapters' groups at the same group index, then rebinds both rows. The menu's
 * first item joins the ids of all granted functions, posts them, and closes the screen on success.
 */
package com.lanvobex.campus.ui.student.main.classmeet.home.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.classmeet.home.model.AuthorityManagement;
import com.lanvobex.campus.ui.student.main.classmeet.home.model.event.ClickEvent;
import com.lanvobex.campus.ui.student.main.classmeet.home.model.request.ChanageUnionjurisdictionRequest;
import com.lanvobex.campus.ui.student.main.classmeet.home.model.request.GetMemberUnionjurisdictionRequest;
import com.lanvobex.campus.ui.student.main.classmeet.home.model.request.GetNoUnionjurisdictionRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class AuthorityManagementActivity extends BaseAppCompatActivity {
    @BindView(R.id.rvAddPermission)
    RecyclerView rvAddPermission;
    @BindView(R.id.rvNoAddPermission)
    RecyclerView rvNoAddPermission;
    /**
     * Holds the RxBus subscription made in initView; it is disposed in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Granted groups; its data, after the user's moves, is exactly what changeManage submits.
     */
    private SimpleRecyclerAdapter<AuthorityManagement> addPermissinAdapter = new SimpleRecyclerAdapter<>(R.layout.item_grid_authority_manage_ment);
    /**
     * Ungranted groups; these must list the same groups in the same order as the granted adapter,
     * because one ClickEvent group index addresses both adapters.
     */
    private SimpleRecyclerAdapter<AuthorityManagement> noAddPermissinAdapter = new SimpleRecyclerAdapter<>(R.layout.item_grid_authority_manage_ment);

    /**
     * Passes the organization id as extra "id", which every request in this activity reads back
     * from the intent.
     */
    public static void startActivity(AppCompatActivity context, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        Utils.startIntent(context, AuthorityManagementActivity.class, bundle);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authoritymanagementactivitylayout);
        ButterKnife.bind(this);
        setCenterTitle("组织架构");
        setEnabledNavigation(true);
        initView();
        // The two loads run independently; both lists must be set before the user moves items,
        // since a move reads the same group index in each adapter.
        queryAdd();
        queryNoAdd();
    }

    private void initView() {
        // Each bind creates a new MyViewHolder, so the child list is rebuilt from the group's
        // current functionlist every time a row is rebound.
        addPermissinAdapter.setOnBindViewListener((position, authorityManagement, itemView) ->
                new MyViewHolder(itemView).setModel(authorityManagement, true, position));
        rvAddPermission.setNestedScrollingEnabled(false);
        rvAddPermission.setAdapter(addPermissinAdapter);
        noAddPermissinAdapter.setOnBindViewListener((position, authorityManagement, itemView) ->
                new MyViewHolder(itemView).setModel(authorityManagement, false, position));
        rvNoAddPermission.setNestedScrollingEnabled(false);
        rvNoAddPermission.setAdapter(noAddPermissinAdapter);
        mCompositeDisposable = new CompositeDisposable();
        // isAdd true means the tapped item sits in the granted list and moves to the ungranted
        // one; false moves it the other way.
        mCompositeDisposable.add(RxBus.getInstance().toObservable(ClickEvent.class)
                .subscribe(event -> {
                    if (event != null) {
                        if (event.isAdd()) {
                            // The item is read before removal because remove(position) shifts
                            // later entries; e.g. group 1, position 2 takes the third function of
                            // granted group 1 and appends it to ungranted group 1.
                            AuthorityManagement.FunctionlistBean item =
                                    addPermissinAdapter.getItem(event.getGroupPosition()).functionlist.get(event.getPosition());
                            noAddPermissinAdapter.getItem(event.getGroupPosition()).functionlist.add(item);
                            addPermissinAdapter.getItem(event.getGroupPosition()).functionlist.remove(event.getPosition());
                            // Rebinding both rows refreshes their child lists and the positions
                            // captured in the new click listeners.
                            addPermissinAdapter.notifyItemChanged(event.getGroupPosition());
                            noAddPermissinAdapter.notifyItemChanged(event.getGroupPosition());
                        } else {
                            AuthorityManagement.FunctionlistBean item =
                                    noAddPermissinAdapter.getItem(event.getGroupPosition()).functionlist.get(event.getPosition());
                            addPermissinAdapter.getItem(event.getGroupPosition()).functionlist.add(item);
                            noAddPermissinAdapter.getItem(event.getGroupPosition()).functionlist.remove(event.getPosition());
                            addPermissinAdapter.notifyItemChanged(event.getGroupPosition());
                            noAddPermissinAdapter.notifyItemChanged(event.getGroupPosition());
                        }
                    }
                }));
    }

    /**
     * 已经添加部分请求
     */
    private void queryAdd() {
        GetMemberUnionjurisdictionRequest request = new GetMemberUnionjurisdictionRequest()
                .setId(getIntent().getStringExtra("id"))
                .setIfcadre(0);
        HttpUtil.startRetrofitCall(mActivity,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String response, Object extra) {
                        // A JSON array is the success shape; any other body is shown to the user
                        // as error text.
                        if (JsonUtils.isJsonArray(response)) {
                            List<AuthorityManagement> list = JsonUtils.getListModel(response, AuthorityManagement.class);
                            if (list != null && list.size() > 0) {
                                for (AuthorityManagement m : list) {
                                    // Null function lists become empty lists, so later moves and
                                    // changeManage can add to, remove from and iterate every
                                    // group.
                                    if (m.functionlist == null) {
                                        m.functionlist = new ArrayList<>();
                                    }
                                }
                                // An empty or unparsable list leaves the adapter as it was.
                                addPermissinAdapter.setDataList(list);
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

    /**
     * 其他未添加部分请求
     */
    private void queryNoAdd() {
        GetNoUnionjurisdictionRequest request = new GetNoUnionjurisdictionRequest()
                .setId(getIntent().getStringExtra("id"));
        HttpUtil.startRetrofitCall(mActivity,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String response, Object extra) {
                        if (JsonUtils.isJsonArray(response)) {
                            List<AuthorityManagement> list = JsonUtils.getListModel(response, AuthorityManagement.class);
                            if (list != null && list.size() > 0) {
                                for (AuthorityManagement m : list) {
                                    if (m.functionlist == null) {
                                        m.functionlist = new ArrayList<>();
                                    }
                                }
                                // Same null-to-empty step as in queryAdd, since moved items are
                                // appended to these groups' lists.
                                noAddPermissinAdapter.setDataList(list);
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

    /**
     * 完成管理权修改
     */
    private void changeManage() {
        // Collects the id of every function left in the granted groups, in group order and then
        // item order.
        StringBuffer authorityId = new StringBuffer();
        for (AuthorityManagement authorityManagement : addPermissinAdapter.getDataList()) {
            for (AuthorityManagement.FunctionlistBean bean : authorityManagement.functionlist) {
                authorityId.append(bean.id);
                authorityId.append(",");
            }
        }
        // Drops the trailing comma: ids 3, 7 and 12 build "3,7,12," and send "3,7,12"; with no
        // granted functions an empty string is sent.
        String content = authorityId.length() > 0 ? authorityId.substring(0, authorityId.length() - 1) : "";
        ChanageUnionjurisdictionRequest request = new ChanageUnionjurisdictionRequest(content, getIntent().getStringExtra("id"));
        HttpUtil.startRetrofitCall(
                mActivity,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String response, Object extra) {
                        showToast(response);
                        // The screen closes only after success; on failure it stays open with the
                        // edited lists intact.
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        showToast(message);
                    }
                });
    }

    /**
     * 创建menu菜单
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        // Relabels the first inflated menu item as the "done" action.
        menu.getItem(0).setTitle("完成");
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * menu菜单点击事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected menu item submits the current granted set.
        changeManage();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops RxBus click events from reaching this activity's adapters after it is destroyed.
        mCompositeDisposable.dispose();
    }

    /**
     * Binds one group row: the group name plus a nested list of its functions, each with a remove
     * or add icon.
     */
    static class MyViewHolder {
        @BindView(R.id.tvGroupName)
        AppCompatTextView tvGroupName;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        private SimpleRecyclerAdapter<AuthorityManagement.FunctionlistBean> childAdapter
                = new SimpleRecyclerAdapter<>(R.layout.item_grid_class_meet_work_menu);

        MyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setModel(AuthorityManagement bean, boolean isAdd, int groupPosition) {
            tvGroupName.setText(bean.name);
            recyclerView.setNestedScrollingEnabled(false);
            // Each child click listener captures the child position, the list side and the group
            // index at bind time; rebinding after a move replaces them with current values.
            childAdapter.setDataList(bean.functionlist != null ? bean.functionlist : new ArrayList<>())
                    .setOnBindViewListener((position, itemsBean, itemView) -> {
                        ViewHolder viewHolder = new ViewHolder(itemView);
                        viewHolder.setModel(itemsBean, isAdd);
                        viewHolder.ivDel.setOnClickListener(v ->
                                RxBus.getInstance().post(new ClickEvent(position, isAdd, groupPosition)));
                    });
            recyclerView.setAdapter(childAdapter);
        }

        /**
         * Binds one function cell: image, name and an icon that shows whether a tap removes or
         * adds the function.
         */
        static class ViewHolder {
            @BindView(R.id.ivPic)
            AppCompatImageView ivPic;
            @BindView(R.id.tvName)
            TextView tvName;
            @BindView(R.id.ivDel)
            AppCompatImageView ivDel;

            ViewHolder(View itemView) {
                ButterKnife.bind(this, itemView);
            }

            public void setModel(AuthorityManagement.FunctionlistBean functionlistBean, boolean isAdd) {
                ImageUtils.displayDefault(ivPic.getContext(), functionlistBean.img, ivPic);
                tvName.setText(functionlistBean.name);
                // Granted items show the delete icon, ungranted ones the add icon; the icon is
                // always made visible.
                ivDel.setImageResource(isAdd ? R.drawable.delet_zhaopian : R.drawable.add_manage);
                ivDel.setVisibility(View.VISIBLE);
            }
        }
    }
}
