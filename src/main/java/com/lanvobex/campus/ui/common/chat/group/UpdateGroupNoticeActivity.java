/*
 * Shows the group's current notice in an editable field, and sends the edited text to the server
 * when an options menu item is chosen. Empty input is rejected on the device before any request.
 * If the server accepts it, its reply is shown and the screen finishes; on failure the message is
 * shown and the screen stays open for another try.
 */
package com.lanvobex.campus.ui.common.chat.group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.bean.request.UpdateGroupNoticeRequest;

/**
 * The group owner edits the group's notice (extras key.group.id, key.group.notice). After the
 * server accepts it the screen closes; the group settings screen reloads on its return.
 */
public class UpdateGroupNoticeActivity extends BaseAppCompatActivity {

    /**
     * The caller must store the id as an int extra; a missing id is read as 0.
     */
    public static final String key_group_id = "key.group.id";
    public static final String key_group_notice = "key.group.notice";

    @BindView(R.id.editGroupNotice)
    EditText editGroupNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_group_notice);
        ButterKnife.bind(this);
        setCenterTitle("群公告");
        setEnabledNavigation(true);

        String notice = getIntent().getStringExtra(key_group_notice);
        editGroupNotice.setText(notice);
        // Places the cursor after the existing text; setText(null) leaves empty text, so a missing
        // notice gives position 0.
        editGroupNotice.setSelection(editGroupNotice.getText().length());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        // Retitles the menu's first item, which is the submit action.
        menu.getItem(0).setTitle("完成");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item submits the notice before the base class handles the item.
        updateGroupNotice();
        return super.onOptionsItemSelected(item);
    }

    private void updateGroupNotice() {
        String notice = editGroupNotice.getText().toString();
        // Only empty text is rejected; text that is only spaces still goes to the server.
        if (TextUtils.isEmpty(notice)) {
            showToast("请输入群公告");
            return;
        }
        // The notice text is sent through setName, with the id from the int extra.
        UpdateGroupNoticeRequest request = new UpdateGroupNoticeRequest()
                .setId(getIntent().getIntExtra(key_group_id, 0))
                .setName(notice);
        HttpUtil.startRetrofitCall(mActivity, true,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String response, Object extra) {
                        showToast(response);
                        finish();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        showToast(msg);
                    }
                });
    }
}
