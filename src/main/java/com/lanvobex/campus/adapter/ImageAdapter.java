/*
 * Shows local image files in a RecyclerView, loading each path with Glide into an inflated cell.
 * The adapter starts with no list and shows nothing until refresh supplies one.
 */
package com.lanvobex.campus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvobex.campus.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 图像适配器
 */
public class ImageAdapter extends  RecyclerView.Adapter<ImageAdapter.ViewHolder>{

    private Context mContext;
    private ArrayList<String> mImages;//传入的图片地址数组
    private LayoutInflater mInflater;
    public ImageAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_image,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each string is opened as a file path, so remote URLs are not expected here.
        String path = mImages.get(position);
        Glide.with(mContext).load(new File(path)).into(holder.ivImage);
    }

    @Override
    public int getItemCount() {
        // Before the first refresh the list is null, so the count is zero and onBindViewHolder is
        // never called.
        return mImages == null ? 0 :mImages.size();
    }

    /**
     * Keeps the caller's list reference rather than copying it, then redraws every row.
     */
    public void refresh(ArrayList<String> images) {
        mImages=images;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView ivImage;
        public ViewHolder(View view){
            super(view);
            ivImage = (ImageView) view.findViewById(R.id.iv_image);
        }
    }
}
