/*
 * Connects one dynamic-list row holder to its views. The constructor looks up twenty-five views
 * under the row's root and stores each in a field of DynamicFragment.ViewHolder, and unbind later
 * sets the same twenty-five fields back to null. Between the two calls the binding keeps the
 * holder in its own field, which is its only state. Construction must run on the UI thread with a
 * fully inflated row, because every lookup is required, and unbind may be called once per binding.
 */
package com.lanvobex.campus.ui.common.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.listener.OnOperItemClickL;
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
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.DiverItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zyyoona7.lib.EasyPopup;
import io.github.rockerhieu.emojicon.EmojiconTextView;
import io.reactivex.functions.Consumer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds DynamicFragment.ViewHolder's views and clicks, as ButterKnife's processor would. */
public class DynamicFragment$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled here. It stays set from construction until unbind, and its
     * being null is how unbind detects a second call.
     */
    private DynamicFragment.ViewHolder target;

    /**
     * Each findRequiredViewAsType call finds the id under source and casts the view to the given
     * class. A missing id or a view of another type throws IllegalStateException, and the quoted
     * text names the field in that message. The order of the assignments does not matter, so
     * adding a view takes one line here and one matching null in unbind.
     */
    @UiThread
    public DynamicFragment$ViewHolder_ViewBinding(final DynamicFragment.ViewHolder target, View source) {
        this.target = target;
        target.imgTake = Utils.findRequiredViewAsType(source, R.id.img_take, "field 'imgTake'", ImageView.class);
        target.takeZan = Utils.findRequiredViewAsType(source, R.id.take_zan, "field 'takeZan'", RelativeLayout.class);
        target.imgZan = Utils.findRequiredViewAsType(source, R.id.img_zan, "field 'imgZan'", ImageView.class);
        target.upTalke = Utils.findRequiredViewAsType(source, R.id.up_talke, "field 'upTalke'", RelativeLayout.class);
        target.imgFash = Utils.findRequiredViewAsType(source, R.id.img_fash, "field 'imgFash'", ImageView.class);
        target.upFash = Utils.findRequiredViewAsType(source, R.id.up_fash, "field 'upFash'", RelativeLayout.class);
        // Cast to SmartImageView, so the layout's img_head view must be that class or a subclass,
        // not a plain ImageView.
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", SmartImageView.class);
        target.upUsername = Utils.findRequiredViewAsType(source, R.id.up_username, "field 'upUsername'", TextView.class);
        target.upDatetime = Utils.findRequiredViewAsType(source, R.id.up_datetime, "field 'upDatetime'", TextView.class);
        // The up_content, transmitReason and shareUserContent views must be EmojiconTextView
        // instances. Declaring any of them as a plain TextView in the layout would fail this cast
        // at bind time.
        target.upContent = Utils.findRequiredViewAsType(source, R.id.up_content, "field 'upContent'", EmojiconTextView.class);
        // rvDynamicPic and comment_list are two separate RecyclerViews inside one row. This class
        // sets no adapter or layout manager on either of them.
        target.rvDynamicPic = Utils.findRequiredViewAsType(source, R.id.rvDynamicPic, "field 'rvDynamicPic'", RecyclerView.class);
        target.tvDynamicBrowseNumber = Utils.findRequiredViewAsType(source, R.id.tvDynamicBrowseNumber, "field 'tvDynamicBrowseNumber'", TextView.class);
        target.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", RecyclerView.class);
        target.upSchoole = Utils.findRequiredViewAsType(source, R.id.up_schoole, "field 'upSchoole'", TextView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
        target.transmitReason = Utils.findRequiredViewAsType(source, R.id.transmitReason, "field 'transmitReason'", EmojiconTextView.class);
        target.oldUser = Utils.findRequiredViewAsType(source, R.id.oldUser, "field 'oldUser'", TextView.class);
        target.zhuanfa = Utils.findRequiredViewAsType(source, R.id.zhuanfa, "field 'zhuanfa'", LinearLayout.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
        // sharePic and shareContent use the AppCompat widget classes, so the layout must declare
        // views of those types or subclasses of them.
        target.sharePic = Utils.findRequiredViewAsType(source, R.id.sharePic, "field 'sharePic'", AppCompatImageView.class);
        target.shareContent = Utils.findRequiredViewAsType(source, R.id.shareContent, "field 'shareContent'", AppCompatTextView.class);
        target.llDynamic = Utils.findRequiredViewAsType(source, R.id.llDynamic, "field 'llDynamic'", LinearLayout.class);
        target.llShareDynamic = Utils.findRequiredViewAsType(source, R.id.llShareDynamic, "field 'llShareDynamic'", LinearLayout.class);
        target.shareTitle = Utils.findRequiredViewAsType(source, R.id.shareTitle, "field 'shareTitle'", AppCompatTextView.class);
        target.shareUserContent = Utils.findRequiredViewAsType(source, R.id.shareUserContent, "field 'shareUserContent'", EmojiconTextView.class);
    }

    /**
     * Releases the row's views so the holder no longer reaches them through the fields this
     * binding set.
     */
    @Override
    @CallSuper
    public void unbind() {
        DynamicFragment.ViewHolder target = this.target;
        // A second unbind on the same binding fails fast here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding drops its holder reference while
        // the local copy is still used below.
        this.target = null;

        // Every field set in the constructor is nulled here. A field added above without a
        // matching line keeps pointing at the old view after unbind.
        target.imgTake = null;
        target.takeZan = null;
        target.imgZan = null;
        target.upTalke = null;
        target.imgFash = null;
        target.upFash = null;
        target.imgHead = null;
        target.upUsername = null;
        target.upDatetime = null;
        target.upContent = null;
        target.rvDynamicPic = null;
        target.tvDynamicBrowseNumber = null;
        target.commentList = null;
        target.upSchoole = null;
        target.ivSex = null;
        target.transmitReason = null;
        target.oldUser = null;
        target.zhuanfa = null;
        target.llItem = null;
        target.sharePic = null;
        target.shareContent = null;
        target.llDynamic = null;
        target.llShareDynamic = null;
        target.shareTitle = null;
        target.shareUserContent = null;
    }
}
