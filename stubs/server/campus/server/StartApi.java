// Stand-in for the campus backend: the start of the app (schools, login/logout, session check, SMS codes, phone and password).
package campus.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StartApi {
    /** Seconds before another code may be sent to the same user for the same purpose. */
    static final int SMS_INTERVAL_S = 60;
    static final long CODE_VALID_MS = 5 * 60 * 1000L;
    /** Code purposes (the "type" the app sends): 1 forgotten password, 2 bind phone, 3 old phone, 4 new phone, 5 set and 6 recover the payment password. */
    static final int FORGOT = 1, BIND = 2, OLD_PHONE = 3, NEW_PHONE = 4, PAY_SET = 5, PAY_FIND = 6;
    private static final SecureRandom RANDOM = new SecureRandom();

    private StartApi() {
    }

    static void register(CampusServer s) {
        s.open("/Campus/school/list", StartApi::schools);
        s.open("/Campus/login", StartApi::login);
        s.open("/Campus/logout", c -> {
            c.logout();
            return c.ok(null, "退出成功");
        });
        s.on("/Campus/common/banner/list", c -> c.store.where("banners", "schoolId", c.user().get("schoolId")));
        s.open("/Campus/verificationCode/getMobileCode", StartApi::getMobileCode);
        s.open("/Campus/verificationCode/checkCode", StartApi::checkCode);
        s.open("/Campus/user/sendMobileCode", StartApi::sendForgotCode);
        s.open("/Campus/user/retrievePass", StartApi::retrievePass);
        s.on("/Campus/user/addMobile", StartApi::addMobile);
        s.on("/Campus/user/updateMobile", StartApi::updateMobile);
        s.on("/Campus/user/checkOldPassword", c -> same(c.user(), "password", c.str("oldPassword"))
                ? c.ok(null, "验证成功") : c.fail("原密码错误"));
        s.on("/Campus/user/modifyPass", StartApi::modifyPass);
    }

    private static boolean same(Map<String, Object> row, String field, Object value) {
        return value != null && Store.same(row.get(field), value);
    }

    /** A user's data as the app stores it after login (LoginBean / "logincontext"), without the password. */
    static Map<String, Object> userData(Store store, Map<String, Object> user) {
        Map<String, Object> d = new LinkedHashMap<>(user);
        d.remove("password");
        d.remove("pushId");
        Map<String, Object> school = store.byId("schools", user.get("schoolId"));
        if (school != null) {
            d.put("schoolName", school.get("name"));
            d.put("isDefaultPassword", Store.same(user.get("password"), school.get("initialPassword")) ? 1 : 0);
        }
        Map<String, Object> cls = store.byId("classes", user.get("classId"));
        if (cls != null) {
            d.put("className", cls.get("name"));
            d.put("departmentName", cls.get("departmentName"));
            d.put("year", cls.get("year"));
        }
        d.put("counselor", !store.where("classes", "counselorId", user.get("id")).isEmpty());
        return d;
    }

    private static Object schools(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> school : c.store.table("schools")) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", school.get("id"));
            m.put("name", school.get("name"));
            out.add(m);
        }
        return out;
    }

    private static Object login(Call c) {
        String username = c.str("username"), password = c.str("password"), schoolId = c.str("schoolId");
        if (username == null || password == null) return c.fail("用户名和密码不能为空");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> u : c.store.where("users", "username", username)) {
            if (schoolId == null || Store.same(u.get("schoolId"), schoolId)) found.add(u);
        }
        if (found.size() > 1) return c.fail("请选择学校");
        if (found.isEmpty() || !same(found.get(0), "password", password)) return c.fail("用户名或密码错误");
        Map<String, Object> user = found.get(0);
        user.put("lastLoginDate", System.currentTimeMillis());
        user.put("lastLoginIp", c.remoteIp);
        if (c.str("pushId") != null) user.put("pushId", c.str("pushId"));
        if (c.str("platform") != null) user.put("platform", c.str("platform"));
        c.login(user);
        return c.ok(userData(c.store, user), "登录成功");
    }

    /** Texts a fresh code unless one went out less than SMS_INTERVAL_S ago; data {date (seconds to wait), mobile, userId}. */
    private static Object sendCode(Call c, Map<String, Object> user, int type, String mobile) {
        long now = System.currentTimeMillis();
        Map<String, Object> last = lastCode(c.store, user.get("id"), type);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("mobile", mobile);
        data.put("userId", user.get("id"));
        if (last != null && now - ((Number) last.get("sentAt")).longValue() < SMS_INTERVAL_S * 1000L) {
            data.put("date", SMS_INTERVAL_S - (now - ((Number) last.get("sentAt")).longValue()) / 1000);
            return c.fail("发送验证码时间间隔未到", data);
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", user.get("id"));
        row.put("type", type);
        row.put("mobile", mobile);
        row.put("code", code);
        row.put("sentAt", now);
        row.put("verified", false);
        c.store.insert("smsCodes", row);
        // The code is only printed to standard output here and no text message goes to the phone,
        // unlike the campus backend, which texts it to the user's mobile.
        System.out.println("campus stand-in SMS to " + mobile + ": verification code " + code);
        data.put("date", SMS_INTERVAL_S);
        return c.ok(data, "验证码已发送");
    }

    private static Map<String, Object> lastCode(Store store, Object userId, int type) {
        Map<String, Object> last = null;
        for (Map<String, Object> row : store.where("smsCodes", "userId", userId)) {
            if (Store.same(row.get("type"), type)) last = row;
        }
        return last;
    }

    /** The user's latest code of that type if it is still valid and matches (a null code or mobile is not compared). */
    static Map<String, Object> validCode(Store store, Object userId, int type, String code, String mobile, boolean mustBeVerified) {
        Map<String, Object> row = lastCode(store, userId, type);
        if (row == null || System.currentTimeMillis() - ((Number) row.get("sentAt")).longValue() > CODE_VALID_MS) return null;
        if (code != null && !Store.same(row.get("code"), code)) return null;
        if (mobile != null && !Store.same(row.get("mobile"), mobile)) return null;
        if (mustBeVerified && !Boolean.TRUE.equals(row.get("verified"))) return null;
        return row;
    }

    private static boolean isMobile(String m) {
        return m != null && m.matches("1\\d{10}");
    }

    private static boolean takenByOther(Store store, Map<String, Object> user, String mobile) {
        for (Map<String, Object> u : store.where("users", "mobile", mobile)) {
            if (!Store.same(u.get("id"), user.get("id"))) return true;
        }
        return false;
    }

    private static Object getMobileCode(Call c) {
        Long type = c.num("type");
        String mobile = c.str("mobile");
        Map<String, Object> user = c.store.byId("users", c.str("userId", "userid"));
        Map<String, Object> none = new LinkedHashMap<>();
        none.put("date", 0);
        if (user == null) return c.fail("用户不存在", none);
        if (type == null || type < FORGOT || type > PAY_FIND) return c.fail("验证码类型错误", none);
        if (type == FORGOT || type >= PAY_SET) mobile = (String) user.get("mobile");
        if (!isMobile(mobile)) return c.fail("手机号码有误", none);
        if ((type == BIND || type == NEW_PHONE) && takenByOther(c.store, user, mobile)) return c.fail("该手机号已被绑定", none);
        if (type == OLD_PHONE && !Store.same(user.get("mobile"), mobile)) return c.fail("手机号与绑定的手机号不一致", none);
        return sendCode(c, user, type.intValue(), mobile);
    }

    private static Object checkCode(Call c) {
        Long type = c.num("type");
        String code = c.str("code");
        Object userId = c.str("userId", "userid");
        if (type == null || code == null || userId == null) return c.fail("请输入验证码");
        Map<String, Object> row = validCode(c.store, userId, type.intValue(), code.trim(), c.str("mobile"), false);
        if (row == null) return c.fail("验证码错误或已过期");
        row.put("verified", true);
        return c.ok(null, "验证成功");
    }

    /** Forgotten password, step 1: {schoolId, username} texts a code to the account's bound phone. */
    private static Object sendForgotCode(Call c) {
        Map<String, Object> none = new LinkedHashMap<>();
        none.put("date", 0);
        if (c.store.byId("schools", c.str("schoolId")) == null) return c.fail("学校错误", none);
        Map<String, Object> user = null;
        for (Map<String, Object> u : c.store.where("users", "username", c.str("username"))) {
            if (Store.same(u.get("schoolId"), c.str("schoolId"))) user = u;
        }
        if (user == null) return c.fail("学号/工号不存在", none);
        if (!isMobile((String) user.get("mobile"))) return c.fail("您还没有绑定手机号", none);
        return sendCode(c, user, FORGOT, (String) user.get("mobile"));
    }

    /**
     * Sets a new password after a checked code: {userId, authCode, password, password2}, or
     * {schoolId, username, mobile, password} when the code was checked before.
     */
    private static Object retrievePass(Call c) {
        Map<String, Object> user;
        if (c.str("userId") != null) {
            user = c.store.byId("users", c.str("userId"));
        } else {
            user = null;
            for (Map<String, Object> u : c.store.where("users", "username", c.str("username"))) {
                if (Store.same(u.get("schoolId"), c.str("schoolId")) && same(u, "mobile", c.str("mobile"))) user = u;
            }
        }
        if (user == null) return c.fail("用户不存在");
        String password = c.str("password");
        if (password == null) return c.fail("请输入新密码");
        if (c.str("password2") != null && !password.equals(c.str("password2"))) return c.fail("两次输入内容不一致");
        Map<String, Object> row = validCode(c.store, user.get("id"), FORGOT, c.str("authCode"), null, true);
        if (row == null) return c.fail("验证码错误或已过期");
        c.store.table("smsCodes").remove(row);
        user.put("password", password);
        return c.ok(null, "密码重置成功");
    }

    /** Binds a phone to the logged-in account after its code (type 2) was checked: {mobile, code1}. */
    private static Object addMobile(Call c) {
        String mobile = c.str("mobile");
        if (!isMobile(mobile)) return c.fail("手机号码有误");
        Map<String, Object> row = validCode(c.store, c.userId(), BIND, c.str("code1"), mobile, true);
        if (row == null) return c.fail("验证码错误或已过期");
        if (takenByOther(c.store, c.user(), mobile)) return c.fail("该手机号已被绑定");
        c.store.table("smsCodes").remove(row);
        c.user().put("mobile", mobile);
        return c.ok(userData(c.store, c.user()), "绑定成功");
    }

    /** Moves the account to a new phone: {code1 (old phone, type 3), code2 (new phone, type 4), mobile}. */
    private static Object updateMobile(Call c) {
        String mobile = c.str("mobile");
        Map<String, Object> old = validCode(c.store, c.userId(), OLD_PHONE, c.str("code1"), (String) c.user().get("mobile"), true);
        Map<String, Object> fresh = validCode(c.store, c.userId(), NEW_PHONE, c.str("code2"), mobile, true);
        if (old == null || fresh == null) return c.fail("验证码错误或已过期");
        if (takenByOther(c.store, c.user(), mobile)) return c.fail("该手机号已被绑定");
        c.store.table("smsCodes").remove(old);
        c.store.table("smsCodes").remove(fresh);
        c.user().put("mobile", mobile);
        return c.ok(null, "更换手机号成功");
    }

    /** Changes the logged-in user's password: {oldPassword, password} and, if sent, a matching whetherPassword/password2. */
    private static Object modifyPass(Call c) {
        if (!same(c.user(), "password", c.str("oldPassword"))) return c.fail("原密码错误");
        String password = c.str("password");
        if (password == null) return c.fail("请输入新密码");
        String again = c.str("whetherPassword", "password2");
        if (again != null && !again.equals(password)) return c.fail("两次输入内容不一致");
        c.user().put("password", password);
        return c.ok(null, "密码修改成功");
    }
}
