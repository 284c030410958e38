/*
 * Shows notifications as a paged, pull-to-refresh RecyclerView and lets the user open a notice or
 * select and delete several. GetPushListlist fetches pages into simpleRecyclerAdapter, and
 * pageNumber and isNoMore track the paging. Each bind builds a ViewHolder whose row listeners
 * either open the details, first marking an unread row read through GetChangeStatus, or tick the
 * item's ischeck flag. isEdit flips every item's isedit flag, toggles the bottom bar and the
 * refresh gestures, and posts the new mode to the shared FragmentViewModel, whose observer can
 * also drive isEdit. Deletion gathers the checked ids into the shared ids field, asks for
 * confirmation in a Lance_Popu, then calls GetChangeStatus with status 3.
 */
package com.lanvobex.campus.ui.common.message;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.impl.OnFragmentChangeListener;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.paycenter.Lance_Popu;
import com.lanvobex.campus.ui.student.dynamic.bean.FragmentEntity;
import com.lanvobex.campus.ui.student.dynamic.bean.viewmodel.FragmentViewModel;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 消息界面
 */
public class NewMessageFragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.newMessageToolBar)
    Toolbar newMessageToolBar;
    @BindView(R.id.message_selectall)
    TextView messageSelectall;
    @BindView(R.id.message_readed)
    TextView messageReaded;
    @BindView(R.id.message_delete)
    TextView messageDelete;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.set_edit)
    TextView setEdit;
    /**
     * Host context, cast in onAttach. isEdit passes it false with rlBottom when edit mode shows
     * the bar, and true when the bar is hidden.
     */
    OnFragmentChangeListener mMenuListener;
    /**
     * Last parsed page response; replaced by an empty model when parsing yields null.
     */
    private PushListModel pushListModel;
    SimpleRecyclerAdapter<PushListModel.RecordsBean> simpleRecyclerAdapter = new SimpleRecyclerAdapter<>(R.layout.new_item_list_message);
    /**
     * Next page to request, starting at 1. It advances only after a successful load that reports
     * more records, and a refresh resets it to 1.
     */
    int pageNumber = 1;
    int pageSize = 10;
    /**
     * Set when the last loaded page reached the total; while it is set, onLoadmore sends no
     * request.
     */
    private boolean isNoMore;
    private Lance_Popu lance_popu;
    /**
     * Ids for the pending status change. A row click rebuilds it with one id and the delete button
     * with every checked item; the popup's confirm handler reads it later.
     */
    ArrayList<Integer> ids;
    /**
     * Whether the last select-all tap checked every row; the next tap unchecks them, and leaving
     * edit mode resets it to false.
     */
    private boolean isallChoice = false;
    private FragmentViewModel mFragmentViewModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The Unbinder returned by ButterKnife is kept in bind, and the
        // title is set only after binding because toolbarTitle is null before it.
        View view = inflater.inflate(R.layout.new_fragment_message, null);
        bind = ButterKnife.bind(this, view);
        toolbarTitle.setText("通知");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so every fragment of the same activity shares one
        // FragmentViewModel and its LiveData.
        mFragmentViewModel = ViewModelProviders.of(mActivity).get(FragmentViewModel.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // A new ViewHolder is created on every bind. It binds the row view again and replaces the
        // row's click listeners with ones that capture the current position and item.
        simpleRecyclerAdapter.setOnBindViewListener((position, item, view) -> new ViewHolder(view).setModel(position, item, mActivity));
        recyclerView.setAdapter(simpleRecyclerAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadmoreListener(this);
        // The first page loads only after the adapter and listeners are in place, since onSuccess
        // writes into the adapter and stops the refresh layout.
        GetPushListlist(pageSize, pageNumber);
        // Only entities flagged isStudentMain act here: MESSAGE_EDIT enters edit mode,
        // MESSAGE_CANCEL leaves it, and any other key is ignored. The observer follows the
        // activity's lifecycle, not the fragment's.
        mFragmentViewModel.getFragment().observe(mActivity, entity -> {
            if (entity != null && entity.isStudentMain) {
                if (entity.key.equals(FragmentEntity.MESSAGE_EDIT)) {
                    isEdit(1);
                } else if (entity.key.equals(FragmentEntity.MESSAGE_CANCEL)) {
                    isEdit(2);
                }
            }
        });
    }

    /**
     * Handles the two buttons of the delete confirmation popup. no only dismisses; yes sends
     * status 3 for ids when the list holds at least one id, then dismisses.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.no:
                    lance_popu.dismiss();
                    break;
                case R.id.yes:
                    if (ids.size() != 0) {
                        //发送请求
                        GetChangeStatus(ids, 3, 0, "", "", "");
                    }
                    lance_popu.dismiss();
                    break;
            }
        }
    };

    /**
     * Binds one PushListModel.RecordsBean to a message row. Its listeners read and change items in
     * simpleRecyclerAdapter through the enclosing fragment.
     */
    class ViewHolder {
        @BindView(R.id.ischeckimg)
        AppCompatImageView ischeckimg;
        @BindView(R.id.red_tx)
        TextView redTx;
        @BindView(R.id.title)
        AppCompatTextView title;

        @BindView(R.id.title_real)
        RelativeLayout titleReal;
        @BindView(R.id.createdDate)
        AppCompatTextView createdDate;
        @BindView(R.id.message_rela)
        RelativeLayout message_rela;
        private Context mContext;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            mContext = view.getContext();
        }

        public void setModel(int position, PushListModel.RecordsBean recordsBean, Activity activity) {
            // Titles longer than 10 characters are cut: a 14-character title shows its first 10
            // characters followed by three dots.
            if (recordsBean.getTitle().length() <= 10) {
                title.setText(recordsBean.getTitle());
            } else {
                String trim = recordsBean.getTitle().substring(0, 10);
                title.setText(trim + "...");
            }
            // createdDate holds epoch milliseconds as text and is formatted in the device's
            // default time zone. An empty value blanks the date and hides the red dot.
            if (!TextUtils.isEmpty(recordsBean.getCreatedDate())) {
                SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String date = simple.format(new Date(Long.parseLong(recordsBean.getCreatedDate())));
                createdDate.setText(date);
                // Status 1 rows show the red dot. Clicking such a row outside edit mode reports
                // status 2 before the details open.
                if (recordsBean.getStatus() == 1) {
                    redTx.setVisibility(View.VISIBLE);
                } else {
                    redTx.setVisibility(View.GONE);
                }
            } else {
                createdDate.setText("");
                redTx.setVisibility(View.GONE);
            }
            // Edit mode shows the check icon and drops the arrow; the red dot stays.
            // setOnClickListener below makes the row clickable again.
            if (recordsBean.isIsedit()) {
                ischeckimg.setVisibility(View.VISIBLE);
                message_rela.setClickable(false);

                // In edit mode a tap only sets the item's ischeck to true and redraws the row. It
                // never clears the flag, so unticking goes through select all or leaving edit
                // mode.
                message_rela.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        simpleRecyclerAdapter.getItem(position).ischeck = true;
                        simpleRecyclerAdapter.notifyItemChanged(position);
                    }
                });
                Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_arrow_right);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                createdDate.setCompoundDrawables(null, null, null, null);

            } else {
                ischeckimg.setVisibility(View.GONE);
                Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_arrow_right);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                createdDate.setCompoundDrawables(null, null, drawable, null);

                if (recordsBean.getStatus() == 1) {
                    redTx.setVisibility(View.VISIBLE);
                } else {
                    redTx.setVisibility(View.GONE);
                }

                message_rela.setClickable(true);
                // Outside edit mode a tap puts only this row's id in the shared ids list. Unread
                // rows wait for the server to accept status 2 before the details open; read rows
                // open DetailsOfNotificationActivity at once with the same extras.
                message_rela.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ids = new ArrayList<>();
                        ids.add(recordsBean.getId());
                        if (recordsBean.getStatus() == 1) {
                            GetChangeStatus(ids, 2, position, recordsBean.getTitle(), recordsBean.getContent(), createdDate.getText().toString());
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("content", recordsBean.getContent());
                            bundle.putString("title", recordsBean.getTitle());
                            bundle.putInt("id", recordsBean.getId());
                            bundle.putString("createdDate", createdDate.getText().toString());
                            Utils.startIntent(mActivity, DetailsOfNotificationActivity.class, bundle);
                        }
                    }
                });
            }
            // The tick image follows ischeck in both modes, but it is visible only in edit mode,
            // where ischeckimg is shown.
            if (recordsBean.isIscheck()) {
                ischeckimg.setImageResource(R.mipmap.icon_selected);
            } else {
                ischeckimg.setImageResource(R.mipmap.icon_unselected);
            }
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    /**
     * 推送通知
     */
    private void GetPushListlist(int pageSize, int pageNumbers) {

        PushListlist pushListlist = new PushListlist(pageSize, pageNumbers);
        // The call goes through HttpUtil with mActivity. Both callbacks stop the refresh and
        // load-more indicators, so neither keeps spinning after a response.
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(pushListlist.url(),
                pushListlist.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String sessionId, Object extra) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                pushListModel = JsonUtils.getModel(sessionId, PushListModel.class);
                if (pushListModel == null) {
                    pushListModel = new PushListModel();
                }
                // This tests the field, not the parameter. After a refresh pageNumber is 1 and the
                // list is replaced; otherwise the new page is appended.
                if (pageNumber == 1) {
                    simpleRecyclerAdapter.setDataList(pushListModel.getRecords());
                } else {
                    simpleRecyclerAdapter.addDataList(pushListModel.getRecords());
                }
                // With 25 records in total, page 1 gives 10 < 25, so pageNumber becomes 2. Page 3
                // gives 30 >= 25, so load-more closes with no more data and pageNumber stays 3.
                if (pageNumbers * 10 >= pushListModel.getTotal()) {
                    isNoMore = true;
                    smartRefreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    pageNumber++;
                    isNoMore = false;
                    smartRefreshLayout.resetNoMoreData();
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                showToast(msg);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }

        });
    }

    /**
     * 更改消息状态
     */
    private void GetChangeStatus(ArrayList<Integer> ids, int status, int position, String title, String content, String createdDate) {

        // Posts the ids with the new status: status 3 comes from the delete popup, status 2 from
        // opening an unread row. The onSuccess parameter named sessionId carries the response
        // text, which is not read here.
        ChangeStatus changeStatus = new ChangeStatus(ids, status);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(changeStatus.url(),
                changeStatus.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String sessionId, Object extra) {
                //更改item中的已读状态
                if (status == 3) {
                    // For a delete, every adapter item whose id matches a sent id is removed. Edit
                    // mode is then left, which also clears all remaining ticks.
                    for (int i = 0; i < ids.size(); i++) {
                        for (int j = 0; j < simpleRecyclerAdapter.getDataList().size(); j++) {
                            if (simpleRecyclerAdapter.getDataList().get(j).getId() == ids.get(i)) {
                                simpleRecyclerAdapter.removeData(j);
                            }
                        }

                    }
                    isEdit(2);
                } else {
                    // For any other status, the row at position becomes status 2, which hides its
                    // red dot on redraw. The details open with the values captured at click time,
                    // and ids.get(0) is the single id put there by the row listener.
                    simpleRecyclerAdapter.getItem(position).setStatus(2);
                    simpleRecyclerAdapter.notifyItemChanged(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("content", content);
                    bundle.putString("title", title);
                    bundle.putString("createdDate", createdDate);
                    bundle.putInt("id", ids.get(0));
                    Utils.startIntent(mActivity, DetailsOfNotificationActivity.class, bundle);
                }
            }

            // On failure the message is shown: the row stays unread and details are not opened.
            @Override
            public void onFailure(int status, String msg) {
                showToast(msg);
            }

        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentChangeListener, since isEdit calls it; any other host
        // fails when the fragment attaches.
        try {
            mMenuListener = (OnFragmentChangeListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implementOnArticleSelectedListener");
        }
    }

    @OnClick({R.id.message_selectall, R.id.message_delete, R.id.set_edit})
    public void onClick(View view) {
        // One handler serves the three bound buttons, dispatched on view id.
        switch (view.getId()) {
            case R.id.message_selectall:
                // Select all toggles: each row's ischeck is set to the opposite of isallChoice and
                // the row is redrawn, then the flag flips.
                if (isallChoice) {
                    for (int i = 0; i < simpleRecyclerAdapter.getDataList().size(); i++) {
                        simpleRecyclerAdapter.getItem(i).ischeck = false;
                        simpleRecyclerAdapter.notifyItemChanged(i);
                    }
                    isallChoice = false;
                } else {
                    for (int i = 0; i < simpleRecyclerAdapter.getDataList().size(); i++) {
                        simpleRecyclerAdapter.getItem(i).ischeck = true;
                        simpleRecyclerAdapter.notifyItemChanged(i);
                    }
                    isallChoice = true;
                }
                break;
            case R.id.message_delete:
                // Delete gathers the ids of checked rows into ids. With none, the popup only asks
                // for a selection, and its confirm button does nothing but dismiss.
                ids = new ArrayList<>();
                for (int i = 0; i < simpleRecyclerAdapter.getDataList().size(); i++) {
                    if (simpleRecyclerAdapter.getItem(i).ischeck) {
                        ids.add(simpleRecyclerAdapter.getItem(i).getId());
                    }
                }
                if (ids.size() == 0) {
                    lance_popu = new Lance_Popu(mActivity, onClickListener, "请选择你要删除的通知。", "确定", "确定");
                } else {
                    lance_popu = new Lance_Popu(mActivity, onClickListener, "确定要删除选中通知吗？", "取消", "确定");
                }
                if (!lance_popu.isShowing()) {
                    lance_popu.showAtLocation(messageDelete, Gravity.CENTER, 0, 0);
                } else {
                    lance_popu.dismiss();
                }
                break;
            case R.id.set_edit:
                // The button's label, which isEdit switches, decides the direction: the edit label
                // enters edit mode and the cancel label leaves it.
                if (setEdit.getText().toString().equals("编辑")) {
                    isEdit(1);
                } else {
                    isEdit(2);
                }
                break;
        }

    }

    /**
     * size 1 enters edit mode; any other value leaves it and clears isedit and ischeck on every
     * item. Entering shows rlBottom and disables refresh and load-more, so paging cannot change
     * the list during selection; leaving reverses this. Each branch posts the key for the next
     * action to the shared view model: MESSAGE_CANCEL while editing, MESSAGE_EDIT otherwise.
     */
    public void isEdit(int size) {
        if (size != 1) {
            isallChoice = false;
        }
        if (simpleRecyclerAdapter.getDataList().size() > 0) {
            for (int i = 0; i < simpleRecyclerAdapter.getDataList().size(); i++) {
                if (size == 1) {
                    simpleRecyclerAdapter.getItem(i).isedit = true;
                } else {
                    simpleRecyclerAdapter.getItem(i).isedit = false;
                    simpleRecyclerAdapter.getItem(i).ischeck = false;
                }
                simpleRecyclerAdapter.notifyItemChanged(i);
            }
            if (size == 1) {
                mFragmentViewModel.getFragment().postValue(new FragmentEntity(FragmentEntity.MESSAGE_CANCEL, false));
                setEdit.setText("取消");
                smartRefreshLayout.setEnableLoadmore(false);
                smartRefreshLayout.setEnableRefresh(false);
                rlBottom.setVisibility(View.VISIBLE);
                mMenuListener.OnFragmentChange(false, rlBottom);
            } else {
                mFragmentViewModel.getFragment().postValue(new FragmentEntity(FragmentEntity.MESSAGE_EDIT, false));
                setEdit.setText("编辑");
                smartRefreshLayout.setEnableLoadmore(true);
                smartRefreshLayout.setEnableRefresh(true);
                rlBottom.setVisibility(View.GONE);
                mMenuListener.OnFragmentChange(true, rlBottom);
            }
        } else if (size == 2) {
            mFragmentViewModel.getFragment().postValue(new FragmentEntity(FragmentEntity.MESSAGE_EDIT, false));
            setEdit.setText("编辑");
            smartRefreshLayout.setEnableLoadmore(true);
            smartRefreshLayout.setEnableRefresh(true);
            rlBottom.setVisibility(View.GONE);
            mMenuListener.OnFragmentChange(true, rlBottom);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Once the last page has loaded, no request is sent.
        if (!isNoMore) {
            GetPushListlist(pageSize, pageNumber);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting pageNumber to 1 makes the next success replace the list instead of appending
        // to it.
        pageNumber = 1;
        pageSize = 10;
        GetPushListlist(pageSize, pageNumber);
    }
}
