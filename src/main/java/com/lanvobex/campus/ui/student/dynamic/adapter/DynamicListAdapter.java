/*
 * Drives a RecyclerView feed of DynamicList posts, with one row layout per view type.
 * getItemViewType picks the type from each post, and onCreateViewHolder inflates the matching
 * holder. onBindViewHolder fills the shared header, text and counters through
 * BaseViewHolder.setViewModel, then calls the holder's own setModel. Row buttons call private
 * methods that post a request through HttpUtil. On success these either change the post object in
 * place and rebind its row through notifyDynamicChanged, or broadcast a DynamicStatusEvent on
 * RxBus. The context is cast to Activity or AppCompatActivity for network calls and navigation.
 */
package com.lanvobex.campus.ui.student.dynamic.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.adapter.DynamicPicAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.base.WebActivity;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.card.CardStatusActivity;
import com.lanvobex.campus.ui.common.chat.view.MyVideoPlayer;
import com.lanvobex.campus.ui.common.dorm.BannerUtils;
import com.lanvobex.campus.ui.common.dorm.DormMainActivity;
import com.lanvobex.campus.ui.student.dynamic.activity.DynamicDetailActivity;
import com.lanvobex.campus.ui.student.dynamic.activity.TopicDetailActivity;
import com.lanvobex.campus.ui.student.dynamic.activity.UserDynamicListActivity;
import com.lanvobex.campus.ui.student.dynamic.bean.DynamicList;
import com.lanvobex.campus.ui.student.dynamic.bean.ImageEntity;
import com.lanvobex.campus.ui.student.dynamic.bean.event.DynamicStatusEvent;
import com.lanvobex.campus.ui.student.dynamic.bean.request.AttentionRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.request.DynamicCollectRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.request.DynamicCommentRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.request.DynamicLikeRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.request.DynamicTransmitRequest;
import com.lanvobex.campus.ui.student.main.lifehome.activity.ExpandableTextView;
import com.lanvobex.campus.ui.student.main.lifehome.activity.WeiBoContentText;
import com.lanvobex.campus.utils.CommentFun;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.SimpleTimer;
import com.lanvobex.campus.utils.ToastUtil;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.date.DateUtil;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.WrapContentHeightViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

 public class DynamicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list shown by the adapter, held by reference: addDataList and removeData change the
     * caller's own list object, and getDataList hands back that same object.
     */
    private List<DynamicList> dynamicLists;
    private Context mContext;
    /**
     * View type codes. getItemViewType returns the post's type field unchanged for codes 0 to 6,
     * so these values must match what the data carries. -1 is assigned locally when originalFlag
     * marks the post as deleted.
     */
    public static final int TYPE_Del = -1;
    public static final int TYPE_Banner = 0;
    public static final int TYPE_Active = 1;
    public static final int TYPE_Text = 2;
    public static final int TYPE_Picture = 3;
    public static final int TYPE_Video = 4;
    public static final int TYPE_Atlas = 5;
    public static final int TYPE_Article = 6;
    /**
     * Starts at 0 until setDynamicType is called, and is forwarded as the third argument of
     * setViewModel on every bind.
     */
    private int dynamicType;

    /**
     * The context is used both to inflate rows and, by cast, as the activity that starts screens
     * and hosts network calls.
     */
    public DynamicListAdapter(List<DynamicList> dynamicLists, Context context) {
        this.dynamicLists = dynamicLists;
        this.mContext = context;
    }

    public void setDynamicType(int type) {
        this.dynamicType = type;
    }

    /**
     * Empties the list held so far, then keeps dataList itself (not a copy) as the new backing
     * list, followed by a full refresh.
     */
    public void setDataList(List<DynamicList> dataList) {
        dynamicLists.clear();
        this.dynamicLists = dataList;
        notifyDataSetChanged();
    }
    /**
     * Appends to the current backing list and refreshes every row, not only the appended range.
     */
    public void addDataList(List<DynamicList> dataList) {
        dynamicLists.addAll(dataList);
        notifyDataSetChanged();
    }
    public List<DynamicList> getDataList() {
        return this.dynamicLists;
    }

    /**
     * Click listeners capture the position they were bound with, so after a removal the rows from
     * that position onward are rebound to pick up their new index. For example, removing row 2
     * rebinds the row that moved from 3 to 2, so its buttons use index 2.
     */
    public void removeData(int position) {
        dynamicLists.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            // Deleted posts still get a BaseViewHolder, so setViewModel fills the author header
            // and counters for them too, before DelViewHolder writes its notice.
            case TYPE_Del:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_list_dynamic_viewtype_del, parent, false);
                holder = new DelViewHolder(view);
                break;
            case TYPE_Banner:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_list_dynamic_viewtype_recyclerview, parent, false);
                holder = new HeadViewHolder(view);
                break;
            case TYPE_Active:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_list_dynamic_viewtype_active, parent, false);
                holder = new ActiveViewHolder(view);
                break;
            case TYPE_Text:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_list_dynamic_viewtype_text, parent, false);
                holder = new TextViewHolder(view);
                break;
            case TYPE_Picture:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_list_dynamic_viewtype_picture, parent, false);
                holder = new PicTureViewHolder(view);
                break;
            case TYPE_Video:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_list_dynamic_viewtype_video, parent, false);
                holder = new VideoViewHolder(view);
                break;
            case TYPE_Atlas:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_list_dynamic_viewtype_atlas, parent, false);
                holder = new AtlasViewHolder(view);
                break;
            case TYPE_Article:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_list_dynamic_viewtype_article, parent, false);
                holder = new ArticleViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Recomputed from the post so that both stages below agree on which holder class to cast
        // to.
        int TpyeId = getItemViewType(position);
        // HeadViewHolder is not a BaseViewHolder, so only non-banner rows get the shared header,
        // counters and button listeners.
        if (TpyeId != TYPE_Banner) {
            BaseViewHolder holder1=(BaseViewHolder)holder;
            holder1.setViewModel(dynamicLists.get(position), position, dynamicType);
            // Follow: a post with userType 0 does nothing. A userType of 1 or 2 is sent as user
            // type 1, 3 is sent as 2, and any other value is sent as 0. For example, a post by
            // userType 2 calls changeFollowStatus(1, position).
            holder1.follow.setOnClickListener(v -> {
                // The post is read at click time using the position captured at bind time, which
                // is why removeData rebinds the later rows.
                DynamicList dynamic = dynamicLists.get(position);
                if (dynamic.userType == 0) {
                    return;
                }
                int userType = 0;
                if (dynamic.userType == 1 || dynamic.userType == 2) {
                    userType = 1;
                } else if (dynamic.userType == 3) {
                    userType = 2;
                }
                changeFollowStatus(userType, position);
            });
            // Type 0 makes showComment open the forward dialog, which publishes through
            // dynamicTransmit.
            holder1.share.setOnClickListener(v -> {
                showComment(position, 0);
            });
            // The comment count opens the detail screen with an extra argument of 1, while a tap
            // on the whole row opens it without one.
            holder1.Reply.setOnClickListener(v -> {
                DynamicDetailActivity.startActivity((AppCompatActivity) mContext, dynamicLists.get(position).id, 1);
            });
            holder1.Fabulous.setOnClickListener(v -> {
                dynamicLike(position);
            });
            holder1.itemView.setOnClickListener(v -> {
                DynamicDetailActivity.startActivity((AppCompatActivity) mContext, dynamicLists.get(position).id);
            });
            holder1.Collection.setOnClickListener(v -> {
                dynamicCollect(position);
            });

            // The avatar opens the author's own post list, using the post's userId and userType.
            holder1.headportrait.setOnClickListener(v -> {
                UserDynamicListActivity.startActivity((AppCompatActivity) mContext, dynamicLists.get(position).userId, dynamicLists.get(position).userType);
            });
        }
        // Second stage: type-specific content. It runs after setViewModel, so a holder can
        // override shared views, as DelViewHolder does with idSourceTextview.
        switch (TpyeId) {
            case TYPE_Text:
                ((TextViewHolder) holder).setModel(dynamicLists.get(position), position);
                break;
            case TYPE_Del:
                ((DelViewHolder) holder).setModel(dynamicLists.get(position), position);
                break;
            case TYPE_Banner:
                ((HeadViewHolder) holder).setModel(dynamicLists.get(position), position);
                break;
            case TYPE_Active:
                ActiveViewHolder activeViewHolder =((ActiveViewHolder) holder);
                activeViewHolder.setModel(dynamicLists.get(position), position);
                DynamicList dynamic = dynamicLists.get(position);
                // The listener captures this post object, not its index.
                // BannerUtils.checkBannerType reports a kind through the callback: 1 opens
                // CardStatusActivity and any other value opens DormMainActivity, both given
                // clockUrl and banneractivityid.
                activeViewHolder.otherLinear.setOnClickListener(v -> {
                    BannerUtils.checkBannerType((Activity) mContext, dynamic.banneractivityid, (u -> {
                        if (u == 1) {
                            CardStatusActivity.startActivity((AppCompatActivity) mContext, dynamic.clockUrl, dynamic.banneractivityid);
                        } else {
                            DormMainActivity.startActivity((AppCompatActivity) mContext, dynamic.clockUrl, dynamic.banneractivityid);
                        }
                    }));
                });
                break;
            case TYPE_Picture:
                ((PicTureViewHolder) holder).setModel(dynamicLists.get(position), position);
                break;
            case TYPE_Atlas:
                ((AtlasViewHolder) holder).setModel(dynamicLists.get(position), position);
                break;
            case TYPE_Video:
                ((VideoViewHolder) holder).setModel(dynamicLists.get(position), position);
                break;
            case TYPE_Article:
                ArticleViewHolder articleViewHolder =((ArticleViewHolder) holder);
                articleViewHolder.setModel(dynamicLists.get(position), position);
                // Article rows open WebActivity with the article body and title, read from the
                // list at click time.
                articleViewHolder.otherLinear.setOnClickListener(v -> {
                    WebActivity.startActivity((AppCompatActivity) mContext, dynamicLists.get(position).articleContent, dynamicLists.get(position).articleTitle, 1);
                });
                break;
        }
    }

    /**
     * 收藏或取消收藏动态
     */
    private void dynamicCollect(int position) {
        // The post object is captured before the request, so the response updates that object even
        // if the list changes meanwhile; notifyDynamicChanged then finds its current row.
        DynamicList dynamic = dynamicLists.get(position);
        DynamicCollectRequest dynamicCollectRequest = new DynamicCollectRequest(dynamic.id);
        HttpUtil.startRetrofitCall(((Activity) mContext), SysApplication.getApiService().doPost(dynamicCollectRequest.url(), dynamicCollectRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String o, Object o2) {
                if (JsonUtils.isJson(o)) {
                    // The server's flag becomes the new collect state; setViewModel shows 0 as not
                    // collected and any other value as collected. A response that is not JSON
                    // leaves the state unchanged.
                    int flag = JsonUtils.getInt(o, "flag");
                    dynamic.collect = flag;
                    notifyDynamicChanged(dynamic);
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    /**
     * 点赞动态(取消)  同取消点赞
     */
    private void dynamicLike(int position) {
        // Sends a like toggle of type 1 for the post's id. The shown count is then adjusted
        // locally instead of being read from the response.
        DynamicList dynamic = dynamicLists.get(position);
        DynamicLikeRequest dynamicLikeRequest = new DynamicLikeRequest()
                .setType(1)
                .setDynamicId(String.valueOf(dynamicLists.get(position).id));
        HttpUtil.startRetrofitCall(((Activity) mContext), SysApplication.getApiService().doPost(dynamicLikeRequest.url(), dynamicLikeRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String o, Object o2) {
                if (JsonUtils.isJson(o)) {
                    int flag = JsonUtils.getInt(o, "flag");
                    // Flag 0 or 1 is the new like state; any other flag means the action was
                    // refused, and only a toast is shown.
                    switch (flag) {
                        case 0:
                        case 1:
                            dynamic.like = flag;
                            // Count example: likeNumber 5 becomes 6 with flag 1 and 4 with flag 0.
                            // At 0, an unlike leaves it at 0, so this path never makes it
                            // negative.
                            int likeNum = dynamic.likeNumber;
                            if (flag == 1) {
                                likeNum++;
                            } else {
                                if (likeNum != 0) {
                                    likeNum--;
                                }
                            }
                            dynamic.likeNumber = likeNum;
                            notifyDynamicChanged(dynamic);
                            break;
                        default:
                            new ToastUtil(mContext, R.layout.toast_center, "圈子账号被封禁,不能进行该操作").show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // A failed request shows the message passed to onFailure.
                new ToastUtil(mContext, R.layout.toast_center, s).show();
            }
        });
    }

    /**
     * 显示评论弹框
     */
    private void showComment(int position, int type) {
        // Type 1 titles the dialog for commenting and routes publishing to dynamicComment. Any
        // other type titles it for forwarding and routes publishing to dynamicTransmit.
        CommentFun.showInputComment(mContext, type == 1 ? "评论" : "转发", new CommentFun.CommentDialogListener() {
            @Override
            public void onClickPublish(Dialog builder, EditText editText, TextView view) {
                // The typed text is sent as it stands, and the dialog closes as soon as the
                // request is started, whatever its outcome.
                String comment = editText.getText().toString();
                if (type == 1) {
                    dynamicComment(position, comment);
                } else {
                    dynamicTransmit(position, comment);
                }
                builder.dismiss();
            }

            @Override
            public void onShow(int[] rawLocation) {

            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 提交评论
     */
    private void dynamicComment(int position, String content) {
        // Posts a comment on the post with pid 0, taking the sender's user type and id from
        // UserHelper.
        DynamicList dynamic = dynamicLists.get(position);
        DynamicCommentRequest addActions = new DynamicCommentRequest()
                .setContent(content)
                .setPid(0)
                .setDynamicId(String.valueOf(dynamic.id))
                .setUserType(UserHelper.getUserType())
                .setUserId(UserHelper.getUserId());
        HttpUtil.startRetrofitCall(((Activity) mContext), SysApplication.getApiService().doPost(addActions.url(), addActions.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String o, Object o1) {
                if (JsonUtils.isJson(o)) {
                    int flag = JsonUtils.getInt(o, "flag");
                    // Only flag 4 counts as success and raises commentNumber locally, for example
                    // from 7 to 8. Flags 1, 2, 3 and 5 show the matching refusal toast, and any
                    // other flag does nothing.
                    switch (flag) {
                        case 1:
                            new ToastUtil(mContext, R.layout.toast_center, "账号被封禁,不能进行该操作").show();
                            break;
                        case 2:
                            new ToastUtil(mContext, R.layout.toast_center, "评论或回复内容包含敏感词，不能评论或者回复").show();
                            break;
                        case 3:
                            new ToastUtil(mContext, R.layout.toast_center, "该橙子圈已被删除").show();
                            break;
                        case 4:
                            int commentNumber = dynamic.commentNumber + 1;
                            dynamic.commentNumber = commentNumber;
                            notifyDynamicChanged(dynamic);
                            break;
                        case 5:
                            new ToastUtil(mContext, R.layout.toast_center, "该评论或回复已被删除").show();
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int i, String s) {
                new ToastUtil(mContext, R.layout.toast_center, s).show();
            }
        });
    }

    /**
     * 转发动态
     */
    private void dynamicTransmit(int position, String content) {
        // Forwards the post with the typed reason as its content.
        DynamicList dynamic = dynamicLists.get(position);
        DynamicTransmitRequest addTransmit = new DynamicTransmitRequest()
                .setContent(content)
                .setDynamicId(String.valueOf(dynamicLists.get(position).id));
        HttpUtil.startRetrofitCall(((Activity) mContext), SysApplication.getApiService().doPost(addTransmit.url(), addTransmit.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String o, Object o1) {
                if (JsonUtils.isJson(o)) {
                    int flag = JsonUtils.getInt(o, "flag");
                    // Flag 2 is success: transpondNumber rises by one, the row is rebound, and a
                    // DynamicStatusEvent of kind 1 is posted for other listeners. Any other flag
                    // is shown as a sensitive-word rejection.
                    if (flag == 2) {
                        int transpondNumber = dynamic.transpondNumber + 1;
                        dynamic.transpondNumber = transpondNumber;
                        notifyDynamicChanged(dynamic);
                        RxBus.getInstance().post(new DynamicStatusEvent(1));
                    } else {
                        new ToastUtil(mContext, R.layout.toast_center, "转发理由包含敏感词，不能转发").show();
                    }
                }
            }

            @Override
            public void onFailure(int i, String msg) {
                new ToastUtil(mContext, R.layout.toast_center, msg).show();
            }
        });
    }

    /**
     * 关注/取消关注
     */
    private void changeFollowStatus(int binding, int position) {
        // binding is the user type mapped in onBindViewHolder, sent together with the author's id.
        DynamicList dynamic = dynamicLists.get(position);
        AttentionRequest attentionRequest = new AttentionRequest().setUserId(String.valueOf(dynamic.userId)).setUserType(binding);
        HttpUtil.startRetrofitCall(((AppCompatActivity) mContext), SysApplication.getApiService().doPost(attentionRequest.url(), attentionRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String o, Object o1) {
                if (JsonUtils.isJson(o)) {
                    int flag = JsonUtils.getInt(o, "flag");
                    // The row is not changed here. Instead the result goes out as a
                    // DynamicStatusEvent of kind 6 carrying the author id, post id and follow
                    // state, where flag 0 maps to 2 and any other flag to 1. RxBus subscribers can
                    // then update every post by that author.
                    DynamicStatusEvent ev = new DynamicStatusEvent(6);
                    if (flag == 0) {
                        ev.follow = 2;
                    } else {
                        ev.follow = 1;
                    }
                    ev.userId = dynamic.userId;
                    ev.dynmaicId = dynamic.id;
                    RxBus.getInstance().post(ev);
                }
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        DynamicList dynamicList = dynamicLists.get(position);
        if ((dynamicList.originalFlag == 1 || dynamicList.originalFlag == 2)) {
            return TYPE_Del;
        } else {
            return dynamicList.type;
        }
    }

    @Override
    public int getItemCount() {
        return dynamicLists.size();
    }

    /**
     * Looks the post up again, so a response that arrives after inserts or removals rebinds the
     * row the post now sits on. A post no longer in the list gives index -1 and triggers nothing.
     */
    private void notifyDynamicChanged(DynamicList dynamic) {
        int index = dynamicLists.indexOf(dynamic);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    /**
     * Banner carousel row. It does not extend BaseViewHolder, so it has no author header or
     * buttons.
     */
    static class HeadViewHolder extends RecyclerView.ViewHolder {
        /**
         * One timer per holder drives auto-advance; its listener is replaced on every setModel.
         */
        private SimpleTimer mSimpleTimer = new SimpleTimer(5000);

        @BindView(R.id.viewPager)
        WrapContentHeightViewPager pagerView;

        HeadViewHolder(View headView) {
            super(headView);
            ButterKnife.bind(this, headView);
            // Paging runs only while the row is attached: attaching restarts the timer and
            // detaching stops it. Calling close() before start() means a reattach begins from a
            // stopped timer.
            headView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    mSimpleTimer.close();
                    mSimpleTimer.start();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    mSimpleTimer.close();
                }
            });
        }

        /**
         * Rebinding stops the timer, builds a new pager adapter from topicKeys, installs a
         * listener tied to that adapter, and then starts the timer again.
         */
        void setModel(DynamicList modelList, int position) {
            pagerView.setFocusableInTouchMode(false);
            pagerView.requestFocus();
            mSimpleTimer.close();
            final ImageHorizontalPagerAdapter adapter = new ImageHorizontalPagerAdapter(modelList.topicKeys);
            pagerView.setAdapter(adapter);
            //启动轮播
            mSimpleTimer.setOnTimerBuzzListener(() -> {
                Log.e("TAG", pagerView.getCurrentItem() + "setModel: " + adapter.getCount());
                // Wraps around at the last page, so with 3 pages the order is 0, 1, 2, 0.
                if (pagerView.getCurrentItem() == adapter.getCount() - 1) {
                    pagerView.setCurrentItem(0, true);
                } else {
                    pagerView.setCurrentItem(pagerView.getCurrentItem() + 1, true);
                }
            });
            mSimpleTimer.start();
        }
    }


    static class VideoViewHolder extends BaseViewHolder {
        @BindView(R.id.videoplayer)
        MyVideoPlayer videoplayer;

        VideoViewHolder(View VideoView) {
            super(VideoView);
            ButterKnife.bind(this, VideoView);
        }

        /**
         * Passes the post's video source to the player, calls showFull on it, and loads videoImg
         * into the player's thumbnail view.
         */
        void setModel(DynamicList modelList, int position) {
            videoplayer.setUp(modelList.video, "", 0);
            videoplayer.showFull();
            ImageUtils.displayDefault(mContext, modelList.videoImg, videoplayer.thumbImageView);
        }
    }

    static class PicTureViewHolder extends BaseViewHolder {
        /**
         * Kept across rebinds of the recycled holder: the first bind creates it, and later binds
         * swap its data with setNewData.
         */
        private DynamicPicAdapter picAdapter;

        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        PicTureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setModel(DynamicList modelList, int position) {
            // Keeps the inner grid out of nested scrolling, so scroll gestures move the outer
            // feed.
            recyclerView.setNestedScrollingEnabled(false);
            // Collects the image URLs; a null or empty imgList leaves the list empty.
            List<String> list = new ArrayList<>();
            if (null!=modelList.imgList&&modelList.imgList.size()>0){
                for (ImageEntity image:modelList.imgList) {
                    list.add(image.imgUrl);
                }
            }
            // Utils.getMaxCount decides the column count. A result of 1 still uses 2 columns, and
            // any other result is used as it is.
            int count = Utils.getMaxCount(list);
            if (count == 1) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
                recyclerView.setLayoutManager(gridLayoutManager);
            } else {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, count);
                recyclerView.setLayoutManager(gridLayoutManager);
            }
            if (null == picAdapter) {
                picAdapter = new DynamicPicAdapter(R.layout.item_dynamic_pic, list);
                recyclerView.setAdapter(picAdapter);
            } else {
                picAdapter.setNewData(list);
            }
        }
    }

    static class AtlasViewHolder extends BaseViewHolder {
        @BindView(R.id.AtlasImg)
        AppCompatImageView AtlasImg;

        @BindView(R.id.allAtlasFrame)
        FrameLayout allAtlasFrame;

        @BindView(R.id.AtlasImgnum)
        AppCompatTextView AtlasImgnum;

        AtlasViewHolder(View AtlasView) {
            super(AtlasView);
            ButterKnife.bind(this, AtlasView);
        }

        /**
         * The first image is the cover and the label counts all images, so 4 images show the first
         * one and "4图". With no images, the default banner drawable and "0图" are shown.
         */
        void setModel(DynamicList modelList, int position) {
            if (null!=modelList.imgList&&modelList.imgList.size()>0){
                ImageUtils.displayDefault(mContext, modelList.imgList.get(0).imgUrl, AtlasImg);
                AtlasImgnum.setText(String.valueOf(modelList.imgList.size() + "图"));
            }else {
                AtlasImg.setImageResource(R.drawable.home_banner_default);
                AtlasImgnum.setText(String.valueOf("0" + "图"));
            }
        }
    }

    static class ActiveViewHolder extends BaseViewHolder {
        @BindView(R.id.AtlasImgother)
        AppCompatImageView AtlasImgother;

        @BindView(R.id.abstracts)
        AppCompatTextView abstracts;

        @BindView(R.id.content)
        AppCompatTextView content;

        @BindView(R.id.author)
        AppCompatTextView author;

        @BindView(R.id.other_linear)
        LinearLayout otherLinear;

        ActiveViewHolder(View ActiveView) {
            super(ActiveView);
            ButterKnife.bind(this, ActiveView);
        }

        /**
         * Activity link card: cover from imgUrl, urlTitle in the abstracts view, urlText in
         * content and articleAuthor in author. Its click is wired in onBindViewHolder.
         */
        void setModel(DynamicList modelList, int position) {
            ImageUtils.displayDefault(mContext, modelList.imgUrl, AtlasImgother);
            abstracts.setText(modelList.urlTitle);
            content.setText(modelList.urlText);
            author.setText(modelList.articleAuthor);
        }
    }

    static class ArticleViewHolder extends BaseViewHolder {
        @BindView(R.id.AtlasImgother)
        AppCompatImageView AtlasImgother;

        @BindView(R.id.abstracts)
        AppCompatTextView abstracts;

        @BindView(R.id.content)
        AppCompatTextView content;

        @BindView(R.id.author)
        AppCompatTextView author;

        @BindView(R.id.other_linear)
        LinearLayout otherLinear;

        ArticleViewHolder(View ActiveView) {
            super(ActiveView);
            ButterKnife.bind(this, ActiveView);
        }

        /**
         * Article card: the title goes into the view named abstracts and the abstract into
         * content, with articleImg as the cover.
         */
        void setModel(DynamicList modelList, int position) {
            content.setText(modelList.articleAbstract);
            author.setText(modelList.articleAuthor);
            abstracts.setText(modelList.articleTitle);

            ImageUtils.displayDefault(mContext, modelList.articleImg, AtlasImgother);
        }
    }

    /**
     * Plain text posts need no views beyond the base ones, so setModel has nothing to add after
     * setViewModel has shown the content.
     */
    static class TextViewHolder extends BaseViewHolder {

        TextViewHolder(View textView) {
            super(textView);
            ButterKnife.bind(this, textView);
        }

        void setModel(DynamicList modelList, int position) {
        }
    }

    static class DelViewHolder extends BaseViewHolder {
        @BindView(R.id.error)
        AppCompatTextView error;

        DelViewHolder(View textView) {
            super(textView);
            ButterKnife.bind(this, textView);
        }

        void setModel(DynamicList modelList, int position) {
            StringBuilder builder = new StringBuilder();
            builder.append("该");
            if (modelList.type == 1) {
                builder.append("活动链接");
            } else if (modelList.type == 2 || modelList.type == 3 || modelList.type == 4) {
                builder.append("圈子");
            } else if (modelList.type == 5) {
                builder.append("图册");
            } else if (modelList.type == 6) {
                builder.append("文章");
            }
            builder.append("已被管理员删除");
            String UserName = "@" + modelList.originalUserName + " " + builder.toString();

            // Jsoup keeps only the body's plain text, dropping any markup the name may carry. The
            // result replaces what setViewModel put in idSourceTextview during the first stage of
            // the bind.
            Document doc = Jsoup.parse(String.valueOf(UserName));
            idSourceTextview.getWeiBoContent((AppCompatActivity) mContext, doc.body().text(), new WeiBoContentText.OnClickInterface() {
                @Override
                public void onAtClick(String data, int pos) {
                    // Tapping the @name opens the original author's posts; topic taps do nothing
                    // on this row.
                    UserDynamicListActivity.startActivity((AppCompatActivity) mContext, modelList.originalUserId, modelList.originalUserType);
                }

                @Override
                public void onClick(String data, int pos) {
                }
            }, position);
        }
    }

    /**
     * Shared part of every post row. It never binds views itself; each subclass's ButterKnife.bind
     * call fills these fields too. The subclasses are static, so they read mContext from here
     * rather than from the adapter.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {
        protected Context mContext;
        @BindView(R.id.headportrait)
        CircleImageView headportrait;
        @BindView(R.id.name)
        AppCompatTextView name;
        @BindView(R.id.lv)
        AppCompatTextView lv;
        @BindView(R.id.time)
        AppCompatTextView time;
        @BindView(R.id.ivHot)
        AppCompatImageView ivHot;
        @BindView(R.id.follow)
        AppCompatTextView follow;
        @BindView(R.id.BrowseAndAddress)
        AppCompatTextView BrowseAndAddress;
        @BindView(R.id.tvAddress)
        AppCompatTextView tvAddress;
        @BindView(R.id.Collection)
        AppCompatTextView Collection;
        @BindView(R.id.share)
        protected AppCompatTextView share;
        @BindView(R.id.Reply)
        protected AppCompatTextView Reply;
        @BindView(R.id.Fabulous)
        protected AppCompatTextView Fabulous;
        @BindView(R.id.id_source_textview)
        protected WeiBoContentText idSourceTextview;
        @BindView(R.id.id_expand_textview)
        protected TextView idExpandTextview;
        @BindView(R.id.title)
        protected ExpandableTextView title;
        @BindView(R.id.itemView)
        protected LinearLayout itemView;
        @BindView(R.id.tvForwardContent)
        AppCompatTextView tvForwardContent;

        public BaseViewHolder(View mContentView) {
            super(mContentView);
            mContext = mContentView.getContext();
        }

        void setViewModel(DynamicList modelList, int position, int type) {
            ImageUtils.displayDefaultSex(mContext, modelList.headImgUrl, headportrait,modelList.sex);
            name.setText(modelList.name);
            // createdDate is treated by Date as epoch milliseconds and shown as a relative time.
            time.setText(DateUtil.getFriendlytime(new Date(modelList.createdDate)));

            // Level and title are joined with no separator, and an empty or null part becomes "",
            // so level "Lv3" with title "Star" shows "Lv3Star".
            String Text = (TextUtils.isEmpty(modelList.level) ? "" : modelList.level) + (TextUtils.isEmpty(modelList.title) ? "" : modelList.title);
            lv.setText(Text);
            // hotTitle 0 hides the badge; 1 uses the default hot icon and any other value uses the
            // gray one.
            ivHot.setVisibility(modelList.hotTitle == 0 ? View.GONE : View.VISIBLE);
            ivHot.setImageResource(modelList.hotTitle == 1 ? R.mipmap.icon_hot_default : R.mipmap.icon_hot_gray);
            // attentionButton 0 hides the follow button; otherwise changeFollow styles it, with 1
            // meaning already followed.
            follow.setVisibility(modelList.attentionButton == 0 ? View.GONE : View.VISIBLE);
            changeFollow(modelList.attentionButton);
            Collection.setText(modelList.collect == 0 ? "收藏" : "已收藏");
            Utils.setCompoundDrawables(mContext, modelList.collect == 0 ? R.mipmap.icon_collection_default : R.mipmap.icon_collection_select, Collection, 3);
            StringBuilder stringBuilder = new StringBuilder();
            // dynamicId 0 marks an original post, which shows its own content. Any other value
            // marks a forward, which shows the forward reason in its own view and
            // "@originalUserName content" as the body.
            if (modelList.dynamicId == 0) {
                tvForwardContent.setVisibility(View.GONE);
                stringBuilder.append(TextUtils.isEmpty(modelList.content) ? "" : modelList.content);
            } else { //意味着转发的内容
                tvForwardContent.setText(modelList.transmitReason);
                tvForwardContent.setVisibility(View.VISIBLE);
                String UserName = "@" + modelList.originalUserName + " " + (TextUtils.isEmpty(modelList.content) ? "" : modelList.content);
                stringBuilder.append(UserName);
            }
            title.setChange();
            Document doc = Jsoup.parse(stringBuilder.toString());
            // Only atlas and article posts pass through Jsoup, so their markup is reduced to text:
            // "<p>a &amp; b</p>" becomes "a & b". Other types pass the raw string.
            idSourceTextview.getWeiBoContent((AppCompatActivity) mContext, (modelList.type == TYPE_Atlas || modelList.type == TYPE_Article) ? doc.body().text() : stringBuilder.toString(), new WeiBoContentText.OnClickInterface() {
                @Override
                public void onClick(String data, int pos) {
                    // The tapped topic text has every "#" removed and is looked up by name, in
                    // gambitList for an original post or in originalGambitList for a forward. The
                    // last matching entry wins, and no match means no navigation.
                    String topicID = "";
                    String topicName = data.replace("#", "");
                    List<DynamicList.GambitEntity> gambitEntityList;
                    if (modelList.dynamicId == 0) {
                        gambitEntityList = modelList.gambitList;
                    } else {
                        gambitEntityList = modelList.originalGambitList;
                    }
                    for (DynamicList.GambitEntity entity : gambitEntityList) {
                        if (topicName.equals(entity.dynamicGambitName)) {
                            topicID = String.valueOf(entity.dynamicGambitId);
                        }
                    }
                    if (!TextUtils.isEmpty(topicID)) {
                        TopicDetailActivity.startActivity((AppCompatActivity) mContext, Integer.valueOf(topicID));
                    }
                }

                @Override
                public void onAtClick(String data, int pos) {
                    // @ taps open the list of the user stored in originalUserId and
                    // originalUserType.
                    UserDynamicListActivity.startActivity((AppCompatActivity) mContext, modelList.originalUserId, modelList.originalUserType);
                }
            }, position);
            // Counters: forwards, comments and likes, where like 0 gets the default icon and any
            // other value the selected one, plus the view count prefixed with "浏览".
            share.setText(String.valueOf(modelList.transpondNumber));
            Reply.setText(String.valueOf(modelList.commentNumber));
            Utils.setCompoundDrawables(mContext, modelList.like == 0 ? R.mipmap.icon_liked_default : R.mipmap.icon_liked_select, Fabulous, 3);
            Fabulous.setText(String.valueOf(modelList.likeNumber));
            BrowseAndAddress.setText(String.valueOf("浏览" + modelList.browseNumber));
            tvAddress.setText(modelList.site);

        }

        /**
         * 1 means followed and shows "已关注"; any other value shows "关注". The text color and
         * background resource switch together with the text.
         */
        void changeFollow(int follows) {
            follow.setText(follows == 1 ? "已关注" : "关注");
            follow.setTextColor(follows == 1 ? 0xFF383838 : 0xFFFF5358);
            follow.setBackgroundResource(follows == 1 ? R.drawable.bg_shape_circle_gray : R.drawable.bg_shape_circle);
        }
    }
}
