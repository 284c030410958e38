/*
 * Shows a student's detail view of one scheduled class. The course bean passed in the launching
 * intent fills the header labels. A JSON request for that course's student roster is then posted,
 * and its reply arrives on the main-thread handler, which caches the raw rows and fills the roster
 * count and up to three gender avatars. The same handler turns replies tagged 278 and 279 into
 * sign-in and sign-out result dialogs. onCreate fixes the call order: initViews must set bean
 * before initDatas builds the request URL from bean.id and creates the okHttpUtil that the handler
 * later uses.
 */
package com.lanvobex.campus.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.bean.ClassScheduleBean;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.bean.StudentBean;
import com.lanvobex.campus.utils.DialogUtil;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields and helpers such as sessionId, context, mActivity, bind, progressShow, progressDismiss,
 * showToast and openActivity are not declared here, so they come from BaseActivity.
 */
public class SigninDetailStudentUI extends BaseActivity implements LocationSource, AMapLocationListener {

    @BindView(R.id.tv_curriculum)
    TextView tvCurriculum;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_lesson)
    TextView tvLesson;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.iv_icon1)
    ImageView ivIcon1;
    @BindView(R.id.iv_icon2)
    ImageView ivIcon2;
    @BindView(R.id.iv_icon3)
    ImageView ivIcon3;
    @BindView(R.id.tv_student_size)
    TextView tvStudentSize;
    @BindView(R.id.rl_top_re)
    RelativeLayout rlTopRe;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.ll_kttx)
    LinearLayout llKttx;
    @BindView(R.id.btn_sign)
    Button btnSign;

    /**
     * Course shown on this screen; never null after initViews, which falls back to an empty
     * ClassScheduleBean when the intent extra cannot be read.
     */
    private ClassScheduleBean bean;

    /**
     * Roster built from the 262 reply; students are appended and the list is not cleared first, so
     * each reply adds to what is already there.
     */
    private List<StudentBean> mData;

    //定位需要的声明
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    /**
     * Alpha 10 of 255 leaves the accuracy-circle fill almost transparent, while the stroke above
     * uses alpha 180 so the border stays visible.
     */
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);

    private double roomLat;
    private double roomLon;
    private int mCurrentDirection = 0;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private boolean isFirstLoc = true;


    OkHttpUtil okHttpUtil;
    OkHttpBean okHttpBeanSign;
    OkHttpBean.ContextBean contextBeanSign;
    OkHttpBean okHttpBeanStudent;
    OkHttpBean.ContextBean contextBeanStudent;
    String android_id;
    String attendanceType;//签到状态
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread
     * creating the activity and may touch views directly. Every message first dismisses the
     * progress dialog, before the what code is checked, so even an unmatched code clears it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            progressDismiss();
            switch (msg.what) {
                // 262 is the code passed with the roster request in initDatas.
                case 262:
                    okHttpBeanStudent = (OkHttpBean) msg.obj;
                    // On a transport failure the toast is shown and return skips the rest of the
                    // handler; the progress dialog was already dismissed above.
                    if (okHttpBeanStudent.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    contextBeanStudent = okHttpUtil.contextToBean(okHttpBeanStudent.getContext());
                    // Parsing runs only when dontGoLogin returns true; otherwise the count and
                    // avatars keep their layout state.
                    if (contextBeanStudent.dontGoLogin(SigninDetailStudentUI.this)) {
                        // The reply's data string is parsed as an object whose rows field is
                        // itself JSON array text. The raw array is cached under course_student
                        // before any conversion.
                        JSONArray array1 = OtherTools.creatJsonArr(OtherTools.creatJson(contextBeanStudent.data).optString("rows"));
                        PreferenceUtil.putString(context, "course_student", array1.toString());//缓存课程学生信息
                        for (int i = 0; i < array1.length(); i++) {
                            JSONObject object1 = array1.optJSONObject(i);
                            // sex equal to "1" gives isMan true; any other value gives false,
                            // including a missing field, for which optString returns an empty
                            // string.
                            StudentBean student = new StudentBean(object1.optString("name"),
                                    object1.optString("sex").equals("1"),
                                    object1.optString("username"),
                                    object1.optString("className"),
                                    "示例大学",
                                    object1.optString("departmentName"),
                                    object1.optInt("year"),
                                    getFilterNu(object1.optString("nativePlace")));
                            mData.add(student);
                        }
                        Drawable drawableM = getResources().getDrawable(R.drawable.personal_student_nan_default);
                        Drawable drawableW = getResources().getDrawable(R.drawable.personal_student_nv_default);
                        // Example: 5 rows give the label 5人, and the default branch below fills
                        // all three icons from the first three students.
                        tvStudentSize.setText(mData.size() + "人");
                        // Shows one avatar per student, up to three. Size 0 hides all three icons;
                        // sizes 1 and 2 hide the unused ones; any larger size takes the default
                        // branch.
                        switch (mData.size()) {
                            case 0:
                                ivIcon1.setVisibility(View.GONE);
                                ivIcon2.setVisibility(View.GONE);
                                ivIcon3.setVisibility(View.GONE);
                                break;
                            case 1:
                                ivIcon1.setImageDrawable(mData.get(0).isMan ? drawableM : drawableW);
                                ivIcon2.setVisibility(View.GONE);
                                ivIcon3.setVisibility(View.GONE);
                                break;
                            case 2:
                                ivIcon1.setImageDrawable(mData.get(0).isMan ? drawableM : drawableW);
                                ivIcon2.setImageDrawable(mData.get(1).isMan ? drawableM : drawableW);
                                ivIcon3.setVisibility(View.GONE);
                                break;
                            default:
                                ivIcon1.setImageDrawable(mData.get(0).isMan ? drawableM : drawableW);
                                ivIcon2.setImageDrawable(mData.get(1).isMan ? drawableM : drawableW);
                                ivIcon3.setImageDrawable(mData.get(2).isMan ? drawableM : drawableW);
                                break;
                        }
                    }
                    break;
                // Sign-in reply. On success a fixed reminder dialog is shown; otherwise the
                // server's message goes into the failure dialog.
                case 278:
                    okHttpBeanSign = (OkHttpBean) msg.obj;
                    if (okHttpBeanSign.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    contextBeanSign = okHttpUtil.contextToBean(okHttpBeanSign.getContext());
                    LogUtil.e("签到返回：" + contextBeanSign.toString());
                    if (contextBeanSign.dontGoLogin(SigninDetailStudentUI.this)) {
                        if (contextBeanSign.success)
                            DialogUtil.showSignDialog(SigninDetailStudentUI.this, true, "请不要离开教室范围", "签到");
                        else
                            DialogUtil.showSignDialog(SigninDetailStudentUI.this, false, contextBeanSign.message, "签到");
                    }

                    break;
                // Sign-out reply, handled like 278 but with sign-out wording. It reuses the same
                // okHttpBeanSign and contextBeanSign fields, so the latest reply of either kind
                // overwrites them.
                case 279:
                    okHttpBeanSign = (OkHttpBean) msg.obj;
                    if (okHttpBeanSign.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    contextBeanSign = okHttpUtil.contextToBean(okHttpBeanSign.getContext());
                    LogUtil.e("签退返回：" + contextBeanSign.toString());
                    if (contextBeanSign.dontGoLogin(SigninDetailStudentUI.this)) {
                        if (contextBeanSign.success)
                            DialogUtil.showSignDialog(SigninDetailStudentUI.this, true, "您已按时完成本节课程", "签退");
                        else
                            DialogUtil.showSignDialog(SigninDetailStudentUI.this, false, contextBeanSign.message, "签退");
                    }

                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_signindetailstudent);
        bind = ButterKnife.bind(this);

        // setUpMap touches no views or bean, but initViews must precede initDatas because the
        // roster URL reads bean.id.
        setUpMap();
        initViews();
        initDatas();
        initEvents();
    }

    private void initViews() {
        tvTopTitle.setText("课程签到详情");
        setCenterTitle("课程签到详情");
        setEnabledNavigation(true);

        try {
            // getExtras() returns null when the intent carries no extras, and the cast fails if
            // BEAN holds another type. Either exception is caught and an empty bean is used, so
            // the labels below show whatever that empty bean holds.
            bean = (ClassScheduleBean) getIntent().getExtras().getSerializable("BEAN");
        } catch (Exception e) {
            LogUtil.e(e.toString());
            bean = new ClassScheduleBean();
        }
        LogUtil.e(bean.toString());

        tvTeacher.setText(bean.teacherName);
        tvCurriculum.setText(bean.name);
        tvRoom.setText("教室：" + bean.classRoomName);
        tvWeek.setText("周数：" + bean.week);
        // Example: sectionBegin 3 and sectionEnd 4 give 节数：3-4节.
        tvLesson.setText("节数：" + bean.sectionBegin + "-" + bean.sectionEnd + "节");
        attendanceType = bean.attendanceType;
        LogUtil.e("签到状态：" + attendanceType);
        btnSign.setVisibility(View.GONE);//屏蔽签到

    }

    private void initDatas() {
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        okHttpUtil = new OkHttpUtil(this);

        mData = new ArrayList<>();
        // Paging values are sent as strings: page 1 with up to 999 rows, so the roster is
        // requested in a single page.
        JSONObject object = new JSONObject();
        try {
            object.put("page", "1");
            object.put("rows", "999");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is delivered to handler under code 262. The progress dialog is shown only when
        // requestJson returns true, and handler dismisses it when the reply arrives.
        if (okHttpUtil.requestJson(sessionId, "http://www.campus-server.example/Campus/course/students/" + bean.id, object, handler, 262))
            progressShow();
    }

    private void initEvents() {
        // The classroom position is fixed here rather than read from bean.
        roomLat = 22.539792;
        roomLon = 113.974746;
    }

    /*
    地图相关
     */
    private void setUpMap() {
        // 自定义系统定位小蓝点
        setupLocationStyle();
    }

    /**
     * 设置自定义定位蓝点精度圆圈的边框颜色、填充颜色、精度圆圈的边框宽度
     */
    private void setupLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        //自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(5f);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(FILL_COLOR);
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(STROKE_COLOR);
    }


    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }


    @Override
    public void deactivate() {
    }


    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * One handler for the four views wired in the binding class. The top bar closes the screen.
     * The teacher name forwards the same BEAN extra to EditWxUI. The sign button opens ScanQRUI
     * with a caption extra. The classmate row opens ClassMateUI with no extras.
     */
    @OnClick({R.id.rl_top_re, R.id.tv_teacher, R.id.ll_kttx, R.id.btn_sign})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_top_re:
                finish();
                break;
            case R.id.tv_teacher:
                Bundle bundle = new Bundle();
                bundle.putSerializable("BEAN", bean);
                openActivity(EditWxUI.class, bundle);
                break;
            case R.id.btn_sign:
                intent = new Intent(mActivity, ScanQRUI.class);
                intent.putExtra("set_qr", "扫码签到/签退");
                startActivity(intent);
                break;
            case R.id.ll_kttx:
                openActivity(ClassMateUI.class);
                break;
        }
    }

    /**
     * Reports only whether the GPS provider is enabled. Network-based location is not checked, so
     * a device with only network location switched on returns false.
     */
    public static final boolean isOPen(final Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gps) {
            return true;
        }
        return false;
    }
}
