/*
 * Shows, for one post given by the dynamicId argument, a pull-to-refresh list of records from a
 * paged request, each row showing avatar, name, relative time and content. A refresh, a load-more
 * gesture or a bus event with status 1 calls queryData, which posts a request for the current page
 * and then replaces or appends to the adapter's list. The page field holds the next page to fetch:
 * refresh and the bus event reset it to 1, and it advances only after a successful reply that is
 * not the last page.
 */
package com.lanvobex.campus.ui.student.main.lifehome.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.dynamic.activity.UserDynamicListActivity;
import com.lanvobex.campus.ui.student.dynamic.bean.Transmit;
import com.lanvobex.campus.ui.student.dynamic.bean.event.DynamicStatusEvent;
import com.lanvobex.campus.ui.student.dynamic.bean.request.DynamicTransmitlistRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.date.DateUtil;
import com.lanvobex.campus.utils.glide.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Date;

public class ForwardFragment extends BaseFragment {

    /**
     * queryData reads the id back from these arguments on each request, so the fragment is
     * expected to be created through this factory.
     */
    public static ForwardFragment newInstance(int dynamicId) {
        ForwardFragment fragment = new ForwardFragment();
        Bundle args = new Bundle();
        args.putInt("dynamicId", dynamicId);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Next page number to request; starts at 1.
     */
    private int page = 1;

    /**
     * Built with the fragment rather than its view, so the list it holds outlives a view
     * recreation; initView sets its bind listener again each time.
     */
    private SimpleRecyclerAdapter<Transmit.RecordsBean> simpleRecyclerAdapter = new SimpleRecyclerAdapter<>(R.layout.detailsofthecircleitemlayout);

    /**
     * Its fields are filled by ButterKnife.bind through the matching binding class; initView
     * builds a new holder for every row it binds.
     */
    static class ViewHolder {
        @BindView(R.id.headportrait)
        CircleImageView headportrait;
        @BindView(R.id.name)
        AppCompatTextView name;
        @BindView(R.id.time)
        AppCompatTextView time;
        @BindView(R.id.ivdel)
        AppCompatTextView ivdel;
        @BindView(R.id.Reply)
        AppCompatTextView Reply;
        @BindView(R.id.Fabulous)
        AppCompatTextView Fabulous;
        @BindView(R.id.id_source)
        TextView idSource;
        @BindView(R.id.id_source_s)
        TextView idSourceS;

        private Context mContext;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            mContext = view.getContext();
        }

        public void setModel(Transmit.RecordsBean model) {
            ImageUtils.displayDefaultSex(mContext, model.headImgUrl, headportrait, model.sex);
            name.setText(model.name);
            // createdDate goes to the Date constructor, so it is read as milliseconds since the
            // epoch.
            time.setText(DateUtil.getFriendlytime(new Date(model.createdDate)));
            // Like, reply and delete controls are hidden in these rows, leaving avatar, name, time
            // and content.
            Fabulous.setVisibility(View.GONE);
            Reply.setVisibility(View.GONE);
            ivdel.setVisibility(View.GONE);
            idSource.setText(model.content);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.include_scroll_refresh_recyclerview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {

        simpleRecyclerAdapter.setOnBindViewListener((position, model, convertView) -> {
            final ViewHolder holder = new ViewHolder(convertView);
            holder.setModel(model);
            // The avatar click opens that poster's dynamic list, using the userId and userType of
            // the record this lambda captured.
            holder.headportrait.setOnClickListener((v) -> UserDynamicListActivity.startActivity(ForwardFragment.this.mActivity, model.userId, model.userType));
            holder.idSourceS.setVisibility(View.GONE);
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(simpleRecyclerAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        // Load-more requests the page the last success already advanced to; refresh first goes
        // back to page 1 so the reply replaces the list.
        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> queryData());
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            queryData();
        });
        // autoRefresh fires the refresh listener above, which performs the first load.
        smartRefreshLayout.autoRefresh();

        mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(RxBus.getInstance().toObservable(DynamicStatusEvent.class).subscribe(dynamicStatusEvent -> {
            if (dynamicStatusEvent != null) {
                // Only status 1 reloads from the first page; other statuses are ignored.
                if (dynamicStatusEvent.dynamicStatus == 1) {
                    page = 1;
                    queryData();
                }
            }
        }));
    }

    private void queryData() {
        DynamicTransmitlistRequest request = new DynamicTransmitlistRequest()
                .setDynamicId(String.valueOf(getArguments().getInt("dynamicId", 0)))
                .setPageNumber(page);
        HttpUtil.startRetrofitCall(mActivity, false, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String content, Object extra) {
                // Both indicators are stopped whichever gesture started this request.
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();
                if (JsonUtils.isJson(content)) {
                    Transmit model = JsonUtils.getModel(content, Transmit.class);
                    if (model != null) {
                        // A null or empty record list leaves the adapter unchanged, even on page
                        // 1.
                        if (model.records != null && model.records.size() > 0) {
                            if (page == 1) {
                                simpleRecyclerAdapter.setDataList(model.records);
                            } else {
                                simpleRecyclerAdapter.addDataList(model.records);
                            }
                        }

                        if (page == 1 && model.records != null && model.records.size() == model.total) { //只有一页数据，数据列表隐藏更多按钮，隐藏加载尾布局
                            smartRefreshLayout.finishLoadmoreWithNoMoreData();
                        } else {
                            // Example: with total 25, successes move page 1 to 2 to 3, and on page
                            // 3, 30 > 25 ends loading. With total 20, page 3 is still requested
                            // because 20 > 20 is false; its reply then gives 30 > 20.
                            if (page * 10 > model.total) {
                                smartRefreshLayout.finishLoadmoreWithNoMoreData();
                            } else {
                                // page now names the next page, which the next load-more requests.
                                page++;
                                smartRefreshLayout.resetNoMoreData();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Both indicators stop and a toast is shown. The page number is unchanged, so the
                // next load requests the same page again.
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();
                showToast(msg);
            }
        });
    }

    private CompositeDisposable mCompositeDisposable;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the bus subscription so events no longer reach a destroyed view; initView makes a
        // new disposable when the view is created again.
        mCompositeDisposable.dispose();
    }


}
