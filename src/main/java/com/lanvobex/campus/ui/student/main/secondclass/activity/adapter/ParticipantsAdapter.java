/*
 * Shows an activity's members as a grouped grid: each ParticipantsGroupEntity becomes one section
 * with a header text and one cell per member record, and no footer. The group list is held by
 * reference and is swapped as a whole through UpDate, which redraws everything. Each cell shows a
 * name, a coloured sign-in state and an avatar. Records flagged as add entries instead show only
 * an add icon, and a tap on that icon reports their identity id to the listener given at
 * construction.
 */
package com.lanvobex.campus.ui.student.main.secondclass.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.student.main.secondclass.model.GetActivitymember;
import com.lanvobex.campus.utils.glide.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ParticipantsAdapter extends GroupedRecyclerViewAdapter {

    /**
     * This is the caller's own list, not a copy, so changes the caller makes to it show after the
     * next refresh; null means zero groups.
     */
    private ArrayList<ParticipantsGroupEntity> mGroups;
    private Context mContext;

    /**
     * Called with no null check when an add cell is tapped, so it must be non-null whenever any
     * record is flagged as an add entry.
     */
    private onAddPicClickListener mOnAddPicClickListeners;

    /**
     * Replaces the whole list and redraws every section, so there are no per-item animations or
     * partial updates.
     */
    public void UpDate(ArrayList<ParticipantsGroupEntity> groups) {
        mGroups = groups;
        this.notifyDataSetChanged();
    }

    public ParticipantsAdapter(Context context, ArrayList<ParticipantsGroupEntity> groups, onAddPicClickListener onAddPicClickListeners) {
        super(context);
        mGroups = groups;
        mContext = context;
        mOnAddPicClickListeners = onAddPicClickListeners;
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose member list is null still gets its header but no cells.
        ArrayList<GetActivitymember.RecordsBean> getActivitymembers = mGroups.get(groupPosition).getGetActivitymembers();
        return getActivitymembers == null ? 0 : getActivitymembers.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.participantsheheadlayout;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // Never used while hasFooter returns false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_grid_second_active_member;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        holder.setText(R.id.Participantstype, mGroups.get(groupPosition).getHeader());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {

        // Cells are recycled between records, so each view changed below is set again on every
        // branch, or a cell would keep another record's state.
        GetActivitymember.RecordsBean recordsBean = mGroups.get(groupPosition).getGetActivitymembers().get(childPosition);
        holder.setText(R.id.name,recordsBean.getName());
        // Any sign-in status other than 1 is shown grey: 2 reads "异常" (abnormal) and every other
        // value reads "未签到" (not signed in). A signed-in member reads by sign-out status: 0
        // "已签到", 1 "已签退", any other "未签退".
        if(recordsBean.getSigninstatus()!=1){
            if(recordsBean.getSigninstatus()==2){
                holder.setText(R.id.signinstatus,"异常");
            }else {
                holder.setText(R.id.signinstatus,"未签到");
            }
            holder.setTextColor(R.id.signinstatus, Color.parseColor("#666666"));
        }else if(recordsBean.getSigninstatus()==1&&recordsBean.getSignoutstatus()==0){//已签到
            holder.setText(R.id.signinstatus,"已签到");
            holder.setTextColor(R.id.signinstatus, Color.parseColor("#FF545B"));
        }else if(recordsBean.getSigninstatus()==1&&recordsBean.getSignoutstatus()!=1){//未签退
            holder.setText(R.id.signinstatus,"未签退");
            holder.setTextColor(R.id.signinstatus, Color.parseColor("#666666"));
        }else if(recordsBean.getSigninstatus()==1&&recordsBean.getSignoutstatus()==1){//已签退
            holder.setText(R.id.signinstatus,"已签退");
            holder.setTextColor(R.id.signinstatus, Color.parseColor("#FF545B"));
        }

        CircleImageView view = holder.get(R.id.headImgUrl);
        // The text views are made INVISIBLE, not GONE, so an add cell keeps the same layout space
        // as a member cell.
        if(recordsBean.isIsadd()){
            holder.get(R.id.signinstatus).setVisibility(View.INVISIBLE);
            holder.get(R.id.name).setVisibility(View.INVISIBLE);

            view.setImageResource(R.mipmap.icon_add_member);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListeners.onAddPicClick(recordsBean.getIdentityid());
                }
            });
        }else {
            holder.get(R.id.signinstatus).setVisibility(View.VISIBLE);
            holder.get(R.id.name).setVisibility(View.VISIBLE);
            // Removes any add-entry listener left on this recycled avatar, so tapping a member's
            // avatar does nothing.
            view.setOnClickListener(null);
            // A sex value that is the literal text "null" is sent as "1"; any other value is
            // passed on in its string form.
            ImageUtils.displayCircle(mContext, recordsBean.getHeadImgUrl(), view,("null".equals(recordsBean.getSex()))?"1":String.valueOf(recordsBean.getSex()));
        }

    }

    /**
     * Receives the identity id of the add cell that was tapped.
     */
    public interface onAddPicClickListener{
        void onAddPicClick(int identityId);
    }
}
