/*
 * Shows the name and member count of a group found by scanning a code and lets the user join it.
 * startActivity passes a serialized GroupBean that onCreate reads back. The join button posts the
 * user id and the group id. On success, or when the user presses back, every open instance of this
 * screen and of the scanner screen is finished.
 */
package com.lanvobex.campus.ui.common.chat.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.ZxingActivity;
import com.lanvobex.campus.ui.common.chat.bean.ZxingBean;
import com.lanvobex.campus.ui.common.chat.bean.request.ZxingCodeAddGroupRequest;
import com.lanvobex.campus.utils.ActivityControll;

public class GroupZxingInfoActivity extends BaseAppCompatActivity {

    public static final String key_groupId = "key.groupId";
    @BindView(R.id.tvGroupName)
    TextView tvGroupName;
    @BindView(R.id.tvGroupMemberNum)
    TextView tvGroupMemberNum;

    private ZxingBean.GroupBean groupBean;

    public static void startActivity(AppCompatActivity mActivity, ZxingBean.GroupBean groupBean) {
        Bundle bundle = new Bundle();
        // Stored under "groupInfo", the same key that setGroupInfo reads.
        bundle.putSerializable("groupInfo", groupBean);
        mActivity.startActivity(new Intent(mActivity, GroupZxingInfoActivity.class).putExtras(bundle));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_zxing_info);
        ButterKnife.bind(this);
        setCenterTitle("群信息");
        setEnabledNavigation(true);

        setGroupInfo();
    }

    private void setGroupInfo() {
        groupBean = (ZxingBean.GroupBean) getIntent().getSerializableExtra("groupInfo");
        // When the bean is missing, only a toast is shown and the labels stay unset. The join
        // handler checks the bean again before sending anything.
        if (groupBean != null) {
            tvGroupName.setText(groupBean.name);
            tvGroupMemberNum.setText("该群已有" + groupBean.groupuserNumber + "人");
        } else {
            showToast("扫描结果有误，请重新扫描");
        }
    }

    @OnClick(R.id.btnAddGroup)
    public void onViewClicked() {

        if (groupBean == null) {
            showToast("扫描结果有误，请重新扫描");
            return;
        }
        // Sends the current user's id string together with the group id widened to long.
        ZxingCodeAddGroupRequest request = new ZxingCodeAddGroupRequest(UserHelper.getUserId(), (long) groupBean.id);
        HttpUtil.startRetrofitCall(mActivity, true,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String response, Object extra) {
                        showToast(response);
                        // Closes every open instance of this screen and of the scanner in the
                        // app-wide activity list, so the user leaves the whole scan flow.
                        for (Activity activity : ActivityControll.activityList) {
                            if (activity instanceof GroupZxingInfoActivity
                                    || activity instanceof ZxingActivity)
                                activity.finish();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        showToast(msg);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, and the loop then finishes the scanner screens as well, so
        // a single back press skips the whole scan flow.
        super.onBackPressed();
        for (Activity activity : ActivityControll.activityList) {
            if (activity instanceof GroupZxingInfoActivity
                    || activity instanceof ZxingActivity)
                activity.finish();
        }
    }
}
