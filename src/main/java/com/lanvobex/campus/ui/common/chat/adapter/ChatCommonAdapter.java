/*
 * Feeds a RecyclerView with chat records, choosing one of eight row layouts by whether the
 * record's userid matches the current account and by its messagestype, then filling the row
 * through the matching holder's setModel. The holders that draw a time header read the shared list
 * to compare with the previous record, and the voice holders share voicePlayPosition with
 * stopPlayVoice so that at most one clip animates. addAll merges a page of records, re-sorts them,
 * drops repeated createdDate values and finds the playing clip again. Failed sends open a confirm
 * dialog whose result goes to the errOnClick listener set by the caller.
 */
package com.lanvobex.campus.ui.common.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.ui.common.PhotoActivity;
import com.lanvobex.campus.ui.common.card.CardStatusActivity;
import com.lanvobex.campus.ui.common.chat.FriendsInfoActivity;
import com.lanvobex.campus.ui.common.chat.FriendsNonInfoActivity;
import com.lanvobex.campus.ui.common.chat.PlayerVideoActivity;
import com.lanvobex.campus.ui.common.chat.bean.Messages;
import com.lanvobex.campus.ui.common.chat.db.MemberBean;
import com.lanvobex.campus.ui.common.chat.db.MemberHelper;
import com.lanvobex.campus.ui.common.chat.utils.DialogUtils;
import com.lanvobex.campus.ui.common.chat.utils.EmoJiUtils;
import com.lanvobex.campus.ui.common.chat.utils.MediaManager;
import com.lanvobex.campus.ui.common.chat.utils.UserManager;
import com.lanvobex.campus.ui.common.dorm.BannerUtils;
import com.lanvobex.campus.ui.common.dorm.DormMainActivity;
import com.lanvobex.campus.ui.student.main.personalcenter.OrangesReceiveActivty;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChatCommonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType. They must stay distinct because
     * onCreateViewHolder and onBindViewHolder switch on them to pick and cast the holder, and
     * stopPlayVoice compares against RESPONSE_VOICE to choose the idle frame.
     */
    static final int SEND_TEXT = 0;
    static final int RESPONSE_TEXT = 1;
    static final int SEND_PIC = 3;
    static final int RESPONSE_PIC = 4;
    static final int SEND_VOICE = 5;
    static final int RESPONSE_VOICE = 6;
    static final int SEND_VIDEO = 7;
    static final int RESPONSE_VIDEO = 8;

    /**
     * The caller's list, kept by reference: addAll and updata change it in place and getChatList
     * returns this same object, so edits made elsewhere appear here and need a notify call.
     */
    private List<Messages.RecordsBean> mChatList;
    private AppCompatActivity mActivity;
    /**
     * Voice bubble width bounds in pixels, set to 50% and 15% of the screen width at construction
     * and truncated to int; on a 1080-pixel screen they are 540 and 162.
     */
    private int mMaxItemWith;
    private int mMinItemWith;
    /**
     * When true, received rows show the sender's name; only the three-argument constructor sets
     * it.
     */
    private boolean isGroupType = false;
    /**
     * Adapter position of the voice row whose animation is running, or -1 for none. Binding
     * restarts the animation on the row at this position, stopPlayVoice uses it to reset the old
     * row, and the playback completion callback sets it back to -1.
     */
    private int voicePlayPosition = -1;

    /**
     * Reads the default display's metrics once, so later rotation or resizing leaves the bubble
     * bounds as they were. isGroupType stays false.
     */
    public ChatCommonAdapter(AppCompatActivity activity, List<Messages.RecordsBean> chatList) {
        mActivity = activity;
        mChatList = chatList;
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mMaxItemWith = (int) (outMetrics.widthPixels * 0.5f);
        mMinItemWith = (int) (outMetrics.widthPixels * 0.15f);
    }

    /**
     * Same as the two-argument form, but it also sets group mode, which controls tvGroupMemberName
     * visibility on every received row that has that view.
     */
    public ChatCommonAdapter(AppCompatActivity activity, List<Messages.RecordsBean> chatList, boolean isGroup) {
        mActivity = activity;
        mChatList = chatList;
        this.isGroupType = isGroup;
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mMaxItemWith = (int) (outMetrics.widthPixels * 0.5f);
        mMinItemWith = (int) (outMetrics.widthPixels * 0.15f);
    }

    public List<Messages.RecordsBean> getChatList() {
        return mChatList;
    }

    /**
     * Merges records into the list: inserts them at the front, sorts the whole list by the text
     * form of createdDate, then keeps only the first record for each createdDate. Example: holding
     * [A@t1, B@t2] and adding [B2@t2, C@t0], with text forms sorting t0, t1, t2, the list becomes
     * [B2, C, A, B], sorts to [C, A, B2, B] because the sort is stable and B2 was earlier, and
     * then B is dropped. A full notifyDataSetChanged follows because any position may have moved.
     */
    public void addAll(List<Messages.RecordsBean> list) {
        // The playing record is captured before the list changes, because the insert and sort
        // shift positions and voicePlayPosition would otherwise point at a different row.
        Messages.RecordsBean playing = voicePlayPosition >= 0 && voicePlayPosition < mChatList.size()
                ? mChatList.get(voicePlayPosition) : null;
        mChatList.addAll(0, list);
        Comparator comparator = new Comparator() {
            // orders messages by creation date
            public int compare(Object o1, Object o2) {
                Messages.RecordsBean p1 = (Messages.RecordsBean) o1;
                Messages.RecordsBean p2 = (Messages.RecordsBean) o2;
                return String.valueOf(p1.createdDate).compareTo(String.valueOf(p2.createdDate));
            }
        };
        Collections.sort(mChatList, comparator);
        // For each index i, every later record whose createdDate is == to record i's is removed. j
        // walks down from the end, so a removal never shifts an index still to be visited.
        for (int i = 0; i < mChatList.size() - 1; i++) {
            for (int j = mChatList.size() - 1; j > i; j--) {
                if (mChatList.get(j).createdDate == mChatList.get(i).createdDate) {
                    mChatList.remove(j);
                }
            }
        }
        // The playing clip keeps its mark at the new position of its createdDate.
        if (playing != null) {
            // Reset first so that if no record with that createdDate is found, no row is shown as
            // playing.
            voicePlayPosition = -1;
            for (int i = 0; i < mChatList.size(); i++) {
                if (mChatList.get(i).createdDate == playing.createdDate) {
                    voicePlayPosition = i;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the backing list in place, which also empties the caller's list, and redraws the now
     * empty view.
     */
    public void updata() {
        mChatList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // holder stays null for any viewType other than the eight codes; getItemViewType returns
        // only those codes.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case SEND_TEXT:
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_chat_send_text, parent, false);
                holder = new SendTextHolder(view);
                break;
            case RESPONSE_TEXT:
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_chat_response_text, parent, false);
                holder = new ResponseTextHolder(view);
                break;
            case SEND_PIC:
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_chat_send_pic, parent, false);
                holder = new SendPicHolder(view);
                break;
            case RESPONSE_PIC:
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_chat_response_pic, parent, false);
                holder = new ResponsePicHolder(view);
                break;
            case SEND_VOICE:
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_chat_send_voice, parent, false);
                holder = new SendVoiceHolder(view);
                break;
            case RESPONSE_VOICE:
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_chat_response_voice, parent, false);
                holder = new ResponseVoiceHolder(view);
                break;
            case SEND_VIDEO:
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_chat_send_video, parent, false);
                holder = new SendVideoHolder(view);
                break;
            case RESPONSE_VIDEO:
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_chat_response_video, parent, false);
                holder = new ResponseVideoHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type is computed again from the same record, so each cast below matches the
        // holder that onCreateViewHolder built for this position. Each holder receives the whole
        // list and the position so that it can compare with the previous record's time.
        Messages.RecordsBean recordsBean = mChatList.get(position);
        ChatCommonAdapter.SendTextHolder sendTextHolder;
        ChatCommonAdapter.ResponseTextHolder responseTextHolder;
        ChatCommonAdapter.ResponsePicHolder responsePicHolder;
        ChatCommonAdapter.SendVoiceHolder sendVoiceHolder;
        ChatCommonAdapter.ResponseVoiceHolder responseVoiceHolder;
        ChatCommonAdapter.SendVideoHolder sendVideoHolder;
        ChatCommonAdapter.ResponseVideoHolder response_video_holder;
        switch (getItemViewType(position)) {
            case SEND_TEXT:
                sendTextHolder = (ChatCommonAdapter.SendTextHolder) holder;
                sendTextHolder.setModel(recordsBean, mChatList, position);
                break;
            case RESPONSE_TEXT:
                responseTextHolder = (ChatCommonAdapter.ResponseTextHolder) holder;
                responseTextHolder.setModel(recordsBean, mChatList, position);
                break;
            case SEND_PIC:
                ChatCommonAdapter.SendPicHolder send_pic_holder = (ChatCommonAdapter.SendPicHolder) holder;
                send_pic_holder.setModel(recordsBean, mChatList, position);
                break;
            case RESPONSE_PIC:
                responsePicHolder = (ChatCommonAdapter.ResponsePicHolder) holder;
                responsePicHolder.setModel(recordsBean, mChatList, position);
                break;
            case SEND_VOICE:
                sendVoiceHolder = (ChatCommonAdapter.SendVoiceHolder) holder;
                sendVoiceHolder.setModel(recordsBean, mChatList, position);
                break;
            case RESPONSE_VOICE:
                responseVoiceHolder = (ChatCommonAdapter.ResponseVoiceHolder) holder;
                responseVoiceHolder.setModel(recordsBean, mChatList, position);
                break;
            case SEND_VIDEO:
                sendVideoHolder = (ChatCommonAdapter.SendVideoHolder) holder;
                sendVideoHolder.setModel(recordsBean, mChatList, position);
                break;
            case RESPONSE_VIDEO:
                response_video_holder = (ChatCommonAdapter.ResponseVideoHolder) holder;
                response_video_holder.setModel(recordsBean, mChatList, position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A record is outgoing when the text form of its userid equals UserManager's account.
        // messagestype 1 is a picture, 2 voice and 3 video; any other value, including the 4 and 5
        // that the text rows handle as tappable cards, falls through to a text row. Example:
        // userid "42", account "42" and messagestype 2 give SEND_VOICE.
        Messages.RecordsBean recordsBean = mChatList.get(position);
        int msgType = recordsBean.messagestype;
        if (String.valueOf(recordsBean.userid).equals(UserManager.getInstance().getAccount())) {
            if (msgType == 1) {
                return SEND_PIC;
            } else if (msgType == 2) {
                return SEND_VOICE;
            } else if (msgType == 3) {
                return SEND_VIDEO;

            } else {
                return SEND_TEXT;
            }
        } else {
            if (msgType == 1) {
                return RESPONSE_PIC;
            } else if (msgType == 2) {
                return RESPONSE_VOICE;
            } else if (msgType == 3) {
                return RESPONSE_VIDEO;
            } else {
                return RESPONSE_TEXT;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mChatList.size();
    }


    /**
     * Row for text sent by this user; it also takes outgoing messagestype values outside 1 to 3,
     * which is why its tap handler checks 4 and 5.
     */
    class SendTextHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvMsgTime)
        TextView tvMsgTime;
        @BindView(R.id.tvSendMsg)
        TextView tvSendMsg;
        @BindView(R.id.ivSendHeadView)
        CircleImageView ivSendHeadView;
        @BindView(R.id.progressMsg)
        ProgressBar progressMsg;
        @BindView(R.id.ivErrMsg)
        AppCompatImageView ivErrMsg;

        SendTextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every bind of a recycled row, so each view it touches is set on every path,
         * replacing whatever the previous record left there.
         */
        void setModel(Messages.RecordsBean msg, List<Messages.RecordsBean> mChatList, int position) {
            // isSuccess drives the send-state icons: ERROR shows the retry icon, LOADING shows the
            // spinner, and any other state hides both.
            switch (msg.isSuccess) {
                case ERROR:
                    progressMsg.setVisibility(View.GONE);
                    ivErrMsg.setVisibility(View.VISIBLE);
                    break;
                case LOADING:
                    progressMsg.setVisibility(View.VISIBLE);
                    ivErrMsg.setVisibility(View.GONE);
                    break;
                default:
                    progressMsg.setVisibility(View.GONE);
                    ivErrMsg.setVisibility(View.GONE);
                    break;
            }
            // The listener captures this bind's position. A tap opens the resend dialog in
            // errClick, which passes that position to the caller's listener.
            ivErrMsg.setOnClickListener(view -> errClick(position));
            // The avatar comes from the logged-in user's profile instead of the record; only the
            // record's sex is passed to ImageUtils.
            ImageUtils.displayCircle(ivSendHeadView.getContext(), UserHelper.getLogin().headImgUrl, ivSendHeadView, msg.sex);
            EmoJiUtils.parseMessage(tvSendMsg.getContext(), msg.messages, tvSendMsg);
            // The first row always shows its time. A later row shows it only when Utils.getTime
            // returns true for this record's createdDate and the previous record's; otherwise the
            // header is hidden.
            if (position != 0) {
                if (Utils.getTime(msg.createdDate, mChatList.get(position - 1).createdDate)) {
                    tvMsgTime.setVisibility(View.VISIBLE);
                    tvMsgTime.setText(Utils.getNewChatTime(msg.createdDate));
                } else {
                    tvMsgTime.setVisibility(View.GONE);
                }
            } else {
                tvMsgTime.setVisibility(View.VISIBLE);
                tvMsgTime.setText(Utils.getNewChatTime(msg.createdDate));
            }
            tvSendMsg.setTextColor(ContextCompat.getColor(tvSendMsg.getContext(), R.color.default_text_text_color));
            // Only cards react to a tap. For messagestype 4, BannerUtils looks up the banner type
            // for banneractivityid, and type 1 opens the card status screen while any other type
            // opens the dorm screen, both with videoimg and banneractivityid cast to int.
            // messagestype 5 opens OrangesReceiveActivty.
            tvSendMsg.setOnClickListener(v -> {
                if (msg.messagestype == 4) {
                    BannerUtils.checkBannerType(mActivity, (int) msg.banneractivityid, type -> {
                        if (type == 1) {
                            CardStatusActivity.startActivity(mActivity, msg.videoimg, (int) msg.banneractivityid);
                        } else {
                            DormMainActivity.startActivity(mActivity, msg.videoimg, (int) msg.banneractivityid);
                        }
                    });
                } else if (msg.messagestype == 5) {
                    Utils.startIntent(mActivity, OrangesReceiveActivty.class);
                }
            });
            // Tapping the avatar opens the current user's own profile through startMemberInfo,
            // whatever userid the record holds.
            ivSendHeadView.setOnClickListener(view -> startMemberInfo(UserHelper.getUserId()));
        }
    }


    /**
     * Row for text from another user, showing that sender's avatar from the record and, in group
     * mode, their name.
     */
    class ResponseTextHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivResponseHeadView)
        CircleImageView ivResponseHeadView;
        @BindView(R.id.tvResponseMsg)
        TextView tvResponseMsg;
        @BindView(R.id.tvMsgTime)
        TextView tvMsgTime;
        @BindView(R.id.progressMsg)
        ProgressBar progressMsg;
        @BindView(R.id.ivErrMsg)
        AppCompatImageView ivErrMsg;
        @BindView(R.id.tvGroupMemberName)
        TextView tvGroupMemberName;

        ResponseTextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setModel(Messages.RecordsBean msg, List<Messages.RecordsBean> mChatList, int position) {
            // A null or empty name becomes an empty string, so a recycled row never keeps the
            // previous sender's name.
            tvGroupMemberName.setText(TextUtils.isEmpty(msg.name) ? "" : msg.name);
            tvGroupMemberName.setVisibility(isGroupType ? View.VISIBLE : View.GONE);
            ImageUtils.displayCircle(ivResponseHeadView.getContext(), msg.headImgUrl, ivResponseHeadView, msg.sex);
            EmoJiUtils.parseMessage(tvResponseMsg.getContext(), msg.messages, tvResponseMsg);
            if (position != 0) {
                if (Utils.getTime(msg.createdDate, mChatList.get(position - 1).createdDate)) {
                    tvMsgTime.setVisibility(View.VISIBLE);
                    tvMsgTime.setText(Utils.getNewChatTime(msg.createdDate));
                } else {
                    tvMsgTime.setVisibility(View.GONE);
                }
            } else {
                tvMsgTime.setVisibility(View.VISIBLE);
                tvMsgTime.setText(Utils.getNewChatTime(msg.createdDate));
            }
            tvResponseMsg.setTextColor(ContextCompat.getColor(tvResponseMsg.getContext(), R.color.default_text_text_color));
            tvResponseMsg.setOnClickListener(v -> {
                if (msg.messagestype == 4) {
                    // On this received path only, the record's userid2 is saved under
                    // "shareUserId" in preferences before the banner type is checked.
                    PreferenceUtil.putString(mActivity, "shareUserId", msg.userid2);
                    BannerUtils.checkBannerType(mActivity, (int) msg.banneractivityid, type -> {
                        if (type == 1) {
                            CardStatusActivity.startActivity(mActivity, msg.videoimg, (int) msg.banneractivityid);
                        } else {
                            DormMainActivity.startActivity(mActivity, msg.videoimg, (int) msg.banneractivityid);
                        }
                    });
                } else if (msg.messagestype == 5) {
                    Utils.startIntent(mActivity, OrangesReceiveActivty.class);
                }
            });
            // The avatar tap passes the sender's userid, which startMemberInfo parses as a number.
            ivResponseHeadView.setOnClickListener(v -> startMemberInfo(msg.userid));
        }
    }

    /**
     * Row for a received voice clip. msg.messages is handed to MediaManager as the sound source,
     * and msg.time sets both the bubble width and the duration label.
     */
    class ResponseVoiceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivResponseHeadView)
        CircleImageView ivResponseHeadView;
        @BindView(R.id.id_recorder_anim)
        View idRecorderAnim;
        @BindView(R.id.tvMsgTime)
        TextView tvMsgTime;
        @BindView(R.id.flVoice)
        FrameLayout flVoice;
        @BindView(R.id.tvVoiceTime)
        TextView tvVoiceTime;
        @BindView(R.id.tvGroupMemberName)
        TextView tvGroupMemberName;

        ResponseVoiceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setModel(Messages.RecordsBean msg, List<Messages.RecordsBean> mChatList, int position) {
            // The bubble width grows linearly with msg.time: mMinItemWith plus one sixtieth of
            // mMaxItemWith per unit. With min 162 and max 540, "10" gives 162 + 9 × 10 = 252
            // pixels, and an empty time counts as 1, giving 171. A time that is not a number makes
            // Float.valueOf throw NumberFormatException.
            ViewGroup.LayoutParams lp = flVoice.getLayoutParams();
            if (TextUtils.isEmpty(msg.time)) {
                lp.width = (int) (mMinItemWith + mMaxItemWith / 60f);//设置当前控件布局的宽度
                tvVoiceTime.setText("\"");
            } else {
                lp.width = (int) (mMinItemWith + mMaxItemWith / 60f * Float.valueOf(msg.time));//设置当前控件布局的宽度
                // Math.rint rounds to the nearest whole value but returns a double, so "10.4" is
                // shown as 10.0 followed by a quote mark.
                tvVoiceTime.setText(Math.rint(Float.valueOf(msg.time)) + "\"");
            }
            flVoice.setLayoutParams(lp);//将设置的布局宽度参数应用到控件上
            tvGroupMemberName.setText(TextUtils.isEmpty(msg.name) ? "" : msg.name);
            tvGroupMemberName.setVisibility(isGroupType ? View.VISIBLE : View.GONE);
            ImageUtils.displayCircle(ivResponseHeadView.getContext(), msg.headImgUrl, ivResponseHeadView, msg.sex);
            if (position != 0) {
                if (Utils.getTime(msg.createdDate, mChatList.get(position - 1).createdDate)) {
                    tvMsgTime.setVisibility(View.VISIBLE);
                    tvMsgTime.setText(Utils.getNewChatTime(msg.createdDate));
                } else {
                    tvMsgTime.setVisibility(View.GONE);
                }
            } else {
                tvMsgTime.setVisibility(View.VISIBLE);
                tvMsgTime.setText(Utils.getNewChatTime(msg.createdDate));
            }
            // The animation view gets its adapter position as its view id; stopPlayVoice later
            // passes that id to findViewById to reach the playing row.
            idRecorderAnim.setId(position);
            // If this row is the playing one, the animated drawable is set and started again,
            // because a rebound view would otherwise show the idle frame; every other row gets the
            // idle frame. The cast requires voice_play_receiver to be an animation drawable.
            if (position == voicePlayPosition) {
                idRecorderAnim.setBackgroundResource(R.mipmap.receiver_voice_node_playing003);
                idRecorderAnim.setBackgroundResource(R.drawable.voice_play_receiver);
                ((AnimationDrawable) idRecorderAnim.getBackground()).start();
            } else {
                idRecorderAnim.setBackgroundResource(R.mipmap.receiver_voice_node_playing003);
            }
            // A tap resets this row, stops any clip already playing, then marks this row as
            // playing. stopPlayVoice must run before voicePlayPosition is assigned, because it
            // resets the row and pauses playback using the old value. The completion callback
            // clears the position and restores the idle frame.
            flVoice.setOnClickListener(v -> {
                idRecorderAnim.setBackgroundResource(R.mipmap.receiver_voice_node_playing003);
                stopPlayVoice();
                voicePlayPosition = idRecorderAnim.getId();
                idRecorderAnim.setBackgroundResource(R.drawable.voice_play_receiver);
                ((AnimationDrawable) idRecorderAnim.getBackground()).start();
                MediaManager.playSound(msg.messages, mediaPlayer -> {
                    voicePlayPosition = -1;
                    idRecorderAnim.setBackgroundResource(R.mipmap.receiver_voice_node_playing003);
                });
            });

            // The avatar tap opens the sender's profile chosen by startMemberInfo.
            ivResponseHeadView.setOnClickListener(v -> startMemberInfo(msg.userid));

        }
    }

    /**
     * Row for a received picture; msg.messages is the image source, used both for the thumbnail
     * and for the full-screen viewer.
     */
    class ResponsePicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivResponseHeadView)
        CircleImageView ivResponseHeadView;
        @BindView(R.id.ivPic)
        AppCompatImageView ivPic;
        @BindView(R.id.tvMsgTime)
        TextView tvMsgTime;
        @BindView(R.id.progressMsg)
        ProgressBar progressMsg;
        @BindView(R.id.ivErrMsg)
        AppCompatImageView ivErrMsg;
        @BindView(R.id.tvGroupMemberName)
        TextView tvGroupMemberName;
        /**
         * Context of the inflated row, captured once and used to load the picture and start
         * PhotoActivity.
         */
        private Context mContext;

        ResponsePicHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mContext = view.getContext();
        }

        void setModel(Messages.RecordsBean msg, List<Messages.RecordsBean> mChatList, int position) {
            tvGroupMemberName.setText(TextUtils.isEmpty(msg.name) ? "" : msg.name);
            tvGroupMemberName.setVisibility(isGroupType ? View.VISIBLE : View.GONE);
            ImageUtils.displayCircle(ivResponseHeadView.getContext(), msg.headImgUrl, ivResponseHeadView, msg.sex);
            ImageUtils.displayDefault(mContext, msg.messages, ivPic);
            // A tap opens PhotoActivity with a one-item list holding msg.messages under
            // "photo.url" and index 0 under "currentPosition".
            ivPic.setOnClickListener(v -> {
                ArrayList<String> strings = new ArrayList<>();
                strings.add(msg.messages);
                Intent intent = new Intent(mContext, PhotoActivity.class);
                intent.putExtra("currentPosition", 0);
                intent.putStringArrayListExtra("photo.url", strings);
                mContext.startActivity(intent);
            });
            if (position != 0) {
                if (Utils.getTime(msg.createdDate, mChatList.get(position - 1).createdDate)) {
                    tvMsgTime.setVisibility(View.VISIBLE);
                    tvMsgTime.setText(Utils.getNewChatTime(msg.createdDate));
                } else {
                    tvMsgTime.setVisibility(View.GONE);
                }
            } else {
                tvMsgTime.setVisibility(View.VISIBLE);
                tvMsgTime.setText(Utils.getNewChatTime(msg.createdDate));
            }
            ivResponseHeadView.setOnClickListener(v -> startMemberInfo(msg.userid));
        }
    }

    /**
     * Row for a picture sent by this user; it combines the send-state icons and resend tap of the
     * sent text row with the picture loading and viewer of the received picture row.
     */
    class SendPicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivSendHeadView)
        CircleImageView ivSendHeadView;
        @BindView(R.id.ivPic)
        AppCompatImageView ivPic;
        @BindView(R.id.tvMsgTime)
        TextView tvMsgTime;
        @BindView(R.id.progressMsg)
        ProgressBar progressMsg;
        @BindView(R.id.ivErrMsg)
        AppCompatImageView ivErrMsg;
        private Context mContext;

        SendPicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mContext = itemView.getContext();
        }

        /**
         * Like the other sent rows, every path of the isSuccess switch sets both icons, so no
         * earlier state remains on a recycled row.
         */
        void setModel(Messages.RecordsBean msg, List<Messages.RecordsBean> mChatList, int position) {
            switch (msg.isSuccess) {
                case ERROR:
                    progressMsg.setVisibility(View.GONE);
                    ivErrMsg.setVisibility(View.VISIBLE);
                    break;
                case LOADING:
                    progressMsg.setVisibility(View.VISIBLE);
                    ivErrMsg.setVisibility(View.GONE);
                    break;
                default:
                    progressMsg.setVisibility(View.GONE);
                    ivErrMsg.setVisibility(View.GONE);
                    break;
            }
            ivErrMsg.setOnClickListener(view -> errClick(position));
            ImageUtils.displayCircle(ivSendHeadView.getContext(), UserHelper.getLogin().headImgUrl, ivSendHeadView, msg.sex);
            ImageUtils.displayDefault(mContext, msg.messages, ivPic);
            ivPic.setOnClickListener(v -> {
                ArrayList<String> strings = new ArrayList<>();
                strings.add(msg.messages);
                Intent intent = new Intent(mContext, PhotoActivity.class);
                intent.putExtra("currentPosition", 0);
                intent.putStringArrayListExtra("photo.url", strings);
                mContext.startActivity(intent);
            });
            if (position != 0) {
                if (Utils.getTime(msg.createdDate, mChatList.get(position - 1).createdDate)) {
                    tvMsgTime.setVisibility(View.VISIBLE);
                    tvMsgTime.setText(Utils.getNewChatTime(msg.createdDate));
                } else {
                    tvMsgTime.setVisibility(View.GONE);
                }
            } else {
                tvMsgTime.setVisibility(View.VISIBLE);
                tvMsgTime.setText(Utils.getNewChatTime(msg.createdDate));
            }
            // The avatar tap always opens the current user's profile.
            ivSendHeadView.setOnClickListener(view -> startMemberInfo(UserHelper.getUserId()));
        }
    }

    /**
     * Outgoing voice row. It works like ResponseVoiceHolder but adds the send-state icons, uses
     * the v_anim3 idle frame and the voice_play_send animation, and loads its avatar from
     * msg.headImgUrl.
     */
    class SendVoiceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivSendHeadView)
        CircleImageView ivSendHeadView;
        @BindView(R.id.id_recorder_anim)
        View idRecorderAnim;
        @BindView(R.id.flVoice)
        FrameLayout flVoice;
        @BindView(R.id.tvMsgTime)
        TextView tvMsgTime;
        @BindView(R.id.tvVoiceTime)
        TextView tvVoiceTime;
        @BindView(R.id.progressMsg)
        ProgressBar progressMsg;
        @BindView(R.id.ivErrMsg)
        AppCompatImageView ivErrMsg;

        SendVoiceHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        void setModel(Messages.RecordsBean msg, List<Messages.RecordsBean> mChatList, int position) {
            switch (msg.isSuccess) {
                case ERROR:
                    progressMsg.setVisibility(View.GONE);
                    ivErrMsg.setVisibility(View.VISIBLE);
                    break;
                case LOADING:
                    progressMsg.setVisibility(View.VISIBLE);
                    ivErrMsg.setVisibility(View.GONE);
                    break;
                default:
                    progressMsg.setVisibility(View.GONE);
                    ivErrMsg.setVisibility(View.GONE);
                    break;
            }
            ivErrMsg.setOnClickListener(view -> errClick(position));
            // Same width rule as the received bubble: with min 162 and max 540, a time of "3"
            // gives 162 + 27 = 189 pixels.
            ViewGroup.LayoutParams lp = flVoice.getLayoutParams();
            if (TextUtils.isEmpty(msg.time)) {
                lp.width = (int) (mMinItemWith + mMaxItemWith / 60f);//设置当前控件布局的宽度
                tvVoiceTime.setText("\"");
            } else {
                lp.width = (int) (mMinItemWith + mMaxItemWith / 60f * Float.valueOf(msg.time));//设置当前控件布局的宽度
                tvVoiceTime.setText(Math.rint(Float.valueOf(msg.time)) + "\"");
            }
            flVoice.setLayoutParams(lp);//将设置的布局宽度参数应用到控件上
            ImageUtils.displayCircle(ivSendHeadView.getContext(), msg.headImgUrl, ivSendHeadView, msg.sex);
            if (position != 0) {
                if (Utils.getTime(msg.createdDate, mChatList.get(position - 1).createdDate)) {
                    tvMsgTime.setVisibility(View.VISIBLE);
                    tvMsgTime.setText(Utils.getNewChatTime(msg.createdDate));
                } else {
                    tvMsgTime.setVisibility(View.GONE);
                }
            } else {
                tvMsgTime.setVisibility(View.VISIBLE);
                tvMsgTime.setText(Utils.getNewChatTime(msg.createdDate));
            }
            // The position is stored as the view id here too, so stopPlayVoice can reach this row
            // whichever voice type it is.
            idRecorderAnim.setId(position);
            if (position == voicePlayPosition) {
                idRecorderAnim.setBackgroundResource(R.mipmap.v_anim3);
                idRecorderAnim.setBackgroundResource(R.drawable.voice_play_send);
                ((AnimationDrawable) idRecorderAnim.getBackground()).start();
            } else {
                idRecorderAnim.setBackgroundResource(R.mipmap.v_anim3);
            }
            // Same sequence as the received bubble. Both voice holders write the one
            // voicePlayPosition, so starting a clip here also stops a received clip that is
            // playing.
            flVoice.setOnClickListener(v -> {
                idRecorderAnim.setBackgroundResource(R.mipmap.v_anim3);
                stopPlayVoice();
                voicePlayPosition = idRecorderAnim.getId();
                idRecorderAnim.setBackgroundResource(R.drawable.voice_play_send);
                ((AnimationDrawable) idRecorderAnim.getBackground()).start();
                MediaManager.playSound(msg.messages, mediaPlayer -> {
                    voicePlayPosition = -1;
                    idRecorderAnim.setBackgroundResource(R.mipmap.v_anim3);
                });
            });

            ivSendHeadView.setOnClickListener(view -> startMemberInfo(UserHelper.getUserId()));
        }
    }

    /**
     * Outgoing video row: shows the thumbnail from videoimg, the send-state icons and a play icon
     * that opens the player.
     */
    class SendVideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivSendHeadView)
        CircleImageView ivSendHeadView;
        @BindView(R.id.tvMsgTime)
        TextView tvMsgTime;
        @BindView(R.id.ivVideoThumb)
        AppCompatImageView ivVideoThumb;
        @BindView(R.id.ivPlay)
        ImageView ivPlay;
        @BindView(R.id.flVideo)
        FrameLayout flVideo;
        @BindView(R.id.progressMsg)
        ProgressBar progressMsg;
        @BindView(R.id.ivErrMsg)
        AppCompatImageView ivErrMsg;

        /**
         * Context of the inflated row; the play tap casts it to AppCompatActivity.
         */
        private Context mContext;

        SendVideoHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }

        void setModel(Messages.RecordsBean msg, List<Messages.RecordsBean> mChatList, int position) {
            switch (msg.isSuccess) {
                case ERROR:
                    progressMsg.setVisibility(View.GONE);
                    ivErrMsg.setVisibility(View.VISIBLE);
                    break;
                case LOADING:
                    progressMsg.setVisibility(View.VISIBLE);
                    ivErrMsg.setVisibility(View.GONE);
                    break;
                default:
                    progressMsg.setVisibility(View.GONE);
                    ivErrMsg.setVisibility(View.GONE);
                    break;
            }
            ivErrMsg.setOnClickListener(view -> errClick(position));
            ImageUtils.displayDefault(mContext, msg.videoimg, ivVideoThumb);
            ImageUtils.displayCircle(mContext, msg.headImgUrl, ivSendHeadView, msg.sex);
            // The play tap casts the row's context to AppCompatActivity, so the list must sit in
            // such an activity; msg.messages and msg.videoimg are passed to the player.
            ivPlay.setOnClickListener(v -> PlayerVideoActivity.startActivity((AppCompatActivity) mContext, msg.messages, msg.videoimg));
            // The avatar tap passes the record's userid to startMemberInfo.
            ivSendHeadView.setOnClickListener(view -> startMemberInfo(msg.userid));
        }
    }

    /**
     * Received video row: the same thumbnail and play handling as the outgoing row, plus the
     * group-mode sender name.
     */
    class ResponseVideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivResponseHeadView)
        CircleImageView ivResponseHeadView;
        @BindView(R.id.tvMsgTime)
        TextView tvMsgTime;
        @BindView(R.id.ivVideoThumb)
        AppCompatImageView ivVideoThumb;
        @BindView(R.id.ivPlay)
        ImageView ivPlay;
        @BindView(R.id.flVideo)
        FrameLayout flVideo;
        @BindView(R.id.progressMsg)
        ProgressBar progressMsg;
        @BindView(R.id.ivErrMsg)
        AppCompatImageView ivErrMsg;
        @BindView(R.id.tvGroupMemberName)
        TextView tvGroupMemberName;

        private Context mContext;

        ResponseVideoHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }

        void setModel(Messages.RecordsBean msg, List<Messages.RecordsBean> mChatList, int position) {
            // A null or empty name becomes an empty string, and the label is shown only in group
            // mode.
            tvGroupMemberName.setText(TextUtils.isEmpty(msg.name) ? "" : msg.name);
            tvGroupMemberName.setVisibility(isGroupType ? View.VISIBLE : View.GONE);
            ImageUtils.displayDefault(mContext, msg.videoimg, ivVideoThumb);
            ImageUtils.displayCircle(mContext, msg.headImgUrl, ivResponseHeadView, msg.sex);
            // Same cast as the outgoing row: the row's context must be an AppCompatActivity.
            ivPlay.setOnClickListener(v -> PlayerVideoActivity.startActivity((AppCompatActivity) mContext, msg.messages, msg.videoimg));
            ivResponseHeadView.setOnClickListener(v -> startMemberInfo(msg.userid));
        }
    }

    /**
     * Returns the live record at position, and List.get throws IndexOutOfBoundsException outside
     * the list.
     */
    public Messages.RecordsBean getItem(int position) {
        return mChatList.get(position);
    }

    /**
     * Chooses between the friend and non-friend profile screens. It collects every stored
     * MemberBean's user id as text; an id found there, or the current user's own id, opens
     * FriendsInfoActivity, and anything else opens FriendsNonInfoActivity. With no stored members,
     * the non-friend screen opens even for the current user. userId is parsed with Long.valueOf
     * and sent as "key.member.id", so it must be numeric text.
     */
    private void startMemberInfo(String userId) {
        List<MemberBean> memberBeans = MemberHelper.queryAll();
        List<String> list = new ArrayList<>();
        if (memberBeans != null && memberBeans.size() > 0) {
            for (MemberBean bean : memberBeans) {
                list.add(String.valueOf(bean.getUserId()));
            }
            if (!list.contains(userId) && !userId.equals(UserHelper.getUserId())) {//不是好友
                mActivity.startActivity(new Intent(mActivity, FriendsNonInfoActivity.class)
                        .putExtra("key.member.id", Long.valueOf(userId)));
            } else {
                mActivity.startActivity(new Intent(mActivity, FriendsInfoActivity.class)
                        .putExtra("key.member.id", Long.valueOf(userId)));
            }
        } else {
            mActivity.startActivity(new Intent(mActivity, FriendsNonInfoActivity.class)
                    .putExtra("key.member.id", Long.valueOf(userId)));
        }
    }

    /**
     * Stops the clip at voicePlayPosition, if any. The row's animation view is found through the
     * activity by the position-as-id set during binding; if findViewById returns null, only
     * playback is paused. The idle frame depends on the view type at that position: the receiver
     * frame for RESPONSE_VOICE, the send frame otherwise.
     */
    private void stopPlayVoice() {
        if (voicePlayPosition != -1) {
            View lastView = mActivity.findViewById(voicePlayPosition);
            if (lastView != null) {
                if (getItemViewType(voicePlayPosition) == ChatCommonAdapter.RESPONSE_VOICE) {
                    lastView.setBackgroundResource(R.mipmap.receiver_voice_node_playing003);
                } else {
                    lastView.setBackgroundResource(R.mipmap.v_anim3);
                }
            }
            MediaManager.pause();
            voicePlayPosition = -1;
        }
    }

    /**
     * Asks the user to confirm a resend. Cancel only dismisses. Confirm dismisses and passes
     * position to mErrOnClick, which is called without a null check, so setmErrOnClick must be
     * called before any failed row can be tapped.
     */
    void errClick(int position) {
        DialogUtils.showDialog(mActivity)
                .setTitle("系统提示")
                .setMessage("确定重新发送消息？")
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
            mErrOnClick.setOnErr(position);
        })
                .create().show();
    }

    /**
     * Callback through which the hosting screen receives the position of a failed message that the
     * user chose to resend.
     */
    public interface errOnClick {
        void setOnErr(int position);
    }

    /**
     * Stays null until setmErrOnClick is called; errClick depends on it being set.
     */
    private errOnClick mErrOnClick;

    public errOnClick getmErrOnClick() {
        return mErrOnClick;
    }

    public void setmErrOnClick(errOnClick mErrOnClick) {
        this.mErrOnClick = mErrOnClick;
    }
}
