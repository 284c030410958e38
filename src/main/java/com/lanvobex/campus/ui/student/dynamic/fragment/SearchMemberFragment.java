/*
 * Lists members that match a search key page by page, lets the user follow or unfollow one, and
 * opens a member's dynamic list when a row is tapped. The key comes from a SearchKeyViewModel
 * shared through the host activity, and each new key clears the rows and queries page 1 with type
 * 3. Pull-to-refresh, onResume with a non-empty key, and a DynamicStatusEvent with status 6 also
 * restart from page 1, while load-more asks for the page held in page. When the reply is JSON,
 * changeFollowStatus posts that same status-6 event, so this fragment's own subscription reloads
 * the list.
 */
package com.lanvobex.campus.ui.student.dynamic.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.dynamic.activity.UserDynamicListActivity;
import com.lanvobex.campus.ui.student.dynamic.bean.SearchMember;
import com.lanvobex.campus.ui.student.dynamic.bean.event.DynamicStatusEvent;
import com.lanvobex.campus.ui.student.dynamic.bean.request.AttentionRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.request.SearchAllRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.viewmodel.SearchKeyViewModel;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.glide.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class SearchMemberFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    Unbinder unbinder;

    /**
     * Obtained from the host activity's provider, so other fragments that ask the same activity
     * get the same instance and the same key.
     */
    private SearchKeyViewModel viewModel;
    /**
     * Holds the RxBus subscription. It is created in initView and disposed in onDestroyView.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Stays null until the ViewModel delivers a key. onResume skips querying while it is empty.
     */
    private String key;
    private SimpleRecyclerAdapter<SearchMember.RecordsBean> listAdapter = new SimpleRecyclerAdapter<>(R.layout.item_list_dynamic_search_member_result);
    /**
     * The next page to load. It is reset to 1 on each restart and advanced only after a successful
     * page that leaves more rows.
     */
    private int page = 1;
    /**
     * Passed to the adapter in initView. queryData changes the rows by editing this list and then
     * calling notifyDataSetChanged.
     */
    private List<SearchMember.RecordsBean> list = new ArrayList<>();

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
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        listAdapter.setDataList(list).setOnBindViewListener((location, model, view) -> {
            // A new holder is made on every bind, and it binds its fields from this row view.
            ViewHolder holder = new ViewHolder(view);
            holder.setModel(model);
            holder.follow.setOnClickListener(v -> {
                // Maps the member type to the user type of the follow request. Type 1 or 2 gives
                // 1, type 3 gives 2, and anything else leaves 0; for example, a model with type 3
                // sends userType 2.
                int type = 0;
                if(model.type == 1 || model.type == 2){
                    type = 1;
                }else if(model.type == 3){
                    type = 2;
                }
                // Passes the adapter position rather than the model, and changeFollowStatus looks
                // the item up again with getItem.
                changeFollowStatus(type,location);
            });
            view.setOnClickListener(v -> {
                UserDynamicListActivity.startActivity(mActivity,model.id,model.type);
            });
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(listAdapter);

        viewModel = ViewModelProviders.of(mActivity).get(SearchKeyViewModel.class);
        // Clearing and notifying first empties the screen at once, before the first page for the
        // new key arrives.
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
        // Load-more does not change page. It requests whatever page the last successful response
        // set.
        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> queryData());

        mCompositeDisposable = new CompositeDisposable();
        // Status 6 is also what changeFollowStatus posts, so any status-6 post, including this
        // fragment's own, reloads page 1 here.
        mCompositeDisposable.add(RxBus.getInstance().toObservable(DynamicStatusEvent.class)
                .subscribe(dynamicStatusEvent -> {
                    if(dynamicStatusEvent != null && dynamicStatusEvent.dynamicStatus == 6){
                        page = 1;
                        queryData();
                    }
                }));
    }

    private void changeFollowStatus(int type,int location){
        // location must still be a valid adapter position when the tap is handled.
        SearchMember.RecordsBean item = listAdapter.getItem(location);
        AttentionRequest request = new AttentionRequest().setUserId(String.valueOf(item.id)).setUserType(type);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                if(JsonUtils.isJson(result)){
                    // A flag of 0 sets follow to 2, and any other flag sets it to 1. The event
                    // also carries the member id.
                    int status=  JsonUtils.getInt(result,"flag");
                    DynamicStatusEvent event = new DynamicStatusEvent(6);
                    if(status == 0){
                        event.follow = 2;
                    }else{
                        event.follow = 1;
                    }
                    event.userId = item.id;
                    RxBus.getInstance().post(event);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                showToast(message);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes once a key is known. Before the first key
        // arrives, nothing is sent.
        if(!TextUtils.isEmpty(key)){
            page = 1;
            queryData();
        }
    }

    private void queryData() {
        // The page is captured so the callback handles the page that was requested, even if page
        // is reset while the call is in flight.
        final int requestPage = page;
        SearchAllRequest request = new SearchAllRequest().setContent(key).setPageNumber(requestPage).setType(3);
        HttpUtil.startRetrofitCall(mActivity, false,SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                // The bound view is null once onDestroyView has unbound it, so a late response is
                // dropped.
                if (smartRefreshLayout == null) return;
                // Both indicators are stopped, whichever gesture started the call.
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();

                if(JsonUtils.isJson(result)){
                    SearchMember searchMember = JsonUtils.getModel(result, SearchMember.class);
                    if(searchMember != null){
                        // Page 1 replaces earlier rows and later pages append. An empty later page
                        // leaves the list untouched.
                        if(requestPage == 1){
                            list.clear();
                        }
                        if(searchMember.records != null && searchMember.records.size() > 0){
                            list.addAll(searchMember.records);
                        }
                        listAdapter.notifyDataSetChanged();
                        // Ends paging when page 1 already holds all total rows. Otherwise
                        // requestPage * 10 is compared with total. With total 25, page 1 (10) and
                        // page 2 (20) advance page, while page 3 (30 > 25) stops load-more.
                        if(requestPage == 1 && searchMember.records != null && searchMember.records.size() == searchMember.total){
                            smartRefreshLayout.finishLoadmoreWithNoMoreData();
                        }else{
                            if(requestPage * 10 > searchMember.total){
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
                // page is left unchanged, so the next load-more asks for the same page again.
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
        // Stops the RxBus subscription made in initView. A new one is made when the view is
        // created again.
        mCompositeDisposable.dispose();
        unbinder.unbind();
    }

    /**
     * Row helper bound by ButterKnife to one item view. Its fields are filled by
     * SearchMemberFragment$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.ivHeadImg)
        CircleImageView ivHeadImg;
        @BindView(R.id.tvName)
        AppCompatTextView tvName;
        @BindView(R.id.tvFans)
        AppCompatTextView tvFans;
        @BindView(R.id.tvAccention)
        AppCompatTextView follow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void setModel(SearchMember.RecordsBean model) {
            // Loads headImgUrl into the circular avatar and passes sex along to ImageUtils.
            ImageUtils.displayDefaultSex(ivHeadImg.getContext(),model.headImgUrl,ivHeadImg,model.sex);
            tvName.setText(model.name);
            tvFans.setText(String.valueOf("粉丝数:" + model.fans));
            // attention 1 (followed) or 2 (mutual) shows a gray "已关注" on a gray shape.
            // Otherwise a red "关注" button is shown. The colors are ARGB ints.
            follow.setText(model.attention != 0 ? "已关注" : "关注");
            follow.setTextColor(model.attention != 0 ? 0xFF383838 : 0xFFFF5358);
            follow.setBackgroundResource(model.attention != 0 ? R.drawable.bg_shape_circle_gray : R.drawable.bg_shape_circle);
        }
    }
}
