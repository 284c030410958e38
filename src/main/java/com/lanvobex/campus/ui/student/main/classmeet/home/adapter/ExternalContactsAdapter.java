/*
 * Shows external contacts as collapsible groups in a RecyclerView: one header per group and, while
 * a group is open, one child row per contact. Every callback reads mGroups. Headers read the group
 * entity, child rows read its externalContactsResults, and the open or closed state is the
 * isExpand flag on each entity. Callers replace the whole list through UpDate, append contacts to
 * one group through upDataChild, and open or close groups through expandGroup and collapseGroup,
 * which change the flag before refreshing.
 */
package com.lanvobex.campus.ui.student.main.classmeet.home.adapter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.google.gson.Gson;
import com.lanvobex.campus.R;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.ui.student.main.classmeet.UserIdentityBean;
import com.lanvobex.campus.ui.student.main.classmeet.home.activity.NaxinSignUpActivity;
import com.lanvobex.campus.ui.student.main.classmeet.home.model.DepartmentInfo;
import com.lanvobex.campus.ui.student.main.classmeet.home.model.ExternalContactsGroupEntity;
import com.lanvobex.campus.ui.student.main.classmeet.home.model.ExternalContactsResult;
import com.lanvobex.campus.utils.glide.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ExternalContactsAdapter extends GroupedRecyclerViewAdapter {

    /**
     * Set by casting the constructor's context, so the adapter must be created with an
     * AppCompatActivity; any other Context throws ClassCastException.
     */
    private AppCompatActivity mActivity;
    /**
     * Held by reference, not copied. It may be null: getGroupCount then reports 0, but every
     * method that indexes it by group position would throw.
     */
    private List<ExternalContactsGroupEntity> mGroups;

    public ExternalContactsAdapter(Context context,ArrayList<ExternalContactsGroupEntity> externalContactsGroupEntityResults) {
        super(context);
        mActivity = (AppCompatActivity) context;
        this.mGroups =  externalContactsGroupEntityResults;
    }

    /**
     * Open or closed state travels with the entities, so groups in a freshly built list start
     * collapsed, as a boolean field defaults to false.
     */
    public void UpDate(List<ExternalContactsGroupEntity> externalContactsGroupEntityResults) {
        this.mGroups =  externalContactsGroupEntityResults;
        notifyDataSetChanged();
    }

    /**
     * Appends to the end of the group without removing duplicates, so adding the same results
     * twice shows them twice. A null or empty list adds nothing but still refreshes. The group's
     * list must already exist, since addAll is called on it directly.
     */
    public void upDataChild(List<ExternalContactsResult> extenalResult, int groupPosition) {
        if (extenalResult != null && extenalResult.size() > 0) {
            mGroups.get(groupPosition).externalContactsResults.addAll(extenalResult);
        }

        changeDataSet();
    }

    public ExternalContactsGroupEntity getEntityItem(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return null == mGroups ? 0 : mGroups.size();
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
    public int getChildrenCount(int groupPosition) {
        // A collapsed group has no child rows, only its header; e.g. a group holding 5 contacts
        // gives 0 children when closed and 5 when open.
        if (!isExpand(groupPosition)) {
            return 0;
        } else {
            ArrayList<ExternalContactsResult> externalContactsResults = mGroups.get(groupPosition).externalContactsResults;
            return null == externalContactsResults ? 0 : externalContactsResults.size();
        }
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.externalcontactsheader;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.details_of_structure_activity_item;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, final int position) {
        final ExternalContactsGroupEntity headerResult = mGroups.get(position);
        holder.setText(R.id.tv_expandable_header, headerResult.unionname);
        final ImageView arrow = holder.get(R.id.iv_state);
        final RelativeLayout rfy = holder.get(R.id.ex_rela_all);
        TextView etv = holder.get(R.id.tv_all_people);
        // The int goes through String.valueOf because passing an int to setText would be read as a
        // string resource id.
        etv.setText(String.valueOf(headerResult.munber));
        TextView btv = holder.get(R.id.tvNaxin);
        if (headerResult.button == 1) {
            btv.setVisibility(View.VISIBLE);
            btv.setOnClickListener(v -> {
                // Only a button value of exactly 1 reaches here. The group's record id is written
                // into the saved identity, read, changed and stored back as Gson JSON, before the
                // sign-up screen opens with a DepartmentInfo carrying only that id.
                DepartmentInfo departmentInfo = new DepartmentInfo();
                departmentInfo.unionnewrecordId = headerResult.unionnewrecordId;
                UserIdentityBean userIdentityBean = UserHelper.getIdentity();
                userIdentityBean.unionnewrecordId = departmentInfo.unionnewrecordId;
                UserHelper.saveIdentity(new Gson().toJson(userIdentityBean));
                NaxinSignUpActivity.startActivity(mActivity,departmentInfo);
            });
        } else {
            // Header holders are recycled, so a header reused from a group with button 1 would
            // otherwise keep a visible, clickable link.
            btv.setVisibility(View.GONE);
        }

        if (headerResult.isExpand) {
            arrow.setRotation(90);
            rfy.setBackgroundResource(R.drawable.white_ripple_bg_s);
        } else {
            rfy.setBackgroundResource(R.drawable.white_ripple_bg);
            arrow.setRotation(0);
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {

        ExternalContactsResult externalContactsResult =  mGroups.get(groupPosition).externalContactsResults.get(childPosition);

        ImageView imageView=holder.get(R.id.head_img);

        ImageUtils.displayDefaultSex(mContext,externalContactsResult.headImgUrl,imageView,String.valueOf(externalContactsResult.sex));

        holder.setText(R.id.itme_name, externalContactsResult.name);
        // The two parts are joined with two spaces, e.g. "Dept" and "Officer" show as "Dept
        // Officer"; a null part shows as the text "null".
        holder.setText(R.id.itme_position, externalContactsResult.uniondepartmentname + "  " + externalContactsResult.memberidentity);
    }

    /**
     * 判断组是否展开
     */
    public boolean isExpand(int groupPosition) {
        return mGroups.get(groupPosition).isExpand;
    }

    /**
     * 展开一个组
     */
    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, false);
    }

    public void expandGroup(int groupPosition, boolean animate) {
        // The flag is set first because getChildrenCount reads it; while it is still false the
        // group reports no rows to insert or show.
        mGroups.get(groupPosition).isExpand = true;
        if (animate) {
            insertChildren(groupPosition);
        } else {
            changeDataSet();
        }
    }

    /**
     * 收起一个组
     */
    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, false);
    }

    public void collapseGroup(int groupPosition, boolean animate) {
        mGroups.get(groupPosition).isExpand = false;
        if (animate) {
            removeChildren(groupPosition);
        } else {
            changeDataSet();
        }
    }
}
