// Stand-in for the campus backend: joining a clock-in activity or a club by paying its fee, and the activity's rewards.
package campus.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CardPayApi {
    private CardPayApi() {
    }

    static void register(CampusServer s) {
        s.on("/Campus/activityConfig/getActivityInfo", c -> {
            Map<String, Object> a = activity(c);
            if (a == null) return c.fail("活动不存在");
            return WalletApi.map("id", a.get("id"), "name", a.get("name"), "url", a.get("url"),
                    "button", member(c, a) == null ? 1 : 0, "sharetitle", a.get("sharetitle"),
                    "sharecontent", a.get("sharecontent"), "shareimgurl", a.get("shareimgurl"));
        });
        s.on("/Campus/activityConfig/getRuleInfo", c -> {
            Map<String, Object> a = activity(c);
            return a == null ? c.fail("活动不存在") : WalletApi.map("content", a.get("rule"), "money", WalletApi.fmt(WalletApi.money(a.get("money"))));
        });
        s.on("/Campus/activityConfig/getClauseInfo", c -> {
            Map<String, Object> a = activity(c);
            return a == null ? c.fail("活动不存在") : WalletApi.map("content", a.get("clause"));
        });
        s.on("/Campus/order/payActivity", CardPayApi::payActivity);
        s.on("/Campus/order/AlipayActivity", c -> activityOrder(c, "alipay"));
        s.on("/Campus/order/weixinpayActivity", c -> activityOrder(c, "weixin"));
        s.on("/Campus/order/payCommunity", CardPayApi::payCommunity);
        s.on("/Campus/order/AlipayCommunity", c -> communityOrder(c, "alipay"));
        s.on("/Campus/order/weixinpayCommunity", c -> communityOrder(c, "weixin"));
        s.on("/Campus/moringactivitymember/addBeinviteduser", CardPayApi::addInvited);
        s.on("/Campus/moringactivitysign/getClockLog", CardPayApi::clockLog);
        s.on("/Campus/moringactivitysign/getDatereward", CardPayApi::dayReward);
        s.on("/Campus/moringactivitysign/getFinalmoney", CardPayApi::finalMoney);
    }

    /** The activity named by activityconfigid; the pay requests carry its id as userId / receiptUserId instead. */
    private static Map<String, Object> activity(Call c) {
        return c.store.byId("activityConfigs", c.str("activityconfigid"));
    }

    private static Map<String, Object> member(Call c, Map<String, Object> a) {
        for (Map<String, Object> m : c.store.where("activityMembers", "activityconfigid", a.get("id"))) {
            if (Store.same(m.get("userId"), c.userId())) return m;
        }
        return null;
    }

    private static Object payActivity(Call c) {
        Map<String, Object> a = c.store.byId("activityConfigs", c.str("userId"));
        if (a == null) return c.fail("活动不存在");
        if (member(c, a) != null) return c.fail("您已参加该活动");
        BigDecimal fee = WalletApi.money(a.get("money"));
        Call.Reply refused = WalletApi.debit(c, c.str("payPassword"), fee, "参加活动：" + a.get("name"));
        if (refused != null) return refused;
        c.store.insert("activityMembers", WalletApi.map("activityconfigid", a.get("id"), "userId", c.userId(),
                "money", WalletApi.fmt(fee), "finalmoneyisget", 0, "createdDate", System.currentTimeMillis()));
        return c.ok(null, "支付成功");
    }

    private static Object activityOrder(Call c, String channel) {
        Map<String, Object> a = c.store.byId("activityConfigs", c.str("receiptUserId"));
        if (a == null) return c.fail("活动不存在");
        if (member(c, a) != null) return c.fail("您已参加该活动");
        return WalletApi.order(c, channel, "activity", a.get("id"), WalletApi.money(a.get("money")), "参加活动：" + a.get("name"));
    }

    /** The club and its membership fee ("money"); the club rows belong to the associations area. */
    private static Map<String, Object> community(Call c, String id) {
        Map<String, Object> club = c.store.byId("communities", id);
        return club != null && WalletApi.money(club.get("money")).signum() > 0 ? club : null;
    }

    private static boolean paidClub(Call c, Map<String, Object> club) {
        for (Map<String, Object> p : c.store.where("communityPayments", "communityId", club.get("id"))) {
            if (Store.same(p.get("userId"), c.userId())) return true;
        }
        return false;
    }

    private static Object payCommunity(Call c) {
        Map<String, Object> club = community(c, c.str("userId"));
        if (club == null) return c.fail("社团不存在或无需缴费");
        if (paidClub(c, club)) return c.fail("您已缴纳社费");
        BigDecimal fee = WalletApi.money(club.get("money"));
        Call.Reply refused = WalletApi.debit(c, c.str("payPassword"), fee, "社团会费：" + club.get("name"));
        if (refused != null) return refused;
        c.store.insert("communityPayments", WalletApi.map("communityId", club.get("id"), "userId", c.userId(),
                "money", WalletApi.fmt(fee), "createdDate", System.currentTimeMillis()));
        return c.ok(null, "支付成功");
    }

    private static Object communityOrder(Call c, String channel) {
        Map<String, Object> club = community(c, c.str("receiptUserId"));
        if (club == null) return c.fail("社团不存在或无需缴费");
        if (paidClub(c, club)) return c.fail("您已缴纳社费");
        return WalletApi.order(c, channel, "community", club.get("id"), WalletApi.money(club.get("money")), "社团会费：" + club.get("name"));
    }

    /** After a payment: the activity was joined through a friend's share (userId = the friend). */
    private static Object addInvited(Call c) {
        Map<String, Object> a = c.store.byId("activityConfigs", c.str("activityconfigid"));
        Map<String, Object> inviter = c.store.byId("users", c.str("userId"));
        if (a == null) return c.fail("活动不存在");
        if (inviter == null || Store.same(inviter.get("id"), c.userId())) return c.fail("邀请人不存在");
        if (member(c, a) == null) return c.fail("您还未参加该活动");
        for (Map<String, Object> i : c.store.where("activityInvites", "beinviteduserId", c.userId())) {
            if (Store.same(i.get("activityconfigid"), a.get("id"))) return c.fail("已记录过邀请人");
        }
        c.store.insert("activityInvites", WalletApi.map("activityconfigid", a.get("id"), "userId", inviter.get("id"),
                "beinviteduserId", c.userId(), "createdDate", System.currentTimeMillis()));
        return c.ok(null, "已为" + inviter.get("name") + "记录邀请");
    }

    private static List<Map<String, Object>> clockIns(Call c, Object activityId) {
        List<Map<String, Object>> rows = c.store.where("clockLogs", "userId", c.userId());
        rows.removeIf(r -> !Store.same(r.get("activityconfigid"), activityId));
        rows.sort((x, y) -> Store.text(x.get("date")).compareTo(Store.text(y.get("date"))));
        return rows;
    }

    /** {finalmoneyisget, clockIn (days clocked in), finalmoney, clockLog [{id, type, date, isget, datereward}]}. */
    private static Object clockLog(Call c) {
        Map<String, Object> a = activity(c);
        if (a == null) return c.fail("活动不存在");
        Map<String, Object> m = member(c, a);
        if (m == null) return c.fail("您还未参加该活动");
        List<Object> log = new ArrayList<>();
        for (Map<String, Object> r : clockIns(c, a.get("id"))) {
            log.add(WalletApi.map("id", r.get("id"), "type", r.get("type"), "date", r.get("date"),
                    "isget", r.get("isget"), "datereward", WalletApi.fmt(WalletApi.money(r.get("datereward")))));
        }
        return WalletApi.map("finalmoneyisget", m.get("finalmoneyisget"), "clockIn", log.size(),
                "finalmoney", WalletApi.fmt(WalletApi.money(a.get("finalmoney"))), "clockLog", log);
    }

    /** Takes one day's reward into the wallet. */
    private static Object dayReward(Call c) {
        Map<String, Object> r = c.store.byId("clockLogs", c.str("id"));
        if (r == null || !Store.same(r.get("userId"), c.userId())) return c.fail("打卡记录不存在");
        if (Store.same(r.get("isget"), 1)) return c.fail("该奖励已领取");
        r.put("isget", 1);
        WalletApi.credit(c.store, c.userId(), WalletApi.money(r.get("datereward")), "早起打卡奖励 " + r.get("date"));
        return c.ok(null, "领取成功");
    }

    /** Takes the final red packet into the wallet once the activity's days are all clocked in. */
    private static Object finalMoney(Call c) {
        Map<String, Object> a = activity(c);
        if (a == null) return c.fail("活动不存在");
        Map<String, Object> m = member(c, a);
        if (m == null) return c.fail("您还未参加该活动");
        if (Store.same(m.get("finalmoneyisget"), 1)) return c.fail("奖金已领取");
        long days = a.get("days") == null ? 0 : WalletApi.time(a.get("days"));
        if (clockIns(c, a.get("id")).size() < days) return c.fail("累计打卡满" + days + "天才能领取");
        m.put("finalmoneyisget", 1);
        WalletApi.credit(c.store, c.userId(), WalletApi.money(a.get("finalmoney")), "早起打卡奖金：" + a.get("name"));
        return c.ok(null, "领取成功");
    }
}
