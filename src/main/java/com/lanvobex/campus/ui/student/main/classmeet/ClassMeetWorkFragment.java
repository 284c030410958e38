/*
 * Shows a grid of permission groups fetched from the server, and each group row holds its own
 * inner grid of function entries that open other screens when tapped. onViewCreated binds the
 * views and calls initView, which attaches the outer adapter, subscribes to UploadIdCardEvent on
 * RxBus and runs the first queryData. Each later event runs queryData again. When the response is
 * a non-empty JSON array, it replaces the outer adapter's data, and each bound row builds a
 * MyViewHolder that fills an inner adapter. onDestroyView disposes the subscription and then
 * unbinds the views.
 */
package com.lanvobex.campus.ui.student.main.classmeet;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class ClassMeetWorkFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;

    /**
     * The adapter is created with the fragment instance, so its data survives view recreation;
     * each new view reattaches it in initView.
     */
    private SimpleRecyclerAdapter<AuthorityManagement> recyclerAdapter = new SimpleRecyclerAdapter<>(R.layout.item_grid_authority_manage_ment);

    /**
     * Holds the RxBus subscription for the current view; initView creates a new one each time it
     * runs and onDestroyView disposes it.
     */
    private CompositeDisposable compositeDisposable;

    public static ClassMeetWorkFragment newInstance() {
        return new ClassMeetWorkFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_class_meet_work, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before initView, which uses recyclerView.
        unbinder = ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {
        // A new MyViewHolder is built on every bind, so each bind looks up the row's views again
        // and gives the row a fresh inner adapter.
        recyclerAdapter.setOnBindViewListener((position, model, itemView) -> new MyViewHolder(itemView).setModel(model));
        recyclerView.setAdapter(recyclerAdapter);
        compositeDisposable = new CompositeDisposable();
        // Each UploadIdCardEvent posted while this view exists runs queryData again and so
        // refreshes the groups.
        compositeDisposable.add(RxBus.getInstance().toObservable(UploadIdCardEvent.class).subscribe(uploadIdCardEvent -> {
            queryData();
        }));
        queryData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void queryData() {
        // The int unionmemberid is turned into text by string concatenation, so 42 is sent as
        // "42"; ifcadre is always sent as 0.
        GetMemberUnionjurisdictionRequest request = new GetMemberUnionjurisdictionRequest()
                .setId(UserHelper.getIdentity().unionmemberid + "").setIfcadre(0);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String methodResult, Object o) {
                // Only a JSON array is treated as data; any other response text is shown to the
                // user as a toast.
                if (JsonUtils.isJsonArray(methodResult)) {
                    List<AuthorityManagement> list = JsonUtils.getListModel(methodResult, AuthorityManagement.class);
                    // A null or empty list leaves the current grid unchanged, so an empty array
                    // from the server does not clear groups shown earlier.
                    if (list != null && list.size() > 0) {
                        recyclerAdapter.setDataList(list);
                    }
                } else {
                    showToast(methodResult);
                }
            }

            @Override
            public void onFailure(int e, String message) {
                // A failed call is only reported as a toast, and the grid keeps its last data.
                showToast(message);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A disposed CompositeDisposable rejects later additions, so initView has to create a new
        // one for each view.
        compositeDisposable.dispose();
        unbinder.unbind();
    }

    /**
     * Binds one group row: its title, and an inner grid whose items start activities chosen by
     * function id.
     */
    static class MyViewHolder {
        @BindView(R.id.tvGroupName)
        AppCompatTextView tvGroupName;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        private SimpleRecyclerAdapter<AuthorityManagement.FunctionlistBean> childAdapter = new SimpleRecyclerAdapter<>(R.layout.item_grid_class_meet_work_menu);

        private AppCompatActivity mActivity;

        MyViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            // The row's context must be an AppCompatActivity, or this cast throws
            // ClassCastException; the activity is then used to start screens when an item is
            // clicked.
            mActivity = (AppCompatActivity) itemView.getContext();
        }

        public void setModel(AuthorityManagement authorityManagement) {
            tvGroupName.setText(authorityManagement.name);
            // Turning off nested scrolling makes the inner grid move with the outer list instead
            // of scrolling on its own.
            recyclerView.setNestedScrollingEnabled(false);
            // A null functionlist is replaced with an empty list, so a group with no functions
            // shows its title and an empty grid instead of failing.
            childAdapter.setDataList(authorityManagement.functionlist != null ? authorityManagement.functionlist : new ArrayList<>()).setOnBindViewListener((position, model, itemView) -> {
                new ViewHolder(itemView).setModel(model);
                // A new click listener is set on each bind, replacing any listener left from an
                // earlier bind of the same item view.
                itemView.setOnClickListener(v -> {
                    // Ids 4 and 8 both open SendNoticeActivity, passing false and true; ids 5 to 7
                    // and 9 to 18 each open one activity, so id 12 opens BeOnDutyActivity; an id
                    // with no case, such as 3 or 19, does nothing.
                    switch (model.id) {
                        case 4:
                            SendNoticeActivity.startActivity(mActivity,false);
                            break;
                        case 5:
                            Utils.startIntent(mActivity, NoticeFeedbackActivity.class);
                            break;
                        case 6:
                            Utils.startIntent(mActivity, PublicPlatformActivity.class);
                            break;
                        case 7:
                            Utils.startIntent(mActivity, NaxinActivity.class);
                            break;
                        case 8:
                            SendNoticeActivity.startActivity(mActivity,true);
                            break;
                        case 9:
                            Utils.startIntent(mActivity, CrateMeetingActivity.class);
                            break;
                        case 10:
                            Utils.startIntent(mActivity, NoticeManagerActivity.class);
                            break;
                        case 11:
                            Utils.startIntent(mActivity, DailyActivity.class);
                            break;
                        case 12:
                            Utils.startIntent(mActivity, BeOnDutyActivity.class);
                            break;
                        case 13:
                            Utils.startIntent(mActivity, CreateBeOnDutyActivity.class);
                            break;
                        case 14:
                            Utils.startIntent(mActivity, ApprovalActivity.class);
                            break;
                        case 15:
                            Utils.startIntent(mActivity, CreateReimbursementActivity.class);
                            break;
                        case 16:
                            Utils.startIntent(mActivity, CreateLeaveActivity.class);
                            break;
                        case 17:
                            Utils.startIntent(mActivity, CreateMaterialLoanActivity.class);
                            break;
                        case 18:
                            Utils.startIntent(mActivity, ActiveListActivity.class);
                            break;
                    }
                });
            });
            recyclerView.setAdapter(childAdapter);
        }

        /**
         * Fills one function entry with its image and name.
         */
        static class ViewHolder {
            @BindView(R.id.ivPic)
            AppCompatImageView ivPic;
            @BindView(R.id.tvName)
            TextView tvName;
            @BindView(R.id.ivDel)
            AppCompatImageView ivDel;

            ViewHolder(View itemView) {
                ButterKnife.bind(this, itemView);
            }

            public void setModel(AuthorityManagement.FunctionlistBean model) {
                ImageUtils.displayDefault(ivPic.getContext(), model.img, ivPic);
                tvName.setText(model.name);
            }
        }
    }

}
