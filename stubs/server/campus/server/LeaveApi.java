// Stand-in for the campus backend: student leave (apply, list, detail, revoke; the counsellor approves or rejects) and the teacher's own leave.
package campus.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LeaveApi {
    /** flagsing: 0 pending, 1 approved, 2 rejected, 3 revoked, 4 expired (still pending when it ended). */
    static final String PENDING = "0", APPROVED = "1", REJECTED = "2", REVOKED = "3", EXPIRED = "4";
    /** kind, sent as courseDetailId: 0 a leave of absence, 1 a leave from the lessons in the period. */
    static final String ABSENCE = "0", COURSE = "1";

    private LeaveApi() {
    }

    static void register(CampusServer s) {
        CourseApi.resolveTimes(s.store, "studentLeaves");
        CourseApi.resolveTimes(s.store, "teacherLeaves");
        s.on("/Campus/studentLeave/studentLeaveListByStudentId", LeaveApi::studentList);
        s.on("/Campus/studentLeave/courseLeave", LeaveApi::apply);
        s.on("/Campus/studentLeave/getInfoById", LeaveApi::studentDetail);
        s.on("/Campus/studentLeave/revocation", LeaveApi::studentRevoke);
        s.on("/Campus/studentLeave/studentLeaveListByTeacherId", LeaveApi::reviewList);
        s.on("/Campus/studentLeave/teacherGetInfoById", LeaveApi::reviewDetail);
        s.on("/Campus/studentLeave/approve", c -> decide(c, true));
        s.on("/Campus/studentLeave/noApprove", c -> decide(c, false));
        s.on("/Campus/teacher/leave/update", LeaveApi::teacherApply);
        s.on("/Campus/teacher/leave/list", LeaveApi::teacherList);
        s.on("/Campus/teacher/leave/getContent", LeaveApi::teacherDetail);
        s.on("/Campus/teacher/leave/revocation", LeaveApi::teacherRevoke);
    }

    /** A pending leave whose end has passed becomes expired. */
    private static void expire(Store store, String table) {
        long now = CourseApi.now();
        for (Map<String, Object> l : store.table(table)) {
            if (PENDING.equals(Store.text(l.get("flagsing"))) && ((Number) l.get("endTime")).longValue() < now) {
                l.put("flagsing", EXPIRED);
                l.put("lastModifiedDate", l.get("endTime"));
            }
        }
    }

    /** Refusal when the request names another user than the logged-in one. */
    private static Object notMine(Call c, String param) {
        String id = c.str(param);
        return id != null && !Store.same(id, c.userId()) ? c.fail("无权操作") : null;
    }

    /** The rows of field = the user, pending ones or (ishistory) processed ones, newest first, as {total, rows}. */
    private static Object list(Call c, String table, String field, boolean teacherReview) {
        expire(c.store, table);
        boolean history = "true".equals(c.str("ishistory"));
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> l : c.store.where(table, field, c.userId())) {
            if (PENDING.equals(Store.text(l.get("flagsing"))) != history) mine.add(l);
        }
        mine.sort((a, b) -> Long.compare(((Number) b.get("lastModifiedDate")).longValue(), ((Number) a.get("lastModifiedDate")).longValue()));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> l : mine) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", l.get("id"));
            m.put("name", name(c.store, l, teacherReview));
            m.put("flagsing", l.get("flagsing"));
            m.put("lastModifiedDate", l.get("lastModifiedDate"));
            if (l.get("kind") != null) m.put("courseDetailId", l.get("kind"));
            m.put("beginTime", l.get("beginTime"));
            m.put("endTime", l.get("endTime"));
            rows.add(m);
        }
        return CourseApi.rowsPage(c, rows);
    }

    private static String name(Store store, Map<String, Object> l, boolean withStudent) {
        if (l.get("attribute") != null) return "0".equals(Store.text(l.get("attribute"))) ? "临时请假" : "长期请假";
        String name = COURSE.equals(l.get("kind")) ? "课程请假" : "事假";
        Map<String, Object> u = store.byId("users", l.get("studentId"));
        return withStudent && u != null ? u.get("name") + " " + name : name;
    }

    /** [begin, end] of {leaveBeginTime, leaveEndTime}, or a refusal. */
    private static Object period(Call c) {
        Long begin = CourseApi.parseTime(c.param("leaveBeginTime")), end = CourseApi.parseTime(c.param("leaveEndTime"));
        if (begin == null || end == null) return c.fail("请选择请假时间");
        if (end <= begin) return c.fail("结束时间必须晚于开始时间");
        if (end < CourseApi.now()) return c.fail("请假时间已过");
        return new long[]{begin, end};
    }

    /** Whether another pending or approved leave of the user overlaps [begin, end]. */
    private static boolean overlaps(Store store, String table, String field, Object userId, long[] p) {
        for (Map<String, Object> l : store.where(table, field, userId)) {
            String f = Store.text(l.get("flagsing"));
            if ((PENDING.equals(f) || APPROVED.equals(f)) && ((Number) l.get("beginTime")).longValue() <= p[1]
                    && ((Number) l.get("endTime")).longValue() >= p[0]) return true;
        }
        return false;
    }

    private static Object studentList(Call c) {
        Object refused = notMine(c, "studentId");
        return refused != null ? refused : list(c, "studentLeaves", "studentId", false);
    }

    /** A student asks leave from the lessons in a period: {leaveBeginTime, leaveEndTime, reason, studentId}; the class's counsellor is notified and reviews it. */
    private static Object apply(Call c) {
        Object refused = notMine(c, "studentId");
        if (refused != null) return refused;
        if (!"student".equals(c.user().get("userType"))) return c.fail("仅限学生请假");
        Object p = period(c);
        if (!(p instanceof long[])) return p;
        long[] t = (long[]) p;
        String reason = c.str("reason");
        if (reason == null) return c.fail("请填写请假原因");
        Map<String, Object> cls = c.store.byId("classes", c.user().get("classId"));
        if (cls == null || cls.get("counselorId") == null) return c.fail("没有找到你的辅导员");
        if (overlaps(c.store, "studentLeaves", "studentId", c.userId(), t)) return c.fail("该时间段已有请假申请");
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("studentId", c.userId());
        l.put("teacherId", cls.get("counselorId"));
        l.put("kind", COURSE);
        l.put("beginTime", t[0]);
        l.put("endTime", t[1]);
        l.put("reason", reason);
        l.put("flagsing", PENDING);
        l.put("noreason", "");
        l.put("createdDate", CourseApi.now());
        l.put("lastModifiedDate", CourseApi.now());
        c.store.insert("studentLeaves", l);
        MessageApi.push(c.store, cls.get("counselorId"), 5, "请假申请", c.user().get("name") + "提交了请假申请，请及时审批。", l.get("id"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", l.get("id"));
        return c.ok(data, "请假成功");
    }

    /** A student's leave as both detail screens read it. */
    private static Map<String, Object> studentLeaveView(Store store, Map<String, Object> l) {
        Map<String, Object> u = store.byId("users", l.get("studentId"));
        Map<String, Object> cls = store.byId("classes", u.get("classId"));
        long begin = ((Number) l.get("beginTime")).longValue(), end = ((Number) l.get("endTime")).longValue();
        Set<Object> courses = new LinkedHashSet<>();
        for (Map<String, Object> d : CourseApi.lessonsBetween(store, CourseApi.coursesOf(store, u), begin, end)) {
            courses.add(CourseApi.courseOf(store, d).get("name"));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", l.get("id"));
        m.put("courseDetailId", l.get("kind"));
        m.put("name", u.get("name"));
        m.put("username", u.get("username"));
        m.put("mobile", u.get("mobile"));
        m.put("className", cls == null ? "" : cls.get("name"));
        m.put("courseName", String.join("、", courses.stream().map(String::valueOf).toArray(String[]::new)));
        m.put("beginTime", begin);
        m.put("endTime", end);
        m.put("reason", l.get("reason"));
        m.put("flagsing", l.get("flagsing"));
        m.put("noreason", l.get("noreason"));
        m.put("lastModifiedDate", l.get("lastModifiedDate"));
        return m;
    }

    private static Map<String, Object> leaveOf(Call c, String table, String field) {
        expire(c.store, table);
        Map<String, Object> l = c.store.byId(table, c.str("id"));
        return l != null && Store.same(l.get(field), c.userId()) ? l : null;
    }

    private static Object studentDetail(Call c) {
        Map<String, Object> l = leaveOf(c, "studentLeaves", "studentId");
        return l == null ? c.fail("请假记录不存在") : studentLeaveView(c.store, l);
    }

    private static Object revoke(Call c, String table, String field) {
        Object refused = notMine(c, field);
        if (refused != null) return refused;
        Map<String, Object> l = leaveOf(c, table, field);
        if (l == null) return c.fail("请假记录不存在");
        if (!PENDING.equals(Store.text(l.get("flagsing")))) return c.fail("该请假已处理，不能撤销");
        l.put("flagsing", REVOKED);
        l.put("lastModifiedDate", CourseApi.now());
        return c.ok(null, "撤销成功");
    }

    private static Object studentRevoke(Call c) {
        return revoke(c, "studentLeaves", "studentId");
    }

    private static Object reviewList(Call c) {
        Object refused = notMine(c, "teacherId");
        return refused != null ? refused : list(c, "studentLeaves", "teacherId", true);
    }

    private static Object reviewDetail(Call c) {
        Map<String, Object> l = leaveOf(c, "studentLeaves", "teacherId");
        return l == null ? c.fail("请假记录不存在") : studentLeaveView(c.store, l);
    }

    /** The counsellor approves or rejects a pending leave {id, noreason}; approval records the student on leave for its lessons. */
    private static Object decide(Call c, boolean approve) {
        Map<String, Object> l = leaveOf(c, "studentLeaves", "teacherId");
        if (l == null) return c.fail("请假记录不存在");
        if (!PENDING.equals(Store.text(l.get("flagsing")))) return c.fail("该请假已处理");
        String remark = c.str("noreason");
        if (!approve && remark == null) return c.fail("请填写审批意见");
        l.put("flagsing", approve ? APPROVED : REJECTED);
        l.put("noreason", remark == null ? "" : remark);
        l.put("lastModifiedDate", CourseApi.now());
        if (approve) {
            Map<String, Object> u = c.store.byId("users", l.get("studentId"));
            for (Map<String, Object> d : CourseApi.lessonsBetween(c.store, CourseApi.coursesOf(c.store, u),
                    ((Number) l.get("beginTime")).longValue(), ((Number) l.get("endTime")).longValue())) {
                Map<String, Object> r = AttendanceApi.record(c.store, u.get("id"), d.get("id"));
                if (r == null) r = AttendanceApi.newRecord(c.store, u, d, AttendanceApi.LEAVE);
                if (r.get("signInTime") == null) r.put("type", AttendanceApi.LEAVE);
            }
        }
        return c.ok(null, approve ? "已同意" : "已驳回");
    }

    /** A teacher asks leave {attribute 0 short / 1 long, leaveBeginTime, leaveEndTime, leaveReason}; data.isCourseDetail is false when lessons fall in it. */
    private static Object teacherApply(Call c) {
        Object refused = notMine(c, "teacherId");
        if (refused != null) return refused;
        if (!CourseApi.isTeacher(c.user())) return c.fail("仅限教师请假");
        String attribute = c.str("attribute");
        if (!"0".equals(attribute) && !"1".equals(attribute)) return c.fail("请选择请假性质");
        Object p = period(c);
        if (!(p instanceof long[])) return p;
        long[] t = (long[]) p;
        String reason = c.str("leaveReason");
        if (reason == null) return c.fail("请填写请假原因");
        if (overlaps(c.store, "teacherLeaves", "teacherId", c.userId(), t)) return c.fail("该时间段已有请假申请");
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("teacherId", c.userId());
        l.put("attribute", attribute);
        l.put("beginTime", t[0]);
        l.put("endTime", t[1]);
        l.put("leaveReason", reason);
        l.put("flagsing", PENDING);
        l.put("createdDate", CourseApi.now());
        l.put("lastModifiedDate", CourseApi.now());
        c.store.insert("teacherLeaves", l);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", l.get("id"));
        data.put("isCourseDetail", CourseApi.lessonsBetween(c.store, CourseApi.coursesOf(c.store, c.user()), t[0], t[1]).isEmpty());
        return c.ok(data, "申请已提交");
    }

    private static Object teacherList(Call c) {
        Object refused = notMine(c, "teacherId");
        return refused != null ? refused : list(c, "teacherLeaves", "teacherId", false);
    }

    private static Object teacherDetail(Call c) {
        Map<String, Object> l = leaveOf(c, "teacherLeaves", "teacherId");
        if (l == null) return c.fail("请假记录不存在");
        Map<String, Object> m = new LinkedHashMap<>(l);
        m.put("name", name(c.store, l, false));
        return m;
    }

    private static Object teacherRevoke(Call c) {
        return revoke(c, "teacherLeaves", "teacherId");
    }
}
