// Stand-in for the campus backend: the home tab's extras (reading scanned codes, the user's own code, the dorm contest with its sign-in and red packet, the activity type).
package campus.server;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class HomeApi {
    /** The text of a course's sign code, followed by the course id (group, user and activity codes have theirs). */
    static final String COURSE_CODE = "campus-course:";
    /** Dorm sign-in member states, as the sign list shows them: 1 may sign now, 2 not signed, 3 signed. */
    static final int CAN_SIGN = 1, NOT_SIGNED = 2, SIGNED = 3;
    private static final SecureRandom RANDOM = new SecureRandom();

    private HomeApi() {
    }

    static void register(CampusServer s) {
        CourseApi.resolveTimes(s.store, "dormContests");
        CourseApi.resolveTimes(s.store, "dormSigns");
        CourseApi.resolveTimes(s.store, "dormRedPackets");
        for (Map<String, Object> u : s.store.table("users")) {
            if (u.get("codeurl") == null) {
                u.put("codeurl", s.store.saveFile("code_" + Store.text(u.get("id")) + ".png",
                        QrCode.png(GroupChatApi.USER_CODE + Store.text(u.get("id")), 8), "image/png"));
            }
        }
        s.on("/Campus/code/readCode", HomeApi::readCode);
        s.on("/Campus/activityConfig/getActivityType", c -> {
            Object id = c.str("activityconfigid");
            if (c.store.byId("activityConfigs", id) == null) return c.fail("活动不存在");
            return WalletApi.map("type", c.store.first("dormContests", "activityconfigid", id) != null ? 2 : 1);
        });
        s.on("/Campus/dormActivityConfig/activityButton", HomeApi::dormStatus);
        s.on("/Campus/dormActivityVoteAndSign/getSignList", HomeApi::dormSignList);
        s.on("/Campus/dormActivityVoteAndSign/sign", HomeApi::dormSign);
        s.on("/Campus/dormActivityVoteAndSign/getRedPacket", HomeApi::dormRedPacket);
    }

    // ---- scanned codes ----

    /** A scanned code {text, device}: type "2" user, "3" group chat, "5" course sign-in/out, "4" union activity sign-in/out. */
    private static Object readCode(Call c) {
        String text = c.str("text");
        if (text == null) return c.fail("二维码内容为空");
        text = text.trim();
        Map<String, Object> found = GroupChatApi.scanned(c.store, c.userId(), text);
        if (found != null) return found;
        if (text.startsWith(COURSE_CODE)) return courseSign(c, text.substring(COURSE_CODE.length()));
        Object activity = SecondClassApi.scanSignCode(c, text);
        return activity != null ? activity : c.fail("无法识别该二维码");
    }

    /** A course's code signs its student into the lesson going on now, or out of it once signed in. */
    private static Object courseSign(Call c, String courseId) {
        Map<String, Object> course = c.store.byId("courses", courseId);
        if (course == null) return c.fail("课程不存在");
        if (!CourseApi.hasClass(course, c.user().get("classId"))) return c.fail("您不在该课程的班级中");
        long now = CourseApi.now();
        List<Map<String, Object>> lessons = CourseApi.lessonsBetween(c.store, Collections.singletonList(course),
                now - AttendanceApi.SIGN_OUT_AFTER, now + AttendanceApi.SIGN_IN_EARLY);
        if (lessons.isEmpty()) return c.fail("当前没有该课程的课");
        Map<String, Object> lesson = lessons.get(0);
        long[] t = CourseApi.times(c.store, lesson);
        Map<String, Object> r = AttendanceApi.record(c.store, c.userId(), lesson.get("id"));
        if (r == null || r.get("signInTime") == null) {
            if ("1".equals(Store.text(lesson.get("flag")))) return c.fail("老师已禁止签到");
            if (now >= t[1]) return c.fail("签到已结束");
            String device = c.str("device");
            for (Map<String, Object> other : c.store.where("attendanceRecords", "courseDetailId", lesson.get("id"))) {
                if (device != null && device.equals(other.get("device")) && !Store.same(other.get("studentId"), c.userId())) {
                    return c.fail("该设备已为其他同学签到");
                }
            }
            if (r == null) r = AttendanceApi.newRecord(c.store, c.user(), lesson, AttendanceApi.NORMAL);
            r.put("type", now > t[0] ? AttendanceApi.LATE : AttendanceApi.NORMAL);
            r.put("signInTime", now);
            r.put("device", device);
            return c.ok(WalletApi.map("type", "5"), course.get("name") + "签到成功");
        }
        if (r.get("signOutTime") != null) return c.fail("您已签退");
        if (now < t[1] - AttendanceApi.SIGN_OUT_BEFORE) return c.fail("您已签到，还未到签退时间");
        r.put("signOutTime", now);
        return c.ok(WalletApi.map("type", "5"), course.get("name") + "签退成功");
    }

    // ---- dorm contest ----

    private static Map<String, Object> contest(Call c, String... names) {
        return c.store.first("dormContests", "activityconfigid", c.str(names));
    }

    private static boolean running(Map<String, Object> contest) {
        long now = CourseApi.now();
        return now >= WalletApi.time(contest.get("beginDate")) && now < CourseApi.plusDays(WalletApi.time(contest.get("endDate")), 1);
    }

    private static Map<String, Object> dormOf(Call c) {
        for (Map<String, Object> d : c.store.table("dorms")) {
            for (Object id : (List<?>) d.get("memberIds")) {
                if (Store.same(id, c.userId())) return d;
            }
        }
        return null;
    }

    private static Map<String, Object> signToday(Store store, Map<String, Object> contest, Object userId) {
        long today = CourseApi.dayStart(CourseApi.now());
        for (Map<String, Object> s : store.where("dormSigns", "userId", userId)) {
            if (Store.same(s.get("activityconfigid"), contest.get("activityconfigid")) && Store.same(s.get("date"), today)) return s;
        }
        return null;
    }

    private static int signedCount(Store store, Map<String, Object> contest, Map<String, Object> dorm) {
        int n = 0;
        for (Object id : (List<?>) dorm.get("memberIds")) {
            if (signToday(store, contest, id) != null) n++;
        }
        return n;
    }

    private static Map<String, Object> packetToday(Call c, Map<String, Object> contest) {
        long today = CourseApi.dayStart(CourseApi.now());
        for (Map<String, Object> p : c.store.where("dormRedPackets", "userId", c.userId())) {
            if (Store.same(p.get("activityconfigid"), contest.get("activityconfigid")) && Store.same(p.get("date"), today)) return p;
        }
        return null;
    }

    /** {id}: the contest's share card and button 1 while it runs for a user with a dorm (the sign-in is open). */
    private static Object dormStatus(Call c) {
        Map<String, Object> contest = contest(c, "id");
        Map<String, Object> a = contest == null ? null : c.store.byId("activityConfigs", contest.get("activityconfigid"));
        if (a == null) return c.fail("活动不存在");
        return WalletApi.map("button", running(contest) && dormOf(c) != null ? 1 : 0, "dormActivityConfigId", a.get("id"),
                "sharetitle", a.get("sharetitle"), "sharecontent", a.get("sharecontent"), "shareimgurl", a.get("shareimgurl"));
    }

    /** {dormActivityConfigId}: today's sign states of the dorm and the red packet (0 none yet, 1 to open, 2 opened: redPacketNumber in cents). */
    private static Object dormSignList(Call c) {
        Map<String, Object> contest = contest(c, "dormActivityConfigId");
        if (contest == null) return c.fail("活动不存在");
        Map<String, Object> dorm = dormOf(c);
        if (dorm == null) return c.fail("您还没有宿舍");
        List<Map<String, Object>> members = new ArrayList<>();
        for (Object id : (List<?>) dorm.get("memberIds")) {
            Map<String, Object> u = c.store.byId("users", id);
            if (u == null) continue;
            int flag = signToday(c.store, contest, id) != null ? SIGNED
                    : Store.same(id, c.userId()) && running(contest) ? CAN_SIGN : NOT_SIGNED;
            members.add(WalletApi.map("id", u.get("id"), "userId", u.get("id"), "headImgUrl", u.get("headImgUrl"),
                    "name", u.get("name"), "sex", Store.text(u.get("sex")), "flag", flag));
        }
        Map<String, Object> packet = packetToday(c, contest);
        boolean all = signedCount(c.store, contest, dorm) == ((List<?>) dorm.get("memberIds")).size();
        return WalletApi.map("redPacket", packet != null ? 2 : all ? 1 : 0,
                "redPacketNumber", packet != null ? packet.get("amount") : 0, "memberlist", members);
    }

    /** {id: contest, userId: the member signing (only oneself), device}. */
    private static Object dormSign(Call c) {
        Map<String, Object> contest = contest(c, "id");
        if (contest == null) return c.fail("活动不存在");
        if (!running(contest)) return c.fail("活动不在进行中");
        if (!Store.same(c.str("userId"), c.userId())) return c.fail("只能为自己签到");
        Map<String, Object> dorm = dormOf(c);
        if (dorm == null) return c.fail("您还没有宿舍");
        if (signToday(c.store, contest, c.userId()) != null) return c.fail("您今天已签到");
        String device = c.str("device");
        long today = CourseApi.dayStart(CourseApi.now());
        for (Map<String, Object> s : c.store.where("dormSigns", "activityconfigid", contest.get("activityconfigid"))) {
            if (device != null && device.equals(s.get("device")) && Store.same(s.get("date"), today)) return c.fail("该设备今天已为其他同学签到");
        }
        c.store.insert("dormSigns", WalletApi.map("activityconfigid", contest.get("activityconfigid"), "dormId", dorm.get("id"),
                "userId", c.userId(), "date", today, "device", device, "signTime", CourseApi.now()));
        int signed = signedCount(c.store, contest, dorm), all = ((List<?>) dorm.get("memberIds")).size();
        return WalletApi.map("textone", dorm.get("name") + "今日已签到" + signed + "/" + all + "人",
                "texttwo", signed == all ? "全员签到完成，快去拆开宿舍红包吧" : "等室友都签到后即可拆开宿舍红包");
    }

    /** {dormActivityConfigId}: once the whole dorm signed today, opens the user's red packet into the wallet: {redPacketNumber} in cents. */
    private static Object dormRedPacket(Call c) {
        Map<String, Object> contest = contest(c, "dormActivityConfigId");
        if (contest == null) return c.fail("活动不存在");
        Map<String, Object> dorm = dormOf(c);
        if (dorm == null) return c.fail("您还没有宿舍");
        if (packetToday(c, contest) != null) return c.fail("今天的红包已领取");
        if (signedCount(c.store, contest, dorm) < ((List<?>) dorm.get("memberIds")).size()) return c.fail("宿舍成员还没有全部签到");
        int min = CourseApi.num(contest.get("redPacketMin")), max = CourseApi.num(contest.get("redPacketMax"));
        int amount = min + RANDOM.nextInt(max - min + 1);
        c.store.insert("dormRedPackets", WalletApi.map("activityconfigid", contest.get("activityconfigid"), "userId", c.userId(),
                "date", CourseApi.dayStart(CourseApi.now()), "amount", amount));
        WalletApi.credit(c.store, c.userId(), new BigDecimal(amount).movePointLeft(2), "宿舍争霸红包");
        return WalletApi.map("redPacketNumber", amount);
    }
}
