/*
 * Lets the user pick notice receivers from a list of external contact groups and returns the
 * choice. onCreate reads the isMulti and isNotice flags, and initView wires the group adapter and
 * calls queryGroup, which loads the groups for the signed-in identity. Tapping a group that has no
 * members yet calls queryChild to load them, and tapping a loaded group toggles whether it is
 * expanded. Tapping a member updates the parallel lists userIds and userName and refreshes the
 * menu title. The menu item posts a ChooseMemberEvent over RxBus and closes the screen.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.ExternalContactsGroupEntity;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.ExternalContactsResult;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.event.ChooseMemberEvent;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.GetWorkOtherUnionListRequest;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.GetWorkUnionAdminRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @desc 选择接收人
 */

public class ChooseExternalNoticeReceiveMemberActivity extends BaseAppCompatActivity {

    /**
     * Outer list of groups; each group row nests its own member RecyclerView.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Member lists, check flags and isExpand live on these group entities, so they survive every
     * rebind of a row.
     */
    private SimpleRecyclerAdapter<ExternalContactsGroupEntity> groupAdapter = new SimpleRecyclerAdapter<>(R.layout.item_list_choose_notice_receive_member_group);
    /**
     * Reassigned on each group bind, so this field refers only to the adapter of the most recently
     * bound row. The click handlers reach their own group through the captured model instead.
     */
    private SimpleRecyclerAdapter<ExternalContactsResult> memberAdapter;

    // 是否多选
    private boolean isMulti;
    /**
     * When true, a stored ID is the member's userid; when false, it is the member's unionmemberid.
     */
    private boolean isNotice;
    //选中的用户ID
    private List<String> userIds = new ArrayList<>();
    //选中的用户名称
    private List<String> userName = new ArrayList<>();

    /**
     * putBoolean unboxes the Boolean parameters, so passing null for either one throws
     * NullPointerException.
     */
    public static void startActivity(AppCompatActivity mActivity, Boolean isMulti, Boolean ifNotice) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMulti", isMulti);
        bundle.putBoolean("isNotice", ifNotice);
        Utils.startIntent(mActivity, ChooseExternalNoticeReceiveMemberActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_notice_receive_member);

        ButterKnife.bind(this);
        setCenterTitle("选择接收人");
        setEnabledNavigation(true);
        // If an extra is missing, the screen defaults to multi-select with userid-based IDs.
        isMulti = getIntent().getBooleanExtra("isMulti", true);
        isNotice = getIntent().getBooleanExtra("isNotice", true);
        initView();
    }

    private void initView() {
        ChooseExternalNoticeReceiveMemberActivity activity = this;
        // Runs on every group row bind. A fresh ViewHolder binds the views, and a new member
        // adapter is built over this group's list, so the nested list reflects the entity's
        // current state.
        groupAdapter.setOnBindViewListener((position, model, view) -> {
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.setModel(model);
            view.setOnClickListener(v -> {
                // A group with loaded members only toggles expansion, while an empty group
                // triggers a load. For example, the first tap on a group with 0 members calls
                // queryChild; once 3 members arrive, the next tap collapses the group.
                if (model.externalContactsResults.size() > 0) {
                    model.isExpand = !model.isExpand;
                    activity.groupAdapter.notifyItemChanged(position);
                } else {
                    activity.queryChild(position);
                }
            });
            activity.memberAdapter = new SimpleRecyclerAdapter<>(R.layout.item_list_choose_notice_receive_member_child);
            activity.memberAdapter.setDataList(model.externalContactsResults != null ? model.externalContactsResults : new ArrayList<>())
                    .setOnBindViewListener((position1, model1, view1) -> {
                        new ChildViewHolder(view1).setModel(model1);
                    })
                    .setOnItemClickListener(view12 -> {
                        // The view's tag must hold an Integer index into this group's member list.
                        int index = (int) view12.getTag();
                        ExternalContactsResult result = model.externalContactsResults.get(index);
                        if (activity.isMulti) {
                            // result and this list element are the same object, so the check below
                            // sees the state after the toggle.
                            model.externalContactsResults.get(index).isCheck = !result.isCheck;
                            if (result.isCheck) {
                                if (activity.isNotice) {
                                    activity.userIds.add(String.valueOf(result.userid));
                                } else {
                                    activity.userIds.add(String.valueOf(result.unionmemberid));
                                }
                                activity.userName.add(result.name);
                            } else {
                                if (activity.isNotice) {
                                    // Removing by String value drops the first equal ID, which
                                    // undoes the matching add above.
                                    activity.userIds.remove(String.valueOf(result.userid));
                                } else {
                                    activity.userIds.remove(String.valueOf(result.unionmemberid));
                                }
                                activity.userName.remove(result.name);
                            }
                            // Rebinding the group row rebuilds its member adapter, and that is how
                            // the check icon updates.
                            activity.groupAdapter.notifyItemChanged(position);
                        } else {
                            // Single-select clears the whole selection and every check flag in all
                            // groups before applying the new choice.
                            activity.userIds.clear();
                            activity.userName.clear();
                            for (ExternalContactsGroupEntity entity : activity.groupAdapter.getDataList()) {
                                Iterator<ExternalContactsResult> iterator = entity.externalContactsResults.iterator();
                                while (iterator.hasNext()) {
                                    iterator.next().isCheck = false;
                                }
                            }
                            for (ExternalContactsResult r : model.externalContactsResults) {
                                // Members are matched by unionmemberid even when the stored ID is
                                // the userid. Each match adds the tapped member's ID and name.
                                if (r.unionmemberid == result.unionmemberid) {
                                    r.isCheck = true;
                                    if (activity.isNotice) {
                                        activity.userIds.add(String.valueOf(result.userid));
                                    } else {
                                        activity.userIds.add(String.valueOf(result.unionmemberid));
                                    }
                                    activity.userName.add(result.name);
                                } else {
                                    r.isCheck = false;
                                }
                            }
                            // Check flags may have changed in other groups, so every row is
                            // rebound.
                            activity.groupAdapter.notifyDataSetChanged();
                        }
                        // Rebuilds the options menu so the title shows the new count.
                        activity.supportInvalidateOptionsMenu();
                    });
            viewHolder.rvMember.setAdapter(activity.memberAdapter);
        });
        recyclerView.setAdapter(groupAdapter);
        queryGroup();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        // For example, with 2 selected IDs the title reads 完成(2); with none it reads 完成.
        if (userIds.size() > 0) {
            menu.getItem(0).setTitle("完成(" + userIds.size() + ")");
        } else {
            menu.getItem(0).setTitle("完成");
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item posts the current ID and name lists plus an empty third list, then closes
        // the screen. This happens even when nothing is selected.
        RxBus.getInstance().post(new ChooseMemberEvent(userIds, userName, new ArrayList<>()));
        this.finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * @desc 查询群
     */
    private void queryGroup() {
        GetWorkOtherUnionListRequest request = new GetWorkOtherUnionListRequest(String.valueOf(UserHelper.getIdentity().unionid));
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String content, Object o) {
                // A body that is not a JSON array is treated as a message and shown as a toast.
                if (JsonUtils.isJsonArray(content)) {
                    List<ExternalContactsGroupEntity> results = JsonUtils.getListModel(content, ExternalContactsGroupEntity.class);
                    // A null or empty result leaves the adapter's earlier data unchanged.
                    if (results != null && results.size() > 0) {
                        for (ExternalContactsGroupEntity entity : results) {
                            // Each group starts with an empty member list, which the tap handler
                            // uses to decide between loading and toggling.
                            entity.externalContactsResults = new ArrayList<>();
                        }
                        groupAdapter.setDataList(results);
                    }
                } else {
                    showToast(content);
                }
            }

            @Override
            public void onFailure(int ResultCode, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    /**
     * The position is captured at tap time and read again in the callback, so it assumes the group
     * list has not changed in between.
     */
    private void queryChild(int position) {
        GetWorkUnionAdminRequest request = new GetWorkUnionAdminRequest()
                .setId(String.valueOf(groupAdapter.getItem(position).unionid));
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String content, Object o) {
                if (JsonUtils.isJsonArray(content)) {
                    List<ExternalContactsResult> results = JsonUtils.getListModel(content, ExternalContactsResult.class);
                    if (results != null && results.size() > 0) {
                        // Only a non-empty result expands the group. An empty result leaves it
                        // collapsed with an empty list, so the next tap requests the members
                        // again.
                        groupAdapter.getItem(position).isExpand = true;
                        groupAdapter.getItem(position).externalContactsResults = results;
                    }
                    // The row is rebound in either case, which rebuilds its member adapter over
                    // the current list.
                    groupAdapter.notifyItemChanged(position);
                } else {
                    showToast(content);
                }
            }

            @Override
            public void onFailure(int ResultCode, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    /**
     * A new ChildViewHolder is created on every member bind rather than kept on the view.
     */
    static class ChildViewHolder {

        @BindView(R.id.ivCheck)
        AppCompatImageView ivCheck;
        @BindView(R.id.tvMemberName)
        AppCompatTextView tvMemberName;
        @BindView(R.id.tvMemberWork)
        AppCompatTextView tvMemberWork;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setModel(ExternalContactsResult result) {
            ivCheck.setImageResource(result.isCheck ? R.mipmap.icon_selected : R.mipmap.icon_unselected);
            tvMemberName.setText(result.name);
            // The work line is the department name, two spaces, then the identity, or nothing when
            // the identity is empty. Concatenation prints a null department name as "null".
            tvMemberWork.setText(result.uniondepartmentname + "  " + (TextUtils.isEmpty(result.memberidentity) ? "" : result.memberidentity));
        }
    }

    /**
     * The isExpand flag drives both the visibility of the member list and the arrow icon.
     */
    static class ViewHolder {

        @BindView(R.id.iv_arrow)
        ImageView ivArrow;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.rvMember)
        RecyclerView rvMember;
        @BindView(R.id.llItem)
        LinearLayout llItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setModel(ExternalContactsGroupEntity model) {
            rvMember.setVisibility(model.isExpand ? View.VISIBLE : View.GONE);
            ivArrow.setImageResource(model.isExpand ? R.drawable.icon_arrow_down : R.drawable.icon_arrow_right);
            tvName.setText(model.unionname);
            // Shows the count stored on the group entity; it is not recomputed from the loaded
            // member list.
            tvNum.setText(String.valueOf(model.munber));
            // With nested scrolling off, the inner list scrolls with the outer one instead of
            // separately.
            rvMember.setNestedScrollingEnabled(false);
        }
    }
}
