/*
 * Shows one notice's detail, loaded once when the activity is created, for the integer "id" extra
 * it was started with. After a successful JSON response, setModel fills the title, body, time,
 * sender name, up to three images and a read-progress bar with its total count. A response that is
 * not JSON, or a failure, only shows a toast. Nothing reloads the data on resume.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.NoticeDetail;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.GetUnionnotificationInfoRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.date.DateStyle;
import com.lanvobex.campus.utils.date.DateUtil;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.ProgressView;

import java.util.Date;

public class NoticeFeedBackDetailActivity extends BaseAppCompatActivity {
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvContent)
    AppCompatTextView tvContent;
    @BindView(R.id.tvTime)
    AppCompatTextView tvTime;
    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    @BindView(R.id.img1)
    AppCompatImageView img1;
    @BindView(R.id.img2)
    AppCompatImageView img2;
    @BindView(R.id.img3)
    AppCompatImageView img3;
    @BindView(R.id.proressView)
    ProgressView proressView;
    @BindView(R.id.allnumber)
    AppCompatTextView allnumber;

    /**
     * Requires a parsed model; every field is read without a null check on the model itself.
     */
    void setModel(NoticeDetail model) {
        tvTitle.setText(model.title);
        tvContent.setText(model.content);
        // lastModifiedDate is read as milliseconds since the epoch by Date(long).
        tvTime.setText(DateUtil.DateToString(new Date(model.lastModifiedDate), DateStyle.YYYY_MM_DD_HH_MM));
        // An image view is hidden when its URL is null or empty. The image loader is still called
        // for it below, but the view stays out of the layout.
        img1.setVisibility(TextUtils.isEmpty(model.img1) ? View.GONE : View.VISIBLE);
        img2.setVisibility(TextUtils.isEmpty(model.img2) ? View.GONE : View.VISIBLE);
        img3.setVisibility(TextUtils.isEmpty(model.img3) ? View.GONE : View.VISIBLE);
        ImageUtils.displayDefault(mActivity, model.img1, img1);
        ImageUtils.displayDefault(mActivity, model.img2, img2);
        ImageUtils.displayDefault(mActivity, model.img3, img3);
        tvName.setText(model.name);
        // The bar gets both counts, readnumber as progress and allnumber as its maximum.
        proressView.setProgress(model.readnumber, model.allnumber);
        // The total count is wrapped in fixed text before and after it.
        allnumber.setText(String.valueOf("\u5171" + model.allnumber + "\u4eba"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_feed_back_detail);
        ButterKnife.bind(this);
        setCenterTitle("\u901a\u77e5\u8be6\u60c5");
        setEnabledNavigation(true);
        queryData();
    }

    private void queryData() {
        // NoticeFeedbackActivity supplies this id when a row is tapped. If the extra is absent, id
        // 0 is requested.
        GetUnionnotificationInfoRequest getUnionnotificationInfoRequest = new GetUnionnotificationInfoRequest(getIntent().getIntExtra("id", 0));
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(getUnionnotificationInfoRequest.url(), getUnionnotificationInfoRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object dto) {
                if (JsonUtils.isJson(result)) {
                    NoticeDetail model = JsonUtils.getModel(result, NoticeDetail.class);
                    setModel(model);
                } else {
                    showToast(result);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                showToast(message);
            }
        });
    }
}
