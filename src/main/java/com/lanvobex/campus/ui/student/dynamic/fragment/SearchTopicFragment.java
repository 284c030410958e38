/*
 * Lists topics that match the search key from a SearchKeyViewModel shared through the host
 * activity, in one of two modes set by the isWrite argument. In write mode it queries with
 * SearchGambitRequest and turns off refresh, load-more and nested scrolling, and a tap posts a
 * LocationTopicEvent and finishes the activity. Otherwise it queries SearchAllRequest with type 2,
 * and a tap opens TopicDetailActivity. A new key, a refresh, or onResume with a non-empty key
 * restarts at page 1, and each successful page decides whether load-more continues.
 */
package com.lanvobex.campus.ui.student.dynamic.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.request.post.PostRequest;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.dynamic.activity.TopicDetailActivity;
import com.lanvobex.campus.ui.student.dynamic.bean.SearchTopic;
import com.lanvobex.campus.ui.student.dynamic.bean.TopicKey;
import com.lanvobex.campus.ui.student.dynamic.bean.event.LocationTopicEvent;
import com.lanvobex.campus.ui.student.dynamic.bean.request.SearchAllRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.request.SearchGambitRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.viewmodel.SearchKeyViewModel;
import com.lanvobex.campus.utils.DensityUtils;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.view.DiverItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchTopicFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    Unbinder unbinder;

    private SearchKeyViewModel viewModel;
    /**
     * Stays null until the ViewModel first delivers a key. queryData sends it as the content in
     * either mode.
     */
    private String key;
    /**
     * The next page to request. It is reset to 1 and advanced only when a response leaves more
     * rows.
     */
    private int page = 1;
    private SimpleRecyclerAdapter<TopicKey> listAdapter = new SimpleRecyclerAdapter<>(R.layout.item_list_dynamic_search_topic_result);
    private List<TopicKey> list = new ArrayList<>();
    /**
     * Read in initView before any branch uses it. It chooses the request type in queryData and the
     * tap action for each row.
     */
    private boolean isWrite;

    /**
     * Keeps isWrite in the arguments so it survives when the fragment is recreated.
     */
    public static SearchTopicFragment newInstance(boolean isWrite){
        Bundle args = new Bundle();
        args.putBoolean("isWrite",isWrite);
        SearchTopicFragment fragment = new SearchTopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.include_refresh_recyclerview,container,false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {
        // Must come before the isWrite checks below and in queryData. A missing bundle leaves the
        // field false.
        if(getArguments() != null){
            isWrite = getArguments().getBoolean("isWrite",false);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        listAdapter.setDataList(list).setOnBindViewListener((location, model, view) -> {
            ViewHolder holder = new ViewHolder(view);
            holder.setModel(model);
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
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Unlike SearchHotKeyFragment, this fragment adds the divider in both modes.
        recyclerView.addItemDecoration(new DiverItemDecoration(ContextCompat.getColor(mActivity,R.color.default_layout_color),DensityUtils.dp2px(0.5f)));
        recyclerView.setAdapter(listAdapter);

        viewModel = ViewModelProviders.of(mActivity).get(SearchKeyViewModel.class);
        // Emptying the rows first clears the screen before the first page for the new key comes
        // back.
        viewModel.getSearchKey().observe(this, s -> {
            list.clear();
            listAdapter.notifyDataSetChanged();

            key = s;
            page = 1;
            queryData();
        });

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            queryData();
        });
        // With both gestures off, write mode shows only page 1 for each key and cannot page
        // further by gesture.
        if(isWrite){
            recyclerView.setNestedScrollingEnabled(false);
            smartRefreshLayout.setEnableLoadmore(false);
            smartRefreshLayout.setEnableRefresh(false);
        }
        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> queryData());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on each resume once a key exists. Before that, nothing is sent.
        if(!TextUtils.isEmpty(key)){
            page = 1;
            queryData();
        }
    }

    private void queryData() {
        PostRequest request;
        // Captured so the callback works with the page that was asked for, even if page is reset
        // before the response arrives.
        final int requestPage = page;
        // Write mode uses SearchGambitRequest without a type. The other mode uses SearchAllRequest
        // with type 2, where the member search uses type 3.
        if(isWrite){
            request = new SearchGambitRequest().setContent(key).setPageNumber(requestPage);
        }else{
            request = new SearchAllRequest().setContent(key).setPageNumber(requestPage).setType(2);
        }
        HttpUtil.startRetrofitCall(mActivity, false,SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                // After onDestroyView unbinds the views this field is null, so a late response is
                // ignored.
                if (smartRefreshLayout == null) return;
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();

                if(JsonUtils.isJson(result)){
                    SearchTopic searchTopic = JsonUtils.getModel(result, SearchTopic.class);
                    if(searchTopic != null){
                        // Page 1 replaces earlier rows and later pages append. An empty later page
                        // leaves the rows untouched.
                        if(requestPage == 1){
                            list.clear();
                        }
                        if(searchTopic.records != null && searchTopic.records.size() > 0){
                            list.addAll(searchTopic.records);
                        }
                        listAdapter.notifyDataSetChanged();

                        // Stops paging when page 1 has no records list or already holds all total
                        // rows. Otherwise, with total 15, page 1 gives 10 > 15, which is false, so
                        // page becomes 2; page 2 gives 20 > 15, so load-more ends.
                        if(requestPage == 1 && (searchTopic.records == null || searchTopic.records.size() == searchTopic.total)){
                            smartRefreshLayout.finishLoadmoreWithNoMoreData();
                        }else{
                            if(requestPage * 10 > searchTopic.total){
                                smartRefreshLayout.finishLoadmoreWithNoMoreData();
                            }else{
                                page = requestPage + 1;
                                smartRefreshLayout.resetNoMoreData();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // page is unchanged on failure, so a later load-more asks for the same page again.
                if (smartRefreshLayout == null) return;
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();
                showToast(message);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter and the list stay with the fragment and are attached again to the next view.
        unbinder.unbind();
    }

    /**
     * Binds one topic row. Its fields are filled by SearchTopicFragment$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.tvTopicName)
        AppCompatTextView tvTopicName;
        @BindView(R.id.tvTopicNum)
        AppCompatTextView tvTopicNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void setModel(TopicKey model) {
            tvTopicName.setText("#" + model.name + "#");
            // Shows the participant count followed by a fixed label, with no number formatting.
            tvTopicNum.setText(model.participants + "人已参与");
        }
    }
}
