// Stand-in for the Xiaomi MIMC SDK (com.xiaomi.mimc), a vendor SDK not served by Maven Central: one message from an account to a group (topic).
package com.xiaomi.mimc;

public class MIMCGroupMessage {
    private final String packetId;
    private final long sequence;
    private final long timestamp;
    private final String fromAccount;
    private final long topicId;
    private final byte[] payload;

    MIMCGroupMessage(String packetId, long sequence, long timestamp, String fromAccount, long topicId, byte[] payload) {
        this.packetId = packetId;
        this.sequence = sequence;
        this.timestamp = timestamp;
        this.fromAccount = fromAccount;
        this.topicId = topicId;
        this.payload = payload;
    }

    public String getPacketId() {
        return packetId;
    }

    public long getSequence() {
        return sequence;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public long getTopicId() {
        return topicId;
    }

    public byte[] getPayload() {
        return payload;
    }
}
