// Stand-in for the campus backend: friends (profile, remark and group, top, shield, delete), friend groups, friend requests and the user search of the chat screens.
package campus.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class FriendApi {
    /** friendRequests.status: 0 waiting, 1 agreed, 2 refused. */
    static final int WAITING = 0, AGREED = 1, REFUSED = 2;
    /** The name of the group every user has and friends fall back to; it cannot be deleted. */
    static final String DEFAULT_GROUP = "我的好友";

    private FriendApi() {
    }

    static void register(CampusServer s) {
        s.on("/Campus/group/getGroup", c -> groupRows(c.store, c.userId()));
        s.on("/Campus/group/updateGroup", FriendApi::updateGroups);
        s.on("/Campus/friend/getFriendByGroup", FriendApi::groupFriends);
        s.on("/Campus/friend/getAllFriend", FriendApi::allFriends);
        s.on("/Campus/friend/getFriend", FriendApi::searchFriends);
        s.on("/Campus/friend/getUser", FriendApi::searchUser);
        s.on("/Campus/friend/getInfoByfriendid", FriendApi::info);
        s.on("/Campus/friend/updateFriend", FriendApi::updateFriend);
        s.on("/Campus/friend/placedtop", c -> toggle(c, "placedtop", "已置顶", "已取消置顶"));
        s.on("/Campus/friend/shield", c -> toggle(c, "shield", "已屏蔽", "已取消屏蔽"));
        s.on("/Campus/friend/deleteFriend", FriendApi::deleteFriend);
        s.on("/Campus/friendrequest/getFriendrequest", FriendApi::requests);
        s.on("/Campus/friendrequest/getInfo", FriendApi::requestInfo);
        s.on("/Campus/friendrequest/applyFriendrequest", FriendApi::apply);
        s.on("/Campus/friendrequest/agreed", FriendApi::agree);
        s.on("/Campus/friendrequest/refused", FriendApi::refuse);
    }

    // ---- shared with the group chats and messages ----------------------------------------------

    /** userId's friend row for friendId, or null when they are not friends. */
    static Map<String, Object> friend(Store store, Object userId, Object friendId) {
        for (Map<String, Object> f : store.where("friends", "userId", userId)) {
            if (Store.same(f.get("friendId"), friendId)) return f;
        }
        return null;
    }

    static boolean flag(Map<String, Object> row, String field) {
        return row != null && Boolean.TRUE.equals(row.get(field));
    }

    /** The ids a request sends as a JSON array (or as comma separated text). */
    static List<Object> ids(Call c, String name) {
        List<Object> out = new ArrayList<>();
        Object v = c.param(name);
        if (v instanceof List) {
            for (Object o : (List<?>) v) if (o != null) out.add(o);
        } else if (c.str(name) != null) {
            for (String t : c.str(name).replaceAll("[\\[\\]\\s]", "").split(",")) if (!t.isEmpty()) out.add(t);
        }
        return out;
    }

    /** The class name of a student, else "". */
    static String className(Store store, Map<String, Object> user) {
        Map<String, Object> cls = store.byId("classes", user.get("classId"));
        return cls != null ? (String) cls.get("name") : "";
    }

    static String departmentName(Store store, Map<String, Object> user) {
        Map<String, Object> cls = store.byId("classes", user.get("classId"));
        Object d = cls != null ? cls.get("departmentName") : user.get("departmentName");
        return d != null ? (String) d : "";
    }

    /** The public part of a user: id, name, sex, avatar, signature, class and department. */
    static Map<String, Object> profile(Store store, Map<String, Object> user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", user.get("id"));
        m.put("userId", user.get("id"));
        m.put("name", user.get("name"));
        m.put("sex", user.get("sex"));
        m.put("headImgUrl", user.get("headImgUrl"));
        m.put("signature", user.get("signature"));
        m.put("className", className(store, user));
        m.put("departmentName", departmentName(store, user));
        return m;
    }

    /** The remark of a friend row, else the user's own name. */
    static String shownName(Map<String, Object> friendRow, Map<String, Object> user) {
        String note = friendRow == null ? null : (String) friendRow.get("note");
        return note != null && !note.trim().isEmpty() ? note : (String) user.get("name");
    }

    // ---- friend groups --------------------------------------------------------------------------

    /** The user's friend groups in their order; a user without any gets the default group. */
    static List<Map<String, Object>> groups(Store store, Object userId) {
        List<Map<String, Object>> mine = store.where("friendGroups", "userId", userId);
        if (mine.isEmpty()) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("userId", userId);
            g.put("name", DEFAULT_GROUP);
            g.put("sort", 0L);
            g.put("defaulted", true);
            mine.add(store.insert("friendGroups", g));
        }
        mine.sort((a, b) -> Long.compare(((Number) a.get("sort")).longValue(), ((Number) b.get("sort")).longValue()));
        return mine;
    }

    static Map<String, Object> defaultGroup(Store store, Object userId) {
        for (Map<String, Object> g : groups(store, userId)) if (flag(g, "defaulted")) return g;
        return groups(store, userId).get(0);
    }

    /** The user's group of that id, or null. */
    static Map<String, Object> group(Store store, Object userId, Object groupId) {
        for (Map<String, Object> g : groups(store, userId)) if (Store.same(g.get("id"), groupId)) return g;
        return null;
    }

    /** GroupList rows: {id, name, number (friends in it), defaulted}. */
    private static Object groupRows(Store store, Object userId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : groups(store, userId)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", g.get("id"));
            m.put("name", g.get("name"));
            m.put("number", store.where("friends", "groupId", g.get("id")).size());
            m.put("defaulted", flag(g, "defaulted"));
            rows.add(m);
        }
        return rows;
    }

    /**
     * Saves the whole list of the user's groups (GroupBean [{name, removed, sort, id}]): a row without id is a new group, a row
     * with id renames and reorders it, a removed or missing group is deleted and its friends move to the default group.
     */
    @SuppressWarnings("unchecked")
    private static Object updateGroups(Call c) {
        Object list = c.param("list");
        if (!(list instanceof List)) return c.fail("分组数据有误");
        List<Map<String, Object>> mine = groups(c.store, c.userId());
        Map<String, Object> fallback = defaultGroup(c.store, c.userId());
        Set<String> names = new HashSet<>();
        for (Object o : (List<Object>) list) {
            Map<String, Object> item = (Map<String, Object>) o;
            if (dropped(item, fallback)) continue;
            String name = Store.text(item.get("name"));
            if (name == null || name.isEmpty()) return c.fail("请输入分组名称");
            if (!names.add(name)) return c.fail("已有当前分组名称: " + name);
            if (item.get("id") != null && group(c.store, c.userId(), item.get("id")) == null) return c.fail("分组不存在");
        }
        Set<String> kept = new HashSet<>();
        kept.add(Store.text(fallback.get("id")));
        int i = 0;
        for (Object o : (List<Object>) list) {
            Map<String, Object> item = (Map<String, Object>) o;
            Object sort = item.get("sort") instanceof Number ? item.get("sort") : (long) i;
            i++;
            if (dropped(item, fallback)) continue;
            Map<String, Object> g = item.get("id") == null ? new LinkedHashMap<>() : group(c.store, c.userId(), item.get("id"));
            g.put("name", Store.text(item.get("name")));
            g.put("sort", sort);
            if (item.get("id") == null) {
                g.put("userId", c.userId());
                g.put("defaulted", false);
                c.store.insert("friendGroups", g);
            }
            kept.add(Store.text(g.get("id")));
        }
        for (Map<String, Object> g : mine) {
            if (kept.contains(Store.text(g.get("id")))) continue;
            for (Map<String, Object> f : c.store.where("friends", "groupId", g.get("id"))) f.put("groupId", fallback.get("id"));
            c.store.delete("friendGroups", g.get("id"));
        }
        return c.ok(null, "保存成功");
    }

    /** A row marked removed (not a new one, not the default group). */
    private static boolean dropped(Map<String, Object> item, Map<String, Object> fallback) {
        return Boolean.TRUE.equals(item.get("removed")) && item.get("id") != null && !Store.same(item.get("id"), fallback.get("id"));
    }

    // ---- friends --------------------------------------------------------------------------------

    /** The friends of one of the user's groups (MemberList); with friendid (a group chat id) inGroupchat tells who is in it. */
    private static Object groupFriends(Call c) {
        Map<String, Object> g = group(c.store, c.userId(), c.str("groupid"));
        if (g == null) return c.fail("分组不存在");
        String chat = c.str("friendid");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> f : c.store.where("friends", "groupId", g.get("id"))) {
            Map<String, Object> u = c.store.byId("users", f.get("friendId"));
            if (u == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", f.get("id"));
            m.put("userid", u.get("id"));
            m.put("note", shownName(f, u));
            m.put("signature", u.get("signature"));
            m.put("headImgUrl", u.get("headImgUrl"));
            m.put("sex", u.get("sex"));
            m.put("inGroupchat", chat != null && GroupChatApi.member(c.store, chat, u.get("id")) != null ? "1" : "0");
            rows.add(m);
        }
        return rows;
    }

    /** Every friend as the app's local friend table keeps them: {userId, name, note, headImgUrl}. */
    private static Object allFriends(Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> f : c.store.where("friends", "userId", c.userId())) {
            Map<String, Object> u = c.store.byId("users", f.get("friendId"));
            if (u == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", u.get("id"));
            m.put("name", u.get("name"));
            m.put("note", f.get("note"));
            m.put("headImgUrl", u.get("headImgUrl"));
            rows.add(m);
        }
        return rows;
    }

    /** Friends whose remark, name or account holds the text, by group (SearchMember). */
    private static Object searchFriends(Call c) {
        String text = c.str("note");
        if (text == null) return c.fail("请输入搜索内容");
        text = text.toLowerCase();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : groups(c.store, c.userId())) {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> f : c.store.where("friends", "groupId", g.get("id"))) {
                Map<String, Object> u = c.store.byId("users", f.get("friendId"));
                if (u == null) continue;
                String all = (shownName(f, u) + " " + u.get("name") + " " + u.get("username")).toLowerCase();
                if (!all.contains(text)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", f.get("id"));
                m.put("userId", u.get("id"));
                m.put("note", shownName(f, u));
                m.put("sex", u.get("sex"));
                m.put("signature", u.get("signature"));
                m.put("headImgUrl", u.get("headImgUrl"));
                found.add(m);
            }
            if (found.isEmpty()) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("groupId", g.get("id"));
            m.put("groupName", g.get("name"));
            m.put("friend", found);
            out.add(m);
        }
        return out;
    }

    /** One user of the same school by account (student or staff number) or phone (SearchFriends). */
    private static Object searchUser(Call c) {
        String text = c.str("note");
        if (text == null) return c.fail("请输入手机号/学号");
        for (Map<String, Object> u : c.store.table("users")) {
            if (!Store.same(u.get("schoolId"), c.user().get("schoolId"))) continue;
            if (Store.same(u.get("username"), text) || Store.same(u.get("mobile"), text)) {
                Map<String, Object> m = profile(c.store, u);
                m.put("isfriend", friend(c.store, c.userId(), u.get("id")) != null ? 1 : 0);
                return m;
            }
        }
        return c.fail("暂无搜索结果");
    }

    /** A member's profile (MemberInfo); for a friend also the remark (as name), group, top and shield, and the phone. */
    private static Object info(Call c) {
        Map<String, Object> u = c.store.byId("users", c.str("friendid"));
        if (u == null) return c.fail("用户不存在");
        Map<String, Object> f = friend(c.store, c.userId(), u.get("id"));
        Map<String, Object> m = profile(c.store, u);
        m.put("name", shownName(f, u));
        if (f != null || Store.same(u.get("id"), c.userId())) m.put("mobile", u.get("mobile"));
        m.put("groupid", f == null ? null : f.get("groupId"));
        m.put("placedtop", flag(f, "placedtop"));
        m.put("shield", flag(f, "shield"));
        m.put("dynamic", photos(c.store, u.get("id")));
        return m;
    }

    /** The pictures of the user's own dynamics, newest first: [{dynamicId, fileUrl}]. */
    private static List<Map<String, Object>> photos(Store store, Object userId) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> d : store.where("dynamics", "userId", userId)) {
            if (!Store.same(d.get("userType"), DynamicApi.PLATFORM) && !flag(d, "removed") && d.get("imgArray") instanceof List) mine.add(d);
        }
        mine.sort((a, b) -> Long.compare(((Number) b.get("createdDate")).longValue(), ((Number) a.get("createdDate")).longValue()));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : mine) {
            for (Object img : (List<?>) d.get("imgArray")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("dynamicId", d.get("id"));
                m.put("fileUrl", img);
                out.add(m);
            }
        }
        return out;
    }

    private static Object updateFriend(Call c) {
        Map<String, Object> f = friend(c.store, c.userId(), c.str("friendid"));
        if (f == null) return c.fail("对方不是您的好友");
        if (c.str("note") == null) return c.fail("请输入备注名");
        Map<String, Object> g = group(c.store, c.userId(), c.str("groupid"));
        if (g == null) return c.fail("请选择分组");
        f.put("note", c.str("note"));
        f.put("groupId", g.get("id"));
        return c.ok(null, "修改成功");
    }

    /** Turns a friend's top or shield setting over. */
    private static Object toggle(Call c, String field, String on, String off) {
        Map<String, Object> f = friend(c.store, c.userId(), c.str("friendid"));
        if (f == null) return c.fail("对方不是您的好友");
        f.put(field, !flag(f, field));
        return c.ok(null, flag(f, field) ? on : off);
    }

    /** Ends the friendship on both sides. */
    private static Object deleteFriend(Call c) {
        Map<String, Object> f = friend(c.store, c.userId(), c.str("friendid"));
        if (f == null) return c.fail("对方不是您的好友");
        Map<String, Object> back = friend(c.store, f.get("friendId"), c.userId());
        c.store.delete("friends", f.get("id"));
        if (back != null) c.store.delete("friends", back.get("id"));
        return c.ok(null, "删除成功");
    }

    // ---- friend requests ------------------------------------------------------------------------

    /** Waiting requests, newest first: received ones (type 2, to answer) and sent ones (type 1, waiting). */
    private static Object requests(Call c) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> r : c.store.table("friendRequests")) {
            if (Store.same(r.get("status"), WAITING)
                    && (Store.same(r.get("acceptId"), c.userId()) || Store.same(r.get("userId"), c.userId()))) mine.add(r);
        }
        mine.sort((a, b) -> Long.compare(((Number) b.get("createdDate")).longValue(), ((Number) a.get("createdDate")).longValue()));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : mine) {
            boolean received = Store.same(r.get("acceptId"), c.userId());
            Map<String, Object> u = c.store.byId("users", received ? r.get("userId") : r.get("acceptId"));
            if (u == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", r.get("id"));
            m.put("userid", u.get("id"));
            m.put("name", u.get("name"));
            m.put("sex", u.get("sex"));
            m.put("headImgUrl", u.get("headImgUrl"));
            m.put("signature", u.get("signature"));
            m.put("type", received ? 2 : 1);
            rows.add(m);
        }
        return rows;
    }

    /** The other side of one of the user's requests (MemberInfo) with its verify message (checkMessages). */
    private static Object requestInfo(Call c) {
        Map<String, Object> r = c.store.byId("friendRequests", c.str("id"));
        if (r == null || !(Store.same(r.get("acceptId"), c.userId()) || Store.same(r.get("userId"), c.userId()))) {
            return c.fail("好友申请不存在");
        }
        Map<String, Object> u = c.store.byId("users", Store.same(r.get("acceptId"), c.userId()) ? r.get("userId") : r.get("acceptId"));
        if (u == null) return c.fail("用户不存在");
        Map<String, Object> m = profile(c.store, u);
        m.put("checkMessages", r.get("messages"));
        return m;
    }

    /** Asks acceptid to become a friend: {acceptid, messages, note (remark), groupid (where the friend will go)}. */
    private static Object apply(Call c) {
        Map<String, Object> u = c.store.byId("users", c.str("acceptid"));
        if (u == null) return c.fail("用户不存在");
        if (Store.same(u.get("id"), c.userId())) return c.fail("不能添加自己为好友");
        if (friend(c.store, c.userId(), u.get("id")) != null) return c.fail("对方已经是您的好友");
        Map<String, Object> g = group(c.store, c.userId(), c.str("groupid"));
        if (g == null) g = defaultGroup(c.store, c.userId());
        Map<String, Object> r = null;
        for (Map<String, Object> old : c.store.where("friendRequests", "userId", c.userId())) {
            if (Store.same(old.get("acceptId"), u.get("id")) && Store.same(old.get("status"), WAITING)) r = old;
        }
        if (r == null) {
            r = new LinkedHashMap<>();
            r.put("userId", c.userId());
            r.put("acceptId", u.get("id"));
            r.put("status", (long) WAITING);
            c.store.insert("friendRequests", r);
        }
        r.put("groupId", g.get("id"));
        r.put("note", c.str("note"));
        r.put("messages", c.str("messages"));
        r.put("createdDate", System.currentTimeMillis());
        return c.ok(null, "好友申请已发送");
    }

    /** The waiting request id sent to the user, or null. */
    private static Map<String, Object> received(Call c) {
        Map<String, Object> r = c.store.byId("friendRequests", c.str("id"));
        return r != null && Store.same(r.get("acceptId"), c.userId()) && Store.same(r.get("status"), WAITING) ? r : null;
    }

    /** Agrees to a request {id, groupid, note}: both become friends, each in the group and with the remark they chose. */
    private static Object agree(Call c) {
        Map<String, Object> r = received(c);
        if (r == null) return c.fail("好友申请不存在或已处理");
        Object other = r.get("userId");
        if (c.store.byId("users", other) == null) return c.fail("用户不存在");
        Map<String, Object> g = group(c.store, c.userId(), c.str("groupid"));
        if (g == null) g = defaultGroup(c.store, c.userId());
        Map<String, Object> theirs = group(c.store, other, r.get("groupId"));
        if (theirs == null) theirs = defaultGroup(c.store, other);
        befriend(c.store, c.userId(), other, g.get("id"), c.str("note"));
        befriend(c.store, other, c.userId(), theirs.get("id"), (String) r.get("note"));
        for (Map<String, Object> x : c.store.table("friendRequests")) {
            boolean between = Store.same(x.get("userId"), other) && Store.same(x.get("acceptId"), c.userId())
                    || Store.same(x.get("userId"), c.userId()) && Store.same(x.get("acceptId"), other);
            if (between && Store.same(x.get("status"), WAITING)) x.put("status", (long) AGREED);
        }
        return c.ok(null, "已添加好友");
    }

    private static void befriend(Store store, Object userId, Object friendId, Object groupId, String note) {
        if (friend(store, userId, friendId) != null) return;
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("userId", userId);
        f.put("friendId", friendId);
        f.put("groupId", groupId);
        f.put("note", note);
        f.put("placedtop", false);
        f.put("shield", false);
        f.put("createdDate", System.currentTimeMillis());
        store.insert("friends", f);
    }

    private static Object refuse(Call c) {
        Map<String, Object> r = received(c);
        if (r == null) return c.fail("好友申请不存在或已处理");
        r.put("status", (long) REFUSED);
        return c.ok(null, "已拒绝");
    }
}
