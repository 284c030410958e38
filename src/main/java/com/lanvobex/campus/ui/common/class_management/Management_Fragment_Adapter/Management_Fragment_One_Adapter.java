/*
 * Drives an expandable list of classes: each ExpandableGroupEntity becomes a header showing the
 * class title and student count, and its students become child rows with name and username.
 * Expansion state lives on each entity rather than in the adapter, and getChildrenCount reports
 * zero for collapsed groups. Expanding or collapsing therefore means flipping that flag and then
 * notifying the base adapter. The header reflects the same flag through the arrow's rotation and
 * the row background.
 */
package com.lanvobex.campus.ui.common.class_management.Management_Fragment_Adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.common.class_management.entity.ExpandableGroupEntity;
import com.lanvobex.campus.ui.common.class_management.model.ClassByTeacherId;

import java.util.ArrayList;

public class Management_Fragment_One_Adapter extends GroupedRecyclerViewAdapter {
    private ArrayList<ExpandableGroupEntity> mGroups;

    public Management_Fragment_One_Adapter(Context context, ArrayList<ExpandableGroupEntity> groups) {
        super(context);
        this.mGroups = groups;
    }

    public void UpDate( ArrayList<ExpandableGroupEntity> mGroups){
        this.mGroups=mGroups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Collapsed groups report no children at all, which is how the base adapter hides them.
        // The student list is consulted only when the group is expanded.
        if (!isExpand(groupPosition)) {
            return 0;
        }
        ArrayList<ClassByTeacherId.Student> students = mGroups.get(groupPosition).getStudents();
        return students != null ? students.size() : 0;
    }

    @Override
    public boolean hasHeader(int groupPosition ) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_expandable_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition)  {
        final ExpandableGroupEntity entity = mGroups.get(groupPosition);
        holder.setText(R.id.tv_expandable_header, entity.getHeader());
        ImageView view = (ImageView) holder.get(R.id.iv_state);
        RelativeLayout rela =(RelativeLayout)holder.get(R.id.ex_rela_all);
        TextView people_tx =(TextView) holder.get(R.id.tv_all_people ) ;
        people_tx.setText(entity.getStudentNumber());

        // Expanded headers rotate the arrow 90 degrees and use white_ripple_bg_s. Collapsed
        // headers reset both, because recycled header views keep their last rotation and
        // background.
        if (entity.isExpand()) {
            view.setRotation(90);
            rela .setBackgroundResource(R.drawable.white_ripple_bg_s);
        } else {
            rela .setBackgroundResource(R.drawable.white_ripple_bg);
            view.setRotation(0);
        }
    }



    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        final ClassByTeacherId.Student student = mGroups.get(groupPosition).getStudents().get(childPosition);
        holder.setText(R.id.student_name, student.name);
        holder.setText(R.id.student_number, student.username);
    }

    /**
     * Reads the flag straight from the entity, so it throws if groupPosition is out of range.
     */
    public boolean isExpand(int groupPosition) {
        return mGroups.get(groupPosition).isExpand();
    }

    /**
     * 展开一个组
     * @param groupPosition
     */
    public void expandGroup(int groupPosition) {
        // Defaults to no animation, so this overload always refreshes the whole list.
        expandGroup(groupPosition, false);
    }

    /**
     * 展开一个组
     * @param groupPosition
     */
    public void expandGroup(int groupPosition, boolean animate) {
        // Setting the flag first makes getChildrenCount report the students before the base
        // adapter is notified. With animate false, the whole data set is refreshed without item
        // animations.
        mGroups.get(groupPosition).setExpand(true);
        if (animate) {
            insertChildren(groupPosition); // 通过insert方法展开，将会有动画效果
        } else {
            changeDataSet(); // 通过changeDataSet展开，将不会有动画。
        }
    }

    /**
     * 收起一个组
     * @param groupPosition
     */
    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, false);
    }

    /**
     * 收起一个组
     * @param groupPosition
     */
    public void collapseGroup(int groupPosition, boolean animate) {
        // Clearing the flag first makes getChildrenCount report zero before the base adapter is
        // notified. animate chooses removeChildren with item animations over a full, unanimated
        // changeDataSet.
        mGroups.get(groupPosition).setExpand(false);
        if (animate) {
            removeChildren(groupPosition); // 通过remove方法收起，将会有动画效果
        } else {
            changeDataSet(); // 通过changeDataSet收起，将不会有动画。
        }
    }
}
