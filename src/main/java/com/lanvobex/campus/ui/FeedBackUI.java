/*
 * Collects a feedback text and posts it to the server. initEvent keeps the submit button enabled
 * only while the field holds text. A click on submit sends the trimmed text with code 0x101, and
 * the handler shows the outcome and closes the screen on success. The back icon simply finishes
 * the activity.
 */
package com.lanvobex.campus.ui;

import android.os.Handler;
import android.os.Message;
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
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackUI extends BaseActivity {


    @BindView(R.id.iv_retuen)
    ImageView iv_retturn;
    @BindView(R.id.rl_top_re)
    RelativeLayout rlTopRe;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_submit)
    Button btnSubmit;



    @Override
    protected void initView() {
        setContentView(R.layout.ui_feedback);
        bind = ButterKnife.bind(this);
        tvTopTitle.setText("意见反馈");
        setEnabledNavigation(true);
        setCenterTitle("意见反馈");
    }

    @Override
    protected void initEvent() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check uses the untrimmed length, so text made only of spaces enables the
                // button, while the trimmed content that is sent is empty.
                if (s.length()>0){
                    btnSubmit.setEnabled(true);
                }else{
                    btnSubmit.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_retuen, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_retuen:
                finish();
                break;
            case R.id.btn_submit:
                // trim removes only the whitespace around the text; line breaks inside it are sent
                // as typed.
                String content=etContent.getText().toString().trim();
                JSONObject json=new JSONObject();
                try {
                    json.put("content",content);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Progress is shown only when requestJson reports that the request was sent; the
                // handler dismisses it.
                if (okHttpUtil.requestJson(sessionId,"http://www.campus-service.example/Campus/common/feedback/save",json,handler,0x101)){
                    progressShow();
                }
                break;
        }
    }

    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Runs first, so the dialog closes on every reply, including the network failure path.
            progressDismiss();
            switch (msg.what) {
                case 0x101:
                    OkHttpBean okHttpBean = (OkHttpBean) msg.obj;
                    // A transport failure shows a retry toast and keeps the screen open, so the
                    // same text can be sent again.
                    if (okHttpBean.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    OkHttpBean.ContextBean bean = okHttpUtil.contextToBean(okHttpBean.getContext());
                    LogUtil.e("意见反馈返回：" + bean.toString());
                    // The success toast and finish happen only when dontGoLogin returns true;
                    // otherwise nothing more is shown here.
                    if (bean.dontGoLogin(FeedBackUI.this)) {
                        if (bean.success) {
                            showToast("提交成功");
                            finish();
                        } else {
                            showToast(bean.message);
                        }
                    }
                    break;
            }
        }
    };



}
