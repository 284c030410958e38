/*
 * Minimal activity that shows the ui_base layout with a top bar and an empty title, and closes
 * when the return icon is tapped; ButterKnife binds its annotated fields and routes that click to
 * onViewClicked.
 */
package com.lanvobex.campus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;

public class UI extends BaseActivity {

    @BindView(R.id.iv_retuen)
     ImageView iv_retturn;
    @BindView(R.id.rl_top_re)
     RelativeLayout rlTopRe;
    @BindView(R.id.tv_top_title)
     TextView tvTopTitle;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_base);
        // This must follow setContentView, because binding looks the ids up in the layout just
        // set.
        bind= ButterKnife.bind(this);
        tvTopTitle.setText("");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @OnClick(R.id.iv_retuen)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_retuen) {
            finish();
        }
    }
}
