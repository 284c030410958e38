/*
 * Shows a fixed list of five approval groups, each a collapsible row that loads and lists one kind
 * of application for the current union member. initView builds one ApprovalGroup per title and
 * hands the list to a SimpleRecyclerAdapter. Each bind wires a click that either toggles a group
 * that is already loaded or calls queryData with the row position. queryData posts a request whose
 * type is that position, parses a JSON array into the matching list field of the same group, opens
 * the group and rebinds its row. The position therefore acts as group index, request type and
 * child list selector at once, so groupNames order must match all three switches. Tapping a child
 * stores its group in itemType and opens a detail screen, and onResume reloads that group.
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

public class MyManageApprovalListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Assigned in onViewCreated and released in onDestroyView, so onDestroyView needs
     * onViewCreated to have run first.
     */
    Unbinder unbinder;
    /**
     * The index of each title is its row position and the type sent to the server, so reordering
     * these changes which data each row requests and shows.
     */
    private String[] groupNames = {"值班调整", "报销", "请假", "物资借调", "活动审批"};
    /**
     * Shared with the adapter; queryData changes elements in place by position and then notifies
     * the adapter of that one row.
     */
    private List<ApprovalGroup> lists=new ArrayList<>();
    /**
     * One adapter serves the whole fragment and inflates a group row layout for each entry.
     */
    private SimpleRecyclerAdapter<ApprovalGroup> recyclerAdapter=new SimpleRecyclerAdapter<>(R.layout.item_list_class_meet_approval);
    // Group type of the last opened detail, reloaded on resume
    private int itemType;

    /**
     * Takes no arguments; the member id is read from the current identity each time a query runs.
     */
    public static MyManageApprovalListFragment newInstance(){
        MyManageApprovalListFragment fragment=new MyManageApprovalListFragment();
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates a layout holding just the RecyclerView; attachToRoot is false because the
        // fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.include_recyclerview,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initView, which uses recyclerView.
        unbinder = ButterKnife.bind(this,view);
        initView();
    }

    private void initView(){
        // Appends to lists without clearing it, so one pass over the empty initial list gives five
        // groups that have only a title set.
        for (int i = 0; i < groupNames.length; i++) {
            ApprovalGroup model=new ApprovalGroup();
            model.title=groupNames[i];
            lists.add(model);
        }
        recyclerAdapter.setDataList(lists)
                .setOnBindViewListener((position, model, convertView) -> {
                    ViewHolder holder=new ViewHolder(convertView);
                    holder.itemView.setOnClickListener(v -> {
                        // A group whose list for its kind is non-empty only toggles locally and
                        // rebinds; an empty or unloaded group falls through to a server query.
                        // Example: tapping row 2 before anything has loaded finds leaveInfo null,
                        // so queryData(2) runs; a later tap with three entries loaded only flips
                        // isOpen.
                        switch (position) {
                            case 0:
                                if(model.beOnDutyInfo!=null&&model.beOnDutyInfo.size()>0){
                                    model.isOpen=!model.isOpen;
                                    recyclerAdapter.notifyItemChanged(position);
                                    return;
                                }
                                break;
                            case 1:
                                if(model.reimbursementInfo!=null&&model.reimbursementInfo.size()>0){
                                    model.isOpen=!model.isOpen;
                                    recyclerAdapter.notifyItemChanged(position);
                                    return;
                                }
                                break;
                            case 2:
                                if(model.leaveInfo!=null&&model.leaveInfo.size()>0){
                                    model.isOpen=!model.isOpen;
                                    recyclerAdapter.notifyItemChanged(position);
                                    return;
                                }
                                break;
                            case 3:
                                if(model.materialInfo!=null&&model.materialInfo.size()>0){
                                    model.isOpen=!model.isOpen;
                                    recyclerAdapter.notifyItemChanged(position);
                                    return;
                                }
                                break;
                            case 4:
                                if(model.activeInfo!=null&&model.activeInfo.size()>0){
                                    model.isOpen=!model.isOpen;
                                    recyclerAdapter.notifyItemChanged(position);
                                    return;
                                }
                                break;
                        }
                        // Reached when the tapped group has nothing loaded; queryData opens the
                        // row itself once results arrive.
                        queryData(position);
                    });
                    // Position is passed as the type that picks which child list to show, and the
                    // listener stores the type of a tapped child for onResume.
                    holder.setModel(model,position, type -> {
                        itemType=type;
                    });
                });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(recyclerAdapter);
    }

    /**
     * Fetches one group's list and stores it into lists at the same index as the row.
     */
    private void queryData(int position){
        // Position n requests the kind of the n-th title; issend is always 0 here, and the member
        // id is sent as text.
        GetUnionapproveListRequest request=new GetUnionapproveListRequest()
                .setType(position)
                .setUnionmemberid(String.valueOf(UserHelper.getIdentity().unionmemberid))
                .setIssend(0);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService()
                .doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String model, Object obj) {
                // Only a JSON array is taken as data; any other response body is shown to the user
                // as a message.
                if(JsonUtils.isJsonArray(model)){
                    switch (position) {
                        case 0:
                            List<ApprovalGroup.BeOnDutyInfo> beOnDutyInfos =
                                    JsonUtils.getListModel(model, ApprovalGroup.BeOnDutyInfo.class);
                            // An empty or unparsed result leaves the group's previous list and
                            // isOpen as they were; only a non-empty list replaces the old one and
                            // opens the row.
                            if(beOnDutyInfos!=null&&beOnDutyInfos.size()>0){
                                lists.get(position).beOnDutyInfo=beOnDutyInfos;
                                lists.get(position).isOpen=true;
                            }
                            break;
                        case 1:
                            List<ApprovalGroup.ReimbursementInfo> reimbursementInfos =
                                    JsonUtils.getListModel(model, ApprovalGroup.ReimbursementInfo.class);
                            if(reimbursementInfos!=null&&reimbursementInfos.size()>0){
                                lists.get(position).reimbursementInfo=reimbursementInfos;
                                lists.get(position).isOpen=true;
                            }
                            break;
                        case 2:
                            List<ApprovalGroup.LeaveInfo> leaveInfos = JsonUtils.getListModel(model, ApprovalGroup.LeaveInfo.class);
                            if(leaveInfos!=null&&leaveInfos.size()>0){
                                lists.get(position).leaveInfo=leaveInfos;
                                lists.get(position).isOpen=true;
                            }
                            break;
                        case 3:
                            List<ApprovalGroup.MaterialInfo> materialInfos = JsonUtils.getListModel(model, ApprovalGroup.MaterialInfo.class);
                            if(materialInfos!=null&&materialInfos.size()>0){
                                lists.get(position).materialInfo=materialInfos;
                                lists.get(position).isOpen=true;
                            }
                            break;
                        case 4:
                            List<ApprovalGroup.ActiveInfo> activeInfos = JsonUtils.getListModel(model, ApprovalGroup.ActiveInfo.class);
                            if(activeInfos!=null&&activeInfos.size()>0){
                                lists.get(position).activeInfo=activeInfos;
                                lists.get(position).isOpen=true;
                            }
                            break;
                    }
                    // Rebinds the row even when no field changed, redrawing it from whatever state
                    // the group holds now.
                    recyclerAdapter.notifyItemChanged(position);
                }else {
                    showToast(model);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure only the message is shown, and the group stays as it was.
                showToast(msg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the group of the last tapped child, so returning from a detail screen shows
        // updated statuses. It also runs on the first resume, before any tap, and a non-empty
        // reply then opens group 0.
        queryData(itemType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onViewCreated.
        unbinder.unbind();
    }

    /**
     * A plain holder rather than a RecyclerView.ViewHolder, created anew on each bind of a group
     * row.
     */
    static class ViewHolder{

        @BindView(R.id.tvNameType)
        AppCompatTextView tvNameType;
        @BindView(R.id.ivArrow)
        AppCompatImageView ivArrow;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.itemView)
        LinearLayout itemView;

        private AppCompatActivity mActivity;

        ViewHolder(View convertView) {
            ButterKnife.bind(this,convertView);
            // The cast requires the row's context to be an AppCompatActivity; any other context
            // type fails here with a ClassCastException.
            mActivity= (AppCompatActivity) convertView.getContext();
        }
        /**
         * type must equal the group's index, because it chooses which of the model's five lists
         * backs the nested adapter. A value outside 0 to 4 leaves the nested RecyclerView with
         * whatever adapter it already had.
         */
        public void setModel(ApprovalGroup model,int type, OnPositionItemListener listener){
            tvNameType.setText(model.title);
            // The arrow and the child list visibility both follow isOpen, so toggling isOpen and
            // notifying the row is enough to expand or collapse it.
            ivArrow.setImageResource(model.isOpen?R.drawable.icon_down:R.drawable.more_1x);
            recyclerView.setVisibility(model.isOpen?View.VISIBLE:View.GONE);
            switch (type) {
                case 0:
                    // A new child adapter is built on every bind, and a null list is replaced by
                    // an empty one so the adapter always gets a list.
                    recyclerView.setAdapter(new SimpleRecyclerAdapter<ApprovalGroup.BeOnDutyInfo>(R.layout.item_list_class_meet_approval_child)
                            .setDataList(model.beOnDutyInfo==null?new ArrayList<>():model.beOnDutyInfo)
                            .setOnBindViewListener((pos, item, convertView) -> {
                                ItemViewHolder holder=new ItemViewHolder(convertView);
                                convertView.setOnClickListener(v -> {
                                    // The group is recorded before launch, so onResume reloads
                                    // this group on return; the detail screen receives the item's
                                    // id and false.
                                    listener.onTypeClick(0);
                                    BeOnDutyDetailActivity.startActivity(mActivity,item.id,false);
                                });
                                holder.setBeOnDutyInfoModel(item);
                            }));
                    break;
                case 1:
                    recyclerView.setAdapter(new SimpleRecyclerAdapter<ApprovalGroup.ReimbursementInfo>(R.layout.item_list_class_meet_approval_child)
                            .setDataList(model.reimbursementInfo==null?new ArrayList<>():model.reimbursementInfo)
                            .setOnBindViewListener((pos, item, convertView) -> {
                                ItemViewHolder holder=new ItemViewHolder(convertView);
                                convertView.setOnClickListener(v -> {
                                    listener.onTypeClick(1);
                                    ReimbursementDetailActivity.startActivity(mActivity,item.id,false);
                                });
                                holder.setReimbursementInfoModel(item);
                            }));
                    break;
                case 2:
                    recyclerView.setAdapter(new SimpleRecyclerAdapter<ApprovalGroup.LeaveInfo>(R.layout.item_list_class_meet_approval_child)
                            .setDataList(model.leaveInfo==null?new ArrayList<>():model.leaveInfo)
                            .setOnBindViewListener((pos, item, convertView) -> {
                                ItemViewHolder holder=new ItemViewHolder(convertView);
                                convertView.setOnClickListener(v -> {
                                    listener.onTypeClick(2);
                                    LeaveDetailActivity.startActivity(mActivity,item.id,false);
                                });
                                holder.setLeaveInfoModel(item);
                            }));
                    break;
                case 3:
                    recyclerView.setAdapter(new SimpleRecyclerAdapter<ApprovalGroup.MaterialInfo>(R.layout.item_list_class_meet_approval_child)
                            .setDataList(model.materialInfo==null?new ArrayList<>():model.materialInfo)
                            .setOnBindViewListener((pos, item, convertView) -> {
                                ItemViewHolder holder=new ItemViewHolder(convertView);
                                convertView.setOnClickListener(v -> {
                                    listener.onTypeClick(3);
                                    MaterialLoanDetailActivity.startActivity(mActivity,item.id,false);
                                });
                                holder.setMaterialInfoModel(item);
                            }));
                    break;
                case 4:
                    recyclerView.setAdapter(new SimpleRecyclerAdapter<ApprovalGroup.ActiveInfo>(R.layout.item_list_class_meet_approval_child)
                            .setDataList(model.activeInfo==null?new ArrayList<>():model.activeInfo)
                            .setOnBindViewListener((pos, item, convertView) -> {
                                ItemViewHolder holder=new ItemViewHolder(convertView);
                                convertView.setOnClickListener(v -> {
                                    listener.onTypeClick(4);
                                    ActiveApprovalDetailActivity.startActivity(mActivity,item.id,false);
                                });
                                holder.setActiveInfoModel(item);
                            }));
                    break;
            }
        }
        /**
         * Fills one child row. The same layout serves all five kinds, relabeling rows 1 to 3 and
         * showing row 4 only for the kinds that use it.
         */
        static class ItemViewHolder{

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
             * Indexed directly by each model's flag, so flag must lie in 0 to 3.
             */
            private String[] status={"未审批","已通过","未通过","已过期"};

            ItemViewHolder(View convertView) {
                ButterKnife.bind(this,convertView);
            }
            public void setBeOnDutyInfoModel(ApprovalGroup.BeOnDutyInfo model){
                // The date, weekday and start and end times all come from the old duty fields and
                // are joined with no separator except the dash between the two times.
                String mDay = DateUtil.DateToString(new Date(model.oldwatchdate), DateStyle.MM_DD);
                String week = DateUtil.getWeek(new Date(model.oldwatchdate)).getChineseName();
                String startTime = DateUtil.DateToString(new Date(model.oldbegintime), DateStyle.HH_MM);
                String endTime = DateUtil.DateToString(new Date(model.oldendtime), DateStyle.HH_MM);
                itemViewName2.setText(mDay+week+startTime+"-"+endTime);
                itemViewType1.setText("申请人：");
                itemViewName1.setText(model.applyname);
                itemViewType2.setText("调整时间：");
                itemViewType3.setText("申请时间：");
                itemViewName3.setText(DateUtil.DateToString(new Date(model.createdDate),DateStyle.YYYY_MM_DD_HH_MM));
                applyStatus.setText(status[model.flag]);
                // Visibility is set on every bind because rows are reused, and a row last bound to
                // a four-row kind would otherwise keep showing row 4.
                llItemView4.setVisibility(View.GONE);
            }
            public void setReimbursementInfoModel(ApprovalGroup.ReimbursementInfo model){
                itemViewType1.setText("申请人：");
                itemViewName1.setText(model.applyname);
                itemViewType2.setText("报销金额：");
                // The amount is shown as received, with no formatting.
                itemViewName2.setText(model.money);
                itemViewType3.setText("申请时间：");
                itemViewName3.setText(DateUtil.DateToString(new Date(model.createdDate),DateStyle.YYYY_MM_DD_HH_MM));
                applyStatus.setText(status[model.flag]);
                llItemView4.setVisibility(View.GONE);
            }
            public void setLeaveInfoModel(ApprovalGroup.LeaveInfo model){
                itemViewType1.setText("申请人：");
                itemViewName1.setText(model.applyname);
                itemViewType2.setText("请假时间：");
                itemViewName2.setText(DateUtil.DateToString(new Date(model.leavetime),DateStyle.YYYY_MM_DD_HH_MM));
                itemViewType3.setText("请假详情：");
                itemViewName3.setText(model.title);
                itemViewType4.setText("申请时间：");
                itemViewName4.setText(DateUtil.DateToString(new Date(model.createdDate),DateStyle.YYYY_MM_DD_HH_MM));
                applyStatus.setText(status[model.flag]);
                // Leave and material rows put the application time in the fourth row, so it is
                // made visible here.
                llItemView4.setVisibility(View.VISIBLE);
            }
            public void setMaterialInfoModel(ApprovalGroup.MaterialInfo model){
                itemViewType1.setText("申请人：");
                itemViewName1.setText(model.applyname);
                itemViewType2.setText("物资详情：");
                itemViewName2.setText(model.material);
                itemViewType3.setText("借用时间：");
                // The borrow period joins beginDate and endDate as they are with a dash, with no
                // date formatting.
                itemViewName3.setText(model.beginDate+"-"+model.endDate);
                itemViewType4.setText("申请时间：");
                itemViewName4.setText(DateUtil.DateToString(new Date(model.createdDate),DateStyle.YYYY_MM_DD_HH_MM));
                applyStatus.setText(status[model.flag]);
                llItemView4.setVisibility(View.VISIBLE);
            }
            public void setActiveInfoModel(ApprovalGroup.ActiveInfo model){
                itemViewType1.setText("申请人：");
                itemViewName1.setText(model.applyname);
                itemViewType2.setText("活动标题：");
                itemViewName2.setText(model.title);
                itemViewType3.setText("申请时间：");
                itemViewName3.setText(DateUtil.DateToString(new Date(model.createdDate),DateStyle.YYYY_MM_DD_HH_MM));
                // Activity entries use the same three-row layout as duty and reimbursement
                // entries.
                applyStatus.setText(status[model.flag]);
                llItemView4.setVisibility(View.GONE);
            }
        }
    }
}
