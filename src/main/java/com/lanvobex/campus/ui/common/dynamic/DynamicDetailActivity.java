/*
 * Shows one campus-circle post, fetched by the "id" intent extra. onCreate binds the views and
 * calls queryData, and a successful reply goes to setDetailModel. That method fills the header,
 * like names, forward info, picture grid or shared-link card, then installs a
 * DynamicCommentFragment in flContent. The stored model is shared by every later action, and the
 * like, comment, forward and avatar handlers read it without a null check, so they rely on
 * setDetailModel having run. Deleting posts a DelDynamicEvent on RxBus and finishes; a first view
 * opened from the list posts a DynamicBrowseEvent. Both events carry the "position" extra.
 */
package com.lanvobex.campus.ui.common.dynamic;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lanvobex.campus.R;
import com.lanvobex.campus.adapter.DynamicPicAdapter;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.CommentBean;
import com.lanvobex.campus.bean.DynamicDetail;
import com.lanvobex.campus.bean.event.DelDynamicEvent;
import com.lanvobex.campus.bean.event.DynamicBrowseEvent;
import com.lanvobex.campus.bean.request.AddDynamicCommentRequest;
import com.lanvobex.campus.bean.request.AddDynamicForwardRequest;
import com.lanvobex.campus.bean.request.DelDynamicRequest;
import com.lanvobex.campus.bean.request.DynamicDetailRequest;
import com.lanvobex.campus.bean.request.GiveDynamicRequest;
import com.lanvobex.campus.helper.FragmentHelper;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.card.CardStatusActivity;
import com.lanvobex.campus.utils.CommentFun;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 说明:动态详情界面
 */

public class DynamicDetailActivity extends BaseActivity {
    @BindView(R.id.set_message)
    ImageView setMessage;

    @BindView(R.id.rlDynamic)
    RelativeLayout rlDynamic;


    @BindView(R.id.tvUserName)
    TextView tvUserName;

    @BindView(R.id.ivSex)
    ImageView ivSex;

    @BindView(R.id.tvDynamicContent)
    TextView tvDynamicContent;


    @BindView(R.id.ivDynamicPic)
    ImageView ivDynamicPic;


    @BindView(R.id.rvDynamicPic)
    RecyclerView rvDynamicPic;

    @BindView(R.id.tvPostTime)
    TextView tvPostTime;

    @BindView(R.id.tvDynamicBrowseNumber)
    TextView tvDynamicBrowseNumber;

    @BindView(R.id.iv_zan)
    ImageView ivZan;

    @BindView(R.id.zanNumber)
    TextView zanNumber;


    @BindView(R.id.zanNumberLayout)
    LinearLayout zanNumberLayout;

    @BindView(R.id.oldUser)
    TextView oldUser;

    @BindView(R.id.transmitReason)
    TextView transmitReason;

    @BindView(R.id.tvFollowNumber)
    TextView tvFollowNumber;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.iv_forward)
    ImageView ivForward;
    /**
     * Null until queryData succeeds. onCreateOptionsMenu checks it, but the click handlers and
     * delUserDynamic dereference it directly.
     */
    private DynamicDetail model;

    @BindView(R.id.add_dynamic)
    ImageView addDynamic;

    @BindView(R.id.rl_top_re)
    RelativeLayout rlTopRe;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    /**
     * Created in setDetailModel; showComment pushes new comment lists into it, so a comment can
     * only be shown after the post has loaded.
     */
    private DynamicCommentFragment commentFragment;

    /**
     * Intent extra naming what opened this screen. setDetailModel fires the browse event only when
     * it equals "fragment", and the delete event carries it back unchanged.
     */
    public static final String key_detail_info = "key.detail.info";
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;

    @BindView(R.id.rl_forward)
    RelativeLayout rlForward;

    @BindView(R.id.rlZan)
    RelativeLayout rlZan;

    @BindView(R.id.bg_decorate)
    ImageView bgDecorate;
    @BindView(R.id.tv_top_edit)
    TextView tvTopEdit;

    @BindView(R.id.llShareDynamic)
    LinearLayout llShareDynamic;
    @BindView(R.id.shareTitle)
    AppCompatTextView shareTitle;
    @BindView(R.id.shareContent)
    AppCompatTextView shareContent;
    @BindView(R.id.sharePic)
    AppCompatImageView sharePic;
    @BindView(R.id.tvShareDynamicContent)
    TextView tvShareDynamicContent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_message);
        ButterKnife.bind(this);
        setCenterTitle("校内圈详情");
        setEnabledNavigation(true);

        // The fetch starts after ButterKnife.bind because its callback writes into the bound
        // views.
        queryData();

    }

    private void queryData() {
        // The post id comes only from the "id" extra; the same string is later handed to the
        // comment fragment.
        DynamicDetailRequest request = new DynamicDetailRequest(UserHelper.getUserId())
                .setId(getIntent().getStringExtra("id"));
        doNetRequest(true, SysApplication.getApiService().getDynamicDetail(request.url(), request.getBody()), new RxRetrofitCallback<DynamicDetail>() {
            @Override
            public void onSuccess(DynamicDetail response, Object tag) {
                // A null body leaves model null, so the screen stays unfilled and no delete item
                // is offered.
                if (response != null) {
                    setDetailModel(response);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // setDetailModel rebuilds this menu through supportInvalidateOptionsMenu. Before the post
        // loads, or when another user wrote it, no item is added.
        if (model != null) {
            // model.userId is turned into text so it can be compared with the id string from
            // UserHelper.
            if (String.valueOf(model.userId).equals(UserHelper.getUserId())) {
                getMenuInflater().inflate(R.menu.menu_single_text, menu);
                menu.getItem(0).setTitle("删除");
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        delUserDynamic();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks the server to delete the loaded post. On success it shows the server's message and
     * posts a DelDynamicEvent with the list position (0 if the extra is absent) and the opener
     * tag, then closes the screen.
     */
    private void delUserDynamic() {
        DelDynamicRequest request = new DelDynamicRequest(UserHelper.getUserId())
                .setDynamicID(String.valueOf(model.id));
        doNetRequest(true, SysApplication.getApiService().delMyDynamic(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String response, Object tag) {
                showToast(response);
                RxBus.getInstance().post(new DelDynamicEvent(getIntent().getIntExtra("position", 0), getIntent().getStringExtra(key_detail_info)));

                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Stores the model and asks for the menu to be rebuilt so the delete item can appear. It then
     * fills each section of the screen and installs the comment list last.
     */
    private void setDetailModel(DynamicDetail detailModel) {
        this.model = detailModel;
        supportInvalidateOptionsMenu();
        // createdDate is taken as milliseconds since the epoch, the unit Date expects; the shown
        // text comes from getFriendlytime.
        final Date date = new Date(detailModel.createdDate);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        tvPostTime.setText(com.lanvobex.campus.utils.Utils.getFriendlytime(date));

        String object = getIntent().getStringExtra(key_detail_info);
        // Only a post not seen before, opened from the list fragment, reports back, so the opener
        // can update the row at that position.
        if (detailModel.isNewBrowse && object.equals("fragment")) {
            RxBus.getInstance().post(new DynamicBrowseEvent(true, getIntent().getIntExtra("position", 0)));
        }


        // With no sex value the icon is hidden and the avatar placeholder is the male image.
        // Otherwise "1" picks the male icon and placeholder, and any other value picks the female
        // ones.
        if (isNullStr(detailModel.sex)) {
            ivSex.setVisibility(View.GONE);
            ivDynamicPic.setImageResource(R.drawable.personal_student_nan_default);
        } else {
            ivSex.setVisibility(View.VISIBLE);
            ivSex.setImageResource(detailModel.sex.equals("1") ? R.mipmap.icon_man : R.mipmap.icon_miss);
            ivDynamicPic.setImageResource(detailModel.sex.equals("1") ? R.drawable.personal_student_nan_default : R.drawable.personal_student_nv_default);
        }

        tvDynamicBrowseNumber.setText("浏览" + detailModel.browseNumber);
        // A value of "1" marks the post as already liked by the current user; calling equals on
        // the literal also handles a null field.
        if ("1".equals(detailModel.isgive)) {//点赞
            ivZan.setImageResource(R.drawable.oragen3);
        } else {
            ivZan.setImageResource(R.drawable.zan);
        }
        List<DynamicDetail.GiveUserBean> user = detailModel.giveUser;

        // Joins liker names with commas, then cuts the trailing comma: names A and B give "A,B,"
        // and then "A,B" before the suffix.
        StringBuffer buffer = new StringBuffer();
        if (user != null && user.size() > 0) {
            for (DynamicDetail.GiveUserBean u : user) {
                buffer.append(u.name);
                buffer.append(",");
            }
            zanNumber.setText(buffer.substring(0, buffer.length() - 1) + "等人觉得很赞");
            zanNumberLayout.setVisibility(View.VISIBLE);
        }
        final List<DynamicDetail.TransmitBean> transmit = detailModel.transmit;

        if (transmit != null && transmit.size() > 0) {
            tvFollowNumber.setVisibility(View.VISIBLE);
            // The forward count is the size of the transmit list; three entries show "3" followed
            // by the forward label.
            tvFollowNumber.setText(transmit.size() + "人转发");
        }

        tvUserName.setText(detailModel.nickname);

        // For a forwarded post the pictures are the transmitFile lists of all transmit entries,
        // joined in order. Otherwise they are the post's own files.
        List<DynamicDetail.FilesBean> files = new ArrayList<>();
        if (transmit != null && transmit.size() > 0) {
            for (DynamicDetail.TransmitBean b : transmit) {
                files.addAll(b.transmitFile);
            }

            oldUser.setVisibility(View.VISIBLE);
            // Only the first transmit entry's name and reason are shown, and the oldUser click
            // opens that same entry's user.
            oldUser.setText("@" + transmit.get(0).name + ":");

            transmitReason.setVisibility(View.VISIBLE);
            transmitReason.setText(transmit.get(0).content);

            tvDynamicContent.setText(detailModel.content);
            tvShareDynamicContent.setText(detailModel.content);
        } else {
            files = detailModel.files;
            tvDynamicContent.setText(detailModel.content);
            tvShareDynamicContent.setText(detailModel.content);
        }
        // The shared card opens the clock-in status page only when the post has a banner activity
        // id. The author's id is first saved under "shareUserId" in preferences.
        llShareDynamic.setOnClickListener(view -> {
            if (detailModel.banneractivityid==null){
                return;
            }
            PreferenceUtil.putString(mActivity,"shareUserId",String.valueOf(detailModel.userId));
            CardStatusActivity.startActivity(mActivity,detailModel.clockUrl,detailModel.banneractivityid);
        });

        // vals stays null when there are no pictures; the grid then gets no layout manager or
        // adapter.
        List<String> vals = null;

        if (files != null && files.size() > 0) {
            vals = new ArrayList<>();
            for (DynamicDetail.FilesBean bean : files) {
                vals.add(bean.fileUrl);
            }

            // getMaxCount derives the grid's column count from the URL list. Nested scrolling is
            // turned off so the grid does not scroll separately from the enclosing layout.
            int maxCount = com.lanvobex.campus.utils.Utils.getMaxCount(vals);
            rvDynamicPic.setNestedScrollingEnabled(false);
            rvDynamicPic.setLayoutManager(new GridLayoutManager(this, maxCount));
            rvDynamicPic.setAdapter(new DynamicPicAdapter(R.layout.item_dynamic_pic,vals));
        }

        // The literal text "null" counts as a missing URL, so the sex-based placeholder set above
        // stays.
        if (detailModel.headImgUrl != null && !"null".equals(detailModel.headImgUrl)) {
            ImageUtils.displayCircle(mActivity, detailModel.headImgUrl, ivDynamicPic);
        }

        // Type 1 is a shared link. The normal body and picture grid are hidden, and a card shows
        // the link title, text and the post's own first file as a thumbnail. Any other type shows
        // the normal body and grid.
        if (detailModel.type == 1) {
            rlDynamic.setVisibility(View.GONE);
            llShareDynamic.setVisibility(View.VISIBLE);
            shareContent.setText(detailModel.urltext);
            shareTitle.setText(detailModel.urltitle);
            if (detailModel.files!=null&&detailModel.files.size()>0){
                sharePic.setVisibility(View.VISIBLE);
                ImageUtils.displayDefault(mActivity,detailModel.files.get(0).fileUrl,sharePic);
            }else{
                sharePic.setVisibility(View.GONE);
            }

            rvDynamicPic.setVisibility(View.GONE);
        } else {
            llShareDynamic.setVisibility(View.GONE);
            rlDynamic.setVisibility(View.VISIBLE);

            rvDynamicPic.setVisibility(View.VISIBLE);


        }


        // Each call builds a new helper and comment fragment, seeded with the comments from the
        // detail reply and the post id from the intent.
        FragmentHelper fragmentHelper = new FragmentHelper(mActivity, getSupportFragmentManager(), R.id.flContent);
        commentFragment = DynamicCommentFragment.newInstance(detailModel.comment,getIntent().getStringExtra("id"));
        fragmentHelper.addFragmentItem(new FragmentHelper.FragmentInfo(commentFragment));
        fragmentHelper.show(DynamicCommentFragment.class.getSimpleName());

    }

    /**
     * Comment and forward open the input dialog with type 1 or 2, the like area toggles the like,
     * and the avatar or the original author's name opens that user's posts.
     */
    @OnClick({R.id.rl_comment, R.id.rl_forward, R.id.rlZan, R.id.ivDynamicPic, R.id.oldUser})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_comment:
                showComment(1);
                break;
            case R.id.rl_forward:
                showComment(2);
                break;
            case R.id.rlZan:
                updateGive();
                break;
            case R.id.ivDynamicPic:
                startActivity(new Intent(mActivity, UserDynamicActivity.class).putExtra("user.id", model.userId));
                break;
            case R.id.oldUser:
                // Uses the first transmit entry, matching the name in oldUser; the view is only
                // shown when at least one entry exists.
                startActivity(new Intent(mActivity, UserDynamicActivity.class).putExtra("user.id", model.transmit.get(0).userId));

                break;
            default:
                break;
        }
    }

    /**
     * Sends a like toggle. A flag of "1" in the reply means the post is now liked, and anything
     * else means the like was removed. Only the icon changes, not the like names or the count.
     */
    private void updateGive() {
        GiveDynamicRequest request = new GiveDynamicRequest()
                .setId(String.valueOf(model.id))
                .setUserId(UserHelper.getUserId());
        doNetRequest(true,
                SysApplication.getApiService().giveDynamic(request.url(), request.getBody()),
                new RxRetrofitCallback<JSONObject>() {

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(JSONObject response, Object tag) {
                        if (JsonUtils.getString(response.toString(), "flag").equals("1")) {
                            showToast("点赞成功");
                            ivZan.setImageResource(R.drawable.oragen3);

                            // The icon grows from 30% to full size over one second. When that
                            // ends, set2 runs a second one-second animation from 1 to 1, which
                            // keeps the icon at full size.
                            AnimatorSet animatorSet = new AnimatorSet();
                            final AnimatorSet set2 = new AnimatorSet();
                            ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivZan, "scaleX", 0.3f, 1f);
                            ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivZan, "scaleY", 0.3f, 1f);

                            animatorSet.setDuration(1000);
                            animatorSet.setInterpolator(new DecelerateInterpolator());
                            animatorSet.play(scaleX).with(scaleY);
                            animatorSet.start();


                            ObjectAnimator scale12X = ObjectAnimator.ofFloat(ivZan, "scaleX", 1, 1f);
                            ObjectAnimator scale12Y = ObjectAnimator.ofFloat(ivZan, "scaleY", 1, 1f);

                            set2.setDuration(1000);
                            set2.setInterpolator(new DecelerateInterpolator());
                            set2.play(scale12X).with(scale12Y);
                            animatorSet.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    set2.start();
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }
                            });

                        } else {
                            showToast("已取消点赞");
                            ivZan.setImageResource(R.drawable.zan);
                        }
                    }
                });
    }

    /**
     * Opens the shared input dialog titled for a comment (type 1) or a forward (any other type,
     * here 2). A blank comment is refused, but a forward may have empty text.
     */
    private void showComment(final int type) {
        CommentFun.showInputComment(mActivity, type==1?"评论" : "转发", new CommentFun.CommentDialogListener() {
            @Override
            public void onClickPublish(Dialog dialog, EditText input, TextView tvTitle) {
                String content = input.getText().toString();
                if (type==1&&content.trim().equals("")) {
                    showToast("评论不能为空");
                    return;
                }

                if (type==1) {
                    // A top-level comment is sent with pid "0", and the server's returned comment
                    // list is handed to the comment fragment.
                    AddDynamicCommentRequest request = new AddDynamicCommentRequest()
                            .setUserId(UserHelper.getUserId())
                            .setDynamicId(String.valueOf(model.id))
                            .setPid("0")
                            .setContent(content);
                    doNetRequest(true, SysApplication.getApiService().addDynamicComment(request.url(), request.getBody()), new RxRetrofitCallback<List<CommentBean>>() {
                        @Override
                        public void onSuccess(List<CommentBean> response, Object tag) {
                            commentFragment.setCommentListModel(response);
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            showToast(msg);
                        }
                    });
                } else {
                    AddDynamicForwardRequest request = new AddDynamicForwardRequest()
                            .setUserId(UserHelper.getUserId())
                            .setDynamicId(String.valueOf(model.id))
                            .setContent(content);
                    doNetRequest(true, SysApplication.getApiService().addDynamicForward(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
                        @Override
                        public void onSuccess(String response, Object tag) {
                            showToast("转发成功");
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            showToast(msg);
                        }
                    });
                }
                // The dialog closes once the request is sent, before the reply arrives; a refused
                // blank comment returns earlier and leaves it open.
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
