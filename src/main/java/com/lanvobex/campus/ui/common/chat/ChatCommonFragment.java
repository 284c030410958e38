/*
 * Runs a one-to-one or group chat screen: it loads message history page by page from the server,
 * shows it in a list, and sends text, emoji, image, voice and video messages. Each outgoing
 * message is added to the list at once with a loading status, then saved through a POST request
 * whose reply sets the status to success or error and, on success, relays the message through
 * UserManager. Incoming messages, history resets and recorded videos arrive as RxBus events
 * subscribed in initRxEvent. The local conversation summary in msgBean is rewritten with the
 * newest message whenever a message is loaded, received or sent. Input panels (keyboard, emoji
 * pager, more grid, voice button) are switched by click handlers, and keyboard show or hide is
 * detected from layout height changes.
 */
package com.lanvobex.campus.ui.common.chat;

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
import android.view.View;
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
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.util.DensityUtil;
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
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.view.DiverItemDecoration;
import com.lanvobex.campus.view.GridSpacingDecoration;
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

public class ChatCommonFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener, View.OnLayoutChangeListener {
    /**
     * Chat type values passed in the "chatType" argument; any other value makes initRxEvent ignore
     * incoming messages and makes requests use serviceGroupId with chat type 1.
     */
    public static final String CHAT_TYPE_MEMBER = "member";
    public static final String CHAT_TYPE_GROUP = "group";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    @BindView(R.id.editMsg)
    EditText editMsg;
    @BindView(R.id.btnVoice)
    AudioRecordButton btnVoice;
    @BindView(R.id.ivEmoji)
    ImageView ivEmoji;
    @BindView(R.id.llEmoJiType)
    LinearLayout llEmoJiType;
    @BindView(R.id.viewPagerEmoJi)
    ViewPager viewPagerEmoJi;
    @BindView(R.id.btnSendMsg)
    TextView btnSendMsg;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.tongbao_utils)
    LinearLayout tongbaoUtils;
    Unbinder unbinder;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;
    @BindView(R.id.bottom_container_ll)
    LinearLayout bottomContainerLl;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.moreRecyclerView)
    RecyclerView moreRecyclerView;
    @BindView(R.id.llEmoJiGroup)
    LinearLayout llEmoJiGroup;

    private CompositeDisposable mCompositeDisposable;
    private BaseAppCompatActivity mActivity;
    /**
     * Built from the runtime class, so a subclass logs under its own name.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Window height read in onViewCreated; a third of it is the height change that onLayoutChange
     * treats as the keyboard opening or closing.
     */
    private int screenHeight = 0;
    private int keyHeight = 0;
    /**
     * Toggle states of the emoji panel and the more grid; each click flips the flag, and
     * onLayoutChange and onKeyDown reset it when they close the panel.
     */
    private boolean isEmoJiClick = false;//是否是点击表情
    private boolean isMoreClick = false;
    /**
     * Labels of the more grid; their order must match the position cases in the click handler of
     * initMore and in MoreViewHolder.setModel.
     */
    private static String[] moreName = {"图片", "拍照", "小视频"};
    private ChatCommonAdapter chatAdapter;
    /**
     * Last gallery selection from onLocalResult, passed back to the gallery so the next opening
     * preselects it.
     */
    private List<LocalMedia> localMediaList = new ArrayList<>();
    private List<String> emoJis = new ArrayList<>();
    /**
     * Set from the last successful history page; onRefresh only loads another page while it is
     * true, so a pull before the first load just stops the spinner.
     */
    private boolean isRefreshFinish;
    private long memberId;
    private long serviceGroupId;
    /**
     * Next history page to request; starts at 1, grows by one after each non-empty page and is
     * reset to 1 when a ClearMsgEvent arrives.
     */
    private int page = 1;
    /**
     * Local conversation summary row for this peer and the logged-in user; it may be null, so
     * every update is guarded and skipped in that case.
     */
    private ChatMsgBean msgBean;
    private String chatType;

    /**
     * Builds a fragment for a chat without a group id; if chatType is CHAT_TYPE_GROUP,
     * serviceGroupId then reads as the Bundle default 0.
     */
    public static ChatCommonFragment newInstance(long memberId, String chatType) {
        Bundle args = new Bundle();
        args.putLong("memberId", memberId);
        args.putString("chatType", chatType);

        ChatCommonFragment fragment = new ChatCommonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a fragment that also carries groupId; onViewCreated reads it only when chatType is
     * CHAT_TYPE_GROUP.
     */
    public static ChatCommonFragment newInstance(long memberId, String chatType, long groupId) {
        Bundle args = new Bundle();
        args.putLong("memberId", memberId);
        args.putString("chatType", chatType);
        args.putLong("groupId", groupId);

        ChatCommonFragment fragment = new ChatCommonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must be a BaseAppCompatActivity, because the cast fails otherwise; mActivity is
        // later used for toasts, window access and UI-thread posts.
        mActivity = (BaseAppCompatActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_common, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        mCompositeDisposable = new CompositeDisposable();
        // Without arguments the method returns before initView, so no adapter, listener, bus
        // subscription or history load is set up, although the disposable container already exists
        // for onDestroyView.
        if (getArguments() == null) {
            return;
        }
        chatType = getArguments().getString("chatType");
        memberId = getArguments().getLong("memberId");
        if (chatType.equals(CHAT_TYPE_GROUP)) {
            serviceGroupId = getArguments().getLong("groupId");
        }
        // Looks up the stored summary by peer id and the current user id, which is parsed from its
        // string form.
        msgBean = ChatMsgHelper.queryChatId(memberId, Long.valueOf(UserHelper.getUserId()));
        screenHeight = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        // Example: a 1920 px high display gives keyHeight 640, so only a layout shrink or growth
        // of more than 640 px counts as the keyboard.
        keyHeight = screenHeight / 3;
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mActivity, R.color.orange));
        swipeRefreshLayout.setOnRefreshListener(this);
        //  recyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new DiverItemDecoration(ContextCompat
                .getColor(mActivity, R.color.transparent), 20));
        // The three-argument constructor is used for every chat type except member; its extra flag
        // is passed as true.
        if (chatType.equals(CHAT_TYPE_MEMBER)) {
            chatAdapter = new ChatCommonAdapter(mActivity, new ArrayList<>());
        } else {
            chatAdapter = new ChatCommonAdapter(mActivity, new ArrayList<>(), true);
        }
        // Tapping the error mark on a row takes that row out and sends its type, text, video image
        // and duration again as the newest row, which the save callback then marks.
        // The duration is read back from the string form that saveChatMsg stored.
        chatAdapter.setmErrOnClick(new ChatCommonAdapter.errOnClick() {
            @Override
            public void setOnErr(int position) {
                // The row is taken out of the list here, and saveChatMsg appends a new row at the
                // end.
                RecordsBean recordsBean = chatAdapter.getChatList().remove(position);
                saveChatMsg(recordsBean.messagestype, recordsBean.messages, recordsBean.videoimg,
                        Float.valueOf(recordsBean.time), false);
            }
        });
        mRecyclerView.setAdapter(chatAdapter);
        //  editMsg
        editMsg.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(editMsg.getText())) {
                        saveChatMsg(0, editMsg.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        editMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    btnSendMsg.setVisibility(View.VISIBLE);
                    ivMore.setVisibility(View.GONE);
                } else {
                    btnSendMsg.setVisibility(View.GONE);
                    ivMore.setVisibility(View.VISIBLE);
                }
            }
        });
        // Touching the list hides the keyboard and both panels but returns false, so the list
        // still scrolls.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyBoardUtils.hideKeyBoard(mActivity, editMsg);
                moreRecyclerView.setVisibility(View.GONE);
                llEmoJiGroup.setVisibility(View.GONE);
                return false;
            }
        });
        editMsg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //键盘弹出后滚动到最后一条消息
                mActivity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onGlobalLayout() {
                        mRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                        mActivity.getWindow().getDecorView().getViewTreeObserver().
                                removeOnGlobalLayoutListener(this);
                    }
                });
                return false;
            }
        });
        btnVoice.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
            @Override
            public void onStart() {
                LogUtil.e("开始录音onStart");
            }

            @Override
            public void onFinished(float seconds, String filePath) {
                LogUtil.e("结束录音onFinished" + filePath + "时长" + seconds);
                sendVoice(filePath, seconds);
            }
        });

        // initRxEvent runs before getMessages, so bus events that arrive while the first page
        // loads already have chatAdapter and the list to write into.
        initRxEvent();
        initMore();
        initEmoji();
        getMessages();
    }

    private void initMore() {
        moreRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        moreRecyclerView.addItemDecoration(new GridSpacingDecoration(DensityUtil.dp2px(20),
                false));
        // A four-column grid of the labels in moreName, each item bound through MoreViewHolder to
        // its label and icon.
        moreRecyclerView.setAdapter(new SimpleRecyclerAdapter<String>(R.layout.item_grid_unlife_chat_more)
                .setDataList(Arrays.asList(moreName))
                .setOnBindViewListener(new SimpleRecyclerAdapter.OnBindViewListener<String>() {
                    @Override
                    public void onBindViewHolder(int position, String model, View itemView) {
                        MoreViewHolder holder = new MoreViewHolder(itemView);
                        holder.setModel(model, position);
                    }
                }).setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position comes from the view's tag, so SimpleRecyclerAdapter has to
                        // store it there as an Integer for this cast to work.
                        int position = (int) v.getTag();
                        switch (position) {
                            case 0:
                                // The gallery opens for one picture without crop or camera,
                                // preselecting localMediaList; the chosen file reaches
                                // callBack.onResult, which uploads it.
                                mHeaderSelectHelper = new ImageSelectHelper(mActivity)
                                        .initPhotoConfig()
                                        .setCallBack(callBack)
                                        .setEnableCrop(false)
                                        .isCamera(false)
                                        .selectionMedia(localMediaList)
                                        .setMax(1);
                                mHeaderSelectHelper.startGallery();
                                break;
                            case 1:
                                // The helper is kept in mHeaderSelectHelper so onActivityResult
                                // can hand the camera result back to it.
                                mHeaderSelectHelper = new ImageSelectHelper(mActivity)
                                        .initOpenCamera()
                                        .setCallBack(callBack);
                                mHeaderSelectHelper.openCamera();
                                break;
                            case 2:
                                // Starts the video recorder with request code 0x102; the
                                // VideoEvent subscription in initRxEvent uploads any video path
                                // posted on the bus.
                                CameraVideoActivity.startActivity(mActivity, 0x102);
                                break;
                            default:
                                mActivity.showToast(position + "..........");
                                break;
                        }
                    }
                }));
    }

    private void initRxEvent() {
        mCompositeDisposable.add(RxBus.getInstance().toObservable(MessageEvent.class).subscribe(new Consumer<MessageEvent>() {
            @Override
            public void accept(MessageEvent messageEvent) throws Exception {
                RecordsBean chatMsg = messageEvent.chatMsg;
                if (chatMsg == null) return;
                if (chatType.equals(CHAT_TYPE_MEMBER) || chatType.equals(CHAT_TYPE_GROUP)) {
                    LogUtil.e("id_________userid_______" + chatMsg.userid + "...memberId...." + memberId + ".userid2......" + chatMsg.userid2);
                    // A message is shown when either its sender id or its receiver id equals
                    // memberId compared as strings, e.g. memberId 42 matches userid "42"; this
                    // filter is used in group chat as well.
                    if (chatMsg.userid.equals(String.valueOf(memberId)) || chatMsg.userid2.equals(String.valueOf(memberId))) {
                        chatAdapter.getChatList().add(chatMsg);

                        // The summary text is the message itself for text (type 0) and for unknown
                        // types, and a fixed label for image (1), voice (2) and video (3).
                        if (msgBean != null) switch (chatMsg.messagestype) {
                            case 0:
                                msgBean.setLastMsg(chatMsg.messages);
                                break;
                            case 1:
                                msgBean.setLastMsg("图片");
                                break;
                            case 2:
                                msgBean.setLastMsg("语音消息");
                                break;
                            case 3:
                                msgBean.setLastMsg("视频");
                                break;
                            default:
                                msgBean.setLastMsg(chatMsg.messages);
                                break;
                        }
                        if (msgBean != null) {
                            msgBean.setChatDate(chatMsg.createdDate);
                            // Receiving a message while this chat is open clears the unread count
                            // for it.
                            msgBean.setUnreadCount(0);
                            ChatMsgHelper.update(msgBean);
                        }
                        chatAdapter.notifyDataSetChanged();
                        mRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    }
                }
            }
        }));

        //聊天记录清空后重新加载
        mCompositeDisposable.add(RxBus.getInstance().toObservable(ClearMsgEvent.class).subscribe(new Consumer<ClearMsgEvent>() {
            @Override
            public void accept(ClearMsgEvent clearMsgEvent) throws Exception {
                // Restarts paging so getMessages requests the first page again.
                page = 1;
                getMessages();
            }
        }));

        mCompositeDisposable.add(RxBus.getInstance().toObservable(VideoEvent.class).subscribe(new Consumer<VideoEvent>() {
            @Override
            public void accept(VideoEvent videoEvent) throws Exception {
                // Events without a video path are dropped before any upload.
                if (videoEvent == null || TextUtils.isEmpty(videoEvent.getVideoUrl())) return;
                sendVideo(videoEvent.getVideoUrl());
            }
        }));
    }

    private void initEmoji() {
        //表情
        emoJis = getEmoJiRes(73);
        List<View> views = new ArrayList<>();
        // Example: 73 names divided by 20 is 3.65, which rounds to 4 pages; the last page holds
        // names 61 to 73, which is 13 faces plus delete.
        int emoJiTotalPager = (int) Math.round(emoJis.size() / 20f);
        for (int i = 0; i < emoJiTotalPager; i++) {
            RecyclerView rv_exp = (RecyclerView) View.inflate(mActivity, R.layout.include_recyclerview, null);
            rv_exp.setLayoutManager(new GridLayoutManager(mActivity, 7));
            final List<String> emoJiChild = new ArrayList<>();
            int start = i * 20;
            int end = start + 20;
            // The loop stops at the page end or at the end of the name list, whichever comes
            // first.
            for (; start < emoJis.size() && start < end; start++) {
                emoJiChild.add(emoJis.get(start));
            }
            //添加删除按钮
            emoJiChild.add("delete");
            final EmoJiChildAdapter expressionAdapter = new EmoJiChildAdapter(R.layout.item_grid_emoji, emoJiChild);
            rv_exp.setAdapter(expressionAdapter);
            expressionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The delete cell sends a DEL key-down to the field, as the hardware backspace
                    // key would.
                    if (position == expressionAdapter.getItemCount() - 1) {
                        editMsg.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    } else {
                        // Inserts the face as its bracketed name text, e.g. "[mm005]", with the
                        // picture looked up by the same name among the mipmap resources.
                        putEmojiToEditText("[" + expressionAdapter.getItem(position) + "]",
                                getResources().getIdentifier(expressionAdapter.getItem(position),
                                        "mipmap", mActivity.getPackageName()));
                    }
                }
            });
            views.add(rv_exp);
        }
        viewPagerEmoJi.setAdapter(new EmoJiAdapter(views));
    }

    private void putEmojiToEditText(String name, int resId) {
        SpannableStringBuilder spb = new SpannableStringBuilder(name);
        // The face is drawn as a square 20 dp wide; at a density of 3.0 that is 60 px.
        float fontHeight = mActivity.getResources().getDisplayMetrics().density * 20;
        Drawable resDrawable = mActivity.getResources().getDrawable(resId);
        resDrawable.setBounds(0, 0, (int) fontHeight, (int) fontHeight);
        //生成一个ImageSpan对象
        ImageSpan imageSpan = new ImageSpan(resDrawable);
        // The image span covers the whole bracketed name, so the name shows as one picture while
        // the text sent stays "[name]".
        spb.setSpan(imageSpan, 0, name.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Editable et = editMsg.getText();
        int index = editMsg.getSelectionEnd();
        if (index >= et.length()) {
            //光标在文本末尾时，直接在文本最后面追加内容
            et.append(spb);
        } else {
            //如果光标处于文本中间， 则将文本添加到光标位置
            et.insert(index, spb);
        }
    }

    /**
     * Zero-pads each index to three digits: 7 becomes "mm007", 42 becomes "mm042" and 100 becomes
     * "mm100"; a count below 1 gives an empty list.
     */
    public List<String> getEmoJiRes(int count) {
        List<String> res = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            if (i < 10) {
                res.add("mm00" + i);
            } else if (i < 100) {
                res.add("mm0" + i);
            } else {
                res.add("mm" + i);
            }
        }
        return res;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the three bus subscriptions so events no longer reach views that are being
        // released.
        mCompositeDisposable.dispose();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @OnClick({R.id.ivEmoji, R.id.ivMore, R.id.ivVoice, R.id.btnSendMsg, R.id.editMsg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.editMsg:
                llEmoJiGroup.setVisibility(View.GONE);
                break;
            case R.id.btnSendMsg:
                // The message is saved only when isFastClick(500) returns true and the field is
                // not empty.
                if (Utils.isFastClick(500) && !TextUtils.isEmpty(editMsg.getText())) {
                    saveChatMsg(0, editMsg.getText().toString());
                }
                break;
            case R.id.ivEmoji:
                clickIvEmoji();
                break;
            case R.id.ivMore:
                clickIvMore();
                break;
            case R.id.ivVoice:
                clickIvVoice();
                break;
        }
        // After any of these clicks, one-shot scroll to the newest row once the panels or keyboard
        // have changed the layout.
        mActivity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                mRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                mActivity.getWindow().getDecorView().getViewTreeObserver().
                        removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Uploads the voice file as an audio/amr part named "file", then saves a type 2 message whose
     * body is the returned "fileurl" and whose time is the recorded length; a failed upload only
     * shows the error text.
     */
    private void sendVoice(String path, float seconds) {
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("audio/amr"), file);
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        HttpUtil.startRetrofitCall(mActivity, true,
                SysApplication.getApiService().uploadFile("https://www.campus-api.example/Campus/chatmessages/uploadFile", multipartBody),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String result, Object o) {
                        String fileurl = JsonUtils.getString(result, "fileurl");
                        saveChatMsg(2, fileurl, "", seconds, false);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mActivity.showToast(msg);
                    }
                });
    }

    /**
     * Uploads the video as a video/mp4 part named "file", then saves a type 3 message with the
     * returned "fileurl" and a preview image url.
     */
    private void sendVideo(String path) {
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("video/mp4"), file);
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        HttpUtil.startRetrofitCall(mActivity, true,
                SysApplication.getApiService().uploadFile("https://www.campus-api.example/Campus/chatmessages/uploadFile", multipartBody),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String result, Object o) {
                        String fileurl = JsonUtils.getString(result, "fileurl");
                        String fileimgurl;
                        // The preview url is read only when the reply text contains its key, and
                        // an empty string is sent otherwise.
                        if (result.contains("fileimgurl")) {
                            fileimgurl = JsonUtils.getString(result, "fileimgurl");
                        } else {
                            fileimgurl = "";
                        }
                        saveChatMsg(3, fileurl, fileimgurl);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mActivity.showToast(msg);
                    }
                });
    }

    /**
     * Switches between the voice button and the text field based on whether the voice button is
     * hidden, and closes the emoji panel in both cases.
     */
    private void clickIvVoice() {
        if (btnVoice.getVisibility() == View.GONE) {
            // Entering voice mode resets the emoji and more icons and hides the keyboard; leaving
            // it shows the field and reopens the keyboard.
            ivEmoji.setBackgroundResource(R.mipmap.emoji);
            ivMore.setBackgroundResource(R.mipmap.tb_more);
            editMsg.setVisibility(View.GONE);
            btnVoice.setVisibility(View.VISIBLE);
            KeyBoardUtils.hideKeyBoard(mActivity, editMsg);
            ivVoice.setBackgroundResource(R.mipmap.chatting_setmode_keyboard_btn_normal);
        } else {
            editMsg.setVisibility(View.VISIBLE);
            btnVoice.setVisibility(View.GONE);
            ivVoice.setBackgroundResource(R.mipmap.voice_btn_normal);
            KeyBoardUtils.showKeyBoard(mActivity, editMsg);
        }
        llEmoJiGroup.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh loads an older page only when the last page said more remain; otherwise
        // it just stops the spinner.
        if (isRefreshFinish) {
            getMessages();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    //获取历史记录
    private void getMessages() {
        // The target is the peer id for member chats and the group id otherwise, and chat type is
        // 0 for member and 1 for others, with ten records per page.
        GetMessagesRequest messagesRequest = new GetMessagesRequest()
                .setAcceptid(chatType.equals(CHAT_TYPE_MEMBER) ? memberId : serviceGroupId)
                .setChattype(chatType.equals(CHAT_TYPE_MEMBER) ? 0 : 1)
                .setPagenumber(page)
                .setPagesize(10);
        HttpUtil.startRetrofitCall(mActivity, false,
                SysApplication.getApiService().doPost(messagesRequest.url(),
                        messagesRequest.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String result, Object tag) {
                        swipeRefreshLayout.setRefreshing(false);
                        Messages messages = JsonUtils.getFastJsonModel(result, Messages.class);
                        if (messages != null && messages.records != null && messages.records.size() > 0) {
                            // Each page is handed to the adapter's addAll; only the first page
                            // scrolls the list to the newest row.
                            chatAdapter.addAll(messages.records);
                            if (page == 1) {
                                mRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                            }
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The summary is taken from the last row in the list, so every
                                    // loaded page rewrites it with the same newest entry.
                                    RecordsBean recordsBean = chatAdapter.getChatList()
                                            .get(chatAdapter.getItemCount() - 1);
                                    if (msgBean != null) switch (recordsBean.messagestype) {
                                        case 0:
                                            msgBean.setLastMsg(recordsBean.messages);
                                            break;
                                        case 1:
                                            msgBean.setLastMsg("图片");
                                            break;
                                        case 2:
                                            msgBean.setLastMsg("语音消息");
                                            break;
                                        case 3:
                                            msgBean.setLastMsg("视频");
                                            break;
                                        default:
                                            msgBean.setLastMsg(recordsBean.messages);
                                            break;
                                    }
                                    if (msgBean != null) {
                                        msgBean.setChatDate(recordsBean.createdDate);
                                        msgBean.setUnreadCount(0);
                                        ChatMsgHelper.update(msgBean);
                                    }
                                }
                            });
                            // The next-page flag is computed from the current page, the server
                            // total and the page size 10 before page moves on.
                            isRefreshFinish = Utils.getNextPage(page, messages.total, 10);
                            page++;
                        } else if (page == 1) {
                            chatAdapter.updata();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Shortcut for video messages: no duration and not a resend.
     */
    private void saveChatMsg(int msgType, String messages, String videoImg) {
        saveChatMsg(msgType, messages, videoImg, 0, false);
    }

    /**
     * Shortcut for text and image messages: no preview image, no duration and not a resend.
     */
    private void saveChatMsg(int msgType, String messages) {
        saveChatMsg(msgType, messages, "", 0, false);
    }

    /**
     * Central send path: builds the local row, shows it, updates the summary, posts the save
     * request, then sets the row's status from the reply.
     */
    public void saveChatMsg(int msgType, String messages, String videoImg,
                            float time, boolean resend) {
        //创建数据实体
        RecordsBean recordsBean = new RecordsBean();
        recordsBean.createdDate = System.currentTimeMillis();
        recordsBean.userid = UserHelper.getUserId();
        recordsBean.userid2 = String.valueOf(memberId);
        recordsBean.messagestype = msgType;
        recordsBean.messages = messages;
        recordsBean.headImgUrl = UserHelper.getLogin().headImgUrl;
        recordsBean.id = MsgHelper.nextID();
        recordsBean.sex = UserHelper.getSex();
        recordsBean.name = UserHelper.getLogin().name;
        // The duration is kept as text, e.g. 3.5 seconds becomes "3.5" and no duration becomes
        // "0.0".
        recordsBean.time = String.valueOf(time);
        recordsBean.videoimg = videoImg;
        recordsBean.isSuccess = SendMsgStatus.LOADING;
        // With resend true, no new row is added to the list; every call in this class passes
        // false.
        if (!resend) {
            chatAdapter.getChatList().add(recordsBean);
        }
        // The summary and list refresh run on the UI thread because this method is also called
        // from upload callbacks.
        mActivity.runOnUiThread(() -> {
            if (msgBean != null) switch (recordsBean.messagestype) {
                case 0:
                    msgBean.setLastMsg(recordsBean.messages);
                    break;
                case 1:
                    msgBean.setLastMsg("图片");
                    break;
                case 2:
                    msgBean.setLastMsg("语音消息");
                    break;
                case 3:
                    msgBean.setLastMsg("视频");
                    break;
                default:
                    msgBean.setLastMsg(recordsBean.messages);
                    break;
            }
            if (msgBean != null) {
                msgBean.setChatDate(recordsBean.createdDate);
                msgBean.setUnreadCount(0);
                ChatMsgHelper.update(msgBean);
            }
            chatAdapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
        });
        //清空输入框
        if (msgType == 0) {
            editMsg.setText("");
        }

        //存储消息
        SaveMessageRequest saveMessageRequest = new SaveMessageRequest()
                .setAcceptid(chatType.equals(CHAT_TYPE_MEMBER) ? memberId : serviceGroupId)
                .setChattype(chatType.equals(CHAT_TYPE_MEMBER) ? 0 : 1)
                .setMessagestype(msgType)
                .setVideoImg(videoImg)
                .setTime(String.valueOf(time))
                .setMessages(messages);
        HttpUtil.startRetrofitCall(mActivity, false,
                SysApplication.getApiService().doPost(saveMessageRequest.url(),
                        saveMessageRequest.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String result, Object tag) {
                        // The reply's isShield value decides the outcome: 1 means the user has
                        // blocked the peer, 2 means the peer has blocked the user, and both mark
                        // the row as failed.
                        int isShield = JsonUtils.getInt(result, "isShield");
                        switch (isShield) {
                            case 1:
                                recordsBean.isSuccess = SendMsgStatus.ERROR;
                                mActivity.showToast("您已将对方屏蔽");
                                break;
                            case 2:
                                recordsBean.isSuccess = SendMsgStatus.ERROR;
                                mActivity.showToast("您已被对方屏蔽");
                                break;
                            default:
                                recordsBean.isSuccess = SendMsgStatus.SUCCESS;
                                // Only a successful save is also relayed through UserManager, and
                                // only when it has a user; a MIMCException is just printed and the
                                // row stays marked as sent.
                                if (UserManager.getInstance().getUser() != null) {
                                    try {
                                        if (chatType.equals(CHAT_TYPE_MEMBER)) {
                                            UserManager.getInstance().sendMsg(String.valueOf(memberId), time, msgBean != null ? msgBean.getChatName() : "", messages, msgType, 0, videoImg, false);
                                        } else {
                                            // Group messages are relayed with memberId and the
                                            // group id, while member messages go to the peer id as
                                            // a string.
                                            UserManager.getInstance().sendGroupMsg(memberId, msgBean != null ? msgBean.getChatName() : "", time, messages, msgType, serviceGroupId, 0, videoImg);
                                        }
                                    } catch (MIMCException e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                        }
                        // Only this message's row is refreshed, with the "update" payload, so the
                        // adapter can redraw just the status.
                        notifyMsgStatus(recordsBean);
                        mRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A failed save marks the row as an error, which shows the mark that
                        // setOnErr reacts to.
                        recordsBean.isSuccess = SendMsgStatus.ERROR;
                        notifyMsgStatus(recordsBean);
                        mRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    }
                });
    }

    private void notifyMsgStatus(RecordsBean recordsBean) {
        // The row is found by indexOf on the current list; if it has already been removed, for
        // example by a retry, nothing is refreshed.
        int position = chatAdapter.getChatList().indexOf(recordsBean);
        if (position >= 0) {
            chatAdapter.notifyItemChanged(position, "update");
        }
    }

    private ImageSelectHelper mHeaderSelectHelper;
    private ImageSelectHelper.CallBack callBack = new ImageSelectHelper.CallBack() {
        @Override
        public void onResult(List<String> list, int requestCode) {
            // A null or empty pick does nothing, and no request is sent.
            if (list != null && list.size() > 0) {
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (int i = 0; i < list.size(); i++) {
                    File file = new File(list.get(i));
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                    builder.addFormDataPart("img", file.getName(), requestBody);
                }
                List<MultipartBody.Part> parts = builder.build().parts();
                HttpUtil.startRetrofitCall(mActivity,
                        SysApplication.getApiService().uploadImg("https://www.campus-api.example/Campus/chatmessages/uploadImg", new ArrayList<>(parts)),
                        new RxRetrofitCallback<String>() {
                            @Override
                            public void onSuccess(String result, Object o) {
                                String imgurl = JsonUtils.getString(result, "imgurl");
                                saveChatMsg(1, imgurl);
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                mActivity.showToast(msg);
                            }
                        });
            }
        }

        @Override
        public void onLocalResult(List<LocalMedia> medias, int requestCode) {
            localMediaList = medias;
        }
    };

    private void clickIvEmoji() {
        // Opens or closes the emoji panel by flipping isEmoJiClick, and also forces text mode and
        // hides the more grid and the keyboard.
        if (isEmoJiClick) {
            llEmoJiGroup.setVisibility(View.GONE);
        } else {
            llEmoJiGroup.setVisibility(View.VISIBLE);
        }
        isEmoJiClick = !isEmoJiClick;
        moreRecyclerView.setVisibility(View.GONE);
        editMsg.setVisibility(View.VISIBLE);
        btnVoice.setVisibility(View.GONE);
        ivVoice.setBackgroundResource(R.mipmap.voice_btn_normal);
        KeyBoardUtils.hideKeyBoard(mActivity, editMsg);
    }

    private void clickIvMore() {
        // Opens or closes the more grid by flipping isMoreClick, closing the emoji panel and the
        // keyboard in both cases.
        if (isMoreClick) {
            moreRecyclerView.setVisibility(View.GONE);
        } else {
            moreRecyclerView.setVisibility(View.VISIBLE);
        }
        isMoreClick = !isMoreClick;
        llEmoJiGroup.setVisibility(View.GONE);
        KeyBoardUtils.hideKeyBoard(mActivity, editMsg);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, UserHelper.getUserId() + "onResume: IM登录状态" + UserManager.getInstance().getStatus());
        // The fragment listens to rlContent's layout changes to detect the keyboard through
        // onLayoutChange.
        rlContent.addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A bottom edge that moves up by more than keyHeight is taken as the keyboard opening;
        // with keyHeight 640, a bottom going from 1800 to 1000 (800 px) qualifies. Zero values are
        // skipped so the first layout does not count.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            // When the keyboard opens, the send button shows, both panels close with their flags
            // reset, and the list scrolls to the newest row if it has any.
            btnSendMsg.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.GONE);
            isMoreClick = false;
            isEmoJiClick = false;
            moreRecyclerView.setVisibility(View.GONE);
            llEmoJiGroup.setVisibility(View.GONE);
            if (chatAdapter.getItemCount() > 0) {
                mRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
            }
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            btnSendMsg.setVisibility(View.GONE);
            ivMore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the helper created by the last gallery or camera choice; before any
        // choice the helper is null and the result is ignored.
        if (mHeaderSelectHelper != null) {
            mHeaderSelectHelper.onResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases MediaManager's resources when the fragment leaves its activity.
        MediaManager.release();
    }

    /**
     * For the back key, closes the emoji panel first, or else the more grid, and returns false
     * after closing one; it returns true in every other case, including other keys.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (llEmoJiGroup.getVisibility() == View.VISIBLE) {
                isEmoJiClick = false;
                llEmoJiGroup.setVisibility(View.GONE);
                return false;
            }
            if (moreRecyclerView.getVisibility() == View.VISIBLE) {
                isMoreClick = false;
                moreRecyclerView.setVisibility(View.GONE);
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Binds one more-grid item; setModel shows the label and picks the picture icon for position
     * 0, the camera for 1, the video for 2 and the picture icon for any other position.
     */
    static class MoreViewHolder {
        @BindView(R.id.ivPic)
        AppCompatImageView ivPic;
        @BindView(R.id.tvName)
        TextView tvName;

        MoreViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        public void setModel(String name, int position) {
            tvName.setText(name);
            switch (position) {
                case 0:
                    ivPic.setImageResource(R.mipmap.icon_more_pic);
                    break;
                case 1:
                    ivPic.setImageResource(R.mipmap.icon_camera);
                    break;
                case 2:
                    ivPic.setImageResource(R.mipmap.icon_more_video);
                    break;
                default:
                    ivPic.setImageResource(R.mipmap.icon_more_pic);
                    break;
            }
        }
    }
}
