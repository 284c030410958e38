// Stand-in for the campus backend: pushed notifications (list, mark read, delete, detail), also under the old message paths.
package campus.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MessageApi {
    /** Message status: 1 unread, 2 read; status 3 sent to changeStatus deletes. */
    static final int UNREAD = 1, READ = 2, DELETE = 3;

    private MessageApi() {
    }

    static void register(CampusServer s) {
        CourseApi.resolveTimes(s.store, "pushMessages");
        s.on("/Campus/pushmessages/pushList", c -> c.page(mine(c)));
        s.on("/Campus/pushmessages/changeStatus", c -> change(c, statusOf(c.str("status"))));
        s.on("/Campus/pushmessages/getMessageInfo", MessageApi::info);
        s.on("/Campus/common/message/pushList", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : mine(c)) {
                Map<String, Object> row = new LinkedHashMap<>(m);
                row.put("status", Store.same(m.get("status"), READ) ? "read" : "unread");
                out.add(row);
            }
            return out;
        });
        s.on("/Campus/common/message/changeStatus", c -> change(c, "delete".equals(c.str("status")) ? DELETE
                : "read".equals(c.str("status")) ? READ : 0));
    }

    private static int statusOf(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Sends a notification to a user (also pushed to the user's device); businesstype as the detail screen names them (2 library, 6 student union ...). */
    static Map<String, Object> push(Store store, Object userId, int businesstype, String title, String content, Object businessId) {
        Map<String, Object> m = new LinkedHashMap<>();
        long now = CourseApi.now();
        m.put("userId", userId);
        m.put("businesstype", businesstype);
        m.put("businessId", businessId == null ? null : Store.text(businessId));
        m.put("title", title);
        m.put("content", content);
        m.put("status", UNREAD);
        m.put("createdDate", now);
        m.put("lastModifiedDate", now);
        store.insert("pushMessages", m);
        PushApi.notification(store, userId, title, content, m.get("id"));
        return m;
    }

    /** The user's messages, newest first. */
    private static List<Map<String, Object>> mine(Call c) {
        return WalletApi.newestFirst(c.store.where("pushMessages", "userId", c.userId()));
    }

    private static Map<String, Object> own(Call c, Object id) {
        Map<String, Object> m = c.store.byId("pushMessages", id);
        return m != null && Store.same(m.get("userId"), c.userId()) ? m : null;
    }

    /** Marks {ids} read (2) or deletes them (3); ids that are not the user's are refused. */
    private static Object change(Call c, int status) {
        if (status != READ && status != DELETE) return c.fail("状态有误");
        Object ids = c.param("ids");
        if (!(ids instanceof List) || ((List<?>) ids).isEmpty()) return c.fail("请选择消息");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object id : (List<?>) ids) {
            Map<String, Object> m = own(c, id);
            if (m == null) return c.fail("消息不存在");
            rows.add(m);
        }
        for (Map<String, Object> m : rows) {
            if (status == DELETE) {
                c.store.delete("pushMessages", m.get("id"));
            } else {
                m.put("status", READ);
                m.put("lastModifiedDate", CourseApi.now());
            }
        }
        return c.ok(null, status == DELETE ? "删除成功" : "已标记为已读");
    }

    /** One message with its dates as millisecond text (GetMessageInfoModel): the user's own, or one pushed to the device the user logged in on. */
    private static Object info(Call c) {
        Map<String, Object> m = c.store.byId("pushMessages", c.str("id"));
        Map<String, Object> to = m == null ? null : c.store.byId("users", m.get("userId"));
        boolean toThisDevice = to != null && to.get("pushId") != null && Store.same(to.get("pushId"), c.user().get("pushId"));
        if (m != null && !Store.same(m.get("userId"), c.userId()) && !toThisDevice) m = null;
        if (m == null) return c.fail("消息不存在");
        Map<String, Object> out = new LinkedHashMap<>(m);
        out.put("createdDate", Store.text(m.get("createdDate")));
        out.put("lastModifiedDate", Store.text(m.get("lastModifiedDate") != null ? m.get("lastModifiedDate") : m.get("createdDate")));
        return out;
    }
}
