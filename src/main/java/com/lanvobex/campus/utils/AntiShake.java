/*
 * Reports whether an action came within one second of the last accepted one.
 */
package com.lanvobex.campus.utils;

/**
 * 防抖动：间隔太短的第二次操作被忽略
 */
public class AntiShake {
    private static final long INTERVAL = 1000L;
    /**
     * Starts at 0, so the first check() always passes.
     */
    private long lastTime;

    /**
     * @return true 距上次不到INTERVAL毫秒（本次应忽略）
     */
    public boolean check() {
        long now = System.currentTimeMillis();
        if (now - lastTime < INTERVAL) {
            // Rejected calls leave lastTime unchanged, so the window is measured from the last
            // accepted call.
            return true;
        }
        lastTime = now;
        return false;
    }
}
