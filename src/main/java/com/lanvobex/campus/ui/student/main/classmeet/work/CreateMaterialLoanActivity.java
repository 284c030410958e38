/*
 * Collects a material loan request. The user enters material details, a start and an end time from
 * two date-time pickers, and a reason. Recipients are picked in another screen that reports back
 * over RxBus. The end picker is built with the current start time and is thrown away whenever a
 * new start is picked, so it always opens with the latest start. Submitting from the menu checks
 * each input in turn, posts a SaveMaterialRequest and closes the screen on success.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.event.ChooseMemberEvent;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.SaveMaterialRequest;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.view.calendarview.CalendarDateTimePopupWindow;

import io.reactivex.disposables.CompositeDisposable;

public class CreateMaterialLoanActivity extends BaseAppCompatActivity {
    @BindView(R.id.editContent)
    AppCompatEditText editContent;
    @BindView(R.id.tvStartTime)
    AppCompatTextView tvStartTime;
    @BindView(R.id.tvEndTime)
    AppCompatTextView tvEndTime;
    @BindView(R.id.editReason)
    AppCompatEditText editReason;
    @BindView(R.id.tvChooseMember)
    AppCompatTextView tvChooseMember;
    @BindView(R.id.tvChooseMemberNum)
    AppCompatTextView tvChooseMemberNum;
    @BindView(R.id.tvChooseReceiveMember)
    AppCompatTextView tvChooseReceiveMember;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Comma-separated recipient ids from the latest ChooseMemberEvent with the brackets removed,
     * for example "12, 34". The value is null until such an event arrives, and while null it
     * blocks submission.
     */
    private String userIds;
    private CalendarDateTimePopupWindow popupWindowStart;
    /**
     * Built on first use from the start time, then reused. The start picker's listener sets it
     * back to null, so the next opening rebuilds it.
     */
    private CalendarDateTimePopupWindow popupWindowEnd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_material_loan);
        ButterKnife.bind(this);
        setCenterTitle("物资借调");
        setEnabledNavigation(true);
        initEvent();
    }

    private void initEvent() {
        mCompositeDisposable = new CompositeDisposable();
        // The subscription is held in the composite so that onDestroy can dispose it.
        mCompositeDisposable.add(RxBus.getInstance().toObservable(ChooseMemberEvent.class)
                .subscribe(event -> {
                    // Only events that carry names replace the selection. List.toString yields
                    // "[a, b]", and the substring drops the brackets to leave "a, b".
                    if (event.getUserNames() != null && event.getUserNames().size() > 0) {
                        String temp = event.getUserNames().toString();
                        tvChooseMember.setText(temp.substring(1,temp.length()-1));
                        String temp2 = event.getUserIds().toString();
                        userIds = temp2.substring(1,temp2.length()-1);
                    }
                }));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        menu.getItem(0).setTitle("提交");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item runs the checks below before the base class handles it.
        createMaterial();
        return super.onOptionsItemSelected(item);
    }

    private void createMaterial() {

        // Checks run in the order details, start, end, reason, recipients, and the first empty one
        // shows a toast and sends nothing. The two times are only checked for being filled in.
        if (TextUtils.isEmpty(editContent.getText().toString())) {
            showToast("请输入物资详情");
            return;
        }

        if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
            showToast("请选择开始时间");
            return;
        }

        if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
            showToast("请选择结束时间");
            return;
        }

        if (TextUtils.isEmpty(editReason.getText().toString())) {
            showToast("请输入理由");
            return;
        }

        if (TextUtils.isEmpty(userIds)) {
            showToast("请选择接收人");
            return;
        }

        // Spaces are stripped from the recipient ids, so "12, 34" goes out as "12,34". Both times
        // are sent as the text shown in their views.
        SaveMaterialRequest request = new SaveMaterialRequest()
                .setBeginDate(tvStartTime.getText().toString())
                .setEndDate(tvEndTime.getText().toString())
                .setApproverid(userIds.replaceAll(" +",""))
                .setUnionmemberid(String.valueOf(UserHelper.getIdentity().unionmemberid))
                .setBorrowCause(editReason.getText().toString())
                .setMaterial(editContent.getText().toString());
         // Success shows the server message and closes the screen; failure shows the message and
         // keeps the inputs.
         HttpUtil.startRetrofitCall(mActivity,
                SysApplication.getApiService().doPost(request.url(),request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String msg,Object data) {
                        showToast(msg);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showToast(msg);
                    }
                });

    }

    @OnClick({R.id.tvStartTime, R.id.tvEndTime, R.id.tvChooseReceiveMember})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvStartTime:
                showStartTime();
                break;

            case R.id.tvEndTime:
                showEndTime();
                break;

            case R.id.tvChooseReceiveMember:
                ChooseExternalNoticeReceiveMemberActivity.startActivity(mActivity, false,false);
                break;
        }
    }

    private void showEndTime() {
        String sTime = tvStartTime.getText().toString();

        // The end picker needs a start time to be built with, so it will not open before one is
        // set.
        if (TextUtils.isEmpty(sTime)) {
            showToast("请先选择开始时间");
            return;
        }

        // The start time reaches the picker only when it is built; later openings reuse it until
        // a new start time is chosen.
        if (popupWindowEnd == null) {
            popupWindowEnd = new CalendarDateTimePopupWindow(mActivity,sTime);
            popupWindowEnd.setOnItemContentListener((tag, time) -> {
                tvEndTime.setText(time);
                popupWindowEnd.dismiss();
            });
        }
        popupWindowEnd.showAsDropDown(mRootLayout);
    }

    private void showStartTime() {
        // Built once and reused for every start selection.
        if (popupWindowStart == null) {
            popupWindowStart = new CalendarDateTimePopupWindow(mActivity);
            popupWindowStart.setOnItemContentListener((tag, time) -> {
                tvStartTime.setText(time);
                // Dropping the end picker makes the next end selection build a fresh one with this
                // new start. The end time already shown is left as it was.
                popupWindowEnd = null;
                popupWindowStart.dismiss();
            });
        }
        popupWindowStart.showAsDropDown(mRootLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops member events from reaching the destroyed screen.
        mCompositeDisposable.dispose();
    }
}
