/*
 * Lets a student type the serial number on a seat and send it to the library server, either to
 * take or check into that seat or to report it, depending on the TITLE extra the activity was
 * started with. initView reads that extra once and sets both headers. The confirm click checks the
 * input, stores it in seatNumber and posts a JSON request, and the reply comes back to the handler
 * under the matching message code. The handler reads seatNumber again to build the seat label, so
 * the label shown is always built from the number of the last confirm click.
 */
package com.lanvobex.campus.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.lanvobex.campus.ui.student.StudentMainActivity;
import com.lanvobex.campus.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class InputNumberUI extends BaseActivity {

    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.iv_retuen)
    ImageView iv_retturn;
    @BindView(R.id.rl_top_re)
    RelativeLayout rlTopRe;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    /**
     * Set from the TITLE extra in initView; each later branch, in the click handler too, picks its
     * action by which marker text this string contains.
     */
    private String title;
    /**
     * Trimmed input from the last confirm click; the 292 reply handler slices it into table and
     * seat numbers.
     */
    private String seatNumber;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_inputnumber);
        setEnabledNavigation(true);
        bind = ButterKnife.bind(this);
        // If the title contains none of the three markers, both headers keep their layout text,
        // and a confirm click sends nothing because onViewClicked checks the same markers.
        title = getIntent().getStringExtra("TITLE");
        if (title.contains("选座")) {
            tvTopTitle.setText("输入编码选座");
            setCenterTitle("输入编码选座");
        } else if (title.contains("签到")) {
            tvTopTitle.setText("输入编码签到");
            setCenterTitle("输入编码签到");
        } else if (title.contains("举报")) {
            tvTopTitle.setText("输入编码举报");
            setCenterTitle("输入编码举报");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs before the code is checked, so the spinner started by progressShow closes on
            // every reply, failed ones included.
            progressDismiss();
            switch (msg.what) {
                case 292://选座
                {
                    OkHttpBean okHttpBean = (OkHttpBean) msg.obj;
                    if (okHttpBean.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    OkHttpBean.ContextBean contextBean = okHttpUtil.contextToBean(okHttpBean.getContext());
                    LogUtil.e("选座返回：" + contextBean.toString());
                    // Both outcomes are acted on only when dontGoLogin returns true for this
                    // reply.
                    if (contextBean.dontGoLogin(InputNumberUI.this)) {
                        intent = new Intent(InputNumberUI.this, SeatSuccessOrFaildUI.class);
                        if (contextBean.success) {
                            // Characters 4 to 6 give the table and everything from index 7 gives
                            // the seat; for input 0001012015, substring(4, 7) is 012 and
                            // substring(7) is 015, shown as 12桌15座.
                            int rows = Integer.valueOf(seatNumber.substring(4, 7));
                            int columns = Integer.valueOf(seatNumber.substring(7));
                            intent.putExtra("NUMBERS", rows + "桌" + columns + "座");
                            intent.putExtra("MESSAGE", isNullStr(contextBean.message) ? "" : contextBean.message);
                            // The data string is forwarded only when it is non-empty and is not
                            // the literal text null.
                            if (!TextUtils.isEmpty(contextBean.data)&&!"null".equals(contextBean.data)){
                                intent.putExtra("alldata", contextBean.data);
                            }
                            startActivity(intent);
                            finish();
                        } else {
                            // On refusal the result screen opens with an empty seat label, and
                            // this activity is not finished, so the user can come back and edit
                            // the number.
                            intent.putExtra("NUMBERS", "");
                            intent.putExtra("MESSAGE", contextBean.message);
                            startActivity(intent);
                        }
                    }
                }
                break;
                case 294://举报
                {
                    OkHttpBean okHttpBean = (OkHttpBean) msg.obj;
                    if (okHttpBean.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    OkHttpBean.ContextBean contextBean = okHttpUtil.contextToBean(okHttpBean.getContext());
                    LogUtil.e("举报返回：" + contextBean.toString());
                    if (contextBean.dontGoLogin(InputNumberUI.this)) {
                        // A successful report returns to the student main screen and closes this
                        // one; a refusal only shows the server's message.
                        if (contextBean.success) {
                            showToast("举报成功");
                            intent = new Intent(InputNumberUI.this, StudentMainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            showToast("提示：" + contextBean.message);
                        }
                    }
                }
                break;
            }

        }
    };

    @OnClick({R.id.btn_sure, R.id.iv_retuen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    // The keyboard is closed first, whether or not the input then passes the
                    // length check.
                    inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                seatNumber = etNumber.getText().toString().trim();
                // At least 8 characters are required because the seat reply handler reads from
                // indices 4 and 7; shorter input stops here and no request is sent.
                if (seatNumber.length() < 8) {
                    showToast("请输入正确的编号");
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("serialNumber", seatNumber);
                    jsonObject.put("reqType", "offline");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (title.contains("选座") || title.contains("签到")) {//选座和签到都是调的这个接口
                    // progressShow runs only when requestJson reports the request was started; the
                    // reply arrives in handler as message 292.
                    if (okHttpUtil.requestJson(sessionId, "http://server.example/Campus/student/library/chooseSeat", jsonObject, handler, 292)) {
                        progressShow();
                    }
                } else if (title.contains("举报")) {
                    // The report body carries only serialNumber, without the reqType field sent
                    // for seats.
                    JSONObject jsonObjectJubao = new JSONObject();
                    try {
                        jsonObjectJubao.put("serialNumber", seatNumber);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Replies to this request arrive in handler under code 294.
                    if (okHttpUtil.requestJson(sessionId, "http://server.example/Campus/student/library/accuse", jsonObjectJubao, handler, 294)) {
                        progressShow();
                    }
                }

                break;
            case R.id.iv_retuen:
                finish();
                break;
        }
    }
}
