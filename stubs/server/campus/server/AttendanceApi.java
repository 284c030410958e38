// Stand-in for the campus backend: class sign-in/out by beacon with its red packet and ads, absence marking, attendance lists and statistics, the counsellor's class and dorm attendance.
package campus.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AttendanceApi {
    /** Sign-in opens this long before a lesson; sign-out runs from before its end until after it. */
    static final long SIGN_IN_EARLY = 15 * CourseApi.MINUTE, SIGN_OUT_BEFORE = 10 * CourseApi.MINUTE, SIGN_OUT_AFTER = 30 * CourseApi.MINUTE;
    static final String NORMAL = "normal", LATE = "late", ABSENT = "absenteeis", LEAVE = "leave";

    private AttendanceApi() {
    }

    static void register(CampusServer s) {
        CourseApi.resolveTimes(s.store, "dormAttendance");
        seedRecords(s.store);
        s.on("/Campus/student/sign/signin", AttendanceApi::signIn);
        s.on("/Campus/student/sign/signout", AttendanceApi::signOut);
        s.on("/Campus/signReward/getSignReward", AttendanceApi::claimReward);
        s.on("/Campus/signAdvertising/getSignAdvertising", AttendanceApi::ads);
        s.on("/Campus/course/absent/*", AttendanceApi::absent);
        s.on("/Campus/teacher/attendance/update", AttendanceApi::mark);
        s.on("/Campus/teacher/attendance/list", AttendanceApi::teacherList);
        s.on("/Campus/student/attendanceRecords/list", AttendanceApi::myRecords);
        s.on("/Campus/class/getClassAndStuByTeacherId", AttendanceApi::myClasses);
        s.on("/Campus/class/getStudentByClassId", AttendanceApi::classStudents);
        s.on("/Campus/counsellor/getAttendanceRecordByStudentId", AttendanceApi::studentCounts);
        s.on("/Campus/counsellor/getAttendanceCourseByStudentId", AttendanceApi::studentRecords);
        s.on("/Campus/counsellor/getCourseByClassIdAndDate", AttendanceApi::classDay);
        s.on("/Campus/counsellor/getAttendanceDetail", AttendanceApi::lessonDetail);
        s.on("/Campus/counsellor/getDormAttendrecordByClassIdAndDate", AttendanceApi::dormDetail);
    }

    /** Seeded records name a course and how many weeks ago; they get that week's lesson, its date and sign times. */
    private static void seedRecords(Store store) {
        long week = CourseApi.weekStart(CourseApi.now());
        for (Map<String, Object> r : store.table("attendanceRecords")) {
            Object ago = r.remove("weeksAgo");
            if (ago == null) continue;
            Map<String, Object> course = store.byId("courses", r.get("courseId"));
            Map<String, Object> lesson = CourseApi.lesson(store, course,
                    CourseApi.plusDays(week, CourseApi.num(course.get("weekDay")) - 1 - 7 * CourseApi.num(ago)));
            long[] t = CourseApi.times(store, lesson);
            r.put("courseDetailId", lesson.get("id"));
            r.put("date", lesson.get("date"));
            r.put("classId", store.byId("users", r.get("studentId")).get("classId"));
            if (NORMAL.equals(r.get("type")) || LATE.equals(r.get("type"))) {
                r.put("signInTime", t[0] + (LATE.equals(r.get("type")) ? 10 : -5) * CourseApi.MINUTE);
                r.put("signOutTime", t[1] + 5 * CourseApi.MINUTE);
            }
        }
    }

    static Map<String, Object> record(Store store, Object studentId, Object lessonId) {
        for (Map<String, Object> r : store.where("attendanceRecords", "courseDetailId", lessonId)) {
            if (Store.same(r.get("studentId"), studentId)) return r;
        }
        return null;
    }

    static Map<String, Object> newRecord(Store store, Map<String, Object> student, Map<String, Object> lesson, String type) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("studentId", student.get("id"));
        r.put("classId", student.get("classId"));
        r.put("courseId", lesson.get("courseId"));
        r.put("courseDetailId", lesson.get("id"));
        r.put("date", lesson.get("date"));
        r.put("type", type);
        return store.insert("attendanceRecords", r);
    }

    /** Whether an approved leave of the student covers [from, to]. */
    static boolean onLeave(Store store, Object studentId, long from, long to) {
        for (Map<String, Object> l : store.where("studentLeaves", "studentId", studentId)) {
            if ("1".equals(Store.text(l.get("flagsing"))) && ((Number) l.get("beginTime")).longValue() <= to
                    && ((Number) l.get("endTime")).longValue() >= from) return true;
        }
        return false;
    }

    /**
     * After a lesson ends, each student of it without a record is recorded absent (or on leave, if an approved leave covers it);
     * every lesson of the timetable held so far in the term counts, whether or not anyone opened it.
     */
    static void closeOut(Store store) {
        long now = CourseApi.now(), begin = now;
        for (Map<String, Object> term : store.table("terms")) begin = Math.min(begin, ((Number) term.get("beginDate")).longValue());
        CourseApi.lessonsBetween(store, store.table("courses"), begin, now);
        for (Map<String, Object> lesson : new ArrayList<>(store.table("courseDetails"))) {
            long[] t = CourseApi.times(store, lesson);
            if (t[1] + SIGN_OUT_AFTER > now) continue;
            for (Map<String, Object> u : CourseApi.studentsOf(store, CourseApi.courseOf(store, lesson))) {
                if (record(store, u.get("id"), lesson.get("id")) == null) {
                    newRecord(store, u, lesson, onLeave(store, u.get("id"), t[0], t[1]) ? LEAVE : ABSENT);
                }
            }
        }
    }

    /** A student's sign state for a lesson, as the timetable's button shows it. */
    static String state(Store store, Map<String, Object> lesson, Map<String, Object> student) {
        long now = CourseApi.now();
        long[] t = CourseApi.times(store, lesson);
        Map<String, Object> r = record(store, student.get("id"), lesson.get("id"));
        if (r != null && r.get("signInTime") != null) {
            if (r.get("signOutTime") != null) return "complete";
            if (now < t[1] - SIGN_OUT_BEFORE) return "signedIn";
            return now <= t[1] + SIGN_OUT_AFTER ? "goSignOut" : "unSignOut";
        }
        if (r != null && NORMAL.equals(r.get("type"))) return "complete";
        if (r != null && LEAVE.equals(r.get("type"))) return "noSign";
        if ("1".equals(Store.text(lesson.get("flag")))) return "noSign";
        if (now < t[0] - SIGN_IN_EARLY) return "unBegin";
        return now < t[1] ? "goSignIn" : "unSignIn";
    }

    /** The beacon names the app reports: a JSON array, or a list's text form "[a, b]". */
    private static List<String> beacons(Object v) {
        List<String> out = new ArrayList<>();
        if (v instanceof List) {
            for (Object o : (List<?>) v) out.add(Store.text(o));
        } else if (v != null) {
            for (String p : Store.text(v).replaceAll("^\\[|\\]$", "").split(",")) {
                String name = p.trim().replaceAll("^\"|\"$", "");
                if (!name.isEmpty()) out.add(name);
            }
        }
        return out;
    }

    /** The lesson of {courseDetailId} if the student is in it and its room's beacon was seen; else a refusal. */
    private static Object signCheck(Call c, Map<String, Object> lesson) {
        if (lesson == null) return c.fail("课程不存在");
        Map<String, Object> course = CourseApi.courseOf(c.store, lesson);
        if (!CourseApi.hasClass(course, c.user().get("classId"))) return c.fail("您不在该课程的班级中");
        Map<String, Object> room = c.store.first("classRooms", "name", lesson.get("classRoom"));
        if (room == null || !beacons(c.param("ibeacondata")).contains(Store.text(room.get("beacon")))) return c.fail("检测不到班级签到设备");
        return null;
    }

    private static Object signIn(Call c) {
        Map<String, Object> lesson = CourseApi.lessonById(c, "courseDetailId");
        Object refused = signCheck(c, lesson);
        if (refused != null) return refused;
        long now = CourseApi.now();
        long[] t = CourseApi.times(c.store, lesson);
        if ("1".equals(Store.text(lesson.get("flag")))) return c.fail("老师已禁止签到");
        if (now < t[0] - SIGN_IN_EARLY) return c.fail("签到还未开始");
        if (now >= t[1]) return c.fail("签到已结束");
        Map<String, Object> r = record(c.store, c.userId(), lesson.get("id"));
        if (r != null && r.get("signInTime") != null) return c.fail("您已签到");
        String device = c.str("device");
        if (device != null) {
            for (Map<String, Object> other : c.store.where("attendanceRecords", "courseDetailId", lesson.get("id"))) {
                if (device.equals(other.get("device")) && !Store.same(other.get("studentId"), c.userId())) return c.fail("该设备已为其他同学签到");
            }
        }
        if (r == null) r = newRecord(c.store, c.user(), lesson, NORMAL);
        r.put("type", now > t[0] ? LATE : NORMAL);
        r.put("signInTime", now);
        r.put("device", device);
        return c.ok(drawReward(c, lesson), "签到成功");
    }

    private static Object signOut(Call c) {
        Map<String, Object> lesson = CourseApi.lessonById(c, "courseDetailId");
        Object refused = signCheck(c, lesson);
        if (refused != null) return refused;
        Map<String, Object> r = record(c.store, c.userId(), lesson.get("id"));
        if (r == null || r.get("signInTime") == null) return c.fail("您还没有签到");
        if (r.get("signOutTime") != null) return c.fail("您已签退");
        long now = CourseApi.now();
        long[] t = CourseApi.times(c.store, lesson);
        if (now < t[1] - SIGN_OUT_BEFORE) return c.fail("还未到签退时间");
        if (now > t[1] + SIGN_OUT_AFTER) return c.fail("签退已结束");
        r.put("signOutTime", now);
        return c.ok(null, "签退成功");
    }

    /**
     * The sign-in red packet: while the school's pool has packets left each sign-in takes one
     * ({signRewardRecordId, isHasReward 1, reward, provider, receiveinstruction}); an empty pool gives isHasReward 0; no pool, no data.
     */
    private static Object drawReward(Call c, Map<String, Object> lesson) {
        Map<String, Object> pool = null;
        for (Map<String, Object> p : c.store.table("signRewardPools")) {
            if (CourseApi.ofSchool(p, c.user().get("schoolId"))) pool = p;
        }
        if (pool == null) return null;
        int left = CourseApi.num(pool.get("remaining"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("studentId", c.userId());
        row.put("courseDetailId", lesson.get("id"));
        row.put("isHasReward", left > 0 ? 1 : 0);
        row.put("reward", left > 0 ? pool.get("amount") : "0");
        row.put("provider", pool.get("provider"));
        row.put("receiveinstruction", pool.get("receiveinstruction"));
        row.put("received", false);
        c.store.insert("signRewards", row);
        if (left > 0) pool.put("remaining", left - 1);
        Map<String, Object> out = new LinkedHashMap<>(row);
        out.put("signRewardRecordId", Store.text(row.get("id")));
        return out;
    }

    /** Claims a won red packet {id}: its amount goes to the user's wallet. */
    private static Object claimReward(Call c) {
        Map<String, Object> row = c.store.byId("signRewards", c.str("id", "signRewardRecordId"));
        if (row == null || !Store.same(row.get("studentId"), c.userId()) || !Store.same(row.get("isHasReward"), 1)) return c.fail("红包不存在");
        if (Boolean.TRUE.equals(row.get("received"))) return c.fail("红包已领取");
        row.put("received", true);
        WalletApi.credit(c.store, c.userId(), new java.math.BigDecimal(Store.text(row.get("reward"))), "签到红包");
        return c.ok(null, "领取成功，" + row.get("reward") + "元已存入钱包");
    }

    /** The school's ads ({type}: 1 after a library seat, 2 after a class sign-in, 3 the second-classroom banner). */
    private static Object ads(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> ad : c.store.table("signAdvertisings")) {
            if (CourseApi.ofSchool(ad, c.user().get("schoolId")) && (c.str("type") == null || Store.same(ad.get("type"), c.str("type")))) out.add(ad);
        }
        return out;
    }

    /** The lesson, if the user teaches its course; else null. */
    private static Map<String, Object> taughtLesson(Call c, Map<String, Object> lesson) {
        return lesson != null && Store.same(CourseApi.courseOf(c.store, lesson).get("teacherId"), c.userId()) ? lesson : null;
    }

    /** Students of a lesson not signed in or recorded absent: {total, rows}. */
    private static Object absent(Call c) {
        Map<String, Object> lesson = taughtLesson(c, CourseApi.lessonById(c, "id", "courseDetailId"));
        if (lesson == null) return c.fail("课程不存在");
        closeOut(c.store);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> u : CourseApi.studentsOf(c.store, CourseApi.courseOf(c.store, lesson))) {
            Map<String, Object> r = record(c.store, u.get("id"), lesson.get("id"));
            if (r == null || ABSENT.equals(r.get("type"))) rows.add(CourseApi.studentRow(c.store, u));
        }
        return CourseApi.rowsPage(c, rows);
    }

    /** The teacher records absent students: {recordsList: [{studentId, courseDetailId, type absenteeis/leave/normal}]}. */
    private static Object mark(Call c) {
        Object list = c.param("recordsList");
        if (!(list instanceof List) || ((List<?>) list).isEmpty()) return c.fail("请选择学生的考勤状态");
        List<Object[]> checked = new ArrayList<>();
        for (Object o : (List<?>) list) {
            if (!(o instanceof Map)) return c.fail("考勤数据有误");
            Map<?, ?> item = (Map<?, ?>) o;
            String type = Store.text(item.get("type"));
            if (!ABSENT.equals(type) && !LEAVE.equals(type) && !NORMAL.equals(type) && !LATE.equals(type)) return c.fail("考勤类型有误");
            Map<String, Object> lesson = taughtLesson(c, c.store.byId("courseDetails", item.get("courseDetailId")));
            if (lesson == null) return c.fail("课程不存在");
            Map<String, Object> student = c.store.byId("users", item.get("studentId"));
            if (student == null || !CourseApi.hasClass(CourseApi.courseOf(c.store, lesson), student.get("classId"))) return c.fail("学生不在该课程中");
            checked.add(new Object[]{student, lesson, type});
        }
        for (Object[] x : checked) {
            @SuppressWarnings("unchecked")
            Map<String, Object> student = (Map<String, Object>) x[0], lesson = (Map<String, Object>) x[1];
            Map<String, Object> r = record(c.store, student.get("id"), lesson.get("id"));
            if (r == null) r = newRecord(c.store, student, lesson, (String) x[2]);
            r.put("type", x[2]);
            r.put("markedBy", c.userId());
        }
        return c.ok(null, "提交成功");
    }

    /** Students of a class with records of {type} in the teacher's {courseId}: [{id, name, sex, username, className, total}]. */
    private static Object teacherList(Call c) {
        Map<String, Object> course = c.store.byId("courses", c.str("courseId"));
        if (course == null || !Store.same(course.get("teacherId"), c.userId())) return c.fail("课程不存在");
        if (!CourseApi.hasClass(course, c.str("classId"))) return c.fail("班级不存在");
        String type = c.str("type");
        closeOut(c.store);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : c.store.where("users", "classId", c.str("classId"))) {
            if (!"student".equals(u.get("userType"))) continue;
            int total = 0;
            for (Map<String, Object> r : c.store.where("attendanceRecords", "studentId", u.get("id"))) {
                if (Store.same(r.get("courseId"), course.get("id")) && Store.same(r.get("type"), type)) total++;
            }
            if (total == 0) continue;
            Map<String, Object> m = CourseApi.studentRow(c.store, u);
            m.put("total", total);
            out.add(m);
        }
        return out;
    }

    /** One record as the statistics lists show it. */
    private static Map<String, Object> recordView(Store store, Map<String, Object> r) {
        Map<String, Object> course = store.byId("courses", r.get("courseId"));
        long date = ((Number) r.get("date")).longValue();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.get("id"));
        m.put("courseDetailId", r.get("courseDetailId"));
        m.put("courseName", course == null ? "" : course.get("name"));
        m.put("date", date);
        m.put("weekDay", CourseApi.weekDay(date));
        m.put("week", course == null ? 0 : CourseApi.weekOfTerm(store, course.get("schoolId"), date));
        m.put("type", r.get("type"));
        return m;
    }

    /** A student's records of one kind, newest first, grouped by month: [{month, total, records: [...]}]. */
    private static List<Map<String, Object>> byMonth(Store store, Object studentId, String type) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> r : store.where("attendanceRecords", "studentId", studentId)) {
            if (type == null || type.equals(r.get("type"))) mine.add(r);
        }
        mine.sort((a, b) -> Long.compare(((Number) b.get("date")).longValue(), ((Number) a.get("date")).longValue()));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : mine) {
            String month = CourseApi.format(((Number) r.get("date")).longValue(), "yyyy-MM");
            Map<String, Object> group = out.isEmpty() ? null : out.get(out.size() - 1);
            if (group == null || !month.equals(group.get("month"))) {
                group = new LinkedHashMap<>();
                group.put("month", month);
                group.put("records", new ArrayList<Map<String, Object>>());
                out.add(group);
            }
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> records = (List<Map<String, Object>>) group.get("records");
            records.add(recordView(store, r));
            group.put("total", records.size());
        }
        return out;
    }

    /** The logged-in student's records of {type} (absenteeis, leave, late), by month. */
    private static Object myRecords(Call c) {
        String type = c.str("type");
        if (!ABSENT.equals(type) && !LEAVE.equals(type) && !LATE.equals(type)) return c.fail("统计类型有误");
        closeOut(c.store);
        return byMonth(c.store, c.userId(), type);
    }

    private static List<Map<String, Object>> classStudentRows(Store store, Object classId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : store.where("users", "classId", classId)) {
            if (!"student".equals(u.get("userType"))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"id", "name", "sex", "username", "mobile", "headImgUrl"}) m.put(k, u.get(k));
            out.add(m);
        }
        return out;
    }

    /** The class, if the user is its counsellor; else null. */
    private static Map<String, Object> counselled(Call c, Object classId) {
        Map<String, Object> cls = c.store.byId("classes", classId);
        return cls != null && Store.same(cls.get("counselorId"), c.userId()) ? cls : null;
    }

    /** The classes a teacher counsels, each with its students: [{classData: {classId, className, studentNumber}, student: [...]}]. */
    private static Object myClasses(Call c) {
        String teacherId = c.str("teacherId");
        if (teacherId != null && !Store.same(teacherId, c.userId())) return c.fail("无权查看");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> cls : c.store.where("classes", "counselorId", c.userId())) {
            List<Map<String, Object>> students = classStudentRows(c.store, cls.get("id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("classId", cls.get("id"));
            data.put("className", cls.get("name"));
            data.put("studentNumber", students.size());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("classData", data);
            m.put("student", students);
            out.add(m);
        }
        return out;
    }

    private static Object classStudents(Call c) {
        if (counselled(c, c.str("classId")) == null) return c.fail("班级不存在");
        return classStudentRows(c.store, c.str("classId"));
    }

    /** The student, if the user counsels the student's class; else null. */
    private static Map<String, Object> counselledStudent(Call c, String id) {
        Map<String, Object> u = c.store.byId("users", id);
        return u != null && "student".equals(u.get("userType")) && counselled(c, u.get("classId")) != null ? u : null;
    }

    /** A student's record counts: {normal, leave, late, absenteeis}. */
    private static Object studentCounts(Call c) {
        Map<String, Object> u = counselledStudent(c, c.str("id", "studentId"));
        if (u == null) return c.fail("学生不存在");
        closeOut(c.store);
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{NORMAL, LEAVE, LATE, ABSENT}) m.put(k, 0);
        for (Map<String, Object> r : c.store.where("attendanceRecords", "studentId", u.get("id"))) {
            Object k = r.get("type");
            if (m.containsKey(k)) m.put((String) k, (Integer) m.get(k) + 1);
        }
        return m;
    }

    /** A student's leave (type 1), late (2) and truancy (3) records: [{type, dataList: [{truedate, courseName, classId, courseDetaileId}]}]. */
    private static Object studentRecords(Call c) {
        Map<String, Object> u = counselledStudent(c, c.str("studentId", "id"));
        if (u == null) return c.fail("学生不存在");
        closeOut(c.store);
        String[] kinds = {LEAVE, LATE, ABSENT};
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < kinds.length; i++) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : byMonth(c.store, u.get("id"), kinds[i])) {
                for (Object o : (List<?>) g.get("records")) {
                    Map<?, ?> r = (Map<?, ?>) o;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("truedate", Store.text(r.get("date")));
                    m.put("courseName", r.get("courseName"));
                    m.put("classId", u.get("classId"));
                    m.put("courseDetaileId", r.get("courseDetailId"));
                    list.add(m);
                }
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("type", i + 1);
            group.put("dataList", list);
            out.add(group);
        }
        return out;
    }

    private static List<Map<String, Object>> dormRows(Store store, Object classId, long day) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : store.table("dormAttendance")) {
            Map<String, Object> u = store.byId("users", r.get("studentId"));
            if (u != null && Store.same(u.get("classId"), classId) && CourseApi.dayStart(((Number) r.get("date")).longValue()) == day) out.add(r);
        }
        return out;
    }

    /**
     * A class's day for its counsellor {classId, date}: [{type 1, datas: its lessons}, {type 3, datas: the dorm check}],
     * each entry {targetDate, coursedetailid, coursename, classname, classid, courseWeekId, roomname, timeBegin, timeEnd, weekday}.
     */
    private static Object classDay(Call c) {
        Map<String, Object> cls = counselled(c, c.str("classId"));
        if (cls == null) return c.fail("班级不存在");
        Long date = CourseApi.parseTime(c.param("date"));
        long day = CourseApi.dayStart(date != null ? date : CourseApi.now());
        List<Map<String, Object>> courses = new ArrayList<>();
        for (Map<String, Object> course : c.store.table("courses")) {
            if (CourseApi.hasClass(course, cls.get("id"))) courses.add(course);
        }
        List<Map<String, Object>> lessons = new ArrayList<>();
        for (Map<String, Object> d : CourseApi.lessonsOfWeek(c.store, courses, day)) {
            if (CourseApi.dayStart(((Number) d.get("date")).longValue()) != day) continue;
            long[] t = CourseApi.times(c.store, d);
            Map<String, Object> m = dayEntry(cls, day);
            m.put("coursedetailid", Store.text(d.get("id")));
            m.put("coursename", CourseApi.courseOf(c.store, d).get("name"));
            m.put("courseWeekId", Store.text(d.get("courseId")));
            m.put("roomname", d.get("classRoom"));
            m.put("timeBegin", Store.text(t[0]));
            m.put("timeEnd", Store.text(t[1]));
            lessons.add(m);
        }
        List<Map<String, Object>> dorm = new ArrayList<>();
        if (!dormRows(c.store, cls.get("id"), day).isEmpty()) {
            Map<String, Object> m = dayEntry(cls, day);
            m.put("coursename", "寝室签到");
            m.put("roomname", "");
            dorm.add(m);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        out.add(group(1, lessons));
        out.add(group(3, dorm));
        return out;
    }

    private static Map<String, Object> dayEntry(Map<String, Object> cls, long day) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("targetDate", Store.text(day));
        m.put("classname", cls.get("name"));
        m.put("classid", Store.text(cls.get("id")));
        m.put("weekday", Store.text(CourseApi.weekDay(day)));
        return m;
    }

    private static Map<String, Object> group(int type, List<Map<String, Object>> datas) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("datas", datas);
        return m;
    }

    private static Map<String, Object> detailRow(Map<String, Object> u, int type) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"id", "name", "username", "mobile"}) m.put(k, u.get(k));
        m.put("type", type);
        return m;
    }

    /** One page of the list with the counts: {...counts, dataList}. */
    private static Map<String, Object> withPage(Call c, Map<String, Object> m, List<Map<String, Object>> list) {
        int size = c.pageSize(), from = Math.min(list.size(), (c.pageNo() - 1) * size);
        m.put("total", list.size());
        m.put("dataList", new ArrayList<>(list.subList(from, Math.min(list.size(), from + size))));
        return m;
    }

    /**
     * A lesson's attendance for one class: counts {yingdaoCount, shidaoCount, chidaoCount, kuangkeCount, qingjiaCount}
     * and, paged, the students absent (type 1, also those not signed in yet), late (2) or on leave (3).
     */
    private static Object lessonDetail(Call c) {
        Map<String, Object> cls = counselled(c, c.str("classid", "classId"));
        Map<String, Object> lesson = c.store.byId("courseDetails", c.str("coursedetailid", "courseDetailId"));
        if (cls == null || lesson == null || !CourseApi.hasClass(CourseApi.courseOf(c.store, lesson), cls.get("id"))) return c.fail("课程不存在");
        closeOut(c.store);
        int should = 0, late = 0, absent = 0, leave = 0;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> u : c.store.where("users", "classId", cls.get("id"))) {
            if (!"student".equals(u.get("userType"))) continue;
            should++;
            Map<String, Object> r = record(c.store, u.get("id"), lesson.get("id"));
            Object type = r == null ? ABSENT : r.get("type");
            if (LATE.equals(type)) {
                late++;
                list.add(detailRow(u, 2));
            } else if (LEAVE.equals(type)) {
                leave++;
                list.add(detailRow(u, 3));
            } else if (!NORMAL.equals(type)) {
                absent++;
                list.add(detailRow(u, 1));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("yingdaoCount", Store.text(should));
        m.put("shidaoCount", Store.text(should - absent - leave));
        m.put("chidaoCount", Store.text(late));
        m.put("kuangkeCount", Store.text(absent));
        m.put("qingjiaCount", Store.text(leave));
        return withPage(c, m, list);
    }

    /** A class's dorm check on {date}: counts {should, normal, leaveoff, miss} and, paged, those missing (type 1) or on leave (2). */
    private static Object dormDetail(Call c) {
        Map<String, Object> cls = counselled(c, c.str("classId", "classid"));
        Long date = CourseApi.parseTime(c.param("date"));
        if (cls == null || date == null) return c.fail("班级不存在");
        List<Map<String, Object>> rows = dormRows(c.store, cls.get("id"), CourseApi.dayStart(date));
        int should = 0, normal = 0, leave = 0;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> u : c.store.where("users", "classId", cls.get("id"))) {
            if (!"student".equals(u.get("userType"))) continue;
            should++;
            Object type = null;
            for (Map<String, Object> r : rows) {
                if (Store.same(r.get("studentId"), u.get("id"))) type = r.get("type");
            }
            if (NORMAL.equals(type)) {
                normal++;
            } else if (LEAVE.equals(type)) {
                leave++;
                list.add(detailRow(u, 2));
            } else {
                list.add(detailRow(u, 1));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("should", Store.text(should));
        m.put("normal", Store.text(normal));
        m.put("leaveoff", Store.text(leave));
        m.put("miss", Store.text(should - normal - leave));
        return withPage(c, m, list);
    }
}
