/*
 * Lets the user pick notice recipients from a two-level list of departments, where each department
 * opens to show its members. queryGroup fills the department list at creation. The first tap on a
 * department fetches its members through queryChild, and later taps only toggle expansion. Each
 * member tap updates the isCheck flags and three parallel selection lists, then invalidates the
 * menu so the title shows the count. Choosing the menu item posts the selection as a
 * ChooseMemberEvent on RxBus and closes the screen.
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
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.DepartmentInfo;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.DepartmentMember;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.event.ChooseMemberEvent;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.GetWorkAllDepartmentMemberRequest;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.GetWorkAllPartmentRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ChooseInsideNoticeReceiveMemberActivity extends BaseAppCompatActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds the department rows. Its bind listener, set in initView, builds the nested member list
     * for each row.
     */
    private SimpleRecyclerAdapter<DepartmentInfo.DepartmentlistBean> groupAdapter = new SimpleRecyclerAdapter<>(R.layout.item_list_choose_notice_receive_member_group);
    /**
     * Replaced on every department bind, so this field only ever refers to the member adapter of
     * the row bound last.
     */
    private SimpleRecyclerAdapter<DepartmentMember> memberAdapter;
    /**
     * True lets several members be checked at once. False keeps exactly one checked across all
     * departments.
     */
    private boolean isMulti;
    /**
     * list, userIds and userName are kept parallel: every add or remove touches all three, so
     * their sizes match. Ids are stored as strings, so remove matches by string equality.
     */
    private List<String> userIds = new ArrayList<>();
    private List<String> userName = new ArrayList<>();
    private List<DepartmentMember> list = new ArrayList<>();

    /**
     * isMulti must not be null, because putBoolean takes a primitive and unboxing null throws
     * NullPointerException.
     */
    public static void startActivity(AppCompatActivity activity, Boolean isMulti) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMulti", isMulti);
        Utils.startIntent(activity, ChooseInsideNoticeReceiveMemberActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_notice_receive_member);
        ButterKnife.bind(this);
        setCenterTitle("选择接收人");
        setEnabledNavigation(true);
        // A missing extra falls back to true, so the screen opens in multi-select mode.
        isMulti = getIntent().getBooleanExtra("isMulti", true);
        initView();
    }

    private void initView() {
        groupAdapter.setOnBindViewListener((position, model, view) -> {
            // A new holder is made on every bind and rebinds the views from scratch, so setModel
            // reflects the current isOpen and isCheck state.
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.setModel(model);
            view.setOnClickListener(v -> {
                // Members already loaded: toggle expansion, otherwise fetch them
                if (model.members.size() > 0) {
                    // Flipping isOpen alone changes nothing on screen until notifyItemChanged
                    // rebinds the row and reruns setModel.
                    model.isOpen = !model.isOpen;
                    groupAdapter.notifyItemChanged(position);
                } else {
                    // queryChild opens the group only if members come back. An empty reply leaves
                    // members empty, so the next tap queries again.
                    queryChild(position);
                }
            });

            memberAdapter = new SimpleRecyclerAdapter<>(R.layout.item_list_choose_notice_receive_member_child);
            memberAdapter.setDataList(model.members != null ? model.members : new ArrayList<>())
                    .setOnBindViewListener((i, member, v) -> new ChildViewHolder(v).setModel(member))
                    .setOnItemClickListener(v -> {
                        // The row index is read from the clicked view's tag, and the cast requires
                        // that tag to be an Integer.
                        int index = (int) v.getTag();
                        DepartmentMember member = model.members.get(index);
                        if (isMulti) {
                            // member and model.members.get(index) are the same object, so after
                            // this flip member.isCheck already holds the new state. For example, a
                            // member that was unchecked becomes checked and is appended to all
                            // three lists.
                            model.members.get(index).isCheck = !member.isCheck;
                            if (member.isCheck) {
                                list.add(member);
                                userIds.add(String.valueOf(member.id));
                                userName.add(member.name);
                            } else {
                                list.remove(member);
                                userIds.remove(String.valueOf(member.id));
                                userName.remove(member.name);
                            }
                            groupAdapter.notifyItemChanged(position);
                        } else {
                            // Single-select mode clears the whole selection and every loaded
                            // member's isCheck in all groups. It then checks only the members of
                            // this group whose id equals the tapped one. For example, tapping id 7
                            // while id 3 in another group was checked leaves just id 7 selected,
                            // with a count of 1.
                            list.clear();
                            userIds.clear();
                            userName.clear();
                            for (DepartmentInfo.DepartmentlistBean bean : groupAdapter.getDataList()) {
                                for (DepartmentMember departmentMember : bean.members) {
                                    departmentMember.isCheck = false;
                                }
                            }
                            for (DepartmentMember mem : model.members) {
                                if (mem.id == member.id) {
                                    mem.isCheck = true;
                                    list.add(member);
                                    userIds.add(String.valueOf(member.id));
                                    userName.add(member.name);
                                } else {
                                    mem.isCheck = false;
                                }
                            }
                            // A full refresh is needed because checks in other department rows may
                            // have been cleared too, not just this row.
                            groupAdapter.notifyDataSetChanged();
                        }
                        // Makes onCreateOptionsMenu run again so the menu title picks up the new
                        // selection count.
                        supportInvalidateOptionsMenu();
                    });
            viewHolder.rvMember.setAdapter(memberAdapter);
        });
        recyclerView.setAdapter(groupAdapter);
        queryGroup();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        // The count is appended to the title in parentheses. For example, three selected ids give
        // the title plus "(3)".
        if (userIds.size() > 0) {
            menu.getItem(0).setTitle("完成" + "(" + userIds.size() + ")");
        } else {
            menu.getItem(0).setTitle("完成");
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item posts the current lists, even when they are empty, and then closes the
        // screen.
        RxBus.getInstance().post(new ChooseMemberEvent(userIds, userName, list));
        finish();
        return super.onOptionsItemSelected(item);
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;
        @BindView(R.id.rvMember)
        RecyclerView rvMember;
        @BindView(R.id.llItem)
        LinearLayout llItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * An open group shows its member list and the down arrow. A closed group hides the list
         * and shows the right arrow.
         */
        public void setModel(DepartmentInfo.DepartmentlistBean bean) {
            rvMember.setVisibility(bean.isOpen ? View.VISIBLE : View.GONE);
            ivArrow.setImageResource(bean.isOpen ? R.drawable.icon_arrow_down : R.drawable.icon_arrow_right);
            tvName.setText(bean.name);
            tvNum.setText(String.valueOf(bean.munber));
            // With nested scrolling off, the inner member list scrolls together with the outer
            // department list.
            rvMember.setNestedScrollingEnabled(false);
        }
    }

    static class ChildViewHolder {
        @BindView(R.id.tvMemberName)
        AppCompatTextView tvMemberName;
        @BindView(R.id.tvMemberWork)
        AppCompatTextView tvMemberWork;
        @BindView(R.id.ivCheck)
        AppCompatImageView ivCheck;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setModel(DepartmentMember member) {
            // The check icon mirrors isCheck, which the click handlers flip before asking for a
            // rebind.
            ivCheck.setImageResource(member.isCheck ? R.mipmap.icon_selected : R.mipmap.icon_unselected);
            tvMemberName.setText(member.name);
            // The department name and the identity are joined with two spaces.
            tvMemberWork.setText(member.departmentname + "  " + member.memberidentity);
        }
    }

    /**
     * Requests all departments for the current user's unionid. Any non-JSON reply is shown as a
     * toast, and a missing or empty list leaves the adapter unchanged.
     */
    private void queryGroup() {
        GetWorkAllPartmentRequest request = new GetWorkAllPartmentRequest()
                .setUnionId(UserHelper.getIdentity().unionid);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String data, Object contentObj) {
                if (JsonUtils.isJson(data)) {
                    DepartmentInfo info = JsonUtils.getFastJsonModel(data, DepartmentInfo.class);
                    if (info != null && info.departmentlist != null && info.departmentlist.size() > 0) {
                        for (DepartmentInfo.DepartmentlistBean bean : info.departmentlist) {
                            // Giving each department an empty member list lets the click handler
                            // call size() and the single-select loop walk bean.members without a
                            // null check.
                            bean.members = new ArrayList<>();
                        }
                        groupAdapter.setDataList(info.departmentlist);
                    }
                } else {
                    showToast(data);
                }
            }

            @Override
            public void onFailure(int errorType, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Fetches the members of the department at position, using that department's id. The position
     * is captured when the call starts, and the callback reads the item at the same position
     * again.
     */
    private void queryChild(int position) {
        GetWorkAllDepartmentMemberRequest request = new GetWorkAllDepartmentMemberRequest()
                .setId(String.valueOf(groupAdapter.getItem(position).id));
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String data, Object contentObj) {
                if (JsonUtils.isJsonArray(data)) {
                    List<DepartmentMember> members = JsonUtils.getListModel(data, DepartmentMember.class);
                    if (members != null && members.size() > 0) {
                        // The group opens only when at least one member arrives. An empty array
                        // leaves it closed, but the row is still refreshed.
                        groupAdapter.getItem(position).isOpen = true;
                        groupAdapter.getItem(position).members = members;
                    }
                    groupAdapter.notifyItemChanged(position);
                } else {
                    // A reply that is not a JSON array is shown to the user as is.
                    showToast(data);
                }
            }

            @Override
            public void onFailure(int errorType, String msg) {
                showToast(msg);
            }
        });
    }

}
