/*
 * Lets the user rename a group chat. The current name and topic id come from the intent, and a
 * single menu item labelled as done submits the new name. On success it renames the matching local
 * chat record, sends a group message on the topic, and closes the screen.
 */
package com.lanvobex.campus.ui.common.chat.group;

import android.os.Bundle;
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
import com.lanvobex.campus.ui.common.chat.bean.request.UpdateGroupNameRequest;
import com.lanvobex.campus.ui.common.chat.db.ChatMsgBean;
import com.lanvobex.campus.ui.common.chat.db.ChatMsgHelper;
import com.lanvobex.campus.ui.common.chat.utils.UserManager;
import com.lanvobex.campus.view.ClearEditText;
import com.xiaomi.mimc.MIMCException;

public class UpdateGroupNameActivity extends BaseAppCompatActivity {

    @BindView(R.id.editGroupName)
    ClearEditText editGroupName;
    public static final String key_group_name = "key.group.name";
    public static final String key_group_id = "key.group.id";
    /**
     * Key of the topic id. The topic id is used both to look up the local chat record and as the
     * target of the group message.
     */
    public static final String key_group_topId = "key.group.topicId";

    /**
     * Read from the intent only when the user submits, then used in both the request and the
     * message.
     */
    private int groupId;
    private Long topId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_group_name);
        ButterKnife.bind(this);
        setCenterTitle("群名称");
        setEnabledNavigation(true);

        editGroupName.setText(getIntent().getStringExtra(key_group_name));
        // The topic id is 0 when the intent has no topic extra.
        topId = getIntent().getLongExtra(key_group_topId, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        // The menu resource has one item, whose title is replaced here.
        MenuItem item = menu.getItem(0);
        item.setTitle("完成");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item starts the rename, whatever its id.
        updateGroupName();
        return super.onOptionsItemSelected(item);
    }

    private void updateGroupName() {
        final String name = editGroupName.getText().toString();
        // Only a zero-length name is stopped here. A name made only of spaces passes the check.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入群聊名称");
            return;
        }

        // The group id is 0 when the intent carries no id extra.
        groupId = getIntent().getIntExtra(key_group_id, 0);
        UpdateGroupNameRequest request = new UpdateGroupNameRequest()
                .setId(groupId)
                .setName(name);
        HttpUtil.startRetrofitCall(mActivity, true,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String response, Object extra) {
                        showToast(response);

                        // Finds the local chat record by topic id and the current user's id,
                        // parsed from its string form to a Long.
                        ChatMsgBean bean = ChatMsgHelper.queryChatId(topId
                                , Long.valueOf(UserHelper.getUserId()));
                        // If no local record exists, nothing is updated and the flow continues.
                        if (bean != null) {
                            bean.setChatName(name);
                            ChatMsgHelper.update(bean);
                        }

                        // A MIMCException is only logged, so the screen still closes after the
                        // server has accepted the rename.
                        try {
                            UserManager.getInstance()
                                    .sendGroupMsg(topId, name, "修改群聊名称成功",
                                            4, groupId, 5);
                        } catch (MIMCException e) {
                            e.printStackTrace();
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        showToast(msg);
                    }
                });
    }
}
