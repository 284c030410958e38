/*
 * Feeds a RecyclerView grid from a list of LocalMedia. Positions below list.size() are picture
 * tiles, and the position equal to list.size(), when present, is the add tile. The adapter never
 * changes the list itself. Taps on the add tile and on a delete mark go to the two listeners given
 * at construction, which must change the list and notify the adapter.
 */
package com.lanvobex.campus.ui.student.main.secondclass.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanvobex.campus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures with a delete mark on each, followed by an "add" tile while fewer than
 * selectMax pictures are held.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * Both types use the same item_grid_image layout and differ only in how onBindViewHolder fills
     * it.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * The add tile disappears once the list reaches this count; the default is 9 unless
     * setSelectMax changes it.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private onDeleteClickListener mOnDeleteClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface onDeleteClickListener {
        void onDeleteClick(int position);
    }

    public GridImageAdapter(Context context, onAddPicClickListener addListener, onDeleteClickListener deleteListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = addListener;
        this.mOnDeleteClickListener = deleteListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the caller's list object itself, so later edits to it appear once the caller notifies
     * the adapter.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 9: three pictures give four items, the last one being the add
        // tile; nine pictures give nine items and no add tile.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.ivPic.setImageResource(R.mipmap.icon_add_member);
            holder.ivDel.setVisibility(View.GONE);
            holder.ivPic.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
        } else {
            LocalMedia media = list.get(position);
            // The compressed copy is shown when there is one, as it is the file that gets uploaded.
            String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
            Glide.with(holder.itemView.getContext()).load(path).into(holder.ivPic);
            holder.ivDel.setVisibility(View.VISIBLE);
            // Cleared because a recycled holder may still carry the add tile's click listener.
            holder.ivPic.setOnClickListener(null);
            holder.ivDel.setOnClickListener(v -> {
                // The position is read at tap time, so it stays correct after earlier rows were
                // removed. NO_POSITION means the row is being removed, and the tap is dropped.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    mOnDeleteClickListener.onDeleteClick(index);
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        ImageView ivDel;

        ViewHolder(View view) {
            super(view);
            ivPic = view.findViewById(R.id.ivPic);
            ivDel = view.findViewById(R.id.ivDel);
        }
    }
}
