/*
 * Shows a list of hot topic keys, loaded once each time the view is created, and handles a tap in
 * one of two modes set by the isWrite argument. initView reads that argument before it wires the
 * adapter and the layout, and queryData then fills the same adapter. In write mode a tap posts a
 * LocationTopicEvent on RxBus with the chosen topic and finishes the host activity. Otherwise a
 * tap opens TopicDetailActivity for the topic id. ButterKnife binds the views in onViewCreated and
 * unbinds them in onDestroyView.
 */
package com.lanvobex.campus.ui.student.dynamic.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.dynamic.activity.TopicDetailActivity;
import com.lanvobex.campus.ui.student.dynamic.bean.TopicKey;
import com.lanvobex.campus.ui.student.dynamic.bean.event.LocationTopicEvent;
import com.lanvobex.campus.ui.student.dynamic.bean.request.HotTopicKeyRequest;
import com.lanvobex.campus.utils.DensityUtils;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.view.DiverItemDecoration;
import com.lanvobex.campus.view.GridSpacingDecoration;

import java.util.List;

public class SearchHotKeyFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set by ButterKnife.bind in onViewCreated and used in onDestroyView, so recyclerView is only
     * usable between those two calls.
     */
    Unbinder unbinder;

    /**
     * Read from the arguments in initView. It stays false when there are no arguments or the key
     * is absent.
     */
    private boolean isWrite;
    /**
     * Created once per fragment instance, so the same adapter is attached again to the new
     * RecyclerView each time the view is recreated.
     */
    private SimpleRecyclerAdapter<TopicKey> hotKeyAdapter = new SimpleRecyclerAdapter<>(R.layout.item_list_dynamic_search_hot_key);

    /**
     * Stores isWrite in the arguments bundle so the mode survives when the system recreates the
     * fragment, which a plain field would not.
     */
    public static SearchHotKeyFragment newInstance(boolean isWrite){
        Bundle args = new Bundle();
        args.putBoolean("isWrite",isWrite);
        SearchHotKeyFragment fragment = new SearchHotKeyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic_search_hotkey,container,false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Runs after initView, so the adapter is already attached when the result arrives.
        queryData();
    }

    private void initView() {
        // Must run first, because the layout branch below depends on isWrite. The click lambda
        // reads the field when the tap happens.
        if(getArguments() != null){
            isWrite = getArguments().getBoolean("isWrite",false);
        }
        hotKeyAdapter.setOnBindViewListener((location, model, view) -> {
            AppCompatTextView tvHotKey = view.findViewById(R.id.tvHotKey);
            // Shows the topic name wrapped as #name#.
            tvHotKey.setText(String.valueOf("#" + model.name + "#"));
            view.setOnClickListener(v -> {
                if(isWrite){
                    //通知界面
                    RxBus.getInstance().post(new LocationTopicEvent(null,model));
                    mActivity.finish();
                }else{
                    TopicDetailActivity.startActivity(mActivity,model.id);
                }
            });
        });
        // Write mode gets a vertical list with thin divider lines and nested scrolling turned off.
        // The other mode only adds 10dp grid spacing, and no layout manager is set in that branch.
        if(isWrite){
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            recyclerView.addItemDecoration(new DiverItemDecoration(ContextCompat.getColor(mActivity,R.color.default_line_color),DensityUtils.dp2px(0.5f)));
        }else{
            recyclerView.addItemDecoration(new GridSpacingDecoration(DensityUtils.dp2px(10f),false));
        }

        recyclerView.setAdapter(hotKeyAdapter);
    }

    private void queryData() {
        HotTopicKeyRequest request = new HotTopicKeyRequest();
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                List<TopicKey> list = JsonUtils.getListModel(result,TopicKey.class);
                // An empty result keeps whatever the adapter already holds.
                if(list.size()>0){
                    hotKeyAdapter.setDataList(list);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // On failure only the message is shown, and the list stays as it was.
                showToast(message);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. The fragment instance and its adapter remain.
        unbinder.unbind();
    }
}
