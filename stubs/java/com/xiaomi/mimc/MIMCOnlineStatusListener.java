// Stand-in for the Xiaomi MIMC SDK (com.xiaomi.mimc), a vendor SDK not served by Maven Central: told when a user goes on or off line (on the main thread).
package com.xiaomi.mimc;

public interface MIMCOnlineStatusListener {
    /** status is MIMCUser.STATUS_ONLINE or MIMCUser.STATUS_OFFLINE. */
    void statusChange(int status);
}
