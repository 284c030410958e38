package com.lanvobex.campus.ui.common.chat.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanvobex.campus.bean.LoginBean;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.ui.common.chat.ChatCommonFragment;
import com.lanvobex.campus.ui.common.chat.bean.Msg;
import com.lanvobex.campus.ui.common.chat.db.ChatMsgBean;
import com.lanvobex.campus.ui.common.chat.db.ChatMsgHelper;
import com.lanvobex.campus.ui.common.chat.db.MemberBean;
import com.lanvobex.campus.ui.common.chat.db.MemberHelper;
import com.xiaomi.mimc.MIMCException;
import com.xiaomi.mimc.MIMCGroupMessage;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCMessageHandler;
import com.xiaomi.mimc.MIMCServerAck;
import com.xiaomi.mimc.MIMCUser;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's live chat channel (MIMC). Messages are saved on the server first; this
 * relays them to the other side as a Msg in JSON, and hands what arrives to the listener.
 */
public class UserManager {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static UserManager instance;

    private final Gson gson = new Gson();
    private MIMCUser mUser;
    private OnHandleMIMCMsgListener onHandleMIMCMsgListener;
    /** Messages that arrived while no listener was set (e.g. at login, before the main screen), for the next one. */
    private final List<Msg> pending = new ArrayList<>();

    public interface OnHandleMIMCMsgListener {
        void onHandleMessage(Msg messages);

        void onHandleGroupMessage(Msg messages);

        void onHandleStatusChanged(int status);

        void onHandleServerAck(MIMCServerAck ack);

        void onHandleSendMessageTimeout(MIMCMessage messages);

        void onHandleSendGroupMessageTimeout(MIMCGroupMessage messages);
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public void setHandleMIMCMsgListener(OnHandleMIMCMsgListener listener) {
        synchronized (pending) {
            onHandleMIMCMsgListener = listener;
            for (Msg msg : pending) {
                if (msg.getGroupId() == null) listener.onHandleMessage(msg);
                else listener.onHandleGroupMessage(msg);
            }
            pending.clear();
        }
    }

    /**
     * Logs appAccount (the user id) in to the chat channel; a previous account is logged out.
     */
    public MIMCUser newUser(String appAccount) {
        if (TextUtils.isEmpty(appAccount)) {
            return null;
        }
        if (mUser != null && !appAccount.equals(mUser.getAppAccount())) {
            mUser.logout();
        }
        synchronized (pending) {
            onHandleMIMCMsgListener = null; // the new login's main screen sets its own
            pending.clear();
        }
        mUser = MIMCUser.newInstance(appAccount);
        mUser.registerOnlineStatusListener(status -> {
            if (onHandleMIMCMsgListener != null) {
                onHandleMIMCMsgListener.onHandleStatusChanged(status);
            }
        });
        mUser.registerMessageHandler(new MIMCMessageHandler() {
            @Override
            public void handleMessage(MIMCMessage message) {
                Msg msg = parse(message.getPayload());
                synchronized (pending) {
                    if (msg != null && onHandleMIMCMsgListener != null) {
                        onHandleMIMCMsgListener.onHandleMessage(msg);
                    } else if (msg != null) {
                        pending.add(msg);
                    }
                }
            }

            @Override
            public void handleGroupMessage(MIMCGroupMessage message) {
                Msg msg = parse(message.getPayload());
                synchronized (pending) {
                    if (msg != null && onHandleMIMCMsgListener != null) {
                        onHandleMIMCMsgListener.onHandleGroupMessage(msg);
                    } else if (msg != null) {
                        pending.add(msg);
                    }
                }
            }

            @Override
            public void handleServerAck(MIMCServerAck serverAck) {
                if (onHandleMIMCMsgListener != null) {
                    onHandleMIMCMsgListener.onHandleServerAck(serverAck);
                }
            }

            @Override
            public void handleSendMessageTimeout(MIMCMessage message) {
                if (onHandleMIMCMsgListener != null) {
                    onHandleMIMCMsgListener.onHandleSendMessageTimeout(message);
                }
            }

            @Override
            public void handleSendGroupMessageTimeout(MIMCGroupMessage message) {
                if (onHandleMIMCMsgListener != null) {
                    onHandleMIMCMsgListener.onHandleSendGroupMessageTimeout(message);
                }
            }
        });
        mUser.login();
        return mUser;
    }

    public MIMCUser getUser() {
        return mUser;
    }

    /**
     * MIMCUser.STATUS_ONLINE or STATUS_OFFLINE.
     */
    public int getStatus() {
        return mUser == null ? MIMCUser.STATUS_OFFLINE : mUser.getOnlineStatus();
    }

    /**
     * The account on the chat channel (the user id), or null before newUser.
     */
    public String getAccount() {
        return mUser == null ? null : mUser.getAppAccount();
    }

    /**
     * A notice or short message to one user, e.g. ("删除成功", 4, 3) after removing a friend.
     */
    public void sendMsg(String toId, String name, String msg, int msgType, int notificType) throws MIMCException {
        sendMsg(toId, 0, name, msg, msgType, notificType, "", false);
    }

    /**
     * Relays a message to one user. time is the voice length in seconds. With updateChatList the
     * sender's own conversation row is updated here too, for messages sent from outside the chat
     * screen (which keeps it itself).
     */
    public void sendMsg(String toId, float time, String name, String msg, int msgType, int notificType,
                        String videoImg, boolean updateChatList) throws MIMCException {
        Msg message = newMsg(toId, time, name, msg, msgType, notificType, videoImg);
        checkUser().sendMessage(toId, gson.toJson(message).getBytes(UTF_8));
        if (updateChatList) {
            updateChatList(toId, message);
        }
    }

    /**
     * A notice to a group, e.g. ("修改群聊名称成功", 4, groupId, 5) after renaming it.
     */
    public void sendGroupMsg(long topicId, String name, String msg, int msgType, long groupId, int notificType) throws MIMCException {
        sendGroupMsg(topicId, name, 0, msg, msgType, groupId, notificType, "");
    }

    /**
     * Relays a message to the group whose channel is topicId.
     */
    public void sendGroupMsg(long topicId, String name, float time, String msg, int msgType, long groupId,
                             int notificType, String videoImg) throws MIMCException {
        Msg message = newMsg(String.valueOf(topicId), time, name, msg, msgType, notificType, videoImg);
        message.setGroupId(String.valueOf(groupId));
        checkUser().sendGroupMessage(topicId, gson.toJson(message).getBytes(UTF_8));
    }

    private MIMCUser checkUser() throws MIMCException {
        if (mUser == null) {
            throw new MIMCException("chat user not logged in");
        }
        return mUser;
    }

    private Msg newMsg(String toId, float time, String chatName, String content, int msgType,
                       int notificType, String videoImg) {
        LoginBean login = UserHelper.getLogin();
        Msg message = new Msg();
        message.setMsgId(MsgHelper.nextID());
        message.setTimestamp(System.currentTimeMillis());
        message.setFromAccount(getAccount());
        message.setToAppAccount(toId);
        message.setFromHeadImg(login.headImgUrl);
        message.setUserName(login.name);
        message.setSex(UserHelper.getSex());
        message.setChatName(chatName);
        message.setContent(content);
        message.setMsgType(msgType);
        message.setVoiceTime(time);
        message.setVideoImg(videoImg);
        message.setNotificType(notificType);
        return message;
    }

    private Msg parse(byte[] payload) {
        try {
            return gson.fromJson(new String(payload, UTF_8), Msg.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Puts the message as last message of the conversation with toId, creating the row from the
     * friend list when there is none yet.
     */
    private void updateChatList(String toId, Msg message) {
        long myId = Long.valueOf(UserHelper.getUserId());
        ChatMsgBean bean = ChatMsgHelper.queryChatId(Long.valueOf(toId), myId);
        if (bean == null) {
            MemberBean member = MemberHelper.queryChatId(toId);
            if (member == null) {
                return;
            }
            bean = new ChatMsgBean();
            bean.setChatId(Long.valueOf(toId));
            bean.setUserId(myId);
            bean.setChatType(ChatCommonFragment.CHAT_TYPE_MEMBER);
            bean.setChatName(TextUtils.isEmpty(member.getNote()) ? member.getName() : member.getNote());
            bean.setHeadImg(member.getHeadImgUrl());
            bean.setLastMsg(message.getContent());
            bean.setChatDate(message.getTimestamp());
            ChatMsgHelper.insert(bean);
        } else {
            bean.setLastMsg(message.getContent());
            bean.setChatDate(message.getTimestamp());
            ChatMsgHelper.update(bean);
        }
    }
}
