/*
 * Renders attendance records as a grouped list in which each ExpandableGroupRecordEntity supplies
 * one always-visible header with its title, and one child row per DataList entry showing a course
 * name and a date. The group list is replaced wholesale through UpDate, which rebinds everything.
 * There is no expand state, so every group shows all of its children.
 */
package com.lanvobex.campus.ui.common.class_management.Management_Fragment_Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.davidsu.library.ShadowConfig;
import cn.davidsu.library.ShadowHelper;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.common.class_management.entity.ExpandableGroupRecordEntity;
import com.lanvobex.campus.ui.common.class_management.entity.Util;
import com.lanvobex.campus.ui.common.class_management.model.GetAttendanceCourseByStudentId;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Details_Of_AttenDance_Adapter extends GroupedRecyclerViewAdapter {
    private ArrayList<ExpandableGroupRecordEntity> mGroups;
    private Context mcontext;
    public Details_Of_AttenDance_Adapter(Context context,  ArrayList<ExpandableGroupRecordEntity> groups) {
        super(context);
        this.mGroups = groups;
        this.mcontext=context;
    }

    public void UpDate( ArrayList<ExpandableGroupRecordEntity> mGroups){
        this.mGroups=mGroups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the group's DataList, with a null list counted as zero
        // rows.
        ArrayList<GetAttendanceCourseByStudentId.DataList> students = mGroups.get(groupPosition).getDataList();
        return students == null ? 0 : students.size();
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
        return R.layout.adapter_record_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_record;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition)  {
        final ExpandableGroupRecordEntity entity = mGroups.get(groupPosition);
        TextView view = (TextView) holder.get(R.id.recordname);
        holder.setText(R.id.recordname, entity.getHeader());
         // The header colour is chosen by exact match on the title: the three known titles get
         // grey #666666, orange #FF7917 and red #FF262F in that order. Any other title keeps the
         // colour already on the view.
         if ("请假记录".equals(entity.getHeader())){
             holder.setTextColor(R.id.recordname, Color.parseColor("#666666"));
         }
         else if ("迟到记录".equals(entity.getHeader())){
             holder.setTextColor(R.id.recordname,Color.parseColor("#FF7917"));
         }
         else if ("旷课记录".equals(entity.getHeader())){
             holder.setTextColor(R.id.recordname,Color.parseColor("#FF262F"));
         }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        final GetAttendanceCourseByStudentId.DataList student = mGroups.get(groupPosition).getDataList().get(childPosition);
        holder.setText(R.id.course_details, student.courseName);
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        // A truedate of exactly 13 characters is read as epoch milliseconds and shown as
        // yyyy-MM-dd in the device's default time zone. It must then be all digits, or parseLong
        // throws NumberFormatException. A truedate of any other length is shown unchanged.
        if(student.truedate.length()==13){
            holder.setText(R.id.course_details_data,simpleDateFormat.format(new Date(Long.parseLong(student.truedate))));
        }else{
        holder.setText(R.id.course_details_data, student.truedate);
        }
        RelativeLayout focus_layout=(RelativeLayout) holder.get(R.id.record_rala);
        ChangeView(focus_layout,"#FFFFFF","#EEEFF3",1);
    }
    /**
     * Sets the view's background to a card filled with colorid and shadowed in shadowid, with a
     * fixed 5dp corner radius and the shadow shifted offset dp right and down. Color.parseColor
     * throws IllegalArgumentException on a malformed colour string.
     */
    public void ChangeView(View view, String colorid, String shadowid, int offset){
        ShadowConfig.Builder builder= new ShadowConfig.Builder()
                .setColor(Color.parseColor(colorid))
                .setShadowColor(Color.parseColor(shadowid))
                .setRadius(Util.dp2px(mcontext,5));
        ShadowHelper.setShadowBgForView(view,builder.setOffsetX(Util.dp2px(mcontext,offset)).setOffsetY(Util.dp2px(mcontext,offset)));
    }
}
