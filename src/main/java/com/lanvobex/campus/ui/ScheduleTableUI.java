/*
 * Shows a week of class schedule as one swipeable page per day, with a tab strip of dates and
 * seven day labels. Each resume or options-menu tap posts the current time to the course-list
 * endpoint. The handler stores the reply in preferences, parses it back to JSON and calls
 * setModel. setModel turns the seven weekday arrays into bean lists, inflates one page per day
 * through addView, and rewires the pager and tabs. Course clicks open teacher or student screens
 * depending on the stored login userType, and the static intentBean carries the last student
 * course to the scan-event subscriber.
 */
package com.lanvobex.campus.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.adapter.SchedulePagerAdapter;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.bean.ClassScheduleBean;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.bean.event.ZxingCodeEvent;
import com.lanvobex.campus.listener.OnClickEvent;
import com.lanvobex.campus.listener.onSchedulePageChangeListener;
import com.lanvobex.campus.utils.GetWeek;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleTableUI extends BaseActivity {

    @BindView(R.id.xTtab)
    TabLayout xTab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private SchedulePagerAdapter pagerAdapter;
    /**
     * Tab titles, one formatted MM.dd date per entry of the week list, rebuilt on every setModel.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * One inflated page per day, cleared and refilled on every setModel so the new adapter gets
     * only fresh pages.
     */
    private List<View> mViewList = new ArrayList<>();
    /**
     * Seven lists, Monday first, each holding one bean per entry of that day's JSON array,
     * including unfilled placeholders.
     */
    private List<List<ClassScheduleBean>> mDatas;

    private String nowWeek;

    OkHttpUtil okHttpUtil;
    OkHttpBean okHttpBeanCourseList;

    JSONObject jsonCourseList;

    OkHttpBean.ContextBean contextBeanCourse;
    OkHttpBean.ContextBean contextBeanCourseList;
    OkHttpBean.ContextBean contextBeanBanner;

    private String userType;

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    private List<TextView> mTextList;
    /**
     * Index of the page whose date equals today's; if no date matches, it keeps its previous
     * value, initially 0.
     */
    int currItem;

    Disposable subscribe;
    private String status;


    /**
     * Receives network results on the main thread; the progress dialog is dismissed for every
     * message before its type is checked.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDismiss();
            switch (msg.what) {
                case 257:
                    break;
                case 260:
                    OkHttpBean okHttpBean = (OkHttpBean) msg.obj;
                    // On failure the current pages stay as they are and no rebuild happens.
                    if (okHttpBean.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    // Timestamp of this reply; setModel derives the week's dates and today's tab
                    // from it, so it must be set before setModel runs.
                    date = System.currentTimeMillis();
                    contextBeanCourse = okHttpUtil.contextToBean(okHttpBean.getContext());
                    // The reply's data string is kept under coursenext and read back, so the JSON
                    // that setModel parses is the persisted copy.
                    PreferenceUtil.putString(ScheduleTableUI.this, "coursenext", contextBeanCourse.data);
                    jsonCourseList = new JSONObject();
                    jsonCourseList = OtherTools.creatJson(PreferenceUtil.getString(ScheduleTableUI.this, "coursenext"));
                    setModel();
                    break;
            }
        }
    };

    private long date;
    String sODouble;


    @Override
    protected void initView() {
        setContentView(R.layout.ui_scheduletable);
        bind = ButterKnife.bind(this);
        nowWeek = "课程列表";
        setCenterTitle(nowWeek);
        setEnabledNavigation(true);
        // userType decides in addView whether courses open teacher screens or show the student
        // sign button, so it must be read before any page is built.
        userType = OtherTools.creatJson(PreferenceUtil.getString(context, "logincontext")).optString("userType");
        // For teachers, only the value "0" makes a row open the sign-in detail; any other value,
        // including null, opens class switching.
        status = getIntent().getStringExtra("status");

        jsonCourseList = OtherTools.creatJson(PreferenceUtil.getString(this, "courselist"));
        okHttpUtil = new OkHttpUtil(this);
        // A scan event with isIntent set opens the student sign-in detail for the course last
        // stored in intentBean; the subscription lives until onDestroy disposes it.
        subscribe = RxBus.getInstance().toObservable(ZxingCodeEvent.class).subscribe(zxingCodeEvent -> {
            if (zxingCodeEvent != null)
                if (zxingCodeEvent.isIntent) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BEAN", intentBean);
                    openActivity(SigninDetailStudentUI.class, bundle);
                }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // intentBean is static, so it is cleared here to keep a course from outliving this screen.
        intentBean = null;
        if (subscribe != null)
            subscribe.dispose();
    }

    private void setModel() {
        // Rebuilds every page and tab from jsonCourseList and date; it is called only from the
        // handler after a successful reply.
        mDatas = new ArrayList<>();
        //认为Json中获取的课程结果为List<List<<ClassScheduleBean>>.
        List<ClassScheduleBean> beanList;

        List<JSONArray> jsonArray = new ArrayList<>();
        // The seven weekday keys, Monday through Sunday, in that order, so page index 0 is Monday.
        jsonArray.add(jsonCourseList.optJSONArray("一"));
        jsonArray.add(jsonCourseList.optJSONArray("二"));
        jsonArray.add(jsonCourseList.optJSONArray("三"));
        jsonArray.add(jsonCourseList.optJSONArray("四"));
        jsonArray.add(jsonCourseList.optJSONArray("五"));
        jsonArray.add(jsonCourseList.optJSONArray("六"));
        jsonArray.add(jsonCourseList.optJSONArray("日"));
        for (int i = 0; i < jsonArray.size(); i++) {
            //循环7次，代表七天
            JSONArray array = jsonArray.get(i);
            beanList = new ArrayList<>();
            for (int j = 0; j < array.length(); j++) {
                //循环array（课程个数）次，代表科目个数
                JSONObject object = array.optJSONObject(j);
                ClassScheduleBean scheduleBean = new ClassScheduleBean();
                // An empty object still adds a bean, left unfilled, so the row keeps its position;
                // addView hides the details of any bean whose name is null.
                if (object.length() != 0) {
                    scheduleBean = new ClassScheduleBean();
                    scheduleBean.date = object.optLong("date");
                    scheduleBean.id = object.optInt("id");
                    scheduleBean.name = object.optString("name");
                    scheduleBean.classRoomName = object.optString("classRoomName");
                    scheduleBean.week = object.optString("week");
                    scheduleBean.flagsing = object.optString("flag");
                    scheduleBean.sectionBegin = object.optInt("sectionBegin");
                    scheduleBean.sectionEnd = object.optInt("sectionEnd");
                    scheduleBean.teacherName = object.optString("teacherName");
                    scheduleBean.teacherId = object.optInt("teacherId");
                    // currWeek holds the course's index within its day, not a week number.
                    scheduleBean.currWeek = j;
                    scheduleBean.attendanceType = object.optString("attendanceType");
                    // singleOrDouble selects the suffix that addView appends to the section range;
                    // 0 gives no suffix.
                    scheduleBean.singleOrDouble = 0;
                }
                beanList.add(scheduleBean);
            }
            mDatas.add(beanList);
        }
        //每天添加一页
        mViewList.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            addView(mDatas.get(i));
        }
        // Dates are compared as MM.dd strings, so today matches by month and day only.
        SimpleDateFormat format = new SimpleDateFormat("MM.dd");
        String dateToDay = format.format(new Date(date));
        List<Long> weekDayList = GetWeek.getWeekDayList(date);
        mList.clear();
            for (int i = 0; i < weekDayList.size(); i++) {
                Long aLong = weekDayList.get(i);
                String weekDay = format.format(new Date(aLong));
                if (dateToDay.equals(weekDay))
                    currItem = i;
                // Labels drop a leading zero from the month, e.g. 03.05 becomes 3.05; the middle
                // branch rewrites the label where the week moves from a month not starting with 1
                // to one starting with 1.
                if (weekDay.startsWith("0"))
                    mList.add(weekDay.substring(1));
                else if (i > 0 && !mList.get(i - 1).startsWith("1") && weekDay.startsWith("1"))
                    mList.add(weekDay.substring(0, 3) + weekDay.substring(4));
                else
                    mList.add(weekDay);
            }

        // The seven day text views, in tv1 to tv7 order, handed to the page-change listener.
        mTextList = new ArrayList<>();
        mTextList.add(tv1);
        mTextList.add(tv2);
        mTextList.add(tv3);
        mTextList.add(tv4);
        mTextList.add(tv5);
        mTextList.add(tv6);
        mTextList.add(tv7);
        pagerAdapter = new SchedulePagerAdapter(mViewList, mList);
        viewpager.setAdapter(pagerAdapter);
        // Old listeners are removed first so repeated refreshes do not stack duplicate handlers on
        // the same pager and tab strip.
        viewpager.clearOnPageChangeListeners();
        xTab.clearOnTabSelectedListeners();
        viewpager.addOnPageChangeListener(new onSchedulePageChangeListener(context, mTextList));
        // Opens the pager on today's page when today appears in the week list.
        viewpager.setCurrentItem(currItem);
        xTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Linking the tabs to the pager last lets the tab strip build its tabs from the adapter
        // set above.
        xTab.setupWithViewPager(viewpager);

    }

    /**
     * 新建一个条目，即add xml到ViewPager
     */
    private void addView(List<ClassScheduleBean> list) {
        // Inflates one day page, appends one course row per bean in list order, then adds the page
        // to mViewList, so page order follows the call order in setModel.
        View view = getLayoutInflater().inflate(R.layout.item_viewpager_schedule, null);
        LinearLayout item_root = (LinearLayout) view.findViewById(R.id.item_root);

        for (int l = 0; l < list.size(); l++) {
            final ClassScheduleBean bean = list.get(l);

            View childView = getLayoutInflater().inflate(R.layout.item_schedule, null);
            LinearLayout item_root_child = (LinearLayout) childView.findViewById(R.id.schedule_root);

            // Row background follows position within the day: rows 0 and 1 use the first color,
            // rows 2 and 3 the second, and row 4 onward the third.
            if (l == 0 || l == 1) {
                item_root_child.setBackgroundColor(getResources().getColor(R.color.schedule_c1));
            } else if (l == 2 || l == 3) {
                item_root_child.setBackgroundColor(getResources().getColor(R.color.schedule_c2));
            } else {
                item_root_child.setBackgroundColor(getResources().getColor(R.color.schedule_c3));
            }

            TextView schedule_curriculum = (TextView) childView.findViewById(R.id.schedule_curriculum);
            TextView schedule_room = (TextView) childView.findViewById(R.id.schedule_room);
            TextView schedule_lessons = (TextView) childView.findViewById(R.id.schedule_lessons);
            TextView schedule_weeks = (TextView) childView.findViewById(R.id.schedule_weeks);
            TextView schedule_teacher = (TextView) childView.findViewById(R.id.schedule_teacher);
            Button schedule_signin = (Button) childView.findViewById(R.id.schedule_signin);

            // Placeholder beans from empty JSON objects show an empty colored row with every text
            // field and the sign button hidden.
            if (bean.name == null) {
                schedule_curriculum.setVisibility(View.GONE);
                schedule_room.setVisibility(View.GONE);
                schedule_weeks.setVisibility(View.GONE);
                schedule_lessons.setVisibility(View.GONE);
                schedule_teacher.setVisibility(View.GONE);
                schedule_signin.setVisibility(View.GONE);
            } else {
                schedule_curriculum.setText(bean.name);
                schedule_room.setText("教室：" + bean.classRoomName);
                schedule_weeks.setText("周数：" + bean.week);
                // Values other than 0, 1 or 2 leave the field's previous suffix in place, since
                // sODouble is shared across rows.
                switch (bean.singleOrDouble) {
                    case 0:
                        sODouble = "";
                        break;
                    case 1:
                        sODouble = "(单周)";
                        break;
                    case 2:
                        sODouble = "(双周)";
                        break;
                }
                schedule_lessons.setText("节数：" + bean.sectionBegin + "-" + bean.sectionEnd + "节" + sODouble);
                // The teacher name is wrapped in an HTML font tag so only the name appears in the
                // accent color.
                schedule_teacher.setText(Html.fromHtml("授课老师：<font color='#FE8C50'>" + bean.teacherName + "</font>"));

                // Teachers get a clickable row only; every other userType gets the sign button
                // plus a row that opens the student detail.
                if (userType.equals("teacher")) {
                    if ("0".equals(status))
                        item_root_child.setOnClickListener(new OnClickEvent() {
                            @Override
                            public void singleClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("BEAN", bean);
                                openActivity(SigninDetailTeacherUI.class, bundle);
                            }
                        });
                    else
                        item_root_child.setOnClickListener(new OnClickEvent() {
                            @Override
                            public void singleClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("courseDetailId", bean.id);
                                openActivity(TeacherClassSwitching.class, bundle);
                            }
                        });
                } else {
                    schedule_signin.setVisibility(View.VISIBLE);
                    schedule_signin.setOnClickListener(new OnClickEvent() {
                        @Override
                        public void singleClick(View v) {
                            // The button acts only while the course is open for sign-in or
                            // sign-out; intentBean is set before leaving so a later scan event can
                            // reopen this course.
                            if (bean.attendanceType.equals("goSignIn") || bean.attendanceType.equals("goSignOut")) {
                                intentBean = bean;
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("BEAN", bean);
                                openActivity(DeviceSingUi.class, bundle);
                            }
                        }
                    });
                    item_root_child.setOnClickListener(new OnClickEvent() {
                        @Override
                        public void singleClick(View v) {
                            // Setting intentBean here too keeps it pointing at the course touched
                            // last.
                            intentBean = bean;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("BEAN", bean);
                            openActivity(SigninDetailStudentUI.class, bundle);
                        }
                    });

                    // The attendance state sets the button's label and color; only goSignIn and
                    // goSignOut get the filled background, matching the states the click handler
                    // accepts. Unlisted states keep the layout's defaults.
                    switch (bean.attendanceType) {
                        case "noSign":
                            schedule_signin.setTextColor(getResources().getColor(R.color.schedule_color1));
                            schedule_signin.setText("禁止签到");
                            break;
                        case "unBegin":
                            schedule_signin.setTextColor(getResources().getColor(R.color.schedule_color1));
                            schedule_signin.setText("未开始");
                            break;
                        case "unSignOut":
                            schedule_signin.setTextColor(getResources().getColor(R.color.text_color));
                            schedule_signin.setText("未签退");
                            break;
                        case "unSignIn":
                            schedule_signin.setTextColor(getResources().getColor(R.color.text_color));
                            schedule_signin.setText("未签到");
                            break;
                        case "goSignIn":
                            schedule_signin.setBackground(getResources().getDrawable(R.drawable.selector_button_background));
                            schedule_signin.setTextColor(getResources().getColor(R.color.white));
                            schedule_signin.setText("签到");
                            break;
                        case "goSignOut":
                            schedule_signin.setBackground(getResources().getDrawable(R.drawable.selector_button_background));
                            schedule_signin.setTextColor(getResources().getColor(R.color.white));
                            schedule_signin.setText("签退");
                            break;
                        case "signedIn":
                            schedule_signin.setTextColor(getResources().getColor(R.color.text_color));
                            schedule_signin.setText("已签到");
                            break;
                        case "complete":
                            schedule_signin.setTextColor(getResources().getColor(R.color.text_color));
                            schedule_signin.setText("已完成");
                            break;
                    }
                }
            }
            item_root.addView(childView);
        }

        mViewList.add(view);
    }


    @Override
    protected void initData() {

    }


    /**
     * Static so the scan-event subscriber, which has no row of its own, can read the course chosen
     * last; it is shared by every instance of this screen.
     */
    private static ClassScheduleBean intentBean;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any options item triggers a reload before the default handling.
        getCourseList();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, so attendance states changed on
        // another screen show up.
        getCourseList();
    }

    /**
     * 刷新课程表
     */
    private void getCourseList() {
        // The server receives the current time as date; the reply reaches handler with what 260.
        JSONObject upOBJ = new JSONObject();
        try {
            upOBJ.put("date", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The progress dialog is shown only when requestJson reports that the request was sent;
        // the handler dismisses it.
        if (okHttpUtil.requestJson(sessionId, "http://www.campus-server.example/Campus/course/list", upOBJ, handler, 260))
            progressShow();
    }


}
