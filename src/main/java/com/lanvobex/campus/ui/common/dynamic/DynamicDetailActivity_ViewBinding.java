/*
 * The constructor fills 30 fields of the detail activity from the root view: 25 by a plain typed
 * lookup, and five that also get a click listener. All five listeners call the same onViewClicked
 * with the tapped view. The five clickable views are also kept in this object's own fields, so
 * unbind can detach their listeners after clearing all 30 activity fields. Ids and field names
 * often differ in spelling (set_message fills setMessage), and each lookup's description string
 * uses the field name.
 */
package com.lanvobex.campus.ui.common.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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
import com.lanvobex.campus.utils.glide.ImageUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds DynamicDetailActivity's views and clicks, as ButterKnife's processor would. */
public class DynamicDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private DynamicDetailActivity target;
    /**
     * One field per clickable view, named after its id and kept only to remove its listener in
     * unbind.
     */
    private View viewrl_comment;
    private View viewrl_forward;
    private View viewrlZan;
    private View viewivDynamicPic;
    private View viewoldUser;

    /**
     * Must run on the main thread; source is the view tree searched for every id.
     */
    @UiThread
    public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
        this.target = target;
        // Reused for each clickable view in turn; by the end of each block it has been copied into
        // its own field.
        View view;
        // Each typed lookup throws IllegalStateException with the quoted field name if the id is
        // not found or the view is not of the given class.
        target.setMessage = Utils.findRequiredViewAsType(source, R.id.set_message, "field 'setMessage'", ImageView.class);
        target.rlDynamic = Utils.findRequiredViewAsType(source, R.id.rlDynamic, "field 'rlDynamic'", RelativeLayout.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
        target.tvDynamicContent = Utils.findRequiredViewAsType(source, R.id.tvDynamicContent, "field 'tvDynamicContent'", TextView.class);
        // Only the RecyclerView itself is bound; this class sets neither its layout manager nor
        // its adapter.
        target.rvDynamicPic = Utils.findRequiredViewAsType(source, R.id.rvDynamicPic, "field 'rvDynamicPic'", RecyclerView.class);
        target.tvPostTime = Utils.findRequiredViewAsType(source, R.id.tvPostTime, "field 'tvPostTime'", TextView.class);
        target.tvDynamicBrowseNumber = Utils.findRequiredViewAsType(source, R.id.tvDynamicBrowseNumber, "field 'tvDynamicBrowseNumber'", TextView.class);
        target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
        target.zanNumber = Utils.findRequiredViewAsType(source, R.id.zanNumber, "field 'zanNumber'", TextView.class);
        target.zanNumberLayout = Utils.findRequiredViewAsType(source, R.id.zanNumberLayout, "field 'zanNumberLayout'", LinearLayout.class);
        target.transmitReason = Utils.findRequiredViewAsType(source, R.id.transmitReason, "field 'transmitReason'", TextView.class);
        target.tvFollowNumber = Utils.findRequiredViewAsType(source, R.id.tvFollowNumber, "field 'tvFollowNumber'", TextView.class);
        target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
        target.ivForward = Utils.findRequiredViewAsType(source, R.id.iv_forward, "field 'ivForward'", ImageView.class);
        target.addDynamic = Utils.findRequiredViewAsType(source, R.id.add_dynamic, "field 'addDynamic'", ImageView.class);
        target.rlTopRe = Utils.findRequiredViewAsType(source, R.id.rl_top_re, "field 'rlTopRe'", RelativeLayout.class);
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        target.bgDecorate = Utils.findRequiredViewAsType(source, R.id.bg_decorate, "field 'bgDecorate'", ImageView.class);
        target.tvTopEdit = Utils.findRequiredViewAsType(source, R.id.tv_top_edit, "field 'tvTopEdit'", TextView.class);
        target.llShareDynamic = Utils.findRequiredViewAsType(source, R.id.llShareDynamic, "field 'llShareDynamic'", LinearLayout.class);
        // These three are typed as AppCompat classes, so the views at these ids must be of those
        // classes or their subclasses.
        target.shareTitle = Utils.findRequiredViewAsType(source, R.id.shareTitle, "field 'shareTitle'", AppCompatTextView.class);
        target.shareContent = Utils.findRequiredViewAsType(source, R.id.shareContent, "field 'shareContent'", AppCompatTextView.class);
        target.sharePic = Utils.findRequiredViewAsType(source, R.id.sharePic, "field 'sharePic'", AppCompatImageView.class);
        target.tvShareDynamicContent = Utils.findRequiredViewAsType(source, R.id.tvShareDynamicContent, "field 'tvShareDynamicContent'", TextView.class);
        // Clickable views take two steps. findRequiredView gets the plain View, and its error text
        // names both the field and the method. castView then checks the type before the view goes
        // into the field.
        view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'onViewClicked'");
        target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
        viewrl_comment = view;
        // Taps are debounced. All five listeners call the one onViewClicked, which must tell the
        // views apart itself, for example by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The same two-step lookup and listener, for the forward row.
        view = Utils.findRequiredView(source, R.id.rl_forward, "field 'rlForward' and method 'onViewClicked'");
        target.rlForward = Utils.castView(view, R.id.rl_forward, "field 'rlForward'", RelativeLayout.class);
        viewrl_forward = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The same again for rlZan, whose id matches its field name.
        view = Utils.findRequiredView(source, R.id.rlZan, "field 'rlZan' and method 'onViewClicked'");
        target.rlZan = Utils.castView(view, R.id.rlZan, "field 'rlZan'", RelativeLayout.class);
        viewrlZan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ivDynamicPic is an ImageView that is also clickable, so it is bound here rather than
        // with the plain lookups.
        view = Utils.findRequiredView(source, R.id.ivDynamicPic, "field 'ivDynamicPic' and method 'onViewClicked'");
        target.ivDynamicPic = Utils.castView(view, R.id.ivDynamicPic, "field 'ivDynamicPic'", ImageView.class);
        viewivDynamicPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // oldUser is a TextView bound the same way; its taps also go to onViewClicked.
        view = Utils.findRequiredView(source, R.id.oldUser, "field 'oldUser' and method 'onViewClicked'");
        target.oldUser = Utils.castView(view, R.id.oldUser, "field 'oldUser'", TextView.class);
        viewoldUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicDetailActivity target = this.target;
        // Throws on a second call, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The 30 fields are cleared in a different order from the constructor; order does not
        // matter, since each is only set to null.
        target.setMessage = null;
        target.rlDynamic = null;
        target.tvUserName = null;
        target.ivSex = null;
        target.tvDynamicContent = null;
        // ivDynamicPic and oldUser are cleared among the plain fields here, even though they were
        // bound last.
        target.ivDynamicPic = null;
        target.rvDynamicPic = null;
        target.tvPostTime = null;
        target.tvDynamicBrowseNumber = null;
        target.ivZan = null;
        target.zanNumber = null;
        target.zanNumberLayout = null;
        target.oldUser = null;
        target.transmitReason = null;
        target.tvFollowNumber = null;
        target.ivComment = null;
        target.ivForward = null;
        target.addDynamic = null;
        target.rlTopRe = null;
        target.tvTopTitle = null;
        target.rlComment = null;
        target.rlForward = null;
        target.rlZan = null;
        target.bgDecorate = null;
        target.tvTopEdit = null;
        target.llShareDynamic = null;
        target.shareTitle = null;
        target.shareContent = null;
        target.sharePic = null;
        target.tvShareDynamicContent = null;
        // Each listener's anonymous class holds the final target parameter, so detaching it is
        // what releases the activity even after this.target is null.
        viewrl_comment.setOnClickListener(null);
        // The stored view is then dropped too, so this object holds no views after unbind.
        viewrl_comment = null;
        viewrl_forward.setOnClickListener(null);
        viewrl_forward = null;
        viewrlZan.setOnClickListener(null);
        viewrlZan = null;
        viewivDynamicPic.setOnClickListener(null);
        viewivDynamicPic = null;
        viewoldUser.setOnClickListener(null);
        viewoldUser = null;
    }
}
