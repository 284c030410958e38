package com.lanvobex.campus.ui.student.main.classmeet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.classmeet.home.model.AuthorityManagement;
import com.lanvobex.campus.ui.student.main.classmeet.home.model.event.UploadIdCardEvent;
import com.lanvobex.campus.ui.student.main.classmeet.home.model.request.GetMemberUnionjurisdictionRequest;
import com.lanvobex.campus.ui.student.main.classmeet.work.ActiveListActivity;
import com.lanvobex.campus.ui.student.main.classmeet.work.ApprovalActivity;
import com.lanvobex.campus.ui.student.main.classmeet.work.BeOnDutyActivity;
import com.lanvobex.campus.ui.student.main.classmeet.work.CrateMeetingActivity;
import com.lanvobex.campus.ui.student.main.classmeet.work.CreateBeOnDutyActivity;
import com.lanvobex.campus.ui.student.main.classmeet.work.CreateLeaveActivity;
import com.lanvobex.campus.ui.student.main.classmeet.work.CreateMaterialLoanActivity;
import com.lanvobex.campus.ui.student.main.classmeet.work.CreateReimbursementActivity;
import com.lanvobex.campus.ui.student.main.classmeet.work.DailyActivity;
import com.lanvobex.campus.ui.student.main.classmeet.work.NaxinActivity;
import com.lanvobex.campus.ui.student.main.classmeet.work.NoticeFeedbackActivity;
import com.lanvobex.campus.ui.student.main.classmeet.work.NoticeManagerActivity;
import com.lanvobex.campus.ui.student.main.classmeet.work.PublicPlatformActivity;
import com.lanvobex.campus.ui.student.main.classmeet.work.SendNoticeActivity;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.glide.ImageUtils;
import io.reactivex.disposables.CompositeDisposable;
import java.util.ArrayList;
import java.util.List;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds ClassMeetWorkFragment's views and clicks, as ButterKnife's processor would. */
public class ClassMeetWorkFragment_ViewBinding implements Unbinder {
    private ClassMeetWorkFragment target;

    @UiThread
    public ClassMeetWorkFragment_ViewBinding(final ClassMeetWorkFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassMeetWorkFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
