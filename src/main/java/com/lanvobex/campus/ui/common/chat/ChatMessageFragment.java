/*
 * Shows the signed-in user's chat sessions as a refreshable list read from the local chat store.
 * The list reloads when the screen resumes, when the user pulls to refresh, and when a matching
 * event arrives on RxBus. Every reload goes through queryMessages, which replaces chatMsgs with a
 * fresh query, puts pinned sessions first and hands that same list to the MultiTypeAdapter. The
 * two event subscriptions live in a CompositeDisposable that is created with the view and disposed
 * on detach. View bindings are released in onDestroyView.
 */
package com.lanvobex.campus.ui.common.chat;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.ui.common.chat.adapter.ChatMsgViewBinder;
import com.lanvobex.campus.ui.common.chat.bean.event.ApplyNotificEvent;
import com.lanvobex.campus.ui.common.chat.bean.event.MainMessageEvent;
import com.lanvobex.campus.ui.common.chat.db.ChatMsgBean;
import com.lanvobex.campus.ui.common.chat.db.ChatMsgHelper;
import com.lanvobex.campus.ui.common.chat.utils.EmoJiUtils;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.DiverItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class ChatMessageFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    Unbinder unbinder;
    /**
     * Replaced wholesale by each query; until the first query this is an empty list that the
     * adapter does not hold.
     */
    private List<ChatMsgBean> chatMsgs = new ArrayList<>();
    private MultiTypeAdapter adapter = new MultiTypeAdapter();
    private CompositeDisposable mCompositeDisposable;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_unlife_chat_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryMessages();
                // The refresh indicator is finished right after the reload is requested, without
                // waiting on any callback.
                smartRefreshLayout.finishRefresh();
            }
        });
        mCompositeDisposable = new CompositeDisposable();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DiverItemDecoration(ContextCompat.getColor(mActivity, R.color.default_line_color), 1));
        ChatMsgViewBinder viewBinder = new ChatMsgViewBinder();
        adapter.register(ChatMsgBean.class, viewBinder);
        viewBinder.setOnClickListener(new ChatMsgViewBinder.OnClickListener() {
            @Override
            public void OnClick(int pos) {
                // Removes the clicked row by position from the list the adapter holds, then
                // redraws the whole list. This relies on queryMessages having already given
                // chatMsgs to the adapter.
                chatMsgs.remove(pos);
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);

        Disposable mainEvent = RxBus.getInstance().toObservable(MainMessageEvent.class).subscribe(new Consumer<MainMessageEvent>() {
            @Override
            public void accept(MainMessageEvent mainMessageEvent) throws Exception {
                queryMessages();
            }
        });

        Disposable appyEvent = RxBus.getInstance().toObservable(ApplyNotificEvent.class).subscribe(new Consumer<ApplyNotificEvent>() {
            @Override
            public void accept(ApplyNotificEvent applyNotificEvent) throws Exception {
                LogUtil.e("监听到通知消息" + applyNotificEvent.notificType);
                // Only notification types 2 to 5 reload the session list; any other type is just
                // logged.
                if (applyNotificEvent.notificType == 2
                        || applyNotificEvent.notificType == 3
                        || applyNotificEvent.notificType == 4
                        || applyNotificEvent.notificType == 5
                        ) {
                    queryMessages();
                }
            }
        });
        mCompositeDisposable.add(mainEvent);
        mCompositeDisposable.add(appyEvent);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up store changes made while another screen was in front.
        queryMessages();
    }

    private void queryMessages() {
        // Posting to the UI thread means RxBus subscribers can call this from any thread while the
        // adapter is still touched only on the main thread. When the caller is already on that
        // thread, the runnable runs at once.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatMsgs = ChatMsgHelper.queryUserId(UserHelper.getUserId());
                Comparator comparator = new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        ChatMsgBean m1 = (ChatMsgBean) o1;
                        ChatMsgBean m2 = (ChatMsgBean) o2;
                        // Compares the isTop flags as text, second against first, so "true" sorts
                        // before "false". For example, with m1 unpinned and m2 pinned,
                        // "true".compareTo("false") is positive and m1 moves after m2.
                        // Collections.sort is stable, so sessions with the same flag keep the
                        // order the query returned.
                        return String.valueOf(m2.getIsTop()).compareTo(String.valueOf(m1.getIsTop()));
                    }
                };
                Collections.sort(chatMsgs, comparator);
                adapter.setItems(chatMsgs);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bindings made in onViewCreated; the RxBus subscriptions stay alive until
        // onDetach.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Ends both RxBus subscriptions so events no longer trigger reloads.
        mCompositeDisposable.dispose();
    }

    /**
     * Holds one session row's views and fills them from a ChatMsgBean. Every view is set on each
     * branch, so setModel can be called again with another bean.
     */
    static class ViewHolder {
        @BindView(R.id.ivMsgAtaver)
        CircleImageView ivMsgAtaver;
        @BindView(R.id.tvMsgTime)
        TextView tvMsgTime;
        @BindView(R.id.tvMsgName)
        TextView tvMsgName;
        @BindView(R.id.tvMsgContent)
        TextView tvMsgContent;
        @BindView(R.id.unReadCount)
        TextView unReadCount;
        @BindView(R.id.itemClick)
        RelativeLayout itemClick;
        private AppCompatActivity mActivity;

        ViewHolder(View view, AppCompatActivity activity) {
            ButterKnife.bind(this, view);
            mActivity = activity;
        }

        public void setModel(ChatMsgBean bean) {
            LogUtil.e(bean.getChatType() + ".................聊天类型");

            // getChatType must not be null here. "member" rows load the person's head image with
            // their sex passed along; any other type shows the fixed group icon.
            if (bean.getChatType().equals("member")) {
                ImageUtils.displayCircle(mActivity, bean.getHeadImg(), ivMsgAtaver, bean.getSex());
            } else {
                ivMsgAtaver.setImageResource(R.mipmap.icon_group_avater);
            }


            tvMsgName.setText(bean.getChatName());

            // Shielded sessions get the grey unread badge; all others get the normal badge.
            if (bean.getIsShield()) {
                unReadCount.setBackgroundResource(R.drawable.shape_round_un_gray_msg_bg);
            } else {
                unReadCount.setBackgroundResource(R.drawable.shape_round_un_msg_bg);
            }


            if (bean.getUnreadCount() > 0) {
                // Counts from 1 to 98 show as digits, while 99 and above become "99+"; for
                // example, 120 shows "99+".
                if (bean.getUnreadCount() < 99) {
                    unReadCount.setText(String.valueOf(bean.getUnreadCount()));
                } else {
                    unReadCount.setText("99+");
                }
            } else {
                // A zero count still sets text, but the badge is hidden below.
                unReadCount.setText("0");
            }

            if (bean.getIsTop()) {
                itemClick.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.default_layout_color));
            } else {
                itemClick.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
            }
            // Visibility is set after the text, so a count of 0 or less always leaves the badge
            // gone.
            unReadCount.setVisibility(bean.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
            tvMsgTime.setText(Utils.getNewChatTime(bean.getChatDate()));
            // An empty last message clears any text left from an earlier bean; otherwise emoji
            // codes in the message are rendered into the view.
            if (TextUtils.isEmpty(bean.getLastMsg())) {
                tvMsgContent.setText("");
            } else {
                EmoJiUtils.parseMessage(tvMsgContent.getContext(), bean.getLastMsg(), tvMsgContent);
            }
        }
    }
}
