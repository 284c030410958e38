// Stand-in for the campus backend: oranges (storehouse, gifts, claims, records), the orange shop with its purchases, and points.
package campus.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class OrangeApi {
    /** Oranges a user may get a day from browsing the circle, and may give away a day. */
    static final int BROWSE_DAILY = 10, GIVE_DAILY = 50;
    /** Orange log deal types: 1 browsing, 2 from a friend, 3 given to a friend, 4 shop purchase. */
    static final int BROWSE = 1, FROM_FRIEND = 2, TO_FRIEND = 3, PURCHASE = 4;

    private OrangeApi() {
    }

    static void register(CampusServer s) {
        s.on("/Campus/orangeLog/getOrangeNumber", c -> WalletApi.map(
                "orangeNumber", String.valueOf(oranges(c.store, c.userId())),
                "orangeGet", String.valueOf(unclaimed(c).size())));
        s.on("/Campus/orangeLog/getUserInfo", OrangeApi::giftTarget);
        s.on("/Campus/orangeLog/orangeLoglist", OrangeApi::records);
        s.on("/Campus/orangeGet/giveOrange", OrangeApi::give);
        s.on("/Campus/orangeGet/orangeGetlist", c -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> g : unclaimed(c)) {
                rows.add(WalletApi.map("id", g.get("id"), "type", g.get("type"), "name", g.get("name"), "number", g.get("number")));
            }
            return c.page(rows);
        });
        s.on("/Campus/orangeGet/getOrange", OrangeApi::claim);
        s.on("/Campus/orangeGet/addOrange", OrangeApi::browse);
        s.on("/Campus/sellcommodity/sellcommoditylist", OrangeApi::shop);
        s.on("/Campus/sellcommodity/sellcommodityInfo", OrangeApi::commodity);
        s.on("/Campus/sellcommodity/getStandardDetail", OrangeApi::availableDetails);
        s.on("/Campus/sellcommodity/isBuyQualification", OrangeApi::qualification);
        s.on("/Campus/sellpurchasehistory/purchase", OrangeApi::purchase);
        s.on("/Campus/sellpurchasehistory/sellpurchasehistorylist", c -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> p : WalletApi.newestFirst(c.store.where("purchases", "userId", c.userId()))) {
                if (Boolean.TRUE.equals(p.get("deleted"))) continue;
                Map<String, Object> row = new LinkedHashMap<>(p);
                row.put("commodityName", p.get("name"));
                mine.add(row);
            }
            return c.page(mine);
        });
        s.on("/Campus/sellpurchasehistory/delSellpurchasehistory", c -> {
            Set<String> ids = ids(c.param("ids"));
            int n = 0;
            for (Map<String, Object> p : c.store.where("purchases", "userId", c.userId())) {
                if (ids.contains(Store.text(p.get("id"))) && !Boolean.TRUE.equals(p.get("deleted"))) {
                    p.put("deleted", true);
                    n++;
                }
            }
            return n == 0 ? c.fail("请选择要删除的记录") : c.ok(null, "删除成功");
        });
        s.on("/Campus/sellpurchasehistory/delAllSellpurchasehistory", c -> {
            for (Map<String, Object> p : c.store.where("purchases", "userId", c.userId())) p.put("deleted", true);
            return c.ok(null, "清空成功");
        });
        s.on("/Campus/student/point/detail", OrangeApi::points);
    }

    // ---- oranges ----

    static long oranges(Store store, Object userId) {
        Map<String, Object> a = store.first("orangeAccounts", "userId", userId);
        return a == null ? 0 : WalletApi.time(a.get("orangeNumber"));
    }

    private static void addOranges(Store store, Object userId, long n) {
        Map<String, Object> a = store.first("orangeAccounts", "userId", userId);
        if (a == null) a = store.insert("orangeAccounts", WalletApi.map("userId", userId, "orangeNumber", 0L));
        a.put("orangeNumber", WalletApi.time(a.get("orangeNumber")) + n);
    }

    private static void log(Store store, Object userId, int dealType, long number, Object userName, Object commodityName) {
        store.insert("orangeLogs", WalletApi.map("userId", userId, "dealType", dealType, "number", number,
                "userName", userName, "commodityName", commodityName, "createdDate", System.currentTimeMillis()));
    }

    private static List<Map<String, Object>> unclaimed(Call c) {
        List<Map<String, Object>> rows = WalletApi.newestFirst(c.store.where("orangeGets", "userId", c.userId()));
        rows.removeIf(g -> Boolean.TRUE.equals(g.get("claimed")));
        return rows;
    }

    private static boolean today(Object ms) {
        return new Date(WalletApi.time(ms)).toInstant().atZone(ZoneId.systemDefault()).toLocalDate().equals(LocalDate.now());
    }

    private static long givenToday(Call c) {
        long n = 0;
        for (Map<String, Object> l : c.store.where("orangeLogs", "userId", c.userId())) {
            if (Store.same(l.get("dealType"), TO_FRIEND) && today(l.get("createdDate"))) n += WalletApi.time(l.get("number"));
        }
        return n;
    }

    /** The friend to give to: {name, orangeNumber (the most that may be given now), sendmax 1 once today's limit is reached}. */
    private static Object giftTarget(Call c) {
        Map<String, Object> u = c.store.byId("users", c.str("userId"));
        if (u == null) return c.fail("用户不存在");
        long left = Math.max(0, GIVE_DAILY - givenToday(c));
        return WalletApi.map("name", u.get("name"), "orangeNumber", String.valueOf(Math.min(left, oranges(c.store, c.userId()))),
                "sendmax", left == 0 ? "1" : "0");
    }

    /** Gives oranges with the payment password; the friend claims them from the list of oranges to receive. */
    private static Object give(Call c) {
        Map<String, Object> to = c.store.byId("users", c.str("userId"));
        Long n = c.num("number");
        if (to == null) return c.fail("用户不存在");
        if (Store.same(to.get("id"), c.userId())) return c.fail("不能打赏给自己");
        if (n == null || n <= 0) return c.fail("请输入打赏数量");
        Call.Reply refused = WalletApi.checkPassword(c, c.str("payPassword"));
        if (refused != null) return refused;
        if (givenToday(c) + n > GIVE_DAILY) return c.fail("打赏已达最大值");
        if (oranges(c.store, c.userId()) < n) return c.fail("橙子数量不足");
        addOranges(c.store, c.userId(), -n);
        log(c.store, c.userId(), TO_FRIEND, n, to.get("name"), null);
        c.store.insert("orangeGets", WalletApi.map("userId", to.get("id"), "type", FROM_FRIEND, "fromUserId", c.userId(),
                "name", c.user().get("name"), "number", n, "claimed", false, "createdDate", System.currentTimeMillis()));
        return c.ok(null, "打赏成功");
    }

    private static Object claim(Call c) {
        Map<String, Object> g = c.store.byId("orangeGets", c.str("id"));
        if (g == null || !Store.same(g.get("userId"), c.userId())) return c.fail("记录不存在");
        if (Boolean.TRUE.equals(g.get("claimed"))) return c.fail("已领取");
        g.put("claimed", true);
        long n = WalletApi.time(g.get("number"));
        addOranges(c.store, c.userId(), n);
        boolean gift = Store.same(g.get("type"), FROM_FRIEND);
        log(c.store, c.userId(), gift ? FROM_FRIEND : BROWSE, n, gift ? g.get("name") : null, null);
        return c.ok(null, "领取成功");
    }

    /** One orange for a full ring of browsing the circle, kept in today's browsing row until claimed. */
    private static Object browse(Call c) {
        long got = 0;
        Map<String, Object> open = null;
        for (Map<String, Object> g : c.store.where("orangeGets", "userId", c.userId())) {
            if (Store.same(g.get("type"), BROWSE) && today(g.get("createdDate"))) {
                got += WalletApi.time(g.get("number"));
                if (!Boolean.TRUE.equals(g.get("claimed"))) open = g;
            }
        }
        if (got >= BROWSE_DAILY) return c.fail("今日获得橙子已达上限");
        if (open == null) {
            c.store.insert("orangeGets", WalletApi.map("userId", c.userId(), "type", BROWSE, "fromUserId", null, "name", null,
                    "number", 1L, "claimed", false, "createdDate", System.currentTimeMillis()));
        } else {
            open.put("number", WalletApi.time(open.get("number")) + 1);
        }
        return c.ok(null, "获得1个橙子");
    }

    /** Orange records newest first, a month row (type "1": date, getMoney in, outMoney out) before each month. */
    private static Object records(Call c) {
        List<Map<String, Object>> all = WalletApi.newestFirst(c.store.where("orangeLogs", "userId", c.userId()));
        Map<String, long[]> months = new LinkedHashMap<>();
        for (Map<String, Object> l : all) {
            long[] sums = months.computeIfAbsent(WalletApi.month(WalletApi.time(l.get("createdDate"))), k -> new long[2]);
            boolean in = Store.same(l.get("dealType"), BROWSE) || Store.same(l.get("dealType"), FROM_FRIEND);
            sums[in ? 0 : 1] += WalletApi.time(l.get("number"));
        }
        int from = Math.min(all.size(), (c.pageNo() - 1) * c.pageSize()), to = Math.min(all.size(), from + c.pageSize());
        List<Object> out = new ArrayList<>();
        for (int i = from; i < to; i++) {
            Map<String, Object> l = all.get(i);
            String m = WalletApi.month(WalletApi.time(l.get("createdDate")));
            if (i == 0 || !m.equals(WalletApi.month(WalletApi.time(all.get(i - 1).get("createdDate"))))) {
                long[] sums = months.get(m);
                out.add(WalletApi.map("type", "1", "date", m, "getMoney", sums[0] > 0 ? String.valueOf(sums[0]) : null,
                        "outMoney", sums[1] > 0 ? String.valueOf(sums[1]) : null));
            }
            out.add(WalletApi.map("type", "0", "dealType", Store.text(l.get("dealType")), "number", Store.text(l.get("number")),
                    "userName", l.get("userName"), "commodityName", l.get("commodityName"),
                    "createdDate", String.valueOf(WalletApi.time(l.get("createdDate")))));
        }
        return out;
    }

    // ---- shop ----

    private static Set<String> ids(Object list) {
        Set<String> out = new HashSet<>();
        if (list instanceof List) for (Object o : (List<?>) list) out.add(Store.text(o));
        return out;
    }

    private static List<Map<String, Object>> skus(Call c, Object commodityId) {
        return c.store.where("commodityDetails", "commodityId", commodityId);
    }

    private static long stock(Map<String, Object> sku) {
        return WalletApi.time(sku.get("inventory"));
    }

    private static long inventory(Call c, Object commodityId) {
        long n = 0;
        for (Map<String, Object> sku : skus(c, commodityId)) n += stock(sku);
        return n;
    }

    /** A price as a plain number: 2.5, 10, 0. */
    private static double price(Object v) {
        return WalletApi.money(v).doubleValue();
    }

    private static Object shop(Call c) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> g : c.store.where("commodities", "schoolId", c.user().get("schoolId"))) {
            rows.add(WalletApi.map("id", g.get("id"), "name", g.get("name"), "brief", g.get("brief"), "photo", g.get("photo"),
                    "type", g.get("type"), "rmb", price(g.get("rmb")), "orange", g.get("orange"), "inventory", inventory(c, g.get("id"))));
        }
        return c.page(rows);
    }

    /** The commodity with its standards; a detail has status 1 while some variant holding it is in stock. */
    private static Object commodity(Call c) {
        Map<String, Object> g = c.store.byId("commodities", c.str("commodityId"));
        if (g == null) return c.fail("商品不存在");
        List<Object> standards = new ArrayList<>();
        for (Object so : (List<?>) g.get("standardList")) {
            Map<?, ?> st = (Map<?, ?>) so;
            List<Object> details = new ArrayList<>();
            for (Object d : (List<?>) st.get("detailList")) {
                Object id = ((Map<?, ?>) d).get("detailId");
                int status = 0;
                for (Map<String, Object> sku : skus(c, g.get("id"))) {
                    if (stock(sku) > 0 && ids(sku.get("detailIds")).contains(Store.text(id))) status = 1;
                }
                details.add(WalletApi.map("detailId", id, "detailName", ((Map<?, ?>) d).get("detailName"), "status", status));
            }
            standards.add(WalletApi.map("standardName", st.get("standardName"), "detailList", details));
        }
        return WalletApi.map("id", g.get("id"), "name", g.get("name"), "brief", g.get("brief"), "photo", g.get("photo"),
                "type", g.get("type"), "rmb", Store.text(price(g.get("rmb"))), "orange", Store.text(g.get("orange")),
                "inventory", inventory(c, g.get("id")), "allNumber", g.get("allNumber"), "standardList", standards);
    }

    /** The standard each detail id belongs to. */
    private static Map<String, Integer> standardOf(Map<String, Object> g) {
        Map<String, Integer> of = new LinkedHashMap<>();
        List<?> standards = (List<?>) g.get("standardList");
        for (int i = 0; i < standards.size(); i++) {
            for (Object d : (List<?>) ((Map<?, ?>) standards.get(i)).get("detailList")) of.put(Store.text(((Map<?, ?>) d).get("detailId")), i);
        }
        return of;
    }

    /** Details still to be had with the picked ones: some variant in stock holds it and the picks of the other standards. */
    private static Object availableDetails(Call c) {
        Map<String, Object> g = c.store.byId("commodities", c.str("commodityId"));
        if (g == null) return c.fail("商品不存在");
        Set<String> picked = ids(c.param("detailIdArray"));
        Map<String, Integer> of = standardOf(g);
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Integer> d : of.entrySet()) {
            for (Map<String, Object> sku : skus(c, g.get("id"))) {
                Set<String> has = ids(sku.get("detailIds"));
                boolean fits = stock(sku) > 0 && has.contains(d.getKey());
                for (String p : picked) {
                    if (!d.getValue().equals(of.get(p)) && !has.contains(p)) fits = false;
                }
                if (fits) {
                    out.add(WalletApi.map("detailId", WalletApi.time(d.getKey())));
                    break;
                }
            }
        }
        return out;
    }

    private static Map<String, Object> sku(Call c, Object commodityId, Set<String> detailIds) {
        for (Map<String, Object> sku : skus(c, commodityId)) {
            if (ids(sku.get("detailIds")).equals(detailIds)) return sku;
        }
        return null;
    }

    /** The variant of the picked details, its price, and whether the user's oranges and balance cover it. */
    private static Object qualification(Call c) {
        Map<String, Object> sku = sku(c, c.str("commodityId"), ids(c.param("detailIdArray")));
        if (sku == null) return c.fail("该规格暂无商品");
        Map<String, Object> w = WalletApi.wallet(c.store, c.userId());
        BigDecimal money = w == null ? BigDecimal.ZERO : WalletApi.money(w.get("money"));
        return WalletApi.map("standardDetail", sku.get("standardDetail"), "orange", sku.get("orange"), "amount", sku.get("amount"),
                "rmb", price(sku.get("rmb")), "hasOrange", oranges(c.store, c.userId()) >= WalletApi.time(sku.get("orange")) ? 1 : 0,
                "mobile", c.user().get("mobile"), "sellcommoditydetailid", sku.get("id"),
                "hasRMB", money.compareTo(WalletApi.money(sku.get("rmb"))) >= 0 ? 1 : 0, "inventory", stock(sku),
                "payPassword", WalletApi.status(w) == 0 ? 1 : 0);
    }

    /** Buys one of a variant with the payment password: oranges and wallet money are taken, the stock goes down. */
    private static Object purchase(Call c) {
        Map<String, Object> sku = c.store.byId("commodityDetails", c.str("sellcommoditydetailid"));
        if (sku == null) return c.fail("商品不存在");
        Map<String, Object> g = c.store.byId("commodities", sku.get("commodityId"));
        String phone = c.str("contactnumber");
        if (phone == null || !phone.matches("1\\d{10}")) return c.fail("请输入正确的联系电话");
        if (stock(sku) <= 0) return c.fail("库存不足");
        Call.Reply refused = WalletApi.checkPassword(c, c.str("payPassword"));
        if (refused != null) return refused;
        long orange = WalletApi.time(sku.get("orange"));
        BigDecimal rmb = WalletApi.money(sku.get("rmb"));
        if (oranges(c.store, c.userId()) < orange) return c.fail("橙子数量不足");
        if (rmb.signum() > 0) {
            refused = WalletApi.debit(c, c.str("payPassword"), rmb, "橙子收购站：" + g.get("name"));
            if (refused != null) return refused;
        }
        if (orange > 0) {
            addOranges(c.store, c.userId(), -orange);
            log(c.store, c.userId(), PURCHASE, orange, null, g.get("name"));
        }
        sku.put("inventory", stock(sku) - 1);
        c.store.insert("purchases", WalletApi.map("userId", c.userId(), "commodityid", g.get("id"), "sellcommoditydetailid", sku.get("id"),
                "name", g.get("name"), "photo", g.get("photo"), "standardDetail", sku.get("standardDetail"),
                "rmb", WalletApi.fmt(rmb), "orange", orange, "number", 1, "contactnumber", phone,
                "customerRemark", c.str("customerRemark"), "status", "待发货", "createdDate", System.currentTimeMillis()));
        return c.ok(null, "购买成功");
    }

    // ---- points ----

    /** {point, yesterday, amount, pointLogs [{date "yyyy-MM", list [{createdDate, remark}]}]}, newest first. */
    private static Object points(Call c) {
        List<Map<String, Object>> logs = WalletApi.newestFirst(c.store.where("pointLogs", "userId", c.userId()));
        long point = 0, yesterday = 0, amount = 0;
        LocalDate day = LocalDate.now().minusDays(1);
        Map<String, List<Object>> months = new LinkedHashMap<>();
        for (Map<String, Object> l : logs) {
            long p = WalletApi.time(l.get("point")), at = WalletApi.time(l.get("createdDate"));
            point += p;
            if (p > 0) {
                amount += p;
                if (new Date(at).toInstant().atZone(ZoneId.systemDefault()).toLocalDate().equals(day)) yesterday += p;
            }
            months.computeIfAbsent(new SimpleDateFormat("yyyy-MM").format(new Date(at)), k -> new ArrayList<>())
                    .add(WalletApi.map("createdDate", at, "remark", l.get("remark")));
        }
        List<Object> groups = new ArrayList<>();
        for (Map.Entry<String, List<Object>> m : months.entrySet()) groups.add(WalletApi.map("date", m.getKey(), "list", m.getValue()));
        return WalletApi.map("point", point, "yesterday", yesterday, "amount", amount, "pointLogs", groups);
    }
}
