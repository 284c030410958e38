// Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter), not served by Maven Central: wraps a RecyclerView and keeps the current group's header pinned at the top.
package com.donkingliang.groupedadapter.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public class StickyHeaderLayout extends FrameLayout {
    private boolean sticky = true;
    private RecyclerView list;
    private BaseViewHolder stickyHolder;

    public StickyHeaderLayout(Context context) {
        this(context, null);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
        updateSticky();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This stub takes the first RecyclerView among any children and ignores the rest, whereas
        // the library's layout accepts exactly one direct child, which must be a RecyclerView, and
        // throws otherwise.
        for (int i = 0; i < getChildCount() && list == null; i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                list = (RecyclerView) getChildAt(i);
            }
        }
        if (list != null) {
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    updateSticky();
                }
            });
        }
    }

    private void updateSticky() {
        View header = stickyHolder == null ? null : stickyHolder.itemView;
        if (header != null) {
            header.setVisibility(GONE);
        }
        if (!sticky || list == null || list.getChildCount() == 0 || !(list.getAdapter() instanceof GroupedRecyclerViewAdapter)) {
            return;
        }
        GroupedRecyclerViewAdapter adapter = (GroupedRecyclerViewAdapter) list.getAdapter();
        View first = list.getChildAt(0);
        int position = list.getChildAdapterPosition(first);
        int group = position == RecyclerView.NO_POSITION ? -1 : adapter.getGroupPositionForPosition(position);
        if (group < 0 || !adapter.hasHeader(group)) {
            return;
        }
        int headerPosition = adapter.getPositionForGroupHeader(group);
        if (headerPosition == position && first.getTop() >= 0) {
            return;
        }
        if (stickyHolder == null) {
            stickyHolder = adapter.onCreateViewHolder(this, GroupedRecyclerViewAdapter.TYPE_HEADER);
            header = stickyHolder.itemView;
            addView(header);
        }
        adapter.onBindViewHolder(stickyHolder, headerPosition);
        header.setVisibility(VISIBLE);
        // The next group's header pushes the pinned one up as it arrives.
        float offset = 0;
        if (group + 1 < adapter.getGroupCount()) {
            RecyclerView.ViewHolder next = list.findViewHolderForAdapterPosition(adapter.getPositionForGroupHeader(group + 1));
            if (next != null && next.itemView.getTop() < header.getHeight()) {
                offset = next.itemView.getTop() - header.getHeight();
            }
        }
        header.setTranslationY(offset);
    }
}
