/*
 * ListView adapter that shows each RoomBean's name, size and start time in an item_list_room row.
 * Rows are reused through a ViewHolder kept in the view tag. The choice button only shows a "去选座"
 * toast and opens nothing.
 */
package com.lanvobex.campus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvobex.campus.R;
import com.lanvobex.campus.bean.RoomBean;
import com.lanvobex.campus.listener.OnClickEvent;

import java.util.List;

public class RoomListViewAdapter extends BaseAdapter {
    List<RoomBean> mDatas;
    Context context;

    public RoomListViewAdapter(Context context, List<RoomBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids are not stable when the list changes.
        return position;
    }

    /**
     * On the first call for a row, inflates the layout and caches its four TextViews in the tag.
     * Later calls get a recycled convertView and read the holder back, avoiding repeated
     * findViewById.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder viewHolder;
        if (convertView == null) {
            //LayoutInflater将xml描述的ui转换成真正的view
            convertView = inflater.inflate(R.layout.item_list_room, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.text1 =
                    (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.text2 = (TextView) convertView.findViewById(R.id.tv_size);
            viewHolder.text3 = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.text4 = (TextView) convertView.findViewById(R.id.tv_choice);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //setText
        viewHolder.text1.setText(mDatas.get(position).room_name);
        viewHolder.text2.setText(mDatas.get(position).room_size);
        viewHolder.text3.setText(mDatas.get(position).room_start);
        // The listener is replaced on every bind, so a recycled row never keeps a listener from
        // its earlier position.
        viewHolder.text4.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                Toast.makeText(context, "去选座", Toast.LENGTH_LONG).show();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView text1;
        TextView text2;
        TextView text3;
        TextView text4;
    }
}
