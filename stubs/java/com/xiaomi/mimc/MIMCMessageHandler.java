// Stand-in for the Xiaomi MIMC SDK (com.xiaomi.mimc), a vendor SDK not served by Maven Central: receives a user's incoming messages, receipts and send timeouts (on the main thread).
package com.xiaomi.mimc;

public interface MIMCMessageHandler {
    void handleMessage(MIMCMessage message);

    void handleGroupMessage(MIMCGroupMessage message);

    void handleServerAck(MIMCServerAck serverAck);

    void handleSendMessageTimeout(MIMCMessage message);

    void handleSendGroupMessageTimeout(MIMCGroupMessage message);
}
