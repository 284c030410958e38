/*
 * Draws the error placeholder row in the multitype attendance list by inflating
 * item_attendance_error. It reads nothing from the Attendance item, so every error row looks the
 * same.
 */
package com.lanvobex.campus.ui.student.user.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvobex.campus.R;

import me.drakeet.multitype.ItemViewBinder;

public class AttendanceErrorViewBinder extends ItemViewBinder<Attendance, AttendanceErrorViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_attendance_error, parent, false);
        return new AttendanceErrorViewBinder.ViewHolder(view);
    }

    /**
     * Left empty on purpose: the error layout has no parts that depend on data. Any holder reused
     * for another error row therefore needs no reset.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Attendance item) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
