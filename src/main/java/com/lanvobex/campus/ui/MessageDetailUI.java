/*
 * Shows the detail of a notification, opened either with a MessageBean extra from inside the app
 * or with a push payload string. initData picks the path: a homework item is fetched from the
 * server by its businessId and filled in by the handler under code 296, while other notices are
 * shown straight from the extra. A push notice that carries a leaveId turns on a "详情" text button
 * and menu item, and both open LeaveMessageUI for student users.
 */
package com.lanvobex.campus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.bean.MessageBean;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.utils.ImageUtil;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类名：MessageDetailUI
 * 功能：通知详情
 */
public class MessageDetailUI extends BaseActivity {

    @BindView(R.id.iv_retuen)
    ImageView iv_retturn;
    @BindView(R.id.tv_top_edit)
    TextView tv_top_edit;
    @BindView(R.id.rl_top_re)
    RelativeLayout rlTopRe;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_detail_title)
    TextView tvTitle;
    @BindView(R.id.tv_detail_time)
    TextView tvTime;
    @BindView(R.id.tv_detail_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_detail_content)
    TextView tvContent;
    @BindView(R.id.iv_detail)
    ImageView ivDetail;

    private String id, userType;
    private String title;
    private String time;
    private String teacher;
    private String content;
    private String img_url;
    /**
     * Handles the homework detail reply; views are filled only when dontGoLogin returns true for
     * the parsed context.
     */
    Handler handler = new Handler()

    {

        @Override
        public void handleMessage (Message msg){
        // Called first so the spinner closes even when the reply is a network failure.
        progressDismiss();
        switch (msg.what)

        {
            case 296:
                //作业详情
                OkHttpBean okHttpBean = (OkHttpBean) msg.obj;
                if (okHttpBean.isHttpFaild()) {
                    showToast("网络异常，请重试！");
                    return;
                }
                OkHttpBean.ContextBean mContext = okHttpUtil.contextToBean(okHttpBean.getContext());
                LogUtil.e("作业详情返回：" + mContext.toString());
                if (mContext.dontGoLogin(MessageDetailUI.this)) {
                    JSONObject data = OtherTools.creatJson(mContext.data);
                    tvTeacher.setText(data.optString("teacherName"));
                    tvContent.setText(data.optString("content"));
                    tvTitle.setText("【" + data.optString("courseName") + "】作业通知");
                    setCenterTitle("【" + data.optString("courseName") + "】作业通知");
                    // Only the first attachment is shown, decoded from a Base64 string into a
                    // bitmap; an empty or absent list leaves the image view unchanged.
                    JSONArray jsonArray = data.optJSONArray("attachmentList");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        String s = jsonArray.optString(0);
                        Logger.e(s);
                        Bitmap bitmap = ImageUtil.base64ToBitmap(s);
                        ivDetail.setImageBitmap(bitmap);
                    }
                }
                break;

        }
    }

};

    @Override
    protected void initView() {
        setContentView(R.layout.ui_messagedetail);
        setEnabledNavigation(true);
        // The returned Unbinder is kept in bind; the call fills the @BindView fields and attaches
        // the click method.
        bind = ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // A missing BEAN extra means the activity was started from a push notification, whose
        // payload is the JSON string under cn.jpush.android.EXTRA.
        MessageBean bean = (MessageBean) getIntent().getSerializableExtra("BEAN");
        if (bean == null) {
            String extra = getIntent().getExtras().getString("cn.jpush.android.EXTRA");
            JSONObject jsonObject = OtherTools.creatJson(extra);
            // A non-empty businessId marks a homework push: the detail request is sent, and the
            // spinner shows only if requestJson reports that the request was issued.
            if (!isNullStr(jsonObject.optString("businessId"))) {
                if (okHttpUtil.requestJson(sessionId, "http://api.example/Campus/homework/detail/"+jsonObject.optString("businessId"), new JSONObject(), handler, 296)) {
                    progressShow();
                }
            }else {
                tvTopTitle.setText("通知");
                setCenterTitle("通知");
                tvTitle.setText(jsonObject.optString("title"));
                setCenterTitle(jsonObject.optString("title"));
                tvTeacher.setVisibility(View.GONE);
                tvContent.setText(jsonObject.optString("content"));
                // isMenu must be set before supportInvalidateOptionsMenu so that the rebuilt menu
                // includes the 详情 item; userType and id below are what the click handlers read
                // later.
                if (!isNullStr(jsonObject.optString("leaveId"))) {
                    tv_top_edit.setVisibility(View.VISIBLE);
                    tv_top_edit.setText("详情");
                    isMenu = true;
                    supportInvalidateOptionsMenu();
                }
                userType = jsonObject.optString("userType");
                id = jsonObject.optString("leaveId");
            }
            // Both push paths take the time from createdDate, which optLong returns as 0 when it
            // is absent.
            tvTime.setText(OtherTools.messageLongToTime(jsonObject.optLong("createdDate")));
        } else {
            tvTime.setText(OtherTools.messageLongToTime(bean.time));
            // Any in-app title containing 作业 is treated as homework; on this path userType stays
            // null, so the detail buttons never open anything.
            if (bean.title.contains("作业")) {
                tvTopTitle.setText("作业提醒");
                setCenterTitle("作业提醒");
                if (!isNullStr(bean.businessId)) {
                    // Unlike the push path, a refused request here shows 作业不存在 instead of doing
                    // nothing.
                    if (okHttpUtil.requestJson(sessionId, "http://api.example/Campus/homework/detail/"+bean.businessId, new JSONObject(), handler, 296)) {
                        progressShow();
                    }else {
                        showToast("作业不存在");
                    }
                }
            } else {
                tvTopTitle.setText("举报通知");
                tvTitle.setText("举报通知");
                setCenterTitle("举报通知");
                tvTeacher.setVisibility(View.GONE);
                tvContent.setText(bean.content);
            }
        }


    }

    /**
     * Read by onCreateOptionsMenu and onOptionsItemSelected; it stays false until a push with a
     * leaveId arrives.
     */
    private boolean isMenu = false;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isMenu) {
            getMenuInflater().inflate(R.menu.menu_single_text, menu);
            // The first item of the inflated menu is relabelled 详情.
            MenuItem item = menu.getItem(0);
            item.setTitle("详情");
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While isMenu is set, every selected item is treated as the detail action; only student
        // users are forwarded, and only the leave id is passed, so LeaveMessageUI receives no
        // status extra.
        if (isMenu) {
            if ("student".equals(userType)) {
                Intent intent = new Intent(MessageDetailUI.this, LeaveMessageUI.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The back icon closes the screen, and the edit text repeats the menu's student-only jump to
     * the leave detail.
     */
    @OnClick({R.id.iv_retuen, R.id.tv_top_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_retuen:
                finish();
                break;
            case R.id.tv_top_edit:
                if ("student".equals(userType)) {
                    Intent intent = new Intent(MessageDetailUI.this, LeaveMessageUI.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
                break;
        }
    }
}
