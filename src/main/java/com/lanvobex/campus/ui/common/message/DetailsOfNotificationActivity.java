/*
 * Shows one pushed message. onCreate reads the id and status extras, starts an asynchronous fetch
 * of that message, and for a status of 1 also posts a change of that id to status 2. The fetch
 * callback fills the screen in one of two layouts. For business type 6 with a usable business id,
 * it shows the modified time, a name and up to three images in a pager with a "current/total"
 * counter. Otherwise it shows the created date and hides the rest. The pager's page listener and
 * the fetch callback share the image list, whose size is the counter's total.
 */
package com.lanvobex.campus.ui.common.message;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.personalcenter.adapter.DetailsofnotificationAdapter;
import com.lanvobex.campus.ui.student.main.personalcenter.model.DetailsofnotificationModel;
import com.lanvobex.campus.ui.student.main.personalcenter.model.GetMessageInfoModel;
import com.lanvobex.campus.ui.student.main.personalcenter.request.GetMessageInfo;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.view.WrapContentHeightViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class DetailsOfNotificationActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvContent)
    AppCompatTextView tvContent;
    @BindView(R.id.viewPager)
    WrapContentHeightViewPager viewPager;
    @BindView(R.id.tvTime)
    AppCompatTextView tvTime;
    @BindView(R.id.deta_linear)
    LinearLayout detaLinear;
    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    @BindView(R.id.deta_linear_two)
    LinearLayout detaLinearTwo;
    @BindView(R.id.createdDate)
    AppCompatTextView createdDate;
    @BindView(R.id.allAtlasFrame)
    FrameLayout allAtlasFrame;
    @BindView(R.id.AtlasImgnum)
    AppCompatTextView AtlasImgnum;
    /**
     * Both come from intent extras and default to 0 when the extra is absent.
     */
    private int id;
    private int status;
    /**
     * Scratch holder reused for each image slot. Every add stores a fresh instance, so the list
     * entries stay distinct.
     */
    DetailsofnotificationModel detailsofnotificationModel;
    private DetailsofnotificationAdapter detailsofnotificationAdapter;

    ArrayList<Integer> ids;

    ArrayList<String> dataset = new ArrayList<>(Arrays.asList("宿舍签到提醒", "图书馆通知", "系统通知", "作业通知", "请假通知", "学生会通知", "后台管理员推送"));
    /**
     * Filled only in the fetch success callback. Its size is the denominator in both counter
     * updates.
     */
    private List<DetailsofnotificationModel> detailsofnotificationModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detailsofnotificationactivitylayout);
        ButterKnife.bind(this);
        setCenterTitle("");
        setEnabledNavigation(true);
        // A missing id still triggers a fetch, with id 0.
        id = getIntent().getIntExtra("id", 0);
        status = getIntent().getIntExtra("status", 0);
        queryData(id);

        // Only status 1 marks the message. It sends a one-element list, e.g. id 42 with status 1
        // posts ids [42] and status 2, while status 0 or any other value sends nothing.
        if (status > 0) {
            if (status == 1) {//新消息
                ids = new ArrayList<>();
                ids.add(id);
                GetChangeStatus(ids, 2);
            }
        }

        // Keeps the counter 1-based. Selecting page index 1 of a three-image pager shows "2/3".
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                AtlasImgnum.setText((i+1) + "/" + detailsofnotificationModels.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    private void queryData(int id) {

        GetMessageInfo getMessageInfo = new GetMessageInfo(id);
        // The call is asynchronous, so the views keep their layout defaults until onSuccess runs.
        HttpUtil.startRetrofitCall(mActivity, false, SysApplication.getApiService().doPost(getMessageInfo.url(), getMessageInfo.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String s, Object o) {
                // A body that is not JSON is dropped without changing any view.
                if (JsonUtils.isJson(s)) {
                    GetMessageInfoModel getMessageInfoModel = JsonUtils.getModel(s, GetMessageInfoModel.class);
                    // The title falls back to a fixed default when it is empty or the literal text
                    // "null". The same empty-or-"null" test guards every field below.
                    String titlval = !TextUtils.isEmpty(getMessageInfoModel.getTitle()) && !"null".equals(getMessageInfoModel.getTitle()) ? getMessageInfoModel.getTitle() : "通知";
                    setCenterTitle(titlval);
                    // Minute-precision pattern used for both the modified and the created
                    // timestamps.
                    SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    tvTitle.setVisibility(View.GONE);
                    tvContent.setText(!TextUtils.isEmpty(getMessageInfoModel.getContent()) && !"null".equals(getMessageInfoModel.getContent()) ? getMessageInfoModel.getContent() : "");
                    // The gallery layout needs type 6 and a non-empty business id that is not
                    // "null". Type 6 with an empty id takes the plain layout instead.
                    if ( getMessageInfoModel.getBusinesstype() == 6 && !TextUtils.isEmpty(getMessageInfoModel.getBusinessId()) && !"null".equals(getMessageInfoModel.getBusinessId())) {
                        allAtlasFrame.setVisibility(View.VISIBLE);
                        detaLinear.setVisibility(View.VISIBLE);
                        detaLinearTwo.setVisibility(View.VISIBLE);
                        viewPager.setVisibility(View.VISIBLE);
                        // The date text is read as epoch milliseconds. Long.parseLong throws
                        // NumberFormatException if the text is not a whole number.
                        tvTime.setText(!TextUtils.isEmpty(getMessageInfoModel.getLastModifiedDate()) && !"null".equals(getMessageInfoModel.getLastModifiedDate()) ? sim.format(new Date(Long.parseLong(getMessageInfoModel.getLastModifiedDate()))) : "");
                        tvName.setText(!TextUtils.isEmpty(getMessageInfoModel.getName()) && !"null".equals(getMessageInfoModel.getName()) ? getMessageInfoModel.getName() : "");
                        // Each image slot is checked on its own, and order is kept. With img1
                        // empty and img2 and img3 set, the pager gets two pages and the counter
                        // starts at "1/2".
                        if (!TextUtils.isEmpty(getMessageInfoModel.getImg1()) && !"null".equals(getMessageInfoModel.getImg1())) {
                            detailsofnotificationModel = new DetailsofnotificationModel();
                            detailsofnotificationModel.setImgUri(getMessageInfoModel.getImg1());
                            detailsofnotificationModels.add(detailsofnotificationModel);
                        }
                        if (!TextUtils.isEmpty(getMessageInfoModel.getImg2()) && !"null".equals(getMessageInfoModel.getImg2())) {
                            detailsofnotificationModel = new DetailsofnotificationModel();
                            detailsofnotificationModel.setImgUri(getMessageInfoModel.getImg2());
                            detailsofnotificationModels.add(detailsofnotificationModel);
                        }
                        if (!TextUtils.isEmpty(getMessageInfoModel.getImg3()) && !"null".equals(getMessageInfoModel.getImg3())) {
                            detailsofnotificationModel = new DetailsofnotificationModel();
                            detailsofnotificationModel.setImgUri(getMessageInfoModel.getImg3());
                            detailsofnotificationModels.add(detailsofnotificationModel);
                        }
                        // The adapter is set only when at least one image survives. With none, the
                        // gallery frame and pager are hidden even in this layout.
                        if (detailsofnotificationModels.size() > 0) {
                            detailsofnotificationAdapter = new DetailsofnotificationAdapter(detailsofnotificationModels);
                            viewPager.setAdapter(detailsofnotificationAdapter);
                            viewPager.setVisibility(View.VISIBLE);
                            AtlasImgnum.setText(1 + "/" + detailsofnotificationModels.size());
                        } else {
                            allAtlasFrame.setVisibility(View.GONE);
                            viewPager.setVisibility(View.GONE);
                        }

                    } else {
                        // The plain layout shows the created date, parsed as epoch milliseconds,
                        // and hides the name, time and gallery blocks.
                        createdDate.setVisibility(View.VISIBLE);
                        createdDate.setText(!TextUtils.isEmpty(getMessageInfoModel.getCreatedDate()) && !"null".equals(getMessageInfoModel.getCreatedDate()) ? sim.format(new Date(Long.parseLong(getMessageInfoModel.getCreatedDate()))) : "");
                        detaLinear.setVisibility(View.GONE);
                        detaLinearTwo.setVisibility(View.GONE);
                        viewPager.setVisibility(View.GONE);
                        allAtlasFrame.setVisibility(View.GONE);
                    }

                }
            }

            // Failures are ignored, so the screen stays on its unfilled layout.
            @Override
            public void onFailure(int code, String msg) {

            }
        });


    }

    /**
     * Posts a ChangeStatus for the given ids and status code. Both success and failure are
     * ignored, so the caller gets no signal when the mark is not applied.
     */
    private void GetChangeStatus(ArrayList<Integer> idstus, int type) {
        ChangeStatus changeStatus = new ChangeStatus(idstus, type);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(changeStatus.url(), changeStatus.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String s, Object o) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}
