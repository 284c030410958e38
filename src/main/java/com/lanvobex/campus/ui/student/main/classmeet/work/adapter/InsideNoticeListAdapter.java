/*
 * Shows a mixed list of notice and meeting records. getItemViewType maps record type 1 to a notice
 * row and any other type to a meeting row, and onCreateViewHolder and onBindViewHolder both switch
 * on that value to pick the layout and holder class. Each holder fills its views from one record
 * in setModel. A notice row may show up to three pictures in a nested grid that opens a photo
 * viewer.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.ui.common.PhotoActivity;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.SendNoticeBean;
import com.lanvobex.campus.utils.DensityUtils;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.date.DateStyle;
import com.lanvobex.campus.utils.date.DateUtil;
import com.lanvobex.campus.utils.glide.ImageUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The adapter keeps the list reference it is given and changes that list in place.
 */
public class InsideNoticeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private AppCompatActivity mActivity;
    private List<SendNoticeBean.RecordsBean> list;

    public InsideNoticeListAdapter(AppCompatActivity activity, List<SendNoticeBean.RecordsBean> list) {
        mActivity = activity;
        this.list = list;
    }

    /**
     * The old list object is emptied in place before the new reference takes over, so a caller
     * still holding the old list sees it empty.
     */
    public void setDataList(List<SendNoticeBean.RecordsBean> list) {
        this.list.clear();
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to whichever list is current, which may be a list the caller passed in. A full
     * refresh follows, not a range insert.
     */
    public void addDataList(List<SendNoticeBean.RecordsBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The null default is never returned, because getItemViewType only yields NOTICE or MEET.
        RecyclerView.ViewHolder itemViewHolder = null;
        View view;
        switch (viewType) {
            case NOTICE:
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_list_class_meet_notice_manager, parent, false);
                itemViewHolder = new NoticeViewHolder(view);
                break;
            case MEET:
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_list_class_meet_notice_meet, parent, false);
                itemViewHolder = new MeetViewHolder(view);
                break;
        }
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SendNoticeBean.RecordsBean model = list.get(position);
        switch (getItemViewType(position)) {
            case NOTICE:
                ((NoticeViewHolder) holder).setModel(model);
                break;
            case MEET:
                ((MeetViewHolder) holder).setModel(model);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only type 1 counts as a notice. Any other value, such as 2, gets the meeting layout.
        return list.get(position).type == 1 ? NOTICE : MEET;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static final int NOTICE = 0;//通知类型

    static class NoticeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvType)
        AppCompatTextView tvType;
        @BindView(R.id.tvTime)
        AppCompatTextView tvTime;
        @BindView(R.id.tvSendName)
        AppCompatTextView tvSendName;
        @BindView(R.id.tvTitle)
        AppCompatTextView tvTitle;
        @BindView(R.id.tvContent)
        AppCompatTextView tvContent;
        @BindView(R.id.rvPic)
        RecyclerView rvPic;
        @BindView(R.id.tvPushString)
        AppCompatTextView tvPushString;
        @BindView(R.id.itemViewPushName)
        LinearLayout itemViewPushName;

        NoticeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setModel(SendNoticeBean.RecordsBean model) {
            // This holder only gets type-1 records, so the label is always the notice label.
            tvType.setText(model.type == 1 ? "通知" : "会议");
            // Notice titles get a label prefix, and meeting titles are shown as they are.
            tvTitle.setText("标题：" + model.title);
            tvContent.setText(model.content);
            tvSendName.setText(model.name);
            tvTime.setText(DateUtil.DateToString(new Date(model.lastModifiedDate), DateStyle.YYYY_MM_DD_HH_MM_SS));
            // The picture list keeps only the non-empty image fields, in the order img1, img2,
            // img3, so it holds between zero and three URLs.
            List<String> list = new ArrayList<>();
            if (!TextUtils.isEmpty(model.img1)) {
                list.add(model.img1);
            }
            if (!TextUtils.isEmpty(model.img2)) {
                list.add(model.img2);
            }
            if (!TextUtils.isEmpty(model.img3)) {
                list.add(model.img3);
            }
            if (list.size() > 0) {
                rvPic.setVisibility(View.VISIBLE);
                rvPic.setAdapter(new SimpleRecyclerAdapter<String>(R.layout.item_grid_class_meet_send_notice_pic)
                        .setDataList(list)
                        .setOnBindViewListener((index, url, view) -> {
                            AppCompatImageView ivPic = view.findViewById(R.id.ivPic);
                            // Three square cells fit across the width minus 40dp. For example, if
                            // getWidth gives 1080 and dp2px(40) gives 120, each side is (1080 -
                            // 120) / 3 = 320 px.
                            float width = (Utils.getWidth(view.getContext()) - DensityUtils.dp2px(40)) / 3;
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) width, (int) width);
                            // The margins are raw pixels, not dp.
                            params.setMargins(10, 10, 10, 10);
                            ivPic.setLayoutParams(params);

                            ImageUtils.displayDefault(view.getContext(), url, ivPic);
                            view.setOnClickListener(v -> {
                                Intent intent = new Intent(v.getContext(), PhotoActivity.class);
                                intent.putExtra("currentPosition", index);
                                // The cast holds because this local list was created as an
                                // ArrayList. The viewer gets every picture of this record and
                                // starts at the tapped index.
                                intent.putStringArrayListExtra("photo.url", (ArrayList<String>) list);
                                v.getContext().startActivity(intent);
                            });
                        }));
            } else {
                // With no pictures the grid is removed from layout, so a recycled row doesn't show
                // the previous record's pictures.
                rvPic.setVisibility(View.GONE);
            }
            //发送、接收人
            if (TextUtils.isEmpty(model.pushstring)) {
                // The receiver row is hidden when the string is empty. tvPushString keeps its old
                // text then, but it is not visible.
                itemViewPushName.setVisibility(View.GONE);
            } else {
                tvPushString.setText(model.pushstring);
                itemViewPushName.setVisibility(View.VISIBLE);
            }
        }
    }

    static final int MEET = 1;//会议类型

    static class MeetViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvType)
        AppCompatTextView tvType;
        @BindView(R.id.tvTime)
        AppCompatTextView tvTime;
        @BindView(R.id.tvSendName)
        AppCompatTextView tvSendName;
        @BindView(R.id.tvTitle)
        AppCompatTextView tvTitle;
        @BindView(R.id.tvMeetTime)
        AppCompatTextView tvMeetTime;
        @BindView(R.id.tvAddress)
        AppCompatTextView tvAddress;
        @BindView(R.id.tvContent)
        AppCompatTextView tvContent;
        @BindView(R.id.tvPushString)
        AppCompatTextView tvPushString;
        @BindView(R.id.itemViewPushName)
        LinearLayout itemViewPushName;

        MeetViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setModel(SendNoticeBean.RecordsBean model) {
            tvType.setText(model.type == 1 ? "通知" : "会议");
            tvTitle.setText(model.title);
            tvContent.setText(model.content);
            tvSendName.setText(model.name);
            // The meeting time and the last-modified time are each turned into a Date and
            // formatted with the same year-to-second style.
            tvMeetTime.setText(DateUtil.DateToString(new Date(model.mettingtime), DateStyle.YYYY_MM_DD_HH_MM_SS));
            tvAddress.setText(model.meetingplace);
            tvTime.setText(DateUtil.DateToString(new Date(model.lastModifiedDate), DateStyle.YYYY_MM_DD_HH_MM_SS));
            //发送、接收人
            tvPushString.setText(model.pushstring);
            if (TextUtils.isEmpty(model.pushstring)) {
                itemViewPushName.setVisibility(View.GONE);
            } else {
                tvPushString.setText(model.pushstring);
                itemViewPushName.setVisibility(View.VISIBLE);
            }
        }
    }
}
