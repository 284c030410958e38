/*
 * Shows one activity's details from a JSON string passed in through the fragment arguments: its
 * place, date, start and end times, content text, poster image and a list of identity-to-score
 * rows. newInstance must be used so that the JSON is in the arguments. onCreateView binds the view
 * fields, onViewCreated parses the JSON and fills them, and onDestroyView releases the bindings.
 * Epoch-millisecond values are turned into text by the two formatting helpers.
 */
package com.lanvobex.campus.ui.student.main.secondclass.activity.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.ui.student.main.secondclass.model.GetUnionactivityDetails;
import com.lanvobex.campus.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SecondActiveDetailFragment extends BaseFragment {

    @BindView(R.id.address)
    AppCompatTextView address;
    @BindView(R.id.Activitydate)
    AppCompatTextView Activitydate;
    @BindView(R.id.Activitytime)
    AppCompatTextView Activitytime;
    @BindView(R.id.Activityposter)
    AppCompatImageView Activityposter;
    @BindView(R.id.ActivityValue)
    AppCompatTextView ActivityValue;
    @BindView(R.id.Staffscore)
    RecyclerView Staffscore;
    Unbinder unbinder;

    private String modeldata;

    /**
     * Created along with the fragment and given its rows only in initView; each row's views are
     * looked up again through a new ViewHolder at every bind.
     */
    private SimpleRecyclerAdapter<GetUnionactivityDetails.IdentityBean> listAdapter = new SimpleRecyclerAdapter<>(R.layout.activeidentityscoreitemlayout);

    public static SecondActiveDetailFragment newInstance(String modeldata) {
        SecondActiveDetailFragment fragment = new SecondActiveDetailFragment();
        Bundle args = new Bundle();
        args.putString("modeldata", modeldata);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_second_active_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, as when the plain constructor is used instead of newInstance, the
        // views stay empty.
        if (getArguments() == null) return;

        modeldata = getArguments().getString("modeldata");
        GetUnionactivityDetails getUnionactivityDetails = JsonUtils.getModel(modeldata, GetUnionactivityDetails.class);

        address.setText(getUnionactivityDetails.getActivityplace());
        // Appending "" turns each value into a string, which the helpers then parse as epoch
        // milliseconds.
        Activitytime.setText(FormattingTimeHms(getUnionactivityDetails.getBegintime() + "") + " — " + FormattingTimeHms(getUnionactivityDetails.getEndtime() + ""));
        Activitydate.setText(FormattingTime(getUnionactivityDetails.getActivitydate() + ""));
        ActivityValue.setText(getUnionactivityDetails.getContent());
        // Light grey shows while the poster loads; the default banner shows if loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.lighter_gray)
                .error(R.drawable.home_banner_default);
        Glide.with(getActivity())
                .load(getUnionactivityDetails.getPoster())
                .apply(options)
                .into(Activityposter);

        initView(getUnionactivityDetails.getIdentity());
    }

    private void initView(List<GetUnionactivityDetails.IdentityBean> list) {

        Staffscore.setLayoutManager(new LinearLayoutManager(mActivity));
        // Turns off nested scrolling for the list so that a scrolling parent handles the
        // scrolling.
        Staffscore.setNestedScrollingEnabled(false);
        listAdapter.setDataList(list)
                .setOnBindViewListener((i, bean, view) -> {
                    ViewHolder holder = new ViewHolder(view);
                    holder.identity.setText(bean.getIdentity());
                    // Each score is shown with 分 appended; for example, 5 becomes "5分".
                    holder.score.setText(bean.getScore() + "分");
                });
        Staffscore.setAdapter(listAdapter);
    }

    static class ViewHolder {
        @BindView(R.id.identity)
        AppCompatTextView identity;
        @BindView(R.id.score)
        AppCompatTextView score;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 格式化时间
     */
    public String FormattingTime(String time) {
        // Picks the pattern by length: a value shorter than 10 characters is shown as a time of
        // day, and any other value as a date, both in the device's default time zone. For example,
        // "1500000000000" (13 characters) gives a yyyy-MM-dd date, while "3600000" is one hour
        // after the epoch, shown as 09:00:00 at UTC+8. Empty input gives "", and non-numeric input
        // makes Long.parseLong throw.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdfs = new SimpleDateFormat("HH:mm:ss");

        if (!TextUtils.isEmpty(time)) {
            if (time.length() < 10) {
                time = sdfs.format(new Date(Long.parseLong(time)));
            } else time = sdf.format(new Date(Long.parseLong(time)));
        } else time = "";
        return time;
    }

    /**
     * 格式化时间
     */
    public String FormattingTimeHms(String time) {
        // Always formats as a 24-hour HH:mm:ss time in the default time zone and drops the date;
        // empty input gives "" and non-numeric input throws.
        SimpleDateFormat sdfs = new SimpleDateFormat("HH:mm:ss");

        if (!TextUtils.isEmpty(time)) {
            time = sdfs.format(new Date(Long.parseLong(time)));
        } else time = "";
        return time;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder set in onCreateView clears the view fields here, so they are not used after
        // the view is gone.
        unbinder.unbind();
    }
}
