package com.lanvobex.campus.ui.student.user.bean.event;

/**
 * Carries three separate flags, refresh, recharge and withdraw. The constructor sets all three at
 * once, and any combination is allowed.
 */
public class RefreshEvent {
    public boolean isRefresh;
    public boolean isRecharge;
    public boolean isWithdraw;

    public RefreshEvent(boolean isRefresh, boolean isRecharge, boolean isWithdraw) {
        this.isRefresh = isRefresh;
        this.isRecharge = isRecharge;
        this.isWithdraw = isWithdraw;
    }
}
