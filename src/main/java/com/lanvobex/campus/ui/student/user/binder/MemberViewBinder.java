/*
 * Shows class members as rows with avatar, name and duty. When a row is tapped, it fetches that
 * member's attendance and shows it in a popup at the centre. Taps act only when the ClassInfo
 * given to the constructor is non-null and its issign is 2. getStudentAttendance posts a request
 * keyed by studentId and, on success, writes the parsed value into the tapped Member. It then
 * calls showMemberAttendance, which builds the popup from that field. On failure the message is
 * shown as a toast.
 */
package com.lanvobex.campus.ui.student.user.binder;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.user.bean.ClassInfo;
import com.lanvobex.campus.ui.student.user.bean.request.GetStudentAttendanceRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.ToastUtil;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.zyyoona7.lib.EasyPopup;

import de.hdodenhof.circleimageview.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;

public class MemberViewBinder extends ItemViewBinder<Member, MemberViewBinder.ViewHolder> {

    /**
     * May be null, in which case taps on rows do nothing.
     */
    private ClassInfo classInfo;

    public MemberViewBinder(ClassInfo classInfo) {
        this.classInfo = classInfo;
    }

    @NonNull
    @Override
    protected MemberViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_member, parent, false);
        ViewHolder viewHolder = new ViewHolder(root);
        return viewHolder;

    }

    @Override
    protected void onBindViewHolder(@NonNull MemberViewBinder.ViewHolder holder, @NonNull Member item) {
        holder.setModel(item);
        /*
         * 设置点击事件
         */
        holder.itemView.setOnClickListener(v -> {
            if (classInfo != null && classInfo.issign == 2) {
                // 获取学生的出勤率
                getStudentAttendance(holder.itemView.getContext(), item, holder.itemView);
            }
        });
    }

    /**
     * 获取学生出勤率
     */
    private void getStudentAttendance(Context context, Member member, View view) {
        // studentId is sent as its decimal text, so 1024 becomes "1024".
        GetStudentAttendanceRequest request = new GetStudentAttendanceRequest(String.valueOf(member.studentId));
        // The context is cast to Activity, so this only works for rows hosted in an Activity.
        HttpUtil.startRetrofitCall(
                (Activity) context,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String model, Object response) {
                        // Replies that are not JSON are ignored, and no popup appears.
                        if (JsonUtils.isJson(model)) {
                            String attendance = JsonUtils.getString(model, "attendance");
                            // The value is stored on the Member itself because
                            // showMemberAttendance reads it from there. A missing or non-numeric
                            // attendance field makes Double.valueOf throw, and no popup is shown.
                            member.attendance = Double.valueOf(attendance);
                            showMemberAttendance(context, member, view);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // Each failure shows the returned message using the toast_center layout.
                        new ToastUtil(context, R.layout.toast_center, msg).show();
                    }
                }
        );
    }

    /**
     * Builds a new popup on every call, so repeated taps create separate popups rather than
     * reusing one.
     */
    private void showMemberAttendance(Context context, Member member, View view) {

        EasyPopup easyPopup = new EasyPopup(context)
                .setContentView(R.layout.pop_member_attendance)
                // 是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                // 是否允许背景变暗
                .setBackgroundDimEnable(true)
                .setHorizontalGravity(0)
                .setVerticalGravity(0)
                // 设置背景灰度
                .setDimValue(0.4f)
                // 直接创建
                .createPopup();

        // The popup's views are found on its content view by id, not through ButterKnife.
        View layout = easyPopup.getContentView();

        // 初始化数据
        CircleImageView ivHeadImg = layout.findViewById(R.id.ivHeadImg);
        AppCompatImageView ivClose = layout.findViewById(R.id.ivClose);
        // tvAttendance later gets the fraction multiplied by 100 with no rounding, so 0.5 appears
        // as 50.0%.
        AppCompatTextView tvAttendance = layout.findViewById(R.id.tvAttendance);
        AppCompatTextView tvUserName = layout.findViewById(R.id.tvUserName);

        // 设置值
        tvAttendance.setText("到课率" + (member.attendance * 100) + "%");
        tvUserName.setText(member.name);

        // sex is passed as text (1 becomes "1"), with the same helper and arguments the row uses
        // for its avatar.
        ImageUtils.displayDefaultSex(context, member.headImgUrl, ivHeadImg, member.sex + "");

        // Pressing the close icon dismisses this popup instance.
        ivClose.setOnClickListener((v) -> easyPopup.dismiss());

        // 显示位置
        easyPopup.showAtLocation(view,
                Gravity.CENTER,
                0,
                0);

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivHeadImg)
        CircleImageView ivHeadImg;
        @BindView(R.id.tvName)
        AppCompatTextView tvName;
        @BindView(R.id.tvDuty)
        AppCompatTextView tvDuty;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets every view on each bind, so recycled rows keep nothing from earlier members.
         */
        void setModel(Member item) {
            ImageUtils.displayDefaultSex(itemView.getContext(), item.headImgUrl, ivHeadImg, item.sex + "");
            tvName.setText(item.name);
            // A null duty would become the text null here, but the next line hides the view in
            // that case. INVISIBLE keeps the view's space in the layout.
            tvDuty.setText(item.duty + "");
            tvDuty.setVisibility(TextUtils.isEmpty(item.duty) ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
