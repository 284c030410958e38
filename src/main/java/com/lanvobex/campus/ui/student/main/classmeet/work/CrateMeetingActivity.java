/*
 * Lets a union member write a meeting notice, prefill it from a saved record, and submit it to the
 * server with a flag that says how the screen was left. onCreate binds the views, wires the
 * receiver picker and the time popup, then calls queryData. queryData loads the member's type-2
 * record and, if one parses, fills the form through setModel and marks the screen as editing.
 * Receivers chosen on another screen arrive through RxBus in initEvent, which stores them in
 * userIds and userNames. postService builds the save request from the form and those fields; the
 * send menu item and both back-dialog buttons call it with different flags.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.utils.DialogUtils;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.Meeting;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.event.ChooseMemberEvent;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.GetUnionnotificationRequest;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.SaveUnionnotificationRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.date.DateStyle;
import com.lanvobex.campus.utils.date.DateUtil;
import com.lanvobex.campus.view.calendarview.CalendarDateTimePopupWindow;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Date;

public class CrateMeetingActivity extends BaseAppCompatActivity {

    @BindView(R.id.editTitle)
    AppCompatEditText editTitle;
    @BindView(R.id.tvTime)
    AppCompatTextView tvTime;
    @BindView(R.id.editAddress)
    AppCompatEditText editAddress;
    @BindView(R.id.editContent)
    AppCompatEditText editContent;
    @BindView(R.id.tvChooseReceiveMember)
    AppCompatTextView tvChooseReceiveMember;
    @BindView(R.id.tvChooseMember)
    AppCompatTextView tvChooseMember;
    @BindView(R.id.tvChooseMemberNum)
    AppCompatTextView tvChooseMemberNum;
    private CompositeDisposable mCompositeDisposable;
    private CalendarDateTimePopupWindow popupWindowStart;
    /**
     * Set true only when queryData gets back a record that parses; while true, postService skips
     * every form check, and the No button of the back dialog saves with flag 3 instead of just
     * closing.
     */
    private boolean isLastWrite;//是否编辑过
    /**
     * Comma-separated receiver ids in the List.toString form without brackets, e.g. "3, 7"; spaces
     * are removed only when the request is built.
     */
    private String userIds;
    /**
     * Set only by the non-type-1 branch of initEvent; for that type postService checks this field,
     * not userIds.
     */
    private String userNames;


    /**
     * Fills the form from a loaded record and puts each edit cursor at the end of its text. The
     * time goes through Date(long), so mettingtime is read as epoch milliseconds and shown in
     * YYYY_MM_DD_HH_MM style. userIds is taken from the record, but userNames and the count label
     * are left as they were.
     */
    void setModel(Meeting model) {
        editTitle.setText(model.title);
        editTitle.setSelection(editTitle.getText().toString().length());
        editAddress.setText(model.meetingplace);
        editAddress.setSelection(editAddress.getText().toString().length());
        editContent.setText(model.content);
        editContent.setSelection(editContent.getText().toString().length());
        tvChooseMember.setText(model.pushstring);
        tvTime.setText(DateUtil.DateToString(new Date(model.mettingtime), DateStyle.YYYY_MM_DD_HH_MM));
        userIds = model.pushuserids;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crate_meeting);
        ButterKnife.bind(this);
        setCenterTitle("创建会议");
        setEnabledNavigation(true, view -> onBackPressed());
        // uniontype 1 picks members, other types pick classes (sent as pushclass). The choice comes
        // back through RxBus as a ChooseMemberEvent handled in initEvent.
        findViewById(R.id.tvChooseReceiveMember).setOnClickListener(view -> {
            if (UserHelper.getIdentity().uniontype == 1) ChooseInsideNoticeReceiveMemberActivity.startActivity(mActivity, true);
            else Utils.startIntent(mActivity, ChooseClassActivity.class);
        });
        tvTime.setOnClickListener(v -> {
            Utils.closeInput(mActivity);
            // The popup is built on the first tap and reused; its listener writes the picked text
            // into tvTime, which postService later reads as the meeting time.
            if (popupWindowStart == null) {
                popupWindowStart = new CalendarDateTimePopupWindow(mActivity);
                popupWindowStart.setOnItemContentListener((itemView, item) -> {
                    tvTime.setText(item);
                    popupWindowStart.dismiss();
                });
            }
            popupWindowStart.showAsDropDown(mRootLayout);
        });
        // initEvent must run here because onDestroy disposes mCompositeDisposable, which only
        // initEvent creates; without it onDestroy would hit a null reference.
        queryData();
        initEvent();
    }

    private void queryData() {
        GetUnionnotificationRequest request = new GetUnionnotificationRequest()
                .setType(2)
                .setUnionmemberid(UserHelper.getIdentity().unionmemberid);
        // The body is parsed only if it is JSON; a non-JSON body or a null model leaves the form
        // empty and isLastWrite false, so a later send is checked as a new meeting.
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String response, Object id) {
                if (JsonUtils.isJson(response)) {
                    Meeting model = JsonUtils.getModel(response, Meeting.class);
                    if (model != null) {
                        isLastWrite = true;
                        setModel(model);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                showToast(error_msg);
            }
        });
    }

    private void initEvent() {
        mCompositeDisposable = new CompositeDisposable();
        // Each ChooseMemberEvent replaces the receivers. List.toString gives "[a, b]", and
        // substring(1, length - 1) strips the brackets to "a, b"; the id list is reduced the same
        // way, e.g. [3, 7] becomes "3, 7".
        mCompositeDisposable.add(RxBus.getInstance().toObservable(ChooseMemberEvent.class).subscribe(themes -> {
            // Type 1 ignores an empty name list and keeps the earlier choice; the other branch
            // accepts it, and "[]" reduces to "", which clears both the shown names and userNames.
            if (UserHelper.getIdentity().uniontype == 1) {
                if (themes.getUserNames() != null && themes.getUserNames().size() > 0) {
                    String format = themes.getUserNames().toString();
                    tvChooseMember.setText(format.substring(1, format.length() - 1));
                    // The count label shows the total only for more than five names, else it is cleared.
                    if (themes.getUserNames().size() > 5) {
                        tvChooseMemberNum.setText(String.valueOf("等" + themes.getUserNames().size() + "人"));
                    } else {
                        tvChooseMemberNum.setText("");
                    }
                    String ids = themes.getUserIds().toString();
                    this.userIds = ids.substring(1, ids.length() - 1);
                }
            } else {
                if (themes.getUserNames() != null) {
                    String format = themes.getUserNames().toString();
                    userNames = format.substring(1, format.length() - 1);
                    tvChooseMember.setText(format.substring(1, format.length() - 1));
                    if (themes.getUserNames().size() > 5) {
                        tvChooseMemberNum.setText(String.valueOf("等" + themes.getUserNames().size() + "人"));
                    } else {
                        tvChooseMemberNum.setText("");
                    }
                    String ids = themes.getUserIds().toString();
                    this.userIds = ids.substring(1, ids.length() - 1);
                }
            }

        }));
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        // The inflated menu has one item, retitled here as the send action.
        menu.getItem(0).setTitle("发送");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item sends with flag 1, the only flag that runs the form checks.
        postService(1);
        return super.onOptionsItemSelected(item);
    }


    private void postService(int flag) {
        // Checks run only for a new meeting sent with flag 1; when isLastWrite is true, or for
        // flags 0 and 3, the form is submitted as it stands, even with empty fields.
        if (!isLastWrite) {//不是编辑
            if (flag == 1) {//点击发送按钮
                if (TextUtils.isEmpty(editTitle.getText().toString())) {
                    showToast("请输入会议主题");
                    return;
                }
                if (TextUtils.isEmpty(tvTime.getText().toString())) {
                    showToast("请选择会议时间");
                    return;
                }
                if (TextUtils.isEmpty(editAddress.getText().toString())) {
                    showToast("请输入会议地点");
                    return;
                }
                if (TextUtils.isEmpty(editContent.getText().toString())) {
                    showToast("请输入会议内容");
                    return;
                }
                // Type 1 needs ids from the member picker; other types need names from the class
                // picker.
                if (UserHelper.getIdentity().uniontype == 1) {
                    if (TextUtils.isEmpty(userIds)) {
                        showToast("请选择接收人");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(userNames)) {
                        showToast("请选择接收人");
                        return;
                    }
                }


            }
        }

        // The time text is sent as img1, or null when no time was picked; pushstring is the text
        // shown in tvChooseMember.
        SaveUnionnotificationRequest request = new SaveUnionnotificationRequest()
                .setType(2)
                .setUnionmemberid(UserHelper.getIdentity().unionmemberid)
                .setTitle(editTitle.getText().toString())
                .setContent(editContent.getText().toString())
                .setFlag(flag)
                .setMeetingplace(editAddress.getText().toString())
                .setImg1(TextUtils.isEmpty(tvTime.getText().toString()) ? null : tvTime.getText().toString())
                .setPushstring(tvChooseMember.getText().toString());
        if (UserHelper.getIdentity().uniontype == 1) {
            // Spaces left by the toString join are dropped, so "3, 7" is sent as "3,7"; a null or
            // empty userIds sends "". Type 1 sends the ids as pushuserids, other types send them
            // as pushclass.
            String temp = TextUtils.isEmpty(userIds) ? "" : userIds.replaceAll(" +", "");
            request.setPushuserids(temp);
        } else {
            String temp = TextUtils.isEmpty(userIds) ? "" : userIds.replaceAll(" +", "");
            request.setPushclass(temp).setPushstring(tvChooseMember.getText().toString());
        }
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String response, Object id) {
                // The raw response body is shown as the message, then the screen closes, whatever
                // flag was sent.
                showToast(response);
                finish();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                showToast(error_msg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly, and the navigation arrow set in onCreate also
        // goes through here. Yes submits with flag 0; No submits with flag 3 when a record was
        // loaded, and otherwise just finishes.
        DialogUtils.showDialog(mActivity).setTitle("系统提示").setMessage("编辑未完成,是否保存草稿").setNegativeButton("否", (dialog, which) -> {
            if (isLastWrite) {
                postService(3);
            } else {
                finish();
            }
        }).setPositiveButton("是", (dialog, which) -> {
            postService(0);
        }).create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the RxBus subscription so later events no longer reach this screen's views.
        mCompositeDisposable.dispose();
    }
}
