/*
 * Shows a teacher's classes in a spinner and, for a chosen day of the current Monday-to-Sunday
 * week, that class's courses. onActivityCreated builds the week strip from getTime, wires three
 * listeners and fetches the teacher's classes. That response fills the spinner, picks the first
 * class and fetches courses for the day flagged as today. Picking a day or a class reruns the
 * course query with the current classId and the timestamp getData reads from the shared
 * structureDates list. Tapping a course of type 1 or 3 opens Shared_Details_Activity, but only
 * while the selected day is not later than today.
 */
package com.lanvobex.campus.ui.common.class_management.Management_Fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.davidsu.library.ShadowConfig;
import cn.davidsu.library.ShadowHelper;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.google.gson.Gson;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.class_management.Management_Fragment_Adapter.Management_Fragment_Two_Adapter;
import com.lanvobex.campus.ui.common.class_management.Management_Fragment_Adapter.Time_Structure_Adapter;
import com.lanvobex.campus.ui.common.class_management.activity.Shared_Details_Activity;
import com.lanvobex.campus.ui.common.class_management.entity.AccountExtra;
import com.lanvobex.campus.ui.common.class_management.entity.ExpandableGroupEntity;
import com.lanvobex.campus.ui.common.class_management.entity.GroupModel;
import com.lanvobex.campus.ui.common.class_management.entity.Util;
import com.lanvobex.campus.ui.common.class_management.model.ClassByTeacherId;
import com.lanvobex.campus.ui.common.class_management.model.GetCourseByClassIdAndDate;
import com.lanvobex.campus.ui.common.class_management.model.StructureDate;
import com.lanvobex.campus.ui.common.class_management.nicespinner.NiceSpinner;
import com.lanvobex.campus.ui.common.class_management.request.GetClassByTeacherIdRequest;
import com.lanvobex.campus.ui.common.class_management.request.GetCourseByClassIdAndDateRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.PreferenceUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Management_Fragment_Two extends BaseFragment {
    @BindView(R.id.management_fragment_two_list)
    RecyclerView managementFragmentTwoList;
    @BindView(R.id.management_fragment_two_list_s)
    RecyclerView managementFragmentTwoListS;
    @BindView(R.id.click_linear)
    LinearLayout clickLinear;
    @BindView(R.id.nicespinner)
    NiceSpinner nicespinner;


    /**
     * Spinner labels, one header per class group, in the same order as expandableGroupEntities, so
     * a spinner position indexes both lists.
     */
    List<String> dataset;
    private ArrayList<GetCourseByClassIdAndDate.DataList> dataLists;
    /**
     * Shared with time_structure_adapter and read by getData. The selection is marked by the
     * single entry whose isittoday flag is true.
     */
    private ArrayList<StructureDate> structureDates;
    private Time_Structure_Adapter time_structure_adapter;
    private Management_Fragment_Two_Adapter management_fragment_two_adapter;
    /**
     * Copied from the tapped day. It is true when that day is later than today, and while true,
     * course taps open nothing.
     */
    private boolean isThe_date_has_arrived = false;
    /**
     * Set in getTime to today's day of the month, parsed from the "dd" text. For example, "07"
     * gives 7.
     */
    private int IsToday = 0;//当前月份第几天
    ArrayList<ExpandableGroupEntity> expandableGroupEntities;
    /**
     * The last chosen spinner position. It is restored after a day tap and in onResume.
     */
    private int nicespinnerposition = 0;
    /**
     * Stays null until the class list arrives. The course query returns early while it is null.
     */
    private String classId;

    Unbinder unbinder;
    private String teacherId;

    /**
     * Monday-first labels, matching the order of the dates that dateToWeek returns, so index i
     * names the i-th date.
     */
    final String[] alldayNames = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.management_fragment_two_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Gives the spinner a light grey background with a transparent shadow offset by 1dp.
        ChangeView(nicespinner, "#EEEFF3", "#00000000", 1);
        nicespinner.setArrowDrawable(R.drawable.arrow);
        managementFragmentTwoListS.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The week strip scrolls horizontally, and the course list below it scrolls vertically.
        managementFragmentTwoList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        time_structure_adapter = new Time_Structure_Adapter(getActivity(), getTime());
        managementFragmentTwoList.setAdapter(time_structure_adapter);
        dataLists = new ArrayList<>();
        // Starts with an empty list, because courses are only filled in after both network calls
        // return.
        management_fragment_two_adapter = new Management_Fragment_Two_Adapter(getActivity(), dataLists, false);
        managementFragmentTwoListS.setAdapter(management_fragment_two_adapter);
        time_structure_adapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                // Clears every flag before setting the tapped one, so getData finds exactly one
                // selected day.
                for (int i = 0; i < structureDates.size(); i++) {
                    structureDates.get(i).setIsittoday(false);
                }
                structureDates.get(childPosition).setIsittoday(true);
                time_structure_adapter.UpDate(structureDates);
                isThe_date_has_arrived = structureDates.get(childPosition).isThe_date_has_arrived();
                // Re-attaches the class labels and restores the remembered position before
                // querying, so the spinner keeps showing the current class.
                nicespinner.attachDataSource(dataset);
                nicespinner.setSelectedIndex(nicespinnerposition);
                queryGetCourseByClassIdAndDateRequest(classId, getData());
            }
        });
        management_fragment_two_adapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                // A course opens details only when its type is 1 or 3 and the selected day is not
                // later than today. Any other type does nothing.
                if (dataLists.get(childPosition).type == 1 && !isThe_date_has_arrived) {
                    AccountExtra accountExtra = new AccountExtra();
                    accountExtra.setClassid(dataLists.get(childPosition).classid);
                    accountExtra.setCoursedetailid(dataLists.get(childPosition).coursedetailid);
                    accountExtra.setJsonString(new Gson().toJson(dataLists.get(childPosition)));
                    // Shared type 1 carries the course detail id, while shared type 2 below
                    // carries the target date instead.
                    accountExtra.setSharedType(1);
                    startActivityWithData(Shared_Details_Activity.class, accountExtra);
                } else if (dataLists.get(childPosition).type == 3 && !isThe_date_has_arrived) {
                    AccountExtra accountExtra = new AccountExtra();
                    accountExtra.setClassid(dataLists.get(childPosition).classid);
                    accountExtra.setSharedType(2);
                    accountExtra.setJsonString(new Gson().toJson(dataLists.get(childPosition)));
                    accountExtra.setTargetDate(dataLists.get(childPosition).targetDate);
                    startActivityWithData(Shared_Details_Activity.class, accountExtra);
                }
            }
        });

        nicespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                nicespinner.attachDataSource(dataset);
                nicespinner.setSelectedIndex(position);
                nicespinnerposition = position;
                // The position maps straight into expandableGroupEntities because dataset was
                // built from it in the same order.
                classId = expandableGroupEntities.get(position).getClassId();
                queryGetCourseByClassIdAndDateRequest(classId, getData());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Starts the chain: classes load first, and only their response triggers the first course
        // query.
        queryGetClassByTeacherIdRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The spinner is refilled only after classes have loaded. Before that, dataset is null and
        // nothing happens.
        if (dataset != null && dataset.size() > 0) {
            nicespinner.attachDataSource(dataset);
            nicespinner.setSelectedIndex(nicespinnerposition);
        }
    }

    /**
     * 获取班级信息
     */
    private void queryGetClassByTeacherIdRequest() {
        // The teacher id is read from the "id" field of the login JSON stored under the
        // "logincontext" preference.
        teacherId = OtherTools.creatJson(PreferenceUtil.getString(getActivity(), "logincontext")).optString("id");
        GetClassByTeacherIdRequest request = new GetClassByTeacherIdRequest().setTeacherId(teacherId);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                // A reply that is not a JSON array is shown to the user as is, and the spinner
                // stays empty.
                if (!JsonUtils.isJsonArray(result)) {
                    showToast(result);
                    return;
                }
                ArrayList<ClassByTeacherId.Data> GetClassByTeacherIdRequrldata = JsonUtils.getListModel(result, ClassByTeacherId.Data.class);
                expandableGroupEntities = GroupModel.getExpandableGroups(GetClassByTeacherIdRequrldata);
                if (expandableGroupEntities != null && expandableGroupEntities.size() > 0) {
                    dataset = new ArrayList<>();
                    for (int i = 0; i < expandableGroupEntities.size(); i++) {
                        dataset.add(expandableGroupEntities.get(i).getHeader());
                    }
                    nicespinner.attachDataSource(dataset);
                    // The first class is chosen by default, and its courses are fetched for the
                    // day currently marked in structureDates.
                    classId = expandableGroupEntities.get(0).getClassId();
                    queryGetCourseByClassIdAndDateRequest(expandableGroupEntities.get(0).getClassId(), getData());
                } else {
                    showToast("没有获取到班级数据请重新进入");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 获取课程信息
     */
    private void queryGetCourseByClassIdAndDateRequest(String classId, String data) {
        if (classId == null) {
            return;
        }
        // Both ids travel as numbers. Long.valueOf throws NumberFormatException if either string
        // is not a plain integer.
        GetCourseByClassIdAndDateRequest request = new GetCourseByClassIdAndDateRequest().setclassId(Long.valueOf(classId)).setdate(Long.valueOf(data));
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                if (!JsonUtils.isJsonArray(result)) {
                    showToast(result);
                    return;
                }
                ArrayList<GetCourseByClassIdAndDate.Data> GetCourseByClassIdAndDateListData = JsonUtils.getListModel(result, GetCourseByClassIdAndDate.Data.class);
                // An empty result clears the course list, so no previous courses stay on screen.
                if (GetCourseByClassIdAndDateListData != null && GetCourseByClassIdAndDateListData.size() > 0) {
                    ArrayList<GetCourseByClassIdAndDate.DataList> getCourseByClassIdAndDates = GroupModel.GetCourseByClassIdAndDate(GetCourseByClassIdAndDateListData);
                    dataLists = getCourseByClassIdAndDates;
                    // Replaces the list the tap listener reads, and passes along the selected
                    // day's arrived flag so the adapter can show the same state.
                    management_fragment_two_adapter.UpDate(dataLists, isThe_date_has_arrived);
                } else {
                    dataLists = new ArrayList<>();
                    management_fragment_two_adapter.UpDate(dataLists, isThe_date_has_arrived);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone.
        unbinder.unbind();
    }

    /**
     * 设置阴影与颜色
     *
     * @param st       颜色
     * @param shadows  阴影颜色
     * @param location 阴影偏移
     */
    public void ChangeView(View view, String st, String shadows, int location) {
        // Radius is fixed at 5dp. location is used in dp for both the X and Y shadow offset.
        ShadowHelper.setShadowBgForView(view, new ShadowConfig.Builder()
                .setColor(Color.parseColor(st))
                .setShadowColor(Color.parseColor(shadows))
                .setRadius(Util.dp2px(getActivity(), 5))
                .setOffsetX(Util.dp2px(getActivity(), location))
                .setOffsetY(Util.dp2px(getActivity(), location)));
    }

    /**
     * 构建本周七天的日期列表
     */
    public ArrayList<StructureDate> getTime() {
        // Rebuilds the shared list from scratch each call, and the result is also returned to the
        // week adapter.
        structureDates = new ArrayList<>();
        final SimpleDateFormat sf = new SimpleDateFormat("dd");//获取几号
        final SimpleDateFormat ef = new SimpleDateFormat("EEE", Locale.CHINA);
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dftt = new SimpleDateFormat("MMM", Locale.ENGLISH);
        int i = 0;
        Date today = new Date();//获取今天
        List<Date> dates = dateToWeek(today);
        for (Date date : dates) {
            StructureDate structureDate = new StructureDate();
            structureDate.setData(sf.format(date));
            structureDate.setWeek(alldayNames[i++]);
            Date time = null;
            try {
                // The format-then-parse round trip keeps the clock time but drops milliseconds. As
                // a result, today's own entry is never later than the current instant.
                time = df.parse(df.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            structureDate.setThirteentime(String.valueOf(time.getTime()));
            // Today is found by weekday name rather than by date. Only one of the seven entries
            // can match.
            if (getTimeSting().equals(structureDate.getWeek())) {
                IsToday = Integer.valueOf(structureDate.getData());
                structureDate.setIsittoday(true);
            }
            structureDate.setMonth(dftt.format(date));//获取当前月份
            structureDates.add(structureDate);
        }
        // A day later than today is flagged as arrived. For example, with today the 12th, the 13th
        // and 14th get true, and the 12th and earlier get false, also across a month's end.
        for (int j = 0; j < structureDates.size(); j++) {
            if (today.getTime() < Long.valueOf(structureDates.get(j).getThirteentime()))
                structureDates.get(j).setThe_date_has_arrived(true);
            else
                structureDates.get(j).setThe_date_has_arrived(false);
        }
        return structureDates;
    }

    /**
     * 获取当前时间是周几
     */
    public String getTimeSting() {
        // The array starts on Sunday to match Calendar.DAY_OF_WEEK, where Sunday is 1 and Saturday
        // is 7. For example, a Wednesday gives 4, then 3, then "周三".
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        cal.setTime(new Date());
        //一周的第几天
        int w = cal.get(cal.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }


    /**
     * 获取给定日期所在周(周一至周日)的七天
     */
    public static List<Date> dateToWeek(Date today) {
        //现在是一周的第几天转化成周一是第一天
        int b = today.getDay();
        // Date.getDay returns 0 for Sunday. Mapping it to 7 makes Sunday the last day of the week
        // rather than the first.
        if (b == 0) {
            b = 7;
        }
        Date fdate = null;
        List<Date> list = new ArrayList<Date>();
        // Steps back b whole days from today at today's clock time. For a Wednesday, b is 3, which
        // lands on the Sunday before. The loop then adds 1 to 7 days to give Monday through
        // Sunday.
        Long fTime = today.getTime() - b * 24 * 3600000;
        for (int a = 1; a <= 7; a++) {
            fdate = new Date();
            fdate.setTime(fTime + (a * 24 * 3600000));
            list.add(a - 1, fdate);
        }
        return list;
    }

    /**
     * 返回选中日期的时间戳
     */
    public String getData() {
        String timedata = null;
        // Scans the whole list and returns the last flagged day's timestamp. If no day is flagged,
        // it returns null.
        for (int i = 0; i < structureDates.size(); i++) {
            if (structureDates.get(i).isIsittoday()) {
                timedata = structureDates.get(i).getThirteentime();
            }
        }
        return timedata;
    }
}
