/*
 * Binds stored chat-list entries (ChatMsgBean) to swipeable rows in a MultiType RecyclerView list.
 * onCreateViewHolder inflates the row, and the ViewHolder grabs its views through Butter Knife and
 * keeps its host activity. onBindViewHolder fills the row through setModel, then wires the click
 * targets again on each bind. A delete tap closes the swipe menu, removes the channel through
 * ChatMsgHelper and reports the row's position to the registered OnClickListener. A row tap opens
 * the member or group chat screen with a Serializable summary of the entry.
 */
package com.lanvobex.campus.ui.common.chat.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.ui.common.chat.ChatGroupActivity;
import com.lanvobex.campus.ui.common.chat.ChatMemberActivity;
import com.lanvobex.campus.ui.common.chat.bean.GroupChatList;
import com.lanvobex.campus.ui.common.chat.bean.GroupList;
import com.lanvobex.campus.ui.common.chat.db.ChatMsgBean;
import com.lanvobex.campus.ui.common.chat.db.ChatMsgHelper;
import com.lanvobex.campus.ui.common.chat.utils.EmoJiUtils;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.swipemenulib.SwipeMenuLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;

public class ChatMsgViewBinder extends ItemViewBinder<ChatMsgBean, ChatMsgViewBinder.ViewHolder> {

    /**
     * Optional; when it is null, deletes still happen but no position is reported.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_list_unlife_chat_message_list, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final ChatMsgBean bean) {
        holder.setModel(bean);
        // Listeners are replaced on every bind, so each closure captures the bean now shown rather
        // than one from an earlier use of this recycled holder.
        holder.itemView.findViewById(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SwipeMenuLayout) holder.itemView).quickClose();
                ChatMsgHelper.deleteChannel(bean.getChatId());
                if (onClickListener != null) {
                    // The position is read at click time, not bind time, so it reflects moves made
                    // since the row was bound.
                    onClickListener.OnClick(holder.getAdapterPosition());
                }
            }
        });

        holder.itemView.findViewById(R.id.ivMsgAtaver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        holder.itemView.findViewById(R.id.itemClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getChatType must be non-null; any type other than member or group makes the tap
                // do nothing.
                if (bean.getChatType().equals("member")) {
                    GroupList.MemberList list = new GroupList.MemberList();
                    list.userid = bean.getChatId().longValue();
                    list.note = bean.getChatName();
                    list.headImgUrl = bean.getHeadImg();
                    list.unreadCount = bean.getUnreadCount();
                    // Both branches put their extra under the key key.member.id, but each puts a
                    // different Serializable type there.
                    holder.mActivity.startActivity(new Intent(holder.mActivity, ChatMemberActivity.class).putExtra("key.member.id", list));
                } else if (bean.getChatType().equals("group")) {
                    GroupChatList list = new GroupChatList();
                    // Group chats reuse the chat id as the topic id, as text: chat id 1552 becomes
                    // "1552". The group's own id comes from getGroupId.
                    list.topicId = String.valueOf(bean.getChatId());
                    list.name = bean.getChatName();
                    list.id = bean.getGroupId();
                    list.headimgurl = bean.getHeadImg();
                    list.groupuserNumber = bean.getGroupuserNumber();
                    list.shield = bean.getIsShield();
                    holder.mActivity.startActivity(new Intent(holder.mActivity, ChatGroupActivity.class).putExtra("key.member.id", list));
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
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

        ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
            // The inflating context must be an AppCompatActivity or this cast throws; it is later
            // used to load images and start the chat screens.
            mActivity = (AppCompatActivity) root.getContext();
        }

        public void setModel(ChatMsgBean bean) {
            LogUtil.e(bean.getChatType() + ".................聊天类型");
            // Only member rows load a remote avatar, with sex passed on to ImageUtils; every other
            // type gets the fixed group icon.
            if (bean.getChatType().equals("member")) {
                ImageUtils.displayCircle(mActivity, bean.getHeadImg(), ivMsgAtaver, bean.getSex());
            } else {
                ivMsgAtaver.setImageResource(R.mipmap.icon_group_avater);
            }

            tvMsgName.setText(bean.getChatName());
            // Each style choice sets both states explicitly because holders are reused for
            // different entries.
            if (bean.getIsShield()) {
                unReadCount.setBackgroundResource(R.drawable.shape_round_un_gray_msg_bg);
            } else {
                unReadCount.setBackgroundResource(R.drawable.shape_round_un_msg_bg);
            }
            // Counts 1 to 98 show as numbers, and 99 and above show as 99+, so 150 shows 99+. Zero
            // or less writes 0, but setVisibility below hides the badge in that case.
            if (bean.getUnreadCount() > 0) {
                if (bean.getUnreadCount() < 99) {
                    unReadCount.setText(String.valueOf(bean.getUnreadCount()));
                } else {
                    unReadCount.setText("99+");
                }
            } else {
                unReadCount.setText("0");
            }
            if (bean.getIsTop()) {
                itemClick.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.default_layout_color));
            } else {
                itemClick.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
            }

            unReadCount.setVisibility(bean.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
            tvMsgTime.setText(Utils.getNewChatTime(bean.getChatDate()));
            // An empty or null last message clears the text, so a reused row shows none of its
            // previous content.
            if (TextUtils.isEmpty(bean.getLastMsg())) {
                tvMsgContent.setText("");
            } else {
                EmoJiUtils.parseMessage(tvMsgContent.getContext(), bean.getLastMsg(), tvMsgContent);
            }
        }
    }

    public interface OnClickListener {
        /**
         * Receives the adapter position of a row whose delete button was tapped, after its channel
         * has been deleted.
         */
        void OnClick(int position);
    }
}
