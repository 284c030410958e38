/*
 * Shows one teacher's name, phone and WeChat username, and lets users who are not students change
 * the username. initView binds the views and reads the schedule entry passed in the intent.
 * initData then asks for the teacher's details by id, and the handler fills the screen when the
 * reply with code 0x120 arrives. Saving sends the new username with code 0x105, and a successful
 * reply closes the screen. Both requests share one handler, which tells the replies apart by the
 * code given to each request.
 */
package com.lanvobex.campus.ui;

import android.os.Handler;
import android.os.Message;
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
import com.lanvobex.campus.bean.ClassScheduleBean;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class EditWxUI extends BaseActivity {

    @BindView(R.id.iv_retuen)
    ImageView iv_retturn;
    @BindView(R.id.rl_top_re)
    RelativeLayout rlTopRe;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.et_wx)
    EditText etWx;
    @BindView(R.id.btn_save)
    Button btnSave;
    OkHttpUtil okHttpUtil;
    private ClassScheduleBean bean;
    private String name,tel,newWx,wx;




    @Override
    protected void initView() {
        setContentView(R.layout.ui_editwx);
        bind = ButterKnife.bind(this);
        tvTopTitle.setText("授课老师");
        setCenterTitle("授课老师");
        setEnabledNavigation(true);
        try{
            // Any failure here, such as missing extras or an entry of another type, falls back to
            // an empty bean, so initData still runs with that bean's default teacher id.
            bean= (ClassScheduleBean) getIntent().getExtras().getSerializable("BEAN");
        }catch (Exception e){
            LogUtil.e(e.toString());
            bean=new ClassScheduleBean();
        }
    }

    @Override
    protected void initData() {
        okHttpUtil=new OkHttpUtil(this);
        name=bean.teacherName;
        int teacherId=bean.teacherId;
        JSONObject json=new JSONObject();
        try {
            json.put("id",teacherId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The progress dialog appears only when requestJson reports that the request was sent; the
        // handler dismisses it when any reply arrives.
        if (okHttpUtil.requestJson(sessionId, "http://www.campus-service.example/Campus/user/detail", json, handler, 0x120)){
            progressShow();
        }
        // Students see the username as read-only: the field is disabled, its hint is cleared and
        // the save button is hidden.
        if (userType.equals("student")){
            etWx.setEnabled(false);
            etWx.setHint("");
            btnSave.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {

    }

    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Dismissed before the switch, so the dialog closes for every reply code, including
            // failed replies that return early.
            progressDismiss();
            switch (msg.what){
                case 0x105:
                    okHttpBeanWx= (OkHttpBean) msg.obj;
                    if (okHttpBeanWx.isHttpFaild()){
                        return;
                    }
                    contextBeanWx = okHttpUtil.contextToBean(okHttpBeanWx.getContext());
                    // The result is shown only when dontGoLogin returns true.
                    if (contextBeanWx.dontGoLogin(EditWxUI.this)){
                        LogUtil.e("微信："+contextBeanWx.toString());
                        if (contextBeanWx.success){
                            showToast("修改成功");
                            finish();
                        }else{
                            showToast(contextBeanWx.message);
                        }
                    }
                    break;
                case 0x120:
                    OkHttpBean okHttpBean= (OkHttpBean) msg.obj;
                    if (okHttpBean.isHttpFaild()){
                        return;
                    }
                    OkHttpBean.ContextBean contextBean= okHttpUtil.contextToBean(okHttpBean.getContext());
                    JSONObject obj = OtherTools.creatJson(contextBean.data);
                    tvName.setText(getFilterNu(obj.optString("name")));
                    tvTel.setText(getFilterNu(obj.optString("mobile")));
                    // wx keeps the loaded username, so a save can be refused when nothing has
                    // changed.
                    etWx.setText(wx = getFilterNu(obj.optString("wxUsername")));

                    break;
            }
        }
    };

    @OnClick({R.id.iv_retuen, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_retuen:
                finish();
                break;
            case R.id.btn_save:
                newWx = etWx.getText().toString().trim();
                // The unchanged check runs before the empty check. Until the detail reply arrives,
                // wx is null, so any input passes this check. For example, with wx "abc", an entry
                // of " abc " trims to "abc" and no request is sent.
                if (newWx.equals(wx)){
                    showToast("请修改后再保存");
                    return;
                }
                if (isNullStr(newWx)){
                    showToast("微信号不能为空");
                    return;
                }
                JSONObject json=new JSONObject();
                try {
                    json.put("wxUsername",newWx);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only wxUsername is sent; the reply comes back through the handler under code
                // 0x105.
                if (okHttpUtil.requestJson(sessionId, "http://www.campus-service.example/Campus/user/update", json, handler, 0x105)){
                    progressShow();
                }
                break;
        }
    }

    /**
     * Hold the last save reply and its parsed body between handler calls.
     */
    OkHttpBean okHttpBeanWx;
    OkHttpBean.ContextBean contextBeanWx;

}
