// Stand-in for the campus backend: timetable and lessons, course students, sign-in switch, class switching, homework, the teacher's contact and the version check.
package campus.server;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class CourseApi {
    static final long MINUTE = 60 * 1000L, DAY = 24 * 60 * MINUTE;
    static final String[] DAY_KEYS = {"一", "二", "三", "四", "五", "六", "日"};
    private static final String[] TIME_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm", "yyyy/MM/dd"};
    private static final Pattern SECTIONS = Pattern.compile("(\\d+)\\D+(\\d+)");

    private CourseApi() {
    }

    static void register(CampusServer s) {
        resolveTimes(s.store, "terms");
        resolveTimes(s.store, "homework");
        s.on("/Campus/course/list", CourseApi::timetable);
        s.on("/Campus/course/students/*", CourseApi::courseStudents);
        s.on("/Campus/teacher/course/list", CourseApi::teacherCourses);
        s.on("/Campus/teacher/courseDetail/sign", CourseApi::toggleSign);
        s.on("/Campus/classswitching/sectionQuery", CourseApi::sections);
        s.on("/Campus/classswitching/emptyClassRoom", CourseApi::emptyRooms);
        s.on("/Campus/classswitching/classswitching", CourseApi::switchClass);
        s.on("/Campus/teacher/homework/update", CourseApi::setHomework);
        s.on("/Campus/homework/detail/*", CourseApi::homework);
        s.on("/Campus/user/detail", CourseApi::userDetail);
        s.on("/Campus/user/update", CourseApi::userUpdate);
        s.on("/Campus/appVersion/isHasNewVersion", CourseApi::checkVersion);
    }

    // ---- time -------------------------------------------------------------------------------

    /** The stand-in's clock: system property campus.now (a time as parseTime reads it) fixes it, else the real time. */
    static long now() {
        Long t = parseTime(System.getProperty("campus.now"));
        return t != null ? t : System.currentTimeMillis();
    }

    /** Epoch milliseconds from a number, a digit string or a date text (yyyy-MM-dd[ HH:mm[:ss]], also with /); else null. */
    static Long parseTime(Object v) {
        if (v instanceof Number) return ((Number) v).longValue();
        String t = Store.text(v);
        if (t == null || t.isEmpty()) return null;
        if (t.matches("\\d{9,}")) return Long.valueOf(t);
        for (String f : TIME_FORMATS) {
            SimpleDateFormat format = new SimpleDateFormat(f);
            format.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            java.util.Date d = format.parse(t, pos);
            if (d != null && pos.getIndex() == t.length()) return d.getTime();
        }
        return null;
    }

    private static Calendar cal(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        return c;
    }

    static long dayStart(long t) {
        Calendar c = cal(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static long plusDays(long t, int days) {
        Calendar c = cal(t);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    /** 1 = Monday ... 7 = Sunday. */
    static int weekDay(long t) {
        int d = cal(t).get(Calendar.DAY_OF_WEEK);
        return d == Calendar.SUNDAY ? 7 : d - 1;
    }

    /** Midnight of the Monday of t's week. */
    static long weekStart(long t) {
        return plusDays(dayStart(t), 1 - weekDay(t));
    }

    static String format(long t, String pattern) {
        return new SimpleDateFormat(pattern).format(new java.util.Date(t));
    }

    /**
     * Seed rows may give times relative to the day the stand-in starts: "@-3" (3 days ago, midnight),
     * "@w-1:3" (Wednesday of last week), each optionally followed by " HH:mm". Turns them into epoch milliseconds.
     */
    static void resolveTimes(Store store, String table) {
        long today = dayStart(now());
        for (Map<String, Object> row : store.table(table)) {
            for (Map.Entry<String, Object> e : row.entrySet()) {
                if (!(e.getValue() instanceof String) || !((String) e.getValue()).startsWith("@")) continue;
                String[] parts = ((String) e.getValue()).substring(1).split(" ");
                long day;
                if (parts[0].startsWith("w")) {
                    String[] w = parts[0].substring(1).split(":");
                    day = plusDays(weekStart(today), Integer.parseInt(w[0]) * 7 + (w.length > 1 ? Integer.parseInt(w[1]) - 1 : 0));
                } else {
                    day = plusDays(today, Integer.parseInt(parts[0]));
                }
                if (parts.length > 1) {
                    String[] hm = parts[1].split(":");
                    day += Integer.parseInt(hm[0]) * 60 * MINUTE + Integer.parseInt(hm[1]) * MINUTE;
                }
                e.setValue(day);
            }
        }
    }

    // ---- lessons ----------------------------------------------------------------------------

    /** Whether a row serves the school: rows without schoolId serve every school. */
    static boolean ofSchool(Map<String, Object> row, Object schoolId) {
        return row.get("schoolId") == null || Store.same(row.get("schoolId"), schoolId);
    }

    static boolean isTeacher(Map<String, Object> user) {
        return "teacher".equals(user.get("userType"));
    }

    static boolean hasClass(Map<String, Object> course, Object classId) {
        Object ids = course.get("classIds");
        if (ids instanceof List) {
            for (Object id : (List<?>) ids) {
                if (Store.same(id, classId)) return true;
            }
        }
        return false;
    }

    /** The courses a teacher gives, or those of a student's class. */
    static List<Map<String, Object>> coursesOf(Store store, Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> course : store.table("courses")) {
            if (isTeacher(user) ? Store.same(course.get("teacherId"), user.get("id")) : hasClass(course, user.get("classId"))) {
                out.add(course);
            }
        }
        return out;
    }

    /** Week of term of day t (1 = the term's first week); 0 when the school has no term. */
    static int weekOfTerm(Store store, Object schoolId, long t) {
        for (Map<String, Object> term : store.table("terms")) {
            if (!ofSchool(term, schoolId)) continue;
            long begin = weekStart(((Number) term.get("beginDate")).longValue());
            return (int) Math.floor((weekStart(t) - begin) / (7.0 * DAY) + 0.01) + 1;
        }
        return 0;
    }

    static int num(Object v) {
        return v instanceof Number ? ((Number) v).intValue() : Integer.parseInt(Store.text(v));
    }

    /** The lesson (course detail) a course has on its planned day, made when first asked for. */
    static Map<String, Object> lesson(Store store, Map<String, Object> course, long planned) {
        for (Map<String, Object> d : store.where("courseDetails", "courseId", course.get("id"))) {
            if (Store.same(d.get("plannedDate"), planned)) return d;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("courseId", course.get("id"));
        d.put("plannedDate", planned);
        d.put("date", planned);
        d.put("beginSection", course.get("beginSection"));
        d.put("endSection", course.get("endSection"));
        d.put("classRoom", course.get("classRoom"));
        d.put("flag", "0");
        return store.insert("courseDetails", d);
    }

    /** The lessons of the given courses held in t's week, by date and section. */
    static List<Map<String, Object>> lessonsOfWeek(Store store, List<Map<String, Object>> courses, long t) {
        long from = weekStart(t), to = plusDays(from, 7);
        for (Map<String, Object> course : courses) {
            int week = weekOfTerm(store, course.get("schoolId"), from);
            if (week >= num(course.get("beginWeek")) && week <= num(course.get("endWeek"))) {
                lesson(store, course, plusDays(from, num(course.get("weekDay")) - 1));
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : store.table("courseDetails")) {
            long date = ((Number) d.get("date")).longValue();
            if (date < from || date >= to) continue;
            for (Map<String, Object> course : courses) {
                if (Store.same(course.get("id"), d.get("courseId"))) out.add(d);
            }
        }
        out.sort((a, b) -> a.get("date").equals(b.get("date"))
                ? Integer.compare(num(a.get("beginSection")), num(b.get("beginSection")))
                : Long.compare(((Number) a.get("date")).longValue(), ((Number) b.get("date")).longValue()));
        return out;
    }

    /** The lessons of the courses whose time overlaps [from, to] (at most a year of weeks). */
    static List<Map<String, Object>> lessonsBetween(Store store, List<Map<String, Object>> courses, long from, long to) {
        List<Map<String, Object>> out = new ArrayList<>();
        int weeks = 0;
        for (long w = weekStart(from); w <= to && weeks < 53; w = plusDays(w, 7), weeks++) {
            for (Map<String, Object> d : lessonsOfWeek(store, courses, w)) {
                long[] t = times(store, d);
                if (t[0] <= to && t[1] >= from) out.add(d);
            }
        }
        return out;
    }

    static Map<String, Object> courseOf(Store store, Map<String, Object> lesson) {
        return store.byId("courses", lesson.get("courseId"));
    }

    /** Minutes after midnight of "HH:mm". */
    private static int minutes(Object hm) {
        String[] p = Store.text(hm).split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    /** Start and end of a lesson in epoch ms, from the school's section times. */
    static long[] times(Store store, Map<String, Object> lesson) {
        Map<String, Object> course = courseOf(store, lesson);
        int b = num(lesson.get("beginSection")), e = num(lesson.get("endSection"));
        Integer start = null, end = null;
        for (Map<String, Object> sec : store.table("sections")) {
            if (!ofSchool(sec, course.get("schoolId"))) continue;
            if (b >= num(sec.get("begin")) && b <= num(sec.get("end"))) start = minutes(sec.get("beginTime"));
            if (e >= num(sec.get("begin")) && e <= num(sec.get("end"))) end = minutes(sec.get("endTime"));
        }
        if (start == null) start = 8 * 60 + (b - 1) * 55;
        if (end == null) end = 8 * 60 + e * 55 - 10;
        long date = ((Number) lesson.get("date")).longValue();
        return new long[]{date + start * MINUTE, date + end * MINUTE};
    }

    /** The students of the course's classes, by class and number. */
    static List<Map<String, Object>> studentsOf(Store store, Map<String, Object> course) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : store.table("users")) {
            if ("student".equals(u.get("userType")) && hasClass(course, u.get("classId"))) out.add(u);
        }
        out.sort((a, b) -> Store.same(a.get("classId"), b.get("classId"))
                ? Integer.compare(num(a.get("classNo")), num(b.get("classNo")))
                : Integer.compare(num(a.get("classId")), num(b.get("classId"))));
        return out;
    }

    /** A student as the course lists show one. */
    static Map<String, Object> studentRow(Store store, Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"id", "name", "sex", "username", "mobile", "headImgUrl", "nativePlace", "classId"}) {
            m.put(k, u.get(k));
        }
        Map<String, Object> cls = store.byId("classes", u.get("classId"));
        if (cls != null) {
            m.put("className", cls.get("name"));
            m.put("departmentName", cls.get("departmentName"));
            m.put("year", cls.get("year"));
        }
        return m;
    }

    /** One page of rows under the names these screens read: {total, rows}. */
    static Map<String, Object> rowsPage(Call c, List<?> all) {
        int size = c.pageSize(), from = Math.min(all.size(), (c.pageNo() - 1) * size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", all.size());
        m.put("rows", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        return m;
    }

    /** The lesson named by the path's tail or by the given params, or null. */
    static Map<String, Object> lessonById(Call c, String... names) {
        Object id = c.tail.isEmpty() ? c.str(names) : c.tail;
        return id == null ? null : c.store.byId("courseDetails", id);
    }

    // ---- handlers ---------------------------------------------------------------------------

    /** The week of the date sent (default now): {"一": [slot...], ..., "日": [...]}, slot i = sections 2i+1..2i+2, {} when free. */
    private static Object timetable(Call c) {
        Long date = parseTime(c.param("date"));
        long day = date != null ? date : now();
        List<List<Map<String, Object>>> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            List<Map<String, Object>> slots = new ArrayList<>();
            for (int k = 0; k < 5; k++) slots.add(new LinkedHashMap<>());
            days.add(slots);
        }
        for (Map<String, Object> d : lessonsOfWeek(c.store, coursesOf(c.store, c.user()), day)) {
            List<Map<String, Object>> slots = days.get(weekDay(((Number) d.get("date")).longValue()) - 1);
            int slot = (num(d.get("beginSection")) - 1) / 2;
            while (slots.size() <= slot) slots.add(new LinkedHashMap<>());
            slots.set(slot, lessonView(c.store, d, c.user()));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < 7; i++) out.put(DAY_KEYS[i], days.get(i));
        return out;
    }

    static Map<String, Object> lessonView(Store store, Map<String, Object> d, Map<String, Object> user) {
        Map<String, Object> course = courseOf(store, d);
        Map<String, Object> teacher = store.byId("users", course.get("teacherId"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", d.get("id"));
        m.put("courseId", course.get("id"));
        m.put("date", d.get("date"));
        m.put("name", course.get("name"));
        m.put("classRoomName", d.get("classRoom"));
        m.put("week", course.get("beginWeek") + "-" + course.get("endWeek"));
        m.put("weekOfTerm", weekOfTerm(store, course.get("schoolId"), ((Number) d.get("date")).longValue()));
        m.put("sectionBegin", d.get("beginSection"));
        m.put("sectionEnd", d.get("endSection"));
        m.put("teacherId", course.get("teacherId"));
        m.put("teacherName", teacher == null ? "" : teacher.get("name"));
        m.put("flag", d.get("flag"));
        m.put("attendanceType", isTeacher(user) ? "" : AttendanceApi.state(store, d, user));
        return m;
    }

    /** The students of a lesson's course: {total, rows}, paged by page/rows. */
    private static Object courseStudents(Call c) {
        Map<String, Object> d = lessonById(c, "id", "courseDetailId");
        if (d == null) return c.fail("课程不存在");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> u : studentsOf(c.store, courseOf(c.store, d))) rows.add(studentRow(c.store, u));
        return rowsPage(c, rows);
    }

    /** The teacher's courses, each with its classes: [{id, name, class: [{id, name, serialNumber}]}]. */
    private static Object teacherCourses(Call c) {
        if (!isTeacher(c.user())) return c.fail("仅限教师使用");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> course : coursesOf(c.store, c.user())) {
            List<Map<String, Object>> classes = new ArrayList<>();
            for (Object id : (List<?>) course.get("classIds")) {
                Map<String, Object> cls = c.store.byId("classes", id);
                if (cls == null) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", cls.get("id"));
                m.put("name", cls.get("name"));
                m.put("serialNumber", classes.size() + 1);
                classes.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", course.get("id"));
            m.put("name", course.get("name"));
            m.put("class", classes);
            out.add(m);
        }
        return out;
    }

    /** The course's teacher switches sign-in for a lesson off ("1") or on ("0"). */
    private static Object toggleSign(Call c) {
        Map<String, Object> d = lessonById(c, "id");
        if (d == null) return c.fail("课程不存在");
        if (!Store.same(courseOf(c.store, d).get("teacherId"), c.userId())) return c.fail("只有任课老师可以设置签到");
        boolean forbid = "0".equals(Store.text(d.get("flag")));
        d.put("flag", forbid ? "1" : "0");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("flag", d.get("flag"));
        return c.ok(data, forbid ? "已禁止签到" : "已开启签到");
    }

    private static List<Map<String, Object>> sectionRows(Store store, Object schoolId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> sec : store.table("sections")) {
            if (ofSchool(sec, schoolId)) out.add(sec);
        }
        return out;
    }

    /** The sections a lesson can be moved to: [{id, sectionQuery}]. */
    private static Object sections(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> sec : sectionRows(c.store, c.user().get("schoolId"))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", sec.get("id"));
            m.put("sectionQuery", sec.get("name"));
            out.add(m);
        }
        return out;
    }

    /** [begin, end] sections of a text such as "3-4节", or null. */
    private static int[] sectionRange(String text) {
        if (text == null) return null;
        Matcher m = SECTIONS.matcher(text);
        return m.find() ? new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))} : null;
    }

    private static boolean overlaps(int[] r, Object begin, Object end) {
        return r[0] <= num(end) && r[1] >= num(begin);
    }

    /**
     * Whether the room is taken on that day and sections by another lesson (skip = the lesson being moved);
     * longTerm also counts every course that meets weekly on that weekday.
     */
    private static boolean roomTaken(Store store, Object schoolId, String room, long day, int[] r, boolean longTerm, Map<String, Object> skip) {
        List<Map<String, Object>> courses = new ArrayList<>();
        for (Map<String, Object> course : store.table("courses")) {
            if (Store.same(course.get("schoolId"), schoolId)) courses.add(course);
        }
        for (Map<String, Object> d : lessonsOfWeek(store, courses, day)) {
            if (d != skip && dayStart(((Number) d.get("date")).longValue()) == day && room.equals(d.get("classRoom"))
                    && overlaps(r, d.get("beginSection"), d.get("endSection"))) return true;
        }
        if (longTerm) {
            for (Map<String, Object> course : courses) {
                if (skip != null && Store.same(course.get("id"), skip.get("courseId"))) continue;
                if (room.equals(course.get("classRoom")) && num(course.get("weekDay")) == weekDay(day)
                        && overlaps(r, course.get("beginSection"), course.get("endSection"))) return true;
            }
        }
        return false;
    }

    /** The school's rooms free on {date} at {sectionQuery} (type 1 = every week): [{id, name}]. */
    private static Object emptyRooms(Call c) {
        Long date = parseTime(c.param("date"));
        int[] r = sectionRange(c.str("sectionQuery"));
        if (date == null) return c.fail("请选择调课时间");
        if (r == null) return c.fail("请选择调课节次");
        Object schoolId = c.user().get("schoolId");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> room : c.store.table("classRooms")) {
            if (!Store.same(room.get("schoolId"), schoolId)) continue;
            if (roomTaken(c.store, schoolId, (String) room.get("name"), dayStart(date), r, "1".equals(c.str("type")), null)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", room.get("id"));
            m.put("name", room.get("name"));
            out.add(m);
        }
        return out;
    }

    /**
     * The teacher moves a lesson to another day, sections and room: type 0 moves this lesson only,
     * type 1 moves the course for good (this lesson and every later one).
     */
    private static Object switchClass(Call c) {
        Map<String, Object> d = lessonById(c, "coursedetailId", "courseDetailId");
        if (d == null) return c.fail("课程不存在");
        Map<String, Object> course = courseOf(c.store, d);
        if (!Store.same(course.get("teacherId"), c.userId())) return c.fail("只有任课老师可以调课");
        Long date = parseTime(c.param("date"));
        int[] r = sectionRange(c.str("sectionQuery"));
        Map<String, Object> room = c.store.byId("classRooms", c.str("classRoomId"));
        if (date == null) return c.fail("请选择调课时间");
        if (r == null) return c.fail("请选择调课节次");
        if (room == null || !Store.same(room.get("schoolId"), course.get("schoolId"))) return c.fail("请选择教室");
        if (c.str("switchingreason") == null) return c.fail("请填写调课原因");
        long day = dayStart(date);
        if (day < dayStart(now())) return c.fail("不能调到已过去的日期");
        boolean longTerm = "1".equals(c.str("type"));
        if (roomTaken(c.store, course.get("schoolId"), (String) room.get("name"), day, r, longTerm, d)) return c.fail("该教室已被占用");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("teacherId", c.userId());
        row.put("courseId", course.get("id"));
        row.put("courseDetailId", d.get("id"));
        row.put("type", longTerm ? 1 : 0);
        row.put("fromDate", d.get("date"));
        row.put("date", day);
        row.put("beginSection", r[0]);
        row.put("endSection", r[1]);
        row.put("classRoom", room.get("name"));
        row.put("switchingreason", c.str("switchingreason"));
        row.put("createdDate", now());
        c.store.insert("classSwitchings", row);
        if (longTerm) {
            course.put("weekDay", weekDay(day));
            course.put("beginSection", r[0]);
            course.put("endSection", r[1]);
            course.put("classRoom", room.get("name"));
            // later lessons made from the old weekly plan, with nothing recorded yet, are made again from the new one
            c.store.table("courseDetails").removeIf(x -> x != d && Store.same(x.get("courseId"), course.get("id"))
                    && ((Number) x.get("plannedDate")).longValue() > ((Number) d.get("plannedDate")).longValue()
                    && c.store.where("attendanceRecords", "courseDetailId", x.get("id")).isEmpty());
        }
        d.put("date", day);
        d.put("beginSection", r[0]);
        d.put("endSection", r[1]);
        d.put("classRoom", room.get("name"));
        return c.ok(row, "调课成功");
    }

    /** The course's teacher sets homework for one of its classes: {courseId, classId, content, attachmentList: [base64]}; its students are notified. */
    private static Object setHomework(Call c) {
        Map<String, Object> course = c.store.byId("courses", c.str("courseId"));
        if (course == null || !Store.same(course.get("teacherId"), c.userId())) return c.fail("请先选择科目");
        if (!hasClass(course, c.str("classId"))) return c.fail("请选择班级");
        if (c.str("content") == null) return c.fail("请填写作业内容");
        List<Object> attachments = new ArrayList<>();
        if (c.param("attachmentList") instanceof List) attachments.addAll((List<?>) c.param("attachmentList"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("teacherId", c.userId());
        row.put("courseId", course.get("id"));
        row.put("classId", Long.valueOf(c.str("classId")));
        row.put("content", c.str("content"));
        row.put("attachmentList", attachments);
        row.put("createdDate", now());
        c.store.insert("homework", row);
        for (Map<String, Object> u : c.store.where("users", "classId", row.get("classId"))) {
            if ("student".equals(u.get("userType"))) MessageApi.push(c.store, u.get("id"), 4, course.get("name") + "作业", c.str("content"), row.get("id"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", row.get("id"));
        return c.ok(data, "作业布置成功");
    }

    /** A homework, for its teacher or a student of its class: {teacherName, courseName, className, content, attachmentList, createdDate}. */
    private static Object homework(Call c) {
        Map<String, Object> hw = c.store.byId("homework", c.tail.isEmpty() ? c.str("id") : c.tail);
        if (hw == null || !(Store.same(hw.get("teacherId"), c.userId()) || Store.same(hw.get("classId"), c.user().get("classId")))) {
            return c.fail("作业不存在");
        }
        Map<String, Object> course = c.store.byId("courses", hw.get("courseId"));
        Map<String, Object> teacher = c.store.byId("users", hw.get("teacherId"));
        Map<String, Object> cls = c.store.byId("classes", hw.get("classId"));
        Map<String, Object> m = new LinkedHashMap<>(hw);
        m.put("teacherName", teacher == null ? "" : teacher.get("name"));
        m.put("courseName", course == null ? "" : course.get("name"));
        m.put("className", cls == null ? "" : cls.get("name"));
        return m;
    }

    /** Another user's card (same school): name, contact and WeChat id. */
    private static Object userDetail(Call c) {
        Map<String, Object> u = c.store.byId("users", c.str("id"));
        if (u == null || !Store.same(u.get("schoolId"), c.user().get("schoolId"))) return c.fail("用户不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"id", "username", "name", "sex", "userType", "mobile", "wxUsername", "headImgUrl", "signature", "departmentName"}) {
            m.put(k, u.get(k));
        }
        return m;
    }

    /** The logged-in user changes their WeChat id: {wxUsername}, or their bound phone (checked on the device): {mobile}. */
    private static Object userUpdate(Call c) {
        String wx = c.str("wxUsername"), mobile = c.str("mobile");
        if (mobile != null) {
            if (!mobile.matches("1\\d{10}")) return c.fail("手机号码有误");
            for (Map<String, Object> u : c.store.where("users", "mobile", mobile)) {
                if (!Store.same(u.get("id"), c.userId())) return c.fail("该手机号已被绑定");
            }
            c.user().put("mobile", mobile);
            return c.ok(StartApi.userData(c.store, c.user()), "修改成功");
        }
        if (wx == null) return c.fail("微信号不能为空");
        c.user().put("wxUsername", wx.trim());
        return c.ok(StartApi.userData(c.store, c.user()), "修改成功");
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** {flag: 1 when a newer android version than versionNumber is published, else 2, versionNumber: the newest}. */
    private static Object checkVersion(Call c) {
        String mine = c.str("versionNumber");
        String newest = null;
        for (Map<String, Object> v : c.store.table("appVersions")) {
            String n = Store.text(v.get("versionNumber"));
            if ("android".equals(v.get("platform")) && (newest == null || compareVersions(n, newest) > 0)) newest = n;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("flag", newest != null && mine != null && compareVersions(newest, mine) > 0 ? 1 : 2);
        m.put("versionNumber", newest);
        return m;
    }
}
