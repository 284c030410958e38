/*
 * Changes the bound mobile number. The stored "logincontext" JSON supplies the username shown on
 * screen and is kept for an update after a bind. A get-code tap checks the typed number's length
 * and starts a fixed 60-second countdown. Handler message 146, or 145 once its dialog is
 * confirmed, calls bindPhone, which posts the number; the reply returns as message 261. That
 * branch shows either the success or the failure panel, hides the verify panel, and on success
 * writes the new number into the stored login JSON. onDestroy cancels the countdown.
 */
package com.lanvobex.campus.ui.common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.TimeCount;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneResetActivity extends BaseActivity {
    @BindView(R.id.iv_retuen)
    ImageView iv_retturn;
    @BindView(R.id.rl_top_re)
    RelativeLayout rlTopRe;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_success)
    LinearLayout llSuccess;
    @BindView(R.id.ll_faild)
    LinearLayout llFaild;
    @BindView(R.id.tv_faild_message)
    TextView tvFaildMessage;
    @BindView(R.id.btn_success)
    Button btnSuccess;
    @BindView(R.id.btn_faild)
    Button btnFaild;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.ll_verify)
    LinearLayout llVerify;

    OkHttpUtil okHttpUtil;


    @Override
    protected void initView() {
        setContentView(R.layout.ui_bindphonereset);
        setCenterTitle("修改绑定手机");
        setEnabledNavigation(true);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The parsed login JSON is kept in a field, because the 261 branch later edits this same
        // object and saves it back.
        jsonLoginData = OtherTools.creatJson(PreferenceUtil.getString(this, "logincontext"));
        oldPhone = jsonLoginData.optString("mobile");
        // One countdown of 60000 ms with 1000 ms ticks is created here, and every get-code tap
        // reuses it.
        time = new TimeCount(60000L, 1000L, tvGetcode,etCode);
        okHttpUtil = new OkHttpUtil(this);
        tvTopTitle.setText("修改绑定手机");
        // The stored login string is parsed a second time here just to read the username.
        number = OtherTools.creatJson(PreferenceUtil.getString(this, "logincontext")).optString("username");
        tvNumber.setText(number);
    }


    @OnClick({R.id.btn_sure, R.id.iv_retuen, R.id.tv_getcode, R.id.btn_success, R.id.btn_faild})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // These three cases fall through to a single finish, so the success, failure and
            // return buttons all close the screen.
            case R.id.btn_faild:
            case R.id.btn_success:
            case R.id.iv_retuen:
                finish();
                break;
            case R.id.tv_getcode:
                // phone is stored in a field here, and bindPhone later sends this field. The
                // number bound is therefore the one typed at the last valid get-code tap, not what
                // the field holds when binding happens.
                phone = etPhone.getText().toString().trim();
                if (isNullStr(phone) || phone.length() < 11) {
                    showToast("手机号码有误");
                    break;
                }
                time.start();
                break;
            case R.id.btn_sure:
                code = etCode.getText().toString();
                if (isNullStr(code)) {
                    showToast("请输入验证码");
                    break;
                }
        }
    }

    private String number, oldPhone, phone, code;
    private TimeCount time;
    private boolean isFirst = true;

    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 144: //返回server对应值
                    LogUtil.e("HANDLER_GETCODE_SUCCESS = " + msg.obj.toString());
                    break;
                case 147: //返回throwable对应值
                    LogUtil.e("HANDLER_GETCODE_THROWABLE = " + msg.obj.toString());
                    if (msg.obj.toString().contains("No address associated with hostname")) {
                        showToast("请检查网络是否正常");
                    }
                    break;
                case 146: //验证成功
                    LogUtil.e("HANDLER_VERIFY_SUCCESS = " + msg.obj.toString());
                    // Message 146 binds right away, while message 145 binds only after the user
                    // confirms the dialog.
                    bindPhone();
                    break;
                case 145: //验证成功
                    LogUtil.e("HANDLER_VERIFY_SMART = " + msg.obj.toString());
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setTitle("提示");
                    builder.setMessage("智能校验成功，您本次无需输入验证码");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            bindPhone();
                        }
                    });
                    builder.show();
                    break;
                case 261:
                    // The spinner is dismissed before the early returns, so it never stays up
                    // after a reply.
                    progressDismiss();
                    okHttpBeanBind = (OkHttpBean) msg.obj;
                    if (okHttpBeanBind.isHttpFaild()) {
                        return;
                    }
                    contextBeanBind = okHttpUtil.contextToBean(okHttpBeanBind.getContext());
                    if (!contextBeanBind.dontGoLogin(BindPhoneResetActivity.this))
                        return;
                    if (contextBeanBind.success) {
                        // Exactly one result panel becomes visible, and the verify form is hidden
                        // in both outcomes.
                        llSuccess.setVisibility(View.VISIBLE);
                        llFaild.setVisibility(View.GONE);
                        llVerify.setVisibility(View.GONE);
                        // Only the "mobile" value of the stored login JSON is set to the new phone.
                        try {
                            jsonLoginData.put("mobile", phone);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The whole JSON is saved again, so later reads of "logincontext" see the
                        // new mobile together with the unchanged values.
                        PreferenceUtil.putString(BindPhoneResetActivity.this, "logincontext", jsonLoginData.toString());
                    } else {
                        llSuccess.setVisibility(View.GONE);
                        llFaild.setVisibility(View.VISIBLE);
                        llVerify.setVisibility(View.GONE);
                        // The server's message is shown on the failure panel instead of in a
                        // toast, because this screen switches to a result view.
                        tvFaildMessage.setText("提示：" + contextBeanBind.message);
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };
    OkHttpBean okHttpBeanBind;
    OkHttpBean.ContextBean contextBeanBind;
    JSONObject jsonLoginData;

    private void bindPhone() {
        JSONObject json = new JSONObject();
        try {
            json.put("mobile", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The spinner is shown only when requestJson returns true, and the 261 branch dismisses
        // it.
        if (okHttpUtil.requestJson(sessionId, "https://www.campus-server.example/Campus/user/update", json, handler, 261))
            progressShow();
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from updating tvGetcode and etCode after the activity is gone.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initEvent() {

    }

}
