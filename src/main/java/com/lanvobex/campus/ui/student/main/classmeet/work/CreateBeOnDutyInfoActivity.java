/*
 * Shows the duty slots for the day named in tvDay and lets the user add, edit, save and delete
 * them. Data starts in queryData, which loads the day from the server into listAdapter as DayWatch
 * rows. Row clicks then change those same objects in place and rebind, and editWatch or delWatch
 * send them back. The member picker is another screen: addMember records checkPosition and opens
 * it, and the chosen members come back as a ChooseMemberEvent on RxBus, which initEvent merges
 * into the row at checkPosition. onCreate must run initView before queryData, because the query
 * reads the date that initView copies from the intent into tvDay.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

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
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.DayWatch;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.DayWatch.WatchuserlistBean;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.event.ChooseMemberEvent;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.DeleteWatchRequest;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.EditWatchRequest;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.GetDayWatchRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.date.DateUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @describe 创建值班信息
 */
public class CreateBeOnDutyInfoActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvLastDay)
    AppCompatTextView tvLastDay;
    @BindView(R.id.tvDay)
    AppCompatTextView tvDay;
    @BindView(R.id.tvNextDay)
    AppCompatTextView tvNextDay;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.btnAdd)
    AppCompatButton btnAdd;

    private CompositeDisposable mCompositeDisposable;
    /**
     * Holds the rows for the current day. The click handlers, the RxBus handler and the network
     * callbacks all change the DayWatch objects it holds, and then call notify to redraw.
     */
    private SimpleRecyclerAdapter<DayWatch> listAdapter = new SimpleRecyclerAdapter<>(R.layout.item_list_create_be_on_duty_info);
    /**
     * Index of the row that last opened the member picker, set only by the addMember click. It
     * stays -1 until then, and the ChooseMemberEvent handler writes into whatever row this names.
     */
    private int checkPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_be_on_duty_info);
        ButterKnife.bind(this);
        setCenterTitle("创建值班");
        setEnabledNavigation(true);
        // initView fills tvDay from the intent and installs the adapter. initEvent subscribes
        // before any picker can be opened. queryData then fetches that day's slots.
        initView();
        initEvent();
        queryData();
    }

    /**
     * Posts the user's unionid with the date text from tvDay. A JSON array response replaces the
     * whole list, and an empty or null list gives an empty one. Any other response text is shown
     * as a toast and the list is left as it was.
     */
    private void queryData(){
        GetDayWatchRequest request=new GetDayWatchRequest().setUnionid(UserHelper.getIdentity().unionid).setWatchdatestr(tvDay.getText().toString());
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String response, Object type) {
                if (JsonUtils.isJsonArray(response)){
                    List<DayWatch> dayWatchList=JsonUtils.getListModel(response, DayWatch.class);
                    if (dayWatchList!=null&&dayWatchList.size()>0){
                        for (DayWatch dayWatch:dayWatchList){
                            // Every row gets a non-null member list, so the bind code and the
                            // event merge can call size(), remove and addAll without null checks.
                            if (dayWatch.watchuserlist==null){
                                dayWatch.watchuserlist=new ArrayList<>();
                            }
                            // lastUsers is the saved member set that the tvCancle branch restores
                            // from, so it must be a separate list from the one that edits change.
                            dayWatch.lastUsers=new ArrayList<>(dayWatch.watchuserlist);
                        }
                        listAdapter.setDataList(dayWatchList);
                    }else {
                        listAdapter.setDataList(new ArrayList<>());
                    }
                }else {
                    showToast(response);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Listens for members chosen in the picker and writes them into the row at checkPosition.
     * userIds and userNames are paired by index, and every id must parse as an integer. A row that
     * already has members gets a merge, while an empty row takes the new list as is. Both paths
     * then set watchids to match the list and redraw that row.
     */
    private void initEvent() {
        mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(RxBus.getInstance().toObservable(ChooseMemberEvent.class)
                .subscribe(chooseMemberEvent -> {
                    if (chooseMemberEvent.getUserIds()!=null){
                        List<WatchuserlistBean> watchuserlistBeans=new ArrayList<>();
                        for (int i = 0; i < chooseMemberEvent.getUserIds().size(); i++) {
                            WatchuserlistBean watchuserlistBean=new WatchuserlistBean();
                            watchuserlistBean.name=chooseMemberEvent.getUserNames().get(i);
                            watchuserlistBean.unionmemberid=Integer.valueOf(chooseMemberEvent.getUserIds().get(i));
                            watchuserlistBeans.add(watchuserlistBean);
                        }
                        // List.toString gives "[12, 30, 7]". Cutting off the brackets and removing
                        // the spaces leaves "12,30,7", which is the format that watchids uses. An
                        // empty list gives "[]" and so "".
                        String resultIds=chooseMemberEvent.getUserIds().toString().substring(1, chooseMemberEvent.getUserIds().toString().length() - 1).replaceAll(" +", "");//去掉多余的空格
                        if (listAdapter.getItem(checkPosition).watchuserlist!=null&&listAdapter.getItem(checkPosition).watchuserlist.size()>0){
                            List<WatchuserlistBean> old= listAdapter.getItem(checkPosition).watchuserlist;
                            // The merge is built in a new list and assigned at the end. Existing
                            // members come first, so when an id appears twice the existing entry
                            // is the one kept.
                            List<WatchuserlistBean> users=new ArrayList<>(old);
                            users.addAll(watchuserlistBeans);
                            // Removes later duplicates by unionmemberid, keeping the first
                            // occurrence. The inner loop walks down from the end, so a removal
                            // only shifts entries it has already checked. For example, old [5,7]
                            // plus new [7,9] gives [5,7,7,9], which becomes [5,7,9] and watchids
                            // "5,7,9".
                            for (int i = 0; i < users.size() - 1; i++) {
                                for (int j = users.size() - 1; j > i; j--) {
                                    if (users.get(j).unionmemberid == (users.get(i).unionmemberid)) {
                                        users.remove(j);
                                    }
                                }
                            }
                            listAdapter.getItem(checkPosition).watchuserlist=users;
                            StringBuilder ids=new StringBuilder();
                            for (WatchuserlistBean bean:users){
                                ids.append(bean.unionmemberid).append(",");
                            }
                            // users holds at least the old members, which this branch has checked
                            // are not empty, so ids always ends with a comma for substring to
                            // drop.
                            listAdapter.getItem(checkPosition).watchids=ids.substring(0,ids.length()-1);
                        }else {
                            listAdapter.getItem(checkPosition).watchuserlist=watchuserlistBeans;
                            listAdapter.getItem(checkPosition).watchids=resultIds;
                        }
                        listAdapter.notifyItemChanged(checkPosition);
                    }
                }));
    }

    /**
     * The "day" extra is shown as is. onViewClicked later splits it on "-" and needs three parts,
     * so it must be a dash-separated year, month and day.
     */
    private void initView() {
        String day=getIntent().getStringExtra("day");
        tvDay.setText(day);
        // Each bind makes a fresh ViewHolder and a fresh member adapter over the row's current
        // watchuserlist. After any change to the DayWatch, notifyItemChanged is enough to redraw
        // both the row and its member grid.
        listAdapter.setDataList(new ArrayList<>()).setOnBindViewListener((position, dayWatch, itemView) -> {
            ViewHolder holder=new ViewHolder(itemView);
            holder.setModel(dayWatch);
            SimpleRecyclerAdapter<WatchuserlistBean> memberAdapter=new SimpleRecyclerAdapter<>(R.layout.item_grid_member);
            memberAdapter.setDataList(dayWatch.watchuserlist).setOnBindViewListener((position1, watchuserlistBean, itemView1) -> {
                // Copies the row's edit flag onto each member on every bind, so the delete icons
                // appear only while the row is being edited.
                watchuserlistBean.isEdit=dayWatch.isEdit;
                MemberViewHolder memberViewHolder=new MemberViewHolder(itemView1);
                memberViewHolder.setModel(watchuserlistBean);
                memberViewHolder.ivDel.setOnClickListener(v -> {
                    // position1 indexes the row's watchuserlist, which is the list this member
                    // adapter was bound with. After removing the member, watchids is rebuilt from
                    // the shortened list and the row is rebound.
                    listAdapter.getItem(position).watchuserlist.remove(position1);
                    listAdapter.getItem(position).watchids=joinIds(listAdapter.getItem(position).watchuserlist);
                    listAdapter.notifyItemChanged(position);
                });
            });
            holder.rvMember.setAdapter(memberAdapter);
            // One listener serves the six clickable views of the row and branches on the view id.
            // The time and add-member branches do nothing unless the row is in edit mode.
            holder.setOnClick(v -> {
                switch (v.getId()){
                    case R.id.tvEdit:
                        // tvEdit has two uses: outside edit mode it enters edit mode, and inside
                        // edit mode it deletes the slot, matching the label that setModel shows.
                        if (dayWatch.isEdit){
                            delWatch(dayWatch,position);
                        }else {
                            dayWatch.isEdit=true;
                            listAdapter.notifyItemChanged(position);
                        }
                        break;
                    case R.id.tvCancle:
                        // Only the members and watchids go back to the lastUsers snapshot. The
                        // times and place keep whatever was last stored on the object.
                        dayWatch.isEdit=false;
                        // watchuserlist gets its own copy, so later deletions leave lastUsers as it was.
                        dayWatch.watchuserlist=new ArrayList<>(dayWatch.lastUsers);
                        dayWatch.watchids=joinIds(dayWatch.watchuserlist);
                        listAdapter.notifyItemChanged(position);
                        break;
                    case R.id.tvFinish:
                        // The address is read from the EditText only at click time, because
                        // nothing copies it into the model as the user types.
                        listAdapter.getItem(position).place=holder.editInputAddress.getText().toString();
                        // del is 0 here, so the request saves the slot instead of marking it
                        // removed.
                        editWatch(dayWatch,position,0);
                        break;
                    case R.id.addMember:
                        if (!dayWatch.isEdit){
                            return;
                        }
                        // Must be set before the picker opens, because the RxBus handler uses it
                        // to pick the row that receives the chosen members.
                        checkPosition=position;
                        // The typed address is saved now, because the rebind after the members
                        // come back runs setModel, which refills the field from dayWatch.place.
                        listAdapter.getItem(position).place=holder.editInputAddress.getText().toString();
                        //打开选人页面
                        if (!TextUtils.isEmpty(dayWatch.begintime) && !TextUtils.isEmpty(dayWatch.endtime)) {
                            // The picker is given the slot's start and end times, so it is opened
                            // only once both have been chosen.
                            BeOndutyMemberActivity.startActivity(mActivity, dayWatch.begintime, dayWatch.endtime);
                        } else {
                            showToast("请选择值班时间段");
                        }
                        break;
                    case R.id.tvStartTime:
                        if (!dayWatch.isEdit){
                            return;
                        }
                        showTime(position,true);
                        break;
                    case R.id.tvEndTime:
                        if (!dayWatch.isEdit){
                            return;
                        }
                        showTime(position,false);
                        break;
                }
            });
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // On any scroll state change, focus is taken from whichever view holds it, such as
                // a row's address field.
                View view = getCurrentFocus();
                if (view != null) {
                    view.clearFocus();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        recyclerView.setAdapter(listAdapter);
    }

    /**
     * Joins member ids with commas in list order, for example [3,8] to "3,8". An empty list gives
     * "" instead of cutting a character from an empty builder.
     */
    private String joinIds(List<WatchuserlistBean> users){
        StringBuilder ids=new StringBuilder();
        for (WatchuserlistBean bean:users){
            ids.append(bean.unionmemberid).append(",");
        }
        return ids.length()>0?ids.substring(0,ids.length()-1):"";
    }

    /**
     * Validates start time, end time, place and members in that order. The first one missing shows
     * a toast and stops without a request. A slot not yet saved sends its empty id. modulation is
     * always 0, and removed carries del.
     */
    private void editWatch(DayWatch dayWatch, int position,int del){
        if (TextUtils.isEmpty(dayWatch.begintime)){
            showToast("请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(dayWatch.endtime)){
            showToast("请选择结束时间");
            return;
        }
        if (TextUtils.isEmpty(dayWatch.place)){
            showToast("请输入值班地点");
            return;
        }
        if (TextUtils.isEmpty(dayWatch.watchids)){
            showToast("请选择值班人");
            return;
        }
        EditWatchRequest request=new EditWatchRequest().setId(dayWatch.id)
                .setBegintimestr(dayWatch.begintime)
                .setEndtimestr(dayWatch.endtime)
                .setUnionid(UserHelper.getIdentity().unionid)
                .setWatchdatestr(tvDay.getText().toString())
                .setPlace(dayWatch.place)
                .setModulation(0)
                .setRemoved(del)
                .setWatchids(dayWatch.watchids);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String response, Object type) {
                // The id from the response is stored on the row. Later edits then send it, and
                // delWatch deletes on the server instead of only removing the row locally. A
                // response without an id leaves the row in edit mode.
                String id=JsonUtils.getString(response,"id");
                if (!TextUtils.isEmpty(id)){
                    dayWatch.id=id;
                    dayWatch.isEdit=false;
                    // The row is found again by identity instead of using position, because rows
                    // may have been added or removed while the request was running.
                    int index=listAdapter.getDataList().indexOf(dayWatch);
                    if (index>=0){
                        listAdapter.notifyItemChanged(index);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * A slot with no id exists only in the list, so it is removed at once. A saved slot is removed
     * only after the server confirms, at whatever index it has by then.
     */
    private void delWatch(DayWatch dayWatch, int position){
        if (TextUtils.isEmpty(dayWatch.id)){
            listAdapter.removeData(position);
        }else {
            DeleteWatchRequest request=new DeleteWatchRequest(dayWatch.id);
            HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(),request.getBody()), new RxRetrofitCallback<String>() {
                @Override
                public void onSuccess(String response, Object type) {
                    showToast(response);
                    int index=listAdapter.getDataList().indexOf(dayWatch);
                    if (index>=0){
                        listAdapter.removeData(index);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    showToast(msg);
                }
            });
        }
    }

    /**
     * Moves tvDay one day back or forward through DateUtil.getDay, passing true for tvLastDay and
     * false for tvNextDay, then reloads the list for the new date. btnAdd appends a blank slot
     * that is already in edit mode.
     */
    @OnClick({R.id.tvLastDay, R.id.tvNextDay, R.id.btnAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLastDay:
                String tempDay = tvDay.getText().toString();
                // The date text must split into three parts on "-", otherwise indexing dayArray[2]
                // throws.
                String[] dayArray = tempDay.split("-");
                tvDay.setText(DateUtil.getDay(dayArray[0], dayArray[1], dayArray[2], true));
                queryData();
                break;
            case R.id.tvNextDay:
                String nextDay = tvDay.getText().toString();
                String[] nextDayArray = nextDay.split("-");
                tvDay.setText(DateUtil.getDay(nextDayArray[0], nextDayArray[1], nextDayArray[2], false));
                queryData();
                break;
            case R.id.btnAdd:
                //添加时间段
                DayWatch dayWatch=new DayWatch();
                dayWatch.isEdit=true;
                dayWatch.watchuserlist=new ArrayList<>();
                dayWatch.lastUsers=new ArrayList<>();
                listAdapter.getDataList().add(dayWatch);
                listAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Opens a bottom sheet with hour and minute pickers that start at the current time. Confirming
     * writes the time to the row's begintime or endtime and rebinds the row. The values are joined
     * without zero padding, so 9 and 5 give "9:5".
     */
    private void showTime(int position,boolean isStartTime) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_time, null);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mActivity);
        bottomSheetDialog.setContentView(view);
        //获取当前时间
        Calendar c = Calendar.getInstance();
        final int mHour = c.get(Calendar.HOUR_OF_DAY);
        final int mMinute = c.get(Calendar.MINUTE);
        NumberPicker pickerviewHour = ButterKnife.findById(view, R.id.pickerview1);
        NumberPicker pickerviewMinute = ButterKnife.findById(view, R.id.pickerview2);
        pickerviewHour.setMaxValue(24);
        pickerviewHour.setValue(mHour);
        pickerviewHour.setMinValue(0);

        pickerviewMinute.setMaxValue(59);
        pickerviewMinute.setValue(mMinute);
        pickerviewMinute.setMinValue(0);

        view.findViewById(R.id.tvCancle).setOnClickListener(view1 -> bottomSheetDialog.dismiss());
        view.findViewById(R.id.tvSure).setOnClickListener(view12 -> {
            bottomSheetDialog.dismiss();
            if (isStartTime){
                listAdapter.getItem(position).begintime= pickerviewHour.getValue() + ":" + pickerviewMinute.getValue();
            }else {
                listAdapter.getItem(position).endtime= pickerviewHour.getValue() + ":" + pickerviewMinute.getValue();
            }
            listAdapter.notifyItemChanged(position);
        });
        bottomSheetDialog.show();
    }

    /**
     * Holds the views of one slot row. setModel shows the slot and switches between read and edit
     * mode: the edit bar is shown, the edit label changes, and the address field becomes focusable
     * only while editing.
     */
    static class ViewHolder {
        @BindView(R.id.tvStartTime)
        AppCompatTextView tvStartTime;
        @BindView(R.id.tvEndTime)
        AppCompatTextView tvEndTime;
        @BindView(R.id.editInputAddress)
        AppCompatEditText editInputAddress;
        @BindView(R.id.addMember)
        AppCompatTextView addMember;
        @BindView(R.id.rvMember)
        RecyclerView rvMember;
        @BindView(R.id.tvCancle)
        AppCompatTextView tvCancle;
        @BindView(R.id.tvFinish)
        AppCompatTextView tvFinish;
        @BindView(R.id.llEdit)
        LinearLayout llEdit;
        @BindView(R.id.tvEdit)
        AppCompatTextView tvEdit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void setModel(DayWatch dayWatch) {
            tvStartTime.setText(dayWatch.begintime);
            tvEndTime.setText(dayWatch.endtime);
            editInputAddress.setText(dayWatch.place);
            llEdit.setVisibility(dayWatch.isEdit?View.VISIBLE:View.GONE);
            tvEdit.setText(dayWatch.isEdit?"删除":"编辑");
            if (dayWatch.isEdit){
                editInputAddress.setFocusable(true);
                editInputAddress.setFocusableInTouchMode(true);
                editInputAddress.setClickable(true);
            }else {
                editInputAddress.setFocusable(false);
                editInputAddress.setFocusableInTouchMode(false);
                editInputAddress.setClickable(false);
            }
        }

        /**
         * All six clickable views share one listener, which tells them apart by view id.
         */
        void setOnClick(View.OnClickListener onClickListener){
            tvEdit.setOnClickListener(onClickListener);
            tvFinish.setOnClickListener(onClickListener);
            tvCancle.setOnClickListener(onClickListener);
            addMember.setOnClickListener(onClickListener);
            tvStartTime.setOnClickListener(onClickListener);
            tvEndTime.setOnClickListener(onClickListener);
        }
    }

    /**
     * Holds the views of one member cell. Its delete icon is visible only when the member's isEdit
     * flag, copied from its row during bind, is set.
     */
    static class MemberViewHolder {
        @BindView(R.id.tvName)
        AppCompatTextView tvName;
        @BindView(R.id.ivDel)
        AppCompatImageView ivDel;

        MemberViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void setModel(WatchuserlistBean watchuserlistBean) {
            tvName.setText(watchuserlistBean.name);
            ivDel.setVisibility(watchuserlistBean.isEdit?View.VISIBLE:View.GONE);
        }

    }

    /**
     * Disposes the RxBus subscription so that picker events can no longer reach this activity's
     * list. It depends on initEvent having created the container during onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.dispose();
    }
}
