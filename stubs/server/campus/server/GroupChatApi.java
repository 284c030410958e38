// Stand-in for the campus backend: group chats (create, list, info, members, invite, remove, quit, dissolve, rename, notice, owner transfer, top, shield, clear log) and their QR codes.
package campus.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GroupChatApi {
    /** The text a group's QR code holds, followed by the group id; a user's code holds USER_CODE and the user id. */
    static final String GROUP_CODE = "campus-groupchat:", USER_CODE = "campus-user:";
    /** A group's message channel (topicId) is this plus its id, apart from every user id. */
    static final long TOPIC_BASE = 100000000L;

    private GroupChatApi() {
    }

    static void register(CampusServer s) {
        s.on("/Campus/groupchat/getGroupchat", GroupChatApi::list);
        s.on("/Campus/groupchat/createdGroupchat", GroupChatApi::create);
        s.on("/Campus/groupuser/getGroupchatInfo", GroupChatApi::info);
        s.on("/Campus/groupuser/getGroupuser", GroupChatApi::members);
        s.on("/Campus/groupuser/addGroupuser", GroupChatApi::invite);
        s.on("/Campus/groupuser/deleteGroupuser", GroupChatApi::remove);
        s.on("/Campus/groupuser/outGroupuser", GroupChatApi::quit);
        s.on("/Campus/groupuser/placedtop", c -> toggle(c, "placedtop", "已置顶", "已取消置顶"));
        s.on("/Campus/groupuser/shield", c -> toggle(c, "shield", "已开启消息免打扰", "已关闭消息免打扰"));
        s.on("/Campus/groupuser/clearChatlog", GroupChatApi::clearLog);
        s.on("/Campus/groupchat/removedGroupchat", GroupChatApi::dissolve);
        s.on("/Campus/groupchat/updateGroupchatName", c -> ownerSets(c, "name", "请输入群聊名称", "修改群聊名称成功"));
        s.on("/Campus/groupchat/announcement", c -> ownerSets(c, "announcement", "请输入群公告", "群公告已更新"));
        s.on("/Campus/groupchat/transfer", GroupChatApi::transfer);
        s.on("/Campus/groupchat/getCode", GroupChatApi::code);
        s.on("/Campus/groupchat/scanningCode", c -> {
            Map<String, Object> found = scanned(c.store, c.userId(), c.str("announcement"));
            return found != null ? found : c.fail("无法识别该二维码");
        });
        s.on("/Campus/groupchat/addGroupchat", GroupChatApi::join);
    }

    /** The user's membership row of a group chat, or null. */
    static Map<String, Object> member(Store store, Object groupChatId, Object userId) {
        for (Map<String, Object> m : store.where("groupUsers", "groupChatId", groupChatId)) {
            if (Store.same(m.get("userId"), userId)) return m;
        }
        return null;
    }

    /** The members of a group chat, the owner first, then in the order they joined. */
    static List<Map<String, Object>> members(Store store, Map<String, Object> g) {
        List<Map<String, Object>> all = store.where("groupUsers", "groupChatId", g.get("id"));
        all.sort((a, b) -> Boolean.compare(!Store.same(a.get("userId"), g.get("ownerId")), !Store.same(b.get("userId"), g.get("ownerId"))));
        return all;
    }

    private static void addMember(Store store, Object groupChatId, Object userId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("groupChatId", groupChatId);
        m.put("userId", userId);
        m.put("placedtop", false);
        m.put("shield", false);
        m.put("clearedAt", 0L);
        m.put("createdDate", System.currentTimeMillis());
        store.insert("groupUsers", m);
    }

    /** The group chat named by the first set param, when the user is in it; else null (see refusal). */
    private static Map<String, Object> mine(Call c, String... params) {
        Map<String, Object> g = c.store.byId("groupChats", c.str(params));
        return g != null && member(c.store, g.get("id"), c.userId()) != null ? g : null;
    }

    private static Call.Reply refusal(Call c, String... params) {
        return c.store.byId("groupChats", c.str(params)) == null ? c.fail("群聊不存在") : c.fail("您不在该群聊中");
    }

    private static boolean owner(Map<String, Object> g, Object userId) {
        return Store.same(g.get("ownerId"), userId);
    }

    /** The user's group chats (GroupChatList), those set on top first. */
    private static Object list(Call c) {
        List<Map<String, Object>> top = new ArrayList<>(), rest = new ArrayList<>();
        for (Map<String, Object> m : c.store.where("groupUsers", "userId", c.userId())) {
            Map<String, Object> g = c.store.byId("groupChats", m.get("groupChatId"));
            if (g == null) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", g.get("id"));
            row.put("name", g.get("name"));
            row.put("headimgurl", g.get("headimgurl"));
            row.put("groupuserNumber", String.valueOf(c.store.where("groupUsers", "groupChatId", g.get("id")).size()));
            row.put("topicId", Store.text(g.get("topicId")));
            row.put("placedtop", FriendApi.flag(m, "placedtop"));
            row.put("shield", FriendApi.flag(m, "shield"));
            (FriendApi.flag(m, "placedtop") ? top : rest).add(row);
        }
        top.addAll(rest);
        return top;
    }

    /** Creates a group chat of the user (its owner) and the chosen friends {userids}. */
    private static Object create(Call c) {
        List<Map<String, Object>> chosen = new ArrayList<>();
        for (Object id : FriendApi.ids(c, "userids")) {
            Map<String, Object> u = c.store.byId("users", id);
            if (u == null || FriendApi.friend(c.store, c.userId(), id) == null) return c.fail("只能选择好友加入群聊");
            if (!chosen.contains(u)) chosen.add(u);
        }
        if (chosen.isEmpty()) return c.fail("请选择群聊好友");
        StringBuilder name = new StringBuilder((String) c.user().get("name"));
        for (int i = 0; i < chosen.size() && i < 3; i++) name.append('、').append(chosen.get(i).get("name"));
        long id = c.store.nextId("groupChats");
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("id", id);
        g.put("name", name.toString());
        g.put("ownerId", c.userId());
        g.put("topicId", TOPIC_BASE + id);
        g.put("announcement", "");
        g.put("headimgurl", c.user().get("headImgUrl"));
        g.put("createdDate", System.currentTimeMillis());
        c.store.insert("groupChats", g);
        addMember(c.store, id, c.userId());
        for (Map<String, Object> u : chosen) addMember(c.store, id, u.get("id"));
        return c.ok(null, "创建群聊成功");
    }

    /** One group chat as its member sees it (GroupInfo): grouplord when the user owns it, top and shield are the user's own. */
    private static Object info(Call c) {
        Map<String, Object> g = mine(c, "groupchatid");
        if (g == null) return refusal(c, "groupchatid");
        Map<String, Object> m = member(c.store, g.get("id"), c.userId());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", g.get("id"));
        out.put("name", g.get("name"));
        out.put("announcement", g.get("announcement"));
        out.put("grouplord", owner(g, c.userId()));
        out.put("groupuserNumber", String.valueOf(members(c.store, g).size()));
        out.put("topicId", Store.text(g.get("topicId")));
        out.put("placedtop", FriendApi.flag(m, "placedtop"));
        out.put("shield", FriendApi.flag(m, "shield"));
        return out;
    }

    /** One page (pagesize, pagenumber) of the members (GroupUser), as a plain list. */
    private static Object members(Call c) {
        Map<String, Object> g = mine(c, "groupchatid");
        if (g == null) return refusal(c, "groupchatid");
        List<Map<String, Object>> all = members(c.store, g);
        int size = c.pageSize(), from = Math.min(all.size(), (c.pageNo() - 1) * size);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : all.subList(from, Math.min(all.size(), from + size))) {
            Map<String, Object> u = c.store.byId("users", m.get("userId"));
            if (u == null) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", m.get("id"));
            row.put("userid", u.get("id"));
            row.put("name", u.get("name"));
            row.put("sex", u.get("sex"));
            row.put("headImgUrl", u.get("headImgUrl"));
            rows.add(row);
        }
        return rows;
    }

    /** A member invites users {groupchatid, userids}; those already in are skipped. */
    private static Object invite(Call c) {
        Map<String, Object> g = mine(c, "groupchatid");
        if (g == null) return refusal(c, "groupchatid");
        List<Object> ids = FriendApi.ids(c, "userids");
        if (ids.isEmpty()) return c.fail("请选择要邀请的好友");
        int added = 0;
        for (Object id : ids) {
            Map<String, Object> u = c.store.byId("users", id);
            if (u == null || member(c.store, g.get("id"), u.get("id")) != null) continue;
            addMember(c.store, g.get("id"), u.get("id"));
            added++;
        }
        return added == 0 ? c.fail("当前用户已在本群中，请勿重复添加") : c.ok(null, "邀请成功");
    }

    /** The owner removes members {groupchatid, userids}. */
    private static Object remove(Call c) {
        Map<String, Object> g = mine(c, "groupchatid");
        if (g == null) return refusal(c, "groupchatid");
        if (!owner(g, c.userId())) return c.fail("只有群主可以删除群成员");
        List<Object> ids = FriendApi.ids(c, "userids");
        if (ids.isEmpty()) return c.fail("请选择要删除的成员");
        for (Object id : ids) if (Store.same(id, c.userId())) return c.fail("您是群主，不能删除自己");
        int removed = 0;
        for (Object id : ids) {
            Map<String, Object> m = member(c.store, g.get("id"), id);
            if (m != null && c.store.delete("groupUsers", m.get("id"))) removed++;
        }
        return removed == 0 ? c.fail("当前用户未在本群中") : c.ok(null, "删除成功");
    }

    private static Object quit(Call c) {
        Map<String, Object> g = mine(c, "groupchatid");
        if (g == null) return refusal(c, "groupchatid");
        if (owner(g, c.userId())) return c.fail("群主不能退出群聊，请先转让群主或解散群聊");
        c.store.delete("groupUsers", member(c.store, g.get("id"), c.userId()).get("id"));
        return c.ok(null, "退出成功");
    }

    /** Turns the user's own top or shield (no notices) setting of a group chat over. */
    private static Object toggle(Call c, String field, String on, String off) {
        Map<String, Object> g = mine(c, "groupchatid");
        if (g == null) return refusal(c, "groupchatid");
        Map<String, Object> m = member(c.store, g.get("id"), c.userId());
        m.put(field, !FriendApi.flag(m, field));
        return c.ok(null, FriendApi.flag(m, field) ? on : off);
    }

    /** Hides the messages so far from the user's history of the group. */
    private static Object clearLog(Call c) {
        Map<String, Object> g = mine(c, "groupchatid");
        if (g == null) return refusal(c, "groupchatid");
        member(c.store, g.get("id"), c.userId()).put("clearedAt", System.currentTimeMillis());
        return c.ok(null, "聊天记录已清空");
    }

    /** The owner dissolves the group: it goes with its members and messages. */
    private static Object dissolve(Call c) {
        Map<String, Object> g = mine(c, "id");
        if (g == null) return refusal(c, "id");
        if (!owner(g, c.userId())) return c.fail("只有群主可以解散群聊");
        c.store.table("groupUsers").removeIf(m -> Store.same(m.get("groupChatId"), g.get("id")));
        c.store.table("chatMessages").removeIf(m -> Store.same(m.get("chatType"), ChatMessageApi.GROUP)
                && Store.same(m.get("acceptId"), g.get("id")));
        c.store.delete("groupChats", g.get("id"));
        return c.ok(null, "解散成功");
    }

    /** The owner sets the group's name or notice {id, field}. */
    private static Object ownerSets(Call c, String field, String missing, String done) {
        Map<String, Object> g = mine(c, "id");
        if (g == null) return refusal(c, "id");
        if (!owner(g, c.userId())) return c.fail("只有群主可以修改");
        String value = c.str(field);
        if (value == null) return c.fail(missing);
        g.put(field, value);
        return c.ok(null, done);
    }

    /** The owner hands the group to another member {groupchatid, userid}. */
    private static Object transfer(Call c) {
        Map<String, Object> g = mine(c, "groupchatid");
        if (g == null) return refusal(c, "groupchatid");
        if (!owner(g, c.userId())) return c.fail("只有群主可以转让群");
        String to = c.str("userid");
        Map<String, Object> m = to == null || Store.same(to, c.userId()) ? null : member(c.store, g.get("id"), to);
        if (m == null) return c.fail("请选择本群的其他成员");
        g.put("ownerId", m.get("userId"));
        return c.ok(null, "群主已转让");
    }

    /** The group's QR code as a PNG picture (it holds GROUP_CODE and the id). */
    private static Object code(Call c) {
        Map<String, Object> g = mine(c, "id");
        if (g == null) return refusal(c, "id");
        return new Store.StoredFile(QrCode.png(GROUP_CODE + Store.text(g.get("id")), 8), "image/png");
    }

    /**
     * What a scanned code names (ZxingBean): type "3" with the group chat (group) or type "2" with the user (user, isfriend
     * for the scanning user); null for any other text. The generic code reader can answer group and user codes with it too.
     */
    static Map<String, Object> scanned(Store store, Object userId, String text) {
        if (text == null) return null;
        text = text.trim();
        Map<String, Object> out = new LinkedHashMap<>();
        if (text.startsWith(GROUP_CODE)) {
            Map<String, Object> g = store.byId("groupChats", text.substring(GROUP_CODE.length()));
            if (g == null) return null;
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> m : members(store, g)) {
                Map<String, Object> u = store.byId("users", m.get("userId"));
                if (u == null) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", m.get("id"));
                row.put("userid", u.get("id"));
                row.put("name", u.get("name"));
                row.put("sex", Store.text(u.get("sex")));
                row.put("headImgUrl", u.get("headImgUrl"));
                users.add(row);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("id", g.get("id"));
            group.put("name", g.get("name"));
            group.put("headimgurl", g.get("headimgurl"));
            group.put("userId", g.get("ownerId"));
            group.put("groupuserNumber", users.size());
            group.put("groupuser", users);
            out.put("type", "3");
            out.put("group", group);
            return out;
        }
        if (text.startsWith(USER_CODE)) {
            Map<String, Object> u = store.byId("users", text.substring(USER_CODE.length()));
            if (u == null) return null;
            Map<String, Object> user = FriendApi.profile(store, u);
            user.put("isfriend", FriendApi.friend(store, userId, u.get("id")) != null ? 1 : 0);
            out.put("type", "2");
            out.put("user", user);
            return out;
        }
        return null;
    }

    /** Joins a group by its scanned code {id}. */
    private static Object join(Call c) {
        Map<String, Object> g = c.store.byId("groupChats", c.str("id"));
        if (g == null) return c.fail("群聊不存在");
        if (member(c.store, g.get("id"), c.userId()) != null) return c.fail("您已在该群聊中");
        addMember(c.store, g.get("id"), c.userId());
        return c.ok(null, "加入群聊成功");
    }
}
