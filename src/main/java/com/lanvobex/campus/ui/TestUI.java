/*
 * Test screen with one button that asks for coarse and fine location permission and logs the
 * result. initView inflates the layout and binds views through ButterKnife; the data and event
 * hooks, the lifecycle overrides and the handler do nothing beyond their defaults.
 */
package com.lanvobex.campus.ui;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

public class TestUI extends BaseActivity {

    /**
     * Not referenced by the handler, which has no cases.
     */
    private static final int TEST = 0x101;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv)
    TextView tv;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_test);
        bind = ButterKnife.bind(this);
    }


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            }
        }
    };


    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * ButterKnife routes btn_login clicks here through TestUI_ViewBinding.
     */
    @OnClick(R.id.btn_login)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Both location permissions go in one list so PermissionUtil submits them in a
                // single request.
                List<String> permissions = new ArrayList<>();
                permissions.add(PermissionUtil.access_coarse_location);
                permissions.add(PermissionUtil.access_fine_location);
                PermissionUtil.submitPremissions(this,permissions);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Logs the request code and the two arrays joined by "-".
        LogUtil.e(requestCode+"-"+permissions+"-"+grantResults);
    }
}
