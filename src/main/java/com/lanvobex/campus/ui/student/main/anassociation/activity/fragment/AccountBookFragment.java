/*
 * Shows a community's account book: the total and remaining funds, and a paged list of bill
 * records that can be refreshed or extended by the SmartRefreshLayout. Nothing loads until the
 * fragment first becomes visible. At that point the community JSON passed in the arguments is
 * parsed into dataLists, whose id every later request, refresh, load-more and row click reads.
 * Whenever the fragment becomes visible again, it re-fetches the totals and an acceptance status,
 * and the status flag decides whether the bill section is shown. The paging state is shared by the
 * refresh, load-more and response handlers. The network callbacks check bound views for null
 * because unbinding in onDestroyView may already have cleared them.
 */
package com.lanvobex.campus.ui.student.main.anassociation.activity.fragment;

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
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.anassociation.activity.DetailsOfExpenditureActivity;
import com.lanvobex.campus.ui.student.main.anassociation.activity.PutForwardActivity;
import com.lanvobex.campus.ui.student.main.anassociation.model.GetAcceptNeWStatus;
import com.lanvobex.campus.ui.student.main.anassociation.model.GetBillShow;
import com.lanvobex.campus.ui.student.main.anassociation.model.GetCommunityInfo;
import com.lanvobex.campus.ui.student.main.anassociation.model.GetTotalAndSurplusMoney;
import com.lanvobex.campus.ui.student.main.anassociation.request.GetAcceptNeWStatusRequest;
import com.lanvobex.campus.ui.student.main.anassociation.request.GetBillShowRequest;
import com.lanvobex.campus.ui.student.main.anassociation.request.GetTotalAndSurplusMoneysRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.PreferenceUtil;

/**
 * Registers itself as both refresh and load-more listener in initview, so pull gestures come back
 * to onRefresh and onLoadmore below.
 */
public class AccountBookFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.totalfunds)
    AppCompatTextView totalfunds;
    @BindView(R.id.putforward)
    AppCompatTextView putforward;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.Surplusamount)
    AppCompatTextView Surplusamount;
    @BindView(R.id.book_rela)
    RelativeLayout book_rela;
    /**
     * Set in onCreateView and released in onDestroyView. After release, the bound view fields are
     * null, which the response callbacks check before touching views.
     */
    Unbinder unbinder;
    /**
     * Null until onFirstUserVisible parses modeldata into it.
     */
    private GetCommunityInfo dataLists;
    /**
     * Held by the fragment object rather than the view, so loaded records stay here across
     * onDestroyView and are shown again once initview re-attaches the adapter.
     */
    private SimpleRecyclerAdapter<GetBillShow.RecordsBean> billShowSimpleRecyclerAdapter = new SimpleRecyclerAdapter<>(R.layout.accountbookitemlayout);
    /**
     * Set once the last page has arrived; onLoadmore then sends no request until a later response
     * clears it.
     */
    private boolean isNoMore;
    /**
     * Next page to request. It starts at 1, rises only after a successful page that leaves more
     * records, and goes back to 1 on refresh.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * Stays null until onFirstUserVisible reads it, so onUserVisible sends nothing before that.
     */
    private String modeldata;
    private GetAcceptNeWStatus getAcceptNeWStatus;
    /**
     * Latest totals response; the put-forward click reads its remaining fee from here.
     */
    GetTotalAndSurplusMoney info;
    /**
     * Puts both values into the arguments Bundle, which the Fragment keeps when it is recreated,
     * instead of passing them through a constructor.
     */
    public static AccountBookFragment newInstance(String modeldata, String title) {
        Bundle args = new Bundle();
        args.putString("modeldata", modeldata);
        args.putString("title", title);
        AccountBookFragment fragment = new AccountBookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.accountbooklayout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, initview is skipped, so the list gets no layout manager, adapter or
        // refresh listeners.
        if (getArguments() == null) {
            return;
        }
        initview();
    }

    @Override
    public void onFirstUserVisible() {
        modeldata = getArguments().getString("modeldata");
        if (!TextUtils.isEmpty(modeldata)) {
            dataLists = JsonUtils.getModel(modeldata, GetCommunityInfo.class);
            getGetTotalAndSurplusMoneysRequest(Long.valueOf(dataLists.getId()));
            // The first page request uses pageNumber, which is still 1 here, so the response
            // replaces the list.
            GetGetBillShowRequest(Long.valueOf(dataLists.getId()), pageNumber, pageSize);
            // Only an ifadmin value of exactly "1" reveals the put-forward button; any other value
            // leaves the layout's own visibility.
            if (!TextUtils.isEmpty(dataLists.getIfadmin()) && "1".equals(dataLists.getIfadmin())) {
                putforward.setVisibility(View.VISIBLE);
            }
        }
        // The "isbill" preference, false by default, gives the first visibility of the bill
        // section; a later status flag in onUserVisible can override it.
        if (PreferenceUtil.getBoolean(mActivity, "isbill",false)) {
            book_rela.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            book_rela.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserVisible() {
        if (!TextUtils.isEmpty(modeldata)) {
            getGetTotalAndSurplusMoneysRequest(Long.valueOf(dataLists.getId()));
            GetGetAcceptNeWStatusRequestt(Long.valueOf(dataLists.getId()), Long.valueOf(UserHelper.getUserId()));
        }
    }
    /**
     * Sends the community id and the current user id. The reply's flag picks the bill section's
     * visibility: 3 shows it, and 1, 2, 4 and 5 hide it. Any other flag leaves the section
     * unchanged, and a reply that is not JSON is shown as a toast.
     */
    private void GetGetAcceptNeWStatusRequestt(Long ids, Long userids) {
        GetAcceptNeWStatusRequest request = new GetAcceptNeWStatusRequest().setid(ids).setuserid(userids);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {

            @Override
            public void onSuccess(String t, Object tag) {
                if (JsonUtils.isJson(t)) {
                    getAcceptNeWStatus = JsonUtils.getModel(t, GetAcceptNeWStatus.class);
                    // The response can arrive after the view is unbound, and then book_rela is
                    // null.
                    if (book_rela == null) {
                        return;
                    }
                    if (getAcceptNeWStatus.getFlag() == 1) {
                        book_rela.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    } else if (getAcceptNeWStatus.getFlag() == 2) {
                        book_rela.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    } else if (getAcceptNeWStatus.getFlag() == 3) {
                        book_rela.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // Loads the first page only when nothing is listed yet. The literal page 1
                        // leaves pageNumber unchanged, so the callback still appends or replaces
                        // according to the field.
                        if (billShowSimpleRecyclerAdapter.getDataList().size() == 0) {
                            GetGetBillShowRequest(Long.valueOf(dataLists.getId()), 1, 10);
                        }
                    } else if (getAcceptNeWStatus.getFlag() == 4) {
                        book_rela.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    } else if (getAcceptNeWStatus.getFlag() == 5) {
                        book_rela.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    showToast(t);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Opens the withdrawal screen with the community id and the remaining fee. It passes "0" when
     * the totals have not arrived or the fee is empty.
     */
    @OnClick(R.id.putforward)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.putforward:
                PutForwardActivity.startActivity(mActivity, dataLists.getId(), info != null && !TextUtils.isEmpty(info.getSurplusfee()) ? info.getSurplusfee() : "0"
                );
                break;


        }
    }

    /**
     * Called only once the view is bound, because it dereferences the bound views directly.
     */
    private void initview() {
        if (PreferenceUtil.getBoolean(mActivity, "isbill",false)) {
            book_rela.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            book_rela.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Turns off nested scrolling, so this list does not take part in nested scrolling with its
        // parent views.
        recyclerView.setNestedScrollingEnabled(false);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadmoreListener(this);

        // A new ViewHolder is bound to the row view on each bind. Both amounts are shown with the
        // currency suffix appended.
        billShowSimpleRecyclerAdapter.setOnBindViewListener((position, model, view) -> {
            ViewHolder holder = new ViewHolder(view);
            holder.currentmoney.setText(model.getCurrentmoney() + "元");
            holder.setModel(model);
            holder.trademoney.setText(model.getTrademoney() + "元");
            holder.title.setText(model.getTitle());
            // Only the first row shows type_title, as a header above the records.
            if (position == 0) {
                holder.type_title.setVisibility(View.VISIBLE);
            }else {
                holder.type_title.setVisibility(View.GONE);
            }
            view.setOnClickListener(v -> {
                // Only admins ("1") can open a record's details; the record id string is parsed
                // with Integer.valueOf.
                if (!TextUtils.isEmpty(dataLists.getIfadmin()) && "1".equals(dataLists.getIfadmin())) {
                    DetailsOfExpenditureActivity.startActivity(mActivity, Integer.valueOf(model.getCommunitymoneyrecordid()));
                }
            });
        });

        recyclerView.setAdapter(billShowSimpleRecyclerAdapter);
    }

    /**
     * pageNumber has already been advanced by the last successful page, so this asks for the
     * following one.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (!isNoMore) {
            GetGetBillShowRequest(Long.valueOf(dataLists.getId()), pageNumber, pageSize);
        }
    }

    /**
     * Resets paging and reloads the totals too; because pageNumber is 1, the bill response
     * replaces the list instead of appending to it.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNumber = 1;
        pageSize = 10;
        getGetTotalAndSurplusMoneysRequest(Long.valueOf(dataLists.getId()));
        GetGetBillShowRequest(Long.valueOf(dataLists.getId()), pageNumber, pageSize);
    }

    /**
     * The end of the list is judged from the requested page number times 10, not from size. With a
     * total of 25: page 1 gives 10 < 25, so pageNumber becomes 2; page 2 gives 20 < 25, so it
     * becomes 3; page 3 gives 30 >= 25, which sets isNoMore and shows the no-more-data footer.
     */
    private void GetGetBillShowRequest(Long ids, int numbers, int size) {
        GetBillShowRequest request = new GetBillShowRequest().setcommunityid(ids).setpageNumber(numbers).setPagesize(size);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String t, Object tag) {
                if (smartRefreshLayout == null) {
                    return;
                }
                // Both spinners are finished because this callback serves refresh and load-more
                // alike.
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();
                if (JsonUtils.isJson(t)) {
                    GetBillShow info = JsonUtils.getModel(t, GetBillShow.class);
                    if (info != null) {
                        info.getRecords();
                        // The choice between replacing and appending reads the field at response
                        // time, not the numbers argument.
                        if (pageNumber == 1) {
                            billShowSimpleRecyclerAdapter.setDataList(info.getRecords());
                        } else {
                            billShowSimpleRecyclerAdapter.addDataList(info.getRecords());
                        }
                        if (numbers * 10 >= info.getTotal()) {
                            isNoMore = true;
                            smartRefreshLayout.finishLoadmoreWithNoMoreData();
                        } else {
                            pageNumber++;
                            isNoMore = false;
                            smartRefreshLayout.resetNoMoreData();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Stops the spinners on failure as well; pageNumber is unchanged, so the next
                // load-more asks for the same page again.
                if (smartRefreshLayout == null) {
                    return;
                }
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();
                showToast(msg);
            }
        });
    }

    /**
     * Stores the reply in info even when the view is gone; the labels are written only while
     * Surplusamount is still bound.
     */
    private void getGetTotalAndSurplusMoneysRequest(Long id) {
        GetTotalAndSurplusMoneysRequest request = new GetTotalAndSurplusMoneysRequest().setid(id);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String t, Object tag) {
                if (JsonUtils.isJson(t)) {
                    info = JsonUtils.getModel(t, GetTotalAndSurplusMoney.class);
                    if (info != null && Surplusamount != null) {
                        Surplusamount.setText(info.getSurplusfee() + "" + "元");
                        totalfunds.setText(info.getTotalfee() + "" + "元");
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and the click listener; the binding throws if unbind is called a
        // second time.
        unbinder.unbind();
    }

    /**
     * A plain holder, not a RecyclerView.ViewHolder; the bind listener creates one per bind to
     * fill a single row.
     */
    static class ViewHolder {
        @BindView(R.id.title)
        AppCompatTextView title;
        @BindView(R.id.trademoney)
        AppCompatTextView trademoney;
        @BindView(R.id.currentmoney)
        AppCompatTextView currentmoney;
        @BindView(R.id.type_title)
        AppCompatTextView type_title;
        @BindView(R.id.withdrawstatus)
        AppCompatTextView withdrawstatus;
        private Context mContext;

        /**
         * Status "0" and "1" each set their own text and color. Any other value leaves the view's
         * current text and color untouched.
         */
        public void setModel(GetBillShow.RecordsBean model) {
            if ("0".equals(model.getWithdrawstatus())) {
                withdrawstatus.setText("等待提交发票");
                withdrawstatus.setTextColor(Color.parseColor("#FF8731"));
            } else if ("1".equals(model.getWithdrawstatus())) {
                withdrawstatus.setText("已提交发票");
                withdrawstatus.setTextColor(Color.parseColor("#339C4B"));

            }
        }

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // mContext is assigned here but not read by any code in this class.
            mContext = view.getContext();
        }


    }
}
