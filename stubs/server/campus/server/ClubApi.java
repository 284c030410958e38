// Stand-in for the campus backend: clubs: list, detail, join status, members, album, logo, account book, withdrawals and their invoices.
package campus.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ClubApi {
    /** Join status (GetAcceptNeWStatus.flag): 1 not open yet, 2 may apply, 3 joined, 4 full, 5 closed. */
    static final int NOT_OPEN = 1, MAY_APPLY = 2, JOINED = 3, FULL = 4, CLOSED = 5;
    /** withdrawstatus of a withdrawal: "0" waiting for invoices, "1" invoices handed in; incomes have none. */
    static final String NO_INVOICE = "0", INVOICED = "1";

    private ClubApi() {
    }

    static void register(CampusServer s) {
        CourseApi.resolveTimes(s.store, "communities");
        CourseApi.resolveTimes(s.store, "communityMoneyRecords");
        s.on("/Campus/studentcommunity/getCommunityList", ClubApi::list);
        s.on("/Campus/studentcommunity/getCommunityInfo", c -> {
            Map<String, Object> club = club(c, "id");
            if (club == null) return c.fail("社团不存在");
            return WalletApi.map("id", Store.text(club.get("id")), "name", club.get("name"), "classify", club.get("classify"),
                    "communitylogo", club.get("communitylogo"), "introduce", club.get("introduce"),
                    "ifadmin", isAdmin(c, club) ? "1" : "0", "ifshow", Store.text(club.get("ifshow")));
        });
        s.on("/Campus/studentcommunity/getAcceptNeWStatus", c -> {
            Map<String, Object> club = club(c, "id");
            return club == null ? c.fail("社团不存在") : WalletApi.map("flag", status(c, club));
        });
        s.on("/Campus/communitymember/getApproveCommunityInfo", ClubApi::applyInfo);
        s.on("/Campus/studentcommunity/getCommunityMembers", ClubApi::members);
        s.on("/Campus/studentcommunity/getCommunityPhoto", ClubApi::photos);
        s.on("/Campus/studentcommunity/saveCommunityPhoto", ClubApi::addPhotos);
        s.on("/Campus/studentcommunity/updateCommunityLogo", c -> {
            Map<String, Object> club = club(c, "id");
            if (club == null) return c.fail("社团不存在");
            if (!isAdmin(c, club)) return c.fail("修改社团图片只有管理员有权限");
            String logo = c.str("communitylogo") == null ? null : c.str("communitylogo").split(";")[0].trim();
            if (UnionApi.blank(logo)) return c.fail("请选择图片");
            club.put("communitylogo", logo);
            return c.ok(null, "修改成功");
        });
        s.on("/Campus/communitymoneyrecord/getTotalAndSurplusMoney", c -> {
            Map<String, Object> club = club(c, "id");
            return club == null ? c.fail("社团不存在") : sums(c.store, club);
        });
        s.on("/Campus/communitymoneyrecord/getBillShow", ClubApi::bills);
        s.on("/Campus/studentcommunity/getCommunityActivityList", c -> {
            Map<String, Object> club = club(c, "id");
            if (club == null) return c.fail("社团不存在");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : c.store.where("unionActivities", "communityid", club.get("id"))) {
                out.add(WalletApi.map("communityactivityid", a.get("id"), "title", a.get("title"),
                        "activitydate", CourseApi.format(SecondClassApi.time(a, "activitydate"), "yyyy-MM-dd")));
            }
            return out;
        });
        s.on("/Campus/communitymoneyrecord/addWithdrawApply", ClubApi::withdraw);
        s.on("/Campus/communitymoneyrecord/getExpendDetail", ClubApi::expense);
        s.on("/Campus/communitymoneyrecord/updateExpendDetails", ClubApi::invoice);
    }

    /** The club named by the param, with its fee payments (CardPayApi) turned into members and income records. */
    private static Map<String, Object> club(Call c, String param) {
        Map<String, Object> club = c.store.byId("communities", c.str(param));
        if (club != null) sync(c.store, club);
        return club;
    }

    private static void sync(Store s, Map<String, Object> club) {
        for (Map<String, Object> p : s.where("communityPayments", "communityId", club.get("id"))) {
            if (s.first("communityMoneyRecords", "paymentId", p.get("id")) != null) continue;
            Map<String, Object> u = s.byId("users", p.get("userId"));
            s.insert("communityMoneyRecords", WalletApi.map("communityId", club.get("id"), "paymentId", p.get("id"),
                    "title", "会费收入-" + (u == null ? "" : u.get("name")), "trademoney", p.get("money"), "createdDate", p.get("createdDate")));
            if (member(s, club, p.get("userId")) == null) {
                s.insert("communityMembers", WalletApi.map("communityId", club.get("id"), "userId", p.get("userId"),
                        "identity", "成员", "ifadmin", 0, "createdDate", p.get("createdDate")));
            }
        }
    }

    static Map<String, Object> member(Store s, Map<String, Object> club, Object userId) {
        for (Map<String, Object> m : s.where("communityMembers", "communityId", club.get("id"))) {
            if (Store.same(m.get("userId"), userId)) return m;
        }
        return null;
    }

    static boolean isAdmin(Call c, Map<String, Object> club) {
        Map<String, Object> m = member(c.store, club, c.userId());
        return m != null && UnionApi.num(m.get("ifadmin")) == 1;
    }

    private static int status(Call c, Map<String, Object> club) {
        if (member(c.store, club, c.userId()) != null) return JOINED;
        long now = CourseApi.now();
        Long b = CourseApi.parseTime(club.get("recruitBegin")), e = CourseApi.parseTime(club.get("recruitEnd"));
        if (b != null && now < b) return NOT_OPEN;
        if (e != null && now > e) return CLOSED;
        int max = UnionApi.num(club.get("maxMembers"));
        if (max > 0 && c.store.where("communityMembers", "communityId", club.get("id")).size() >= max) return FULL;
        return MAY_APPLY;
    }

    /** The school's clubs, filtered by name or category: {searchCommunityString, pageNumber, pageSize}. */
    private static Object list(Call c) {
        String key = c.str("searchCommunityString");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> club : c.store.table("communities")) {
            if (!CourseApi.ofSchool(club, c.user().get("schoolId"))) continue;
            if (key != null && !Store.text(club.get("name")).contains(key.trim()) && !Store.text(club.get("classify")).contains(key.trim())) continue;
            sync(c.store, club);
            out.add(WalletApi.map("id", club.get("id"), "name", club.get("name"), "classify", club.get("classify"),
                    "communitylogo", club.get("communitylogo"), "membernumber", c.store.where("communityMembers", "communityId", club.get("id")).size()));
        }
        return c.page(out);
    }

    /** What the join form shows before paying: the caller's name, class, number, mobile and the fee. */
    private static Object applyInfo(Call c) {
        Map<String, Object> club = club(c, "communityid");
        if (club == null) return c.fail("社团不存在");
        int st = status(c, club);
        if (st == JOINED) return c.fail("您已加入该社团");
        if (st != MAY_APPLY) return c.fail(st == FULL ? "成员已满" : st == NOT_OPEN ? "招新未开始" : "招新已结束");
        Map<String, Object> u = c.user();
        return WalletApi.map("name", u.get("name"), "classname", FriendApi.className(c.store, u), "username", u.get("username"),
                "mobile", u.get("mobile"), "money", WalletApi.fmt(WalletApi.money(club.get("money"))));
    }

    private static Object members(Call c) {
        Map<String, Object> club = club(c, "id");
        if (club == null) return c.fail("社团不存在");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : c.store.where("communityMembers", "communityId", club.get("id"))) {
            Map<String, Object> u = c.store.byId("users", m.get("userId"));
            if (u == null) continue;
            Map<String, Object> row = WalletApi.map("name", u.get("name"), "headImgUrl", u.get("headImgUrl"), "sex", Store.text(u.get("sex")),
                    "identity", m.get("identity"));
            if (UnionApi.num(m.get("ifadmin")) == 1) out.add(0, row);
            else out.add(row);
        }
        return c.page(out);
    }

    private static Object photos(Call c) {
        Map<String, Object> club = club(c, "id");
        if (club == null) return c.fail("社团不存在");
        List<Map<String, Object>> all = new ArrayList<>();
        if (club.get("photos") instanceof List) for (Object p : (List<?>) club.get("photos")) all.add(WalletApi.map("photoUrl", p));
        return c.page(all).get("records");
    }

    @SuppressWarnings("unchecked")
    private static Object addPhotos(Call c) {
        Map<String, Object> club = club(c, "id");
        if (club == null) return c.fail("社团不存在");
        if (!isAdmin(c, club)) return c.fail("只有管理员可以上传照片");
        List<String> add = new ArrayList<>();
        for (String p : (c.str("imgsstr") == null ? "" : c.str("imgsstr")).split(";")) if (!p.trim().isEmpty()) add.add(p.trim());
        if (add.isEmpty()) return c.fail("请选择照片");
        if (!(club.get("photos") instanceof List)) club.put("photos", new ArrayList<>());
        ((List<Object>) club.get("photos")).addAll(add);
        return c.ok(null, "上传成功");
    }

    // ---- money ------------------------------------------------------------------------------

    static boolean isWithdrawal(Map<String, Object> r) {
        return r.get("withdrawstatus") != null;
    }

    /** {totalfee (all income), surplusfee (income less withdrawals)}. */
    static Map<String, Object> sums(Store s, Map<String, Object> club) {
        BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
        for (Map<String, Object> r : s.where("communityMoneyRecords", "communityId", club.get("id"))) {
            if (isWithdrawal(r)) out = out.add(WalletApi.money(r.get("trademoney")));
            else in = in.add(WalletApi.money(r.get("trademoney")));
        }
        return WalletApi.map("totalfee", WalletApi.fmt(in), "surplusfee", WalletApi.fmt(in.subtract(out)));
    }

    /** The account book, newest first, each with the balance after it: {communityid, pagenumber, pagesize}. Members only. */
    private static Object bills(Call c) {
        Map<String, Object> club = club(c, "communityid");
        if (club == null) return c.fail("社团不存在");
        if (member(c.store, club, c.userId()) == null) return c.fail("加入社团后才能查看账本");
        List<Map<String, Object>> rows = new ArrayList<>(c.store.where("communityMoneyRecords", "communityId", club.get("id")));
        UnionApi.newestFirst(rows, "createdDate");
        BigDecimal balance = WalletApi.money(sums(c.store, club).get("surplusfee"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            BigDecimal amount = WalletApi.money(r.get("trademoney"));
            out.add(WalletApi.map("communitymoneyrecordid", Store.text(r.get("id")), "title", r.get("title"),
                    "trademoney", (isWithdrawal(r) ? "-" : "+") + WalletApi.fmt(amount), "currentmoney", WalletApi.fmt(balance),
                    "withdrawstatus", r.get("withdrawstatus")));
            balance = isWithdrawal(r) ? balance.add(amount) : balance.subtract(amount);
        }
        Map<String, Object> page = c.page(out);
        page.putAll(sums(c.store, club));
        return page;
    }

    /** An admin takes money out for one of the club's activities: {communityid, communityactivityid, trademoney, withdrawremak}. */
    private static Object withdraw(Call c) {
        Map<String, Object> club = club(c, "communityid");
        if (club == null) return c.fail("社团不存在");
        if (!isAdmin(c, club)) return c.fail("只有管理员可以提现");
        BigDecimal amount = WalletApi.amount(c.str("trademoney"));
        if (amount == null) return c.fail("请输入费用");
        Map<String, Object> a = c.store.byId("unionActivities", c.str("communityactivityid"));
        if (a == null || !Store.same(a.get("communityid"), club.get("id"))) return c.fail("选择活动并确认活动时间");
        if (UnionApi.blank(c.str("withdrawremak"))) return c.fail("请输入提现细则");
        if (amount.compareTo(WalletApi.money(sums(c.store, club).get("surplusfee"))) > 0) return c.fail("社团金额不足，无法提现");
        c.store.insert("communityMoneyRecords", WalletApi.map("communityId", club.get("id"), "title", "活动支出-" + a.get("title"),
                "trademoney", WalletApi.fmt(amount), "withdrawstatus", NO_INVOICE, "communityactivityid", a.get("id"),
                "communityactivitytitle", a.get("title"), "communityactivitytime", c.str("communityactivitytime"),
                "withdrawremak", c.str("withdrawremak"), "receiveid", c.userId(), "invoicemoney", "", "invoiceimgs", new ArrayList<>(),
                "createdDate", CourseApi.now()));
        return c.ok(null, "提现申请已提交");
    }

    private static Map<String, Object> record(Call c) {
        Map<String, Object> r = c.store.byId("communityMoneyRecords", c.str("id"));
        if (r == null || !isWithdrawal(r)) return null;
        Map<String, Object> club = c.store.byId("communities", r.get("communityId"));
        return club != null && isAdmin(c, club) ? r : null;
    }

    private static Object expense(Call c) {
        Map<String, Object> r = record(c);
        if (r == null) return c.fail("支出记录不存在");
        List<Map<String, Object>> imgs = new ArrayList<>();
        for (Object o : (List<?>) r.get("invoiceimgs")) imgs.add(WalletApi.map("img", o));
        return WalletApi.map("communitymoneyrecordid", Store.text(r.get("id")), "title", r.get("title"), "trademoney", r.get("trademoney"),
                "invoicemoney", r.get("invoicemoney"), "withdrawremak", r.get("withdrawremak"), "invoiceimgs", imgs);
    }

    /** Hands in the invoices of a withdrawal once: {id, invoicemoney, imgsstr "a;b"}. */
    private static Object invoice(Call c) {
        Map<String, Object> r = record(c);
        if (r == null) return c.fail("支出记录不存在");
        if (INVOICED.equals(r.get("withdrawstatus"))) return c.fail("发票已提交");
        BigDecimal money = WalletApi.amount(c.str("invoicemoney"));
        if (money == null) return c.fail("请输入发票金额");
        List<Object> imgs = new ArrayList<>();
        for (String p : (c.str("imgsstr") == null ? "" : c.str("imgsstr")).split(";")) if (!p.trim().isEmpty()) imgs.add(p.trim());
        if (imgs.isEmpty()) return c.fail("发票不能为空");
        r.put("invoicemoney", WalletApi.fmt(money));
        r.put("invoiceimgs", imgs);
        r.put("withdrawstatus", INVOICED);
        return c.ok(null, "发票已提交");
    }
}
