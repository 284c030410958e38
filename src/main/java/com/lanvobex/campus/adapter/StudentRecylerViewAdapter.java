/*
 * Binds StudentBean rows showing a gender-based default avatar, the name and "number-major". Each
 * row is then shown in one of three modes. With isWdk set by the three-argument constructor, every
 * row shows an operate button that passes its position to the OnItemListener. Otherwise a non-zero
 * times count is shown as a label and the row is not clickable, while a zero count shows the
 * details area and opens ClassMateDetailUI with the student under "BEAN". Each branch sets the
 * visibility of all three mode views, so a recycled holder never shows two modes at once.
 */
package com.lanvobex.campus.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvobex.campus.R;
import com.lanvobex.campus.bean.StudentBean;
import com.lanvobex.campus.impl.OnItemListener;
import com.lanvobex.campus.listener.OnClickEvent;
import com.lanvobex.campus.ui.ClassMateDetailUI;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.view.XCRoundImageView;

import java.util.List;

public class StudentRecylerViewAdapter extends RecyclerView.Adapter<StudentRecylerViewAdapter.ViewHodler> {
    Context context;
    List<StudentBean> mDatas;
    OnItemListener mOnItemListener;
    /**
     * Left false by the two-argument constructor, which selects the times/detail modes.
     */
    boolean isWdk;//是否是未读卡学生
    public StudentRecylerViewAdapter(Context context, List<StudentBean> mDatas) {
        this.mDatas = mDatas;
        this.context = context;
    }

    public StudentRecylerViewAdapter(Context context, List<StudentBean> mDatas,boolean isWdk) {
        this.mDatas = mDatas;
        this.context = context;
        this.isWdk = isWdk;

    }


    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_student, parent, false);
        ViewHodler holder = new ViewHodler(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHodler hodler, int position) {
        final StudentBean student = mDatas.get(position);
        // isMan picks the male default avatar; any other value gets the female one.
        if (student.isMan) {
            hodler.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.personal_student_nan_default));
        } else {
            hodler.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.personal_student_nv_default));
        }
        hodler.tvName.setText(student.name);
        // For example, number "2019001" and major "Math" give "2019001-Math".
        hodler.tvNumberMajor.setText(student.number + "-" + student.major);
        if (isWdk) {
            hodler.tvTimes.setVisibility(View.GONE);
            hodler.rlDetail.setVisibility(View.GONE);
            hodler.tvOperate.setVisibility(View.VISIBLE);
            hodler.tvOperate.setOnClickListener(new OnClickEvent() {
                @Override
                public void singleClick(View v) {
                    // The null check means taps do nothing until setOnItemListener has been
                    // called.
                    if (mOnItemListener != null) {
                        // Passes the position captured when the row was bound.
                        mOnItemListener.onItemClick(v, position);
                    }
                }
            });
        }else if (student.times != 0){
            hodler.tvTimes.setVisibility(View.VISIBLE);
            hodler.tvOperate.setVisibility(View.GONE);
            hodler.rlDetail.setVisibility(View.GONE);
            // For example, times 3 is shown as "3次".
            hodler.tvTimes.setText(student.times + "次");
            // Clears the row click so a holder reused from the detail branch no longer opens the
            // detail screen.
            hodler.llRoot.setOnClickListener(null);
        } else {
            hodler.tvTimes.setVisibility(View.GONE);
            hodler.tvOperate.setVisibility(View.GONE);
            hodler.rlDetail.setVisibility(View.VISIBLE);
            hodler.llRoot.setOnClickListener(new OnClickEvent() {
                @Override
                public void singleClick(View v) {
                    Bundle bundle = new Bundle();
                    // putSerializable requires StudentBean to be Serializable; ClassMateDetailUI
                    // reads it back under "BEAN".
                    bundle.putSerializable("BEAN", student);
                    LogUtil.e("..." + student);
                    Intent intent = new Intent(context, ClassMateDetailUI.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemListener(OnItemListener mOnItemListener) {
        this.mOnItemListener = mOnItemListener;
    }

    static class ViewHodler extends RecyclerView.ViewHolder {
        LinearLayout llRoot;
        XCRoundImageView ivIcon;
        TextView tvName;
        TextView tvNumberMajor;
        TextView tvTimes;
        RelativeLayout rlDetail;
        TextView tvOperate;

        public ViewHodler(View view) {
            super(view);
            ivIcon = (XCRoundImageView) view.findViewById(R.id.iv_icon);
            llRoot = (LinearLayout) view.findViewById(R.id.ll_root);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvNumberMajor = (TextView) view.findViewById(R.id.tv_number_major);
            tvTimes = (TextView) view.findViewById(R.id.tv_times);
            rlDetail = (RelativeLayout) view.findViewById(R.id.rl_details);
            tvOperate = (TextView) view.findViewById(R.id.tv_operate);

        }
    }
}
