// Stand-in for the Xiaomi MIMC SDK (com.xiaomi.mimc), a vendor SDK not served by Maven Central: one account on an in-process message server.
package com.xiaomi.mimc;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The server acks every packet a logged-in user sends, hands one-to-one messages to the receiver (kept until it is logged in
 * with a handler), and hands group messages to every other logged-in user (it knows no group membership). A packet sent
 * while logged out times out. Callbacks run on the main thread.
 */
public class MIMCUser {
    public static final int STATUS_OFFLINE = 0;
    public static final int STATUS_ONLINE = 1;
    private static final Map<String, MIMCUser> USERS = new HashMap<>();
    private static final AtomicLong SEQUENCE = new AtomicLong();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String appAccount;
    private final AtomicLong packets = new AtomicLong();
    /** Messages not yet handed over (the user was offline or had no handler). */
    private final List<Object> inbox = new ArrayList<>();
    private volatile boolean online;
    private MIMCMessageHandler messageHandler;
    private MIMCOnlineStatusListener statusListener;

    private MIMCUser(String appAccount) {
        this.appAccount = appAccount;
    }

    /** The one user object of this account. */
    public static MIMCUser newInstance(String appAccount) {
        synchronized (USERS) {
            MIMCUser user = USERS.get(appAccount);
            if (user == null) {
                user = new MIMCUser(appAccount);
                USERS.put(appAccount, user);
            }
            return user;
        }
    }

    public String getAppAccount() {
        return appAccount;
    }

    public void registerMessageHandler(MIMCMessageHandler handler) {
        synchronized (USERS) {
            messageHandler = handler;
            flushInbox();
        }
    }

    public void registerOnlineStatusListener(MIMCOnlineStatusListener listener) {
        statusListener = listener;
    }

    public boolean login() {
        synchronized (USERS) {
            online = true;
            flushInbox();
        }
        reportStatus(STATUS_ONLINE);
        return true;
    }

    public void logout() {
        synchronized (USERS) {
            online = false;
        }
        reportStatus(STATUS_OFFLINE);
    }

    public boolean isOnline() {
        return online;
    }

    public int getOnlineStatus() {
        return online ? STATUS_ONLINE : STATUS_OFFLINE;
    }

    /** Sends payload to toAppAccount; returns the packet id that the ack (or the timeout) carries. */
    public String sendMessage(String toAppAccount, byte[] payload) throws MIMCException {
        if (TextUtils.isEmpty(toAppAccount) || payload == null || payload.length == 0) {
            throw new MIMCException("empty receiver or payload");
        }
        MIMCMessage message = new MIMCMessage(nextPacketId(), SEQUENCE.incrementAndGet(), System.currentTimeMillis(),
                appAccount, toAppAccount, payload);
        synchronized (USERS) {
            if (!online) {
                post(handler -> handler.handleSendMessageTimeout(message));
                return message.getPacketId();
            }
            newInstance(toAppAccount).receive(message);
        }
        ack(message.getPacketId(), message.getSequence(), message.getTimestamp());
        return message.getPacketId();
    }

    /** Sends payload to the group topicId; returns the packet id that the ack (or the timeout) carries. */
    public String sendGroupMessage(long topicId, byte[] payload) throws MIMCException {
        if (payload == null || payload.length == 0) {
            throw new MIMCException("empty payload");
        }
        MIMCGroupMessage message = new MIMCGroupMessage(nextPacketId(), SEQUENCE.incrementAndGet(), System.currentTimeMillis(),
                appAccount, topicId, payload);
        synchronized (USERS) {
            if (!online) {
                post(handler -> handler.handleSendGroupMessageTimeout(message));
                return message.getPacketId();
            }
            for (MIMCUser user : USERS.values()) {
                if (user != this && user.online) {
                    user.receive(message);
                }
            }
        }
        ack(message.getPacketId(), message.getSequence(), message.getTimestamp());
        return message.getPacketId();
    }

    private String nextPacketId() {
        return appAccount + "-" + packets.incrementAndGet();
    }

    private void ack(String packetId, long sequence, long timestamp) {
        MIMCServerAck ack = new MIMCServerAck(packetId, sequence, timestamp);
        post(handler -> handler.handleServerAck(ack));
    }

    /** Called with the USERS lock held. */
    private void receive(Object message) {
        inbox.add(message);
        flushInbox();
    }

    /** Called with the USERS lock held. */
    private void flushInbox() {
        if (!online || messageHandler == null) {
            return;
        }
        for (Object message : inbox) {
            if (message instanceof MIMCMessage) {
                post(handler -> handler.handleMessage((MIMCMessage) message));
            } else {
                post(handler -> handler.handleGroupMessage((MIMCGroupMessage) message));
            }
        }
        inbox.clear();
    }

    private interface Delivery {
        void to(MIMCMessageHandler handler);
    }

    private void post(Delivery delivery) {
        MAIN.post(() -> {
            MIMCMessageHandler handler = messageHandler;
            if (handler != null) {
                delivery.to(handler);
            }
        });
    }

    private void reportStatus(int status) {
        MAIN.post(() -> {
            MIMCOnlineStatusListener listener = statusListener;
            if (listener != null) {
                listener.statusChange(status);
            }
        });
    }
}
