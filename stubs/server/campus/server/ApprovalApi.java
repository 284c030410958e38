// Stand-in for the campus backend: union duty roster and duty swaps, requests (leave, material loan, reimbursement), approvals and union activities.
package campus.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers in-memory handlers on the server for duty slots, duty swaps, leave, material and
 * expense requests, their approvals and union activities; each handler answers with data, c.ok or
 * c.fail and a message. Every request inserts a row in unionApprovals, and that row's type picks
 * the table holding its subject. Reading a waiting approval can mark it expired once its due time
 * has passed; for a swap, this also clears the modulation lock set on both slots when the swap was
 * asked. Agreeing to a swap exchanges the two members' ids in the slots' watchids.
 */
final class ApprovalApi {
    /** Approval types, in the order of the approval screens' groups. */
    static final int DUTY = 0, EXPENSE = 1, LEAVE = 2, MATERIAL = 3, ACTIVITY = 4;
    /** Approval flags: 0 waiting, 1 agreed, 2 refused, 3 expired. */
    static final int WAITING = 0, AGREED = 1, REFUSED = 2, EXPIRED = 3;
    /** Activity statuses: 1 in review, 2 approved, 3 rejected, 4 published, 5 ended. */
    static final int IN_REVIEW = 1, APPROVED = 2, REJECTED = 3, PUBLISHED = 4, ENDED = 5;
    /** Leave event kinds (LeaveTypes.leavetype): 1 meeting, 2 activity, 3 duty. */
    static final int EVENT_MEETING = 1, EVENT_ACTIVITY = 2, EVENT_DUTY = 3;

    private ApprovalApi() {
    }

    static void register(CampusServer s) {
        CourseApi.resolveTimes(s.store, "unionApprovals");
        CourseApi.resolveTimes(s.store, "unionWatches");
        CourseApi.resolveTimes(s.store, "unionLeaves");
        for (Map<String, Object> w : s.store.table("unionWatches")) {
            if (w.get("watchdate") instanceof Number) w.put("watchdate", CourseApi.format(((Number) w.get("watchdate")).longValue(), "yyyy-MM-dd"));
        }
        s.on("/Campus/unionwatch/getUnionwatchDate", ApprovalApi::watchDates);
        s.on("/Campus/unionwatch/getDayWatch", ApprovalApi::dayWatches);
        s.on("/Campus/unionwatch/editWatch", ApprovalApi::editWatch);
        s.on("/Campus/unionwatch/deleteWatch", c -> {
            Map<String, Object> w = c.store.byId("unionWatches", c.str("id"));
            if (w == null) return c.fail("值班不存在");
            if (UnionApi.memberOfUser(c.store, w.get("unionid"), c.userId()) == null) return c.fail("您不是该组织成员");
            if (UnionApi.num(w.get("modulation")) == 1) return c.fail("该值班正在调换中，不能删除");
            c.store.delete("unionWatches", w.get("id"));
            return c.ok(null, "删除成功");
        });
        s.on("/Campus/unionwatch/getFreeUnionMemberAndNumber", ApprovalApi::dutyMembers);
        s.on("/Campus/unionwatch/getWatch", ApprovalApi::myWatches);
        s.on("/Campus/unionwatchmodulation/saveUnionwatchmodulation", ApprovalApi::askSwap);
        s.on("/Campus/unionleave/getAllEventByDate", ApprovalApi::events);
        s.on("/Campus/unionleave/saveUnionLeave", ApprovalApi::askLeave);
        s.on("/Campus/unionmaterials/saveMaterial", ApprovalApi::askMaterial);
        s.on("/Campus/unionexpense/saveExpense", ApprovalApi::askExpense);
        s.on("/Campus/unionapprove/getUnionapproveList", ApprovalApi::approvals);
        s.on("/Campus/unionapprove/getUnionapproveInfo", ApprovalApi::approval);
        s.on("/Campus/unionapprove/disposeUnionapprove", ApprovalApi::dispose);
        s.on("/Campus/unionactivity/getUnionactivityList", ApprovalApi::activities);
        s.on("/Campus/unionactivity/getUnionactivityInfo", c -> {
            Map<String, Object> a = c.store.byId("unionActivities", c.str("id"));
            return a == null ? c.fail("活动不存在") : activityInfo(c.store, a);
        });
        s.on("/Campus/unionactivity/updateUnionactivityStatus", ApprovalApi::setActivityStatus);
    }

    // ---- time -------------------------------------------------------------------------------

    /** "8:5" or "08:05" as "08:05"; null when not a time of day. */
    static String hhmm(String t) {
        if (t == null || !t.trim().matches("\\d{1,2}:\\d{1,2}")) return null;
        String[] p = t.trim().split(":");
        int h = Integer.parseInt(p[0]), m = Integer.parseInt(p[1]);
        return h > 24 || m > 59 || h == 24 && m > 0 ? null : String.format("%02d:%02d", h, m);
    }

    /** A time of day as a java.sql.Time value (milliseconds of that local time on 1970-01-01), as the beans read it. */
    static long timeValue(String hhmm) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(1970, Calendar.JANUARY, 1, Integer.parseInt(hhmm.substring(0, 2)), Integer.parseInt(hhmm.substring(3)));
        return cal.getTimeInMillis();
    }

    static Long at(String day, String hhmm) {
        return CourseApi.parseTime(day + " " + hhmm);
    }

    // ---- duty roster ------------------------------------------------------------------------

    static List<Map<String, Object>> watchUsers(Store s, Map<String, Object> w) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : UnionApi.csv(Store.text(w.get("watchids")))) {
            out.add(WalletApi.map("unionmemberid", Long.valueOf(id), "name", UnionApi.nameOf(s, id)));
        }
        return out;
    }

    static boolean onWatch(Map<String, Object> w, Object memberId) {
        return UnionApi.csv(Store.text(w.get("watchids"))).contains(Store.text(memberId));
    }

    /** The days of a month with duty in the member's union: {watchdatestr "yyyy-MM", unionmemberid}. */
    private static Object watchDates(Call c) {
        Map<String, Object> me = UnionApi.mine(c, "unionmemberid");
        if (me == null) return c.fail("身份信息有误");
        String month = c.str("watchdatestr");
        Map<String, Map<String, Object>> days = new LinkedHashMap<>();
        for (Map<String, Object> w : c.store.where("unionWatches", "unionid", me.get("unionid"))) {
            String day = Store.text(w.get("watchdate"));
            if (month != null && !day.startsWith(month)) continue;
            Map<String, Object> d = days.computeIfAbsent(day, k -> WalletApi.map("watchdate", k, "mywatchdate", 0));
            if (onWatch(w, me.get("id"))) d.put("mywatchdate", 1);
        }
        List<Map<String, Object>> out = new ArrayList<>(days.values());
        out.sort((a, b) -> Store.text(a.get("watchdate")).compareTo(Store.text(b.get("watchdate"))));
        return out;
    }

    static Map<String, Object> dayWatch(Store s, Map<String, Object> w) {
        return WalletApi.map("id", Store.text(w.get("id")), "watchdate", w.get("watchdate"), "begintime", w.get("begintime"),
                "endtime", w.get("endtime"), "place", w.get("place"), "watchids", w.get("watchids"), "modulation", w.get("modulation"),
                "watchuserlist", watchUsers(s, w));
    }

    private static Object dayWatches(Call c) {
        if (c.str("watchdatestr") == null) return c.fail("请选择日期");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> w : c.store.where("unionWatches", "unionid", c.str("unionid"))) {
            if (Store.same(w.get("watchdate"), c.str("watchdatestr"))) out.add(dayWatch(c.store, w));
        }
        out.sort((a, b) -> Store.text(a.get("begintime")).compareTo(Store.text(b.get("begintime"))));
        return out;
    }

    /** EditWatchRequest: adds (no id) or changes a duty slot of a day; removed 1 deletes it. Answers the slot. */
    private static Object editWatch(Call c) {
        Map<String, Object> union = c.store.byId("unions", c.str("unionid"));
        if (union == null) return c.fail("组织不存在");
        if (UnionApi.memberOfUser(c.store, union.get("id"), c.userId()) == null) return c.fail("您不是该组织成员");
        Map<String, Object> old = c.str("id") == null ? null : c.store.byId("unionWatches", c.str("id"));
        if (c.str("id") != null && (old == null || !Store.same(old.get("unionid"), union.get("id")))) return c.fail("值班不存在");
        if (UnionApi.num(c.str("removed")) == 1) {
            if (old == null) return c.fail("值班不存在");
            c.store.delete("unionWatches", old.get("id"));
            return WalletApi.map("id", Store.text(old.get("id")));
        }
        String begin = hhmm(c.str("begintimestr")), end = hhmm(c.str("endtimestr")), day = c.str("watchdatestr");
        if (begin == null) return c.fail("请选择开始时间");
        if (end == null) return c.fail("请选择结束时间");
        if (begin.compareTo(end) >= 0) return c.fail("结束时间须晚于开始时间");
        if (day == null || CourseApi.parseTime(day) == null) return c.fail("请选择日期");
        if (UnionApi.blank(c.str("place"))) return c.fail("请输入值班地点");
        List<String> ids = UnionApi.csv(c.str("watchids"));
        if (ids.isEmpty()) return c.fail("请选择值班人");
        for (String id : ids) {
            Map<String, Object> m = c.store.byId("unionMembers", id);
            if (m == null || !Store.same(m.get("unionid"), union.get("id"))) return c.fail("值班人有误");
        }
        Map<String, Object> w = old != null ? old : new LinkedHashMap<>();
        w.put("unionid", union.get("id"));
        w.put("watchdate", day);
        w.put("begintime", begin);
        w.put("endtime", end);
        w.put("place", c.str("place"));
        w.put("watchids", String.join(",", ids));
        if (old == null) {
            w.put("modulation", 0);
            c.store.insert("unionWatches", w);
        }
        return dayWatch(c.store, w);
    }

    /** The department's members with their duty counts: {uniondepartmentid, begintimestr, endtimestr}. */
    private static Object dutyMembers(Call c) {
        if (c.store.byId("unionDepartments", c.str("uniondepartmentid")) == null) return c.fail("部门不存在");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : c.store.where("unionMembers", "uniondepartmentid", c.str("uniondepartmentid"))) {
            int n = 0;
            for (Map<String, Object> w : c.store.where("unionWatches", "unionid", m.get("unionid"))) if (onWatch(w, m.get("id"))) n++;
            out.add(WalletApi.map("unionmemberid", m.get("id"), "name", UnionApi.nameOf(c.store, m.get("id")), "watchNumber", n));
        }
        return out;
    }

    /** The member's duties from today on, earliest first. */
    private static Object myWatches(Call c) {
        Map<String, Object> me = UnionApi.mine(c, "unionmemberid");
        if (me == null) return c.fail("身份信息有误");
        String today = CourseApi.format(CourseApi.now(), "yyyy-MM-dd");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> w : c.store.where("unionWatches", "unionid", me.get("unionid"))) {
            if (!onWatch(w, me.get("id")) || Store.text(w.get("watchdate")).compareTo(today) < 0) continue;
            out.add(WalletApi.map("id", w.get("id"), "watchdate", w.get("watchdate"), "begintime", w.get("begintime"),
                    "endtime", w.get("endtime"), "place", w.get("place"), "modulation", w.get("modulation")));
        }
        out.sort((a, b) -> (a.get("watchdate") + " " + a.get("begintime")).compareTo(b.get("watchdate") + " " + b.get("begintime")));
        return out;
    }

    static Map<String, Object> approvalRow(Call c, int type, Object refId, Object applicant, Object approver) {
        long now = CourseApi.now();
        return c.store.insert("unionApprovals", WalletApi.map("type", type, "refId", refId, "unionmemberid", applicant,
                "approverid", approver, "flag", WAITING, "particulars", "", "createdDate", now, "lastModifiedDate", now));
    }

    /** Asks the approver (a member on the wanted slot) to swap: {oldunionwatchid (mine), unionwatchid, approverid, reason}. */
    private static Object askSwap(Call c) {
        Map<String, Object> me = UnionApi.mine(c, "unionmemberid");
        if (me == null) return c.fail("身份信息有误");
        Map<String, Object> mineW = c.store.byId("unionWatches", c.str("oldunionwatchid")), theirs = c.store.byId("unionWatches", c.str("unionwatchid"));
        if (mineW == null || !onWatch(mineW, me.get("id"))) return c.fail("请选择要调换的值班");
        if (theirs == null || !Store.same(theirs.get("unionid"), me.get("unionid"))) return c.fail("值班不存在");
        if (onWatch(theirs, me.get("id"))) return c.fail("您已在该值班中");
        if (!onWatch(theirs, c.str("approverid"))) return c.fail("调换对象不在该值班中");
        if (UnionApi.blank(c.str("reason"))) return c.fail("请输入调换理由");
        if (UnionApi.num(mineW.get("modulation")) == 1 || UnionApi.num(theirs.get("modulation")) == 1) return c.fail("该值班正在调换中");
        Map<String, Object> swap = c.store.insert("unionWatchModulations", WalletApi.map("unionmemberid", me.get("id"),
                "oldunionwatchid", mineW.get("id"), "unionwatchid", theirs.get("id"), "approverid", Long.valueOf(c.str("approverid")),
                "reason", c.str("reason")));
        mineW.put("modulation", 1);
        theirs.put("modulation", 1);
        approvalRow(c, DUTY, swap.get("id"), me.get("id"), swap.get("approverid"));
        return c.ok(null, "申请已提交");
    }

    // ---- requests ---------------------------------------------------------------------------

    /** The meetings, activities and duties of the member on a day, to ask leave from (LeaveTypes). */
    private static List<Map<String, Object>> eventsOn(Store s, Map<String, Object> me, String day) {
        List<Map<String, Object>> out = new ArrayList<>();
        Long from = CourseApi.parseTime(day);
        if (from == null) return out;
        long to = CourseApi.plusDays(from, 1);
        for (Map<String, Object> n : s.table("unionNotifications")) {
            long t = n.get("mettingtime") instanceof Number ? ((Number) n.get("mettingtime")).longValue() : 0;
            if (UnionApi.num(n.get("type")) == NoticeApi.MEETING && UnionApi.num(n.get("flag")) == NoticeApi.SENT && t >= from && t < to
                    && NoticeApi.reaches(s, n, me)) {
                out.add(WalletApi.map("id", n.get("id"), "title", "会议：" + n.get("title"), "leavetype", EVENT_MEETING));
            }
        }
        for (Map<String, Object> a : s.where("unionActivities", "unionid", me.get("unionid"))) {
            Long t = CourseApi.parseTime(a.get("activitydate"));
            if (UnionApi.num(a.get("status")) == PUBLISHED && t != null && CourseApi.dayStart(t) == from) {
                out.add(WalletApi.map("id", a.get("id"), "title", "活动：" + a.get("title"), "leavetype", EVENT_ACTIVITY));
            }
        }
        for (Map<String, Object> w : s.where("unionWatches", "unionid", me.get("unionid"))) {
            if (Store.same(w.get("watchdate"), day) && onWatch(w, me.get("id"))) {
                out.add(WalletApi.map("id", w.get("id"), "title", "值班：" + w.get("begintime") + "-" + w.get("endtime") + " " + w.get("place"),
                        "leavetype", EVENT_DUTY));
            }
        }
        return out;
    }

    private static Object events(Call c) {
        Map<String, Object> me = UnionApi.mine(c, "unionmemberid");
        if (me == null) return c.fail("身份信息有误");
        return eventsOn(c.store, me, c.str("date"));
    }

    /** The approver named by approverid: a union member other than the applicant. */
    private static Map<String, Object> approver(Call c, Map<String, Object> me) {
        List<String> ids = UnionApi.csv(c.str("approverid"));
        Map<String, Object> a = ids.size() == 1 ? c.store.byId("unionMembers", ids.get(0)) : null;
        return a == null || Store.same(a.get("id"), me.get("id")) ? null : a;
    }

    /** SaveUnionLeaveRequest: {type, eventid, leavetime "yyyy-MM-dd HH:mm", leavecause, approverid}; one request per event. */
    private static Object askLeave(Call c) {
        Map<String, Object> me = UnionApi.mine(c, "unionmemberid");
        if (me == null) return c.fail("身份信息有误");
        Long time = CourseApi.parseTime(c.str("leavetime"));
        if (time == null) return c.fail("请选择时间");
        Map<String, Object> event = null;
        for (Map<String, Object> e : eventsOn(c.store, me, CourseApi.format(time, "yyyy-MM-dd"))) {
            if (Store.same(e.get("id"), c.str("eventid")) && Store.same(e.get("leavetype"), c.str("type"))) event = e;
        }
        if (event == null) return c.fail("当前时间无会议或者活动,不能请假");
        if (UnionApi.blank(c.str("leavecause"))) return c.fail("请输入请假理由");
        Map<String, Object> to = approver(c, me);
        if (to == null) return c.fail("请选择接收人");
        for (Map<String, Object> l : c.store.where("unionLeaves", "unionmemberid", me.get("id"))) {
            if (Store.same(l.get("eventid"), event.get("id")) && Store.same(l.get("type"), event.get("leavetype"))) return c.fail("您已提交过该请假");
        }
        Map<String, Object> l = c.store.insert("unionLeaves", WalletApi.map("unionmemberid", me.get("id"), "approverid", to.get("id"),
                "type", event.get("leavetype"), "eventid", event.get("id"), "title", event.get("title"), "leavecause", c.str("leavecause"),
                "leavetime", time));
        approvalRow(c, LEAVE, l.get("id"), me.get("id"), to.get("id"));
        return c.ok(null, "申请已提交");
    }

    /** SaveMaterialRequest: {material, borrowCause, beginDate, endDate, approverid (an admin of any union)}. */
    private static Object askMaterial(Call c) {
        Map<String, Object> me = UnionApi.mine(c, "unionmemberid");
        if (me == null) return c.fail("身份信息有误");
        if (UnionApi.blank(c.str("material"))) return c.fail("请输入物资详情");
        Long begin = CourseApi.parseTime(c.str("beginDate")), end = CourseApi.parseTime(c.str("endDate"));
        if (begin == null) return c.fail("请选择开始时间");
        if (end == null) return c.fail("请选择结束时间");
        if (end <= begin) return c.fail("结束时间须晚于开始时间");
        if (UnionApi.blank(c.str("borrowCause"))) return c.fail("请输入理由");
        Map<String, Object> to = approver(c, me);
        if (to == null) return c.fail("请选择接收人");
        Map<String, Object> m = c.store.insert("unionMaterials", WalletApi.map("unionmemberid", me.get("id"), "approverid", to.get("id"),
                "material", c.str("material"), "borrowCause", c.str("borrowCause"), "beginDate", c.str("beginDate"), "endDate", c.str("endDate")));
        approvalRow(c, MATERIAL, m.get("id"), me.get("id"), to.get("id"));
        return c.ok(null, "申请已提交");
    }

    /** SaveExpenseRequest: {type 1 transport / 2 purchase / 3 other, money, spenddetails, billurl, approverid}. */
    private static Object askExpense(Call c) {
        Map<String, Object> me = UnionApi.mine(c, "unionmemberid");
        if (me == null) return c.fail("身份信息有误");
        int type = UnionApi.num(c.str("type"));
        if (type < 1 || type > 3) return c.fail("请选择报销类型");
        if (WalletApi.amount(c.str("money")) == null) return c.fail("请输入正确的报销金额");
        if (UnionApi.blank(c.str("spenddetails"))) return c.fail("请输入花费明细");
        if (UnionApi.blank(c.str("billurl"))) return c.fail("请上传票据");
        Map<String, Object> to = approver(c, me);
        if (to == null) return c.fail("请选择接收人");
        Map<String, Object> e = c.store.insert("unionExpenses", WalletApi.map("unionmemberid", me.get("id"), "approverid", to.get("id"),
                "type", type, "money", WalletApi.fmt(WalletApi.amount(c.str("money"))), "spenddetails", c.str("spenddetails"),
                "billurl", c.str("billurl")));
        approvalRow(c, EXPENSE, e.get("id"), me.get("id"), to.get("id"));
        return c.ok(null, "申请已提交");
    }

    // ---- approvals --------------------------------------------------------------------------

    static Map<String, Object> subject(Store s, Map<String, Object> ap) {
        String[] tables = {"unionWatchModulations", "unionExpenses", "unionLeaves", "unionMaterials", "unionActivities"};
        int type = UnionApi.num(ap.get("type"));
        return type < 0 || type >= tables.length ? null : s.byId(tables[type], ap.get("refId"));
    }

    /** When a waiting request's time has passed, it expires. */
    static int flag(Store s, Map<String, Object> ap) {
        int flag = UnionApi.num(ap.get("flag"));
        Map<String, Object> sub = subject(s, ap);
        if (flag != WAITING || sub == null) return flag;
        Long due = null;
        switch (UnionApi.num(ap.get("type"))) {
            case DUTY:
                Map<String, Object> w = s.byId("unionWatches", sub.get("oldunionwatchid"));
                due = w == null ? null : at(Store.text(w.get("watchdate")), Store.text(w.get("begintime")));
                break;
            case LEAVE:
                due = CourseApi.parseTime(sub.get("leavetime"));
                break;
            case MATERIAL:
                due = CourseApi.parseTime(sub.get("beginDate"));
                break;
            default:
        }
        if (due != null && due < CourseApi.now()) {
            ap.put("flag", EXPIRED);
            if (UnionApi.num(ap.get("type")) == DUTY) endSwap(s, sub);
            return EXPIRED;
        }
        return flag;
    }

    private static void endSwap(Store s, Map<String, Object> swap) {
        for (String k : new String[]{"oldunionwatchid", "unionwatchid"}) {
            Map<String, Object> w = s.byId("unionWatches", swap.get(k));
            if (w != null) w.put("modulation", 0);
        }
    }

    /** An approval with every field of its request (ApprovalDetail; the list rows read the same names). */
    static Map<String, Object> detail(Store s, Map<String, Object> ap) {
        Map<String, Object> sub = subject(s, ap);
        Map<String, Object> d = WalletApi.map("id", ap.get("id"), "flag", flag(s, ap), "particulars", ap.get("particulars"),
                "createdDate", ap.get("createdDate"), "applyname", UnionApi.nameOf(s, ap.get("unionmemberid")),
                "approvername", UnionApi.nameOf(s, ap.get("approverid")));
        List<Map<String, Object>> log = new ArrayList<>();
        if (UnionApi.num(ap.get("flag")) == AGREED || UnionApi.num(ap.get("flag")) == REFUSED) {
            log.add(WalletApi.map("name", d.get("approvername"), "particulars", ap.get("particulars"), "lastModifiedDate", ap.get("lastModifiedDate")));
        }
        d.put("approvelog", log);
        if (sub == null) return d;
        switch (UnionApi.num(ap.get("type"))) {
            case DUTY: {
                Map<String, Object> mineW = s.byId("unionWatches", sub.get("oldunionwatchid")), theirs = s.byId("unionWatches", sub.get("unionwatchid"));
                d.put("reason", sub.get("reason"));
                d.put("type", DUTY);
                if (mineW != null) {
                    d.put("oldwatchdate", CourseApi.parseTime(mineW.get("watchdate")));
                    d.put("oldbegintime", timeValue(Store.text(mineW.get("begintime"))));
                    d.put("oldendtime", timeValue(Store.text(mineW.get("endtime"))));
                    d.put("oldplace", mineW.get("place"));
                }
                if (theirs != null) {
                    d.put("watchdate", CourseApi.parseTime(theirs.get("watchdate")));
                    d.put("begintime", String.valueOf(timeValue(Store.text(theirs.get("begintime")))));
                    d.put("endtime", String.valueOf(timeValue(Store.text(theirs.get("endtime")))));
                    d.put("place", theirs.get("place"));
                }
                break;
            }
            case EXPENSE:
                d.put("type", sub.get("type"));
                d.put("unionexpensetype", sub.get("type"));
                d.put("money", sub.get("money"));
                d.put("spenddetails", sub.get("spenddetails"));
                d.put("billurl", sub.get("billurl"));
                break;
            case LEAVE:
                d.put("type", sub.get("type"));
                d.put("title", sub.get("title"));
                d.put("leavecause", sub.get("leavecause"));
                d.put("leavetime", sub.get("leavetime"));
                break;
            case MATERIAL:
                d.put("type", MATERIAL);
                d.put("material", sub.get("material"));
                d.put("borrowCause", sub.get("borrowCause"));
                d.put("beginDate", sub.get("beginDate"));
                d.put("endDate", sub.get("endDate"));
                break;
            default:
                d.putAll(activityInfo(s, sub));
                d.put("id", ap.get("id"));
                d.put("flag", flag(s, ap));
                d.put("particulars", ap.get("particulars"));
                d.put("createdDate", ap.get("createdDate"));
                d.put("type", ACTIVITY);
                d.put("activitytype", sub.get("type"));
        }
        return d;
    }

    /** The requests of one type the member decides (issend 0) or sent (issend 1), newest first. */
    private static Object approvals(Call c) {
        Map<String, Object> me = UnionApi.mine(c, "unionmemberid");
        if (me == null) return c.fail("身份信息有误");
        String who = UnionApi.num(c.str("issend")) == 1 ? "unionmemberid" : "approverid";
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> ap : c.store.where("unionApprovals", who, me.get("id"))) {
            if (Store.same(ap.get("type"), c.num("type") == null ? 0 : c.num("type"))) out.add(detail(c.store, ap));
        }
        UnionApi.newestFirst(out, "createdDate");
        return out;
    }

    private static Object approval(Call c) {
        Map<String, Object> ap = c.store.byId("unionApprovals", c.str("id"));
        if (ap == null) return c.fail("审批不存在");
        Map<String, Object> a = c.store.byId("unionMembers", ap.get("unionmemberid")), b = c.store.byId("unionMembers", ap.get("approverid"));
        boolean mine = a != null && Store.same(a.get("userid"), c.userId()) || b != null && Store.same(b.get("userid"), c.userId());
        return mine ? detail(c.store, ap) : c.fail("您无权查看该审批");
    }

    /** The approver agrees (flag 1) or refuses (2) a waiting request, with particulars; a swap or an activity takes effect. */
    private static Object dispose(Call c) {
        Map<String, Object> ap = c.store.byId("unionApprovals", c.str("id"));
        if (ap == null) return c.fail("审批不存在");
        Map<String, Object> b = c.store.byId("unionMembers", ap.get("approverid"));
        if (b == null || !Store.same(b.get("userid"), c.userId())) return c.fail("您不是该申请的审批人");
        int flag = c.num("flag") == null ? 0 : c.num("flag").intValue();
        if (flag != AGREED && flag != REFUSED) return c.fail("审批结果有误");
        int now = flag(c.store, ap);
        if (now == EXPIRED) return c.fail("该申请已过期");
        if (now != WAITING) return c.fail("该申请已处理");
        Map<String, Object> sub = subject(c.store, ap);
        int type = UnionApi.num(ap.get("type"));
        if (type == DUTY && sub != null) {
            Map<String, Object> mineW = c.store.byId("unionWatches", sub.get("oldunionwatchid")), theirs = c.store.byId("unionWatches", sub.get("unionwatchid"));
            if (flag == AGREED && mineW != null && theirs != null) {
                mineW.put("watchids", swapId(Store.text(mineW.get("watchids")), sub.get("unionmemberid"), sub.get("approverid")));
                theirs.put("watchids", swapId(Store.text(theirs.get("watchids")), sub.get("approverid"), sub.get("unionmemberid")));
            }
            endSwap(c.store, sub);
        } else if (type == ACTIVITY && sub != null) {
            sub.put("status", flag == AGREED ? APPROVED : REJECTED);
        }
        ap.put("flag", flag);
        ap.put("particulars", c.str("particulars") == null ? "" : c.str("particulars"));
        ap.put("lastModifiedDate", CourseApi.now());
        return c.ok(null, flag == AGREED ? "已同意" : "已拒绝");
    }

    private static String swapId(String ids, Object from, Object to) {
        List<String> out = new ArrayList<>();
        for (String id : UnionApi.csv(ids)) out.add(Store.same(id, from) ? Store.text(to) : id);
        return String.join(",", out);
    }

    // ---- union activities -------------------------------------------------------------------

    static Map<String, Object> activityInfo(Store s, Map<String, Object> a) {
        List<Map<String, Object>> staff = new ArrayList<>();
        if (a.get("staffunionmemberids") instanceof List) {
            for (Object id : (List<?>) a.get("staffunionmemberids")) staff.add(WalletApi.map("name", UnionApi.nameOf(s, id)));
        }
        List<Map<String, Object>> log = new ArrayList<>();
        for (Map<String, Object> ap : s.where("unionApprovals", "refId", a.get("id"))) {
            if (UnionApi.num(ap.get("type")) == ACTIVITY && UnionApi.num(ap.get("flag")) != WAITING) {
                log.add(WalletApi.map("name", UnionApi.nameOf(s, ap.get("approverid")), "particulars", ap.get("particulars"),
                        "lastModifiedDate", ap.get("lastModifiedDate")));
            }
        }
        long day = ((Number) a.get("activitydate")).longValue();
        return WalletApi.map("title", a.get("title"), "type", a.get("type"), "status", a.get("status"), "sponsor", a.get("sponsor"),
                "organizer", a.get("organizer"), "content", a.get("content"), "poster", a.get("poster"), "video", a.get("video"),
                "videofirstimg", a.get("videofirstimg"), "activityplace", a.get("activityplace"),
                "activitydate", CourseApi.format(day, "yyyy-MM-dd"),
                "begintime", CourseApi.format(((Number) a.get("begintime")).longValue(), "HH:mm"),
                "endtime", CourseApi.format(((Number) a.get("endtime")).longValue(), "HH:mm"),
                "registrationtime", a.get("registrationtime"), "registrationendtime", a.get("registrationendtime"),
                "limitation", a.get("limitation"), "particulars", a.get("particulars"),
                "submitterunionmemberid", Store.text(a.get("submitterunionmemberid")), "staffunionmemberids", staff, "approvelog", log,
                "createdDate", a.get("createdDate"));
    }

    /** A union's activities (unionid), or without a union the ones the user took part in: {unionid, identity, pageNumber}. */
    private static Object activities(Call c) {
        Object unionId = UnionApi.num(c.str("unionid")) == 0 ? null : c.str("unionid");
        if (unionId != null && UnionApi.memberOfUser(c.store, unionId, c.userId()) == null) return c.fail("您不是该组织成员");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : c.store.table("unionActivities")) {
            boolean hit = unionId != null ? Store.same(a.get("unionid"), unionId) : SecondClassApi.membership(c.store, a, c.userId()) != null;
            if (!hit) continue;
            Map<String, Object> info = activityInfo(c.store, a);
            out.add(WalletApi.map("id", a.get("id"), "title", a.get("title"), "status", a.get("status"), "activitydate", info.get("activitydate"),
                    "begintime", info.get("begintime"), "endtime", info.get("endtime"), "sort", a.get("activitydate")));
        }
        UnionApi.newestFirst(out, "sort");
        return c.page(out);
    }

    /** A member of the activity's union publishes an approved activity (4) or ends a published one (5). */
    private static Object setActivityStatus(Call c) {
        Map<String, Object> a = c.store.byId("unionActivities", c.str("id"));
        if (a == null) return c.fail("活动不存在");
        if (UnionApi.memberOfUser(c.store, a.get("unionid"), c.userId()) == null) return c.fail("您不是该组织成员");
        int to = UnionApi.num(c.str("status")), from = UnionApi.num(a.get("status"));
        if (!(to == PUBLISHED && from == APPROVED || to == ENDED && from == PUBLISHED)) return c.fail("活动当前状态不能进行该操作");
        a.put("status", to);
        return c.ok(null, to == PUBLISHED ? "发布成功" : "活动已结束");
    }
}
