/*
 * Shows a student's own attendance rate next to the class attendance rate for one class.
 * newInstance stores a ClassInfo in the arguments, and onViewCreated binds the views and reads it
 * back. Only when its issign field equals 2 does it ask the server for the student's own rate. A
 * successful reply reveals the attendance panel with both values formatted by toPercent. A missing
 * ClassInfo, any other issign value, a non-JSON body, an empty "attendance" field or a failed call
 * all reveal the error text instead.
 */
package com.lanvobex.campus.ui.student.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.math.BigDecimal;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.user.bean.ClassInfo;
import com.lanvobex.campus.ui.student.user.bean.request.GetStudentAttendanceRequest;
import com.lanvobex.campus.utils.JsonUtils;

public class UserClassMyFragment extends BaseFragment {


    /**
     * Holds the binding returned by ButterKnife.bind in onViewCreated; the view fields below stay
     * null until that call.
     */
    Unbinder unbinder;
    @BindView(R.id.tvUserAttendance)
    AppCompatTextView tvUserAttendance;
    @BindView(R.id.tvClassAttendance)
    AppCompatTextView tvClassAttendance;
    @BindView(R.id.viewAttendance)
    LinearLayout viewAttendance;
    @BindView(R.id.tvError)
    AppCompatTextView tvError;


    /**
     * Read from the arguments in onViewCreated; its attendance field supplies the class rate shown
     * beside the student's rate.
     */
    private ClassInfo info;

    /**
     * Build the fragment through this method, because onViewCreated reads the "info" argument and
     * getArguments() would otherwise return null.
     */
    public static UserClassMyFragment newInstance(ClassInfo downLoad) {
        UserClassMyFragment fragment = new UserClassMyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", downLoad);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_user_class_my, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so that tvError and the other fields exist before either branch
        // below touches them.
        unbinder = ButterKnife.bind(this, view);
        info = (ClassInfo) getArguments().getSerializable("info");
        if (info != null && info.issign == 2) {
            queryData();
        } else {
            tvError.setVisibility(View.VISIBLE);
        }
    }

    private void queryData() {
        GetStudentAttendanceRequest request = new GetStudentAttendanceRequest("");
        HttpUtil.startRetrofitCall(
                mActivity,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String json, Object extra) {
                        if (JsonUtils.isJson(json)) {
                            String data = JsonUtils.getString(json, "attendance");
                            // An absent or empty "attendance" value is treated the same as a
                            // failed request.
                            if (TextUtils.isEmpty(data)) {
                                tvError.setVisibility(View.VISIBLE);
                            } else {
                                viewAttendance.setVisibility(View.VISIBLE);
                                // The server value is parsed as a double, so "0.875" shows as
                                // "87.5%"; a non-numeric string makes Double.valueOf throw
                                // NumberFormatException, which nothing here catches.
                                tvUserAttendance.setText(toPercent(Double.valueOf(data)));
                                // The class figure is not in the reply; it comes from the
                                // ClassInfo passed at creation.
                                tvClassAttendance.setText(toPercent(info.attendance));
                            }
                        } else {
                            tvError.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        tvError.setVisibility(View.VISIBLE);
                    }
                });

    }

    /**
     * BigDecimal.valueOf goes through the double's decimal string, so the multiplication is done
     * in decimal: 0.875 gives 87.5 and "87.5%", and 1 gives 100.0 and "100.0%" because doubleValue
     * keeps the ".0".
     */
    private static String toPercent(double value) {
        return BigDecimal.valueOf(value).multiply(BigDecimal.valueOf(100)).doubleValue() + "%";
    }
}
