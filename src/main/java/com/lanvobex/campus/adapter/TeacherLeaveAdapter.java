/*
 * ListView adapter over TeacherLeave.DataBean records. Each row shows a start date, an end date
 * and a review-state label taken from the adoptOrNot code. Rows are reused through convertView,
 * but their views are looked up again on every bind.
 */
package com.lanvobex.campus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvobex.campus.R;
import com.lanvobex.campus.bean.TeacherLeave;

import java.util.ArrayList;

public class TeacherLeaveAdapter extends BaseAdapter {
    protected LayoutInflater inflater;
    private Context context;
    private ArrayList<TeacherLeave.DataBean> list;

    /**
     * Takes a raw ArrayList. The elements are only cast to DataBean when getView reads them, so a
     * list of another type fails there with a ClassCastException.
     */
    public TeacherLeaveAdapter(Context context, ArrayList list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent; later calls reuse the recycled convertView.
            convertView = inflater.inflate(R.layout.item_teacher_history_leave, null);
        }
        TextView tvSTime = (TextView) convertView.findViewById(R.id.tv_start_time);
        TextView tvETime = (TextView) convertView.findViewById(R.id.tv_end_time);
        TextView tvLeaveState = (TextView) convertView.findViewById(R.id.tv_leave_state);
        TeacherLeave.DataBean leave = list.get(position);
        tvSTime.setText(leave.startDate);
        tvETime.setText(leave.endDate);

        // 0 shows "没通过", 1 shows "通过" and 2 shows "审核中". Any other code leaves the label
        // unchanged, so a recycled row keeps its previous text.
        switch (leave.adoptOrNot) {
            case 0:
                tvLeaveState.setText("没通过");
                break;
            case 1:
                tvLeaveState.setText("通过");
                break;
            case 2:
                tvLeaveState.setText("审核中");
                break;
        }

        return convertView;
    }
}
