/*
 * Lists the courses of one class for a chosen day as a single headerless group, one child row per
 * DataList entry showing course name and room. A per-row type picks which status label is shown.
 * The isThe_date_has_arrived flag, shared by all rows, decides whether the details control
 * appears. UpDate replaces the list and the flag together and then rebinds every row.
 */
package com.lanvobex.campus.ui.common.class_management.Management_Fragment_Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.davidsu.library.ShadowConfig;
import cn.davidsu.library.ShadowHelper;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.common.class_management.entity.Util;
import com.lanvobex.campus.ui.common.class_management.model.GetCourseByClassIdAndDate;

import java.util.ArrayList;

public class Management_Fragment_Two_Adapter extends GroupedRecyclerViewAdapter {

    private ArrayList<GetCourseByClassIdAndDate.DataList> mGroups;
    private Context mcontext;
    private boolean isThe_date_has_arrived;//记录这一天是否过了

    public Management_Fragment_Two_Adapter(Context context, ArrayList<GetCourseByClassIdAndDate.DataList> groups,boolean isThe_date_has_arrived) {
        super(context);
        this.mGroups = groups;
        this.mcontext=context;
        this.isThe_date_has_arrived=isThe_date_has_arrived;
    }

    public void UpDate( ArrayList<GetCourseByClassIdAndDate.DataList> mGroups,boolean isThe_date_has_arrived){
        this.mGroups=mGroups;
        this.isThe_date_has_arrived=isThe_date_has_arrived;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // There is always exactly one group, so childPosition indexes mGroups directly and
        // groupPosition is ignored when binding.
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public boolean hasHeader(int groupPosition ) {
        return false;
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
        return R.layout.list_details_layout;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition)  {

    }



    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        LinearLayout normal_li =(LinearLayout) holder.get(R.id.normal_linear);
        RelativeLayout item_all_rela =(RelativeLayout) holder.get(R.id.item_all_rela);
        // Draws a grey #EEEFF3 card whose shadow colour has alpha 00 and is fully transparent, so
        // only the 10dp rounded fill is visible.
        ChangeView(item_all_rela,"#EEEFF3","#00000000",1);
        holder.setText(R.id.item_name,mGroups.get(childPosition).coursename);
        holder.setText(R.id.item_name_s,mGroups.get(childPosition).roomname);
        //如果不等于1的话 显示另外一个状态
        if (mGroups.get(childPosition).type!=1){
            holder.get(R.id.normal_txt).setVisibility(View.VISIBLE);
            if (mGroups.get(childPosition).type==2){
                holder.setText(R.id.normal_txt,"晚自习");
            }else{
                holder.setText(R.id.normal_txt,"寝室签到");
            }
        }
        else{
            holder.get(R.id.normal_txt).setVisibility(View.GONE);
            normal_li.setVisibility(View.VISIBLE);
        }
        // The same flag applies to every row: when true the view_the_details control is hidden on
        // all rows, and when false it is shown on all rows.
        if (isThe_date_has_arrived){
            //如果为过去了
            holder.get(R.id.view_the_details).setVisibility(View.GONE);

        }
        else{
            //没有过去出现详情
            holder.get(R.id.view_the_details).setVisibility(View.VISIBLE);
        }
    }
    /**
     * Builds the same shadow background as the other adapters but with a 10dp corner radius.
     * offset is in dp and applies to both axes.
     */
    public void ChangeView(View view, String colorid, String shadowid, int offset){
        ShadowConfig.Builder builder= new ShadowConfig.Builder()
                .setColor(Color.parseColor(colorid))
                .setShadowColor(Color.parseColor(shadowid))
                .setRadius(Util.dp2px(mcontext,10));
        ShadowHelper.setShadowBgForView(view,builder.setOffsetX(Util.dp2px(mcontext,offset)).setOffsetY(Util.dp2px(mcontext,offset)));
    }
}
