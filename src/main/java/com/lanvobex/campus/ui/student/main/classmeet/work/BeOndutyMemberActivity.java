/*
 * Lets the user pick a union department, loads that department's free members for the start and
 * end times passed in through the intent, and lets the user tick any number of them. Department
 * names come from one request made at creation and are shown in a dialog when the department label
 * is tapped. Choosing a department starts the member request, whose result fills the grid. Each
 * tick toggles one member and refreshes the count in the menu title, and the menu action posts the
 * ticked ids and names on RxBus and closes the screen.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.utils.DialogUtils;
import com.lanvobex.campus.ui.student.main.classmeet.home.model.DepartmentInfo;
import com.lanvobex.campus.ui.student.main.classmeet.home.model.request.GetAllPartmentRequest;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.BeOndutyMember;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.event.ChooseMemberEvent;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.GetFreeUnionMemberAndNumberRequest;
import com.lanvobex.campus.utils.DensityUtils;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.view.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class BeOndutyMemberActivity extends BaseAppCompatActivity {

    /**
     * queryData reads the two extras back under the same keys, so the names must stay in step; if
     * either is absent, getStringExtra yields null there.
     */
    public static void startActivity(AppCompatActivity mActivity, String startTime, String endTime) {
        Bundle bundle = new Bundle();
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        Utils.startIntent(mActivity, BeOndutyMemberActivity.class, bundle);
    }

    @BindView(R.id.tvDepartment)
    AppCompatTextView tvDepartment;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Each successful department reply replaces this list, and it may become null if the reply
     * carries no list; its indexes line up with dialogList.
     */
    private List<DepartmentInfo.DepartmentlistBean> departmentlist = new ArrayList<>();
    /**
     * Filled once, lazily, from departmentlist the first time the dialog is needed.
     */
    private List<String> dialogList = new ArrayList<>();
    private SimpleRecyclerAdapter<BeOndutyMember> listAdapter = new SimpleRecyclerAdapter<>(R.layout.item_grid_choose_be_onduty_member);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_be_onduty_member);
        ButterKnife.bind(this);
        setCenterTitle("选择值班人");
        setEnabledNavigation(true);
        initView();
    }

    private void initView() {
        queryDepartment();
        // Each bind wraps the row in a new ViewHolder and captures that row's position and model
        // for its click listener.
        listAdapter.setOnBindViewListener((position, beOndutyMember, icv) -> {
            ViewHolder holder = new ViewHolder(icv);
            holder.setModel(beOndutyMember);
            icv.setOnClickListener(v -> {
                // A tap flips the model flag, redraws only that row, and rebuilds the menu so the
                // count in its title follows the selection.
                beOndutyMember.isCheck = !beOndutyMember.isCheck;
                listAdapter.notifyItemChanged(position);
                supportInvalidateOptionsMenu();
            });
        });
        recyclerView.addItemDecoration(new GridSpacingDecoration(DensityUtils.dp2px(10), false));
        recyclerView.setAdapter(listAdapter);
    }

    private void queryDepartment() {
        GetAllPartmentRequest request = new GetAllPartmentRequest()
                .setUnionId(String.valueOf(UserHelper.getIdentity().unionid));
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String s, Object tag) {
                // A reply that is not JSON is treated as a message and shown as a toast;
                // departmentlist then keeps its previous value.
                if (JsonUtils.isJson(s)) {
                    DepartmentInfo info = JsonUtils.getModel(s, DepartmentInfo.class);
                    if (info != null) departmentlist = info.departmentlist;
                } else
                    showToast(s);
            }

            @Override
            public void onFailure(int errNo, String strMsg) {
                showToast(strMsg);
            }
        });
    }

    private void queryData(int id) {
        GetFreeUnionMemberAndNumberRequest request = new GetFreeUnionMemberAndNumberRequest()
                .setBegintimestr(getIntent().getStringExtra("startTime"))
                .setEndtimestr(getIntent().getStringExtra("endTime"))
                .setUniondepartmentid(id);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String s, Object tag) {
                // A null parse leaves the current grid and menu untouched; otherwise the parsed
                // list goes to the adapter and the title count is recomputed from it.
                ArrayList<BeOndutyMember> members = JsonUtils.getListModel(s, BeOndutyMember.class);
                if (members != null) {
                    listAdapter.setDataList(members);
                    supportInvalidateOptionsMenu();
                }
            }

            @Override
            public void onFailure(int errNo, String strMsg) {
                showToast(strMsg);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        // An empty grid shows the plain title, but a non-empty one always shows a count: 2 of 5
        // members ticked gives 完成(2), and none ticked gives 完成(0).
        if(listAdapter.getDataList().size() > 0){
            int num = 0;
            for (BeOndutyMember member : listAdapter.getDataList()) {
                if(member.isCheck) num++;
            }
            menu.getItem(0).setTitle("完成" + "(" + num + ")");
        }else{
            menu.getItem(0).setTitle("完成");
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // names and ids are parallel lists in grid order, so index i of each refers to the same
        // member; with nothing ticked, both are empty and the event is still posted.
        List<String> names = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        if (listAdapter.getDataList().size() > 0) {
            for (BeOndutyMember member : listAdapter.getDataList()) {
                if (member.isCheck) {
                    names.add(member.name);
                    ids.add(String.valueOf(member.unionmemberid));
                }
            }
        }
        RxBus.getInstance().post(new ChooseMemberEvent(ids, names, null));
        finish();
        return super.onOptionsItemSelected(item);
    }

    static class ViewHolder {
        @BindView(R.id.ivCheck)
        AppCompatImageView ivCheck;
        @BindView(R.id.tvMemberName)
        AppCompatTextView tvMemberName;
        @BindView(R.id.tvNum)
        AppCompatTextView tvNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void setModel(BeOndutyMember member) {
            ivCheck.setImageResource(member.isCheck ? R.mipmap.icon_selected : R.mipmap.icon_unselected);
            tvMemberName.setText(member.name);
            // String.valueOf matters here, because passing the int straight to setText would make
            // it a string resource id.
            tvNum.setText(String.valueOf(member.watchNumber));
        }

    }

    @OnClick(R.id.tvDepartment)
    public void onViewClicked() {
        showDepartment();
    }

    private void showDepartment() {
        // dialogList is built only while it is empty, so a department reply that arrives later is
        // still picked up; until some department exists, a tap does nothing because the dialog
        // needs at least one entry.
        if (departmentlist != null && dialogList.size() == 0) {
            for (DepartmentInfo.DepartmentlistBean bean : departmentlist) {
                dialogList.add(bean.name);
            }
        }
        if (dialogList.size() > 0) {
            DialogUtils.showDialog(mActivity)
                    .setTitle("请选择")
                    .setItems(dialogList.toArray(new String[dialogList.size()]),
                            (dialog, which) -> {
                                dialog.dismiss();
                                tvDepartment.setText(dialogList.get(which));
                                // The dialog index which is used for both lists, so dialogList
                                // must have been built from departmentlist in the same order.
                                queryData(departmentlist.get(which).id);
                            })
                    .create()
                    .show();
        }
    }
}
