/*
 * Screen for writing a daily report. On creation it asks the server for a saved draft with flag 1,
 * and if one parses it fills the title, content and recipients from it and marks the session as a
 * continuation. Recipients arrive as ChooseMemberEvent posts on RxBus, subscribed in initEvent and
 * disposed in onDestroy, and are kept in userIds as a comma-joined id string. Every write goes
 * through postService, whose flag selects save-draft (1), send (2) or delete (3). A successful
 * write shows a toast and finishes the activity.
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
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.utils.DialogUtils;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.Daily;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.event.ChooseMemberEvent;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.GetDraftDailyRequest;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.SaveDailyRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 类名称：写日报
 */
public class WriteDailyActivity extends BaseAppCompatActivity {
    @BindView(R.id.editTitle)
    AppCompatEditText editTitle;
    @BindView(R.id.editContent)
    AppCompatEditText editContent;
    @BindView(R.id.tvChooseReceiveMember)
    AppCompatTextView tvChooseReceiveMember;
    @BindView(R.id.tvChooseMember)
    AppCompatTextView tvChooseMember;
    @BindView(R.id.tvChooseMemberNum)
    AppCompatTextView tvChooseMemberNum;
    /**
     * Draft id from the server. It stays null unless queryData loaded a draft, and it is passed
     * back in every save request.
     */
    private Integer id;
    /**
     * Recipient ids as one comma-joined string, set either from a loaded draft or from a
     * ChooseMemberEvent.
     */
    private String userIds;
    /**
     * Only queryData's success path sets this. It skips the send-time checks in postService and
     * turns the back dialog's negative answer into a delete.
     */
    private boolean isLastWrite;//是否是上次编辑
    /**
     * Created in initEvent and disposed in onDestroy, so initEvent has to run before the activity
     * can be destroyed.
     */
    private CompositeDisposable mCompositeDisposable;//用完注意销毁

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_daily);
        // Binding has to follow setContentView so the views exist, and it must happen before
        // queryData, whose callback writes into them.
        ButterKnife.bind(this);
        setCenterTitle("写日报");
        setEnabledNavigation(true, v -> onBackPressed());
        initEvent();
        queryData();
    }

    /**
     * Asks for the current member's draft using flag 1, the same value postService uses for saving
     * a draft.
     */
    private void queryData() {
        GetDraftDailyRequest request = new GetDraftDailyRequest()
                .setFlag(1)
                .setUnionmemberid(String.valueOf(UserHelper.getIdentity().unionmemberid));
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                // A reply that is not JSON, or that does not parse to a Daily, counts as no draft:
                // the fields stay empty and isLastWrite stays false.
                if (JsonUtils.isJson(result)) {
                    Daily model = JsonUtils.getModel(result, Daily.class);
                    if (model != null) {
                        isLastWrite = true;
                        showModel(model);
                    }
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                showToast(msg);
            }
        });
    }

    private void showModel(Daily model) {
        editTitle.setText(model.title);
        // setSelection with the text length puts the cursor after the restored text.
        editTitle.setSelection(editTitle.getText().toString().length());
        editContent.setText(model.content);
        editContent.setSelection(editContent.getText().toString().length());
        tvChooseMember.setText(model.pushstring);
        userIds = model.pushunionmemberid;//接收人idS
        id = model.id;
    }

    private void initEvent() {
        mCompositeDisposable = new CompositeDisposable();
        // Names and ids come as lists whose toString looks like "[1, 2]". Cutting off the first
        // and last characters gives "1, 2", and postService later strips the spaces to get "1,2".
        mCompositeDisposable.add(RxBus.getInstance().toObservable(ChooseMemberEvent.class)
                .subscribe(event -> {
                    // An event with no names is ignored and keeps the earlier choice. When names
                    // are present, getUserIds is read with no null check.
                    if (event.getUserNames() != null && event.getUserNames().size() > 0) {
                        String jsonNames = event.getUserNames().toString();
                        tvChooseMember.setText(jsonNames.substring(1, jsonNames.length() - 1));
                        String jsonIds = event.getUserIds().toString();
                        userIds = jsonIds.substring(1, jsonIds.length() - 1);
                    }
                }));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        // The single item from the shared menu layout is relabelled as the send action.
        menu.getItem(0).setTitle("发送");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item, whatever its id, posts with flag 2 (send).
        postService(2);
        return super.onOptionsItemSelected(item);
    }

    private void postService(int flag) {
        String title = editTitle.getText().toString();
        String content = editContent.getText().toString();
        // Empty title, content or recipients block only a fresh send. A send from a loaded draft,
        // a draft save and a delete all skip these checks.
        if (!isLastWrite && flag == 2) {
            if (TextUtils.isEmpty(title)) {
                showToast("请输入主题");
                return;
            }
            if (TextUtils.isEmpty(content)) {
                showToast("请输入内容");
                return;
            }
            if (TextUtils.isEmpty(userIds)) {
                showToast("请选择接收人");
                return;
            }
        }
        SaveDailyRequest request = new SaveDailyRequest();
        request.setContent(content)
                .setTitle(title)
                .setFlag(flag)
                .setPushunionmemberid(TextUtils.isEmpty(userIds) ? "" : userIds.replaceAll(" +", ""))
                .setPushstring(tvChooseMember.getText().toString())
                .setId(id)
                .setUnionmemberid(String.valueOf(UserHelper.getIdentity().unionmemberid));
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                // The flag captured from the call picks the toast. Any other value shows no toast
                // but still finishes.
                switch (flag) {
                    case 1:
                        showToast("保存草稿成功");
                        break;
                    case 2:
                        showToast("发送成功");
                        break;
                    case 3:
                        showToast("删除成功");
                        break;
                }
                // The activity closes only on success. On failure it stays open with the server
                // message.
                finish();
            }

            @Override
            public void onFailure(int status, String msg) {
                showToast(msg);
            }
        });
    }

    @OnClick(R.id.tvChooseReceiveMember)
    public void onViewClicked() {
        // This activity picks up chosen members only through the ChooseMemberEvent subscription
        // made in initEvent.
        ChooseInsideNoticeReceiveMemberActivity.startActivity(mActivity, false);
    }

    /**
     * The back press never leaves directly. It always asks whether to save the draft.
     */
    @Override
    public void onBackPressed() {
        DialogUtils.showDialog(mActivity)
                .setTitle("系统提示")
                .setMessage("编辑未完成,是否保存草稿")
                .setNegativeButton("否", (dialog, which) -> {
                    // Declining to save deletes the draft that was loaded with flag 3 and then
                    // finishes after success. With no loaded draft it just closes.
                    if (isLastWrite) {
                        postService(3);
                    } else {
                        finish();
                    }
                })
                .setPositiveButton("是", (dialog, which) -> postService(1))
                .create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops RxBus events from reaching views that have already been destroyed.
        mCompositeDisposable.dispose();
    }
}
