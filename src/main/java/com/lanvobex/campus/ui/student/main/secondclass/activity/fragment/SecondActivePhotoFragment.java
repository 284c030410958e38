/*
 * Shows a paged two-column grid of photos for one activity, identified by an id from the fragment
 * arguments. onViewCreated sets up the grid, pull-to-refresh and load-more, then requests page 1
 * with size 10. Each response either replaces the adapter data on page 1 or appends to it, and
 * decides whether more pages exist. Refresh resets the page counter, and load-more requests the
 * current pageNumber unless isNoMore is set. Separately, photos pushed on the RxBus as DataBean
 * objects are buffered and appended as one batch; the bus subscription lives until onDestroy,
 * while view bindings are released in onDestroyView.
 */
package com.lanvobex.campus.ui.student.main.secondclass.activity.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.ImageSelectHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.secondclass.model.DataBean;
import com.lanvobex.campus.ui.student.main.secondclass.model.GetUnionactivityDetails;
import com.lanvobex.campus.ui.student.main.secondclass.request.GetUnionactivityphotoRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.GridSpacingDecoration;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SecondActivePhotoFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    Unbinder unbinder;
    /**
     * Set from the last response: true once a page shows the list is complete, which stops
     * onLoadmore from sending requests.
     */
    private boolean isNoMore;
    private List<DataBean> gameList;
    private CompositeDisposable mCompositeDisposable;
    private Long id;
    private String modeldata;
    private GetUnionactivityDetails details;

    /**
     * The id is stored as a long under "id" and the second argument as the JSON string under
     * "modeldata"; putLong unboxes id, so a null id throws here.
     */
    public static SecondActivePhotoFragment newInstance(Long id, String String) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putString("modeldata", String);
        SecondActivePhotoFragment fragment = new SecondActivePhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // initView runs first, so the grid and listeners exist even without arguments; in that
        // case no request is sent.
        if (getArguments() == null) return;
        id = getArguments().getLong("id");
        modeldata = getArguments().getString("modeldata");
        details = JsonUtils.getModel(modeldata, GetUnionactivityDetails.class);
        queryGetUnionactivityphoto(id, 1, 10);
    }

    private SimpleRecyclerAdapter<DataBean> listAdapter = new SimpleRecyclerAdapter<>(R.layout.item_grid_second_active_photo);
    private ImageSelectHelper mHeaderSelectHelper;
    /**
     * Next page to request; queryGetUnionactivityphoto sends this field and advances it after a
     * full page.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    private List<LocalMedia> selectList = new ArrayList<>();
    private boolean isduoxuan = false;
    /**
     * Buffer for photos arriving on the RxBus until one marked isNoMore arrives.
     */
    private ArrayList<DataBean> newlist=new ArrayList<>();
    private ArrayList<DataBean> adddataben=new ArrayList<>();
    private void initView() {
        listAdapter.setOnBindViewListener((position, item, v) -> {
            ViewHolder holder = new ViewHolder(v);
            // Each cell is half of the screen width minus 20dp of horizontal padding, with a 4:3
            // aspect. For example, a 1080px screen at 3x density gives (1080 - 60) / 2 = 510px
            // wide and 510 / 4 * 3 = 382.5, cast to 382px high.
            float randWidth = (Utils.getWidth(mActivity) - DensityUtil.dp2px(20)) / 2;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) randWidth, (int) (randWidth / 4 * 3));
            holder.ivPic.setLayoutParams(params);
            // Only ivPic is shown; ivPics is hidden in every cell.
            holder.ivPics.setVisibility(View.GONE);
            holder.ivPic.setVisibility(View.VISIBLE);
                ImageUtils.displayDefault(getActivity(), item.getImgurl(), holder.ivPic);
        });
        // The 10dp padding on each side is the 20dp subtracted from the screen width when cells
        // are sized.
        recyclerView.setPadding(DensityUtil.dp2px(10), 0, DensityUtil.dp2px(10), 0);
        recyclerView.setNestedScrollingEnabled(false);


        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadmoreListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerView.addItemDecoration(new GridSpacingDecoration(DensityUtil.dp2px(20), false));
        recyclerView.setAdapter(listAdapter);

        // 收集总线推送的照片，收到最后一条时一并加入列表
        mCompositeDisposable = new CompositeDisposable();
        // Each DataBean posted on the bus is added to newlist; when one reports isNoMore, the
        // whole buffer, including that item, is appended to the adapter and the buffer is emptied.
        mCompositeDisposable.add(RxBus.getInstance().toObservable(DataBean.class)
                .subscribe(new Consumer<DataBean>() {
                    @Override
                    public void accept(DataBean dataBean) throws Exception {
                        newlist.add(dataBean);
                        if(dataBean.isNoMore()){
                            listAdapter.addDataList(newlist);
                        newlist.clear();}
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here rather than in onDestroyView keeps the bus subscription alive while the
        // fragment has no view.
        mCompositeDisposable.dispose();
    }

    //访问接口获取活动照片列表
    private void queryGetUnionactivityphoto(Long unionId, int pageNumbers, int size) {
        // The request carries the pageNumber field and size; the pageNumbers argument is used only
        // in the end-of-list check below.
        GetUnionactivityphotoRequest request = new GetUnionactivityphotoRequest().setid(unionId).setpageNumber(pageNumber).setpageSize(size);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object extra) {
                // The response can arrive after onDestroyView has unbound the views and left
                // smartRefreshLayout null; in that case it is dropped.
                if (smartRefreshLayout == null) {
                    return;
                }
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();
                gameList = JsonUtils.getListModel(result, DataBean.class);
                if (gameList == null) {
                    gameList = new ArrayList<>();
                }
                if (pageNumber == 1) {
                    listAdapter.setDataList(gameList);
                } else {
                    listAdapter.addDataList(gameList);
                }
                // A page shorter than 10 items ends the list. With pageNumbers 1 and 10 rows, 10 >
                // 10 is false, so pageNumber becomes 2. If page 2 then brings 4 rows, 20 > 14
                // marks no more data. The flag is also saved under "isSecondNoMore" in
                // preferences.
                if (pageNumbers * 10 > listAdapter.getDataList().size()) {
                    isNoMore = true;
                    smartRefreshLayout.finishLoadmoreWithNoMoreData();
                    PreferenceUtil.putBoolean(getActivity(), "isSecondNoMore", true);
                } else {
                    pageNumber++;
                    isNoMore = false;
                    smartRefreshLayout.resetNoMoreData();
                    PreferenceUtil.putBoolean(getActivity(), "isSecondNoMore", false);
                }
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                // On failure the page counter and isNoMore stay unchanged, so the next load-more
                // retries the same page.
                showToast(errorMessage);
                if (smartRefreshLayout == null) {
                    return;
                }
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Once isNoMore is true, load-more gestures send nothing until a later response clears it.
        if (!isNoMore) {
            queryGetUnionactivityphoto(id, pageNumber, pageSize);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the response replace the adapter data instead of appending to
        // it.
        pageNumber = 1;
        pageSize = 10;
        queryGetUnionactivityphoto(id, pageNumber, pageSize);
    }

    /**
     * Wraps one grid cell's view; the cell listener builds a new holder on every bind, so the
     * views are looked up again each time.
     */
    static class ViewHolder {
        @BindView(R.id.ivPic)
        AppCompatImageView ivPic;
        @BindView(R.id.ivPics)
        AppCompatImageView ivPics;
        @BindView(R.id.phonte_linear)
        LinearLayout phonte_linear;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
