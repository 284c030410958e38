/*
 * Shows the library study-status screen with two rows: the study-time row opens StudyTimeUI, and
 * the violation-statistics row only shows a toast. The return icon closes the screen, and initData
 * and initEvent do nothing.
 */
package com.lanvobex.campus.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;

public class MyLibraryStateUI extends BaseActivity {

    @BindView(R.id.iv_retuen)
    ImageView iv_retturn;
    @BindView(R.id.rl_top_re)
    RelativeLayout rlTopRe;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.rl_xxsj)
    RelativeLayout rlXxsj;
    @BindView(R.id.rl_wgtj)
    RelativeLayout rlWgtj;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_mylibrarystate);
        // The bound views can be used only after this call, so the title is set after it.
        bind = ButterKnife.bind(this);
        setCenterTitle("我的图书馆学习状态");
        setEnabledNavigation(true);
        tvTopTitle.setText("我的图书馆学习状态");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.iv_retuen, R.id.rl_xxsj, R.id.rl_wgtj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_retuen:
                finish();
                break;
            case R.id.rl_xxsj:
                // The Intent is stored in the inherited intent field before StudyTimeUI is
                // started.
                intent = new Intent(MyLibraryStateUI.this, StudyTimeUI.class);
                startActivity(intent);
                break;
            case R.id.rl_wgtj:
                // No screen opens for this row; the toast shows the row's title.
                showToast("图书馆违规统计");
                break;
        }
    }
}
