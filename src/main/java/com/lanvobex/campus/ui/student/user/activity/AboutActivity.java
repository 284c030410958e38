/*
 * Shows the installed version and the latest update details, and lets the user check for and
 * download a newer build. onCreate fills the version label, sets the red marker from the launching
 * intent, and fetches update info without prompting. A tap on llUpdate fetches again and then
 * prompts. Each successful fetch is stored in update, and the dialog reads its text and download
 * address from there.
 */
package com.lanvobex.campus.ui.student.user.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.king.app.updater.AppUpdater;
import com.king.app.updater.callback.AppUpdateCallback;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.user.bean.UpdateInfo;
import com.lanvobex.campus.ui.student.user.bean.request.UpdateInfoRequest;
import com.lanvobex.campus.utils.AppUtils;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.date.DateStyle;
import com.lanvobex.campus.utils.date.DateUtil;
import com.lanvobex.campus.view.dialog.CommonDialog;

import java.io.File;
import java.util.Date;

/**
 * 关于我们
 */

public class AboutActivity extends BaseAppCompatActivity {
    @BindView(R.id.red_tx)
    AppCompatTextView redTx;
    @BindView(R.id.llUpdateSeeInfo)
    LinearLayout llUpdateSeeInfo;
    @BindView(R.id.tv_update_title)
    AppCompatTextView tvUpdateTitle;
    @BindView(R.id.tv_update_time)
    AppCompatTextView tvUpdateTime;
    @BindView(R.id.tv_update_content)
    AppCompatTextView tvUpdateContent;
    @BindView(R.id.llUpdateInfo)
    LinearLayout llUpdateInfo;
    @BindView(R.id.tv_version)
    AppCompatTextView tvVersion;
    @BindView(R.id.llUpdate)
    LinearLayout llUpdate;

    /**
     * The last parsed server reply. It is null until a fetch returns valid JSON, and each later
     * valid reply replaces it.
     */
    private UpdateInfo update;
    /**
     * True means the next tap on llUpdateSeeInfo shows the details panel; false means it hides it.
     */
    private boolean isSeeInfo = true;
    /**
     * The intent's version extra. It only decides the red marker and is separate from update.flag.
     */
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        setCenterTitle("关于我们");
        setEnabledNavigation(true);
        tvVersion.setText("Version：" + AppUtils.getLocalVersionName(mActivity));
        // getExtras() must be non-null here, and a missing version key reads as 0. Only the value
        // 2 hides redTx, so 0, 1 or any other value shows it.
        flag = getIntent().getExtras().getInt("version");
        if (flag == 2) {
            redTx.setVisibility(View.GONE);
        } else {
            redTx.setVisibility(View.VISIBLE);
        }
        // The first fetch passes false, so the screen fills in quietly with no dialog.
        getUpdateInfo(false);
    }

    @OnClick({R.id.llUpdateSeeInfo, R.id.llUpdate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llUpdateSeeInfo:
                // Example: the first tap, with isSeeInfo true, shows llUpdateInfo and sets the
                // flag false. The second tap hides the panel and sets the flag true again.
                if (isSeeInfo) {
                    llUpdateInfo.setVisibility(View.VISIBLE);
                    isSeeInfo = false;
                } else {
                    isSeeInfo = true;
                    llUpdateInfo.setVisibility(View.GONE);
                }
                break;
            case R.id.llUpdate:
                // The dialog appears only after this new reply arrives; the reply stored during
                // onCreate is not used for it.
                getUpdateInfo(true);
                break;
            default:
                break;
        }
    }

    /**
     * 获取 app 更新信息
     */
    private void getUpdateInfo(boolean isCheck) {
        UpdateInfoRequest request = new UpdateInfoRequest(AppUtils.getLocalVersionName(mActivity));
        HttpUtil.startRetrofitCall(mActivity, false,
                SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String result, Object ext) {
                        // A reply that is not JSON is ignored with no message. An explicit check
                        // then shows neither a dialog nor a toast, and update is left unchanged.
                        if (JsonUtils.isJson(result)) {
                            update = JsonUtils.getModel(result, UpdateInfo.class);
                            setUpdateInfo(update);
                            if (isCheck) {
                                showUpdateDialog();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String message) {
                        showToast(message);
                    }
                });
    }

    /**
     * 设置 app 更新信息
     */
    private void setUpdateInfo(UpdateInfo info) {
        // The Date constructor reads updateDate as milliseconds since the epoch; the result is
        // formatted with the MM_DD_CN style.
        tvUpdateTime.setText(DateUtil.DateToString(new Date(info.updateDate), DateStyle.MM_DD_CN));
        tvUpdateContent.setText(info.updateExplain);
        tvUpdateTitle.setText(info.versionNumber);
    }

    private void showUpdateDialog() {
        // Only flag 1 offers the download. Any other value, including 0, shows the up-to-date
        // toast.
        if (update.flag == 1) {
            // The OK button builds a downloader for update.filePath on the application context,
            // which outlives this activity, and starts it. The cancel button's listener is empty.
            new CommonDialog()
                    .setMessage(update.updateExplain)
                    .setTitle("发现新版本")
                    .setOkButtonClickListener("立即更新",(DialogInterface.OnClickListener) (dialog, which) -> new AppUpdater
                            .Builder()
                            .serUrl(update.filePath)
                            .build(getApplicationContext())
                            .setUpdateCallback(new AppUpdateCallback() {
                                // Progress callbacks are left empty, so no download progress is
                                // shown; only completion is reported.
                                @Override
                                public void onProgress(int progress, int total, boolean isChange) {
                                }

                                @Override
                                public void onFinish(File file) {
                                    showToast("下载完成");
                                }
                            })
                            .start())
                    .setCancelButtonClickListener("稍后更新", (dialog, which) -> {
                    })
                    .show(getSupportFragmentManager());
        } else {
            showToast("已是最新版本");
        }
    }
}
