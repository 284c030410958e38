/*
 * Shows one comment of a circle post at the top and a paged list of its replies below, and lets
 * the user reply to, like and delete either. startActivity packs the comment and an owner user id
 * into the intent, and onCreate reads them back, fills the head views and sets up the list, whose
 * first refresh loads page 1. Likes, deletes and new replies each go out as one POST through
 * HttpUtil. Each then patches the head comment or a list item locally, or reloads page 1. On back,
 * the counts held in baseComment are posted on RxBus before the activity finishes.
 */
package com.lanvobex.campus.ui.student.main.lifehome.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.utils.DialogUtils;
import com.lanvobex.campus.ui.student.dynamic.bean.Comment;
import com.lanvobex.campus.ui.student.dynamic.bean.event.ReplyNumEvent;
import com.lanvobex.campus.ui.student.dynamic.bean.request.DelCommentRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.request.DynamicCommentRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.request.DynamicLikeRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.request.GetPageByDynamicCommentIdRequest;
import com.lanvobex.campus.utils.CommentFun;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.ToastUtil;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.date.DateUtil;
import com.lanvobex.campus.utils.glide.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;

/**
 * 回复详情
 */
public class ReplyDetailsActivity extends BaseAppCompatActivity {
    @BindView(R.id.ivdel)
    AppCompatTextView ivdel;
    @BindView(R.id.headportrait)
    CircleImageView headportrait;
    @BindView(R.id.name)
    AppCompatTextView name;
    @BindView(R.id.time)
    AppCompatTextView time;
    @BindView(R.id.Reply)
    AppCompatTextView Reply;
    @BindView(R.id.Fabulous)
    AppCompatTextView Fabulous;
    @BindView(R.id.id_source)
    TextView idSource;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * The comment whose replies are shown. Its id keys the reply query and the head's like and
     * delete, and its commentNumber, like and likeNumber are kept current and sent out on back.
     */
    private Comment.RecordsBean baseComment;//回复的评论
    /**
     * Page number to request next. It is reset to 1 on refresh and after a posted reply, and
     * raised by one only when a load shows that more records remain.
     */
    private int page;

    /**
     * All replies use one row layout; each bind builds a fresh ViewHolder over the row view.
     */
    SimpleRecyclerAdapter<Comment.RecordsBean> simpleRecyclerAdapter = new SimpleRecyclerAdapter<>(R.layout.detailsofthecircleitemlayout);

    /**
     * Compared with the logged-in user's id to decide who may delete; it is 0 when the intent has
     * no such extra.
     */
    private int userid;//圈子发布人id  判断是否是圈主

    /**
     * The keys comment and userid must match the ones onCreate reads back.
     */
    public static void startActivity(AppCompatActivity activity, Comment.RecordsBean model,int userid) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("comment", model);
        bundle.putInt("userid", userid);
        Utils.startIntent(activity, ReplyDetailsActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.replydetailsactivitylayout);
        // Views are bound before showHeadComment and initView write to them.
        ButterKnife.bind(this);
        setCenterTitle("回复详情");
        setEnabledNavigation(true);
        // Both extras are read before showHeadComment and initView, since the head view, delete
        // visibility and the first query all use them.
        baseComment = (Comment.RecordsBean) getIntent().getSerializableExtra("comment");
        userid=getIntent().getIntExtra("userid",0);
        showHeadComment();
        initView();
    }

    /**
     * 删除评论
     *
     * @param position 评论的位置，-1 为主评论
     */
    private void delComment(final int position) {
        // Nothing is sent until the user confirms in the dialog.
        DialogUtils.showDialog(mActivity)
                .setTitle("提示")
                .setMessage("确定要删除这条评论吗？")
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    // A position of -1 means the head comment; any other value indexes the list as
                    // it was when the row was bound.
                    int dy_comment_id = position == -1 ? baseComment.id : simpleRecyclerAdapter.getItem(position).id;
                    DelCommentRequest request = new DelCommentRequest(dy_comment_id);
                    HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
                        @Override
                        public void onSuccess(String s, Object o) {
                            showToast(s);
                            // Deleting the head comment leaves nothing to show, so the screen
                            // closes through onBackPressed, which also posts the counts. Deleting
                            // a reply removes its row and lowers commentNumber by one to match.
                            if (position == -1)
                                onBackPressed();
                            else {
                                simpleRecyclerAdapter.removeData(position);
                                baseComment.commentNumber--;
                            }
                        }

                        @Override
                        public void onFailure(int code, String errMsg) {
                            showToast(errMsg);
                        }
                    });
                }).create().show();
    }

    private void initView() {
        // Listeners are set on each bind so that each one captures that row's position. Row
        // positions start at 0, so they never clash with -1, which marks the head comment.
        simpleRecyclerAdapter.setOnBindViewListener((position, item, defaultView) -> {
            ViewHolder viewHolder = new ViewHolder(defaultView);
            viewHolder.setModel(item, position,userid);
            viewHolder.Fabulous.setOnClickListener(v -> {
                dynamicLike(position);
            });
            //删除评论
            viewHolder.ivdel.setOnClickListener(v -> {
                delComment(position);
            });
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(simpleRecyclerAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Load more reuses the current page, which the last successful load already advanced;
        // refresh rewinds it to 1.
        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            queryData();
        });
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            queryData();
        });
        // The initial load comes from this refresh, which sets page to 1 through the listener
        // above.
        smartRefreshLayout.autoRefresh();
    }

    private void queryData() {
        GetPageByDynamicCommentIdRequest commentListRequest = new GetPageByDynamicCommentIdRequest()
                .setDynamicId(baseComment.id)
                .setPageNumber(page);
        HttpUtil.startRetrofitCall(mActivity, false, SysApplication.getApiService().doPost(commentListRequest.url(), commentListRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String s, Object o) {
                // Both the load-more and refresh indicators are stopped, since either one may have
                // started this call.
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();
                if (JsonUtils.isJson(s)) {
                    Comment model = JsonUtils.getModel(s, Comment.class);
                    if (model != null) {
                        if (model.records != null && model.records.size() > 0) {
                            // Page 1 replaces the list and later pages append to it; an empty
                            // records list leaves the list unchanged.
                            if (page == 1) {
                                simpleRecyclerAdapter.setDataList(model.records);
                            } else {
                                simpleRecyclerAdapter.addDataList(model.records);
                            }
                        }
                        // The server's total becomes the reply count that onBackPressed reports.
                        baseComment.commentNumber = model.total;
                        // A page is treated as ten records. For example, with a total of 25, pages
                        // 1 and 2 pass neither test, so page moves on to 2 and then 3. On page 3,
                        // 30 > 25 ends loading. The first test also ends loading when page 1
                        // already held every record, e.g. 7 of 7.
                        if (page == 1 && model.records != null && model.records.size() == model.total) {
                            smartRefreshLayout.finishLoadmoreWithNoMoreData();
                        } else if (page * 10 > model.total) {
                            smartRefreshLayout.finishLoadmoreWithNoMoreData();
                        } else {
                            page++;
                            smartRefreshLayout.resetNoMoreData();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                showToast(errMsg);
            }
        });
    }

    /**
     * 显示主评论数据
     */
    private void showHeadComment() {
        // A missing comment extra leaves the head views empty.
        if (baseComment == null) return;
        ImageUtils.displayDefaultSex(mActivity, baseComment.headImgUrl, headportrait, baseComment.sex);
        name.setText(baseComment.name);
        // createdDate is used as epoch milliseconds for java.util.Date.
        time.setText(DateUtil.getFriendlytime(new Date(baseComment.createdDate)));
        Fabulous.setText(String.valueOf(baseComment.likeNumber));
        idSource.setText(baseComment.content);
        // The delete control shows when the logged-in user is either the owner id passed in or the
        // author of this comment. The ids are compared as strings, so userid is turned into text
        // first.
        if (UserHelper.getUserId().equals(String.valueOf(userid))) {
            ivdel.setVisibility(View.VISIBLE);
        } else if (UserHelper.getUserId().equals(String.valueOf(baseComment.userId))) {
            ivdel.setVisibility(View.VISIBLE);
        } else {
            ivdel.setVisibility(View.GONE);
        }
        changeLike(baseComment.like);
    }

    private void changeLike(int like) {
        // A like value of 0 means not liked and picks the plain icon; any other value picks the
        // selected one.
        Utils.setCompoundDrawables(mActivity, like == 0 ? R.mipmap.icon_liked_default : R.mipmap.icon_liked_select, Fabulous, 3);
    }

    @OnClick({R.id.ivdel, R.id.Reply, R.id.Fabulous})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.Reply://回复
                // Replies to the head comment; position 0 is passed, but the hint and parent id
                // come from baseComment.
                showComment(0, 1);
                break;
            case R.id.Fabulous://点赞
                dynamicLike(-1);
                break;
            case R.id.ivdel://删除
                delComment(-1);
                break;
        }
    }

    /**
     * 对评论进行点赞
     *
     * @param position 评论的位置，-1 为主评论
     */
    private void dynamicLike(final int position) {
        // The request is typed 2 and carries the comment's id in its dynamic id field. The flag in
        // the response is then taken as the new like state.
        DynamicLikeRequest request = new DynamicLikeRequest()
                .setType(2)
                .setDynamicId(String.valueOf(position == -1 ? baseComment.id : simpleRecyclerAdapter.getItem(position).id));
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String s, Object o) {
                if (JsonUtils.isJson(s)) {
                    int flag = JsonUtils.getInt(s, "flag");
                    // Only 0 and 1 are accepted as like states; any other flag shows the
                    // banned-account message and changes nothing.
                    if (flag == 0 || flag == 1) {
                        // The count moves by one toward the new state: 5 likes with flag 1 give 6,
                        // and with flag 0 give 4. The head comment is redrawn directly, while a
                        // reply is updated in the adapter and its row is rebound.
                        if (position == -1) {
                            changeLike(flag);
                            baseComment.like = flag;
                            int like = baseComment.likeNumber;
                            if (flag == 1)
                                like += 1;
                            else
                                like -= 1;
                            baseComment.likeNumber = like;
                            Fabulous.setText(String.valueOf(like));
                        } else {
                            simpleRecyclerAdapter.getItem(position).like = flag;
                            int like = simpleRecyclerAdapter.getItem(position).likeNumber;
                            if (flag == 1)
                                like += 1;
                            else
                                like -= 1;
                            simpleRecyclerAdapter.getItem(position).likeNumber = like;
                            simpleRecyclerAdapter.notifyItemChanged(position);
                        }
                    } else {
                        new ToastUtil(ReplyDetailsActivity.this.mActivity, R.layout.toast_center, "圈子账号被封禁,不能进行该操作").show();
                    }
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                new ToastUtil(ReplyDetailsActivity.this.mActivity, R.layout.toast_center, errMsg).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The reply count, like state and like count are posted on RxBus before finish so
        // subscribers can pick them up. This also runs after the head comment is deleted.
        RxBus.getInstance().post(new ReplyNumEvent(baseComment.commentNumber, baseComment.like, baseComment.likeNumber));
        finish();
    }

    /**
     * 评论
     *
     * @param position 评论的位置
     * @param type     1：主页评论   2：评论回复
     */
    void showComment(final int position, int type) {
        String hit;
        // Type 2 addresses the hint to the reply at the given position; any other type addresses
        // the head comment.
        if (type == 2) {
            hit = "回复:@" + simpleRecyclerAdapter.getItem(position).name;
        } else {
            hit = "回复:@" + baseComment.name;
        }

        CommentFun.showInputComment(mActivity, hit, new CommentFun.CommentDialogListener() {
            @Override
            public void onShow(int[] location) {

            }

            @Override
            public void onClickPublish(Dialog dialog, EditText edi_comment, TextView tv_break) {
                // The text is sent as typed, including when it is empty, and the dialog is
                // dismissed before the request finishes.
                String text = edi_comment.getText().toString();
                dynamicComment(position, text, type);
                dialog.dismiss();
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * 评论or回复
     *
     * @param position 评论的位置
     * @param content  评论的内容
     * @param type     1：主页评论   2：评论回复
     */
    private void dynamicComment(final int position, String content, final int type) {
        Comment.RecordsBean comment = simpleRecyclerAdapter.getItem(position);
        // A reply to a reply uses that reply's id and dynamic id as the parent and the post;
        // otherwise both come from baseComment.
        DynamicCommentRequest request = new DynamicCommentRequest()
                .setContent(content)
                .setPid(type == 2 ? comment.id : baseComment.id)
                .setDynamicId(String.valueOf(type == 2 ? comment.dynamicId : baseComment.dynamicId))
                .setUserType(UserHelper.getUserType())
                .setUserId(UserHelper.getUserId());
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String s, Object o) {
                if (JsonUtils.isJson(s)) {
                    int flag = JsonUtils.getInt(s, "flag");
                    // Flag 4 means success and reloads from page 1 so that the new reply appears.
                    // Flags 5 and 1 to 3 get their own messages, and any other flag shows nothing.
                    if (flag == 4) {//成功
                        page = 1;
                        queryData();
                    } else if (flag == 5) {//该评论或回复已被删除
                        new ToastUtil(ReplyDetailsActivity.this.mActivity, R.layout.toast_center, "该评论或回复已被删除").show();
                    } else {
                        switch (flag) {
                            case 1://账号被封禁,不能进行该操作
                                new ToastUtil(ReplyDetailsActivity.this.mActivity, R.layout.toast_center, "账号被封禁,不能进行该操作").show();
                                break;
                            case 2://评论或回复内容包含敏感词，不能评论或者回复
                                new ToastUtil(ReplyDetailsActivity.this.mActivity, R.layout.toast_center, "评论或回复内容包含敏感词，不能评论或者回复").show();
                                break;
                            case 3://该橙子圈已被删除
                                new ToastUtil(ReplyDetailsActivity.this.mActivity, R.layout.toast_center, "该橙子圈已被删除").show();
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                new ToastUtil(ReplyDetailsActivity.this.mActivity, R.layout.toast_center, errMsg).show();
            }
        });
    }

    /**
     * Row holder for one reply. It is recreated on each bind, and ButterKnife fills its fields
     * from the row view.
     */
    class ViewHolder {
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
            mContext = itemView.getContext();
        }

        public void setModel(final Comment.RecordsBean item, final int position,int userid) {
            ImageUtils.displayDefaultSex(mContext, item.headImgUrl, headportrait,item.sex);
            name.setText(item.name);
            time.setText(DateUtil.getFriendlytime(new Date(item.createdDate)));
            Fabulous.setText(String.valueOf(item.likeNumber));
            // The name and the content are HTML-escaped before they are wrapped, so Html.fromHtml
            // reads only the colored font tag as markup.
            String content = "回复<font color='#268CC1'>" + TextUtils.htmlEncode(String.valueOf(item.oldname)) + "</font>:" + TextUtils.htmlEncode(String.valueOf(item.content));
            Utils.setCompoundDrawables(mActivity, item.like == 0 ? R.mipmap.icon_liked_default : R.mipmap.icon_liked_select, Fabulous, 3);

            idSource.setText(Html.fromHtml(content));
            // Reply rows do not use the second text view of the row layout.
            idSourceS.setVisibility(View.GONE);
            Reply.setOnClickListener(v -> {
                showComment(position, 2);
            });
            // The same delete rule as for the head comment applies: the owner id passed in, or the
            // reply's author.
            if (UserHelper.getUserId().equals(String.valueOf(ReplyDetailsActivity.this.userid))) {
                ivdel.setVisibility(View.VISIBLE);
            } else if (UserHelper.getUserId().equals(String.valueOf(item.userId))) {
                ivdel.setVisibility(View.VISIBLE);
            } else {
                ivdel.setVisibility(View.GONE);
            }
        }

    }

}
