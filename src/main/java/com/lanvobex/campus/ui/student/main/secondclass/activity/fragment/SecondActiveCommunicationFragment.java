/*
 * Shows the question-and-answer list for one activity, with pull-to-refresh and paged load-more.
 * onViewCreated reads the id and JSON from the arguments, wires the adapter and refresh listeners,
 * loads page 1, and subscribes to RxBus events. A release event posts a new question, and a browse
 * event either opens an answer dialog for a row or closes it. Posting a question or an answer
 * reloads the list from page 1 with a very large page size. Each row's holder toggles and pages
 * its own answer list, and keeps the answer page counter on the row's bean.
 */
package com.lanvobex.campus.ui.student.main.secondclass.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.event.DynamicBrowseEvent;
import com.lanvobex.campus.bean.event.ReleaseEvent;
import com.lanvobex.campus.bean.event.UpdataIconEvent;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.lifehome.activity.view.KeyBean;
import com.lanvobex.campus.ui.student.main.lifehome.activity.view.MyTextView_2;
import com.lanvobex.campus.ui.student.main.secondclass.model.GetCommunication;
import com.lanvobex.campus.ui.student.main.secondclass.model.GetUnionactivityDetails;
import com.lanvobex.campus.ui.student.main.secondclass.request.CommunicationReleaseRequest;
import com.lanvobex.campus.ui.student.main.secondclass.request.CommunicationRequest;
import com.lanvobex.campus.ui.student.main.secondclass.request.GetCommunicationRequest;
import com.lanvobex.campus.utils.CommentFun;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 活动交流，modeldata 为详情数据的 JSON
 */
public class SecondActiveCommunicationFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private String modeldata;
    private GetUnionactivityDetails details;
    private ArrayList<GetCommunication.RecordsBean> recordsBeans;
    private ArrayList<GetCommunication.RecordsBean> recordsBeanstwo;
    private CompositeDisposable mCompositeDisposable;
    /**
     * pageNumber is the next outer page to request. It is advanced only by a successful list load
     * that finds more data, and onRefresh resets it to 1.
     */
    int pageNumber = 1, pageSize = 10;
    /**
     * Set after every parsed list response; while true, onLoadmore sends no request.
     */
    private boolean isNoMore;
    /**
     * The last dialog whose publish button was pressed, kept so a browse event can dismiss it
     * later.
     */
    private Dialog mdialog;
    ViewHolder viewHolder;
    XViewHolder xViewHolder;
    /**
     * Adapter for the outer question list. The list loader replaces or extends its data, and the
     * holders read rows from it by position.
     */
    private SimpleRecyclerAdapter<GetCommunication.RecordsBean> simpleRecyclerAdapter = new SimpleRecyclerAdapter<>(R.layout.acareaitemlayout);
    /**
     * Each instance keeps its own value, set in onViewCreated from its own argument.
     */
    Long id;
    static SimpleRecyclerAdapter<GetCommunication.RecordsBean> simpleRecyclerAdapters = new SimpleRecyclerAdapter<>(R.layout.acareaitemlayouts);

    /**
     * putLong unboxes id, so passing a null id throws NullPointerException here.
     */
    public static SecondActiveCommunicationFragment newInstance(Long id, String modelData) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putString("modeldata", modelData);
        SecondActiveCommunicationFragment fragment = new SecondActiveCommunicationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.acareafragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recordsBeans = new ArrayList<>();
        recordsBeanstwo = new ArrayList<>();
        // Relies on the arguments set by newInstance; if no "id" was stored, getLong returns 0.
        id = getArguments().getLong("id");
        modeldata = getArguments().getString("modeldata");
        details = JsonUtils.getModel(modeldata, GetUnionactivityDetails.class);
        // The listener runs on every row bind and builds a new ViewHolder over the row view, so
        // the viewHolder field only ever refers to the most recently bound row.
        simpleRecyclerAdapter.setOnBindViewListener(new SimpleRecyclerAdapter.OnBindViewListener<GetCommunication.RecordsBean>() {
            @Override
            public void onBindViewHolder(int adapterPosition, GetCommunication.RecordsBean recordsBean, View view) {
                viewHolder = new ViewHolder(view);
                viewHolder.setModel(adapterPosition, recordsBean, getActivity());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(simpleRecyclerAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        smartRefreshLayout.setOnLoadmoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        // First load: page 1 with the default size of 10, which replaces any adapter data.
        queryGetCommunication(id, 1, pageNumber, pageSize, false);
        mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(RxBus.getInstance().toObservable(DynamicBrowseEvent.class).subscribe(new Consumer<DynamicBrowseEvent>() {
            @Override
            public void accept(DynamicBrowseEvent dynamicBrowseEvent) throws Exception {
                // A position equal to 11100011 is not treated as a row: it only dismisses the
                // stored dialog. Any other value is used as a row index into the outer list.
                if (dynamicBrowseEvent.position == 11100011) {
                    if (mdialog != null) {
                        mdialog.dismiss();
                    }
                } else {
                    if (!mActivity.isFinishing()) {
                        // Type 2 opens the answer variant of the input. The isFinishing check
                        // avoids showing a dialog over an activity that is closing.
                        showComment(dynamicBrowseEvent.position, 2);
                    }
                }
            }
        }));
        mCompositeDisposable.add(RxBus.getInstance().toObservable(ReleaseEvent.class).subscribe(new Consumer<ReleaseEvent>() {
            @Override
            public void accept(ReleaseEvent releaseEvent) throws Exception {
                // Each release event posts its content as a type-1 question for this fragment's
                // activity id.
                queryReleaseCommunication(releaseEvent.content, 1, id);
            }
        }));
    }

    //活动交流-回答
    private void queryCommunication(String content, int type, long questionId, long unionactivityId) {
        CommunicationRequest router = new CommunicationRequest()
                .setcontent(content)
                .settype(type)
                .sepid(questionId)
                .setunionactivityId(unionactivityId);
        // The try/catch around the toast keeps an exception from showToast from stopping the list
        // reload that follows.
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(router.url(), router.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String updateUserMessage, Object bodyExtraInfo) {
                try {
                    showToast(updateUserMessage);
                } catch (Exception e) {

                }
                //重新查询列表
                queryGetCommunication(id, 1, 1, 9999999, false);
            }

            @Override
            public void onFailure(int msgCode, String errorMsg) {
                try {
                    showToast(errorMsg);
                } catch (Exception e) {

                }
            }
        });
    }

    //发布
    private void queryReleaseCommunication(String content, int type, long unionactivityId) {
        CommunicationReleaseRequest router = new CommunicationReleaseRequest()
                .setcontent(content)
                .settype(type)
                .setunionactivityId(unionactivityId);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(router.url(), router.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String updateUserMessage, Object bodyExtraInfo) {
                // Posts an UpdataIconEvent before reloading, so that subscribers to that event
                // learn a question was released.
                RxBus.getInstance().post(new UpdataIconEvent("Eliminate"));
                queryGetCommunication(id, 1, 1, 9999999, false);
                try {
                    showToast(updateUserMessage);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(int msgCode, String errorMsg) {
                try {
                    showToast(errorMsg);
                } catch (Exception e) {

                }
            }
        });
    }

    //列表
    private void queryGetCommunication(Long id, int type, int pageNumbers, int pageSize, boolean Answerandrelease) {
        GetCommunicationRequest router = new GetCommunicationRequest()
                .setid(id)
                .settype(type)
                .setpageNumber(pageNumbers)
                .setpageSize(pageSize);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(router.url(), router.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String updateUserMessage, Object bodyExtraInfo) {
                // The null check is needed because the response can arrive after onDestroyView has
                // unbound the views, which sets this field to null.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishLoadmore();
                    smartRefreshLayout.finishRefresh();
                }
                // A non-JSON body leaves the list unchanged; the refresh and load indicators were
                // already stopped above.
                if (JsonUtils.isJson(updateUserMessage)) {
                    GetCommunication router = JsonUtils.getModel(updateUserMessage, GetCommunication.class);
                    if (pageNumbers == 1) {
                        simpleRecyclerAdapter.setDataList(router.getRecords());
                    } else {
                        int infact = 0;
                        if (Answerandrelease) {//回答后发布后 刷新局部数据
                            // infact is how far the held rows fall short of pageNumbers full pages
                            // of 10, with a shortfall of 0 counted as 10. For example, page 3 with
                            // 25 rows held gives 5, and page 3 with 30 rows gives 10.
                            infact = pageNumbers * 10 - simpleRecyclerAdapter.getDataList().size() == 0 ? 10 : pageNumbers * 10 - simpleRecyclerAdapter.getDataList().size();
                            // Up to 10 held rows start at index 0; otherwise the start is size -
                            // infact - 1. For example, 25 rows with infact 5 start at 19.
                            int startint = 0;
                            if (simpleRecyclerAdapter.getDataList().size() <= 10) {
                                startint = 0;
                            } else {
                                startint = simpleRecyclerAdapter.getDataList().size() - infact - 1;
                            }
                            for (int i = startint; i < simpleRecyclerAdapter.getDataList().size(); i++) {
                                simpleRecyclerAdapter.removeData(i);
                            }
                        }
                        simpleRecyclerAdapter.addDataList(router.getRecords());
                    }
                    // With the default size of 10, the rows received so far are counted as
                    // pageNumbers * 10. For example, page 2 gives 20, and against a total of 18
                    // that ends paging. Any other size is used as it is.
                    int lastpageSize = pageSize == 10 ? pageNumbers * 10 : pageSize;
                    if (lastpageSize >= router.getTotal()) {
                        isNoMore = true;
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishLoadmoreWithNoMoreData();
                        }
                    } else {
                        // This advances the field, not the pageNumbers argument, so the next
                        // onLoadmore asks for the following page.
                        pageNumber += 1;
                        isNoMore = false;
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.resetNoMoreData();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int msgCode, String errorMsg) {
                showToast(errorMsg);
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishLoadmore();
                    smartRefreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Type 1 uses the question hint and any other type uses the answer hint. In both cases the
     * publish button sends an answer for the row at position.
     */
    void showComment(final int position, final int type) {
        String hint = "发布";
        if (type != 1) {
            hint = "回答他";
        }
        CommentFun.showInputComment(mActivity, hint, new CommentFun.CommentDialogListener() {
            @Override
            public void onShow(int[] location) {

            }

            @Override
            public void onClickPublish(Dialog dialog, EditText editText, TextView publish) {
                // Stored before any checks, so a browse event can close this dialog even when the
                // input is rejected.
                mdialog = dialog;
                String content = editText.getText().toString();
                // For type 1, blank or whitespace-only input returns early and leaves the dialog
                // open.
                if (type == 1 && content.trim().equals("")) {
                    return;
                }
                // TextUtils.isEmpty only rejects an empty string, so whitespace-only text still
                // passes here and is sent as an answer when type is not 1.
                if (!TextUtils.isEmpty(content)) {
                    // Type 2 marks the request as an answer. The question id comes from the outer
                    // adapter row at position, and id is this fragment's activity id.
                    queryCommunication(content, 2, simpleRecyclerAdapter.getDataList().get(position).getId(), id);
                } else {
                    showToast("回答不能为空");
                }
                dialog.dismiss();
                dialog.cancel();
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Holder for one question row. It is created afresh on every bind, so its answer adapter
     * starts empty each time. The answer page counter lives on the row's bean in the outer
     * adapter, and so outlasts the holder.
     */
    class ViewHolder {
        @BindView(R.id.name)
        AppCompatTextView name;
        @BindView(R.id.content)
        MyTextView_2 content;
        @BindView(R.id.AnswerRecycler)
        RecyclerView AnswerRecycler;
        @BindView(R.id.answer)
        TextView answer;
        @BindView(R.id.Answermore)
        TextView Answermore;
        /**
         * Per-row adapter for the answers of this question. It shares its name and layout with the
         * fragment's static field but is a separate instance.
         */
        SimpleRecyclerAdapter<GetCommunication.RecordsBean> simpleRecyclerAdapters = new SimpleRecyclerAdapter<>(R.layout.acareaitemlayouts);
        private Context mContext;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            this.mContext = view.getContext();
        }

        public void setModel(final int position, final GetCommunication.RecordsBean recordsBean, Activity activity) {
            name.setText(recordsBean.getName());
            content.setText(recordsBean.getContent());
            //item文本textview
            ArrayList<KeyBean> links = new ArrayList<>();
            links.add(new KeyBean("回答他", "回答他"));
            // The content is set again with the answer keyword appended after three spaces. The
            // keyword matches the single KeyBean entry, and the row position is passed along with
            // it.
            content.insertData(recordsBean.getContent() + "   " + "回答他", "回答他", links, Color.parseColor("#FF8A36"), position);
            AnswerRecycler.setLayoutManager(new LinearLayoutManager(activity));
            simpleRecyclerAdapters.setOnBindViewListener(new SimpleRecyclerAdapter.OnBindViewListener<GetCommunication.RecordsBean>() {
                @Override
                public void onBindViewHolder(int adapterPosition, GetCommunication.RecordsBean model, View itemView) {
                    XViewHolder viewHolder = new XViewHolder(itemView);
                    viewHolder.setModel(model);
                }
            });
            AnswerRecycler.setAdapter(simpleRecyclerAdapters);
            AnswerRecycler.setNestedScrollingEnabled(false);
            // The expand link is shown only when the bean reports at least one answer, and its
            // text embeds that count.
            if (recordsBean.getNumber() > 0) {
                answer.setText("查看全部" + recordsBean.getNumber() + "条答案>");
                answer.setVisibility(View.VISIBLE);
            } else {
                answer.setVisibility(View.GONE);
            }
            //查看全部条回答
            answer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The expanded or collapsed state is read from the link's own text: the
                    // collapse label means expanded.
                    if (!"收起".equals(answer.getText().toString())) {
                        // Answers already held in the row adapter are shown again without a
                        // request. Only an empty adapter triggers a fetch.
                        if (simpleRecyclerAdapters.getDataList().size() > 0) {//已查询过回答问题(本地存在数据)
                            AnswerRecycler.setVisibility(View.VISIBLE);
                            answer.setText("收起");
                            // pageNumber was already advanced after a full page. "More" is hidden
                            // when the answers held exceed (pageNumber - 1) * 10. For example, 7
                            // answers with page 1 hides it, and 10 answers with page 2 shows it.
                            if ((simpleRecyclerAdapter.getDataList().get(position).getPageNumber() - 1) * 10 < simpleRecyclerAdapters.getDataList().size()) {
                                Answermore.setVisibility(View.GONE);
                                Answermore.setText("查看更多回答");
                            } else {
                                Answermore.setVisibility(View.VISIBLE);
                                Answermore.setText("查看更多回答");
                            }
                        } else {//请求查询回答数据
                            // Fetches one page of answers (type 2) for this question. It uses the
                            // page number and page size stored on the row's bean.
                            GetCommunicationRequest router = new GetCommunicationRequest()
                                    .setid(simpleRecyclerAdapter.getDataList().get(position).getId())
                                    .settype(2)
                                    .setpageNumber(simpleRecyclerAdapter.getDataList().get(position).getPageNumber())
                                    .setpageSize(simpleRecyclerAdapter.getDataList().get(position).getPageSize());
                            HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(router.url(), router.getBody()), new RxRetrofitCallback<String>() {
                                @Override
                                public void onSuccess(String updateUserMessage, Object bodyExtraInfo) {
                                    // The outer refresh and load indicators are also finished
                                    // here, even though this request is only for one row.
                                    if (smartRefreshLayout != null) {
                                        smartRefreshLayout.finishLoadmore();
                                        smartRefreshLayout.finishRefresh();
                                    }
                                    if (JsonUtils.isJson(updateUserMessage)) {
                                        GetCommunication router = JsonUtils.getModel(updateUserMessage, GetCommunication.class);
                                        // setDataList replaces the row's answers with the fetched
                                        // page.
                                        simpleRecyclerAdapters.setDataList(router.getRecords());
                                        AnswerRecycler.setVisibility(View.VISIBLE);
                                        // If fewer than pageNumber * 10 answers are held, the last
                                        // page has been reached and "more" is hidden. Otherwise it
                                        // is shown and the bean's page advances. For example, page
                                        // 1 with 10 answers shows it and moves to page 2, while
                                        // page 1 with 7 answers hides it.
                                        if (simpleRecyclerAdapter.getDataList().get(position).getPageNumber() * 10 > simpleRecyclerAdapters.getDataList().size()) {
                                            Answermore.setVisibility(View.GONE);
                                            Answermore.setText("查看更多回答");
                                        } else {
                                            Answermore.setVisibility(View.VISIBLE);
                                            Answermore.setText("查看更多回答");
                                            simpleRecyclerAdapter.getDataList().get(position).pageNumber = simpleRecyclerAdapter.getDataList().get(position).pageNumber + 1;
                                        }
                                        answer.setText("收起");

                                    }
                                }

                                @Override
                                public void onFailure(int msgCode, String errorMsg) {
                                    showToast(errorMsg);
                                    if (smartRefreshLayout != null) {
                                        smartRefreshLayout.finishLoadmore();
                                        smartRefreshLayout.finishRefresh();
                                    }
                                }
                            });
                        }
                    } else {
                        // Collapsing only hides the views and restores the count label. The
                        // fetched answers stay in the adapter, so expanding again takes the
                        // no-request branch.
                        AnswerRecycler.setVisibility(View.GONE);
                        Answermore.setVisibility(View.GONE);
                        answer.setText("查看全部" + recordsBean.getNumber() + "条答案>");
                    }

                }
            });
            // Loads the bean's current answer page and appends it. This works because the page was
            // already advanced when a full page was seen.
            Answermore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GetCommunicationRequest router = new GetCommunicationRequest()
                            .setid(simpleRecyclerAdapter.getDataList().get(position).getId())
                            .settype(2)
                            .setpageNumber(simpleRecyclerAdapter.getDataList().get(position).getPageNumber())
                            .setpageSize(simpleRecyclerAdapter.getDataList().get(position).getPageSize());
                    HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(router.url(), router.getBody()), new RxRetrofitCallback<String>() {
                        @Override
                        public void onSuccess(String updateUserMessage, Object bodyExtraInfo) {
                            if (JsonUtils.isJson(updateUserMessage)) {
                                GetCommunication router = JsonUtils.getModel(updateUserMessage, GetCommunication.class);
                                simpleRecyclerAdapters.addDataList(router.getRecords());
                                AnswerRecycler.setVisibility(View.VISIBLE);
                                // The same end rule is applied to the running total. For example,
                                // page 2 with 20 answers held shows "more" and moves to page 3,
                                // while page 2 with 15 answers hides it.
                                if (simpleRecyclerAdapter.getDataList().get(position).getPageNumber() * 10 > simpleRecyclerAdapters.getDataList().size()) {
                                    Answermore.setVisibility(View.GONE);
                                    Answermore.setText("查看更多回答");
                                } else {
                                    Answermore.setVisibility(View.VISIBLE);
                                    Answermore.setText("查看更多回答");
                                    simpleRecyclerAdapter.getDataList().get(position).pageNumber = simpleRecyclerAdapter.getDataList().get(position).pageNumber + 1;
                                }
                                answer.setText("收起");
                            }
                        }

                        @Override
                        public void onFailure(int msgCode, String errorMsg) {
                            showToast(errorMsg);
                        }
                    });
                }
            });
        }
    }

    /**
     * Holder for one answer row inside a question's nested list. It is built on each bind and only
     * copies the name and content into the views.
     */
    class XViewHolder {
        @BindView(R.id.x_name)
        AppCompatTextView xName;
        @BindView(R.id.x_content)
        AppCompatTextView xContent;
        private Context mContext;

        XViewHolder(View view) {
            ButterKnife.bind(this, view);
            this.mContext = view.getContext();
        }

        public void setModel(GetCommunication.RecordsBean recordsBean) {
            xName.setText(recordsBean.getName());
            xContent.setText(recordsBean.getContent());
        }
    }

    //上拉加载
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Relies on pageNumber having been advanced by the previous successful load. Once the end
        // has been reached, the gesture sends no request.
        if (!isNoMore) {
            queryGetCommunication(id, 1, pageNumber, pageSize, false);
        }
    }

    //下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Both values are reset because an answer or a release reload can leave paging marked
        // complete. Page 1 then replaces the list.
        pageNumber = 1;
        pageSize = 10;
        queryGetCommunication(id, 1, pageNumber, pageSize, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing disposes both RxBus subscriptions, so events posted after the view is gone no
        // longer open dialogs or send requests from this fragment.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        // Unbinding nulls the bound views, which is why the network callbacks check
        // smartRefreshLayout for null before using it.
        unbinder.unbind();
    }
}
