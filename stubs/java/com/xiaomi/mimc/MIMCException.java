// Stand-in for the Xiaomi MIMC SDK (com.xiaomi.mimc), a vendor SDK not served by Maven Central: a message that cannot be sent.
package com.xiaomi.mimc;

public class MIMCException extends Exception {
    public MIMCException(String message) {
        super(message);
    }
}
