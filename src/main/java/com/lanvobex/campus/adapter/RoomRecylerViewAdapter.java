/*
 * RecyclerView adapter that shows each RoomBean's name, occupancy and time range in item_list_room
 * rows. Tapping a row's choice text opens SeatUI with that room passed as a Serializable extra
 * under "BEAN". The activity given to the constructor is used to start SeatUI.
 */
package com.lanvobex.campus.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvobex.campus.R;
import com.lanvobex.campus.bean.RoomBean;
import com.lanvobex.campus.listener.OnClickEvent;
import com.lanvobex.campus.ui.SeatUI;
import com.lanvobex.campus.utils.LogUtil;

import java.util.List;

public class RoomRecylerViewAdapter extends RecyclerView.Adapter<RoomRecylerViewAdapter.ViewHodler> {
    List<RoomBean> mDatas;
    private Activity activity;

    public RoomRecylerViewAdapter(Activity activity, List<RoomBean> mDatas) {
        this.mDatas = mDatas;
        this.activity = activity;
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_room, parent, false);
        ViewHodler holder = new ViewHodler(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHodler holder, final int position) {
        // Captured as final so the click opens the room that was bound to this row, not a later
        // one at the same index.
        final RoomBean room = mDatas.get(position);
        holder.tvRoomName.setText(room.room_name);
        // Shows occupancy as users over capacity; for example, room_user 12 and room_size 40 give
        // "12/40".
        holder.tvRoomSize.setText(room.room_user + "/" + room.room_size);
        // Joins start and end with a hyphen to show the time range.
        holder.tvRoomTime.setText(room.room_start + "-" + room.room_end);
        holder.tvChoice.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                //去选座
                LogUtil.e("Recycler 去选座---》" + position);
                Bundle bundle = new Bundle();
                // putSerializable requires RoomBean to be Serializable. SeatUI reads it back under
                // the same "BEAN" key.
                bundle.putSerializable("BEAN", room);
                Intent intent = new Intent(activity, SeatUI.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHodler extends RecyclerView.ViewHolder {
        TextView tvRoomName, tvRoomSize, tvRoomTime, tvChoice;

        public ViewHodler(View view) {
            super(view);
            tvRoomName = (TextView) view.findViewById(R.id.tv_name);
            tvRoomSize = (TextView) view.findViewById(R.id.tv_size);
            tvRoomTime = (TextView) view.findViewById(R.id.tv_time);
            tvChoice = (TextView) view.findViewById(R.id.tv_choice);
        }
    }
}
