/*
 * Shows an activity's members in a four-column grid grouped by identity, with pull-to-refresh and
 * load-more paging. The activity id and a JSON detail model arrive as arguments, and the model's
 * identity list defines the groups. Member pages are fetched one identity at a time: each
 * successful response starts the request for the next identity, so combination fills in identity
 * order. Only the last identity's response rebuilds the adapter and decides whether more pages
 * remain. A separate request fetches a flag that, when 1, ends each group with an add tile, and an
 * RxBus event reloads all members in one large page.
 */
package com.lanvobex.campus.ui.student.main.secondclass.activity.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.event.UpdataIconEvent;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.class_management.entity.GroupModel;
import com.lanvobex.campus.ui.student.main.secondclass.activity.DetailPop;
import com.lanvobex.campus.ui.student.main.secondclass.activity.adapter.ParticipantsAdapter;
import com.lanvobex.campus.ui.student.main.secondclass.activity.adapter.ParticipantsGroupEntity;
import com.lanvobex.campus.ui.student.main.secondclass.model.GetActivitymember;
import com.lanvobex.campus.ui.student.main.secondclass.model.GetUnionactivityDetails;
import com.lanvobex.campus.ui.student.main.secondclass.model.IsaddActivitymember;
import com.lanvobex.campus.ui.student.main.secondclass.request.GetActivitymemberRequest;
import com.lanvobex.campus.ui.student.main.secondclass.request.IsaddActivitymemberRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.RxBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级活动成员
 */

public class SecondActiveMemberFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView rvAudienceMember;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Released in onDestroyView; after that ButterKnife sets the bound views to null, which the
     * network callbacks check before touching the layout.
     */
    Unbinder unbinder;
    private SimpleRecyclerAdapter<String> judgesAdapter = new SimpleRecyclerAdapter(R.layout.item_grid_second_active_member);
    private SimpleRecyclerAdapter<String> guestAdapter = new SimpleRecyclerAdapter(R.layout.item_grid_second_active_member);
    private SimpleRecyclerAdapter<String> audienceAdapter = new SimpleRecyclerAdapter(R.layout.item_grid_second_active_member);
    ArrayList<GetActivitymember.RecordsBean> contactsResults = new ArrayList<>();
    ArrayList<ParticipantsGroupEntity> groupEntities = new ArrayList<>();
    /**
     * Activity id from the arguments; sent with every member request, used as the union activity
     * id of the flag request and passed to DetailPop.
     */
    private Long id;
    private String modeldata;
    /**
     * Parsed from modeldata; only its identity list is read here.
     */
    private GetUnionactivityDetails details;
    /**
     * Replaced by a default instance in initView and later by the flag response; getIsadd() == 1
     * makes each loaded group end with a placeholder record marked isadd.
     */
    private IsaddActivitymember isaddActivitymember;
    /**
     * Defines group order; index i in the request chain refers to element i of this list.
     */
    private List<GetUnionactivityDetails.IdentityBean> identityBeans;
    /**
     * One GetActivitymember per identity, in identityBeans order, because first-page responses are
     * appended one after another as the chain advances; load-more responses merge into the entry
     * at the same index.
     */
    private ArrayList<GetActivitymember> combination;
    ParticipantsAdapter participantsAdapter;
    /**
     * Next page to request; advanced only after the last identity's response shows fewer entries
     * than the summed totals.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * False means responses build combination from scratch (first page or reload); true means
     * load-more, which appends to the existing groups.
     */
    private boolean isRefresh = false;
    /**
     * Set by the last identity's response; while true, onLoadmore sends no request.
     */
    private boolean isNoMore;
    /**
     * Holds the RxBus subscription so onDestroy can dispose it.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Packs the arguments that onViewCreated reads back; modeldata must be JSON for
     * GetUnionactivityDetails.
     */
    public static SecondActiveMemberFragment newInstance(Long id, String modeldata) {
        Bundle args = new Bundle();
        args.putLong("id", id);
        args.putString("modeldata", modeldata);
        SecondActiveMemberFragment fragment = new SecondActiveMemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_album, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance.
        id = getArguments().getLong("id");
        modeldata = getArguments().getString("modeldata");
        details = JsonUtils.getModel(modeldata, GetUnionactivityDetails.class);
        // initView below assigns a default instance, and the value from this response replaces it
        // whenever its callback runs.
        queryisaddActivitymember(id);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadmoreListener(this);
        initView();

        mCompositeDisposable = new CompositeDisposable();

        // Subscribed after initView, so identityBeans is already set when an event arrives.
        Disposable disposable = RxBus.getInstance()
                .toObservable(UpdataIconEvent.class)
                .subscribe(new Consumer<UpdataIconEvent>() {

                    @Override
                    public void accept(UpdataIconEvent event) throws Exception {
                        // Only events whose imageUrl equals this marker string trigger a reload;
                        // all others are ignored.
                        if ("ssss".equals(event.imageUrl)) {
                            //刷新成员数据
                            pageNumber = 1;
                            // One huge page lets a single pass fetch every member; pageSize keeps
                            // this value for later load-more calls until onRefresh resets it to
                            // 10.
                            pageSize = 999999;
                            isRefresh = false;
                            if (combination != null && combination.size() > 0) {
                                combination.clear();
                            }
                            // A fresh list makes the first-page responses append from index 0
                            // again.
                            combination = new ArrayList<>(identityBeans.size());
                            // Only i == 0 sends a request; the callback requests each later
                            // identity in turn.
                            for (int i = 0; i < identityBeans.size(); i++) {
                                if (i == 0) {
                                    queryGetActivitymemberRequest(i, id, (long) identityBeans.get(i).getId(), pageNumber, pageSize);
                                }
                            }
                        }
                    }
                });
        mCompositeDisposable.add(disposable);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes only the RxBus subscription; network calls in flight are not attached to it.
        mCompositeDisposable.dispose();
    }

    private void initView() {
        isaddActivitymember = new IsaddActivitymember();
        identityBeans = new ArrayList<>();
        // The empty list from the previous line is replaced at once by the model's identities.
        identityBeans = details.getIdentity();
        combination = new ArrayList<>(identityBeans.size());
        for (int i = 0; i < identityBeans.size(); i++) {
            if (i == 0) {
                queryGetActivitymemberRequest(i, id, (long) identityBeans.get(i).getId(), pageNumber, pageSize);
            }
        }
        // With no identities no request runs, so nothing else would stop load-more; it is marked
        // as having no more data here.
        if (identityBeans.size()==0){
            smartRefreshLayout.finishLoadmoreWithNoMoreData();
        }
        // Built while combination is still empty; the last response of the chain fills it through
        // UpDate.
        participantsAdapter =
                new ParticipantsAdapter(getActivity(), GroupModel.allParticipantsGroupEntity(identityBeans, combination), onAddPicClickListener);
        GroupedGridLayoutManager gridLayoutManager = new GroupedGridLayoutManager(getActivity(), 4, participantsAdapter);
        rvAudienceMember.setLayoutManager(gridLayoutManager);
        rvAudienceMember.setNestedScrollingEnabled(false);
        rvAudienceMember.setAdapter(participantsAdapter);
    }

    /**
     * index selects both the identity and its combination slot, and id1 is that identity's id. On
     * success the page is appended or merged, then index + 1 is requested; at the last index the
     * adapter and paging state are refreshed.
     */
    private void queryGetActivitymemberRequest(int index, Long id, Long id1, int pageNumber, int pageSize) {
        GetActivitymemberRequest getActivityRequest = new GetActivitymemberRequest()
                .setid(id).setidentity(id1).setpageNumber(pageNumber).setpageSize(pageSize);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(getActivityRequest.url(), getActivityRequest.getBody()), new RxRetrofitCallback<String>() {

            @Override
            public void onSuccess(String s, Object tag) {
                // Returns once the view has been unbound, so a late response does not touch a
                // destroyed layout.
                if (smartRefreshLayout == null) {
                    return;
                }
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();
                LogUtil.e("index", "" + index);
                // A non-JSON body is shown as a message; the chain stops here, so later identities
                // are not loaded and the adapter is not updated.
                if (!JsonUtils.isJson(s)) {
                    showToast(s);
                    return;
                }
                GetActivitymember getActivitymember = JsonUtils.getModel(s, GetActivitymember.class);
                // First page or reload: the page's records, plus an optional add tile, become a
                // new entry at the end of combination.
                if (!isRefresh && getActivitymember.getRecords() != null) {
                    if (isaddActivitymember.getIsadd()==1){
                        GetActivitymember.RecordsBean recordsBean = new GetActivitymember.RecordsBean();
                        recordsBean.setIsadd(true);
                        recordsBean.setIdentityid(identityBeans.get(index).getId());
                        getActivitymember.getRecords().add(recordsBean);
                    }
                    combination.add(getActivitymember);
                } else {
                    if (isRefresh) {
                        // On load-more the group's old trailing add tile is removed before the new
                        // page is appended, and the page brings its own tile, so the tile stays
                        // last. Example with flag 1: group [A, B, add] plus page [C] becomes [A,
                        // B, C, add].
                        if (combination.get(index).getRecords() != null && combination.get(index).getRecords().size() > 0 && combination.get(index).getRecords().get(combination.get(index).getRecords().size() - 1).isIsadd()) {
                            combination.get(index).getRecords().remove(combination.get(index).getRecords().size() - 1);
                        }
                        if (isaddActivitymember.getIsadd()==1){
                            GetActivitymember.RecordsBean recordsBean = new GetActivitymember.RecordsBean();
                            recordsBean.setIsadd(true);
                            recordsBean.setIdentityid(identityBeans.get(index).getId());
                            getActivitymember.getRecords().add(recordsBean);
                        }
                        combination.get(index).getRecords().addAll(getActivitymember.getRecords());
                    }
                }
                if (index < identityBeans.size() - 1) {
                    // Uses the field pageNumber, which still equals the page being loaded because
                    // the field changes only at the last index.
                    queryGetActivitymemberRequest(index + 1, id, (long) identityBeans.get(index + 1).getId(), SecondActiveMemberFragment.this.pageNumber, pageSize);
                }
                if (index == identityBeans.size() - 1) {
                    participantsAdapter.UpDate(GroupModel.allParticipantsGroupEntity(identityBeans, combination));
                }
                // Compares entries now held in the groups with the sum of the server totals.
                // Example: totals 12 + 5 + 0 = 17 against 15 entries held moves pageNumber to 2;
                // 17 or more marks no more data.
                if (index == identityBeans.size() - 1) {
                    ArrayList<ParticipantsGroupEntity> participantsGroupEntities = GroupModel.allParticipantsGroupEntity(identityBeans, combination);
                    int total = 0;
                    for (int i = 0; i < combination.size(); i++) {
                        total += combination.get(i).getTotal();
                    }
                    int num = 0;
                    for (int i = 0; i < participantsGroupEntities.size(); i++) {
                        num = num + participantsGroupEntities.get(i).getGetActivitymembers().size();
                    }
                    if (num >= total) {
                        isNoMore = true;
                        smartRefreshLayout.finishLoadmoreWithNoMoreData();
                    } else {
                        // The only place the page advances, after the whole chain for one page has
                        // finished.
                        SecondActiveMemberFragment.this.pageNumber = SecondActiveMemberFragment.this.pageNumber + 1;
                        isNoMore = false;
                        smartRefreshLayout.resetNoMoreData();
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure the chain stops; later identities are not requested for this page.
                showToast(message);
                if (smartRefreshLayout == null) {
                    return;
                }
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    ParticipantsAdapter.onAddPicClickListener onAddPicClickListener = new ParticipantsAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int position) {
            // The adapter position is passed as a long together with the activity id; the popup is
            // centered over the grid.
            DetailPop detailPop = new DetailPop(getActivity(), (long) position, id);
            detailPop.showAtLocation(rvAudienceMember, Gravity.CENTER, 0, 0);
        }
    };

    /**
     * Stores the flag used by later member responses; a non-JSON reply is shown as a toast and
     * leaves the previous value.
     */
    private void queryisaddActivitymember(Long id) {
        IsaddActivitymemberRequest isaddActivitymemberRequest = new IsaddActivitymemberRequest().setunionactivityid(id);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(isaddActivitymemberRequest.url(), isaddActivitymemberRequest.getBody()), new RxRetrofitCallback<String>() {

            @Override
            public void onSuccess(String s, Object tag) {
                if (!JsonUtils.isJson(s)) {
                    showToast(s);
                    return;
                }
                isaddActivitymember = JsonUtils.getModel(s, IsaddActivitymember.class);
            }

            @Override
            public void onFailure(int code, String message) {
                showToast(message);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views bound in onViewCreated; the callbacks check for the resulting null
        // layout.
        unbinder.unbind();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Set before the request so responses merge into the existing groups instead of appending
        // new ones.
        isRefresh = true;
        // When no more data remains, no request is sent.
        if (!isNoMore) {
            for (int i = 0; i < identityBeans.size(); i++) {
                if (i == 0) {
                    queryGetActivitymemberRequest(i, id, (long) identityBeans.get(i).getId(), pageNumber, pageSize);
                }
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets paging, including pageSize if the RxBus reload had raised it.
        pageNumber = 1;
        pageSize = 10;
        isRefresh = false;
        if (combination != null && combination.size() > 0) {
            combination.clear();
        }
        combination = new ArrayList<>(identityBeans.size());
        for (int i = 0; i < identityBeans.size(); i++) {
            if (i == 0) {
                queryGetActivitymemberRequest(i, id, (long) identityBeans.get(i).getId(), pageNumber, pageSize);
            }
        }
        // No request will end the refresh when there are no identities, so it is finished
        // directly.
        if (identityBeans.size()==0){
            smartRefreshLayout.finishRefresh();
        }
    }
}
