// Stand-in for the campus backend: the class fee (its log, invoices for withdrawals, recharge from the wallet or by order, withdrawal).
package campus.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ClassFeeApi {
    /** Log types: 1 withdrawal, 2 recharge by a member; any other is a sponsorship credited by the platform. */
    static final int WITHDRAW = 1, RECHARGE = 2;

    private ClassFeeApi() {
    }

    static void register(CampusServer s) {
        s.on("/Campus/classWallet/getWalletLog", c -> {
            Map<String, Object> w = classWallet(c);
            if (w == null) return c.fail("您还没有加入班级");
            Map<String, Object> page = c.page(WalletApi.newestFirst(c.store.where("classWalletLogs", "classId", w.get("classId"))));
            page.put("footer", 0);
            return page;
        });
        s.on("/Campus/classWallet/addInvoice", ClassFeeApi::addInvoice);
        s.on("/Campus/classWallet/getClassFee", c -> {
            Map<String, Object> w = classWallet(c);
            if (w == null) return c.fail("您还没有加入班级");
            Map<String, Object> p = c.store.first("protocols", "type", "classWallet");
            return WalletApi.map("classFee", WalletApi.money(w.get("classFee")).doubleValue(), "protocolName", p == null ? "" : p.get("name"));
        });
        s.on("/Campus/classWallet/getProtocol", c -> {
            Map<String, Object> p = c.store.first("protocols", "type", "classWallet");
            return WalletApi.map("protocolContent", p == null ? "" : p.get("url"));
        });
        s.on("/Campus/classWallet/withdraw", ClassFeeApi::withdraw);
        s.on("/Campus/order/payClassWallet", ClassFeeApi::payFromWallet);
        s.on("/Campus/order/AlipayClassWallet", c -> order(c, "alipay"));
        s.on("/Campus/order/weixinpayClassWallet", c -> order(c, "weixin"));
    }

    /** The class fee account of the user's class (created empty on first use), or null for a user in no class. */
    private static Map<String, Object> classWallet(Call c) {
        Object classId = c.user().get("classId");
        if (classId == null || c.store.byId("classes", classId) == null) return null;
        Map<String, Object> w = c.store.first("classWallets", "classId", classId);
        if (w == null) w = c.store.insert("classWallets", WalletApi.map("classId", classId, "classFee", "0.00", "allSponsor", "0.00", "adminIds", new ArrayList<>()));
        return w;
    }

    private static boolean isAdmin(Call c, Map<String, Object> w) {
        Object admins = w.get("adminIds");
        if (admins instanceof List) {
            for (Object id : (List<?>) admins) if (Store.same(id, c.userId())) return true;
        }
        return false;
    }

    private static void log(Call c, Map<String, Object> w, int type, BigDecimal money, String reasons) {
        long now = System.currentTimeMillis();
        c.store.insert("classWalletLogs", WalletApi.map("classId", w.get("classId"), "type", type, "money", WalletApi.fmt(money),
                "surplusMoney", w.get("classFee"), "reasons", reasons, "handlers", c.user().get("name"), "remark", "",
                "invoice", "", "createdDate", now, "lastModifiedDate", now));
    }

    /** Attaches the invoice pictures (comma-joined URLs) and a remark to a withdrawal of the class. */
    private static Object addInvoice(Call c) {
        Map<String, Object> w = classWallet(c);
        Map<String, Object> row = c.store.byId("classWalletLogs", c.str("id"));
        if (w == null || row == null || !Store.same(row.get("classId"), w.get("classId"))) return c.fail("记录不存在");
        if (!isAdmin(c, w)) return c.fail("只有班级管理员可以提交发票");
        if (!Store.same(row.get("type"), WITHDRAW)) return c.fail("只有提现记录需要提交发票");
        String invoice = c.str("invoice");
        if (invoice == null) return c.fail("请上传发票");
        if (row.get("invoice") != null && !Store.text(row.get("invoice")).isEmpty()) return c.fail("已提交过发票");
        row.put("invoice", invoice);
        row.put("remark", c.str("remark") == null ? "" : c.str("remark"));
        row.put("lastModifiedDate", System.currentTimeMillis());
        return c.ok(null, "提交成功");
    }

    /** A class admin takes an amount out of the class fee for a stated reason (1 to 15 characters). */
    private static Object withdraw(Call c) {
        Map<String, Object> w = classWallet(c);
        if (w == null) return c.fail("您还没有加入班级");
        if (!isAdmin(c, w)) return c.fail("只有班级管理员可以提现班费");
        String reasons = c.str("reasons");
        if (reasons == null || reasons.length() > 15) return c.fail("请输入开销事由(不超过15字)");
        BigDecimal money = WalletApi.amount(c.str("classFee"));
        if (money == null) return c.fail("金额必须大于0");
        BigDecimal left = WalletApi.money(w.get("classFee")).subtract(money);
        if (left.signum() < 0) return c.fail("班费余额不足");
        w.put("classFee", WalletApi.fmt(left));
        log(c, w, WITHDRAW, money, reasons);
        return c.ok(null, "提现申请已提交");
    }

    /** Moves money from the user's wallet into the class fee. */
    private static Object payFromWallet(Call c) {
        Map<String, Object> w = classWallet(c);
        if (w == null) return c.fail("您还没有加入班级");
        BigDecimal money = WalletApi.amount(c.str("money"));
        if (money == null) return c.fail("金额必须大于0");
        Call.Reply refused = WalletApi.debit(c, c.str("payPassword"), money, "班费充值");
        if (refused != null) return refused;
        w.put("classFee", WalletApi.fmt(WalletApi.money(w.get("classFee")).add(money)));
        w.put("sponsor", WalletApi.fmt(WalletApi.money(w.get("sponsor")).add(money)));
        log(c, w, RECHARGE, money, "班费充值");
        return c.ok(null, "充值成功");
    }

    private static Object order(Call c, String channel) {
        Map<String, Object> w = classWallet(c);
        if (w == null) return c.fail("您还没有加入班级");
        BigDecimal money = WalletApi.amount(c.str("totalAmount"));
        if (money == null) return c.fail("金额必须大于0");
        return WalletApi.order(c, channel, "classWallet", w.get("classId"), money, "班费充值");
    }
}
