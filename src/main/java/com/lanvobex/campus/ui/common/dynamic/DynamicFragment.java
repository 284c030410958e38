/*
 * Shows a paged, pull-to-refresh feed of posts for the logged-in user's school, with a profile
 * header on top. The header is a teacher or student view, chosen by the login's user type. Each
 * row is filled by ViewHolder.setModel, and one click listener per row sends taps to updateGive,
 * showComment or other activities. The page field is shared by the loading steps: refreshes reset
 * it to 1, queryData sends it, and setDynamicModel replaces or appends the rows and then advances
 * it. RxBus subscriptions keep rows in step with events posted elsewhere, and onDestroyView calls
 * RxHelper's cancel.
 */
package com.lanvobex.campus.ui.common.dynamic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvobex.campus.R;
import com.lanvobex.campus.adapter.DynamicPicAdapter;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.BaseListAdapter;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.CommentBean;
import com.lanvobex.campus.bean.Dynamic;
import com.lanvobex.campus.bean.LoginBean;
import com.lanvobex.campus.bean.event.DelDynamicEvent;
import com.lanvobex.campus.bean.event.DynamicBrowseEvent;
import com.lanvobex.campus.bean.event.RefreshEvent;
import com.lanvobex.campus.bean.event.UpdataIconEvent;
import com.lanvobex.campus.bean.request.AddDynamicCommentRequest;
import com.lanvobex.campus.bean.request.AddDynamicForwardRequest;
import com.lanvobex.campus.bean.request.DelCommentRequest;
import com.lanvobex.campus.bean.request.DynamicRequest;
import com.lanvobex.campus.bean.request.GiveDynamicRequest;
import com.lanvobex.campus.dynamic.image.SmartImageView;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.card.CardStatusActivity;
import com.lanvobex.campus.utils.CommentFun;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.Marquee;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.RxHelper;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.DiverItemDecoration;
import com.zyyoona7.lib.EasyPopup;

import io.github.rockerhieu.emojicon.EmojiconTextView;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 动态
 */
public class DynamicFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    /**
     * Compared with the login's userType to pick the teacher header, and to pick which header's
     * image an avatar update repaints. Every other type value gets the student header.
     */
    private static final String USER_TYPE = "teacher";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set by ButterKnife.bind in onViewCreated and released in onDestroyView, so the bound views
     * are only valid between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Number of the next page to request. While it is 1 a response replaces the whole list; above
     * 1 a response is appended. For example, a refresh sets 1, its result replaces the list and
     * page becomes 2, and the next load-more sends 2, appends and leaves 3.
     */
    private int page = 1;
    private EasyPopup mCirclePop;
    /**
     * Holds the loaded records. The position values carried by click callbacks, bus events and
     * request callbacks are passed to its getItem, setData and remove to reach the row again.
     */
    BaseListAdapter<Dynamic.RecordsBean> recyclerAdapter;
    /**
     * Both header views are inflated and get holders, but initView adds only one of them to the
     * list. The avatar-update subscriber still references both holders.
     */
    private View viewStudent;
    private View viewTeacher;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_dynamic, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before initView, which reads recyclerView and smartRefreshLayout
        // straight away.
        unbinder = ButterKnife.bind(this, view);
        // Inflated with a null parent so they can be added as adapter headers. Their holders fill
        // name and avatar from the login data at construction time.
        viewStudent = View.inflate(mActivity, R.layout.activity_getdynamic, null);
        viewTeacher = View.inflate(mActivity, R.layout.teacher_headview, null);
        final ViewHolderStudent student = new ViewHolderStudent(viewStudent);
        final ViewHolderTeacher teacher = new ViewHolderTeacher(viewTeacher);
        // The handler reads the user type when the event arrives and repaints only the avatar in
        // the matching header. The subscription is added through RxHelper, which onDestroyView
        // cancels.
        RxHelper.getInstance().add(RxBus.getInstance().toObservable(UpdataIconEvent.class).subscribe(new Consumer<UpdataIconEvent>() {
            @Override
            public void accept(UpdataIconEvent event) throws Exception {
                // userType must be non-null here, otherwise equals throws before any repaint.
                if (UserHelper.getLogin().userType.equals(USER_TYPE)) {
                    ImageUtils.displayCircle(mActivity, event.imageUrl, teacher.imImg, UserHelper.getSex());
                } else {
                    ImageUtils.displayCircle(mActivity, event.imageUrl, student.ivIcon, UserHelper.getSex());
                }
            }
        }));

        // Runs after binding and header creation, because it adds one of those headers to the
        // adapter.
        initView();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DiverItemDecoration(ContextCompat.getColor(mActivity, android.R.color.transparent), 15));
        recyclerView.setNestedScrollingEnabled(false);
        // The list starts empty. The first data arrives through autoRefresh, which calls onRefresh
        // and then queryData with page 1.
        recyclerAdapter = new BaseListAdapter<>(R.layout.item_dynamic, new ArrayList<>());
        // Runs for each bound row. It wraps the recycled item view in a new ViewHolder, which
        // binds its views, fills them from the bean and installs one listener that switches on the
        // tapped view's id.
        recyclerAdapter.setOnCallBackData((holder, bean, position) -> {
            ViewHolder viewHolder = new ViewHolder(holder.itemView);
            viewHolder.setModel(bean, position);
            viewHolder.onClick(v -> {
                switch (v.getId()) {
                    case R.id.take_zan:
                        // The like request is sent only when Utils.isFastClick(500) returns true;
                        // otherwise the tap does nothing.
                        if (Utils.isFastClick(500))
                            updateGive(position, new RxRetrofitCallback<String>() {
                                @Override
                                public void onSuccess(String code, Object o) {
                                    switch (code) {
                                        case "1":
                                            viewHolder.imgZan.setImageResource(R.drawable.oragen3);
                                            break;
                                        case "0":
                                            viewHolder.imgZan.setImageResource(R.drawable.zan);
                                            break;
                                    }
                                }

                                @Override
                                public void onFailure(int code, String message) {
                                    showToast(message);
                                }
                            });
                        break;
                    // Type 1 opens the comment box and type 2 the forward box, both handled by
                    // showComment.
                    case R.id.up_talke:
                        showComment(position, 1);
                        break;
                    case R.id.up_fash:
                        showComment(position, 2);
                        break;
                    // The "fragment" value for key.detail.info matches the check in the
                    // DelDynamicEvent subscriber below. A deletion reported back with that key and
                    // this position removes the row from this list.
                    case R.id.llItem:
                        Intent intent = new Intent(mActivity, DynamicDetailActivity.class);
                        intent.putExtra("id", bean.id + "");
                        intent.putExtra("position", position);
                        intent.putExtra("key.detail.info", "fragment");
                        startActivity(intent);
                        break;
                    // Opens the post author's page, keyed by the record's userId.
                    case R.id.img_head:
                        startActivity(new Intent(mActivity, UserDynamicActivity.class).putExtra("user.id", bean.userId));
                        break;
                }
            });
        });
        // The header is fixed once, when the view is created, from the login type at that moment.
        if (UserHelper.getLogin().userType.equals(USER_TYPE)) {
            recyclerAdapter.addHeaderView(viewTeacher);
        } else {
            recyclerAdapter.addHeaderView(viewStudent);
        }
        recyclerAdapter.openLoadAnimation(1);
        recyclerView.setAdapter(recyclerAdapter);
        // Both listeners are set before autoRefresh, so the automatic refresh reaches onRefresh
        // and loads page 1.
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadmoreListener(this);
        smartRefreshLayout.autoRefresh();

        // Comment requests posted on the bus by other screens are sent from here. The position
        // inside the request names the row whose comment list is replaced by the server's returned
        // list.
        RxHelper.getInstance().add(RxBus.getInstance().toObservable(AddDynamicCommentRequest.class).subscribe(
                new Consumer<AddDynamicCommentRequest>() {
                    @Override
                    public void accept(AddDynamicCommentRequest requestComment) throws Exception {
                        doNetRequest(true, SysApplication.getApiService().addDynamicComment(requestComment.url(), requestComment.getBody()), new RxRetrofitCallback<List<CommentBean>>() {

                            @Override
                            public void onSuccess(List<CommentBean> comment, Object o) {
                                Dynamic.RecordsBean recordsBean = recyclerAdapter.getItem(requestComment.position);
                                recordsBean.comment = comment;
                                recyclerAdapter.setData(requestComment.position, recordsBean);
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                showToast(message);
                            }
                        });

                    }
                }));
        // Only code 200 reloads the list. Resetting page to 1 first makes the result replace the
        // list rather than append to it.
        RxHelper.getInstance().add(RxBus.getInstance().toObservable(RefreshEvent.class).subscribe(new Consumer<RefreshEvent>() {
            @Override
            public void accept(RefreshEvent event) throws Exception {
                if (event.code == 200) {
                    page = 1;
                    queryData();
                }
            }
        }));
        // 点击后更新浏览数
        RxHelper.getInstance().add(RxBus.getInstance().toObservable(DynamicBrowseEvent.class).subscribe(new Consumer<DynamicBrowseEvent>() {
            @Override
            public void accept(DynamicBrowseEvent event) throws Exception {
                // Only a browse flagged as new bumps the count. The number is raised locally by
                // one and the row is rebound, so its label reads, for example, 浏览7 after 浏览6,
                // without asking the server.
                if (event.isNewBrowse) {
                    Dynamic.RecordsBean recordsBean = recyclerAdapter.getItem(event.position);
                    recordsBean.browseNumber = recordsBean.browseNumber + 1;
                    recyclerAdapter.setData(event.position, recordsBean);
                }
            }
        }));
        RxHelper.getInstance().add(RxBus.getInstance().toObservable(DelDynamicEvent.class).subscribe(new Consumer<DelDynamicEvent>() {
            @Override
            public void accept(DelDynamicEvent event) throws Exception {
                // Only deletions tagged "fragment" come from rows opened in this list, so other
                // screens' deletions leave these positions alone. A null key would throw here.
                if (event.key.equals("fragment")) {
                    recyclerAdapter.remove(event.position);
                }
            }
        }));
    }

    /**
     * Asks for ten records of the current page, filtered by the login's school and user ids. The
     * page == 1 test in both callbacks reads page when the response arrives, which is before
     * setDynamicModel increments it. That test decides whether the refresh or the load-more
     * indicator is stopped. On failure page is left as it was, so the next load-more asks for the
     * same page again.
     */
    private void queryData() {
        DynamicRequest request = new DynamicRequest()
                .setPagenumber(page)
                .setSchoolId(UserHelper.getSchoolId())
                .setUserId(UserHelper.getUserId())
                .setPagesize(10);
        doNetRequest(false, SysApplication.getApiService().getDynamicList(request.url(), request.getBody()), new RxRetrofitCallback<Dynamic>() {

            @Override
            public void onSuccess(Dynamic dynamic, Object o) {
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadmore();
                }
                // Row data changes only on success, and only after the matching indicator has been
                // stopped.
                setDynamicModel(dynamic.records);
            }

            @Override
            public void onFailure(int code, String message) {
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadmore();
                }
                showToast(message);
            }
        });

    }

    /**
     * Sends the record id and user id and reads the new state from the response's flag field. The
     * position is looked up again in the adapter when the response arrives, so it must still point
     * at the same record then.
     */
    private void updateGive(int position, final RxRetrofitCallback<String> callback) {
        GiveDynamicRequest request = new GiveDynamicRequest().setId(String.valueOf(recyclerAdapter.getItem(position).id))
                .setUserId(UserHelper.getUserId());
        doNetRequest(true, SysApplication.getApiService().giveDynamic(request.url(), request.getBody()), new RxRetrofitCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject jsonObject, Object o) {
                // The flag is read from the response JSON turned back into a string.
                String code = JsonUtils.getString(jsonObject.toString(), "flag");
                // On "1" the flag is stored in the record and the icon is switched through the
                // callback. Any other flag is stored in the record and the row is rebound, so
                // setModel redraws the icon from isgive.
                if (code.equals("1")) {
                    showToast("点赞成功");
                    recyclerAdapter.getItem(position).isgive = code;
                    callback.onSuccess(code, null);
                } else {
                    showToast("已取消点赞");
                    Dynamic.RecordsBean recordsBean = recyclerAdapter.getItem(position);
                    recordsBean.isgive = code;
                    recyclerAdapter.setData(position, recordsBean);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                showToast(message);
            }
        });
    }


    /**
     * 显示评论和转发动态
     *
     * @param position 当前第几个item
     * @param type     评论 type =1; 转发 type = 2
     */
    private void showComment(final int position, final int type) {
        // The dialog title follows the type: 评论 for type 1, 转发 otherwise.
        CommentFun.showInputComment(mActivity, type == 1 ? "评论" : "转发", new CommentFun.CommentDialogListener() {
            @Override
            public void onClickPublish(Dialog dialog, EditText et, TextView tv) {
                String content = et.getText().toString();
                // Blank text is refused only for comments, and the early return keeps the dialog
                // open. A forward with blank text is still sent.
                if (content.trim().equals("") && type == 1) {
                    showToast("评论不能为空");
                    return;

                } else if (type == 1) {
                    // A top-level comment carries pid "0". Replies further down carry the replied
                    // comment's id instead. On success the server's list replaces the row's
                    // comments and the row is rebound.
                    AddDynamicCommentRequest request = new AddDynamicCommentRequest().setUserId(UserHelper.getUserId())
                            .setDynamicId(String.valueOf(recyclerAdapter.getItem(position).id))
                            .setPid("0").setContent(content);
                    doNetRequest(true, SysApplication.getApiService().addDynamicComment(request.url(), request.getBody()), new RxRetrofitCallback<List<CommentBean>>() {

                        @Override
                        public void onSuccess(List<CommentBean> comment, Object o) {
                            Dynamic.RecordsBean recordsBean = recyclerAdapter.getItem(position);
                            recordsBean.comment = comment;
                            recyclerAdapter.setData(position, recordsBean);
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            showToast(message);
                        }
                    });
                } else {
                    // A forward sends the original post's id with the typed text. On success the
                    // list is reloaded from page 1.
                    AddDynamicForwardRequest request = new AddDynamicForwardRequest()
                            .setUserId(UserHelper.getUserId())
                            .setDynamicId(String.valueOf(recyclerAdapter.getItem(position).id))
                            .setContent(content);
                    doNetRequest(true, SysApplication.getApiService().addDynamicForward(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
                        @Override
                        public void onSuccess(String message, Object o) {
                            showToast(message);
                            page = 1;
                            queryData();

                        }

                        @Override
                        public void onFailure(int code, String message) {
                            showToast(message);
                        }
                    });
                }
                // Reached for both sent comments and sent forwards. The dialog closes as soon as
                // the request is started, not when it finishes.
                dialog.dismiss();
            }

            @Override
            public void onShow(int[] location) {

            }

            @Override
            public void onDismiss() {

            }
        });
    }


    /**
     * Fills the teacher header from the login data once, when it is built. Later avatar changes
     * reach imImg through the UpdataIconEvent subscriber.
     */
    static class ViewHolderTeacher {
        @BindView(R.id.im_img)
        ImageView imImg;
        @BindView(R.id.iv_name)
        TextView tvName;
        @BindView(R.id.today)
        TextView today;
        @BindView(R.id.count)
        TextView count;

        private Activity mActivity;

        ViewHolderTeacher(View view) {
            ButterKnife.bind(this, view);
            // The cast holds only when the header was inflated with an Activity context.
            mActivity = (Activity) view.getContext();
            LoginBean bean = UserHelper.getLogin();
            tvName.setText(bean.name);
            ImageUtils.displayCircle(mActivity, bean.headImgUrl, imImg, bean.sex);
            imImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the user's own page. Integer.valueOf throws NumberFormatException if
                    // the stored user id is not numeric.
                    mActivity.startActivity(new Intent(mActivity, UserDynamicActivity.class).putExtra("user.id", Integer.valueOf(UserHelper.getUserId())));
                }
            });
        }
    }

    /**
     * Fills the student header from the login data once: name, department, class, username and an
     * image loaded from codeurl. Tapping the avatar opens the user's own page.
     */
    static class ViewHolderStudent {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.iv_sex)
        ImageView ivSex;
        @BindView(R.id.iv_erweima)
        ImageView ivErweima;
        @BindView(R.id.tv_class)
        TextView tvClass;
        @BindView(R.id.tv_departmentName)
        TextView tvDepartmentName;
        @BindView(R.id.study_numbert)
        Marquee studyNumbert;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ll_background)
        LinearLayout llBackground;
        @BindView(R.id.xiugai)
        LinearLayout xiugai;

        private Activity mActivity;

        ViewHolderStudent(View view) {
            ButterKnife.bind(this, view);
            mActivity = (Activity) view.getContext();
            LoginBean loginBean = UserHelper.getLogin();
            // With no sex set, the sex icon is hidden and the avatar keeps whatever the layout
            // supplies. With sex "1" the male icons are used; any other value gets the female
            // icons.
            if (TextUtils.isEmpty(loginBean.sex)) {
                ivSex.setVisibility(View.GONE);
            } else {
                ivSex.setVisibility(View.VISIBLE);
                ivSex.setImageResource(loginBean.sex.equals("1") ? R.mipmap.icon_man : R.mipmap.icon_miss);
                ivIcon.setImageResource(loginBean.sex.equals("1") ? R.drawable.personal_student_nan_default : R.drawable.personal_student_nv_default);
            }

            // The remote avatar, when there is one, is loaded after the default picture was set
            // above, so the default only shows until the image arrives or when there is no URL.
            if (!TextUtils.isEmpty(loginBean.headImgUrl)) {
                ImageUtils.displayCircle(mActivity, loginBean.headImgUrl, ivIcon, loginBean.sex);
            }

            tvName.setText(loginBean.name);
            tvDepartmentName.setText(loginBean.departmentName);
            tvDepartmentName.setSelected(true);
            tvClass.setText(loginBean.className);
            tvClass.setSelected(true);
            studyNumbert.setText(loginBean.username);
            ImageUtils.displayDefault(mActivity, loginBean.codeurl, ivErweima);
            ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.startActivity(new Intent(mActivity, UserDynamicActivity.class).putExtra("user.id", Integer.valueOf(UserHelper.getUserId())));
                }
            });
        }
    }

    /**
     * An inner class rather than a static one, so its click handlers can reach the fragment's
     * adapter, network helper and activity. A new one is built around the recycled item view on
     * every bind.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.img_take)
        ImageView imgTake;
        @BindView(R.id.take_zan)
        RelativeLayout takeZan;
        @BindView(R.id.img_zan)
        ImageView imgZan;
        @BindView(R.id.up_talke)
        RelativeLayout upTalke;
        @BindView(R.id.img_fash)
        ImageView imgFash;
        @BindView(R.id.up_fash)
        RelativeLayout upFash;
        @BindView(R.id.img_head)
        SmartImageView imgHead;
        @BindView(R.id.up_username)
        TextView upUsername;
        @BindView(R.id.up_datetime)
        TextView upDatetime;
        @BindView(R.id.up_content)
        EmojiconTextView upContent;
        @BindView(R.id.rvDynamicPic)
        RecyclerView rvDynamicPic;
        @BindView(R.id.tvDynamicBrowseNumber)
        TextView tvDynamicBrowseNumber;
        @BindView(R.id.comment_list)
        RecyclerView commentList;
        @BindView(R.id.up_schoole)
        TextView upSchoole;
        @BindView(R.id.ivSex)
        ImageView ivSex;
        @BindView(R.id.transmitReason)
        EmojiconTextView transmitReason;
        @BindView(R.id.oldUser)
        TextView oldUser;
        @BindView(R.id.zhuanfa)
        LinearLayout zhuanfa;
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.sharePic)
        AppCompatImageView sharePic;
        @BindView(R.id.shareContent)
        AppCompatTextView shareContent;
        @BindView(R.id.llDynamic)
        LinearLayout llDynamic;
        @BindView(R.id.llShareDynamic)
        LinearLayout llShareDynamic;
        @BindView(R.id.shareTitle)
        AppCompatTextView shareTitle;
        @BindView(R.id.shareUserContent)
        EmojiconTextView shareUserContent;

        Context mContext;

        public ViewHolder(View view) {
            super(view);
            this.mContext = view.getContext();
            ButterKnife.bind(this, view);
        }

        /**
         * One shared listener goes on five views. The lambda in initView tells them apart by view
         * id.
         */
        public void onClick(View.OnClickListener onClickListener) {
            takeZan.setOnClickListener(onClickListener);
            upTalke.setOnClickListener(onClickListener);
            upFash.setOnClickListener(onClickListener);
            llItem.setOnClickListener(onClickListener);
            imgHead.setOnClickListener(onClickListener);
        }

        /**
         * Every branch sets visibility and content for both of its alternatives, because rows are
         * recycled and would otherwise keep a previous record's state.
         */
        public void setModel(final Dynamic.RecordsBean item, final int position) {
            upUsername.setText(item.nickname);

            // The time shown comes from Utils.getFriendlytime applied to a Date built from
            // createdDate.
            Date date = new Date(item.createdDate);
            SimpleDateFormat dataFormat = new SimpleDateFormat("MM-dd HH:mm");
            upDatetime.setText(Utils.getFriendlytime(date));
            upSchoole.setText(item.schoolName);
            // Type 1 is shown as a share card with title, text and the first file's image. All
            // other types show the normal post body.
            if (item.type == 1) {
                llDynamic.setVisibility(View.GONE);
                llShareDynamic.setVisibility(View.VISIBLE);
                shareContent.setText(item.urltext);
                shareTitle.setText(item.urltitle);
                if (item.files != null && item.files.size() > 0) {
                    sharePic.setVisibility(View.VISIBLE);
                    ImageUtils.displayDefault(mActivity, item.files.get(0).fileUrl, sharePic);
                } else {
                    sharePic.setVisibility(View.GONE);
                }
                // A tap on the share card does nothing without a banneractivityid. Otherwise the
                // poster's id is saved under shareUserId before CardStatusActivity opens.
                llShareDynamic.setOnClickListener(v -> {
                    if (item.banneractivityid == null)
                        return;
                    PreferenceUtil.putString(mActivity, "shareUserId", String.valueOf(item.userId));
                    CardStatusActivity.startActivity(mActivity, item.clockUrl, item.banneractivityid);
                });
            } else {
                llShareDynamic.setVisibility(View.GONE);
                llDynamic.setVisibility(View.VISIBLE);
            }

            // A dynamicId of 0 marks an original post, and its content fills both text views. A
            // non-zero id marks a forward: the main text shows transmitReason, and the quoted
            // block shows @oldUsername: above the original content.
            if (item.dynamicId == 0) {
                upContent.setText(item.content);
                shareUserContent.setText(item.content);
                zhuanfa.setVisibility(View.GONE);
            } else {
                zhuanfa.setVisibility(View.VISIBLE);
                upContent.setText(item.transmitReason);

                oldUser.setText("@" + item.oldUsername + ":");
                shareUserContent.setText("@" + item.oldUsername + ":");
                transmitReason.setText(item.content);
            }

            // Set on every bind. Tapping opens the page of the user given by oldUserId.
            oldUser.setOnClickListener(v -> startActivity(new Intent(mActivity, UserDynamicActivity.class).putExtra("user.id", item.oldUserId)));

            // The constant is compared first, so a null isgive counts as not liked instead of
            // throwing.
            if ("1".equals(item.isgive)) {
                imgZan.setImageResource(R.drawable.oragen3);
            } else {
                imgZan.setImageResource(R.drawable.zan);
            }

            tvDynamicBrowseNumber.setText("浏览" + item.browseNumber);

            // A missing sex hides the sex icon and uses the male default avatar. Otherwise "1"
            // picks the male icons and any other value the female ones.
            if (isNullStr(item.sex)) {
                ivSex.setVisibility(View.GONE);
                imgHead.setImageResource(R.drawable.personal_student_nan_default);
            } else {
                ivSex.setVisibility(View.VISIBLE);
                ivSex.setImageResource(item.sex.equals("1") ? R.mipmap.icon_man : R.mipmap.icon_miss);
                imgHead.setImageResource(item.sex.equals("1") ? R.drawable.personal_student_nan_default : R.drawable.personal_student_nv_default);
            }

            // A new comment adapter is built on each bind, and a null comment list shows as an
            // empty one.
            List<CommentBean> commentList1 = item.comment;
            commentList.setLayoutManager(new LinearLayoutManager(mContext));
            commentList.setNestedScrollingEnabled(false);
            SimpleRecyclerAdapter<CommentBean> adapter = new SimpleRecyclerAdapter<>(R.layout.view_comment_list_item);
            adapter.setDataList(commentList1 == null ? new ArrayList<>() : commentList1)
                    .setOnBindViewListener(new SimpleRecyclerAdapter.OnBindViewListener<CommentBean>() {
                        @Override
                        public void onBindViewHolder(int index, CommentBean bean, View childView) {
                            TextView view = (TextView) childView;
                            String t;
                            // A pid of 0 is a top-level comment, rendered as "name: content". Any
                            // other pid is a reply, rendered as "name 回复 target: content". For
                            // example, uname Li with content hi gives "Li: hi".
                            if (bean.pid == 0) {
                                t = String.format("<html><%s>%s</%s>: <%s>%s</%s></html>",
                                        "commentator", htmlText(bean.uname), "commentator",
                                        "content", htmlText(bean.content), "content");
                            } else {
                                t = String.format("<html><%s>%s</%s> 回复 <%s>%s</%s>: <%s>%s</%s><html>",
                                        "commentator", htmlText(bean.uname), "commentator",
                                        "receiver", htmlText(bean.puname), "receiver",
                                        "content", htmlText(bean.content), "content");
                            }

                            // Html.fromHtml gets no tag handler here, so the custom commentator,
                            // receiver and content tags add no styling and only their text
                            // appears.
                            view.setText(Html.fromHtml(t));
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A comment by the current user offers delete or reply; anyone
                                    // else's comment opens the reply box directly. Integer.parseInt
                                    // throws NumberFormatException if the stored user id is not
                                    // numeric.
                                    if (bean.userId == Integer.parseInt(UserHelper.getUserId())) {
                                        // Option 0 deletes the comment and option 1 opens a reply
                                        // to it.
                                        String[] strings = new String[]{"删除", "回复"};
                                        CommentFun.showSelectCommentOption(mContext, strings, new OnOperItemClickL() {
                                            @Override
                                            public void onOperItemClick(AdapterView<?> parent, View view, int which, long id) {
                                                switch (which) {
                                                    case 0:
                                                        // Only the comment id is sent. The server's returned
                                                        // list replaces the comments of the row at the
                                                        // position captured when this row was bound.
                                                        DelCommentRequest request = new DelCommentRequest()
                                                                .setCommentId(String.valueOf(bean.id));
                                                        doNetRequest(true, SysApplication.getApiService().delDynamicComment(request.url(), request.getBody()), new RxRetrofitCallback<List<CommentBean>>() {
                                                            @Override
                                                            public void onSuccess(List<CommentBean> comment, Object o) {
                                                                Dynamic.RecordsBean recordsBean = recyclerAdapter.getItem(position);
                                                                recordsBean.comment = comment;
                                                                recyclerAdapter.setData(position, recordsBean);
                                                            }

                                                            @Override
                                                            public void onFailure(int code, String message) {
                                                                showToast(message);
                                                            }
                                                        });
                                                        break;
                                                    case 1:
                                                        // Replying to one's own comment sends that comment's
                                                        // id as pid, just as a reply to someone else does.
                                                        CommentFun.showInputComment(mActivity, "评论", new CommentFun.CommentDialogListener() {
                                                            @Override
                                                            public void onClickPublish(Dialog dialog, EditText et, TextView tv) {
                                                                String content = et.getText().toString();
                                                                // A blank reply returns before dismiss, so this
                                                                // dialog stays open after the toast.
                                                                if (content.trim().equals("")) {
                                                                    showToast("评论不能为空");
                                                                    return;
                                                                } else {
                                                                    AddDynamicCommentRequest request = new AddDynamicCommentRequest().setUserId(UserHelper.getUserId())
                                                                            .setDynamicId(String.valueOf(recyclerAdapter.getItem(position).id))
                                                                            .setPid(String.valueOf(bean.id)).setContent(content);
                                                                    doNetRequest(true, SysApplication.getApiService().addDynamicComment(request.url(), request.getBody()), new RxRetrofitCallback<List<CommentBean>>() {

                                                                        @Override
                                                                        public void onSuccess(List<CommentBean> comment, Object o) {
                                                                            Dynamic.RecordsBean recordsBean = recyclerAdapter.getItem(position);
                                                                            recordsBean.comment = comment;
                                                                            recyclerAdapter.setData(position, recordsBean);
                                                                        }

                                                                        @Override
                                                                        public void onFailure(int code, String message) {
                                                                            showToast(message);
                                                                        }
                                                                    });
                                                                }
                                                                dialog.dismiss();
                                                            }

                                                            @Override
                                                            public void onShow(int[] location) {

                                                            }

                                                            @Override
                                                            public void onDismiss() {

                                                            }
                                                        });
                                                        break;

                                                    default:
                                                        break;
                                                }
                                            }
                                        });
                                    } else {
                                        // In this dialog a blank reply shows the toast and still
                                        // reaches dismiss, so the dialog closes without sending
                                        // anything.
                                        CommentFun.showInputComment(mActivity, "回复", new CommentFun.CommentDialogListener() {
                                            @Override
                                            public void onClickPublish(Dialog dialog, EditText et, TextView tv) {
                                                String content = et.getText().toString();
                                                if (content.trim().equals("")) {
                                                    showToast("评论不能为空");

                                                } else {
                                                    // The reply is attached to the tapped comment
                                                    // through its id as pid. Success replaces the row's
                                                    // comment list from the response.
                                                    AddDynamicCommentRequest request = new AddDynamicCommentRequest().setUserId(UserHelper.getUserId())
                                                            .setDynamicId(String.valueOf(recyclerAdapter.getItem(position).id))
                                                            .setPid(String.valueOf(bean.id)).setContent(content);
                                                    doNetRequest(true, SysApplication.getApiService().addDynamicComment(request.url(), request.getBody()), new RxRetrofitCallback<List<CommentBean>>() {

                                                        @Override
                                                        public void onSuccess(List<CommentBean> comment, Object o) {
                                                            Dynamic.RecordsBean recordsBean = recyclerAdapter.getItem(position);
                                                            recordsBean.comment = comment;
                                                            recyclerAdapter.setData(position, recordsBean);
                                                        }

                                                        @Override
                                                        public void onFailure(int code, String message) {
                                                            showToast(message);
                                                        }
                                                    });
                                                }
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onShow(int[] location) {

                                            }

                                            @Override
                                            public void onDismiss() {

                                            }
                                        });
                                    }
                                }
                            });
                        }
                    });
            commentList.setAdapter(adapter);


            // The avatar is loaded only when the URL is present and is not the literal text
            // "null". Otherwise the default avatar chosen above stays.
            if (item.headImgUrl != null && !"null".equals(item.headImgUrl)) {
                ImageUtils.displayCircle(mContext, item.headImgUrl, imgHead, item.sex);
            }

            List<Dynamic.RecordsBean.FilesBean> files = item.files;
            rvDynamicPic.setNestedScrollingEnabled(false);
            if (files != null && files.size() > 0) {
                List<String> sites = new ArrayList<>();
                for (Dynamic.RecordsBean.FilesBean filesBean : files) {
                    sites.add(filesBean.fileUrl);
                }
                // The grid's column count comes from Utils.getMaxCount applied to the files.
                rvDynamicPic.setLayoutManager(new GridLayoutManager(mContext, Utils.getMaxCount(files)));
                rvDynamicPic.setAdapter(new DynamicPicAdapter(R.layout.item_dynamic_pic, sites));
            } else {
                // An empty adapter is set on rows without files, so a recycled row does not keep
                // the previous record's pictures.
                rvDynamicPic.setAdapter(new DynamicPicAdapter(R.layout.item_dynamic_pic, new ArrayList<>()));
            }
        }
    }

    /**
     * User text is escaped before it is embedded in the markup, so a name like "a<b" becomes
     * "a&lt;b" and shows literally instead of opening a tag. A null stays null, and String.format
     * prints it as "null".
     */
    private static String htmlText(String s) {
        return s == null ? null : TextUtils.htmlEncode(s);
    }

    /**
     * Page 1 replaces the adapter's data. Later pages are added to the adapter's own list,
     * followed by a full refresh notification. page rises by one after either case, even when the
     * list received is empty.
     */
    private void setDynamicModel(List<Dynamic.RecordsBean> dynamicList) {
        if (page == 1) {
            recyclerAdapter.setNewData(dynamicList);
        } else {
            recyclerAdapter.getData().addAll(dynamicList);
            recyclerAdapter.notifyDataSetChanged();
        }
        page++;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound here, after which callbacks that still touch them would fail.
        unbinder.unbind();
        // Called on the same RxHelper instance that every subscription in this fragment was added
        // to.
        RxHelper.getInstance().cancel();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Requests the page that the last successful load already advanced to, so its results are
        // appended.
        queryData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 1 makes queryData stop the refresh indicator and replace the list with the
        // first page.
        page = 1;
        queryData();
    }

}
