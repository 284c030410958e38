// Stand-in for the campus backend: people of the dynamic circle: follows and fans, profile, level and tasks, messages to me.
package campus.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CircleUserApi {
    /** What a follow points at (AttentionRequest.userType): 1 a user, 2 a campus account, 3 a topic. */
    static final int ON_USER = 1, ON_PLATFORM = 2, ON_TOPIC = 3;
    /** Circle message types: 1 forwarded my dynamic, 2 liked mine, 3 commented on my dynamic, 4 replied to my comment. */
    static final int FORWARDED = 1, LIKED = 2, COMMENTED = 3, REPLIED = 4;

    private CircleUserApi() {
    }

    static void register(CampusServer s) {
        s.on("/Campus/dynamicAttention/attention", CircleUserApi::attention);
        s.on("/Campus/dynamicAttention/attentionlist", c -> people(c, true));
        s.on("/Campus/dynamicAttention/fanslist", c -> people(c, false));
        s.on("/Campus/dynamicuserinfo/getDynamicuserinfo", CircleUserApi::userInfo);
        s.on("/Campus/dynamicuserinfo/getDynamicTask", CircleUserApi::tasks);
        s.on("/Campus/dynamicuserinfo/tasklog", CircleUserApi::taskLog);
        s.on("/Campus/dynamicMessage/myMessagelist", CircleUserApi::messages);
    }

    // ---- follows ----------------------------------------------------------------------------

    static int targetOf(Object userType) {
        return DynamicApi.num(userType) == DynamicApi.PLATFORM ? ON_PLATFORM : ON_USER;
    }

    static Map<String, Object> followRow(Store s, Object userType, Object userId, int targetType, Object targetId) {
        for (Map<String, Object> f : s.table("circleFollows")) {
            if (DynamicApi.num(f.get("targetType")) == targetType && Store.same(f.get("targetId"), targetId)
                    && DynamicApi.isActor(f, "userType", "userId", userType, userId)) return f;
        }
        return null;
    }

    static boolean follows(Store s, Object userType, Object userId, int targetType, Object targetId) {
        return followRow(s, userType, userId, targetType, targetId) != null;
    }

    /** Between the viewer and a user: 0 none, 1 only they follow me, 2 only I follow them, 3 both. */
    static int status(Store s, Object meType, Object me, Object userType, Object userId) {
        int st = follows(s, meType, me, targetOf(userType), userId) ? 2 : 0;
        if (DynamicApi.num(userType) != DynamicApi.PLATFORM && follows(s, userType, userId, ON_USER, me)) st += 1;
        return st;
    }

    static int fans(Store s, Object userType, Object userId) {
        int n = 0;
        for (Map<String, Object> f : s.table("circleFollows")) {
            if (DynamicApi.num(f.get("targetType")) == targetOf(userType) && Store.same(f.get("targetId"), userId)) n++;
        }
        return n;
    }

    static int following(Store s, Object userType, Object userId) {
        int n = 0;
        for (Map<String, Object> f : s.table("circleFollows")) {
            if (DynamicApi.num(f.get("targetType")) != ON_TOPIC && DynamicApi.isActor(f, "userType", "userId", userType, userId)) n++;
        }
        return n;
    }

    /** Toggles a follow: {userId (the user, account or topic id), userType 1 user / 2 campus account / 3 topic}; flag 1 now followed, status as status(). */
    private static Object attention(Call c) {
        Store s = c.store;
        int target = c.num("userType") == null ? ON_USER : c.num("userType").intValue();
        Object id = c.str("userId");
        Map<String, Object> row = target == ON_TOPIC ? s.byId("dynamicGambits", id)
                : target == ON_PLATFORM ? s.byId("publicPlatforms", id) : s.byId("users", id);
        if (row == null || target < ON_USER || target > ON_TOPIC) return c.fail(target == ON_TOPIC ? "话题不存在" : "用户不存在");
        int me = DynamicApi.meType(c);
        if (target == ON_USER && Store.same(id, c.userId())) return c.fail("不能关注自己");
        Map<String, Object> old = followRow(s, me, c.userId(), target, row.get("id"));
        if (old != null) {
            s.table("circleFollows").remove(old);
        } else {
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("userId", c.userId());
            f.put("userType", me);
            f.put("targetType", target);
            f.put("targetId", row.get("id"));
            f.put("createdDate", CourseApi.now());
            s.insert("circleFollows", f);
        }
        Map<String, Object> m = DynamicApi.flag(old == null ? 1 : 0);
        if (target == ON_USER) m.put("status", status(s, me, c.userId(), DynamicApi.typeOf(row), row.get("id")));
        return c.ok(m, old == null ? "关注成功" : "已取消关注");
    }

    /**
     * Whom a user follows (following) or who follows a user or account: {userId, userType, pageNumber}, newest first.
     * button, from the viewer's side: following list 0 followed, 1 both ways, 2 not followed; fans list 0 not followed back, 1 both ways, 2 followed.
     */
    private static Object people(Call c, boolean following) {
        Store s = c.store;
        Object ownerId = c.str("userId");
        if (ownerId == null) ownerId = c.userId();
        int ownerType = following ? 1 : c.num("userType") != null && c.num("userType") == DynamicApi.PLATFORM ? DynamicApi.PLATFORM : 1;
        if (DynamicApi.actor(s, ownerType, ownerId) == null) return c.fail("用户不存在");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> f : s.table("circleFollows")) {
            int t = DynamicApi.num(f.get("targetType"));
            if (following ? t != ON_TOPIC && DynamicApi.isActor(f, "userType", "userId", ownerType, ownerId)
                    : t == targetOf(ownerType) && Store.same(f.get("targetId"), ownerId)) rows.add(f);
        }
        DynamicApi.newestFirst(rows);
        int me = DynamicApi.meType(c);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : rows) {
            Object type, id;
            if (following) {
                id = f.get("targetId");
                Map<String, Object> u = DynamicApi.num(f.get("targetType")) == ON_PLATFORM ? null : s.byId("users", id);
                type = u == null ? DynamicApi.PLATFORM : DynamicApi.typeOf(u);
            } else {
                id = f.get("userId");
                type = f.get("userType");
            }
            Map<String, Object> a = DynamicApi.actor(s, type, id);
            if (a == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", f.get("id"));
            DynamicApi.putActor(s, m, type, id);
            m.put("signature", a.get("signature"));
            m.put("type", DynamicApi.num(type) == DynamicApi.PLATFORM ? 3 : 4);
            int st = status(s, me, c.userId(), type, id);
            boolean iFollow = st >= 2, both = st == 3;
            m.put("button", following ? (both ? 1 : iFollow ? 0 : 2) : (both ? 1 : iFollow ? 2 : 0));
            out.add(m);
        }
        return c.page(out);
    }

    /** Members for search: users of the viewer's school and campus accounts whose name holds the key (SearchMember rows). */
    static List<Map<String, Object>> members(Call c, String key) {
        Store s = c.store;
        int me = DynamicApi.meType(c);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : s.table("users")) {
            if (!Store.same(u.get("schoolId"), c.user().get("schoolId")) || Store.same(u.get("id"), c.userId())) continue;
            if (Store.text(u.get("name")).contains(key)) out.add(member(s, me, c.userId(), DynamicApi.typeOf(u), u));
        }
        for (Map<String, Object> p : s.table("publicPlatforms")) {
            if (p.get("schoolId") != null && !Store.same(p.get("schoolId"), c.user().get("schoolId"))) continue;
            if (Store.text(p.get("name")).contains(key)) out.add(member(s, me, c.userId(), DynamicApi.PLATFORM, p));
        }
        return out;
    }

    private static Map<String, Object> member(Store s, int me, Object meId, int type, Map<String, Object> row) {
        Map<String, Object> m = new LinkedHashMap<>();
        DynamicApi.putActor(s, m, type, row.get("id"));
        m.put("id", row.get("id"));
        m.put("type", type);
        int st = status(s, me, meId, type, row.get("id"));
        m.put("attention", st == 3 ? 2 : st >= 2 ? 1 : 0);
        m.put("fans", fans(s, type, row.get("id")));
        return m;
    }

    /** {userType, userId}: UserInfo, attention = how many it follows, fans = how many follow it. */
    private static Object userInfo(Call c) {
        Store s = c.store;
        int type = c.num("userType") == null ? 1 : c.num("userType").intValue();
        Object id = c.str("userId");
        Map<String, Object> a = DynamicApi.actor(s, type, id);
        if (a == null) return c.fail("用户不存在");
        if (type != DynamicApi.PLATFORM) type = DynamicApi.typeOf(a);
        Map<String, Object> m = new LinkedHashMap<>();
        DynamicApi.putActor(s, m, type, id);
        m.put("signature", a.get("signature"));
        m.put("attention", following(s, type, id));
        m.put("fans", fans(s, type, id));
        return m;
    }

    // ---- level and tasks --------------------------------------------------------------------

    static int experience(Store s, Object userType, Object userId) {
        int n = 0;
        for (Map<String, Object> l : s.table("circleTaskLogs")) {
            if (DynamicApi.isActor(l, "userType", "userId", userType, userId)) n += DynamicApi.num(l.get("experience"));
        }
        return n;
    }

    /** The circleLevels row reached with the actor's experience. */
    static Map<String, Object> level(Store s, Object userType, Object userId) {
        int exp = experience(s, userType, userId);
        Map<String, Object> best = null;
        for (Map<String, Object> lv : s.table("circleLevels")) {
            if (DynamicApi.num(lv.get("experience")) <= exp && (best == null || DynamicApi.num(lv.get("level")) > DynamicApi.num(best.get("level")))) best = lv;
        }
        if (best == null) {
            best = new LinkedHashMap<>();
            best.put("level", 0);
            best.put("name", "");
            best.put("experience", 0);
        }
        return best;
    }

    /** How many times the actor did an action, for achievements: post, comment, like, transmit. */
    static int actionCount(Store s, Object userType, Object userId, String action) {
        int n = 0;
        switch (action) {
            case "post":
            case "transmit":
                for (Map<String, Object> d : s.table("dynamics")) {
                    if (DynamicApi.isActor(d, "userType", "userId", userType, userId) && DynamicApi.isForward(d) == action.equals("transmit")) n++;
                }
                return n;
            case "comment":
                for (Map<String, Object> r : s.table("dynamicComments")) if (DynamicApi.isActor(r, "userType", "userId", userType, userId)) n++;
                return n;
            case "like":
                for (Map<String, Object> r : s.table("dynamicLikes")) if (DynamicApi.isActor(r, "userType", "userId", userType, userId)) n++;
                return n;
            default:
                return 0;
        }
    }

    static List<Map<String, Object>> logs(Store s, Object userType, Object userId, Object sort, long since) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : s.table("circleTaskLogs")) {
            if (Store.same(l.get("sort"), sort) && DynamicApi.created(l) >= since && DynamicApi.isActor(l, "userType", "userId", userType, userId)) out.add(l);
        }
        return out;
    }

    /** Credits the tasks of an action just done: daily tasks up to taskNumber a day, endless ones always, achievements once when reached. */
    static void award(Store s, Object userType, Object userId, String action) {
        long now = CourseApi.now(), today = CourseApi.dayStart(now);
        for (Map<String, Object> t : s.table("circleTasks")) {
            if (!action.equals(t.get("action"))) continue;
            String kind = Store.text(t.get("kind"));
            int done;
            if ("daily".equals(kind)) {
                done = logs(s, userType, userId, t.get("sort"), today).size();
                if (done >= DynamicApi.num(t.get("taskNumber"))) continue;
                done++;
            } else if ("achievement".equals(kind)) {
                if (!logs(s, userType, userId, t.get("sort"), 0).isEmpty()) continue;
                done = actionCount(s, userType, userId, action);
                if (done < DynamicApi.num(t.get("taskNumber"))) continue;
            } else {
                done = logs(s, userType, userId, t.get("sort"), 0).size() + 1;
            }
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("userId", userId);
            l.put("userType", userType);
            l.put("sort", t.get("sort"));
            l.put("explain", t.get("name") + " +" + DynamicApi.num(t.get("experience")) + "经验");
            l.put("experience", t.get("experience"));
            l.put("nowTaskNumber", done);
            l.put("createdDate", now);
            s.insert("circleTaskLogs", l);
        }
    }

    /** RankTask of the session user: level, experience to the next level, and the daily, endless and achievement tasks. */
    private static Object tasks(Call c) {
        Store s = c.store;
        int me = DynamicApi.meType(c);
        int exp = experience(s, me, c.userId());
        Map<String, Object> lv = level(s, me, c.userId());
        Map<String, Object> next = null;
        for (Map<String, Object> l : s.table("circleLevels")) {
            if (DynamicApi.num(l.get("level")) > DynamicApi.num(lv.get("level")) && (next == null || DynamicApi.num(l.get("level")) < DynamicApi.num(next.get("level")))) next = l;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("level", "Lv" + lv.get("level"));
        m.put("name", lv.get("name"));
        m.put("nowexperience", exp);
        m.put("experience", next == null ? exp : DynamicApi.num(next.get("experience")));
        m.put("nextlevel", next == null ? null : "Lv" + next.get("level"));
        m.put("nextname", next == null ? null : next.get("name"));
        long today = CourseApi.dayStart(CourseApi.now());
        List<Map<String, Object>> daily = new ArrayList<>(), endless = new ArrayList<>(), achievements = new ArrayList<>();
        for (Map<String, Object> t : s.table("circleTasks")) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("sort", t.get("sort"));
            row.put("name", t.get("name"));
            row.put("experience", t.get("experience"));
            String kind = Store.text(t.get("kind"));
            int todayCount = logs(s, me, c.userId(), t.get("sort"), today).size();
            if ("achievement".equals(kind)) {
                row.put("taskNumber", t.get("taskNumber"));
                row.put("nowTaskNumber", Math.min(actionCount(s, me, c.userId(), Store.text(t.get("action"))), DynamicApi.num(t.get("taskNumber"))));
                row.put("explain", t.get("explain"));
                achievements.add(row);
            } else if ("daily".equals(kind)) {
                // accomplish: 0 done, 1 not started, 2 under way
                row.put("accomplish", todayCount >= DynamicApi.num(t.get("taskNumber")) ? 0 : todayCount == 0 ? 1 : 2);
                daily.add(row);
            } else {
                row.put("accomplish", todayCount == 0 ? 1 : 2);
                endless.add(row);
            }
        }
        m.put("dailyTask", daily);
        m.put("infiniteTask", endless);
        m.put("achievementTask", achievements);
        return m;
    }

    /** {sort}: the session user's log of one task, newest first (TaskLog list). */
    private static Object taskLog(Call c) {
        if (c.num("sort") == null || c.store.first("circleTasks", "sort", c.num("sort")) == null) return c.fail("任务不存在");
        List<Map<String, Object>> rows = logs(c.store, DynamicApi.meType(c), c.userId(), c.num("sort"), 0);
        DynamicApi.newestFirst(rows);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : rows) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("explain", l.get("explain"));
            m.put("createdDate", l.get("createdDate"));
            m.put("nowTaskNumber", l.get("nowTaskNumber"));
            out.add(m);
        }
        return out;
    }

    // ---- messages ---------------------------------------------------------------------------

    /**
     * What others did to a user's (or, userType 3, a campus account's) dynamics and comments, newest first:
     * {userId, userType, pageNumber, pageSize} (MyOrangeCircleMessageModel).
     */
    private static Object messages(Call c) {
        Store s = c.store;
        Object type = c.num("userType") != null && c.num("userType") == DynamicApi.PLATFORM ? DynamicApi.PLATFORM : DynamicApi.meType(c);
        Object id = type.equals(DynamicApi.PLATFORM) ? c.str("userId") : c.userId();
        if (DynamicApi.actor(s, type, id) == null) return c.fail("用户不存在");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : s.table("dynamics")) {
            if (!DynamicApi.isActor(d, "userType", "userId", type, id)) continue;
            for (Map<String, Object> f : DynamicApi.forwardsOf(s, d.get("id"))) {
                if (DynamicApi.isActor(f, "userType", "userId", type, id)) continue;
                Map<String, Object> m = message(c, FORWARDED, f, d, type, id);
                m.put("transmitDynamicId", f.get("id"));
                m.put("transmitContent", f.get("transmitReason"));
                m.put("commentContent", f.get("transmitReason"));
                out.add(m);
            }
            for (Map<String, Object> l : s.table("dynamicLikes")) {
                if (DynamicApi.num(l.get("targetType")) == DynamicApi.ON_DYNAMIC && Store.same(l.get("targetId"), d.get("id"))
                        && !DynamicApi.isActor(l, "userType", "userId", type, id)) out.add(message(c, LIKED, l, d, type, id));
            }
        }
        for (Map<String, Object> cm : s.table("dynamicComments")) {
            if (DynamicApi.isActor(cm, "userType", "userId", type, id)) {
                Map<String, Object> d = DynamicApi.dynamic(s, cm.get("dynamicId"));
                for (Map<String, Object> l : s.table("dynamicLikes")) {
                    if (DynamicApi.num(l.get("targetType")) == DynamicApi.ON_COMMENT && Store.same(l.get("targetId"), cm.get("id"))
                            && !DynamicApi.isActor(l, "userType", "userId", type, id)) {
                        Map<String, Object> m = message(c, LIKED, l, d, type, id);
                        m.put("dynamicCommentId", Store.text(cm.get("id")));
                        m.put("myOldCommentContent", cm.get("content"));
                        out.add(m);
                    }
                }
                continue;
            }
            Map<String, Object> d = DynamicApi.dynamic(s, cm.get("dynamicId"));
            int kind;
            if (DynamicApi.num(cm.get("pid")) == 0) {
                if (d == null || !DynamicApi.isActor(d, "userType", "userId", type, id)) continue;
                kind = COMMENTED;
            } else {
                if (!DynamicApi.isActor(cm, "replyToUserType", "replyToUserId", type, id)) continue;
                kind = REPLIED;
            }
            Map<String, Object> m = message(c, kind, cm, d, type, id);
            m.put("dynamicCommentId", Store.text(cm.get("id")));
            m.put("commentContent", cm.get("content"));
            if (kind == REPLIED) {
                Map<String, Object> mine = s.byId("dynamicComments", cm.get("pid"));
                m.put("myOldCommentContent", mine == null ? null : mine.get("content"));
                m.put("myOldCommentContentId", mine == null ? null : Store.text(mine.get("id")));
            }
            List<Map<String, Object>> answers = new ArrayList<>();
            List<Map<String, Object>> replies = s.where("dynamicComments", "pid", cm.get("id"));
            DynamicApi.oldestFirst(replies);
            for (Map<String, Object> r : replies) {
                if (!DynamicApi.isActor(r, "userType", "userId", type, id)) continue;
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("content", r.get("content"));
                answers.add(a);
            }
            m.put("myCommentContentList", answers);
            out.add(m);
        }
        out.sort((a, b) -> Long.compare(Long.parseLong((String) b.get("lastModifiedDate")), Long.parseLong((String) a.get("lastModifiedDate"))));
        return c.page(out);
    }

    /** One message row: the actor of `act` did something to dynamic d of the receiver. */
    private static Map<String, Object> message(Call c, int kind, Map<String, Object> act, Map<String, Object> d, Object type, Object id) {
        Store s = c.store;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", act.get("id"));
        m.put("type", kind);
        DynamicApi.putActor(s, m, act.get("userType"), act.get("userId"));
        m.put("handlersUserId", DynamicApi.num(act.get("userId")));
        m.put("handlersUserType", DynamicApi.num(act.get("userType")));
        m.put("userId", DynamicApi.num(id));
        m.put("userType", DynamicApi.num(type));
        m.put("createdDate", String.valueOf(DynamicApi.created(act)));
        m.put("lastModifiedDate", String.valueOf(DynamicApi.created(act)));
        m.put("myCommentContentList", new ArrayList<>());
        if (d == null) {
            m.put("dynamicFlag", 1);
            m.put("flag", 1);
            m.put("gambitList", new ArrayList<>());
            return m;
        }
        Map<String, Object> v = DynamicApi.view(s, d, type, id);
        m.put("dynamicId", d.get("id"));
        m.put("dynamicName", "@" + v.get("name"));
        m.put("content", v.get("content"));
        m.put("imgUrl", v.get("type").equals(DynamicApi.VIDEO) ? v.get("videoImg") : v.get("imgUrl"));
        m.put("dynamicFlag", v.get("flag"));
        m.put("flag", v.get("flag"));
        m.put("gambitList", v.get("gambitList"));
        m.put("originalGambitList", v.get("originalGambitList"));
        m.put("originalUserId", v.get("originalUserId"));
        m.put("originalUserType", v.get("originalUserType"));
        m.put("originalUserName", v.get("originalUserName"));
        m.put("originalDynamicFlag", v.get("originalFlag"));
        m.put("transmitReason", v.get("transmitReason"));
        return m;
    }
}
