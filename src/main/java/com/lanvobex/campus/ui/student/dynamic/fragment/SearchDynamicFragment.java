/*
 * Lists type-1 search results for a key shared through an activity-scoped SearchKeyViewModel. It
 * reloads from page 1 when the key changes, on pull-to-refresh and on resume. queryData tags each
 * call with a sequence number, so only the newest reply updates the list and the refresh
 * indicators. An RxBus subscription keeps the rows in step with DynamicStatusEvents. Depending on
 * the event's dynamicStatus, it patches like, comment or collect values in place, removes a row,
 * or reloads page 1.
 */
package com.lanvobex.campus.ui.student.dynamic.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.dynamic.adapter.DynamicListAdapter;
import com.lanvobex.campus.ui.student.dynamic.bean.Dynamic;
import com.lanvobex.campus.ui.student.dynamic.bean.DynamicList;
import com.lanvobex.campus.ui.student.dynamic.bean.event.DynamicStatusEvent;
import com.lanvobex.campus.ui.student.dynamic.bean.request.SearchAllRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.viewmodel.SearchKeyViewModel;
import com.lanvobex.campus.utils.DensityUtils;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.view.DiverItemDecoration;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索动态
 */

public class SearchDynamicFragment extends BaseFragment{
    /**
     * Backing list held by this fragment and given to DynamicListAdapter; each change made here is
     * followed by a notify call.
     */
    private List<DynamicList> list = new ArrayList<>();
    private DynamicListAdapter listAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    Unbinder unbinder;

    private SearchKeyViewModel viewModel;
    private int page = 1;
    /**
     * Raised by each queryData call; a reply whose captured value differs from it is out of date
     * and is ignored.
     */
    private int requestSeq;
    private CompositeDisposable mCompositeDisposable;
    private String key;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.include_refresh_recyclerview,container,false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        initView();
    }
    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        listAdapter = new DynamicListAdapter(list,mActivity);
        recyclerView.addItemDecoration(new DiverItemDecoration(ContextCompat.getColor(mActivity,R.color.default_layout_color),DensityUtils.dp2px(10)));
        recyclerView.setAdapter(listAdapter);

        // ViewModelProviders.of(mActivity) gives every fragment of the activity the same
        // ViewModel, so a key set elsewhere arrives here. Each new key empties the list at once,
        // before any reply comes back.
        viewModel = ViewModelProviders.of(mActivity).get(SearchKeyViewModel.class);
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
        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            queryData();
        });

        mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(RxBus.getInstance()
                .toObservable(DynamicStatusEvent.class)
                .subscribe(dynamicStatus -> {
                    if(dynamicStatus!=null){
                        // Rows are matched by dynamic id only when the event carries a positive
                        // one. Otherwise position stays -1, and the in-place cases change nothing.
                        int position = -1;
                        if(dynamicStatus.dynmaicId>0){
                            for (int i = 0; i < list.size(); i++) {
                                if(list.get(i).id==dynamicStatus.dynmaicId){
                                    position = i;
                                    break;
                                }
                            }
                        }
                        switch (dynamicStatus.dynamicStatus){
                            // Like toggle: like takes the event's likeNumber, and the row's like
                            // count drops by one when that value is 0 and rises by one otherwise.
                            case 0:
                                if(position!=-1){
                                    list.get(position).like = dynamicStatus.likeNumber;
                                    if(dynamicStatus.likeNumber==0){
                                        list.get(position).likeNumber--;
                                    }else{
                                        list.get(position).likeNumber++;
                                    }
                                    listAdapter.notifyItemChanged(position);
                                }
                                break;
                            // Cases 1, 4 and 6 reload from page 1; case 6 is the event
                            // FollowMemberFragment posts after a follow change.
                            case 1:
                                page = 1;
                                queryData();
                                break;
                            case 2:
                                if(position!=-1){
                                    list.get(position).commentNumber = dynamicStatus.commentNumber;
                                    listAdapter.notifyItemChanged(position);
                                }
                                break;
                            case 3:
                                if(position!=-1){
                                    list.get(position).collect = dynamicStatus.collect;
                                    listAdapter.notifyItemChanged(position);
                                }
                                break;
                            case 4:
                                page = 1;
                                queryData();
                                break;
                            case 5:
                                if(position!=-1){
                                    listAdapter.removeData(position);
                                }
                                break;
                            case 6:
                                page = 1;
                                queryData();
                                break;
                        }
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the screen reloads page 1 only once a key has been set, so nothing is
        // fetched before the first search.
        if(!TextUtils.isEmpty(key)){
            page = 1;
            queryData();
        }
    }

    private void queryData() {
        // The pre-increment ties this call to the new sequence value, so any older call still
        // pending now fails the check in its callbacks.
        final int seq = ++requestSeq;
        SearchAllRequest searchAllRequest = new SearchAllRequest()
                .setContent(key)
                .setPageNumber(page)
                .setType(1);
        HttpUtil.startRetrofitCall(mActivity, false,
                SysApplication.getApiService().doPost(searchAllRequest.url(),
                        searchAllRequest.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String t, Object id) {
                        // An out-of-date reply returns before touching the indicators, which the
                        // newer call will stop. A null layout means the view has already been
                        // destroyed.
                        if (seq != requestSeq || smartRefreshLayout == null) return;
                        smartRefreshLayout.finishLoadmore();
                        smartRefreshLayout.finishRefresh();
                        // A reply that is not JSON leaves the list and the paging as they are.
                        if (JsonUtils.isJson(t)) {
                            Dynamic dynamic = JsonUtils.getModel(t,Dynamic.class);
                            if(dynamic!=null){
                                // Page 1 always clears the list; an empty later page leaves it untouched.
                                if(page==1){
                                    list.clear();
                                }
                                if(dynamic.records!=null&&dynamic.records.size()>0){
                                    list.addAll(dynamic.records);
                                }
                                listAdapter.notifyDataSetChanged();
                                // Load-more closes at once when page 1 already holds every record;
                                // otherwise ten records per page are assumed. With total 15: page
                                // 1 holds 10, and 10 ≤ 15, so page becomes 2; page 2 gives 20 >
                                // 15, and load-more is closed.
                                if(page==1&&dynamic.records!=null&&dynamic.records.size()==dynamic.total){
                                    smartRefreshLayout.finishLoadmoreWithNoMoreData();
                                }else{
                                    if(page*10>dynamic.total){
                                        smartRefreshLayout.finishLoadmoreWithNoMoreData();
                                    }else{
                                        page++;
                                        smartRefreshLayout.resetNoMoreData();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Errors are shown only for the newest call, after the indicators are
                        // stopped.
                        if (seq != requestSeq || smartRefreshLayout == null) return;
                        smartRefreshLayout.finishLoadmore();
                        smartRefreshLayout.finishRefresh();
                        showToast(msg);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the composite ends the RxBus subscription before the view bindings are
        // released.
        mCompositeDisposable.dispose();
        unbinder.unbind();
    }
}
