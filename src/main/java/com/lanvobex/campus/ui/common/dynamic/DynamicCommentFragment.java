/*
 * Shows the comment list of one feed post. newInstance stores the post id and an initial comment
 * list in the arguments. onViewCreated renders that list if it is non-empty, and queryData fetches
 * it again from the API. Every render goes through setCommentListModel, which installs a new
 * SimpleRecyclerAdapter whose rows are filled by the nested ViewHolder. Tapping an avatar opens
 * that user's UserDynamicActivity. Tapping the reply icon sends a reply straight to the API and
 * replaces the list with the one the server returns.
 */
package com.lanvobex.campus.ui.common.dynamic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.CommentBean;
import com.lanvobex.campus.bean.request.AddDynamicCommentRequest;
import com.lanvobex.campus.bean.request.DynamicCommentListRequest;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.utils.CommentFun;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.DiverItemDecoration;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class DynamicCommentFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set in onViewCreated and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * The adapter from the last setCommentListModel call; a successful reply writes the server's
     * returned list into it.
     */
    private SimpleRecyclerAdapter<CommentBean> adapter;

    /**
     * The fragment must be created here, because onViewCreated, queryData and replies all read
     * "dynamicId" and "list" from the arguments. The comment list must be Serializable at runtime
     * for the cast to succeed.
     */
    public static DynamicCommentFragment newInstance(List<CommentBean> comment, String id) {

        Bundle args = new Bundle();
        DynamicCommentFragment fragment = new DynamicCommentFragment();
        args.putString("dynamicId", id);
        args.putSerializable("list", (Serializable) comment);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.include_recyclerview, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // A null or empty list leaves the RecyclerView without an adapter until queryData delivers
        // comments.
        List<CommentBean> commentList = (List<CommentBean>) getArguments().getSerializable("list");

        if (commentList != null && commentList.size() > 0) {
            setCommentListModel(commentList);
        }
    }

    /**
     * Fetches the comments for the stored dynamicId. A null or empty response leaves the current
     * list unchanged, and a failure shows the server message as a toast.
     */
    public void queryData() {
        DynamicCommentListRequest listRequest = new DynamicCommentListRequest();
        listRequest.setDynamicId(getArguments().getString("dynamicId"));
        doNetRequest(false, SysApplication.getApiService().getDynamicCommentList(listRequest.url(), listRequest.getBody()), new RxRetrofitCallback<List<CommentBean>>() {
            @Override
            public void onSuccess(List<CommentBean> model, Object headers) {
                if (model != null && model.size() > 0) {
                    setCommentListModel(model);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    public void setCommentListModel(List<CommentBean> commentList) {
        // Runs again on every refresh, so the layout manager and the adapter are replaced each
        // time.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The divider is added only while no adapter is installed, which holds only on the first
        // call, so later refreshes do not stack more dividers.
        if (recyclerView.getAdapter() == null) {
            recyclerView.addItemDecoration(new DiverItemDecoration(ContextCompat.getColor(mActivity, R.color.white), 10));
        }
        recyclerView.setAdapter(adapter = new SimpleRecyclerAdapter<CommentBean>(R.layout.item_list_dynamic_detail_comment)
                .setDataList(commentList)
                .setOnBindViewListener(new SimpleRecyclerAdapter.OnBindViewListener<CommentBean>() {
                    @Override
                    public void onBindViewHolder(int position, final CommentBean comment, View convertView) {
                        // A new ViewHolder, with its ButterKnife lookups, is created on every bind
                        // of a row view.
                        ViewHolder viewHolder = new ViewHolder(convertView);
                        viewHolder.setModel(comment);
                        viewHolder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // One listener serves both the avatar and the reply icon and
                                // branches on the clicked view's id.
                                switch (v.getId()) {
                                    case R.id.ivPic:
                                        // The user id is turned into a string and then an Integer
                                        // for the extra; a non-numeric id makes Integer.valueOf
                                        // throw NumberFormatException.
                                        startActivity(new Intent(mActivity, UserDynamicActivity.class)
                                                .putExtra("user.id", Integer.valueOf(comment.userId + "")));
                                        break;
                                    case R.id.ivPinglun:
                                        CommentFun.showInputComment(mActivity, "回复@" + comment.uname, new CommentFun.CommentDialogListener() {
                                            @Override
                                            public void onClickPublish(Dialog dialog, EditText comment_text, TextView comment_pics) {
                                                // Only a zero-length reply is rejected.
                                                if (TextUtils.isEmpty(comment_text.getText().toString())) {
                                                    Toast.makeText(mActivity, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                                                    return;
                                                } else {
                                                    // The reply points at the clicked comment through
                                                    // pid and at the post through the stored dynamicId.
                                                    // Unlike the feed adapter, it carries no position
                                                    // and is sent from here directly.
                                                    AddDynamicCommentRequest commentRequest = new AddDynamicCommentRequest()
                                                            .setUserId(UserHelper.getUserId())
                                                            .setDynamicId(getArguments().getString("dynamicId"))
                                                            .setPid(comment.id + "")
                                                            .setContent(comment_text.getText().toString());
                                                    // On success the server's returned comment list
                                                    // replaces the adapter data. The dialog is dismissed
                                                    // as soon as the request is started, without waiting
                                                    // for its result.
                                                    doNetRequest(true, SysApplication.getApiService().addDynamicComment(commentRequest.url(), commentRequest.getBody()), new RxRetrofitCallback<List<CommentBean>>() {
                                                        @Override
                                                        public void onSuccess(List<CommentBean> model, Object headers) {
                                                            adapter.setDataList(model);
                                                            Toast.makeText(mActivity, "回复成功", Toast.LENGTH_SHORT).show();
                                                        }

                                                        @Override
                                                        public void onFailure(int code, String msg) {
                                                            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();

                                                        }
                                                    });
                                                    dialog.dismiss();
                                                }
                                            }

                                            @Override
                                            public void onShow(int[] location) {

                                            }

                                            @Override
                                            public void onDismiss() {

                                            }
                                        });

                                        break;
                                }
                            }
                        });
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onViewCreated.
        unbinder.unbind();
    }

    /**
     * Wraps one comment row. Its fields are bound by ButterKnife in the constructor, and it keeps
     * the row's context for avatar loading.
     */
    static
    class ViewHolder {
        @BindView(R.id.ivPic)
        ImageView ivPic;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.lluser)
        LinearLayout lluser;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvUserContent)
        TextView tvUserContent;
        @BindView(R.id.ivPinglun)
        ImageView ivPinglun;
        private Context context;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            this.context = view.getContext();
        }

        /**
         * The same listener goes on both clickable views, so the caller tells them apart by view
         * id.
         */
        public void setOnClickListener(View.OnClickListener listener) {
            ivPinglun.setOnClickListener(listener);
            ivPic.setOnClickListener(listener);
        }

        public void setModel(CommentBean comment) {
            ImageUtils.displayCircle(context, comment.headImgUrl, ivPic);
            // createdDate is read as epoch milliseconds and shown as relative time.
            tvTime.setText(Utils.getFriendlytime(new Date(comment.createdDate)));
            tvContent.setText(comment.content);
            tvUserName.setText(comment.uname);
            // A top-level comment (pid 0) hides the reply line. A reply shows each part
            // HTML-escaped, e.g. uname Tom, puname Ann and content hi give "Tom 回复 Ann: hi".
            if (comment.pid == 0) {
                tvUserContent.setVisibility(View.GONE);
            } else {
                String content = String.format("<html><%s>%s</%s> 回复 <%s>%s</%s>: <%s>%s</%s><html>",
                        "commentator", TextUtils.htmlEncode(String.valueOf(comment.uname)), "commentator",
                        "receiver", TextUtils.htmlEncode(String.valueOf(comment.puname)), "receiver",
                        "content", TextUtils.htmlEncode(String.valueOf(comment.content)), "content");
                tvUserContent.setText(Html.fromHtml(content));
                // Made visible again because a recycled row may have hidden this line for a
                // top-level comment.
                tvUserContent.setVisibility(View.VISIBLE);
            }
        }
    }
}
