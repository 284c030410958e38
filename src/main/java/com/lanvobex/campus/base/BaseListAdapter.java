/*
 * Generic list adapter that hands row binding to a callback set by the caller, passing the item's
 * position in the data list. With no callback set, rows are not bound at all.
 */
package com.lanvobex.campus.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

@SuppressWarnings("unused")
public class BaseListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    private OnCallBackData<T> onCallBackData;

    public BaseListAdapter(@LayoutRes int layoutResId,@Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        if (onCallBackData != null){
            // The position comes from getItemPosition, not from the holder.
            onCallBackData.convertView(helper,item,getItemPosition(item));
        }
    }

    public interface OnCallBackData<T> {
        void convertView(BaseViewHolder helper, T item, int itemPosition);
    }

    public void setOnCallBackData(OnCallBackData<T> onCallBackData) {
        this.onCallBackData = onCallBackData;
    }

    /**
     * Uses indexOf, so duplicates give the first match: data [a, b, a] returns 0 for either a.
     * Null item, null or empty data, or a missing item gives -1.
     */
    public int getItemPosition(T item){
        if (item != null && mData != null && !mData.isEmpty()) {
            return mData.indexOf(item);
        }
        return -1;
    }
}
