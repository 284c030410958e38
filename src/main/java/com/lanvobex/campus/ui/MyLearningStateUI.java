/*
 * Shows the class attendance screen with three rows (absence, leave and late) and opens
 * TruantStatisUI with the record list the user asked for. Every row click posts the same
 * attendance-records request with its own type string and request code. The handler maps the code
 * back to a FROM value of 0, 2 or 1 and passes the reply data along with it. Each reply is parsed
 * into the shared okHttpBean and contextBean fields, overwriting the previous one. The return icon
 * closes the screen.
 */
package com.lanvobex.campus.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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

public class MyLearningStateUI extends BaseActivity {
    @BindView(R.id.iv_retuen)
    ImageView iv_retturn;
    @BindView(R.id.rl_top_re)
    RelativeLayout rlTopRe;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.view_kktj)
    View pointKktj;
    @BindView(R.id.view_qjtj)
    View pointQjtj;
    @BindView(R.id.view_cdtj)
    View pointCdtj;
    @BindView(R.id.rl_kktj)
    RelativeLayout rlKktj;
    @BindView(R.id.rl_qjtj)
    RelativeLayout rlQjtj;
    @BindView(R.id.rl_cdtj)
    RelativeLayout rlCdtj;

    /**
     * These hold only the latest reply. Each message replaces them before reading them, so no
     * earlier value is used.
     */
    OkHttpBean okHttpBean;
    OkHttpBean.ContextBean contextBean;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_mylearningstate);
        bind = ButterKnife.bind(this);
        tvTopTitle.setText("我的上课学习状态");
        setCenterTitle("我的上课学习状态");
        setEnabledNavigation(true);
        // The three marker views start hidden, and nothing on this screen shows them.
        pointKktj.setVisibility(View.GONE);
        pointQjtj.setVisibility(View.GONE);
        pointCdtj.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.iv_retuen, R.id.rl_kktj, R.id.rl_qjtj, R.id.rl_cdtj})
    public void onViewClicked(View view) {
        // A new body is built for each click, so one row's type never carries over to another row.
        JSONObject jsonObject = new JSONObject();
        switch (view.getId()) {
            case R.id.iv_retuen:
                finish();
                break;
            case R.id.rl_kktj:
                try {
                    // Absence row: type "absenteeis" with code 273, which the handler turns into
                    // FROM 0.
                    jsonObject.put("type", "absenteeis");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // All three rows call this URL, and only the type and the request code differ. The
                // spinner shows only when the request is sent.
                if (this.okHttpUtil.requestJson(sessionId, "https://campus-api.example/Campus/student/attendanceRecords/list", jsonObject, handler, 273)) {
                    progressShow();
                }
                break;
            case R.id.rl_qjtj:
                try {
                    // Leave row: type "leave" with code 272, which becomes FROM 2.
                    jsonObject.put("type", "leave");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (this.okHttpUtil.requestJson(sessionId, "https://campus-api.example/Campus/student/attendanceRecords/list", jsonObject, handler, 272)) {
                    progressShow();
                }
                break;
            case R.id.rl_cdtj:
                try {
                    // Late row: type "late" with code 265, which becomes FROM 1.
                    jsonObject.put("type", "late");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (this.okHttpUtil.requestJson(sessionId, "https://campus-api.example/Campus/student/attendanceRecords/list", jsonObject, handler, 265)) {
                    progressShow();
                }
                break;
        }
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Called before the switch so the spinner closes for every message code.
            progressDismiss();
            // TruantStatisUI opens only when this bundle holds FROM. After a failed isSuccess or
            // an unknown code, this bundle holds neither DATA nor FROM.
            Bundle bundle = new Bundle();
            switch (msg.what) {
                case 265: // late records
                    okHttpBean = (OkHttpBean) msg.obj;
                    // A network failure stops TruantStatisUI from opening.
                    if (okHttpBean.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    contextBean = okHttpUtil.contextToBean(okHttpBean.getContext());
                    LogUtil.e("LATE ：" + contextBean.toString());
                    if (contextBean.isSuccess(MyLearningStateUI.this)) {
                        bundle.putString("DATA", contextBean.data);
                        bundle.putInt("FROM", 1);
                    }
                    break;
                case 272: // leave records
                    okHttpBean = (OkHttpBean) msg.obj;
                    // Same network check as the late branch, and it also ends without opening a
                    // screen.
                    if (okHttpBean.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    contextBean = okHttpUtil.contextToBean(okHttpBean.getContext());
                    LogUtil.e("LEAVE ：" + contextBean.toString());
                    if (contextBean.isSuccess(MyLearningStateUI.this)) {
                        bundle.putString("DATA", contextBean.data);
                        bundle.putInt("FROM", 2);
                    }
                    break;
                case 273: // absence records
                    okHttpBean = (OkHttpBean) msg.obj;
                    if (okHttpBean.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    contextBean = okHttpUtil.contextToBean(okHttpBean.getContext());
                    LogUtil.e("ABS ：" + contextBean.toString());
                    if (contextBean.isSuccess(MyLearningStateUI.this)) {
                        bundle.putString("DATA", contextBean.data);
                        bundle.putInt("FROM", 0);
                    }
                    break;
                default:
                    break;
            }
            // For example, a successful reply to code 272 reaches here with DATA set to the reply
            // data and FROM set to 2, so TruantStatisUI opens with both values.
            if (bundle.containsKey("FROM")) {
                openActivity(TruantStatisUI.class, bundle);
            }
        }
    };
}
