// Stand-in for the campus backend: the second classroom: activity lists and detail, sign-up, sign code and scanned sign-in/out, members, questions, photos, credits.
package campus.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SecondClassApi {
    /** The text of an activity's sign code: this, the activity id, the identity id and a nonce, joined by ":". */
    static final String SIGN_CODE = "campus-activity:";
    static final long CODE_VALID_MS = 5 * 60 * 1000L, SIGN_MARGIN_MS = 30 * 60 * 1000L;
    /** GetUnionactivityDetails.sign: 1 sign in, 4 sign out, 5 took part, 6 failed (0 not signed up). */
    static final int SIGN_IN = 1, SIGN_OUT = 4, DONE = 5, FAILED = 6;
    /** Organisers (activitytype of the lists): 1 union, 2 club. */
    static final int BY_UNION = 1, BY_CLUB = 2;
    private static final SecureRandom RANDOM = new SecureRandom();

    private SecondClassApi() {
    }

    static void register(CampusServer s) {
        CourseApi.resolveTimes(s.store, "unionActivities");
        CourseApi.resolveTimes(s.store, "unionActivityMembers");
        CourseApi.resolveTimes(s.store, "secondClassApplyRecords");
        CourseApi.resolveTimes(s.store, "unionActivityCommunications");
        s.on("/Campus/unionactivity/getTwohomeUnionactivityList", c -> list(c, 0));
        s.on("/Campus/unionactivity/getTwoUnionactivityList", c -> list(c, UnionApi.num(c.str("activitytype"))));
        s.on("/Campus/unionactivity/getUnionactivityDetails", SecondClassApi::details);
        s.on("/Campus/unionactivitymember/applyActivitymember", SecondClassApi::apply);
        s.on("/Campus/unionactivitymember/getsigncode", SecondClassApi::signCode);
        s.on("/Campus/unionactivitymember/getActivitymember", SecondClassApi::members);
        s.on("/Campus/unionactivitymember/isaddActivitymember", c -> {
            Map<String, Object> a = c.store.byId("unionActivities", c.str("unionactivityid"));
            return a == null ? c.fail("活动不存在") : WalletApi.map("isadd", isWork(c.store, a, c.userId()) ? 1 : 0);
        });
        s.on("/Campus/unionactivitymember/finduser", SecondClassApi::findUser);
        s.on("/Campus/unionactivitymember/addActivitymember", SecondClassApi::addMember);
        s.on("/Campus/unionActivityCommunication/getCommunication", SecondClassApi::questions);
        s.on("/Campus/unionActivityCommunication/communication", SecondClassApi::ask);
        s.on("/Campus/unionactivity/getUnionactivityphoto", SecondClassApi::photos);
        s.on("/Campus/unionactivity/addUnionactivityphoto", SecondClassApi::addPhotos);
        s.on("/Campus/studentsecondclassscore/getMyyear", c -> WalletApi.map("year", String.valueOf(UnionApi.grade(c.store, c.user()))));
        s.on("/Campus/studentsecondclassscore/getStudentsecondclassscore", SecondClassApi::credits);
        s.on("/Campus/unionactivitymember/getActivitylog", SecondClassApi::activityLog);
        s.on("/Campus/secondclassapplyrecord/getSecondclassapplyrecord", SecondClassApi::applyRecords);
        s.on("/Campus/secondclassapplyrecord/saveSecondclassapplyrecord", SecondClassApi::saveApplyRecord);
    }

    // ---- helpers ----------------------------------------------------------------------------

    static long time(Map<String, Object> a, String field) {
        Object v = a.get(field);
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    static List<Map<String, Object>> identities(Store s, Object activityId) {
        return s.where("unionActivityIdentities", "unionactivityid", activityId);
    }

    /** The user's member row of the activity, or null. */
    static Map<String, Object> membership(Store s, Map<String, Object> a, Object userId) {
        for (Map<String, Object> m : s.where("unionActivityMembers", "unionactivityid", a.get("id"))) {
            if (Store.same(m.get("userid"), userId)) return m;
        }
        return null;
    }

    /** Whether the user works on the activity: its submitter, one of its staff, or a member with a working identity. */
    static boolean isWork(Store s, Map<String, Object> a, Object userId) {
        Map<String, Object> sub = s.byId("unionMembers", a.get("submitterunionmemberid"));
        if (sub != null && Store.same(sub.get("userid"), userId)) return true;
        if (a.get("staffunionmemberids") instanceof List) {
            for (Object id : (List<?>) a.get("staffunionmemberids")) {
                Map<String, Object> m = s.byId("unionMembers", id);
                if (m != null && Store.same(m.get("userid"), userId)) return true;
            }
        }
        Map<String, Object> me = membership(s, a, userId);
        Map<String, Object> idn = me == null ? null : s.byId("unionActivityIdentities", me.get("identityid"));
        return idn != null && Boolean.TRUE.equals(idn.get("work"));
    }

    static boolean done(Map<String, Object> m) {
        return UnionApi.num(m.get("signinstatus")) == 1 && UnionApi.num(m.get("signoutstatus")) == 1;
    }

    static String score(Store s, Map<String, Object> m) {
        Map<String, Object> idn = s.byId("unionActivityIdentities", m.get("identityid"));
        return idn == null ? "0" : Store.text(idn.get("score"));
    }

    /** The school year (1 to my year) a time falls in, counted back from the user's year now; 0 before the first. */
    static int schoolYear(Store s, Map<String, Object> user, long t) {
        int y = UnionApi.grade(s, user) - (UnionApi.academicYear(CourseApi.now()) - UnionApi.academicYear(t));
        return y < 1 ? 0 : y;
    }

    // ---- lists and detail -------------------------------------------------------------------

    /** Published and ended activities of the school, newest first; by = 1 union's, 2 clubs', 0 all. */
    private static Object list(Call c, int by) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : c.store.table("unionActivities")) {
            int status = UnionApi.num(a.get("status"));
            if (!CourseApi.ofSchool(a, c.user().get("schoolId")) || status < ApprovalApi.PUBLISHED) continue;
            if (by != 0 && UnionApi.num(a.get("organizertype")) != by) continue;
            out.add(WalletApi.map("id", a.get("id"), "title", a.get("title"), "coverimage", a.get("coverimage"),
                    "activityplace", a.get("activityplace"), "registrationtime", Store.text(a.get("registrationtime")),
                    "registrationendtime", Store.text(a.get("registrationendtime")),
                    "begintime", CourseApi.format(time(a, "begintime"), "yyyy-MM-dd HH:mm"), "endtime", CourseApi.format(time(a, "endtime"), "HH:mm"),
                    "sort", a.get("begintime")));
        }
        UnionApi.newestFirst(out, "sort");
        return c.page(out);
    }

    /** GetUnionactivityDetails, with what the caller may do: apply, sign (see SIGN_IN...), codesign (the identity to show a code for), iswork. */
    private static Object details(Call c) {
        Map<String, Object> a = c.store.byId("unionActivities", c.str("id"));
        if (a == null) return c.fail("活动不存在");
        long now = CourseApi.now();
        boolean published = UnionApi.num(a.get("status")) == ApprovalApi.PUBLISHED, work = isWork(c.store, a, c.userId());
        Map<String, Object> me = membership(c.store, a, c.userId());
        int sign = 0;
        if (me != null && UnionApi.num(a.get("status")) >= ApprovalApi.PUBLISHED) {
            boolean over = now > time(a, "endtime") || UnionApi.num(a.get("status")) == ApprovalApi.ENDED;
            if (done(me)) sign = DONE;
            else if (over) sign = FAILED;
            else sign = UnionApi.num(me.get("signinstatus")) == 1 ? SIGN_OUT : SIGN_IN;
        }
        int codesign = 0;
        List<Map<String, Object>> ids = new ArrayList<>();
        for (Map<String, Object> idn : identities(c.store, a.get("id"))) {
            ids.add(WalletApi.map("id", idn.get("id"), "identity", idn.get("identity"), "score", Store.text(idn.get("score"))));
            if (codesign == 0 && work && published && !Boolean.TRUE.equals(idn.get("work"))) codesign = UnionApi.num(idn.get("id"));
        }
        return WalletApi.map("title", a.get("title"), "sponsor", a.get("sponsor"), "coverimage", a.get("coverimage"), "poster", a.get("poster"),
                "content", a.get("content"), "activityplace", a.get("activityplace"), "activitydate", a.get("activitydate"),
                "begintime", a.get("begintime"), "endtime", a.get("endtime"), "video", a.get("video"), "videofirstimg", a.get("videofirstimg"),
                "type", a.get("type"), "status", a.get("status"), "apply", me == null && published && canApply(c.store, a) == null ? 1 : 0,
                "sign", sign, "codesign", codesign, "iswork", work ? 1 : 0, "identity", ids);
    }

    /** Why the activity takes no sign-up now, or null when it does. */
    private static String canApply(Store s, Map<String, Object> a) {
        long now = CourseApi.now();
        if (UnionApi.num(a.get("status")) != ApprovalApi.PUBLISHED) return "活动未发布或已结束";
        if (now < time(a, "registrationtime")) return "报名尚未开始";
        if (a.get("registrationendtime") instanceof Number && now > time(a, "registrationendtime")) return "报名已结束";
        int limit = UnionApi.num(a.get("limitation"));
        if (limit > 0 && s.where("unionActivityMembers", "unionactivityid", a.get("id")).size() >= limit) return "报名人数已满";
        return null;
    }

    /** The first identity that is not a working one (the participants'). */
    private static Map<String, Object> participantIdentity(Store s, Object activityId) {
        for (Map<String, Object> idn : identities(s, activityId)) if (!Boolean.TRUE.equals(idn.get("work"))) return idn;
        return null;
    }

    private static Object apply(Call c) {
        Map<String, Object> a = c.store.byId("unionActivities", c.str("unionactivityid"));
        if (a == null) return c.fail("活动不存在");
        if (membership(c.store, a, c.userId()) != null) return c.fail("您已报名该活动");
        String why = canApply(c.store, a);
        if (why != null) return c.fail(why);
        Map<String, Object> idn = participantIdentity(c.store, a.get("id"));
        if (idn == null) return c.fail("该活动不接受报名");
        c.store.insert("unionActivityMembers", WalletApi.map("unionactivityid", a.get("id"), "userid", c.userId(), "identityid", idn.get("id"),
                "signinstatus", 0, "signoutstatus", 0, "createdDate", CourseApi.now()));
        return c.ok(null, "报名成功");
    }

    /** A worker's fresh sign code picture for an identity of a published activity: {id, identity}. */
    private static Object signCode(Call c) {
        Map<String, Object> a = c.store.byId("unionActivities", c.str("id"));
        if (a == null) return c.fail("活动不存在");
        if (!isWork(c.store, a, c.userId())) return c.fail("只有工作人员可以出示签到码");
        if (UnionApi.num(a.get("status")) != ApprovalApi.PUBLISHED) return c.fail("活动未发布或已结束");
        Map<String, Object> idn = c.store.byId("unionActivityIdentities", c.str("identity"));
        if (idn == null || !Store.same(idn.get("unionactivityid"), a.get("id"))) return c.fail("参与身份有误");
        String code = SIGN_CODE + a.get("id") + ":" + idn.get("id") + ":" + Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36);
        c.store.insert("unionActivitySignCodes", WalletApi.map("unionactivityid", a.get("id"), "identityid", idn.get("id"),
                "code", code, "issuedAt", CourseApi.now()));
        return new Store.StoredFile(QrCode.png(code, 8), "image/png");
    }

    /**
     * The scan of a sign code (for /Campus/code/readCode): signs the caller in, then out; null when the text is not a sign code.
     * Answers {type: 4} with the result as the message.
     */
    static Object scanSignCode(Call c, String text) {
        if (text == null || !text.startsWith(SIGN_CODE)) return null;
        Map<String, Object> issued = c.store.first("unionActivitySignCodes", "code", text);
        if (issued == null || CourseApi.now() - ((Number) issued.get("issuedAt")).longValue() > CODE_VALID_MS) return c.fail("签到码已失效，请重新扫码");
        Map<String, Object> a = c.store.byId("unionActivities", issued.get("unionactivityid"));
        if (a == null) return c.fail("活动不存在");
        Map<String, Object> me = membership(c.store, a, c.userId());
        if (me == null) return c.fail("您未报名该活动");
        if (!Store.same(me.get("identityid"), issued.get("identityid"))) return c.fail("该签到码不适用于您的参与身份");
        long now = CourseApi.now();
        if (UnionApi.num(a.get("status")) != ApprovalApi.PUBLISHED || now > time(a, "endtime") + SIGN_MARGIN_MS) return c.fail("活动已结束");
        if (UnionApi.num(me.get("signinstatus")) != 1) {
            if (now < time(a, "begintime") - SIGN_MARGIN_MS) return c.fail("活动尚未开始，暂不能签到");
            me.put("signinstatus", 1);
            me.put("signinTime", now);
            return c.ok(WalletApi.map("type", "4"), "签到成功");
        }
        if (UnionApi.num(me.get("signoutstatus")) != 1) {
            me.put("signoutstatus", 1);
            me.put("signoutTime", now);
            return c.ok(WalletApi.map("type", "4"), "签退成功");
        }
        return c.fail("您已签退，请勿重复签到");
    }

    // ---- members ----------------------------------------------------------------------------

    /** One identity's members of an activity: {id, identity, pageNumber, pageSize}. */
    private static Object members(Call c) {
        Map<String, Object> a = c.store.byId("unionActivities", c.str("id"));
        if (a == null) return c.fail("活动不存在");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : c.store.where("unionActivityMembers", "unionactivityid", a.get("id"))) {
            if (c.str("identity") != null && !Store.same(m.get("identityid"), c.str("identity"))) continue;
            Map<String, Object> u = c.store.byId("users", m.get("userid"));
            if (u == null) continue;
            out.add(WalletApi.map("name", u.get("name"), "headImgUrl", u.get("headImgUrl"), "sex", Store.text(u.get("sex")),
                    "signinstatus", m.get("signinstatus"), "signoutstatus", m.get("signoutstatus"), "identityid", m.get("identityid")));
        }
        return c.page(out);
    }

    /** A student of the caller's school by student number: {username}. */
    private static Object findUser(Call c) {
        for (Map<String, Object> u : c.store.where("users", "username", c.str("username"))) {
            if (Store.same(u.get("schoolId"), c.user().get("schoolId")) && !CourseApi.isTeacher(u)) {
                return WalletApi.map("userid", u.get("id"), "studentname", u.get("name"), "departmentname", FriendApi.departmentName(c.store, u));
            }
        }
        return c.fail("未找到该学生");
    }

    /** A worker adds a student to an identity: {userid, identityid, unionactivityid}. */
    private static Object addMember(Call c) {
        Map<String, Object> a = c.store.byId("unionActivities", c.str("unionactivityid"));
        if (a == null) return c.fail("活动不存在");
        if (!isWork(c.store, a, c.userId())) return c.fail("只有工作人员可以添加成员");
        Map<String, Object> idn = c.store.byId("unionActivityIdentities", c.str("identityid"));
        if (idn == null || !Store.same(idn.get("unionactivityid"), a.get("id"))) return c.fail("参与身份有误");
        Map<String, Object> u = c.store.byId("users", c.str("userid"));
        if (u == null || !Store.same(u.get("schoolId"), c.user().get("schoolId"))) return c.fail("未找到该学生");
        if (membership(c.store, a, u.get("id")) != null) return c.fail("该学生已是活动成员");
        c.store.insert("unionActivityMembers", WalletApi.map("unionactivityid", a.get("id"), "userid", u.get("id"), "identityid", idn.get("id"),
                "signinstatus", 0, "signoutstatus", 0, "createdDate", CourseApi.now()));
        return c.ok(null, "添加成功");
    }

    // ---- questions and photos ---------------------------------------------------------------

    /** Questions of an activity (type 1, id = activity) or answers to a question (type 2, id = question), oldest first. */
    private static Object questions(Call c) {
        int type = UnionApi.num(c.str("type"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : c.store.table("unionActivityCommunications")) {
            boolean hit = type == 2 ? Store.same(q.get("pid"), c.str("id")) : UnionApi.num(q.get("type")) == 1 && Store.same(q.get("unionactivityId"), c.str("id"));
            if (!hit) continue;
            Map<String, Object> u = c.store.byId("users", q.get("userid"));
            out.add(WalletApi.map("id", q.get("id"), "type", q.get("type"), "name", u == null ? "" : u.get("name"), "content", q.get("content"),
                    "number", c.store.where("unionActivityCommunications", "pid", q.get("id")).size()));
        }
        return c.page(out);
    }

    /** Asks a question (type 1) or answers one (type 2, pid): {content, unionactivityId, type, pid}. */
    private static Object ask(Call c) {
        Map<String, Object> a = c.store.byId("unionActivities", c.str("unionactivityId"));
        if (a == null) return c.fail("活动不存在");
        int type = UnionApi.num(c.str("type"));
        if (UnionApi.blank(c.str("content"))) return c.fail(type == 2 ? "请输入回答内容" : "请输入你要发布的问题");
        Object pid = 0;
        if (type == 2) {
            Map<String, Object> q = c.store.byId("unionActivityCommunications", c.str("pid"));
            if (q == null || !Store.same(q.get("unionactivityId"), a.get("id")) || UnionApi.num(q.get("type")) != 1) return c.fail("问题不存在");
            pid = q.get("id");
        } else if (type != 1) {
            return c.fail("类型有误");
        }
        c.store.insert("unionActivityCommunications", WalletApi.map("unionactivityId", a.get("id"), "pid", pid, "type", type,
                "userid", c.userId(), "content", c.str("content").trim(), "createdDate", CourseApi.now()));
        return c.ok(null, type == 2 ? "回答成功" : "发布成功");
    }

    private static Object photos(Call c) {
        Map<String, Object> a = c.store.byId("unionActivities", c.str("id"));
        if (a == null) return c.fail("活动不存在");
        List<Map<String, Object>> all = new ArrayList<>();
        if (a.get("photos") instanceof List) for (Object p : (List<?>) a.get("photos")) all.add(WalletApi.map("imgurl", p));
        return c.page(all).get("records");
    }

    /** A worker adds photos: {id, activityphoto "a;b"}. */
    @SuppressWarnings("unchecked")
    private static Object addPhotos(Call c) {
        Map<String, Object> a = c.store.byId("unionActivities", c.str("id"));
        if (a == null) return c.fail("活动不存在");
        if (!isWork(c.store, a, c.userId())) return c.fail("只有工作人员可以上传照片");
        List<String> add = new ArrayList<>();
        for (String p : (c.str("activityphoto") == null ? "" : c.str("activityphoto")).split(";")) if (!p.trim().isEmpty()) add.add(p.trim());
        if (add.isEmpty()) return c.fail("请选择照片");
        if (!(a.get("photos") instanceof List)) a.put("photos", new ArrayList<>());
        ((List<Object>) a.get("photos")).addAll(add);
        return c.ok(null, "上传成功");
    }

    // ---- credits ----------------------------------------------------------------------------

    /** Credits of one school year (score = 1 to 4): from activities taken part in and from approved applications. */
    private static Object credits(Call c) {
        int year = UnionApi.num(c.str("score"));
        if (year < 1 || year > 4) return c.fail("学年有误");
        double act = 0, app = 0;
        for (Map<String, Object> m : c.store.where("unionActivityMembers", "userid", c.userId())) {
            Map<String, Object> a = c.store.byId("unionActivities", m.get("unionactivityid"));
            if (a != null && done(m) && schoolYear(c.store, c.user(), time(a, "activitydate")) == year) act += Double.parseDouble(score(c.store, m));
        }
        for (Map<String, Object> r : c.store.where("secondClassApplyRecords", "userid", c.userId())) {
            if (UnionApi.num(r.get("status")) == 1 && schoolYear(c.store, c.user(), time(r, "createdDate")) == year) app += Double.parseDouble(Store.text(r.get("score")));
        }
        return WalletApi.map("activitysum", Store.text(act), "applyrecordsum", Store.text(app), "yearsum", Store.text(act + app));
    }

    /**
     * The activities the user took part in during a school year, newest first: {year, pagenumber, pagesize}. The record's type is
     * the 0-based category index the record screen reads (the activity's own type counts from 1); sign states read 1 done, 2 failed.
     */
    private static Object activityLog(Call c) {
        int year = UnionApi.num(c.str("year"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : c.store.where("unionActivityMembers", "userid", c.userId())) {
            Map<String, Object> a = c.store.byId("unionActivities", m.get("unionactivityid"));
            if (a == null || schoolYear(c.store, c.user(), time(a, "activitydate")) != year) continue;
            boolean over = CourseApi.now() > time(a, "endtime") || UnionApi.num(a.get("status")) == ApprovalApi.ENDED;
            String in = Store.text(m.get("signinstatus")), outS = Store.text(m.get("signoutstatus"));
            if (over && !done(m)) in = outS = "2";
            Map<String, Object> idn = c.store.byId("unionActivityIdentities", m.get("identityid"));
            out.add(WalletApi.map("title", a.get("title"), "activitydate", Store.text(a.get("activitydate")),
                    "type", Store.text(UnionApi.num(a.get("type")) - 1), "identity", idn == null ? "" : idn.get("identity"),
                    "signinstatus", in, "signoutstatus", outS, "score", score(c.store, m)));
        }
        UnionApi.newestFirst(out, "activitydate");
        return c.page(out);
    }

    private static Object applyRecords(Call c) {
        int year = UnionApi.num(c.str("year"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : c.store.where("secondClassApplyRecords", "userid", c.userId())) {
            if (schoolYear(c.store, c.user(), time(r, "createdDate")) != year) continue;
            out.add(WalletApi.map("dataname", r.get("dataname"), "datatype", Store.text(r.get("datatype")), "dataimg", r.get("dataimg"),
                    "createdDate", Store.text(r.get("createdDate")), "status", Store.text(r.get("status")), "score", Store.text(r.get("score")),
                    "remark", r.get("remark")));
        }
        UnionApi.newestFirst(out, "createdDate");
        return c.page(out);
    }

    /** Applies for credits with a proof picture: {dataname, datatype 0 to 7, dataimg}; it waits for review (status 0). */
    private static Object saveApplyRecord(Call c) {
        if (UnionApi.blank(c.str("dataname"))) return c.fail("请输入申请名称");
        int type = c.num("datatype") == null ? -1 : c.num("datatype").intValue();
        if (type < 0 || type > 7) return c.fail("请选择类别");
        if (UnionApi.blank(c.str("dataimg"))) return c.fail("请上传证明材料");
        for (Map<String, Object> r : c.store.where("secondClassApplyRecords", "userid", c.userId())) {
            if (UnionApi.num(r.get("status")) == 0 && c.str("dataname").trim().equals(r.get("dataname"))) return c.fail("该申请正在审核中，请勿重复提交");
        }
        c.store.insert("secondClassApplyRecords", WalletApi.map("userid", c.userId(), "dataname", c.str("dataname").trim(), "datatype", type,
                "dataimg", c.str("dataimg"), "status", 0, "score", "0", "remark", "", "createdDate", CourseApi.now()));
        return c.ok(null, "申请已提交");
    }
}
