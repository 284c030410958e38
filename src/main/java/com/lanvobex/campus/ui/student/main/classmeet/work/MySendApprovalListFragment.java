/*
 * Shows the approval requests the current union member has sent, grouped under five fixed
 * categories in an expandable list. initView builds one ApprovalGroup per category name. The first
 * tap on a group header loads that group's requests from the server through queryData; later taps
 * only open or close it. queryData stores a non-empty parsed list into the group at the same
 * index, opens it and redraws that row. ViewHolder.setModel draws a group and fills its nested
 * list with ItemViewHolder rows. Tapping a row records its category in itemType and opens a detail
 * screen, and onResume reloads that category when the user comes back.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.impl.OnPositionItemListener;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.ApprovalGroup;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.GetUnionapproveListRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.date.DateStyle;
import com.lanvobex.campus.utils.date.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 发送的审批列表
 */

public class MySendApprovalListFragment extends BaseFragment {


    /**
     * Filled by ButterKnife.bind in onViewCreated, so it can be used only from initView onward.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set in onViewCreated and kept so onDestroyView can release the bound views.
     */
    Unbinder unbinder;

    /**
     * Category titles: duty adjustment, reimbursement, leave, material loan and activity approval.
     * Each title's index is the group's adapter position, the type value sent by queryData, and
     * the case chosen in every switch below. Reordering or inserting a name therefore changes
     * which data loads under which title.
     */
    private String[] groupNames = {"值班调整", "报销", "请假", "物资借调", "活动审批"};

    /**
     * Group models behind the outer adapter. queryData writes fetched lists into these same
     * objects by position.
     */
    private List<ApprovalGroup> lists = new ArrayList<>();
    /**
     * One adapter for the five group rows. Its item layout is the one ViewHolder binds.
     */
    private SimpleRecyclerAdapter<ApprovalGroup> recyclerAdapter = new SimpleRecyclerAdapter<>(R.layout.item_list_class_meet_approval);

    /**
     * Takes no arguments; all list state is built later, in onViewCreated.
     */
    public static MySendApprovalListFragment newInstance() {
        MySendApprovalListFragment fragment = new MySendApprovalListFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must contain R.id.recyclerView, because onViewCreated binds to it.
        return inflater.inflate(R.layout.include_recyclerview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before initView, which uses recyclerView.
        unbinder = ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {
        // Lets the row lambdas below write the fragment's itemType field.
        MySendApprovalListFragment fragment = this;
        // New groups start with null child lists and isOpen false. Every header therefore begins
        // collapsed, and its first tap triggers a load.
        for (int i = 0; i < groupNames.length; i++) {
            ApprovalGroup group = new ApprovalGroup();
            group.title = groupNames[i];
            lists.add(group);
        }
        recyclerAdapter.setDataList(lists)
                .setOnBindViewListener((position, approvalGroup, itemView) -> {
                    // A fresh holder is made on every bind and looks up the row's views again;
                    // nothing is carried between binds.
                    ViewHolder holder = new ViewHolder(itemView);
                    //展开的View点击事件在这里统一处理
                    holder.itemView.setOnClickListener(v -> {
                        switch (position) {
                            case 0:
                                // A never-loaded or empty list means there is nothing to expand
                                // yet, so the tap fetches instead; a fetch that returns rows opens
                                // the group by itself. Example: the first tap on index 0 calls
                                // queryData(0), and a tap after rows have arrived closes the
                                // group.
                                if (approvalGroup.beOnDutyInfo == null || approvalGroup.beOnDutyInfo.size() <= 0) {
                                    queryData(position);
                                } else {
                                    // Flipping isOpen changes only the model. notifyItemChanged
                                    // makes the adapter rebind the row, so setModel applies the
                                    // new arrow and visibility.
                                    approvalGroup.isOpen = !approvalGroup.isOpen;
                                    recyclerAdapter.notifyItemChanged(position);
                                }
                                break;
                            // Cases 1 to 4 follow case 0's rule, each checking its own category's
                            // list.
                            case 1:
                                if (approvalGroup.reimbursementInfo == null || approvalGroup.reimbursementInfo.size() <= 0) {
                                    queryData(position);
                                } else {
                                    approvalGroup.isOpen = !approvalGroup.isOpen;
                                    recyclerAdapter.notifyItemChanged(position);
                                }
                                break;
                            case 2:
                                if (approvalGroup.leaveInfo == null || approvalGroup.leaveInfo.size() <= 0) {
                                    queryData(position);
                                } else {
                                    approvalGroup.isOpen = !approvalGroup.isOpen;
                                    recyclerAdapter.notifyItemChanged(position);
                                }
                                break;
                            case 3:
                                if (approvalGroup.materialInfo == null || approvalGroup.materialInfo.size() <= 0) {
                                    queryData(position);
                                } else {
                                    approvalGroup.isOpen = !approvalGroup.isOpen;
                                    recyclerAdapter.notifyItemChanged(position);
                                }
                                break;
                            case 4:
                                if (approvalGroup.activeInfo == null || approvalGroup.activeInfo.size() <= 0) {
                                    queryData(position);
                                } else {
                                    approvalGroup.isOpen = !approvalGroup.isOpen;
                                    recyclerAdapter.notifyItemChanged(position);
                                }
                                break;
                        }
                    });

                    // setModel draws the header and the child list. Its listener stores the
                    // category of a tapped child row so onResume can refresh it.
                    holder.setModel(approvalGroup, position, itemType -> fragment.itemType = itemType);
                });
        // The outer group list is laid out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(recyclerAdapter);
    }

    /**
     * Category of the last child row tapped. It starts at 0, so the first onResume loads the
     * duty-adjustment group.
     */
    private int itemType;

    /**
     * Fetches one category's sent requests for the current user and merges them into lists. The
     * category index is sent as type and issend as 1. The callback parses the response into the
     * info class for that index.
     */
    private void queryData(int position) {
        //请求网络数据,前往审批后刷新数据
        GetUnionapproveListRequest request = new GetUnionapproveListRequest()
                .setType(position).setUnionmemberid(String.valueOf(UserHelper.getIdentity().unionmemberid))
                .setIssend(1);
        // The response arrives asynchronously. The callback reads lists and recyclerAdapter, so it
        // relies on initView having filled lists with five groups before the result comes back.
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService()
                        .doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String result, Object tag) {
                        // A body that is not a JSON array is not parsed; it is shown to the user
                        // as-is in a toast.
                        if (JsonUtils.isJsonArray(result)) {
                            switch (position) {
                                // Each case parses with the info class that matches the category
                                // index, the same index setModel uses to render the group.
                                case 0:
                                    List<ApprovalGroup.BeOnDutyInfo> beOnDutyInfos = JsonUtils.getListModel(result,
                                            ApprovalGroup.BeOnDutyInfo.class);
                                    // Only a non-empty result replaces the group's list and opens
                                    // it. An empty array, or a parse that returns null, leaves the
                                    // group's earlier list and open state unchanged.
                                    if (beOnDutyInfos != null && beOnDutyInfos.size() > 0) {
                                        lists.get(position).beOnDutyInfo = beOnDutyInfos;
                                        //默认打开列表
                                        lists.get(position).isOpen = true;
                                    }
                                    break;
                                case 1:
                                    List<ApprovalGroup.ReimbursementInfo> reimbursementInfos = JsonUtils.getListModel(result,
                                            ApprovalGroup.ReimbursementInfo.class);
                                    if (reimbursementInfos != null && reimbursementInfos.size() > 0) {
                                        lists.get(position).reimbursementInfo = reimbursementInfos;
                                        //默认打开列表
                                        lists.get(position).isOpen = true;
                                    }
                                    break;
                                case 2:
                                    List<ApprovalGroup.LeaveInfo> leaveInfos = JsonUtils.getListModel(result,
                                            ApprovalGroup.LeaveInfo.class);
                                    if (leaveInfos != null && leaveInfos.size() > 0) {
                                        lists.get(position).leaveInfo = leaveInfos;
                                        //默认打开列表
                                        lists.get(position).isOpen = true;
                                    }
                                    break;
                                case 3:
                                    List<ApprovalGroup.MaterialInfo> materialInfos = JsonUtils.getListModel(result,
                                            ApprovalGroup.MaterialInfo.class);
                                    if (materialInfos != null && materialInfos.size() > 0) {
                                        lists.get(position).materialInfo = materialInfos;
                                        //默认打开列表
                                        lists.get(position).isOpen = true;
                                    }
                                    break;
                                case 4:
                                    List<ApprovalGroup.ActiveInfo> activeInfos = JsonUtils.getListModel(result,
                                            ApprovalGroup.ActiveInfo.class);
                                    if (activeInfos != null && activeInfos.size() > 0) {
                                        lists.get(position).activeInfo = activeInfos;
                                        //默认打开列表
                                        lists.get(position).isOpen = true;
                                    }
                                    break;
                            }
                            // Redraws the group even when nothing was stored, so the row always
                            // reflects its current model.
                            recyclerAdapter.notifyItemChanged(position);
                        } else {
                            showToast(result);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A network or server failure only shows the message; the group stays as
                        // it was.
                        showToast(msg);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the category of the last tapped child row, so its list is fetched again when the
        // user returns from a detail screen. On the first resume this is category 0.
        queryData(itemType);
    }

    /**
     * Binds one group row: the title, the arrow and a nested list of that group's requests. It is
     * rebuilt on each bind and keeps nothing but the views and the hosting activity.
     */
    static class ViewHolder {
        @BindView(R.id.tvNameType)
        AppCompatTextView tvNameType;
        @BindView(R.id.ivArrow)
        AppCompatImageView ivArrow;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.itemView)
        LinearLayout itemView;
        private AppCompatActivity mActivity;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The row's context must be an AppCompatActivity, or this cast throws
            // ClassCastException. The detail screens are started from this activity.
            mActivity = (AppCompatActivity) view.getContext();
            //点击事件在外面处理
        }

        /**
         * position picks both the child list and the detail screen. listener receives the same
         * index before navigating.
         */
        public void setModel(ApprovalGroup approvalGroup, int position, OnPositionItemListener listener) {
            tvNameType.setText(approvalGroup.title);
            // The arrow and the child visibility both follow isOpen, so a closed group still gets
            // a child adapter but keeps it hidden.
            ivArrow.setImageResource(approvalGroup.isOpen ? R.drawable.icon_down : R.drawable.more_1x);
            recyclerView.setVisibility(approvalGroup.isOpen ? View.VISIBLE : View.GONE);
            switch (position) {
                case 0:  //值班调整
                    // A new child adapter is built on every bind. A null list is swapped for an
                    // empty one so the adapter always receives a list.
                    recyclerView.setAdapter(new SimpleRecyclerAdapter<ApprovalGroup.BeOnDutyInfo>(R.layout.item_list_class_meet_approval_child)
                            .setDataList(approvalGroup.beOnDutyInfo == null ? new ArrayList<>() : approvalGroup.beOnDutyInfo)
                            .setOnBindViewListener((po, item, itemVi) -> {
                                ItemViewHolder holder = new ItemViewHolder(itemVi);
                                // The category is reported before the detail screen starts, so
                                // onResume reloads this group when the user returns. Every detail
                                // screen opened from this list gets the item id and true.
                                itemVi.setOnClickListener(v -> {
                                    listener.onTypeClick(0);
                                    BeOnDutyDetailActivity.startActivity(mActivity, item.id, true);
                                });
                                holder.setBeOnDutyInfoModel(item);
                            }));
                    break;
                case 1:  //报销
                    // Reimbursement rows follow the same shape, opening
                    // ReimbursementDetailActivity with the row's id.
                    recyclerView.setAdapter(new SimpleRecyclerAdapter<ApprovalGroup.ReimbursementInfo>(R.layout.item_list_class_meet_approval_child)
                            .setDataList(approvalGroup.reimbursementInfo == null ? new ArrayList<>() : approvalGroup.reimbursementInfo)
                            .setOnBindViewListener((po, item, itemVi) -> {
                                ItemViewHolder holder = new ItemViewHolder(itemVi);
                                itemVi.setOnClickListener(v -> {
                                    listener.onTypeClick(1);
                                    ReimbursementDetailActivity.startActivity(mActivity, item.id, true);
                                });
                                holder.setReimbursementInfoModel(item);
                            }));
                    break;
                case 2:  //请假
                    recyclerView.setAdapter(new SimpleRecyclerAdapter<ApprovalGroup.LeaveInfo>(R.layout.item_list_class_meet_approval_child)
                            .setDataList(approvalGroup.leaveInfo == null ? new ArrayList<>() : approvalGroup.leaveInfo)
                            .setOnBindViewListener((po, item, itemVi) -> {
                                ItemViewHolder holder = new ItemViewHolder(itemVi);
                                itemVi.setOnClickListener(v -> {
                                    listener.onTypeClick(2);
                                    LeaveDetailActivity.startActivity(mActivity, item.id, true);
                                });
                                holder.setLeaveInfoModel(item);
                            }));
                    break;
                case 3: //物资借调
                    recyclerView.setAdapter(new SimpleRecyclerAdapter<ApprovalGroup.MaterialInfo>(R.layout.item_list_class_meet_approval_child)
                            .setDataList(approvalGroup.materialInfo == null ? new ArrayList<>() : approvalGroup.materialInfo)
                            .setOnBindViewListener((po, item, itemVi) -> {
                                ItemViewHolder holder = new ItemViewHolder(itemVi);
                                itemVi.setOnClickListener(v -> {
                                    listener.onTypeClick(3);
                                    MaterialLoanDetailActivity.startActivity(mActivity, item.id, true);
                                });
                                holder.setMaterialInfoModel(item);
                            }));
                    break;
                case 4: //活动审批
                    recyclerView.setAdapter(new SimpleRecyclerAdapter<ApprovalGroup.ActiveInfo>(R.layout.item_list_class_meet_approval_child)
                            .setDataList(approvalGroup.activeInfo == null ? new ArrayList<>() : approvalGroup.activeInfo)
                            .setOnBindViewListener((po, item, itemVi) -> {
                                ItemViewHolder holder = new ItemViewHolder(itemVi);
                                itemVi.setOnClickListener(v -> {
                                    listener.onTypeClick(4);
                                    ActiveApprovalDetailActivity.startActivity(mActivity, item.id, true);
                                });
                                holder.setActiveInfoModel(item);
                            }));
                    break;
            }
        }

        /**
         * Fills one child row. Each setter writes the labels of every pair it shows, because the
         * same label/value pairs serve all five categories.
         */
        static class ItemViewHolder {
            @BindView(R.id.itemViewType1)
            AppCompatTextView itemViewType1;
            @BindView(R.id.itemViewName1)
            AppCompatTextView itemViewName1;
            @BindView(R.id.itemViewType2)
            AppCompatTextView itemViewType2;
            @BindView(R.id.itemViewName2)
            AppCompatTextView itemViewName2;
            @BindView(R.id.itemViewType3)
            AppCompatTextView itemViewType3;
            @BindView(R.id.itemViewName3)
            AppCompatTextView itemViewName3;
            @BindView(R.id.itemViewType4)
            AppCompatTextView itemViewType4;
            @BindView(R.id.itemViewName4)
            AppCompatTextView itemViewName4;
            @BindView(R.id.llItemView4)
            LinearLayout llItemView4;
            @BindView(R.id.applyStatus)
            AppCompatTextView applyStatus;

            /**
             * Indexed by info.flag: 0 pending, 1 approved, 2 rejected, 3 expired. A flag outside 0
             * to 3 throws ArrayIndexOutOfBoundsException.
             */
            private String[] status = new String[]{"未审批", "已通过", "未通过", "已过期"};

            ItemViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

            public void setBeOnDutyInfoModel(ApprovalGroup.BeOnDutyInfo info) {
                // The adjustment text joins the old watch date, its weekday name, and the old
                // start and end times. Only a hyphen separates the two times; the date and weekday
                // are joined to them directly.
                String date = DateUtil.DateToString(new Date(info.oldwatchdate), DateStyle.MM_DD);
                String week = DateUtil.getWeek(new Date(info.oldwatchdate)).getChineseName();
                String startTime = DateUtil.DateToString(new Date(info.oldbegintime), DateStyle.HH_MM);
                String endTime = DateUtil.DateToString(new Date(info.oldendtime), DateStyle.HH_MM);

                itemViewName2.setText(String.valueOf(date + week + startTime + "-" + endTime));
                itemViewType1.setText("接收人：");
                itemViewName1.setText(info.approvername);
                itemViewType2.setText("调整时间：");
                itemViewType3.setText("申请时间：");
                itemViewName3.setText(DateUtil.DateToString(new Date(info.createdDate), DateStyle.YYYY_MM_DD_HH_MM));
                applyStatus.setText(status[info.flag]);
                // Duty adjustments use three pairs, so the fourth row is hidden. Every setter sets
                // this visibility explicitly rather than leaving it as it was.
                llItemView4.setVisibility(View.GONE);
            }

            public void setReimbursementInfoModel(ApprovalGroup.ReimbursementInfo info) {
                itemViewType1.setText("接收人：");
                itemViewName1.setText(info.approvername);
                itemViewType2.setText("报销金额：");
                itemViewName2.setText(info.money);
                itemViewType3.setText("申请时间：");
                itemViewName3.setText(DateUtil.DateToString(new Date(info.createdDate), DateStyle.YYYY_MM_DD_HH_MM));
                applyStatus.setText(status[info.flag]);
                llItemView4.setVisibility(View.GONE);
            }

            public void setLeaveInfoModel(ApprovalGroup.LeaveInfo info) {
                itemViewType1.setText("接收人：");
                itemViewName1.setText(info.approvername);
                itemViewType2.setText("请假时间：");
                // Leave requests fill all four pairs, so the fourth row is made visible to hold
                // the application time.
                itemViewName2.setText(DateUtil.DateToString(new Date(info.leavetime), DateStyle.YYYY_MM_DD_HH_MM));
                itemViewType3.setText("请假详情：");
                itemViewName3.setText(info.title);
                itemViewType4.setText("申请时间：");
                itemViewName4.setText(DateUtil.DateToString(new Date(info.createdDate), DateStyle.YYYY_MM_DD_HH_MM));
                applyStatus.setText(status[info.flag]);
                llItemView4.setVisibility(View.VISIBLE);
            }

            public void setMaterialInfoModel(ApprovalGroup.MaterialInfo info) {
                itemViewType1.setText("接收人：");
                itemViewName1.setText(info.approvername);
                itemViewType2.setText("物资详情：");
                itemViewName2.setText(info.material);
                itemViewType3.setText("借用时间：");
                // Begin and end dates are shown as received, joined by a hyphen.
                itemViewName3.setText(info.beginDate + "-" + info.endDate);
                itemViewType4.setText("申请时间：");
                itemViewName4.setText(DateUtil.DateToString(new Date(info.createdDate), DateStyle.YYYY_MM_DD_HH_MM));
                applyStatus.setText(status[info.flag]);
                llItemView4.setVisibility(View.VISIBLE);
            }

            /**
             * Activity approvals use three pairs, like duty adjustment and reimbursement, and hide
             * the fourth row.
             */
            public void setActiveInfoModel(ApprovalGroup.ActiveInfo info) {
                itemViewType1.setText("接收人：");
                itemViewName1.setText(info.approvername);
                itemViewType2.setText("活动标题：");
                itemViewName2.setText(info.title);
                itemViewType3.setText("申请时间：");
                itemViewName3.setText(DateUtil.DateToString(new Date(info.createdDate), DateStyle.YYYY_MM_DD_HH_MM));
                applyStatus.setText(status[info.flag]);
                llItemView4.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
