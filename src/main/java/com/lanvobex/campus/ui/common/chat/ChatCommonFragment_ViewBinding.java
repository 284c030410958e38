/*
 * Connects ChatCommonFragment's layout to its fields. Ten plain view fields are looked up by id.
 * Five more (emoji, more, voice, send and the message box) also get debounced click listeners that
 * all call the fragment's single onViewClicked(View). Each clickable view is also kept in a
 * private field so unbind() can remove its listener. The constructor runs once after the layout
 * exists; unbind() nulls all fifteen fields, detaches the five listeners, and fails if called
 * again.
 */
package com.lanvobex.campus.ui.common.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.ImageSelectHelper;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.adapter.ChatCommonAdapter;
import com.lanvobex.campus.ui.common.chat.adapter.EmoJiAdapter;
import com.lanvobex.campus.ui.common.chat.adapter.EmoJiChildAdapter;
import com.lanvobex.campus.ui.common.chat.bean.Messages;
import com.lanvobex.campus.ui.common.chat.bean.Messages.RecordsBean;
import com.lanvobex.campus.ui.common.chat.bean.event.ClearMsgEvent;
import com.lanvobex.campus.ui.common.chat.bean.event.MessageEvent;
import com.lanvobex.campus.ui.common.chat.bean.event.VideoEvent;
import com.lanvobex.campus.ui.common.chat.bean.request.GetMessagesRequest;
import com.lanvobex.campus.ui.common.chat.bean.request.SaveMessageRequest;
import com.lanvobex.campus.ui.common.chat.db.ChatMsgBean;
import com.lanvobex.campus.ui.common.chat.db.ChatMsgHelper;
import com.lanvobex.campus.ui.common.chat.utils.KeyBoardUtils;
import com.lanvobex.campus.ui.common.chat.utils.MediaManager;
import com.lanvobex.campus.ui.common.chat.utils.MsgHelper;
import com.lanvobex.campus.ui.common.chat.utils.SendMsgStatus;
import com.lanvobex.campus.ui.common.chat.utils.UserManager;
import com.lanvobex.campus.ui.common.chat.view.AudioRecordButton;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.view.DiverItemDecoration;
import com.lanvobex.campus.view.GridSpacingDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.xiaomi.mimc.MIMCException;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds ChatCommonFragment's views and clicks, as ButterKnife's processor would. */
public class ChatCommonFragment_ViewBinding implements Unbinder {
    /**
     * Set until unbind(); the null check there relies on it.
     */
    private ChatCommonFragment target;
    /**
     * These five copies hold the clickable views apart from the fragment's fields, since unbind()
     * clears those fields before it detaches the listeners.
     */
    private View viewivEmoji;
    private View viewivMore;
    private View viewivVoice;
    private View viewbtnSendMsg;
    private View vieweditMsg;

    @UiThread
    public ChatCommonFragment_ViewBinding(final ChatCommonFragment target, View source) {
        this.target = target;
        View view;
        // Field names do not always match ids: recyclerView fills mRecyclerView, tongbao_utils
        // fills tongbaoUtils, bottom_container_ll fills bottomContainerLl.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // Each lookup throws with its description if the id is missing or the view has another
        // class, so the layout must provide every one of these ids.
        target.btnVoice = Utils.findRequiredViewAsType(source, R.id.btnVoice, "field 'btnVoice'", AudioRecordButton.class);
        target.llEmoJiType = Utils.findRequiredViewAsType(source, R.id.llEmoJiType, "field 'llEmoJiType'", LinearLayout.class);
        target.viewPagerEmoJi = Utils.findRequiredViewAsType(source, R.id.viewPagerEmoJi, "field 'viewPagerEmoJi'", ViewPager.class);
        target.tongbaoUtils = Utils.findRequiredViewAsType(source, R.id.tongbao_utils, "field 'tongbaoUtils'", LinearLayout.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
        target.bottomContainerLl = Utils.findRequiredViewAsType(source, R.id.bottom_container_ll, "field 'bottomContainerLl'", LinearLayout.class);
        // swipeRefreshLayout and moreRecyclerView are plain fields here; any behaviour on them is
        // set up by the fragment itself.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.moreRecyclerView = Utils.findRequiredViewAsType(source, R.id.moreRecyclerView, "field 'moreRecyclerView'", RecyclerView.class);
        target.llEmoJiGroup = Utils.findRequiredViewAsType(source, R.id.llEmoJiGroup, "field 'llEmoJiGroup'", LinearLayout.class);
        // Clickable views are found once as a plain View, then cast for the field, so the same
        // object serves as field value and listener owner.
        view = Utils.findRequiredView(source, R.id.ivEmoji, "field 'ivEmoji' and method 'onViewClicked'");
        target.ivEmoji = Utils.castView(view, R.id.ivEmoji, "field 'ivEmoji'", ImageView.class);
        viewivEmoji = view;
        // DebouncingOnClickListener drops a click that follows another debounced click before the
        // main thread has run again, so a quick double tap reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view; the fragment's one handler must tell the five sources
                // apart, for example by view id.
                target.onViewClicked(p0);
            }
        });
        // The more icon's click ends in the same onViewClicked as the emoji icon.
        view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
        viewivMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The voice icon also routes to onViewClicked; btnVoice above gets no listener from this
        // binding.
        view = Utils.findRequiredView(source, R.id.ivVoice, "field 'ivVoice' and method 'onViewClicked'");
        target.ivVoice = Utils.castView(view, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
        viewivVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The send button is cast to TextView, so the layout may use any TextView subclass for it.
        view = Utils.findRequiredView(source, R.id.btnSendMsg, "field 'btnSendMsg' and method 'onViewClicked'");
        target.btnSendMsg = Utils.castView(view, R.id.btnSendMsg, "field 'btnSendMsg'", TextView.class);
        viewbtnSendMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The message box gets a click listener too, so taps on the EditText also reach
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.editMsg, "field 'editMsg' and method 'onViewClicked'");
        target.editMsg = Utils.castView(view, R.id.editMsg, "field 'editMsg'", EditText.class);
        vieweditMsg = view;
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
        // Taken into a local so the binding's own reference is cleared before any field is
        // touched.
        ChatCommonFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled first; the listeners are detached afterwards through the private
        // copies, which remain set for that purpose.
        target.mRecyclerView = null;
        target.ivVoice = null;
        target.editMsg = null;
        target.btnVoice = null;
        target.ivEmoji = null;
        target.llEmoJiType = null;
        target.viewPagerEmoJi = null;
        target.btnSendMsg = null;
        target.ivMore = null;
        target.tongbaoUtils = null;
        target.rlContent = null;
        target.bottomContainerLl = null;
        target.swipeRefreshLayout = null;
        target.moreRecyclerView = null;
        target.llEmoJiGroup = null;
        // Removing the listener breaks the link from the view back to the fragment, which the
        // anonymous listener holds through target.
        viewivEmoji.setOnClickListener(null);
        viewivEmoji = null;
        viewivMore.setOnClickListener(null);
        viewivMore = null;
        viewivVoice.setOnClickListener(null);
        viewivVoice = null;
        viewbtnSendMsg.setOnClickListener(null);
        viewbtnSendMsg = null;
        // The last of the five; after this the binding holds no views and no fragment.
        vieweditMsg.setOnClickListener(null);
        vieweditMsg = null;
    }
}
