/*
 * Shows per-student attendance results as one headerless group, one child row per DataList entry
 * showing username and name. The colour of the row's all_txt background depends on both the row's
 * type and the adapter-wide SharedType. UpDate replaces SharedType together with the list and then
 * rebinds everything.
 */
package com.lanvobex.campus.ui.common.class_management.Management_Fragment_Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.davidsu.library.ShadowConfig;
import cn.davidsu.library.ShadowHelper;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.common.class_management.entity.Util;
import com.lanvobex.campus.ui.common.class_management.model.GetAttendanceDetail;

import java.util.ArrayList;

public class Shared_Details_Activity_Adapter extends GroupedRecyclerViewAdapter {
    private ArrayList<GetAttendanceDetail.DataList> mGroups;
    private Context mcontext;
    private  int SharedType;
    public Shared_Details_Activity_Adapter(Context context, ArrayList<GetAttendanceDetail.DataList> groups, int SharedType) {
        super(context);
        this.mGroups = groups;
        this.mcontext=context;
        this.SharedType=SharedType;
    }

    public void UpDate( ArrayList<GetAttendanceDetail.DataList> mGroups,int SharedType){
        this.mGroups=mGroups;
        this.SharedType=SharedType;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null list gives zero rows, while the single group is still counted.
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
        return R.layout.shared_details_adapter_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition)  {

    }



    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, final int childPosition) {
        holder.setText(R.id.student_number,mGroups.get(childPosition).username);
        holder.setText(R.id.student_name,mGroups.get(childPosition).name);
        TextView all_view=(TextView)holder.get(R.id.all_txt);
        // When SharedType is 1 there are three colour cases: type 1 red #FF262F, type 2 orange
        // #FF7917 and type 3 grey #666666. For any other SharedType only two cases apply: type 1
        // red and type 2 grey. Any remaining combination does not call ChangeView.
        if (SharedType==1){
            if (1==mGroups.get(childPosition).type){
                // An offset of 0 and a shadow colour with alpha 00 make this a flat rounded fill
                // with no visible shadow.
                ChangeView(all_view,"#FF262F","#00000000",0);
            }
            else if (2==mGroups.get(childPosition).type){
                ChangeView(all_view,"#FF7917","#00000000",0);
            }
            else if (3==mGroups.get(childPosition).type){
                ChangeView(all_view,"#666666","#00000000",0);
            }
        }
        else{
            if (1==mGroups.get(childPosition).type){
                ChangeView(all_view,"#FF262F","#00000000",0);
            }
            else if (2==mGroups.get(childPosition).type){
                ChangeView(all_view,"#666666","#00000000",0);
            }
        }

    }
    /**
     * Uses a 30dp corner radius, the largest among these adapters. Both colour strings must parse
     * with Color.parseColor, or it throws IllegalArgumentException.
     */
    public void ChangeView(View view, String colorid, String shadowid, int offset){
        ShadowConfig.Builder builder= new ShadowConfig.Builder()
                .setColor(Color.parseColor(colorid))
                .setShadowColor(Color.parseColor(shadowid))
                .setRadius(Util.dp2px(mcontext,30));
        ShadowHelper.setShadowBgForView(view,builder.setOffsetX(Util.dp2px(mcontext,offset)).setOffsetY(Util.dp2px(mcontext,offset)));
    }
}
