/*
 * Lists the current user's union administrators from one request and lets the user choose
 * recipients, either several or exactly one depending on the isMulti extra. Taps update the
 * models' isCheck flags, and in single mode they also update checkPosition. The menu action turns
 * the choice into parallel id and name lists, posts them on RxBus as a ChooseMemberEvent and
 * closes the screen.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.ExternalContactsResult;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.event.ChooseMemberEvent;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.GetWorkUnionAdminRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.view.DiverItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ChooseAdminActivity extends BaseAppCompatActivity {

    public static void startActivity(AppCompatActivity mActivity, boolean isMulti) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMulti", isMulti);
        Utils.startIntent(mActivity, ChooseAdminActivity.class, bundle);
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private boolean isMulti;
    private SimpleRecyclerAdapter<ExternalContactsResult> listAdapter = new SimpleRecyclerAdapter<>(R.layout.item_grid_choose_be_onduty_member);
    /**
     * Used only in single mode. It starts at 0, so pressing done without a tap picks the first
     * entry whenever the list is not empty.
     */
    private int checkPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_class);
        ButterKnife.bind(this);
        setCenterTitle("选择接收人");
        setEnabledNavigation(true);
        // A missing extra means single choice.
        isMulti = getIntent().getBooleanExtra("isMulti", false);
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        // The title stays 完成 without a count in both modes.
        menu.getItem(0).setTitle("完成");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        List<String> names = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        // Multi mode collects every checked entry in list order; single mode ignores the flags and
        // uses checkPosition alone.
        if (isMulti) {
            for (ExternalContactsResult result : listAdapter.getDataList()) {
                if (result.isCheck) {
                    names.add(result.name);
                    ids.add(result.unionmemberid + "");
                }
            }
        } else if (checkPosition < listAdapter.getItemCount()) {
            names.add(listAdapter.getItem(checkPosition).name);
            // Ids come from unionmemberid, while the single-choice match below compares userid.
            ids.add(listAdapter.getItem(checkPosition).unionmemberid + "");
        }
        RxBus.getInstance().post(new ChooseMemberEvent(ids, names, null));
        finish();
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        recyclerView.addItemDecoration(new DiverItemDecoration(ContextCompat.getColor(mActivity, R.color.default_line_color), 1));
        listAdapter.setOnBindViewListener((position, result, icv) -> {
            ViewHolder holder = new ViewHolder(icv);
            holder.setModel(result);
            icv.setOnClickListener(v -> {
                if (isMulti) {
                    result.isCheck = !result.isCheck;
                    listAdapter.notifyItemChanged(position);
                    supportInvalidateOptionsMenu();
                } else {
                    // single choice: check only the tapped user
                    checkPosition = position;
                    // Matching is by userid rather than position, so every entry that shares the
                    // tapped userid is checked; several rows may change, so the whole list is
                    // redrawn.
                    for (ExternalContactsResult result1 : listAdapter.getDataList()) {
                        if (result1.userid == result.userid) {
                            result1.isCheck = true;
                        } else {
                            result1.isCheck = false;
                        }
                    }
                    listAdapter.notifyDataSetChanged();
                }
            });
        });
        recyclerView.setAdapter(listAdapter);
        queryData();
    }

    private void queryData() {
        GetWorkUnionAdminRequest request = new GetWorkUnionAdminRequest()
                .setId(String.valueOf(UserHelper.getIdentity().unionid));
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String s, Object tag) {
                // A null parse keeps the current list; otherwise the parsed list goes to the
                // adapter, and checkPosition is not reset.
                ArrayList<ExternalContactsResult> members = JsonUtils.getListModel(s, ExternalContactsResult.class);
                if (members != null) listAdapter.setDataList(members);
            }

            // Failures are shown as a toast, and the list stays as it was.
            @Override
            public void onFailure(int errNo, String strMsg) {
                showToast(strMsg);
            }
        });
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

        void setModel(ExternalContactsResult result) {
            ivCheck.setImageResource(result.isCheck ? R.mipmap.icon_selected : R.mipmap.icon_unselected);
            tvMemberName.setText(result.name);
            // This screen has no per-row number, so the count view is removed from layout.
            tvNum.setVisibility(View.GONE);
        }

    }
}
