/*
 * Binds a list of MessageBean entries to item_list_message rows in a RecyclerView. Each row shows
 * an unread dot, an icon chosen from the title, the title, the content and a formatted time. The
 * public isEdit flag switches rows between two modes. In normal mode a row tap hides the dot and
 * passes the position to the OnItemListener given to setOnItemListener. In edit mode a checkbox
 * appears and its state is written back into each bean's isSelect. A listener must be set before
 * rows are tapped outside edit mode.
 */
package com.lanvobex.campus.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvobex.campus.R;
import com.lanvobex.campus.bean.MessageBean;
import com.lanvobex.campus.impl.OnItemListener;
import com.lanvobex.campus.listener.OnClickEvent;
import com.lanvobex.campus.utils.OtherTools;

import java.util.List;

public class MessageRecylerViewAdapter extends RecyclerView.Adapter<MessageRecylerViewAdapter.ViewHodler> {
    public Context context;
    public List<MessageBean> mDatas;
    /**
     * Read at bind time and again inside each row's click listener, so changing it alters tap
     * handling at once but checkbox visibility only after rows are rebound.
     */
    public boolean isEdit;
    public boolean selectAll;
    private OnItemListener mOnItemListener;

    public MessageRecylerViewAdapter(Context context, List<MessageBean> mDatas, boolean isEdit) {
        this.context = context;
        this.mDatas = mDatas;
        this.isEdit = isEdit;
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_message, parent, false);
        ViewHodler holder = new ViewHodler(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHodler holder, final int position) {

        MessageBean bean = mDatas.get(position);
        // Both branches set visibility because holders are recycled and would otherwise keep the
        // previous row's dot state.
        if (bean.isReaded) {
            holder.viewPoint.setVisibility(View.GONE);
        } else {
            holder.viewPoint.setVisibility(View.VISIBLE);
        }
        if (isEdit) {
            holder.ckState.setVisibility(View.VISIBLE);
        } else {
            holder.ckState.setVisibility(View.GONE);
        }
        // Titles containing "作业" get the xxzx_jobreminder icon. Other rows restore defaultImg so
        // that a recycled holder does not keep showing that icon.
        if (bean.title.contains("作业")) {
            holder.ivImg.setImageDrawable(context.getResources().getDrawable(R.drawable.xxzx_jobreminder));
        } else {
            holder.ivImg.setImageDrawable(holder.defaultImg);
        }
        // Checkbox state comes from the bean, not the view, so a recycled row does not inherit
        // another row's tick.
        holder.ckState.setChecked(bean.isSelect);
        holder.tvMessageTitle.setText(bean.title);
        holder.tvMessageContent.setText(bean.content);
        holder.tvMessageTime.setText(OtherTools.messageLongToTime(bean.time));
        holder.llRoot.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                // In edit mode row taps are ignored and only the checkbox reacts.
                if (isEdit) return;
                // Only the dot view is hidden here; the bean's isReaded flag is not changed, so a
                // later rebind shows the dot again unless the listener updates the bean.
                if (!mDatas.get(position).isReaded) {
                    holder.viewPoint.setVisibility(View.GONE);
                }
                // Passes the position captured when this row was bound.
                mOnItemListener.onItemClick(v, position);
            }
        });
        holder.ckState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the checkbox state into the bean so selections survive scrolling and can
                // be read back from mDatas.
                if (holder.ckState.isChecked()) {
                    mDatas.get(position).isSelect = true;
                } else {
                    mDatas.get(position).isSelect = false;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemListener(OnItemListener mOnItemListener) {
        this.mOnItemListener = mOnItemListener;
    }

    static class ViewHodler extends RecyclerView.ViewHolder {
        ImageView ivImg;
        Drawable defaultImg;
        TextView tvMessageTitle;
        TextView tvMessageTime;
        TextView tvMessageContent;
        View viewPoint;
        LinearLayout llRoot;
        CheckBox ckState;

        public ViewHodler(View view) {
            super(view);
            llRoot = (LinearLayout) view.findViewById(R.id.ll_message_root);
            ivImg = (ImageView) view.findViewById(R.id.iv_message_img);
            // Keeps the drawable the layout supplies so onBindViewHolder can restore it after the
            // job-reminder icon was shown.
            defaultImg = ivImg.getDrawable();
            ckState = (CheckBox) view.findViewById(R.id.check_message);
            viewPoint = view.findViewById(R.id.view_message_point);
            tvMessageTitle = (TextView) view.findViewById(R.id.tv_message_title);
            tvMessageContent =
                    (TextView) view.findViewById(R.id.tv_message_content);
            tvMessageTime = (TextView) view.findViewById(R.id.tv_message_time);
        }
    }
}
