/*
 * Shows the paged comments of one dynamic post in a pull-to-refresh list and lets the user like,
 * reply to, delete or open the replies of each comment. The dynamic id and the circle creator's id
 * arrive as newInstance arguments and are read in onViewCreated. onViewCreated then wires the
 * adapter, the refresh listeners and two RxBus subscriptions. queryData does all the loading:
 * refresh, onResume, a successful reply and a status event reset page to 1 before calling it,
 * while load-more reuses the page left by the previous success. Row actions send requests keyed by
 * the comment at the bound position and patch that row in place.
 */
package com.lanvobex.campus.ui.student.main.lifehome.activity.fragment;

import android.app.Dialog;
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.utils.DialogUtils;
import com.lanvobex.campus.ui.student.dynamic.activity.UserDynamicListActivity;
import com.lanvobex.campus.ui.student.dynamic.bean.Comment;
import com.lanvobex.campus.ui.student.dynamic.bean.event.DynamicStatusEvent;
import com.lanvobex.campus.ui.student.dynamic.bean.event.ReplyNumEvent;
import com.lanvobex.campus.ui.student.dynamic.bean.request.DelCommentRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.request.DynamicCommentRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.request.DynamicLikeRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.request.GetPageByDynamicIdRequest;
import com.lanvobex.campus.ui.student.main.lifehome.activity.ReplyDetailsActivity;
import com.lanvobex.campus.utils.CommentFun;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.ToastUtil;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.date.DateUtil;
import com.lanvobex.campus.utils.glide.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Date;

public class CommentFragment extends BaseFragment {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Read from the arguments in onViewCreated; 0 when the argument is absent.
     */
    private int dynamicId;
    /**
     * Id of the circle's creator, passed to each row so setModel can show the delete button to
     * that user.
     */
    private int userid;
    SimpleRecyclerAdapter<Comment.RecordsBean> simpleRecyclerAdapter = new SimpleRecyclerAdapter<>(R.layout.detailsofthecircleitemlayout);
    /**
     * Next page to request. It is set to 1 before a fresh load and advanced only after a
     * successful response that leaves more rows.
     */
    private int page = 1;
    private CompositeDisposable compositeDisposable;
    /**
     * Row whose reply details were opened last. ReplyNumEvent updates this row, so it points at
     * row 0 until a reply link has been tapped.
     */
    private int itemClickPosition;

    /**
     * Create the fragment through this factory: onViewCreated reads both values from the arguments
     * bundle, and getArguments returns null when none were set.
     */
    public static CommentFragment newInstance(int dynamicId, int userId) {
        CommentFragment commentFragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dynamicId", dynamicId);
        bundle.putInt("userid", userId);
        commentFragment.setArguments(bundle);
        return commentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.include_scroll_refresh_recyclerview, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        dynamicId = getArguments().getInt("dynamicId", 0);
        userid = getArguments().getInt("userid", 0);
        initView();
    }

    private void initView() {
        // Runs on every bind. A new ViewHolder binds the item view's children, and each click
        // handler captures this position and bean, so it acts on the row as it was when bound.
        simpleRecyclerAdapter.setOnBindViewListener((position, bean, itemView) -> {
            ViewHolder holder = new ViewHolder(itemView);
            holder.setModel(bean, userid);
            holder.headportrait.setOnClickListener(v -> {
                UserDynamicListActivity.startActivity(mActivity, bean.userId, bean.userType);
            });
            holder.Reply.setOnClickListener(v -> {
                showComment(bean.name, bean.id, bean.userType);
            });
            holder.Fabulous.setOnClickListener(v -> {
                dynamicLike(position);
            });
            holder.idSourceS.setOnClickListener(v -> {
                // Remembered so that the ReplyNumEvent sent after the reply screen can patch the
                // counts of this row.
                itemClickPosition = position;
                ReplyDetailsActivity.startActivity(mActivity, bean, userid);
            });
            holder.ivdel.setOnClickListener(v -> {
                delComment(position);
            });
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(simpleRecyclerAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Load-more keeps page as the previous success left it, so the next page is appended.
        // Refresh restarts at page 1, which replaces the list.
        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> queryData());
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            queryData();
        });
        // Created here and disposed in onDestroyView, so both subscriptions live only as long as
        // the view.
        compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(RxBus.getInstance().toObservable(ReplyNumEvent.class).subscribe(event -> {
            // Copies the reply count, like state and like count carried by the event into the
            // remembered row, then redraws only that row.
            simpleRecyclerAdapter.getItem(itemClickPosition).commentNumber = event.number;
            simpleRecyclerAdapter.getItem(itemClickPosition).like = event.like;
            simpleRecyclerAdapter.getItem(itemClickPosition).likeNumber = event.likeNum;
            simpleRecyclerAdapter.notifyItemChanged(itemClickPosition);
        }));
        compositeDisposable.add(RxBus.getInstance().toObservable(DynamicStatusEvent.class).subscribe(dynamicStatusEvent -> {
            // Only status 2 reloads from the first page; every other status is ignored.
            if (dynamicStatusEvent != null && dynamicStatusEvent.dynamicStatus == 2) {
                page = 1;
                queryData();
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page each time the fragment resumes, which also picks up changes made
        // on screens opened from a row.
        page = 1;
        queryData();
    }

    /**
     * 查询数据
     */
    private void queryData() {
        GetPageByDynamicIdRequest request = new GetPageByDynamicIdRequest().setDynamicId(String.valueOf(dynamicId)).setPageNumber(page);
        HttpUtil.startRetrofitCall(mActivity, false, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String o, Object data) {
                // Both finishers run on every success, so the spinner stops whether the call was
                // started by refresh or by load-more.
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();
                if (JsonUtils.isJson(o)) {
                    Comment comment = JsonUtils.getModel(o, Comment.class);
                    if (comment != null) {
                        if (comment.records != null && comment.records.size() > 0) {
                            // Page 1 replaces the adapter list; later pages append to it.
                            if (page == 1) {
                                simpleRecyclerAdapter.setDataList(comment.records);
                            } else {
                                simpleRecyclerAdapter.addDataList(comment.records);
                            }
                        }
                        // Paging assumes 10 rows per page. With total 25, page 1 returns 10 rows;
                        // 10 != 25 and 10 > 25 is false, so page becomes 2. Page 2 gives 20 > 25,
                        // false, so page becomes 3. Page 3 gives 30 > 25, so load-more closes. If
                        // page 1 already holds every row, for example 7 of 7, load-more closes at
                        // once.
                        if (page == 1 && comment.records != null && comment.records.size() == comment.total) {
                            smartRefreshLayout.finishLoadmoreWithNoMoreData();
                        } else {
                            if (page * 10 > comment.total) {
                                smartRefreshLayout.finishLoadmoreWithNoMoreData();
                            } else {
                                // Advancing only here means a failed request keeps the same page
                                // for the next load-more.
                                page++;
                                smartRefreshLayout.resetNoMoreData();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 点赞
     */
    private void dynamicLike(int position) {
        // The request is keyed by the id of the comment at this position; the type value is passed
        // as it stands.
        DynamicLikeRequest request = new DynamicLikeRequest().setType(2).setDynamicId(String.valueOf(simpleRecyclerAdapter.getItem(position).id));
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String o, Object data) {
                if (JsonUtils.isJson(o)) {
                    int flag = JsonUtils.getInt(o, "flag");
                    // flag 1 means the comment is now liked and flag 0 that it is no longer liked.
                    // The local count moves by one instead of reloading, so likeNumber 4 with flag
                    // 1 becomes 5. Any other flag leaves the row unchanged and shows a toast.
                    if (flag == 1 || flag == 0) {
                        simpleRecyclerAdapter.getItem(position).like = flag;
                        int likeNum = simpleRecyclerAdapter.getItem(position).likeNumber;
                        if (flag == 1) {
                            likeNum++;
                        } else {
                            likeNum--;
                        }
                        simpleRecyclerAdapter.getItem(position).likeNumber = likeNum;
                        simpleRecyclerAdapter.notifyItemChanged(position);
                    } else {
                        ToastUtil toastUtil = new ToastUtil(mActivity, R.layout.toast_center, "圈子账号被封禁,不能进行该操作");
                        toastUtil.show();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil toastUtil = new ToastUtil(mActivity, R.layout.toast_center, msg);
                toastUtil.show();
            }
        });
    }

    /**
     * 删除评论
     */
    private void delComment(int position) {
        // The delete request is sent only from the positive button of this confirmation dialog;
        // the negative button just closes it.
        DialogUtils.showDialog(mActivity).setTitle("提示").setMessage("确定要删除这条评论吗？").setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        }).setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
            // position is the one captured when the row was bound.
            DelCommentRequest request = new DelCommentRequest(simpleRecyclerAdapter.getItem(position).id);
            HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
                @Override
                public void onSuccess(String o, Object data) {
                    // The raw response string becomes the toast text. The row is then removed
                    // locally, without reloading.
                    showToast(o);
                    simpleRecyclerAdapter.removeData(position);
                }

                @Override
                public void onFailure(int code, String msg) {
                    showToast(msg);
                }
            });
        }).create().show();
    }

    /**
     * 回复评论
     */
    private void showComment(String name, int pid, int userType) {
        // The dialog hint is the reply prefix followed by the commenter's name, and the typed text
        // is sent when publish is tapped.
        CommentFun.showInputComment(mActivity, "回复@" + name, new CommentFun.CommentDialogListener() {
            @Override
            public void onShow(int[] mark) {

            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onClickPublish(Dialog dialog, EditText editText, TextView fsTextView) {
                String content = editText.getText().toString();
                // pid is the id of the comment being replied to. The dialog closes as soon as the
                // request starts, not when it completes.
                dynamicComment(content, pid, userType);
                dialog.dismiss();
            }
        });
    }

    private void dynamicComment(String content, int pid, int useType) {
        // The sender's type and id come from UserHelper, and the reply is attached to this
        // fragment's dynamic.
        DynamicCommentRequest request = new DynamicCommentRequest().setContent(content).setPid(pid).setDynamicId(String.valueOf(dynamicId)).setUserType(UserHelper.getUserType()).setUserId(UserHelper.getUserId());
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String o, Object data) {
                if (JsonUtils.isJson(o)) {
                    int flag = JsonUtils.getInt(o, "flag");
                    // Each flag picks one toast. Only flag 4, a successful reply, reloads the list
                    // from page 1 so the new reply shows; any value outside 1 to 5 does nothing.
                    if (flag == 1) {
                        ToastUtil toastUtil = new ToastUtil(mActivity, R.layout.toast_center, "账号被封禁,不能进行该操作");
                        toastUtil.show();
                    } else if (flag == 2) {
                        ToastUtil toastUtil = new ToastUtil(mActivity, R.layout.toast_center, "评论或回复内容包含敏感词，不能评论或者回复");
                        toastUtil.show();
                    } else if (flag == 3) {
                        ToastUtil toastUtil = new ToastUtil(mActivity, R.layout.toast_center, "该橙子圈已被删除");
                        toastUtil.show();
                    } else if (flag == 4) {
                        ToastUtil toastUtil = new ToastUtil(mActivity, R.layout.toast_center, "回复成功");
                        toastUtil.show();
                        page = 1;
                        queryData();
                    } else if (flag == 5) {
                        ToastUtil toastUtil = new ToastUtil(mActivity, R.layout.toast_center, "该评论或回复已被删除");
                        toastUtil.show();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil toastUtil = new ToastUtil(mActivity, R.layout.toast_center, msg);
                toastUtil.show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends both RxBus subscriptions so that later events no longer touch the adapter of a
        // destroyed view.
        compositeDisposable.dispose();
    }

    /**
     * Holds the views of one comment row. A new instance is made for every bind and fills its
     * fields through ButterKnife.bind, which uses the generated binding class.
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

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            this.mContext = itemView.getContext();
        }


        /**
         * @param userid 圈子创建者id
         */
        void setModel(Comment.RecordsBean model, int userid) {
            ImageUtils.displayDefaultSex(mContext, model.headImgUrl, headportrait, model.sex);
            name.setText(model.name);
            // The Date constructor reads createdDate as epoch milliseconds, and the result is
            // shown as a relative time.
            time.setText(DateUtil.getFriendlytime(new Date(model.createdDate)));
            Fabulous.setText(String.valueOf(model.likeNumber));
            idSource.setText(model.content);
            // like 0 shows the default icon; any other value shows the selected one.
            Utils.setCompoundDrawables(mContext, model.like == 0 ? R.mipmap.icon_liked_default : R.mipmap.icon_liked_select, Fabulous, 3);
            // The view-all-replies link is hidden when there are no replies. With commentNumber 3,
            // the text shows 3 between the fixed prefix and suffix.
            if (model.commentNumber <= 0) {
                idSourceS.setVisibility(View.GONE);
            } else {
                idSourceS.setText(String.valueOf("查看全部" + model.commentNumber + "条回复>"));
                idSourceS.setVisibility(View.VISIBLE);
            }
            // The ids are compared as strings. The delete button shows when the current user is
            // the circle creator or wrote this comment, and is hidden otherwise.
            if (UserHelper.getUserId().equals(String.valueOf(userid))) {
                //如果是圈子主持人
                ivdel.setVisibility(View.VISIBLE);
            } else {
                if (UserHelper.getUserId().equals(String.valueOf(model.userId))) {
                    //如果是评论或回复创建者
                    ivdel.setVisibility(View.VISIBLE);
                } else {
                    ivdel.setVisibility(View.GONE);
                }
            }
        }
    }
}
