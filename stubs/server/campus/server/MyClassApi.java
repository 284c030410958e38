// Stand-in for the campus backend: a student's own class (information, class avatar, members and their attendance, the school's class attendance ranking).
package campus.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MyClassApi {
    private MyClassApi() {
    }

    static void register(CampusServer s) {
        s.on("/Campus/myClass/myClassInfo", MyClassApi::info);
        s.on("/Campus/myClass/updateClassHeadImgUrl", MyClassApi::setHead);
        s.on("/Campus/myClass/getClassMember", MyClassApi::members);
        s.on("/Campus/myClass/getStudentAttendance", MyClassApi::studentAttendance);
        s.on("/Campus/myClass/getClassAttendanceTop", c -> {
            Map<String, Object> cls = myClass(c);
            if (cls == null) return c.fail("您还没有加入班级");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> x : ranking(c.store, cls.get("schoolId"))) {
                rows.add(WalletApi.map("headimgurl", x.get("headImgUrl"), "departmentName", x.get("departmentName"),
                        "ranking", rank(c.store, x), "className", x.get("name"), "attendance", rate(c.store, "classId", x.get("id")),
                        "isAdd", false, "issign", 2));
            }
            return c.page(rows);
        });
    }

    private static Map<String, Object> myClass(Call c) {
        return c.store.byId("classes", c.user().get("classId"));
    }

    /** Share of records attended (normal or late), 4 decimals; -1 when there is none. */
    private static double rate(Store store, String field, Object id) {
        int all = 0, came = 0;
        for (Map<String, Object> r : store.where("attendanceRecords", field, id)) {
            all++;
            if (AttendanceApi.NORMAL.equals(r.get("type")) || AttendanceApi.LATE.equals(r.get("type"))) came++;
        }
        return all == 0 ? -1 : Math.round(came * 10000.0 / all) / 10000.0;
    }

    /** The school's classes that have attendance records, best rate first. */
    private static List<Map<String, Object>> ranking(Store store, Object schoolId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : store.table("classes")) {
            if (Store.same(x.get("schoolId"), schoolId) && rate(store, "classId", x.get("id")) >= 0) out.add(x);
        }
        out.sort((a, b) -> Double.compare(rate(store, "classId", b.get("id")), rate(store, "classId", a.get("id"))));
        return out;
    }

    /** 1-based place of a class in its school's ranking (ties share a place); 0 when it has no records. */
    private static int rank(Store store, Map<String, Object> cls) {
        double mine = rate(store, "classId", cls.get("id"));
        if (mine < 0) return 0;
        int place = 1;
        for (Map<String, Object> x : ranking(store, cls.get("schoolId"))) {
            if (rate(store, "classId", x.get("id")) > mine) place++;
        }
        return place;
    }

    /** Class admins (who may change the avatar) are the class fee admins and the counsellor. */
    private static boolean isAdmin(Call c, Map<String, Object> cls) {
        if (Store.same(cls.get("counselorId"), c.userId())) return true;
        Map<String, Object> w = c.store.first("classWallets", "classId", cls.get("id"));
        if (w != null && w.get("adminIds") instanceof List) {
            for (Object id : (List<?>) w.get("adminIds")) if (Store.same(id, c.userId())) return true;
        }
        return false;
    }

    /** ClassInfo: name, department, avatar, fees, attendance rate and rank (issign 2 when the class has records), isAdmin 2 for an admin else 1. */
    private static Object info(Call c) {
        Map<String, Object> cls = myClass(c);
        if (cls == null) return c.fail("您还没有加入班级");
        Map<String, Object> w = c.store.first("classWallets", "classId", cls.get("id"));
        double rate = rate(c.store, "classId", cls.get("id"));
        return WalletApi.map("departmentName", cls.get("departmentName"), "name", cls.get("name"), "headImgUrl", cls.get("headImgUrl"),
                "classFee", w == null ? 0 : WalletApi.money(w.get("classFee")).doubleValue(),
                "allSponsor", w == null ? 0 : WalletApi.money(w.get("allSponsor")).doubleValue(),
                "sponsor", w == null ? 0 : WalletApi.money(w.get("sponsor")).doubleValue(),
                "attendance", Math.max(rate, 0), "ranking", rank(c.store, cls), "issign", rate >= 0 ? 2 : 0,
                "isAdmin", isAdmin(c, cls) ? 2 : 1);
    }

    private static Object setHead(Call c) {
        Map<String, Object> cls = myClass(c);
        if (cls == null) return c.fail("您还没有加入班级");
        if (!isAdmin(c, cls)) return c.fail("只有班级管理员可以修改班级头像");
        String url = c.str("headimgurl");
        if (url == null) return c.fail("请上传班级头像");
        cls.put("headImgUrl", url.contains("/Campus/file/") ? url.substring(url.indexOf("/Campus/file/")) : url);
        return c.ok(null, "班级头像修改成功");
    }

    /** Members of the user's class by class number: [{studentId, name, sex, headImgUrl, duty}], paged. */
    private static Object members(Call c) {
        Map<String, Object> cls = myClass(c);
        if (cls == null) return c.fail("您还没有加入班级");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> u : CourseApi.studentsOf(c.store, WalletApi.map("classIds", java.util.Collections.singletonList(cls.get("id"))))) {
            Map<String, Object> duty = null;
            for (Map<String, Object> d : c.store.where("classDuties", "userId", u.get("id"))) {
                if (Store.same(d.get("classId"), cls.get("id"))) duty = d;
            }
            rows.add(WalletApi.map("studentId", u.get("id"), "name", u.get("name"), "sex", u.get("sex"),
                    "headImgUrl", u.get("headImgUrl"), "duty", duty == null ? null : duty.get("duty")));
        }
        return c.page(rows);
    }

    /** {studentId} (blank: oneself) of the user's class: {attendance} as a fraction; 0 without records. */
    private static Object studentAttendance(Call c) {
        Map<String, Object> cls = myClass(c);
        if (cls == null) return c.fail("您还没有加入班级");
        Map<String, Object> u = c.str("studentId") == null ? c.user() : c.store.byId("users", c.str("studentId"));
        if (u == null || !Store.same(u.get("classId"), cls.get("id"))) return c.fail("该同学不在您的班级");
        return WalletApi.map("attendance", Math.max(rate(c.store, "studentId", u.get("id")), 0));
    }
}
