/*
 * Screen for reporting an occupied seat. The user types a reason, and the submit button, enabled
 * while the reason field has text, shows the trimmed reason in a toast. initView sets the layout,
 * binds views and sets the titles, and initEvent attaches the text watcher. The back icon closes
 * the screen.
 */
package com.lanvobex.campus.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;

public class ReportSeatUI extends BaseActivity {

    @BindView(R.id.iv_retuen)
    ImageView iv_retturn;
    @BindView(R.id.rl_top_re)
    RelativeLayout rlTopRe;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override

    protected void initView() {
        // setContentView must come before ButterKnife.bind, which looks up views in this layout.
        setContentView(R.layout.ui_reportseat);

        bind = ButterKnife.bind(this);
        setCenterTitle("举报占座");
        setEnabledNavigation(true);
        tvTopTitle.setText("举报占座");
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // Re-evaluated after every edit: a length above zero enables submit, and an empty field
        // disables it.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length counts whitespace, so a reason of only spaces enables submit, and the
                // toast then shows an empty trimmed reason.
                if (s.length() > 0) {
                    btnSubmit.setEnabled(true);
                } else {
                    btnSubmit.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.iv_retuen, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_retuen:
                finish();
                break;
            case R.id.btn_submit:
                showToast("提交举报理由：" + etContent.getText().toString().trim());

                break;
        }
    }
}
