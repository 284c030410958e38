/*
 * Shows a paged list of messages about the user's posts (forwards, likes, comments and replies),
 * fetched for the userId and userType passed in the launch bundle. onCreate wires the list and
 * pull-to-refresh, then requests page 1. Refresh goes back to page 1, and load-more asks for the
 * next page until the server total is reached. Each row is bound by a fresh ViewHolder, which also
 * fills a nested list of the user's own replies. Tapping Reply opens an input dialog whose text is
 * posted as a comment and, on success, appended to that row's reply list and redrawn.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.dynamic.activity.DynamicDetailActivity;
import com.lanvobex.campus.ui.student.dynamic.activity.TopicDetailActivity;
import com.lanvobex.campus.ui.student.dynamic.bean.request.DynamicCommentRequest;
import com.lanvobex.campus.ui.student.main.lifehome.activity.WeiBoContentText;
import com.lanvobex.campus.ui.student.main.personalcenter.model.MyOrangeCircleMessageModel;
import com.lanvobex.campus.ui.student.main.personalcenter.request.MyMessagelist;
import com.lanvobex.campus.utils.CommentFun;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.ToastUtil;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.DiverItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * 类描述:消息
 */

public class MyOrangeCircleMessageActivity extends BaseAppCompatActivity  implements OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Outer adapter holding the records of every loaded page; rows are inflated from
     * myorangecirclemessageitem and bound through the listener set in onCreate.
     */
    SimpleRecyclerAdapter<MyOrangeCircleMessageModel.RecordsBean> simpleRecyclerAdapter = new SimpleRecyclerAdapter<>(R.layout.myorangecirclemessageitem);
    /**
     * Next page to request; starts at 1, is incremented only after a page that did not reach the
     * total, and is reset to 1 by refresh.
     */
    int pageNumber = 1;
    int pageSize = 10;
    private int userId;
    private int userType;
    /**
     * Set when the last response showed that all records are loaded; onLoadmore then skips the
     * request.
     */
    private boolean isNoMore;
    /**
     * Action labels indexed by message type minus one: type 1 picks index 0 and type 4 picks index
     * 3.
     */
    ArrayList<String> dataset = new ArrayList<>(Arrays.asList("转发了你的橙子圈","赞了你","评论了你","回复了你"));

    /**
     *跳转到我的消息界面
     */
    public static void startActivity(AppCompatActivity mContext, int userId, int userType) {
        // These keys must match the getIntExtra keys read in onCreate.
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        bundle.putInt("userType", userType);
        Utils.startIntent(mContext, MyOrangeCircleMessageActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterTitle("消息");
        setEnabledNavigation(true);
        setContentView(R.layout.include_refresh_recyclerview);
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        simpleRecyclerAdapter.setOnBindViewListener(new SimpleRecyclerAdapter.OnBindViewListener<MyOrangeCircleMessageModel.RecordsBean>() {
            @Override
            public void onBindViewHolder(int position, MyOrangeCircleMessageModel.RecordsBean model, View convertView) {
                // A new holder is created on every bind, so per-row state such as the nested
                // adapter is rebuilt each time.
                new ViewHolder(convertView).setModel(position, model, mActivity);
            }
        });
        // Missing extras default to 0 for both values.
        userId = getIntent().getIntExtra("userId", 0);
        userType = getIntent().getIntExtra("userType", 0);
        recyclerView.setAdapter(simpleRecyclerAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DiverItemDecoration(ContextCompat.getColor(mActivity, R.color.back), 40));
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadmoreListener(this);
        // Initial load asks for page 1 with 10 records.
        GetMyMessagelist(pageSize, pageNumber, userType, userId);
    }

    /**
     * Posts one page request; on success page 1 replaces the list and any later page is appended,
     * so refresh and load-more share this path.
     */
    private void GetMyMessagelist(int pageSize, int pageNumbers, int userType, int userId) {
        MyMessagelist myMessagelist = new MyMessagelist(pageSize, pageNumbers, userType, userId);
        HttpUtil.startRetrofitCall(mActivity,
                SysApplication.getApiService().doPost(myMessagelist.url(), myMessagelist.getBody()),
                new RxRetrofitCallback<String>() {

                    @Override
                    public void onSuccess(String json, Object data) {
                        // Both spinners are stopped on every successful response, whichever
                        // gesture started the request.
                        smartRefreshLayout.finishLoadmore();
                        smartRefreshLayout.finishRefresh();
                        // A response that is not JSON leaves the list, page counter and no-more
                        // state unchanged.
                        if (JsonUtils.isJson(json)) {
                            MyOrangeCircleMessageModel model = JsonUtils.getModel(
                                    json, MyOrangeCircleMessageModel.class);
                            if (pageNumbers == 1) {
                                simpleRecyclerAdapter.setDataList(model.getRecords());
                            } else {
                                simpleRecyclerAdapter.addDataList(model.getRecords());
                            }
                            // The check multiplies by 10: with total 25, page 2 gives 20, not
                            // above 25, so pageNumber becomes 3; page 3 gives 30 > 25 and
                            // load-more is switched off. With total 20, page 2 gives 20, so one
                            // more request is still made.
                            if (pageNumbers * 10 > model.getTotal()) {
                                isNoMore = true;
                                smartRefreshLayout.finishLoadmoreWithNoMoreData();
                            } else {
                                pageNumber++;
                                isNoMore = false;
                                smartRefreshLayout.resetNoMoreData();
                            }

                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        // A failure shows the server message and stops the spinners without
                        // touching pageNumber, so the next load-more asks for the same page again.
                        showToast(errorMsg);
                        smartRefreshLayout.finishLoadmore();
                        smartRefreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Once isNoMore is set, only a refresh fetches again, because onRefresh does not check the
        // flag and its response sets it anew.
        if (!isNoMore) {
            GetMyMessagelist(pageSize, pageNumber, userType, userId);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to page 1 makes the response replace the whole list instead of appending to
        // it.
        pageNumber = 1;
        pageSize = 10;
        GetMyMessagelist(pageSize, pageNumber, userType, userId);
    }

    /**
     * Binds one message row: author avatar, name, time and action label, the post image, title and
     * text, the comment the message refers to, and the user's own replies below it.
     */
    class ViewHolder {
        @BindView(R.id.headportrait)
        CircleImageView headportrait;
        @BindView(R.id.name)
        AppCompatTextView name;
        @BindView(R.id.time)
        AppCompatTextView time;
        @BindView(R.id.Reply)
        AppCompatTextView Reply;
        @BindView(R.id.Reply_txt)
        AppCompatTextView ReplyTxt;
        @BindView(R.id.imgUrl)
        AppCompatImageView imgUrl;
        @BindView(R.id.abstracts)
        AppCompatTextView abstracts;
        @BindView(R.id.content)
        WeiBoContentText content;
        @BindView(R.id.onclick_rela)
        RelativeLayout onclick_rela;
        @BindView(R.id.myOldCommentContent)
        AppCompatTextView myOldCommentContent;
        @BindView(R.id.myCommentContentRecy)
        RecyclerView myCommentContentRecy;
        /**
         * Nested adapter for the user's replies under this message, inflated from
         * myorangecirclemessageitemtxt.
         */
        SimpleRecyclerAdapter<MyOrangeCircleMessageModel.RecordsBean.MyCommentContentList> simpleRecyclerAdapters = new SimpleRecyclerAdapter<>(R.layout.myorangecirclemessageitemtxt);
        private Context mContext;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            mContext = view.getContext();
        }

        public void setModel(int position, final MyOrangeCircleMessageModel.RecordsBean model, final Activity activity) {
            // The nested list is set up on every setModel call, because the holder is new for each
            // bind.
            myCommentContentRecy.setLayoutManager(new LinearLayoutManager(mActivity));
            simpleRecyclerAdapters.setOnBindViewListener(new SimpleRecyclerAdapter.OnBindViewListener<MyOrangeCircleMessageModel.RecordsBean.MyCommentContentList>() {
                @Override
                public void onBindViewHolder(int position, MyOrangeCircleMessageModel.RecordsBean.MyCommentContentList model, View convertView) {
                    new ViewHolderTxT(convertView).setModel(position, model, mActivity);
                }
            });
            myCommentContentRecy.setAdapter(simpleRecyclerAdapters);
            myCommentContentRecy.setNestedScrollingEnabled(false);
            // The avatar is loaded through ImageUtils, which also receives the author's sex.
            ImageUtils.displayCircle(mActivity, model.getHeadImgUrl(), headportrait, model.getSex());
            name.setText(TextUtils.isEmpty(model.getName()) ? "" : model.getName());
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            // The server may send the literal text null; both it and an empty value leave the time
            // blank. Otherwise the value is parsed as epoch milliseconds and shown as month-day
            // hour:minute.
            if (!TextUtils.isEmpty(model.getLastModifiedDate())&&!"null".equals(model.getLastModifiedDate())) {
                time.setText(sdf.format(new Date(Long.parseLong(model.getLastModifiedDate()))));
            } else {
                time.setText("");
            }
            // Appends the action label after three spaces; a type of 3 shows dataset index 2. A
            // type outside 1 to 4 makes get throw IndexOutOfBoundsException.
            time.append("   "+dataset.get(model.getType()-1));
            Reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the input in reply mode for this row's position; dynamicComment later
                    // reads the row's comment id from the outer adapter.
                    showComment(position, 1);
                }
            });
            // Tapping the post area or its text opens the post's detail screen; the view context
            // is cast to AppCompatActivity for that call.
            onclick_rela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DynamicDetailActivity.startActivity((AppCompatActivity) mContext, model.getDynamicId());
                }
            });
            // The image appears only for a non-empty URL that is not the text null; otherwise GONE
            // removes its space.
            if(!TextUtils.isEmpty(model.getImgUrl())&&!"null".equals(model.getImgUrl())){
                ImageUtils.displayDefault(mActivity, model.getImgUrl(), imgUrl);
                imgUrl.setVisibility(View.VISIBLE);
            }else{
                imgUrl.setVisibility(View.GONE);
            }

            abstracts.setText(TextUtils.isEmpty(model.getDynamicName())|| "null".equals(model.getDynamicName()) ? "" : model.getDynamicName());
            // Rich text for the post body; taps on topics call onClickInterface with this row's
            // position.
            content.getWeiBoContent(mActivity, TextUtils.isEmpty(model.getContent()) ? "" : model.getContent(), onClickInterface, position);
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DynamicDetailActivity.startActivity((AppCompatActivity) mContext, model.getDynamicId());
                }
            });
            // Type 1 shows the commented text without a Reply button, type 2 shows neither, and
            // types 3 and 4 show the text and Reply.
            if (model.getType() == 1) {
                ReplyTxt.setText(TextUtils.isEmpty(model.getCommentContent())|| "null".equals(model.getCommentContent())? "" : model.getCommentContent());
                ReplyTxt.setVisibility(View.VISIBLE);
                Reply.setVisibility(View.GONE);
            } else if (model.getType() == 2) {
                ReplyTxt.setVisibility(View.GONE);
                Reply.setVisibility(View.GONE);
            } else if (model.getType() == 3||model.getType() == 4) {
                ReplyTxt.setText(TextUtils.isEmpty(model.getCommentContent())|| "null".equals(model.getCommentContent())? "" : model.getCommentContent());
                ReplyTxt.setVisibility(View.VISIBLE);
                Reply.setVisibility(View.VISIBLE);
            }
            ArrayList<MyOrangeCircleMessageModel.RecordsBean.MyCommentContentList> myCommentContentList = model.getMyCommentContentList();
            // A missing reply list is replaced by an empty one stored on the outer adapter's item,
            // so the row and dynamicComment share one list object.
            if (myCommentContentList==null||"null".equals(myCommentContentList)) {
                myCommentContentList=new ArrayList<>();
                simpleRecyclerAdapter.getItem(position).setMyCommentContentList(myCommentContentList);
            }
            // Four cases follow: an earlier comment plus replies shows both, replies alone show
            // only the list, an earlier comment alone shows only that line, and neither hides
            // both.
            if (!TextUtils.isEmpty(model.getMyOldCommentContent())&&!"null".equals(model.getMyOldCommentContent())&&myCommentContentList.size()>0) {
                myOldCommentContent.setText("我:  "+model.getMyOldCommentContent());
                if (simpleRecyclerAdapter.getItem(position).getMyCommentContentList() != null && simpleRecyclerAdapter.getItem(position).getMyCommentContentList().size() > 0) {
                    // When the item already holds replies, the nested adapter's list is cleared
                    // and refilled rather than replaced.
                    simpleRecyclerAdapters.getDataList().clear();
                    simpleRecyclerAdapters.addDataList(myCommentContentList);
                } else {
                    simpleRecyclerAdapters.setDataList(myCommentContentList);
                }
                myOldCommentContent.setVisibility(View.VISIBLE);
                myCommentContentRecy.setVisibility(View.VISIBLE);
            } else if((TextUtils.isEmpty(model.getMyOldCommentContent())|| "null".equals(model.getMyOldCommentContent()))&&myCommentContentList.size()>0){
                simpleRecyclerAdapters.setDataList(model.getMyCommentContentList());
                myOldCommentContent.setVisibility(View.GONE);
                myCommentContentRecy.setVisibility(View.VISIBLE);
            }else if(myCommentContentList.size()==0&&!TextUtils.isEmpty(model.getMyOldCommentContent())&&!"null".equals(model.getMyOldCommentContent())){
                myOldCommentContent.setText("我:  "+model.getMyOldCommentContent());
                myOldCommentContent.setVisibility(View.VISIBLE);
                myCommentContentRecy.setVisibility(View.GONE);
            }
            else {
                myOldCommentContent.setVisibility(View.GONE);
                myCommentContentRecy.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 展示评论的input
     */
    private void showComment(int position, int type) {
        // Type 1 titles the dialog as a reply; any other type titles it as a forward.
        CommentFun.showInputComment(mActivity, type == 1 ? "回复" : "转发", new CommentFun.CommentDialogListener() {
            @Override
            public void onShow(int[] location) {

            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onClickPublish(Dialog dialog, EditText edit, TextView tvShareToMyDynamic) {
                String content = edit.getText().toString();
                // Only type 1 posts anything; every type closes the dialog afterwards.
                if (type == 1) {
                    dynamicComment(position, content);
                }
                dialog.dismiss();
            }

        });
    }
    /**
     * 评论
     *
     * @param position 点击的item
     */
    private void dynamicComment(int position, String content) {
        // Builds the reply from the row at position: the row's comment id becomes the parent id,
        // and the current user from UserHelper is the sender.
        MyOrangeCircleMessageModel.RecordsBean model = simpleRecyclerAdapter.getItem(position);
        final DynamicCommentRequest request = new DynamicCommentRequest()
                .setContent(content)
                .setPid(Integer.valueOf(model.getDynamicCommentId()))
                .setDynamicId(model.getDynamicId() + "")
                .setUserType(UserHelper.getUserType())
                .setUserId(UserHelper.getUserId());
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService()
                        .doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String json, Object extra) {
                        if (JsonUtils.isJson(json)) {
                            // The flag picks the outcome: 1 means a banned account, 2 sensitive
                            // words, 3 a deleted post, 5 a deleted comment and 4 success; any
                            // other flag does nothing.
                            int flag = JsonUtils.getInt(json, "flag");
                            switch (flag) {
                                case 1:
                                    new ToastUtil(mActivity, R.layout.toast_center, "账号被封禁,不能进行该操作").show();
                                    break;
                                case 2:
                                    new ToastUtil(mActivity, R.layout.toast_center, "评论或回复内容包含敏感词，不能评论或者回复").show();
                                    break;
                                case 4:
                                    // On success the reply is added to the row's own list and the
                                    // row is redrawn, so setModel shows it through the nested
                                    // adapter without reloading the page.
                                    MyOrangeCircleMessageModel.RecordsBean.MyCommentContentList myCommentContentList=new MyOrangeCircleMessageModel.RecordsBean.MyCommentContentList();
                                    myCommentContentList.setContent(content);
                                    if (simpleRecyclerAdapter.getItem(position).getMyCommentContentList()==null){
                                        simpleRecyclerAdapter.getItem(position).setMyCommentContentList(new ArrayList<MyOrangeCircleMessageModel.RecordsBean.MyCommentContentList>());
                                    }
                                    simpleRecyclerAdapter.getItem(position).getMyCommentContentList().add(myCommentContentList);
                                    simpleRecyclerAdapter.notifyItemChanged(position);
                                    break;
                                case 3:
                                    new ToastUtil(mActivity, R.layout.toast_center, "该橙子圈已被删除").show();
                                    break;
                                case 5:
                                    new ToastUtil(mActivity, R.layout.toast_center, "该评论或回复已被删除").show();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        new ToastUtil(mActivity, R.layout.toast_center, errorMsg).show();
                    }
                });
    }

    //富文本话题和@的监听
    WeiBoContentText.OnClickInterface onClickInterface = new WeiBoContentText.OnClickInterface() {
        //评论内容话题
        @Override
        public void onClick(String keyword, int position) {
            String id = "";
            // Every # is removed before matching, so '#topic#' is compared as 'topic'.
            String keyword1 = keyword.replace("#", "");
            // Scans the row's topic list without stopping, so if two topics share a name the last
            // one's id wins; with no match the id stays empty and nothing opens.
            for (int i = 0; i < simpleRecyclerAdapter.getItem(position).getGambitList().size(); i++) {
                if (keyword1.equals(simpleRecyclerAdapter.getItem(position).getGambitList().get(i).getDynamicGambitName())) {
                    id = String.valueOf(simpleRecyclerAdapter.getItem(position).getGambitList().get(i).getDynamicGambitId());
                }
            }
            if (!TextUtils.isEmpty(id)) {
                TopicDetailActivity.startActivity(mActivity, Integer.valueOf(id));
            }

        }

        //评论内容@
        @Override
        public void onAtClick(String keyword, int position) {
        }
    };

    /*
     *
     * 适配器下的适配器
     * */
    class ViewHolderTxT {
        @BindView(R.id.myCommentContent)
        AppCompatTextView myCommentContent;
        private Context mContext;

        ViewHolderTxT(View view) {
            ButterKnife.bind(this, view);
            mContext = view.getContext();
        }

        public void setModel(int position, MyOrangeCircleMessageModel.RecordsBean.MyCommentContentList model, Activity activity) {
            // Each reply gets the same short self label used for the earlier comment line,
            // followed by the reply text.
            myCommentContent.setText("我: "+model.getContent());
        }
    }


}
