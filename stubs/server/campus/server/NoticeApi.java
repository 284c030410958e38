// Stand-in for the campus backend: union files, notices (inside, outside), meeting notices with drafts, and daily reports.
package campus.server;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class NoticeApi {
    /** Notice types: 1 inside, 2 meeting, 3 outside. Flags: 0 draft, 1 sent, 3 drop the draft. */
    static final int INSIDE = 1, MEETING = 2, OUTSIDE = 3;
    static final int DRAFT = 0, SENT = 1, DROP = 3;
    /** Daily report flags: 1 draft, 2 sent, 3 drop the draft. */
    static final int DAILY_DRAFT = 1, DAILY_SENT = 2;

    private NoticeApi() {
    }

    static void register(CampusServer s) {
        CourseApi.resolveTimes(s.store, "unionNotifications");
        CourseApi.resolveTimes(s.store, "unionDailies");
        s.on("/Campus/unionnotification/saveUnionFiles", NoticeApi::saveFiles);
        s.on("/Campus/unionnotification/saveUnionnotification", NoticeApi::save);
        s.on("/Campus/unionnotification/getUnionnotification", c -> {
            Map<String, Object> me = UnionApi.mine(c, "unionmemberid");
            if (me == null) return c.fail("身份信息有误");
            Map<String, Object> d = draft(c.store, me.get("id"), c.num("type"));
            return d == null ? c.ok(null, "没有草稿") : d;
        });
        s.on("/Campus/unionnotification/getMyReceiveInUnionnotificationList", NoticeApi::received);
        s.on("/Campus/unionnotification/getMySendInUnionnotificationList", c -> sent(c, INSIDE, MEETING));
        s.on("/Campus/unionnotification/getMyOutUnionnotificationList", c -> sent(c, INSIDE, OUTSIDE));
        s.on("/Campus/unionnotification/getUnionnotificationInfo", c -> {
            Map<String, Object> n = c.store.byId("unionNotifications", c.str("id"));
            return n == null || UnionApi.num(n.get("flag")) != SENT ? c.fail("通知不存在") : row(c.store, n);
        });
        s.on("/Campus/uniondaily/getDraftDaily", c -> {
            Map<String, Object> me = UnionApi.mine(c, "unionmemberid");
            if (me == null) return c.fail("身份信息有误");
            for (Map<String, Object> d : c.store.where("unionDailies", "unionmemberid", me.get("id"))) {
                if (UnionApi.num(d.get("flag")) == DAILY_DRAFT) return d;
            }
            return c.ok(null, "没有草稿");
        });
        s.on("/Campus/uniondaily/saveDaily", NoticeApi::saveDaily);
        s.on("/Campus/uniondaily/getSendDailyRecord", c -> dailies(c, false));
        s.on("/Campus/uniondaily/getReceiveDailyRecord", c -> dailies(c, true));
    }

    /** Stores the uploaded "files" parts and answers their paths in order. */
    static Object saveFiles(Call c) {
        if (c.files.isEmpty()) return c.fail("请选择文件");
        List<String> paths = new ArrayList<>();
        for (Call.Part p : c.files) paths.add(c.save(p));
        return paths;
    }

    private static Map<String, Object> draft(Store s, Object memberId, Object type) {
        for (Map<String, Object> n : s.where("unionNotifications", "unionmemberid", memberId)) {
            if (Store.same(n.get("type"), type) && UnionApi.num(n.get("flag")) == DRAFT) return n;
        }
        return null;
    }

    /** A meeting time: mettingtime as Gson writes a Date, else the "yyyy-MM-dd HH:mm" text the form puts in img1. */
    private static Long meetingTime(Call c) {
        String t = c.str("mettingtime");
        if (t != null) {
            Long v = CourseApi.parseTime(t);
            if (v != null) return v;
            try {
                return DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US).parse(t).getTime();
            } catch (ParseException e) {
                try {
                    return new SimpleDateFormat("MMM d, yyyy, h:mm:ss a", Locale.US).parse(t).getTime();
                } catch (ParseException ignored) {
                    // not a date: fall back to img1
                }
            }
        }
        return CourseApi.parseTime(c.str("img1"));
    }

    /** SaveUnionnotificationRequest: flag 0 keeps a draft (one per member and type), 1 sends it, 3 drops the draft. */
    private static Object save(Call c) {
        Map<String, Object> me = UnionApi.mine(c, "unionmemberid");
        if (me == null) return c.fail("身份信息有误");
        int type = c.num("type") == null ? 0 : c.num("type").intValue(), flag = c.num("flag") == null ? SENT : c.num("flag").intValue();
        if (type < INSIDE || type > OUTSIDE) return c.fail("通知类型有误");
        Map<String, Object> old = draft(c.store, me.get("id"), type);
        if (flag == DROP) {
            if (old == null) return c.fail("没有草稿");
            c.store.table("unionNotifications").remove(old);
            return c.ok(null, "草稿已删除");
        }
        if (flag != DRAFT && flag != SENT) return c.fail("操作有误");
        Long time = type == MEETING ? meetingTime(c) : null;
        if (flag == SENT) {
            if (UnionApi.blank(c.str("title"))) return c.fail(type == MEETING ? "请输入会议主题" : "请输入通知标题");
            if (type == MEETING && time == null) return c.fail("请选择会议时间");
            if (type == MEETING && UnionApi.blank(c.str("meetingplace"))) return c.fail("请输入会议地点");
            if (UnionApi.blank(c.str("content"))) return c.fail(type == MEETING ? "请输入会议内容" : "请输入通知内容");
            if (UnionApi.csv(c.str("pushuserids")).isEmpty() && UnionApi.csv(c.str("pushclass")).isEmpty()) return c.fail("请选择接收人");
        }
        long now = CourseApi.now();
        Map<String, Object> n = old != null ? old : WalletApi.map("unionmemberid", me.get("id"), "type", type, "createdDate", now, "version", 0);
        for (String f : new String[]{"title", "content", "pushstring", "pushuserids", "pushclass", "img1", "img2", "img3", "meetingplace"}) {
            n.put(f, c.str(f) == null ? "" : c.str(f));
        }
        n.put("mettingtime", time == null ? 0L : time);
        n.put("flag", flag);
        n.put("lastModifiedDate", now);
        n.put("version", UnionApi.num(n.get("version")) + 1);
        n.put("readBy", new ArrayList<>());
        if (old == null) c.store.insert("unionNotifications", n);
        return c.ok(null, flag == DRAFT ? "草稿已保存" : "发送成功");
    }

    /** Whether a sent notice reaches the member: by member id (inside, meeting), user id (outside) or study year (pushclass). */
    static boolean reaches(Store s, Map<String, Object> n, Map<String, Object> member) {
        int type = UnionApi.num(n.get("type"));
        Object id = type == OUTSIDE ? member.get("userid") : member.get("id");
        for (String t : UnionApi.csv(Store.text(n.get("pushuserids")))) if (Store.same(t, id)) return true;
        if (type != OUTSIDE) {
            Map<String, Object> from = s.byId("unionMembers", n.get("unionmemberid"));
            if (from == null || !Store.same(from.get("unionid"), member.get("unionid"))) return false;
            int grade = UnionApi.grade(s, UnionApi.userOf(s, member));
            for (String t : UnionApi.csv(Store.text(n.get("pushclass")))) if (Store.same(t, grade)) return true;
        }
        return false;
    }

    /** How many people a sent notice reaches. */
    static int receivers(Store s, Map<String, Object> n) {
        if (UnionApi.num(n.get("type")) == OUTSIDE) return UnionApi.csv(Store.text(n.get("pushuserids"))).size();
        Map<String, Object> from = s.byId("unionMembers", n.get("unionmemberid"));
        int count = 0;
        for (Map<String, Object> m : UnionApi.members(s, from == null ? null : from.get("unionid"))) if (reaches(s, n, m)) count++;
        return count;
    }

    static Map<String, Object> row(Store s, Map<String, Object> n) {
        Map<String, Object> r = WalletApi.map("id", n.get("id"), "type", n.get("type"), "title", n.get("title"), "content", n.get("content"),
                "name", UnionApi.nameOf(s, n.get("unionmemberid")), "pushstring", n.get("pushstring"), "img1", n.get("img1"),
                "img2", n.get("img2"), "img3", n.get("img3"), "meetingplace", n.get("meetingplace"), "mettingtime", n.get("mettingtime"),
                "lastModifiedDate", n.get("lastModifiedDate"));
        r.put("readnumber", n.get("readBy") instanceof List ? ((List<?>) n.get("readBy")).size() : 0);
        r.put("allnumber", receivers(s, n));
        return r;
    }

    /** Sent inside notices and meetings that reach the member, newest first; listing them marks them read. */
    private static Object received(Call c) {
        Map<String, Object> me = UnionApi.mine(c, "unionmemberid");
        if (me == null) return c.fail("身份信息有误");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> n : c.store.table("unionNotifications")) {
            int type = UnionApi.num(n.get("type"));
            if (UnionApi.num(n.get("flag")) == SENT && (type == INSIDE || type == MEETING) && reaches(c.store, n, me)) found.add(n);
        }
        UnionApi.newestFirst(found, "lastModifiedDate");
        Map<String, Object> page = c.page(found);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : (List<?>) page.get("records")) {
            @SuppressWarnings("unchecked") Map<String, Object> n = (Map<String, Object>) o;
            @SuppressWarnings("unchecked") List<Object> read = (List<Object>) n.get("readBy");
            if (!read.contains(me.get("id"))) read.add(me.get("id"));
            out.add(row(c.store, n));
        }
        page.put("records", out);
        return page;
    }

    /** The member's sent notices of the two types, newest first, with read counts. */
    private static Object sent(Call c, int typeA, int typeB) {
        Map<String, Object> me = UnionApi.mine(c, "unionmemberid");
        if (me == null) return c.fail("身份信息有误");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : c.store.where("unionNotifications", "unionmemberid", me.get("id"))) {
            int type = UnionApi.num(n.get("type"));
            if (UnionApi.num(n.get("flag")) == SENT && (type == typeA || type == typeB)) out.add(row(c.store, n));
        }
        UnionApi.newestFirst(out, "lastModifiedDate");
        return c.page(out);
    }

    /** SaveDailyRequest: flag 1 keeps the draft, 2 sends it, 3 drops the draft. */
    private static Object saveDaily(Call c) {
        Map<String, Object> me = UnionApi.mine(c, "unionmemberid");
        if (me == null) return c.fail("身份信息有误");
        int flag = c.num("flag") == null ? 0 : c.num("flag").intValue();
        Map<String, Object> old = null;
        for (Map<String, Object> d : c.store.where("unionDailies", "unionmemberid", me.get("id"))) {
            if (UnionApi.num(d.get("flag")) == DAILY_DRAFT) old = d;
        }
        if (flag == DROP) {
            if (old == null) return c.fail("没有草稿");
            c.store.table("unionDailies").remove(old);
            return c.ok(null, "删除成功");
        }
        if (flag != DAILY_DRAFT && flag != DAILY_SENT) return c.fail("操作有误");
        if (flag == DAILY_SENT) {
            if (UnionApi.blank(c.str("title"))) return c.fail("请输入主题");
            if (UnionApi.blank(c.str("content"))) return c.fail("请输入内容");
            if (UnionApi.csv(c.str("pushunionmemberid")).isEmpty()) return c.fail("请选择接收人");
            for (String id : UnionApi.csv(c.str("pushunionmemberid"))) {
                Map<String, Object> to = c.store.byId("unionMembers", id);
                if (to == null || !Store.same(to.get("unionid"), me.get("unionid"))) return c.fail("接收人有误");
            }
        }
        long now = CourseApi.now();
        Map<String, Object> d = old != null ? old : WalletApi.map("unionmemberid", me.get("id"), "createdDate", now, "version", 0);
        for (String f : new String[]{"title", "content", "pushstring", "pushunionmemberid"}) d.put(f, c.str(f) == null ? "" : c.str(f));
        d.put("flag", flag);
        d.put("lastModifiedDate", now);
        d.put("version", UnionApi.num(d.get("version")) + 1);
        if (old == null) c.store.insert("unionDailies", d);
        return c.ok(null, flag == DAILY_DRAFT ? "保存草稿成功" : "发送成功");
    }

    /** Sent daily reports the member wrote, or (received) that were sent to the member; newest first. */
    private static Object dailies(Call c, boolean received) {
        Map<String, Object> me = UnionApi.mine(c, "unionmemberid");
        if (me == null) return c.fail("身份信息有误");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : c.store.table("unionDailies")) {
            if (UnionApi.num(d.get("flag")) != DAILY_SENT) continue;
            boolean hit = received ? UnionApi.csv(Store.text(d.get("pushunionmemberid"))).contains(Store.text(me.get("id")))
                    : Store.same(d.get("unionmemberid"), me.get("id"));
            if (hit) {
                out.add(WalletApi.map("id", d.get("id"), "title", d.get("title"), "content", d.get("content"), "pushstring", d.get("pushstring"),
                        "sendname", UnionApi.nameOf(c.store, d.get("unionmemberid")), "lastModifiedDate", d.get("lastModifiedDate")));
            }
        }
        UnionApi.newestFirst(out, "lastModifiedDate");
        return out;
    }
}
