/*
 * Attaches the two views of one item to a ChatCommonFragment.MoreViewHolder: ivPic and tvName are
 * found in the item's view and stored on the holder. No click listeners are set here. unbind()
 * only clears the two fields and the link to the holder, and may run only once.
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

/** Binds ChatCommonFragment.MoreViewHolder's views and clicks, as ButterKnife's processor would. */
public class ChatCommonFragment$MoreViewHolder_ViewBinding implements Unbinder {
    /**
     * Points at the holder until unbind() runs; null afterwards marks the binding as spent.
     */
    private ChatCommonFragment.MoreViewHolder target;

    /**
     * Meant for the main thread, as the annotation states; source is the item's root view, which
     * is searched for both ids.
     */
    @UiThread
    public ChatCommonFragment$MoreViewHolder_ViewBinding(final ChatCommonFragment.MoreViewHolder target, View source) {
        this.target = target;
        // ButterKnife throws an IllegalStateException naming this field when the id is missing or
        // the view is not an AppCompatImageView.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", AppCompatImageView.class);
        // Same lookup for the name label; a missing view, or one that is not a TextView, fails the
        // same way.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first, so the field can be cleared before the holder's views are
        // released.
        ChatCommonFragment.MoreViewHolder target = this.target;
        // A second unbind() reaches this check with null and throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these two lines the holder no longer keeps the item's views, even while the holder
        // object itself lives on.
        target.ivPic = null;
        // From here on, reading ivPic or tvName from the holder gives null.
        target.tvName = null;
    }
}
