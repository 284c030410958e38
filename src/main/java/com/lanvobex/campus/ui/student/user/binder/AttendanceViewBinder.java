/*
 * Fills one attendance row in a multitype RecyclerView from an Attendance item. onCreateViewHolder
 * inflates item_attendance and binds the holder's fields through ButterKnife. onBindViewHolder
 * then passes the item to ViewHolder.setModel, which loads the avatar, sets the texts and chooses
 * between two layouts depending on isAdd. Because holders are recycled, each branch sets the
 * visibility of every view it relies on, so a row does not keep the state left by a previous one.
 */
package com.lanvobex.campus.ui.student.user.binder;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.utils.glide.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;

public class AttendanceViewBinder extends ItemViewBinder<Attendance, AttendanceViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_attendance, parent, false);
        return new AttendanceViewBinder.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Attendance category) {
        // The whole row is redrawn on every bind, and no state is kept on the binder itself.
        holder.setModel(category);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivRank)
        AppCompatImageView ivRank;
        @BindView(R.id.tvRank)
        AppCompatTextView tvRank;
        @BindView(R.id.viewRank)
        FrameLayout viewRank;
        @BindView(R.id.ivHeadImg)
        CircleImageView ivHeadImg;
        @BindView(R.id.tvClassName)
        AppCompatTextView tvClassName;
        @BindView(R.id.tvDepartmentName)
        AppCompatTextView tvDepartmentName;
        @BindView(R.id.tvAttendance)
        AppCompatTextView tvAttendance;
        @BindView(R.id.viewLine)
        View viewLine;

        ViewHolder(View itemView) {
            super(itemView);
            // After this call the @BindView fields are non-null, which setModel depends on.
            ButterKnife.bind(this, itemView);
        }

        void setModel(Attendance attendance) {
            // An empty or null URL shows the default head image without calling the image loader.
            // This also replaces any image a recycled holder was still showing.
            if (TextUtils.isEmpty(attendance.headimgurl)) {
                ivHeadImg.setImageResource(R.mipmap.img_head_default);
            } else {
                ImageUtils.displayDefault(itemView.getContext(), attendance.headimgurl, ivHeadImg);
            }

            tvClassName.setText(attendance.className);
            // When isAdd is true, the medal or rank area is hidden and the separator line is
            // shown. The attendance figures are shown only when issign is 2.
            if (attendance.isAdd) {
                viewLine.setVisibility(View.VISIBLE);
                viewRank.setVisibility(View.GONE);
                if (attendance.issign == 2) {
                    tvDepartmentName.setText("到课率排名:" + attendance.ranking);
                    // The stored value is treated as a fraction. For example, 0.8567 becomes
                    // 85.67, is formatted to two decimals as "85.67" and gets "%" added.
                    // String.format uses the default locale, so the decimal separator can be a
                    // comma on some devices.
                    tvAttendance.setText(String.format("%.2f", attendance.attendance * 100) + "%");
                    tvAttendance.setTextColor(ContextCompat.getColor(tvAttendance.getContext(),R.color.default_text_color));
                    tvAttendance.setVisibility(View.VISIBLE);
                    tvDepartmentName.setVisibility(View.VISIBLE);
                } else {
                    // For any issign other than 2, both texts are hidden, but their old content
                    // stays in the views until a later bind sets it again.
                    tvAttendance.setVisibility(View.GONE);
                    tvDepartmentName.setVisibility(View.GONE);
                }
            } else {
                // The branch for isAdd false uses the same percentage formatting as above, but in
                // the red colour.
                tvAttendance.setText(String.format("%.2f", attendance.attendance * 100) + "%");
                tvAttendance.setTextColor(ContextCompat.getColor(tvAttendance.getContext(), R.color.red));
                tvAttendance.setVisibility(View.VISIBLE);
                tvDepartmentName.setVisibility(View.VISIBLE);
                // Both rank views are turned visible first so that the switch below only has to
                // hide one of them. This undoes whatever a recycled row left behind.
                ivRank.setVisibility(View.VISIBLE);
                tvRank.setVisibility(View.VISIBLE);
                viewRank.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.GONE);
                tvDepartmentName.setText(attendance.departmentName);
                // Ranks 1, 2 and 3 show a medal drawable and hide the number. Any other value,
                // including 0 or a negative one, hides the image and shows the number as text. For
                // example, a ranking of 7 shows "7".
                switch (attendance.ranking) {
                    case 1:
                        tvRank.setVisibility(View.GONE);
                        ivRank.setImageResource(R.drawable.first_xxph);
                        break;
                    case 2:
                        tvRank.setVisibility(View.GONE);
                        ivRank.setImageResource(R.drawable.second_xxph);
                        break;
                    case 3:
                        tvRank.setVisibility(View.GONE);
                        ivRank.setImageResource(R.drawable.third_xxph);
                        break;
                    default:
                        ivRank.setVisibility(View.GONE);
                        tvRank.setText(String.valueOf(attendance.ranking));
                        break;
                }
            }

        }
    }
}
