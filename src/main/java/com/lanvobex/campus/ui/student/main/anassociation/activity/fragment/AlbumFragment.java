/*
 * Shows a club's photos in a two-column grid, loaded ten per page with refresh and load-more. The
 * club id is read from the "modeldata" argument. Photos posted on RxBus are collected in batch and
 * appended together once one marked isNoMore arrives. After each successful page, the end-of-list
 * flag is also written to preferences under "isNoMore". The RxBus subscription lives in
 * mCompositeDisposable, which is replaced on each view creation and disposed in onDestroy.
 */
package com.lanvobex.campus.ui.student.main.anassociation.activity.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.anassociation.model.GetCommunityInfo;
import com.lanvobex.campus.ui.student.main.anassociation.model.GetCommunityPhoto;
import com.lanvobex.campus.ui.student.main.anassociation.request.GetCommunityPhotoRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.GridSpacingDecoration;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册 tab of a club: two-column grid paged ten at a time. Photos the club detail screen uploads
 * arrive over RxBus and are added once the last of a batch is in; "isNoMore" tells that screen
 * whether the last page is already shown, so new photos belong at the end.
 */
public class AlbumFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Bound with item_grid_second_active_photo; only its single-image view is used.
     */
    private SimpleRecyclerAdapter<GetCommunityPhoto> listAdapter = new SimpleRecyclerAdapter<>(R.layout.item_grid_second_active_photo);
    /**
     * Holds the RxBus subscription; disposing the old one before subscribing again stops a
     * recreated view from adding every photo twice.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Photos wait here until the one marked isNoMore arrives, so a batch reaches the grid in one
     * addDataList call.
     */
    private List<GetCommunityPhoto> batch = new ArrayList<>();
    /**
     * Stays 0 when modeldata is empty, and in that case no query is made.
     */
    private long id;
    private int pageNumber = 1;
    private int pageSize = 10;
    private boolean isNoMore;

    public static AlbumFragment newInstance(String modeldata, String title) {
        Bundle args = new Bundle();
        args.putString("modeldata", modeldata);
        args.putString("title", title);
        AlbumFragment fragment = new AlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_album, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        listAdapter.setOnBindViewListener((position, item, v) -> {
            ImageView ivPic = v.findViewById(R.id.ivPic);
            // Half the screen width after the 20dp of side padding; with a 1080px screen and 60px
            // of padding each tile is 510px wide and 382px tall (3/4 of the width).
            float width = (Utils.getWidth(mActivity) - DensityUtil.dp2px(20)) / 2;
            ivPic.setLayoutParams(new LinearLayout.LayoutParams((int) width, (int) (width / 4 * 3)));
            // The multi-picture view in the item layout is hidden so only one picture shows per
            // tile.
            v.findViewById(R.id.ivPics).setVisibility(View.GONE);
            ivPic.setVisibility(View.VISIBLE);
            ImageUtils.displayDefault(mActivity, item.getPhotoUrl(), ivPic);
        });
        recyclerView.setPadding(DensityUtil.dp2px(10), 0, DensityUtil.dp2px(10), 0);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerView.addItemDecoration(new GridSpacingDecoration(DensityUtil.dp2px(20), false));
        recyclerView.setAdapter(listAdapter);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNumber = 1;
            queryPhotos();
        });
        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            if (!isNoMore) {
                queryPhotos();
            } else {
                smartRefreshLayout.finishLoadmoreWithNoMoreData();
            }
        });
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(RxBus.getInstance().toObservable(GetCommunityPhoto.class).subscribe(photo -> {
            batch.add(photo);
            if (photo.isNoMore()) {
                // A copy is added because batch is cleared on the next line.
                listAdapter.addDataList(new ArrayList<>(batch));
                batch.clear();
            }
        }));
        String modeldata = getArguments().getString("modeldata");
        if (!TextUtils.isEmpty(modeldata)) {
            id = Long.valueOf(JsonUtils.getModel(modeldata, GetCommunityInfo.class).getId());
            queryPhotos();
        }
    }

    private void queryPhotos() {
        int page = pageNumber;
        GetCommunityPhotoRequest request = new GetCommunityPhotoRequest().setid(id).setpageNumber(page).setpageSize(pageSize);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object extra) {
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();
                // A non-array reply becomes an empty list instead of a toast, so on page 1 it
                // clears the grid.
                List<GetCommunityPhoto> photos = JsonUtils.isJsonArray(result) ? JsonUtils.getListModel(result, GetCommunityPhoto.class) : null;
                if (photos == null) {
                    photos = new ArrayList<>();
                }
                if (page == 1) {
                    listAdapter.setDataList(photos);
                } else {
                    listAdapter.addDataList(photos);
                }
                // The end is judged from the adapter's count, not a server total: on page 2 with
                // 17 items, 20 > 17 marks the end; with exactly 20 another page is requested, and
                // an empty reply then ends it.
                isNoMore = page * pageSize > listAdapter.getDataList().size();
                if (isNoMore) {
                    smartRefreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    pageNumber = page + 1;
                    smartRefreshLayout.resetNoMoreData();
                }
                // Written after every successful page, so it reflects the page fetched most
                // recently.
                PreferenceUtil.putBoolean(mActivity, "isNoMore", isNoMore);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure leaves pageNumber as it was, so load-more retries the same page.
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();
                showToast(msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the RxBus subscription so it no longer receives photos for this fragment.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }
}
