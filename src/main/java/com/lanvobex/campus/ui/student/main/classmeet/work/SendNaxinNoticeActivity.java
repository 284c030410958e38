/*
 * Sends a notice: the user picks a recipient type from a four-item dialog, types the content, then
 * presses the menu action to post it. The chosen dialog index is kept in types and, with the
 * content and the current user's unionmemberid, built into a PushMessageRequest that is posted
 * through the shared API service. Success shows the returned string and closes the screen; failure
 * shows the message and leaves the screen open for another try.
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
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.PushMessageRequest;

public class SendNaxinNoticeActivity extends BaseAppCompatActivity {
    @BindView(R.id.tvChooseType)
    AppCompatTextView tvChooseType;
    @BindView(R.id.editContent)
    AppCompatEditText editContent;
    /**
     * -1 means no type chosen yet; postService refuses to send until the dialog sets it to an
     * index from 0 to 3.
     */
    private int types = -1;
    private String[] TYPE = new String[]{"暂未处理","待定","同意","拒绝"
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_naxin_notice);
        ButterKnife.bind(this);
        setCenterTitle("通知发送");
        setEnabledNavigation(true);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        // The menu has one text item, whose title is set here.
        menu.getItem(0).setTitle("发送");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item id is checked, so every selection reaching this method attempts a send.
        postService();
        return super.onOptionsItemSelected(item);
    }

    private void postService() {
        // Checks run type first, then content; the first failing check shows a toast and returns
        // without building a request.
        if (types<0){
            showToast("请选择接收人类型");
            return;
        }
        String content = editContent.getText().toString();
        // Only an empty string is rejected; content made only of spaces is still sent.
        if (TextUtils.isEmpty(content)){
            showToast("请输入通知内容");
            return;
        }
        // types is sent unchanged, so picking the third label in the dialog sends type 2.
        PushMessageRequest request = new PushMessageRequest().setType(types).setUnionmemberid(UserHelper.getIdentity().unionmemberid).setString(content);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String s, Object extra) {
                showToast(s);
                finish();
            }

            @Override
            public void onFailure(int errorCapture, String message) {
                showToast(message);
            }
        });

    }

    @OnClick(R.id.tvChooseType)
    public void onViewClicked() {
        // which is the zero-based position in TYPE, so it serves both as the type code to send and
        // as the index of the label to display.
        DialogUtils.showDialog(mActivity).setTitle("请选择").setItems(TYPE, (dialog, which) -> {
            types = which;
            tvChooseType.setText(TYPE[which]);
            dialog.dismiss();
        }).create().show();
    }
}
