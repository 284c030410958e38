/*
 * Collects a leave request in four steps. Picking a time looks up the events on that day. The user
 * then picks one of those events' leave types from a dialog and types a reason. Recipients are
 * picked in another screen that reports back over RxBus. The lookup fills levetypes, which the
 * type dialog turns into a cached list of titles, and a new time clears the chosen type so it must
 * be picked again from the new results. Submitting from the menu checks each input in turn, posts
 * a SaveUnionLeaveRequest and closes the screen on success.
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
import com.lanvobex.campus.ui.common.chat.utils.DialogUtils;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.LeaveTypes;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.event.ChooseMemberEvent;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.GetAllEventByDateRequest;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.SaveUnionLeaveRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.date.DateUtil;
import com.lanvobex.campus.view.calendarview.CalendarDateTimePopupWindow;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class CreateLeaveActivity extends BaseAppCompatActivity {
    @BindView(R.id.tvChooseTime)
    AppCompatTextView tvChooseTime;
    @BindView(R.id.editContent)
    AppCompatEditText editContent;
    @BindView(R.id.tvChooseMember)
    AppCompatTextView tvChooseMember;
    @BindView(R.id.tvChooseMemberNum)
    AppCompatTextView tvChooseMemberNum;
    @BindView(R.id.tvChooseReceiveMember)
    AppCompatTextView tvChooseReceiveMember;
    @BindView(R.id.tvLeaveType)
    AppCompatTextView tvLeaveType;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Comma-separated recipient ids from the latest ChooseMemberEvent, with the list brackets
     * removed, for example "12, 34"; the spaces are only stripped at submission. It stays null
     * until an event with names arrives, and while null it blocks submission.
     */
    private String userIds;
    private CalendarDateTimePopupWindow popupWindowStart;
    /**
     * Leave type code and event id of the chosen entry. -1 means none is chosen, and both go back
     * to -1 whenever a new time is picked.
     */
    private int type = -1;
    private int typeId = -1;
    /**
     * Titles shown in the type dialog, in the same order as levetypes. The list is emptied
     * whenever levetypes is replaced, so the next dialog rebuilds it.
     */
    private List<String> types = new ArrayList<>();
    /**
     * Entries returned by the event lookup for the chosen day. The list is empty until a lookup
     * succeeds, and while empty the type dialog stays closed.
     */
    private List<LeaveTypes> levetypes = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_leave);
        ButterKnife.bind(this);
        setCenterTitle("创建请假");
        setEnabledNavigation(true);
        initEvent();
    }

    private void initEvent() {
        mCompositeDisposable = new CompositeDisposable();
        // The subscription is held in the composite so that onDestroy can dispose it.
        mCompositeDisposable.add(RxBus.getInstance().toObservable(ChooseMemberEvent.class)
                .subscribe(event -> {
                    // Events with a null or empty name list are ignored, leaving the earlier
                    // selection in place. List.toString gives "[a, b]", so dropping the first and
                    // last characters leaves "a, b".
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
        // Every selected item runs the submission checks before the base class handles it.
        createLeave();
        return super.onOptionsItemSelected(item);
    }

    private void createLeave() {

        // Checks run in the order time, leave type, reason, recipients. The first failure shows a
        // toast and stops, so nothing is sent unless all four pass.
        if (TextUtils.isEmpty(tvChooseTime.getText().toString())) {
            showToast("请选择时间");
            return;
        }

        if (type == -1) {
            showToast("请选择请假类型");
            return;
        }

        if (TextUtils.isEmpty(editContent.getText().toString())) {
            showToast("请输入请假理由");
            return;
        }

        if (TextUtils.isEmpty(userIds)) {
            showToast("请选择接收人");
            return;
        }

        SaveUnionLeaveRequest request = new SaveUnionLeaveRequest();
        // Spaces are stripped from the recipient string, so "12, 34" is sent as "12,34". The event
        // id is the one that came with the chosen leave type.
        request.setType(type)
                .setLeavetime(tvChooseTime.getText().toString())
                .setLeavecause(editContent.getText().toString())
                .setEventid(typeId)
                .setApproverid(userIds.replaceAll(" +",""))
                .setUnionmemberid(String.valueOf(UserHelper.getIdentity().unionmemberid));
         // On success the server message is shown and the screen closes; on failure only the
         // message is shown, and the inputs stay for another try.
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

    @OnClick({R.id.tvChooseTime, R.id.tvLeaveType, R.id.tvChooseReceiveMember})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvChooseTime:
                showTime();
                break;

            case R.id.tvLeaveType:

                // The type list depends on the events found for the chosen time, so a time must be
                // set first. An empty lookup result means there is nothing to take leave from.
                if (TextUtils.isEmpty(tvChooseTime.getText().toString())) {
                    showToast("请先选择时间");
                    return;
                }

                if (levetypes.size() == 0) {
                    showToast("当前时间无会议或者活动,不能请假");
                    return;
                }
                showLeaveType();
                break;

            case R.id.tvChooseReceiveMember:
                ChooseInsideNoticeReceiveMemberActivity.startActivity(mActivity, false);
                break;
        }
    }

    private void showLeaveType() {

        if (levetypes.size() > 0) {
            // Titles are built once per lookup result, in the same order as levetypes, so the
            // dialog index which points at the matching entry in both lists.
            if (types.size() == 0) {
                for (LeaveTypes type : levetypes) {
                    types.add(type.title);
                }
            }

            DialogUtils.showDialog(mActivity)
                    .setTitle("请选择")
                    .setItems(types.toArray(new String[types.size()]),
                            (dialog, which) -> {
                                type = levetypes.get(which).leavetype;
                                typeId = levetypes.get(which).id;
                                tvLeaveType.setText(types.get(which));
                                dialog.dismiss();
                            })
                    .create().show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the RxBus subscription so member events no longer reach this activity.
        mCompositeDisposable.dispose();
    }

    private void showTime() {
        // The picker is built once and reused; its listener runs each time a time is chosen.
        if (popupWindowStart == null) {
            popupWindowStart = new CalendarDateTimePopupWindow(mActivity);
            popupWindowStart.setOnItemContentListener((tag, time) -> {
                // The lookup gets only the text before the first space of the picked value. The
                // chosen type and its label are then reset, because they belonged to the previous
                // time's events.
                queryData(time.split(" ")[0]);
                tvChooseTime.setText(time);
                type = -1;
                typeId = -1;
                tvLeaveType.setText("");
                popupWindowStart.dismiss();
            });
        }
        popupWindowStart.showAsDropDown(mRootLayout);
    }

    /**
     * Posts the day and the member id. On success levetypes is replaced with the parsed list,
     * while a null parse keeps the previous list.
     */
    private void queryData(String starttime) {
        GetAllEventByDateRequest request = new GetAllEventByDateRequest(DateUtil.getYYYY_MM_DD(starttime),
                UserHelper.getIdentity().unionmemberid);
        HttpUtil.startRetrofitCall(mActivity,
                SysApplication.getApiService().doPost(request.url(),request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String json,Object data) {
                        ArrayList<LeaveTypes> types
                                = JsonUtils.getListModel(json,LeaveTypes.class);
                        if (types != null) {
                            levetypes = types;
                            // titles are rebuilt from the new list on next dialog
                            CreateLeaveActivity.this.types.clear();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showToast(msg);
                    }
                });
    }
}
