/*
 * Renders a run of calendar days as one headerless group, one child per StructureDate showing the
 * day text in bold plus week and month labels. The entry flagged as today gets the calendar_red
 * background, and every other entry gets calendar_ash. UpDate swaps the whole list and rebinds
 * every row.
 */
package com.lanvobex.campus.ui.common.class_management.Management_Fragment_Adapter;

import android.content.Context;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.common.class_management.model.StructureDate;

import java.util.ArrayList;

public class Time_Structure_Adapter extends GroupedRecyclerViewAdapter {
    private ArrayList<StructureDate> mGroups;
    private Context mcontext;
    public Time_Structure_Adapter(Context context, ArrayList<StructureDate> groups) {
        super(context);
        this.mGroups = groups;
        this.mcontext=context;
    }

    public void UpDate( ArrayList<StructureDate> mGroups){
        this.mGroups=mGroups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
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
        return R.layout.adapter_record_header;//头部
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.time_structure_layout;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition)  {

    }



    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, final int childPosition) {
        TextView textView =(TextView)holder.get(R.id.t_data);
        holder.setText(R.id.t_data,mGroups.get(childPosition).getData());
        // Fake bold is set on the view's Paint on each bind rather than through a bold typeface,
        // so it applies to whatever font the layout uses.
        textView.getPaint().setFakeBoldText(true);
        // Both branches set a background because views are recycled. Without that, a row that
        // showed today would keep calendar_red when rebound to another day.
        if(mGroups.get(childPosition).isIsittoday()){
            holder.setBackgroundRes(R.id.time_layout,R.mipmap.calendar_red);
        }
        else {
            holder.setBackgroundRes(R.id.time_layout,R.mipmap.calendar_ash);
        }
        holder.setText(R.id.tv_week,mGroups.get(childPosition).getWeek());
        holder.setText(R.id.tx_month,mGroups.get(childPosition).getMonth());


    }
}
