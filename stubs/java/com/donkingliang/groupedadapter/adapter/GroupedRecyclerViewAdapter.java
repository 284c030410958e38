// Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter), not served by Maven Central: lays groups out as header, children, footer rows and reports header and child clicks.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int TYPE_HEADER = 0x0121;
    public static final int TYPE_FOOTER = 0x0122;
    public static final int TYPE_CHILD = 0x0123;
    protected Context mContext;
    private OnHeaderClickListener mOnHeaderClickListener;
    private OnChildClickListener mOnChildClickListener;
    /** Children per group as last counted, so removeChildren knows how many rows went away. */
    private int[] mChildCounts = new int[0];

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    private int rowsOf(int group) {
        return (hasHeader(group) ? 1 : 0) + getChildrenCount(group) + (hasFooter(group) ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        int groups = getGroupCount();
        mChildCounts = new int[groups];
        int count = 0;
        for (int g = 0; g < groups; g++) {
            mChildCounts[g] = getChildrenCount(g);
            count += rowsOf(g);
        }
        return count;
    }

    /** Adapter position of the group's first row (its header, when it has one). */
    public int getPositionForGroupHeader(int groupPosition) {
        int position = 0;
        for (int g = 0; g < groupPosition; g++) {
            position += rowsOf(g);
        }
        return position;
    }

    /** {group, row type, child index} of an adapter position; group -1 when out of range. */
    private int[] locate(int position) {
        int start = 0;
        for (int g = 0, n = getGroupCount(); g < n; g++) {
            int rows = rowsOf(g);
            if (position < start + rows) {
                int offset = position - start;
                if (hasHeader(g)) {
                    if (offset == 0) {
                        return new int[]{g, TYPE_HEADER, -1};
                    }
                    offset--;
                }
                int children = getChildrenCount(g);
                return offset < children ? new int[]{g, TYPE_CHILD, offset} : new int[]{g, TYPE_FOOTER, -1};
            }
            start += rows;
        }
        return new int[]{-1, TYPE_CHILD, -1};
    }

    public int getGroupPositionForPosition(int position) {
        return locate(position)[0];
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1];
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType)
                : viewType == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, at[0]);
        } else if (at[1] == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, at[0]);
        } else {
            onBindChildViewHolder(holder, at[0], at[2]);
        }
        // A holder shown outside the list (a sticky header) has no adapter position, so the bound one is kept.
        holder.itemView.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            // Footer rows report no click in this stub, unlike the library, which also offers a
            // footer click listener.
            int[] row = locate(current == RecyclerView.NO_POSITION ? position : current);
            if (row[1] == TYPE_HEADER && mOnHeaderClickListener != null) {
                mOnHeaderClickListener.onHeaderClick(this, holder, row[0]);
            } else if (row[1] == TYPE_CHILD && row[0] >= 0 && mOnChildClickListener != null) {
                mOnChildClickListener.onChildClick(this, holder, row[0], row[2]);
            }
        });
    }

    public void changeDataSet() {
        notifyDataSetChanged();
    }

    /** Announces the group's current children as inserted (call after the group reports them). */
    public void insertChildren(int groupPosition) {
        int start = getPositionForGroupHeader(groupPosition) + (hasHeader(groupPosition) ? 1 : 0);
        int count = getChildrenCount(groupPosition);
        if (groupPosition < mChildCounts.length) {
            mChildCounts[groupPosition] = count;
        }
        notifyItemRangeInserted(start, count);
    }

    /** Announces the group's previously counted children as removed (call after the group stops reporting them). */
    public void removeChildren(int groupPosition) {
        int start = getPositionForGroupHeader(groupPosition) + (hasHeader(groupPosition) ? 1 : 0);
        int count = groupPosition < mChildCounts.length ? mChildCounts[groupPosition] : 0;
        if (groupPosition < mChildCounts.length) {
            mChildCounts[groupPosition] = 0;
        }
        notifyItemRangeRemoved(start, count);
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }
}
