/*
 * Shows a paged list of topics in a pull-to-refresh list, fetching ten records per request. The
 * type argument picks which server list is requested, and whether each row shows its topic button.
 * Refresh resets to the first page and replaces the rows; load-more fetches the page that the last
 * successful response set up. For type 2, a bus subscription updates one row's image when an event
 * arrives. Views are bound in onCreateView and unbound in onDestroyView, so network callbacks
 * check for a null refresh layout before touching it.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.fragment;

import android.app.Activity;
import android.content.Context;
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
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.event.DelDynamicEvent;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.dynamic.activity.TopicDetailActivity;
import com.lanvobex.campus.ui.student.main.personalcenter.MyTopicDetailsActivity;
import com.lanvobex.campus.ui.student.main.personalcenter.model.TopicOfConversationModel;
import com.lanvobex.campus.ui.student.main.personalcenter.request.MyGambitlist;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.view.DiverItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * 我的话题fragment
 * 我参与的 我关注的话题通用
 */
public class AllMyTopicFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Created with the fragment, so the row data survives view recreation; each row is inflated
     * from the given item layout.
     */
    private SimpleRecyclerAdapter<TopicOfConversationModel.RecordsBean> simpleRecyclerAdapter
            = new SimpleRecyclerAdapter<> (R.layout.mytopicactivityitem);
    private String[] typevalue = {"思想成长", "实践学习", "志愿公益", "创新创业", "文体活动", "社会工作", "技能特长"};
    Unbinder unbinder;
    private int type;
    /**
     * The next page to request, counting from 1; it only advances after a response that reports
     * more records.
     */
    private int page = 1;
    private boolean isNoMore;
    /**
     * Holds the bus subscription; it is disposed in onDestroy.
     */
    CompositeDisposable compositeDisposable;

    /**
     * 创建 AllMyTopicFragment
     * @param type
     * @param title
     * @return
     */
    public static AllMyTopicFragment newInstance(int type,String title) {
        // The title goes into the arguments as well, but onActivityCreated reads back only the
        // type.
        Bundle bundle = new Bundle ();
        bundle.putInt("type",type);
        bundle.putString("title",title);
        AllMyTopicFragment fragment = new AllMyTopicFragment ();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.include_refresh_recyclerview, container, false);
        // Keep this Unbinder; onDestroyView uses it to release the bound views.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read before anything else here, because the adapter callback, the first request and the
        // bus subscription all depend on it.
        type = getArguments().getInt("type");
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // A new ViewHolder binds the row's views on every bind call, so each row's click listeners
        // are reset for its current record and position.
        simpleRecyclerAdapter.setOnBindViewListener ((position, t, itemView) -> {
            ViewHolder holder = new ViewHolder(itemView);
            holder.setModel(position,t,mActivity,type);
        });
        recyclerView.setAdapter(simpleRecyclerAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DiverItemDecoration (ContextCompat.getColor(mActivity, R.color.back), 3));
        smartRefreshLayout.setOnRefreshListener (this);
        smartRefreshLayout.setOnLoadmoreListener (this);
        // The first page is requested as soon as the list is set up.
        queryData(type);
        compositeDisposable = new CompositeDisposable();
        if (type==2){
            // Only type 2 lists react to DelDynamicEvent: the row at the event's position takes
            // the event's key as its new image URL and is redrawn.
            compositeDisposable.add(RxBus.getInstance().toObservable(DelDynamicEvent.class)
                    .subscribe(new Consumer<DelDynamicEvent>() {
            @Override
            public void accept(DelDynamicEvent delDynamicEvent) throws Exception {
                // The event's position must be a valid index into the adapter's current data.
                TopicOfConversationModel.RecordsBean recordsBean =simpleRecyclerAdapter.getItem(delDynamicEvent.position);
                recordsBean.setImgUrl(delDynamicEvent.key);
                simpleRecyclerAdapter.notifyItemChanged(delDynamicEvent.position);
            }
        }));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 发送网络请求
     * @param type
     */
    private void queryData(int type) {
        // The page size of 10 here must match the 10 used in the paging check in onSuccess. Type 1
        // selects the followed-topics endpoint; any other type selects the user's own list.
        MyGambitlist myGambitlist = new MyGambitlist(10,page,
                type == 1 ?  "http://campus.example/Campus/dynamicGambit/myAttentionGambitlist":"http://campus.example/Campus/dynamicGambit/myGambitlist");
        HttpUtil.<String>startRetrofitCall(mActivity, false, SysApplication.getApiService().doPost(myGambitlist.url(),myGambitlist.getBody()),new RxRetrofitCallback<String> () {
            @Override
            public void onSuccess(String model, Object tag) {
                // Unbinding the views sets this field back to null, so a response that arrives
                // after onDestroyView stops here.
                if (smartRefreshLayout == null) return;
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();
                // A body that is not JSON leaves the list unchanged; only the spinners are
                // stopped.
                if (JsonUtils.isJson(model)){
                    TopicOfConversationModel list = JsonUtils.getModel(model, TopicOfConversationModel.class);
                    // Page 1 replaces the rows, so a refresh drops old data; later pages are
                    // appended.
                    if (page==1) simpleRecyclerAdapter.setDataList(list.getRecords());
                    else simpleRecyclerAdapter.addDataList(list.getRecords());
                    // For example, with a total of 25: page 1 gives 10 < 25, so page becomes 2;
                    // page 2 gives 20 < 25, so page becomes 3; page 3 gives 30 >= 25, so load-more
                    // is disabled.
                    if (page * 10>=list.getTotal()){
                        isNoMore = true;
                        smartRefreshLayout.finishLoadmoreWithNoMoreData();
                    }else {
                        page ++;
                        isNoMore = false;
                        smartRefreshLayout.resetNoMoreData();
                    }
                }
            }

            @Override
            public void onFailure(int errorType, String msg) {
                if (smartRefreshLayout == null) return;
                smartRefreshLayout.finishLoadmore ();
                smartRefreshLayout.finishRefresh ();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        queryData(type);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to page 1 makes onSuccess replace the rows and re-enable load-more if more
        // remain.
        page = 1;
        queryData(type);
    }


    /**
     * Holds the views of one row, bound by the generated view binding, and fills them from one
     * record.
     */
    class ViewHolder {
        @BindView(R.id.imgUrl)
        CircleImageView imgUrl;
        @BindView(R.id.name)
        AppCompatTextView name;
        @BindView(R.id.participants)
        AppCompatTextView participants;
        @BindView(R.id.topic_btn)
        AppCompatTextView topicBtn;
        @BindView(R.id.all_top_rela)
        RelativeLayout all_top_rela;
        private Context mContext;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            mContext = view.getContext();
        }

        public void setModel(int position,TopicOfConversationModel.RecordsBean recordsBean, Activity activity, int type){
            RequestOptions options = new RequestOptions ()
                    .placeholder(R.mipmap.head_topic_default)
                    .error(R.mipmap.head_topic_default);
            // The default topic image is shown while the picture loads and also when loading
            // fails.
            Glide.with(mActivity).load(recordsBean.getImgUrl()).apply(options).into(imgUrl);
            // A null or empty name is shown as an empty string.
            name.setText(TextUtils.isEmpty(recordsBean.getName())?"":recordsBean.getName());
            participants.setText(recordsBean.getParticipants()+"人参与");
            // Type 1 lists hide the topic button. Other types show it, and it opens the detail
            // screen with the record id, the type and the row position.
            if (type==1){
                topicBtn.setVisibility(View.GONE);
            }else {
                topicBtn.setVisibility(View.VISIBLE);
                topicBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyTopicDetailsActivity.startActivity(mActivity,recordsBean.getId(),type,position);
                    }
                });
            }
            // Tapping anywhere on the row opens the topic detail screen, with the record id
            // converted to an Integer.
            all_top_rela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopicDetailActivity.startActivity(mActivity,Integer.valueOf (recordsBean.getId ()));
                }
            });
        }

    }
}
