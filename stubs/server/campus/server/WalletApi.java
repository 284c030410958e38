// Stand-in for the campus backend: the wallet (balance, payment password, bills by month, withdrawal) and payment orders.
package campus.server;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WalletApi {
    /** Withdrawal limits the app states: Alipay above 0.1 up to 50000, WeChat above 1 up to 20000. */
    private static final BigDecimal ALIPAY_MIN = new BigDecimal("0.1"), ALIPAY_MAX = new BigDecimal("50000"),
            WEIXIN_MIN = BigDecimal.ONE, WEIXIN_MAX = new BigDecimal("20000");
    private static final SecureRandom RANDOM = new SecureRandom();

    private WalletApi() {
    }

    static void register(CampusServer s) {
        s.on("/Campus/wallet/getUserMoney", WalletApi::getUserMoney);
        s.on("/Campus/wallet/getWalletStatus", WalletApi::walletStatus);
        s.on("/Campus/wallet/checkPayPassword", c -> {
            Call.Reply refused = checkPassword(c, c.str("payPassword"));
            return refused != null ? refused : c.ok(null, "验证成功");
        });
        s.on("/Campus/wallet/setPayPassword", WalletApi::setPayPassword);
        s.on("/Campus/wallet/updatePayPassword", WalletApi::updatePayPassword);
        s.on("/Campus/order/getBill", WalletApi::bills);
        s.on("/Campus/ordersWithdraw/getInfo", WalletApi::withdrawInfo);
        s.on("/Campus/ordersWithdraw/withdraw", WalletApi::withdraw);
        s.on("/Campus/weiXinSendAuth/getAppid", c -> c.fail("未配置微信开放平台应用"));
        s.on("/Campus/weiXinSendAuth/getWeiXinInfo", WalletApi::weiXinInfo);
        s.on("/Campus/order/getAlipayInfo", c -> recharge(c, "alipay"));
        s.on("/Campus/order/weixinpay", c -> recharge(c, "weixin"));
    }

    // ---- money helpers shared by the other areas ----

    static BigDecimal money(Object v) {
        String t = Store.text(v);
        return t == null || t.isEmpty() ? BigDecimal.ZERO : new BigDecimal(t);
    }

    static String fmt(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A typed amount above 0 with at most two decimals, else null. */
    static BigDecimal amount(String text) {
        if (text == null || !text.trim().matches("\\d+(\\.\\d{1,2})?")) return null;
        BigDecimal v = new BigDecimal(text.trim());
        return v.signum() > 0 ? v : null;
    }

    static Map<String, Object> wallet(Store store, Object userId) {
        return store.first("wallets", "userId", userId);
    }

    private static Map<String, Object> openWallet(Store store, Object userId) {
        Map<String, Object> w = wallet(store, userId);
        if (w == null) {
            w = new LinkedHashMap<>();
            w.put("userId", userId);
            w.put("money", "0.00");
            w.put("payPassword", null);
            w.put("frozen", false);
            store.insert("wallets", w);
        }
        return w;
    }

    private static boolean hasPassword(Map<String, Object> w) {
        return w != null && w.get("payPassword") != null;
    }

    /** 0 no payment password yet (wallet not opened), 1 usable, 2 frozen. */
    static int status(Map<String, Object> w) {
        if (!hasPassword(w)) return 0;
        return Boolean.TRUE.equals(w.get("frozen")) ? 2 : 1;
    }

    /** Null when the password opens the user's wallet, else the refusal to send. */
    static Call.Reply checkPassword(Call c, String payPassword) {
        Map<String, Object> w = wallet(c.store, c.userId());
        switch (status(w)) {
            case 0:
                return c.fail("您还未设置支付密码");
            case 2:
                return c.fail("钱包异常,暂不可用");
            default:
                return payPassword != null && payPassword.equals(w.get("payPassword")) ? null : c.fail("支付密码错误");
        }
    }

    /** Takes an amount from the wallet after the password; records the bill. Null on success, else the refusal. */
    static Call.Reply debit(Call c, String payPassword, BigDecimal amount, String subject) {
        Call.Reply refused = checkPassword(c, payPassword);
        if (refused != null) return refused;
        Map<String, Object> w = wallet(c.store, c.userId());
        BigDecimal left = money(w.get("money")).subtract(amount);
        if (left.signum() < 0) return c.fail("余额不足");
        w.put("money", fmt(left));
        bill(c.store, c.userId(), subject, amount.negate());
        return null;
    }

    /** Adds an amount to a user's wallet (opened without a password if the user had none) and records the bill. */
    static void credit(Store store, Object userId, BigDecimal amount, String subject) {
        Map<String, Object> w = openWallet(store, userId);
        w.put("money", fmt(money(w.get("money")).add(amount)));
        bill(store, userId, subject, amount);
    }

    private static void bill(Store store, Object userId, String subject, BigDecimal signed) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", userId);
        row.put("subject", subject);
        row.put("amount", fmt(signed));
        row.put("createdDate", System.currentTimeMillis());
        store.insert("bills", row);
    }

    /**
     * Creates an unpaid order and answers what the app hands to the payment SDK: the Alipay order string, or
     * the WeChat pay request. The stand-in holds no merchant account or key, so nothing is signed and the
     * order stays unpaid.
     */
    static Object order(Call c, String channel, String purpose, Object targetId, BigDecimal amount, String subject) {
        long now = System.currentTimeMillis();
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", c.store.nextId("payOrders"));
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + String.format("%06d", ((Number) row.get("id")).longValue());
        row.put("orderNo", orderNo);
        row.put("userId", c.userId());
        row.put("channel", channel);
        row.put("purpose", purpose);
        row.put("targetId", targetId);
        row.put("totalAmount", fmt(amount));
        row.put("subject", subject);
        row.put("status", "unpaid");
        row.put("createdDate", now);
        c.store.insert("payOrders", row);
        if ("alipay".equals(channel)) {
            String biz = Json.write(map("out_trade_no", orderNo, "total_amount", fmt(amount), "subject", subject,
                    "product_code", "QUICK_MSECURITY_PAY"));
            return "app_id=&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay&timestamp="
                    + enc(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now))) + "&version=1.0";
        }
        byte[] nonce = new byte[16];
        RANDOM.nextBytes(nonce);
        StringBuilder hex = new StringBuilder();
        for (byte b : nonce) hex.append(String.format("%02x", b));
        return map("appid", "", "partnerid", "", "prepayid", orderNo, "package", "Sign=WXPay",
                "noncestr", hex.toString(), "timestamp", String.valueOf(now / 1000), "sign", "");
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String month(long ms) {
        return new SimpleDateFormat("yyyy年MM月").format(new Date(ms));
    }

    static long time(Object v) {
        return v instanceof Number ? ((Number) v).longValue() : Long.parseLong(Store.text(v));
    }

    /** The rows newest first. */
    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort((a, b) -> {
            int byTime = Long.compare(time(b.get("createdDate")), time(a.get("createdDate")));
            return byTime != 0 ? byTime : Long.compare(time(b.get("id")), time(a.get("id")));
        });
        return out;
    }

    // ---- handlers ----

    /** {money, payPassword "1" when no payment password is set (the wallet is not opened yet) else "0", mobile}. */
    private static Object getUserMoney(Call c) {
        Map<String, Object> w = wallet(c.store, c.userId());
        Map<String, Object> d = map("money", fmt(w == null ? BigDecimal.ZERO : money(w.get("money"))),
                "payPassword", hasPassword(w) ? "0" : "1", "mobile", c.user().get("mobile"));
        return hasPassword(w) ? c.ok(d) : c.fail("您还未开通钱包，请先设置支付密码", d);
    }

    private static Object walletStatus(Call c) {
        int status = status(wallet(c.store, c.userId()));
        String[] messages = {"您还未开通钱包，请先设置支付密码", "钱包正常", "钱包异常,暂不可用"};
        return c.ok(map("status", status), messages[status]);
    }

    private static boolean sixDigits(String p) {
        return p != null && p.matches("\\d{6}");
    }

    /** Sets the password after an SMS code was checked: type 5 for a first password, type 6 to recover one. */
    private static Object setPayPassword(Call c) {
        String p = c.str("newPayPassword");
        if (!sixDigits(p)) return c.fail("支付密码必须是6位数字");
        if (!p.equals(c.str("newPayPassword2"))) return c.fail("两次输入的密码不一致");
        Map<String, Object> w = wallet(c.store, c.userId());
        Map<String, Object> code = StartApi.validCode(c.store, c.userId(), StartApi.PAY_FIND, null, null, true);
        if (code == null && !hasPassword(w)) code = StartApi.validCode(c.store, c.userId(), StartApi.PAY_SET, null, null, true);
        if (code == null) return c.fail("请先完成短信验证");
        c.store.table("smsCodes").remove(code);
        openWallet(c.store, c.userId()).put("payPassword", p);
        return c.ok(null, "支付密码设置成功");
    }

    private static Object updatePayPassword(Call c) {
        Call.Reply refused = checkPassword(c, c.str("payPassword"));
        if (refused != null) return refused;
        String p = c.str("newPayPassword");
        if (!sixDigits(p)) return c.fail("支付密码必须是6位数字");
        if (!p.equals(c.str("newPayPassword2"))) return c.fail("两次输入的密码不一致");
        wallet(c.store, c.userId()).put("payPassword", p);
        return c.ok(null, "支付密码修改成功");
    }

    /**
     * One page of the user's bills, newest first, as the flat list the app shows: before the first bill of each
     * month a month row (type 1: date, outMoney, getMoney over the whole month), then the bills (type 2).
     */
    private static Object bills(Call c) {
        List<Map<String, Object>> all = newestFirst(c.store.where("bills", "userId", c.userId()));
        Map<String, BigDecimal[]> months = new LinkedHashMap<>();
        for (Map<String, Object> b : all) {
            BigDecimal[] sums = months.computeIfAbsent(month(time(b.get("createdDate"))), k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
            BigDecimal a = money(b.get("amount"));
            if (a.signum() < 0) sums[0] = sums[0].add(a.negate());
            else sums[1] = sums[1].add(a);
        }
        int from = Math.min(all.size(), (c.pageNo() - 1) * c.pageSize()), to = Math.min(all.size(), from + c.pageSize());
        List<Object> out = new ArrayList<>();
        for (int i = from; i < to; i++) {
            Map<String, Object> b = all.get(i);
            String m = month(time(b.get("createdDate")));
            if (i == 0 || !m.equals(month(time(all.get(i - 1).get("createdDate"))))) {
                out.add(map("type", 1, "date", m, "outMoney", fmt(months.get(m)[0]), "getMoney", fmt(months.get(m)[1])));
            }
            BigDecimal a = money(b.get("amount"));
            String at = String.valueOf(time(b.get("createdDate")));
            out.add(map("type", 2, "id", Store.text(b.get("id")), "subject", b.get("subject"),
                    "totalAmountstr", (a.signum() < 0 ? "" : "+") + fmt(a), "date", m, "lastModifiedDate", at));
        }
        return out;
    }

    private static Object withdrawInfo(Call c) {
        Map<String, Object> w = wallet(c.store, c.userId());
        return map("money", fmt(w == null ? BigDecimal.ZERO : money(w.get("money"))),
                "name", c.user().get("name"), "mobile", c.user().get("mobile"));
    }

    /** Withdrawal to Alipay (paypattern 1, account) or WeChat (2, a bound openid): checks, then debits and records it. */
    private static Object withdraw(Call c) {
        boolean weixin = Store.same(c.str("paypattern"), 2);
        String account = c.str("account");
        BigDecimal amount = amount(c.str("totalAmount"));
        if (account == null) return c.fail(weixin ? "请先授权相关微信账号" : "支付宝账户不能为空");
        if (amount == null) return c.fail("提现金额不能为0元");
        if (weixin && c.store.first("wechatAccounts", "openid", account) == null) return c.fail("请先授权相关微信账号");
        if (amount.compareTo(weixin ? WEIXIN_MIN : ALIPAY_MIN) <= 0) return c.fail("提现金额必须大于" + (weixin ? "1" : "0.1") + "元");
        if (amount.compareTo(weixin ? WEIXIN_MAX : ALIPAY_MAX) > 0) return c.fail("提现金额不能大于" + (weixin ? "20000" : "50000"));
        Call.Reply refused = debit(c, c.str("payPassword"), amount,
                weixin ? "提现到微信 " + c.str("weixinname") : "提现到支付宝 " + account);
        if (refused != null) return refused.message.equals("余额不足") ? c.fail("提现金额不能大于总金额") : refused;
        Map<String, Object> row = map("userId", c.userId(), "paypattern", weixin ? 2 : 1, "account", account,
                "weixinname", c.str("weixinname"), "totalAmount", fmt(amount), "status", "处理中", "createdDate", System.currentTimeMillis());
        c.store.insert("withdrawals", row);
        return c.ok(null, "提现申请已提交");
    }

    /** The user's authorised WeChat account; a code would have to be exchanged with WeChat, which the stand-in cannot reach. */
    private static Object weiXinInfo(Call c) {
        if (c.str("code") != null) return c.fail("微信授权失败");
        Map<String, Object> a = c.store.first("wechatAccounts", "userId", c.userId());
        if (a == null) return c.ok(null, "未授权微信账号");
        return map("openid", a.get("openid"), "nickname", a.get("nickname"), "headimgurl", a.get("headimgurl"));
    }

    private static Object recharge(Call c, String channel) {
        BigDecimal amount = amount(c.str("totalAmount"));
        if (amount == null) return c.fail("充值金额必须大于0");
        return order(c, channel, "recharge", c.userId(), amount, "钱包充值");
    }
}
