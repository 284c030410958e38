package com.lanvobex.campus.ui.common.chat.utils;

import java.util.concurrent.atomic.AtomicLong;

public class MsgHelper {

    private static final AtomicLong sequence = new AtomicLong();

    /**
     * A client-side id for a message being sent: the time in ms and a running number, e.g.
     * "1508758766000_3".
     */
    public static String nextID() {
        return System.currentTimeMillis() + "_" + sequence.incrementAndGet();
    }
}
