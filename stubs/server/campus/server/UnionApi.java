// Stand-in for the campus backend: student unions: identities, work permissions, departments, contacts, member cards, recruitment and campus accounts.
package campus.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the student-union routes and serves them from Store tables: unions, departments,
 * members, function groups, recruitments with their applications, wishes and notices, and campus
 * accounts. A recruitment counts as open while the current time lies between its begin and end
 * times, and a missing bound leaves that side open. A sign-up writes one application row and one
 * wish row for each chosen department. When an admin of the wished department agrees to a wish, a
 * new member row is inserted, and later calls to the identity, department and contact routes see
 * that member. The permission edits store the granted function ids as a list on the member row,
 * and the function lists read that list back.
 */
final class UnionApi {
    /** Wish statuses of a recruitment sign-up: 0 untreated, 1 undecided, 2 agreed, 3 refused. */
    static final int UNTREATED = 0, AGREED = 2, REFUSED = 3;

    private UnionApi() {
    }

    static void register(CampusServer s) {
        CourseApi.resolveTimes(s.store, "unionNewRecords");
        CourseApi.resolveTimes(s.store, "unionNewApplications");
        CourseApi.resolveTimes(s.store, "unionNewMessages");
        s.on("/Campus/unionmember/getMyStudentunion", UnionApi::identities);
        s.on("/Campus/unionjurisdiction/getMyUnionjurisdiction", c -> functions(c, true));
        s.on("/Campus/unionjurisdiction/getNoUnionjurisdiction", c -> functions(c, false));
        s.on("/Campus/unionjurisdiction/updateUnionjurisdiction", UnionApi::setFunctions);
        s.on("/Campus/uniondepartment/getAllPartment", UnionApi::departments);
        s.on("/Campus/uniondepartment/getAllDepartmentMember", UnionApi::departmentMembers);
        s.on("/Campus/uniondepartment/getDepartmentShow", c -> {
            Map<String, Object> d = c.store.byId("unionDepartments", c.str("id"));
            return d == null ? c.fail("部门不存在") : WalletApi.map("id", d.get("id"), "name", d.get("name"), "introduction", d.get("introduction"));
        });
        s.on("/Campus/studentunion/getOtherUnionList", UnionApi::otherUnions);
        s.on("/Campus/unionmember/getUnionAdmin", UnionApi::admins);
        s.on("/Campus/unionmember/getMyCard", UnionApi::card);
        s.on("/Campus/unionmember/updateIsShowMobile", c -> {
            Map<String, Object> m = mine(c, "id");
            if (m == null) return c.fail("身份信息有误");
            m.put("isshowmobile", num(m.get("isshowmobile")) == 1 ? 0 : 1);
            return c.ok(null, num(m.get("isshowmobile")) == 1 ? "手机号已对他人隐藏" : "手机号已对他人可见");
        });
        s.on("/Campus/unionnewrecord/getDepartment", UnionApi::signUpForm);
        s.on("/Campus/unionnewpersionwish/saveUnionnewrecord", UnionApi::signUp);
        s.on("/Campus/unionnewpersionwish/getUnionnewrecordLog", UnionApi::wishes);
        s.on("/Campus/unionnewpersionwish/getNewDetail", UnionApi::wishDetail);
        s.on("/Campus/unionnewpersionwish/updateUnionnewrecord", UnionApi::decideWish);
        s.on("/Campus/unionnewpushmessage/pushMessage", UnionApi::pushMessage);
        s.on("/Campus/unionnewpushmessage/getMessageLog", UnionApi::messageLog);
        s.on("/Campus/officialaccounts/officialaccountslist", UnionApi::accounts);
        s.on("/Campus/officialaccounts/myOfficialaccountslist", UnionApi::myAccounts);
    }

    // ---- shared helpers ---------------------------------------------------------------------

    static int num(Object v) {
        return DynamicApi.num(v);
    }

    /** The union member row named by the param, if it is the caller's own; else null. */
    static Map<String, Object> mine(Call c, String param) {
        Map<String, Object> m = c.store.byId("unionMembers", c.str(param));
        return m != null && Store.same(m.get("userid"), c.userId()) ? m : null;
    }

    static Map<String, Object> userOf(Store s, Map<String, Object> member) {
        return member == null ? null : s.byId("users", member.get("userid"));
    }

    static String nameOf(Store s, Object memberId) {
        Map<String, Object> u = userOf(s, s.byId("unionMembers", memberId));
        return u == null ? "" : Store.text(u.get("name"));
    }

    /** The comma separated ids of a text, trimmed, without blanks. */
    static List<String> csv(String text) {
        List<String> out = new ArrayList<>();
        if (text == null) return out;
        for (String t : text.replaceAll("[\\[\\]\\s]", "").split(",")) if (!t.isEmpty()) out.add(t);
        return out;
    }

    static boolean blank(String t) {
        return t == null || t.trim().isEmpty();
    }

    static List<Map<String, Object>> members(Store s, Object unionId) {
        return s.where("unionMembers", "unionid", unionId);
    }

    static Map<String, Object> memberOfUser(Store s, Object unionId, Object userId) {
        for (Map<String, Object> m : members(s, unionId)) if (Store.same(m.get("userid"), userId)) return m;
        return null;
    }

    /** The union's recruitment open now, or null. */
    static Map<String, Object> openRecruitment(Store s, Object unionId) {
        long now = CourseApi.now();
        for (Map<String, Object> r : s.where("unionNewRecords", "unionid", unionId)) {
            Long b = CourseApi.parseTime(r.get("beginTime")), e = CourseApi.parseTime(r.get("endTime"));
            if ((b == null || b <= now) && (e == null || now <= e)) return r;
        }
        return null;
    }

    /** Study year (1 to 4) of a student now, from the class's entry year; 1 when unknown. */
    static int grade(Store s, Map<String, Object> user) {
        Map<String, Object> cls = user == null ? null : s.byId("classes", user.get("classId"));
        if (cls == null || Store.text(cls.get("year")) == null) return 1;
        int g = academicYear(CourseApi.now()) - Integer.parseInt(Store.text(cls.get("year"))) + 1;
        return Math.max(1, Math.min(4, g));
    }

    /** The calendar year a school year starts in (September). */
    static int academicYear(long t) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(t);
        return cal.get(Calendar.YEAR) - (cal.get(Calendar.MONTH) < Calendar.SEPTEMBER ? 1 : 0);
    }

    static void newestFirst(List<Map<String, Object>> rows, String field) {
        rows.sort(Comparator.comparingLong((Map<String, Object> r) -> {
            Long t = CourseApi.parseTime(r.get(field));
            return t == null ? 0L : t;
        }).reversed());
    }

    // ---- identity and permissions -----------------------------------------------------------

    /** The unions the caller belongs to, one identity each (UserIdentityBean). */
    private static Object identities(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : c.store.where("unionMembers", "userid", c.userId())) {
            Map<String, Object> union = c.store.byId("unions", m.get("unionid"));
            if (union == null) continue;
            Map<String, Object> rec = openRecruitment(c.store, union.get("id"));
            out.add(WalletApi.map("memberidentity", m.get("memberidentity"), "name", c.user().get("name"),
                    "sex", c.user().get("sex"), "unionid", union.get("id"), "uniondepartmentid", m.get("uniondepartmentid"),
                    "unionmemberid", m.get("id"), "unionnewrecordId", rec == null ? 0 : rec.get("id"),
                    "unionname", union.get("name"), "uniontype", union.get("type"), "ifadmin", m.get("ifadmin"),
                    "headImgUrl", c.user().get("headImgUrl")));
        }
        return out;
    }

    /** Every function group, in one order, with the member's functions (had) or the others (!had). */
    private static Object functions(Call c, boolean had) {
        Map<String, Object> m = c.store.byId("unionMembers", c.str("id"));
        if (m == null) return c.fail("成员不存在");
        List<String> granted = new ArrayList<>();
        if (m.get("jurisdictions") instanceof List) for (Object o : (List<?>) m.get("jurisdictions")) granted.add(Store.text(o));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : c.store.table("unionFunctionGroups")) {
            List<Map<String, Object>> fs = new ArrayList<>();
            for (Object o : (List<?>) g.get("functions")) {
                Map<?, ?> f = (Map<?, ?>) o;
                if (granted.contains(Store.text(f.get("id"))) == had) fs.add(WalletApi.map("id", f.get("id"), "name", f.get("name"), "img", f.get("img")));
            }
            out.add(WalletApi.map("id", g.get("id"), "name", g.get("name"), "functionlist", fs));
        }
        return out;
    }

    /** An admin of the member's department sets its functions: {unionjurisdictionids "4,5", id}. */
    private static Object setFunctions(Call c) {
        Map<String, Object> m = c.store.byId("unionMembers", c.str("id"));
        if (m == null) return c.fail("成员不存在");
        Map<String, Object> me = memberOfUser(c.store, m.get("unionid"), c.userId());
        if (me == null || num(me.get("ifadmin")) != 1 || !Store.same(me.get("uniondepartmentid"), m.get("uniondepartmentid"))) {
            return c.fail("您没有修改该成员权限的权限");
        }
        List<String> known = new ArrayList<>();
        for (Map<String, Object> g : c.store.table("unionFunctionGroups")) {
            for (Object o : (List<?>) g.get("functions")) known.add(Store.text(((Map<?, ?>) o).get("id")));
        }
        List<Object> ids = new ArrayList<>();
        for (String id : csv(c.str("unionjurisdictionids"))) {
            if (!known.contains(id)) return c.fail("权限不存在: " + id);
            if (!ids.contains(Long.valueOf(id))) ids.add(Long.valueOf(id));
        }
        m.put("jurisdictions", ids);
        return c.ok(null, "权限修改成功");
    }

    // ---- organisation -----------------------------------------------------------------------

    private static Object departments(Call c) {
        Map<String, Object> union = c.store.byId("unions", c.str("unionid", "unionId"));
        if (union == null) return c.fail("组织不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> d : c.store.where("unionDepartments", "unionid", union.get("id"))) {
            list.add(WalletApi.map("id", d.get("id"), "name", d.get("name"),
                    "munber", c.store.where("unionMembers", "uniondepartmentid", d.get("id")).size()));
        }
        Map<String, Object> rec = openRecruitment(c.store, union.get("id"));
        boolean canJoin = rec != null && memberOfUser(c.store, union.get("id"), c.userId()) == null;
        return WalletApi.map("button", canJoin ? 1 : 0, "unionnewrecordId", rec == null ? 0 : rec.get("id"),
                "unionId", union.get("id"), "unionname", union.get("name"), "departmentlist", list);
    }

    private static Object departmentMembers(Call c) {
        Map<String, Object> d = c.store.byId("unionDepartments", c.str("id"));
        if (d == null) return c.fail("部门不存在");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : c.store.where("unionMembers", "uniondepartmentid", d.get("id"))) {
            Map<String, Object> u = userOf(c.store, m);
            if (u == null) continue;
            out.add(WalletApi.map("id", m.get("id"), "departmentname", d.get("name"), "memberidentity", m.get("memberidentity"),
                    "name", u.get("name"), "headImgUrl", u.get("headImgUrl"), "sex", u.get("sex"), "ifshow", d.get("ifshow")));
        }
        return out;
    }

    /** The school's other unions: {id = the caller's union, 0 for none}. */
    private static Object otherUnions(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : c.store.table("unions")) {
            if (!CourseApi.ofSchool(u, c.user().get("schoolId")) || Store.same(u.get("id"), c.str("id"))) continue;
            Map<String, Object> rec = openRecruitment(c.store, u.get("id"));
            boolean canJoin = rec != null && memberOfUser(c.store, u.get("id"), c.userId()) == null;
            out.add(WalletApi.map("unionid", u.get("id"), "unionname", u.get("name"), "munber", members(c.store, u.get("id")).size(),
                    "unionnewrecordId", rec == null ? 0 : rec.get("id"), "button", canJoin ? 1 : 0));
        }
        return out;
    }

    static Map<String, Object> contact(Store s, Map<String, Object> m) {
        Map<String, Object> u = userOf(s, m);
        Map<String, Object> d = s.byId("unionDepartments", m.get("uniondepartmentid"));
        return WalletApi.map("unionmemberid", m.get("id"), "name", u.get("name"), "userid", u.get("id"),
                "memberidentity", m.get("memberidentity"), "headImgUrl", u.get("headImgUrl"),
                "uniondepartmentname", d == null ? "" : d.get("name"), "sex", u.get("sex"));
    }

    private static Object admins(Call c) {
        if (c.store.byId("unions", c.str("id")) == null) return c.fail("组织不存在");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : members(c.store, c.str("id"))) {
            if (num(m.get("ifadmin")) == 1 && userOf(c.store, m) != null) out.add(contact(c.store, m));
        }
        return out;
    }

    /** A member's card (MemberInfo); another member's hidden mobile is left out; isfriend 0 own card, 1 friend, 2 not yet. */
    private static Object card(Call c) {
        Map<String, Object> m = c.store.byId("unionMembers", c.str("id"));
        Map<String, Object> u = userOf(c.store, m);
        if (u == null) return c.fail("成员不存在");
        Map<String, Object> union = c.store.byId("unions", m.get("unionid"));
        Map<String, Object> d = c.store.byId("unionDepartments", m.get("uniondepartmentid"));
        boolean self = Store.same(u.get("id"), c.userId());
        int hidden = num(m.get("isshowmobile"));
        return WalletApi.map("unionname", union == null ? "" : union.get("name"), "departmentname", d == null ? "" : d.get("name"),
                "memberidentity", m.get("memberidentity"), "name", u.get("name"), "headImgUrl", u.get("headImgUrl"),
                "userid", u.get("id"), "sex", u.get("sex"), "mobile", self || hidden != 1 ? u.get("mobile") : "",
                "isshowmobile", hidden, "isfriend", self ? 0 : FriendApi.friend(c.store, c.userId(), u.get("id")) != null ? 1 : 2);
    }

    // ---- recruitment ------------------------------------------------------------------------

    private static Object signUpForm(Call c) {
        Map<String, Object> r = c.store.byId("unionNewRecords", c.str("id"));
        if (r == null) return c.fail("纳新不存在");
        if (r != openRecruitment(c.store, r.get("unionid"))) return c.fail("纳新已结束");
        List<Map<String, Object>> deps = new ArrayList<>();
        for (Object id : (List<?>) r.get("departmentIds")) {
            Map<String, Object> d = c.store.byId("unionDepartments", id);
            if (d != null) deps.add(WalletApi.map("id", d.get("id"), "name", d.get("name")));
        }
        return WalletApi.map("allowdepartmentnum", r.get("allowdepartmentnum"), "departmentlist", deps, "questionlist", r.get("questions"));
    }

    /** SaveUnionnewrecordRequest: one sign-up per user and recruitment, with 1 to allowdepartmentnum wishes. */
    private static Object signUp(Call c) {
        Map<String, Object> r = c.store.byId("unionNewRecords", c.str("unionnewrecordid"));
        if (r == null) return c.fail("纳新不存在");
        if (r != openRecruitment(c.store, r.get("unionid"))) return c.fail("纳新已结束");
        if (memberOfUser(c.store, r.get("unionid"), c.userId()) != null) return c.fail("您已是该组织成员");
        for (Map<String, Object> a : c.store.where("unionNewApplications", "unionnewrecordid", r.get("id"))) {
            if (Store.same(a.get("userid"), c.userId())) return c.fail("您已报名，请勿重复提交");
        }
        if (blank(c.str("birthdate"))) return c.fail("请输入出生日期");
        if (blank(c.str("birthplace"))) return c.fail("请输入籍贯");
        if (blank(c.str("politicalstatus"))) return c.fail("请选择政治面貌");
        if (blank(c.str("photo"))) return c.fail("请上传照片");
        List<Map<String, Object>> wishes = new ArrayList<>();
        List<String> chosen = new ArrayList<>();
        if (c.param("newDepartmentList") instanceof List) {
            for (Object o : (List<?>) c.param("newDepartmentList")) {
                Map<?, ?> w = (Map<?, ?>) o;
                String dep = Store.text(w.get("uniondepartmentid"));
                boolean offered = false;
                for (Object id : (List<?>) r.get("departmentIds")) offered |= Store.same(id, dep);
                if (!offered || chosen.contains(dep)) return c.fail("志愿部门有误");
                chosen.add(dep);
                wishes.add(WalletApi.map("uniondepartmentid", Long.valueOf(dep), "sort", num(w.get("sort"))));
            }
        }
        if (wishes.isEmpty()) return c.fail("请选择志愿部门");
        if (wishes.size() > num(r.get("allowdepartmentnum"))) return c.fail("最多可选" + r.get("allowdepartmentnum") + "个志愿部门");
        List<Map<String, Object>> answers = new ArrayList<>();
        if (c.param("questionanswerList") instanceof List) {
            for (Object o : (List<?>) c.param("questionanswerList")) {
                Map<?, ?> q = (Map<?, ?>) o;
                answers.add(WalletApi.map("questionid", q.get("questionid"), "answer", q.get("answer")));
            }
        }
        Map<String, Object> a = c.store.insert("unionNewApplications", WalletApi.map("unionnewrecordid", r.get("id"),
                "userid", c.userId(), "sex", c.str("sex"), "photo", c.str("photo"), "birthdate", c.str("birthdate"),
                "birthplace", c.str("birthplace"), "politicalstatus", c.str("politicalstatus"), "answers", answers,
                "createdDate", CourseApi.now()));
        for (Map<String, Object> w : wishes) {
            w.put("applicationId", a.get("id"));
            w.put("status", UNTREATED);
            w.put("opinion", "");
            c.store.insert("unionNewWishes", w);
        }
        return c.ok(null, "报名成功");
    }

    /** The sign-up wishes for the caller's department: {unionmemberid, pagenumber, pagesize}. */
    private static Object wishes(Call c) {
        Map<String, Object> me = mine(c, "unionmemberid");
        if (me == null) return c.fail("身份信息有误");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> w : c.store.where("unionNewWishes", "uniondepartmentid", me.get("uniondepartmentid"))) {
            Map<String, Object> a = c.store.byId("unionNewApplications", w.get("applicationId"));
            Map<String, Object> u = a == null ? null : c.store.byId("users", a.get("userid"));
            if (u == null) continue;
            out.add(WalletApi.map("id", w.get("id"), "status", w.get("status"), "name", u.get("name"), "sort", w.get("sort"),
                    "createdDate", a.get("createdDate")));
        }
        newestFirst(out, "createdDate");
        return c.page(out);
    }

    private static Object wishDetail(Call c) {
        Map<String, Object> w = c.store.byId("unionNewWishes", c.str("id"));
        Map<String, Object> a = w == null ? null : c.store.byId("unionNewApplications", w.get("applicationId"));
        Map<String, Object> u = a == null ? null : c.store.byId("users", a.get("userid"));
        if (u == null) return c.fail("报名信息不存在");
        Map<String, Object> r = c.store.byId("unionNewRecords", a.get("unionnewrecordid"));
        List<Map<String, Object>> deps = new ArrayList<>();
        for (Map<String, Object> x : c.store.where("unionNewWishes", "applicationId", a.get("id"))) {
            Map<String, Object> d = c.store.byId("unionDepartments", x.get("uniondepartmentid"));
            deps.add(WalletApi.map("id", x.get("id"), "departmentname", d == null ? "" : d.get("name"), "sort", x.get("sort")));
        }
        deps.sort(Comparator.comparingInt(x -> num(x.get("sort"))));
        List<Map<String, Object>> qa = new ArrayList<>();
        for (Object o : (List<?>) a.get("answers")) {
            Map<?, ?> ans = (Map<?, ?>) o;
            String question = "";
            for (Object q : (List<?>) r.get("questions")) {
                if (Store.same(((Map<?, ?>) q).get("id"), ans.get("questionid"))) question = Store.text(((Map<?, ?>) q).get("question"));
            }
            qa.add(WalletApi.map("id", ans.get("questionid"), "questionid", ans.get("questionid"), "question", question, "answer", ans.get("answer")));
        }
        String cls = FriendApi.className(c.store, u);
        return WalletApi.map("name", u.get("name"), "studentname", u.get("name"), "username", u.get("username"), "userid", u.get("id"),
                "photo", a.get("photo"), "sex", num(a.get("sex") != null ? a.get("sex") : u.get("sex")), "classnname", cls, "classname", cls,
                "departmentname", FriendApi.departmentName(c.store, u), "birthdate", a.get("birthdate"), "birthplace", a.get("birthplace"),
                "politicalstatus", a.get("politicalstatus"), "unionnewpersionwishid", w.get("id"), "status", w.get("status"),
                "opinion", w.get("opinion"), "allowdepartmentnum", r == null ? 0 : r.get("allowdepartmentnum"),
                "newDepartmentList", deps, "questionanswerList", qa);
    }

    /** An admin of the wished department decides: {id, status 1 undecided / 2 agree / 3 refuse, opinion}; agreeing adds the member. */
    private static Object decideWish(Call c) {
        Map<String, Object> w = c.store.byId("unionNewWishes", c.str("id"));
        Map<String, Object> a = w == null ? null : c.store.byId("unionNewApplications", w.get("applicationId"));
        if (a == null) return c.fail("报名信息不存在");
        Map<String, Object> d = c.store.byId("unionDepartments", w.get("uniondepartmentid"));
        Map<String, Object> me = memberOfUser(c.store, d.get("unionid"), c.userId());
        if (me == null || num(me.get("ifadmin")) != 1 || !Store.same(me.get("uniondepartmentid"), d.get("id"))) return c.fail("您没有处理该报名的权限");
        int status = c.num("status") == null ? -1 : c.num("status").intValue();
        if (status < 1 || status > REFUSED) return c.fail("处理结果有误");
        if (blank(c.str("opinion"))) return c.fail("意见不能为空");
        if (num(w.get("status")) >= AGREED) return c.fail("该报名已处理");
        w.put("status", status);
        w.put("opinion", c.str("opinion"));
        if (status == AGREED && memberOfUser(c.store, d.get("unionid"), a.get("userid")) == null) {
            c.store.insert("unionMembers", WalletApi.map("unionid", d.get("unionid"), "uniondepartmentid", d.get("id"),
                    "userid", a.get("userid"), "memberidentity", "干事", "ifadmin", 0, "isshowmobile", 0, "jurisdictions", new ArrayList<>()));
        }
        return c.ok(null, "处理成功");
    }

    /** Tells the applicants of one status (type) in the caller's department: {type, content, unionmemberid}. */
    private static Object pushMessage(Call c) {
        Map<String, Object> me = mine(c, "unionmemberid");
        if (me == null) return c.fail("身份信息有误");
        Long type = c.num("type");
        if (type == null || type < UNTREATED || type > REFUSED) return c.fail("请选择接收人类型");
        if (blank(c.str("content"))) return c.fail("请输入通知内容");
        List<Object> to = new ArrayList<>();
        for (Map<String, Object> w : c.store.where("unionNewWishes", "uniondepartmentid", me.get("uniondepartmentid"))) {
            Map<String, Object> a = c.store.byId("unionNewApplications", w.get("applicationId"));
            if (a != null && num(w.get("status")) == type && !to.contains(a.get("userid"))) to.add(a.get("userid"));
        }
        if (to.isEmpty()) return c.fail("没有该类型的报名者");
        c.store.insert("unionNewMessages", WalletApi.map("unionid", me.get("unionid"), "unionmemberid", me.get("id"),
                "type", type, "content", c.str("content"), "receiverUserIds", to, "createdDate", CourseApi.now()));
        return c.ok(null, "已通知" + to.size() + "人");
    }

    /** The union's recruitment notices, newest first; its page number counts from 0 (NaxinNoticeActivity starts there). */
    private static Object messageLog(Call c) {
        Map<String, Object> me = mine(c, "unionmemberid");
        if (me == null) return c.fail("身份信息有误");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : c.store.where("unionNewMessages", "unionid", me.get("unionid"))) {
            out.add(WalletApi.map("id", m.get("id"), "createdDate", m.get("createdDate"), "name", nameOf(c.store, m.get("unionmemberid")),
                    "type", m.get("type"), "content", m.get("content")));
        }
        newestFirst(out, "createdDate");
        c.params.put("pagenumber", (c.num("pagenumber") == null ? 0 : c.num("pagenumber")) + 1);
        return c.page(out);
    }

    // ---- campus accounts --------------------------------------------------------------------

    static int fans(Store s, Object platformId) {
        int n = 0;
        for (Map<String, Object> f : s.table("circleFollows")) {
            if (num(f.get("targetType")) == CircleUserApi.ON_PLATFORM && Store.same(f.get("targetId"), platformId)) n++;
        }
        return n;
    }

    /** The union's campus accounts (all of the school's without a union): {unionid, pageNumber, pageSize}. */
    private static Object accounts(Call c) {
        Object unionId = c.num("unionid") == null || c.num("unionid") == 0 ? null : c.str("unionid");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : c.store.table("publicPlatforms")) {
            if (!CourseApi.ofSchool(p, c.user().get("schoolId")) || unionId != null && !Store.same(p.get("unionid"), unionId)) continue;
            Map<String, Object> union = c.store.byId("unions", p.get("unionid"));
            Map<String, Object> d = c.store.byId("unionDepartments", p.get("uniondepartmentid"));
            out.add(WalletApi.map("id", p.get("id"), "name", p.get("name"), "photo", p.get("photo"), "fans", String.valueOf(fans(c.store, p.get("id"))),
                    "unionName", union == null ? "" : union.get("name"), "unionDepartmentName", d == null ? "" : d.get("name")));
        }
        return c.page(out);
    }

    /** The campus accounts the caller runs, with how many likes and comments others left on their dynamics. */
    private static Object myAccounts(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : c.store.table("publicPlatforms")) {
            boolean admin = false;
            if (p.get("adminUserIds") instanceof List) for (Object id : (List<?>) p.get("adminUserIds")) admin |= Store.same(id, c.userId());
            if (!admin) continue;
            int messages = 0;
            for (Map<String, Object> d : c.store.table("dynamics")) {
                if (!DynamicApi.isActor(d, "userType", "userId", DynamicApi.PLATFORM, p.get("id"))) continue;
                for (Map<String, Object> l : c.store.table("dynamicLikes")) {
                    if (num(l.get("targetType")) == DynamicApi.ON_DYNAMIC && Store.same(l.get("targetId"), d.get("id"))) messages++;
                }
                for (Map<String, Object> cm : c.store.where("dynamicComments", "dynamicId", d.get("id"))) {
                    if (!DynamicApi.isActor(cm, "userType", "userId", DynamicApi.PLATFORM, p.get("id"))) messages++;
                }
            }
            out.add(WalletApi.map("id", p.get("id"), "name", p.get("name"), "photo", p.get("photo"), "messageNumber", messages,
                    "status", p.get("status") == null ? 1 : p.get("status")));
        }
        return out;
    }
}
