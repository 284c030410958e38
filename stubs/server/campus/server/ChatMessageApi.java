// Stand-in for the campus backend: the chat history the app saves and reads (one to one and group) and the chat picture, voice and video uploads.
package campus.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChatMessageApi {
    /** chattype: 0 one to one (acceptid a user), 1 group (acceptid a group chat). */
    static final long MEMBER = 0, GROUP = 1;
    /** messagestype: 0 text, 1 picture, 2 voice, 3 video, 4 card or notice, 5 link to oranges given (opens the claim list). */
    static final long TEXT = 0, CARD = 4, ORANGE_LINK = 5;

    private ChatMessageApi() {
    }

    static void register(CampusServer s) {
        s.on("/Campus/chatmessages/getChatmessages", ChatMessageApi::history);
        s.on("/Campus/chatmessages/saveChatmessages", ChatMessageApi::save);
        s.on("/Campus/chatmessages/uploadImg", c -> upload(c, "imgurl", "请选择图片"));
        s.on("/Campus/chatmessages/uploadFile", c -> upload(c, "fileurl", "请选择文件"));
    }

    /**
     * Saves a message {acceptid, chattype, messagestype, messages, time, videoimg, banneractivityid}. A one to one message
     * between friends where either side shields the other is not kept: data.isShield is 1 (the user shields) or 2 (shielded).
     */
    private static Object save(Call c) {
        Long type = c.num("chattype"), kind = c.num("messagestype");
        String text = c.str("messages");
        if (type == null || type != MEMBER && type != GROUP) return c.fail("聊天类型错误");
        if (kind == null || kind < TEXT || kind > ORANGE_LINK) return c.fail("消息类型错误");
        if (text == null) return c.fail("消息内容不能为空");
        Object to = c.str("acceptid");
        int shield = 0;
        if (type == MEMBER) {
            Map<String, Object> mine = FriendApi.friend(c.store, c.userId(), to);
            if (mine == null) return c.fail("对方不是您的好友");
            if (FriendApi.flag(mine, "shield")) shield = 1;
            else if (FriendApi.flag(FriendApi.friend(c.store, to, c.userId()), "shield")) shield = 2;
        } else if (GroupChatApi.member(c.store, to, c.userId()) == null) {
            return c.fail("您不在该群聊中");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("isShield", shield);
        if (shield != 0) return c.ok(out, shield == 1 ? "您已将对方屏蔽" : "您已被对方屏蔽");
        long now = System.currentTimeMillis();
        for (Map<String, Object> m : c.store.table("chatMessages")) now = Math.max(now, ((Number) m.get("createdDate")).longValue() + 1);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", c.userId());
        m.put("acceptId", Long.valueOf(Store.text(to)));
        m.put("chatType", type);
        m.put("messagesType", kind);
        m.put("messages", text);
        m.put("time", c.str("time"));
        m.put("videoimg", c.str("videoimg"));
        m.put("banneractivityid", c.num("banneractivityid"));
        m.put("createdDate", now);
        c.store.insert("chatMessages", m);
        out.put("id", m.get("id"));
        out.put("createdDate", now);
        return c.ok(out, "发送成功");
    }

    /**
     * One page of a conversation, newest first (Messages {total, records}): with a user both ways, or in a group chat the
     * messages since the user last cleared its log.
     */
    private static Object history(Call c) {
        Long type = c.num("chattype");
        Object with = c.str("acceptid");
        if (type == null || with == null) return c.fail("参数错误");
        List<Map<String, Object>> found = new ArrayList<>();
        if (type == GROUP) {
            Map<String, Object> me = GroupChatApi.member(c.store, with, c.userId());
            if (me == null) return c.fail("您不在该群聊中");
            long cleared = me.get("clearedAt") instanceof Number ? ((Number) me.get("clearedAt")).longValue() : 0;
            for (Map<String, Object> m : c.store.where("chatMessages", "acceptId", with)) {
                if (Store.same(m.get("chatType"), GROUP) && ((Number) m.get("createdDate")).longValue() > cleared) found.add(m);
            }
        } else {
            for (Map<String, Object> m : c.store.table("chatMessages")) {
                if (!Store.same(m.get("chatType"), MEMBER)) continue;
                if (Store.same(m.get("userId"), c.userId()) && Store.same(m.get("acceptId"), with)
                        || Store.same(m.get("userId"), with) && Store.same(m.get("acceptId"), c.userId())) found.add(m);
            }
        }
        found.sort((a, b) -> Long.compare(((Number) b.get("createdDate")).longValue(), ((Number) a.get("createdDate")).longValue()));
        Map<String, Object> group = type == GROUP ? c.store.byId("groupChats", with) : null;
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map<String, Object> m : found) {
            Map<String, Object> from = c.store.byId("users", m.get("userId"));
            Map<String, Object> to = type == GROUP ? null : c.store.byId("users", m.get("acceptId"));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", Store.text(m.get("id")));
            r.put("userid", Store.text(m.get("userId")));
            r.put("userid2", Store.text(m.get("acceptId")));
            r.put("name", from == null ? "" : from.get("name"));
            r.put("sex", from == null ? "" : Store.text(from.get("sex")));
            r.put("headImgUrl", from == null ? "" : from.get("headImgUrl"));
            r.put("headImgUrl2", to != null ? to.get("headImgUrl") : group != null ? group.get("headimgurl") : "");
            r.put("messagestype", m.get("messagesType"));
            r.put("messages", m.get("messages"));
            r.put("time", m.get("time"));
            r.put("videoimg", m.get("videoimg"));
            r.put("banneractivityid", m.get("banneractivityid") == null ? 0 : m.get("banneractivityid"));
            r.put("createdDate", m.get("createdDate"));
            records.add(r);
        }
        return c.page(records);
    }

    /** Stores the uploaded file (a picture "img", or a voice or video "file") and answers its address under key. */
    private static Object upload(Call c, String key, String missing) {
        if (c.files.isEmpty()) return c.fail(missing);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put(key, c.save(c.files.get(0)));
        return out;
    }
}
