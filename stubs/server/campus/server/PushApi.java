// Stand-in for the JPush service the campus backend pushes through: pushes wait per registration id until the device's JPush client (stubs/java cn.jpush.android.api) takes them.
package campus.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PushApi {
    /** How long a device's request waits for a push before it is answered with none (it then asks again). */
    static final long WAIT_MS = 20000;

    private PushApi() {
    }

    static void register(CampusServer s) {
        s.open("/jpush/receive", PushApi::receive);
    }

    /** A notification to the device the user last logged in on: title, content and extras {id, status "1"} (MyReceiver). */
    static void notification(Store store, Object userId, String title, String content, Object messageId) {
        Map<String, Object> extras = new LinkedHashMap<>();
        extras.put("id", Store.text(messageId));
        extras.put("status", String.valueOf(MessageApi.UNREAD));
        send(store, userId, WalletApi.map("type", "notification", "title", title, "content", content, "extras", Json.write(extras)));
    }

    /** A custom message (shown by the app itself, not in the tray) to the user's device. */
    static void message(Store store, Object userId, String text) {
        send(store, userId, WalletApi.map("type", "message", "message", text));
    }

    /** Queues the push for the registration id (pushId) the user sent at login; a user who never sent one gets nothing. */
    private static void send(Store store, Object userId, Map<String, Object> push) {
        synchronized (store) {
            Map<String, Object> user = store.byId("users", userId);
            if (user == null || user.get("pushId") == null) return;
            push.put("registrationId", user.get("pushId"));
            store.insert("jpushQueue", push);
            store.notifyAll();
        }
    }

    /**
     * {registrationId}: the pushes queued for the device, taken off the queue; waits up to WAIT_MS for one (giving up the
     * store's lock meanwhile, and not counted as a request in flight). Once the server stops, the device is told so.
     */
    private static Object receive(Call c) throws InterruptedException {
        String to = c.str("registrationId");
        if (to == null) return c.fail("registrationId 不能为空");
        long end = System.currentTimeMillis() + WAIT_MS;
        List<Map<String, Object>> out = c.store.where("jpushQueue", "registrationId", to);
        c.server.listening.incrementAndGet();
        try {
            for (long left; out.isEmpty() && !c.server.stopping && (left = end - System.currentTimeMillis()) > 0; ) {
                c.store.wait(left);
                out = c.store.where("jpushQueue", "registrationId", to);
            }
        } finally {
            c.server.listening.decrementAndGet();
        }
        if (c.server.stopping) return c.fail("推送服务已停止");
        c.store.table("jpushQueue").removeAll(out);
        return out;
    }
}
