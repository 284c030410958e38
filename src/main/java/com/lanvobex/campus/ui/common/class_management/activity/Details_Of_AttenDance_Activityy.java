/*
 * Shows one student's attendance details: a profile header filled from the AccountExtra passed in
 * the launching intent, four shadowed badges for the normal, leave, late and absent counts, and a
 * RecyclerView of course records. onCreate binds the views, fills the header, styles each badge
 * pair through ChangeView, then fires two POST requests keyed by the student's id. The record
 * request writes the four counts into the badge texts, while the course request groups its list
 * through GroupModel and hands it to the adapter, which starts out empty. A failed call, or a
 * reply that is not the expected JSON shape, shows the message or raw reply as a toast.
 */
package com.lanvobex.campus.ui.common.class_management.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.davidsu.library.ShadowConfig;
import cn.davidsu.library.ShadowHelper;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.class_management.Management_Fragment_Adapter.Details_Of_AttenDance_Adapter;
import com.lanvobex.campus.ui.common.class_management.entity.AccountExtra;
import com.lanvobex.campus.ui.common.class_management.entity.GroupModel;
import com.lanvobex.campus.ui.common.class_management.entity.Util;
import com.lanvobex.campus.ui.common.class_management.model.GetAttendanceCourseByStudentId;
import com.lanvobex.campus.ui.common.class_management.model.GetAttendanceRecordByStudentId;
import com.lanvobex.campus.ui.common.class_management.request.GetAttendanceCourseByStudentIdRequest;
import com.lanvobex.campus.ui.common.class_management.request.GetAttendanceRecordByStudentIdRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.glide.ImageUtils;

import java.util.ArrayList;

public class Details_Of_AttenDance_Activityy extends BaseActivity {
    @BindView(R.id.user_icon)
    ImageView userIcon;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.school_number)
    TextView schoolNumber;
    @BindView(R.id.user_number)
    TextView userNumber;

    @BindView(R.id.normal_rela)
    RelativeLayout normalRela;
    @BindView(R.id.normal_linear)
    RelativeLayout normalLinear;
    @BindView(R.id.leave_rela)
    RelativeLayout leaveRela;
    @BindView(R.id.leave_linear)
    RelativeLayout leaveLinear;
    @BindView(R.id.normal_txt)
    TextView normalTxt;
    @BindView(R.id.leave_txt)
    TextView leaveTxt;
    @BindView(R.id.late_rela)
    RelativeLayout lateRela;
    @BindView(R.id.late_txt)
    TextView lateTxt;
    @BindView(R.id.late_linear)
    RelativeLayout lateLinear;
    @BindView(R.id.absenteeis_rela)
    RelativeLayout absenteeisRela;
    @BindView(R.id.absenteeis_txt)
    TextView absenteeisTxt;
    @BindView(R.id.absenteeis_linear)
    RelativeLayout absenteeisLinear;

    /**
     * Set once in onCreate from the intent extra; the header and both requests read the student's
     * data from it, so it must be loaded before any of them run.
     */
    private AccountExtra accountExtra;
    private long id = 6473;
    /**
     * Only seeds the adapter with an empty list; course responses go to the adapter directly, not
     * into this list.
     */
    private ArrayList<GetAttendanceCourseByStudentId.Data> dataArrayList;
    private Details_Of_AttenDance_Adapter details_of_attenDance_adapter;
    @BindView(R.id.details_list)
    RecyclerView detailsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_of_attendance_activityy_layout);
        // Must follow setContentView, because binding looks the annotated views up in the content
        // just set, and every bound field stays null until it runs.
        ButterKnife.bind(this);
        setCenterTitle("考勤详情");
        setEnabledNavigation(true);
        accountExtra = (AccountExtra) getIntentExtra(AccountExtra.getExtraName());
        userName.setText(accountExtra.getName());
        ImageUtils.displayCircle(this, accountExtra.getHeadImgUrl(), userIcon);
        // An empty or null username still shows the label, followed by the placeholder text.
        schoolNumber.setText("学号:" + (TextUtils.isEmpty(accountExtra.getUsername()) ? "暂无数据" : accountExtra.getUsername()));
        // The literal text "null" counts as no number and shows the bare placeholder without the
        // phone label; an empty or null value keeps the label and shows the placeholder after it.
        if ("null".equals(accountExtra.getMoblie())) {
            userNumber.setText("暂无数据");
        } else
            userNumber.setText("手机号:" + (TextUtils.isEmpty(accountExtra.getMoblie()) ? "暂无数据" : accountExtra.getMoblie()));
        // Each category has an outer box and an inner badge: the outer gets a white fill with a
        // light gray shadow offset by 1 dp, the inner gets its category color with a fully
        // transparent shadow and zero offset, so only the outer box looks raised.
        ChangeView(normalLinear, "#FFFFFF", "#EEEFF3", 1);
        ChangeView(normalRela, "#54c23b", "#00000000", 0);
        ChangeView(leaveLinear, "#FFFFFF", "#EEEFF3", 1);
        ChangeView(leaveRela, "#666666", "#00000000", 0);
        ChangeView(lateLinear, "#FFFFFF", "#EEEFF3", 1);
        ChangeView(lateRela, "#FF7917", "#00000000", 0);
        ChangeView(absenteeisLinear, "#FFFFFF", "#EEEFF3", 1);
        ChangeView(absenteeisRela, "#FF262F", "#00000000", 0);
        // Both requests are started before the adapter below is built, yet the course response
        // calls UpDate on that adapter field.
        GetAttendanceRecordByStudentIdRequest();
        GetAttendanceCourseByStudentIdRequest();
        dataArrayList = new ArrayList<>();
        detailsList.setLayoutManager(new LinearLayoutManager(this));
        // Starting from an empty list gives the RecyclerView an adapter at once; rows appear only
        // when the course request succeeds.
        details_of_attenDance_adapter = new Details_Of_AttenDance_Adapter(this, GroupModel.getExpandableGroupRecordEntity(dataArrayList));
        detailsList.setAdapter(details_of_attenDance_adapter);
    }

    /**
     * Gives a view a rounded background with a 30 dp corner radius, filled with color and shadowed
     * with ShadowColor, offset Pixel dp right and down; for example Pixel 1 becomes
     * Util.dp2px(this, 1) pixels on each axis. Both colors must be strings Color.parseColor
     * accepts, such as #RRGGBB or #AARRGGBB, or it throws IllegalArgumentException.
     */
    public void ChangeView(View v, String color, String ShadowColor, int Pixel) {
        ShadowConfig.Builder builder = new ShadowConfig.Builder()
                .setColor(Color.parseColor(color))
                .setShadowColor(Color.parseColor(ShadowColor))
                .setRadius(Util.dp2px(this, 30));
        ShadowHelper.setShadowBgForView(v, builder
                .setOffsetX(Util.dp2px(this, Pixel))
                .setOffsetY(Util.dp2px(this, Pixel)));
    }

    /**
     * Fetches the four attendance counts for the student whose id comes from accountExtra.
     */
    private void GetAttendanceRecordByStudentIdRequest() {
        GetAttendanceRecordByStudentIdRequest getAttendanceRecordByStudentIdRequest = new GetAttendanceRecordByStudentIdRequest();
        getAttendanceRecordByStudentIdRequest.setId(Long.valueOf(accountExtra.getId()));
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(getAttendanceRecordByStudentIdRequest.url(),
                getAttendanceRecordByStudentIdRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String data, Object message) {
                // Only a JSON object is parsed; any other reply is taken as a message and shown as
                // a toast.
                if (JsonUtils.isJson(data)) {
                    GetAttendanceRecordByStudentId.DataBean getAttendanceRecordByStudentId = JsonUtils.getFastJsonModel(data, GetAttendanceRecordByStudentId.DataBean.class);
                    // Each count is shown followed by the 次 unit, so a normal count of 12 becomes
                    // 12次.
                    normalTxt.setText(getAttendanceRecordByStudentId.getNormal() + "次");
                    leaveTxt.setText(getAttendanceRecordByStudentId.getLeave() + "次");
                    lateTxt.setText(getAttendanceRecordByStudentId.getLate() + "次");
                    absenteeisTxt.setText(getAttendanceRecordByStudentId.getAbsenteeis() + "次");
                } else {
                    showToast(data);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                showToast(message);
            }
        });
    }

    /**
     * Fetches the student's course attendance list; this request sets a studentId field, unlike
     * the id field set by the record request.
     */
    private void GetAttendanceCourseByStudentIdRequest() {
        GetAttendanceCourseByStudentIdRequest getAttendanceCourseByStudentIdRequest = new GetAttendanceCourseByStudentIdRequest();
        getAttendanceCourseByStudentIdRequest.setStudentId(Long.valueOf(accountExtra.getId()));
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(getAttendanceCourseByStudentIdRequest.url(),
                getAttendanceCourseByStudentIdRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String data, Object message) {
                // A JSON array is required here rather than an object; the parsed rows are
                // regrouped by GroupModel and replace the adapter's contents through UpDate.
                if (JsonUtils.isJsonArray(data)) {
                    ArrayList<GetAttendanceCourseByStudentId.Data> listModel = (ArrayList<GetAttendanceCourseByStudentId.Data>) JsonUtils.getListModel(data, GetAttendanceCourseByStudentId.Data.class);
                    details_of_attenDance_adapter.UpDate(GroupModel.getExpandableGroupRecordEntity(listModel));
                } else {
                    showToast(data);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                showToast(message);
            }
        });
    }
}
