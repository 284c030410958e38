/*
 * Single-layout RecyclerView adapter whose rows are filled by a caller-supplied bind callback.
 * Setters return the adapter for chaining. setDataList adopts the caller's list itself, so later
 * edits to it appear after a notify call, and addDataList and removeData change that same list and
 * rebind every row. Each bind first attaches the shared click listener and then passes position,
 * model and view to the callback.
 */
package com.lanvobex.campus.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的列表适配器：数据与绑定回调由调用方给出
 */
public class SimpleRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Zero until set by the constructor or setLayoutResId; it must be set before the first row is
     * created.
     */
    private int mLayoutResId;
    private List<T> mDataList = new ArrayList<>();
    private OnBindViewListener<T> mOnBindViewListener;
    private View.OnClickListener mOnItemClickListener;

    public interface OnBindViewListener<T> {
        void onBindViewHolder(int position, T model, View view);
    }

    public SimpleRecyclerAdapter() {
    }

    public SimpleRecyclerAdapter(int layoutResId) {
        mLayoutResId = layoutResId;
    }

    public SimpleRecyclerAdapter<T> setLayoutResId(int layoutResId) {
        mLayoutResId = layoutResId;
        return this;
    }

    public SimpleRecyclerAdapter<T> setOnBindViewListener(OnBindViewListener<T> listener) {
        mOnBindViewListener = listener;
        return this;
    }

    /**
     * 条目点击；条目View的tag为它的position
     */
    public SimpleRecyclerAdapter<T> setOnItemClickListener(View.OnClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    /**
     * 直接使用传入的列表（调用方之后对它的修改配合notify生效）。
     * 元素类型取自列表，链式调用 new SimpleRecyclerAdapter&lt;&gt;(layout).setDataList(list) 也能得到列表的类型
     */
    @SuppressWarnings("unchecked")
    public <E extends T> SimpleRecyclerAdapter<E> setDataList(List<E> dataList) {
        // The same object is returned under the narrower element type. A null list is replaced by
        // a new empty one rather than kept.
        SimpleRecyclerAdapter<E> adapter = (SimpleRecyclerAdapter<E>) this;
        adapter.mDataList = dataList != null ? dataList : new ArrayList<E>();
        notifyDataSetChanged();
        return adapter;
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public void addDataList(List<T> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            mDataList.addAll(dataList);
            // 调用方可能先直接改过列表（如clear），全部重绑
            notifyDataSetChanged();
        }
    }

    public void removeData(int position) {
        // position must be between 0 and size - 1, or the list throws IndexOutOfBoundsException.
        mDataList.remove(position);
        // 其余行绑定时记下的position随之变化，全部重绑
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        // The holder is a bare anonymous subclass holding only the inflated view, so the bind
        // callback finds child views itself on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 先设条目点击，绑定回调里对itemView的设置可以覆盖它
        if (mOnItemClickListener != null) {
            // The tag is rewritten on every bind because a recycled view still carries the
            // position of its previous row.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(mOnItemClickListener);
        }
        if (mOnBindViewListener != null) {
            mOnBindViewListener.onBindViewHolder(position, mDataList.get(position), holder.itemView);
        }
    }
}
