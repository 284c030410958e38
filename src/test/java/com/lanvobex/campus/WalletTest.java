/*
 * Drives the wallet, pay centre, payment password, activity and club payments, red packets, points
 * and class fee through the driver d, checking screens, texts, toasts and the server Store after
 * each step. login waits for the student home, and clickUntil repeats a click until a condition
 * holds. money, rows and store read balances and rows straight from the Store. Recharges and
 * payments through a third party end on the failure result with unpaid orders. Wallet payments ask
 * for the payment password and change the stored balance, so balances are traced from user 1's
 * starting 200.00.
 */
package com.lanvobex.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;

import campus.server.Store;

/** Wallet, payment password, bills, pay screens, class fee and points. Alipay and WeChat answer unpaid here. */
public class WalletTest extends AppTest {

    // ---- helpers ----

    private void login(String user, String password) throws Exception {
        d.login(user, password);
        // Requires StudentMainActivity after the login, so every test that uses this helper starts
        // from the student home.
        screen("StudentMainActivity");
    }

    /** Clicks until the click takes effect (a button that a debounced amount check enables later). */
    private void clickUntil(String id, BooleanSupplier done) throws Exception {
        // Sets a 15-second deadline. The do-while clicks at least once and checks done after each
        // click. When the deadline passes the loop simply ends, and the caller's next assertion
        // reports the failure.
        long end = System.currentTimeMillis() + 15000;
        do {
            d.steps("click " + id);
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
    }

    private Store store() {
        return d.server.store();
    }

    private String money(int userId) {
        // Reads the user's first wallets row and renders money with Store.text, giving strings
        // such as 200.00 that the tests compare directly.
        return Store.text(store().first("wallets", "userId", userId).get("money"));
    }

    private List<Map<String, Object>> rows(String table, int userId) {
        return store().where(table, "userId", userId);
    }

    // ---- wallet, pay centre, bills ----

    @Test
    public void walletShowsBalanceAndPayCentreListsBillsByMonth() throws Exception {
        login("s1001", "123456");
        d.steps("click navigation_personal; click ll_wdqb");
        screen("MywalletUI");
        // User 1's starting balance of 200.00 is the base for the balances traced below.
        textIs("￥200.00", "content_money");
        d.steps("click action_single_text; click pay_hoistory");
        screen("Pay_Hoistory_Activity");
        d.until(() -> d.texts().contains("+20.00"));
        List<String> texts = d.texts();
        // Months run newest first: 2026年12月 must appear before 2026年11月.
        int december = texts.indexOf("2026年12月"), november = texts.indexOf("2026年11月");
        assertTrue(december >= 0 && november > december);
        // The text after a month header is that month's totals, followed by its bills. The first
        // December bill is the class-fee recharge, with its -50.00 amount four texts below the
        // header.
        assertEquals("支出￥55.00   收入￥0.50", texts.get(december + 1));
        assertEquals("班费充值", texts.get(december + 2));
        assertEquals("-50.00", texts.get(december + 4));
        // The list ends with a +20.00 reward, whose subject sits two texts before its amount.
        assertEquals("早起打卡奖金：21天早起挑战", texts.get(texts.size() - 3));
        assertEquals("+20.00", texts.get(texts.size() - 1));
    }

    /** Pulls the list up from its end, as a user does to load the next page. */
    private void pullUp(String listId) throws Exception {
        // Scrolling to the last item before the swipe puts the list at its end, so the swipe acts
        // as a pull-up. The second scroll brings the newly loaded rows into view for d.texts.
        RecyclerView list = (RecyclerView) d.find(listId);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        d.settle();
        d.steps("swipe " + listId + " up");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        d.settle();
    }

    @Test
    public void billsLoadTheNextPageOnAPullUp() throws Exception {
        // Adds eight extra bills for user 1, each -1.00 and a day (86400000 ms) apart, enough to
        // push some onto a second page.
        for (int i = 0; i < 8; i++) {
            Map<String, Object> bill = new HashMap<>();
            bill.put("userId", 1);
            bill.put("subject", "十月账单" + i);
            bill.put("amount", "-1.00");
            bill.put("createdDate", 1791000000000L + i * 86400000L);
            store().insert("bills", bill);
        }
        login("s1001", "123456");
        d.steps("click navigation_personal; click ll_wdqb; click action_single_text; click pay_hoistory");
        d.until(() -> d.texts().contains("2026年12月"));
        ((RecyclerView) d.find("pay_hoistory_list")).scrollToPosition(12);
        d.settle();
        assertTrue(d.texts().contains("十月账单4"));
        assertFalse(d.texts().contains("十月账单3"));
        // After the pull-up, the test waits for bill 0, the last of the eight.
        pullUp("pay_hoistory_list");
        d.until(() -> d.texts().contains("十月账单0"));
        ((RecyclerView) d.find("pay_hoistory_list")).scrollToPosition(12);
        d.settle();
        List<String> texts = d.texts();
        // the second page goes on in the same month: no second month row between the pages
        assertEquals("十月账单3", texts.get(texts.indexOf("十月账单4") + 3));
    }

    @Test
    public void rechargeThroughAlipayOrWeChatEndsUnpaid() throws Exception {
        login("s1001", "123456");
        // Confirming with no amount only shows a toast.
        d.steps("click navigation_personal; click ll_wdqb; click btn_chongzhi; click btn_chongzhisure");
        toast("请输入要充值的金额");
        // Only an amount is typed, so the default channel is used; the first order's channel check
        // below shows that this is alipay.
        d.steps("type pay_money 10; click btn_chongzhisure").waitFor("WeChatPayResultActivity");
        textIs("充值失败", "pay_result");
        d.steps("click pay_back");
        screen("MywalletUI");
        // The amount 12.5 is stored as 12.50 in the second order.
        d.steps("click btn_chongzhi; type pay_money 12.5; click wechat_pay; click btn_chongzhisure");
        screen("WeChatPayResultActivity");
        textIs("充值失败", "pay_result");
        d.steps("click pay_back");
        // Both recharges leave the balance at 200.00, and both orders stay unpaid.
        textIs("￥200.00", "content_money");
        List<Map<String, Object>> orders = rows("payOrders", 1);
        assertEquals(2, orders.size());
        assertEquals("alipay", orders.get(0).get("channel"));
        assertEquals("12.50", orders.get(1).get("totalAmount"));
        for (Map<String, Object> o : orders) assertEquals("unpaid", o.get("status"));
        assertEquals("200.00", money(1));
        // Union pay ends on the same failure screen; no order check follows for it.
        d.steps("click btn_chongzhi; type pay_money 5; click union_pay; click btn_chongzhisure");
        textIs("充值失败", "pay_result");
    }

    @Test
    public void withdrawNeedsThePaymentPasswordAndTakesTheMoney() throws Exception {
        login("s1001", "123456");
        d.steps("click navigation_personal; click ll_wdqb; click btn_tixian");
        screen("WithdrawActivity");
        textIs("13800000001", "tvNumber");
        d.steps("click payWeChat; type input_price 5");
        // A WeChat withdrawal is refused with an authorisation toast. clickUntil retries because
        // the button only takes effect after a delayed amount check.
        clickUntil("btn_tixian", () -> "请先授权相关微信账号".equals(d.toast()));
        toast("请先授权相关微信账号");
        d.steps("click payZhiFuBao; type input_price 500");
        // An amount above the balance is replaced by the balance, 200.0.
        textIs("200.0", "input_price");
        d.steps("type input_price 50");
        // A valid amount opens the password entry.
        clickUntil("btn_tixian", () -> shown("codeandPassword"));
        d.steps("type codeandPassword 111111");
        // A wrong password leaves the balance at 200.00, and clicking again reopens the entry.
        toast("支付密码错误");
        assertEquals("200.00", money(1));
        d.steps("click btn_tixian");
        d.steps("type codeandPassword 123456");
        toast("提现申请已提交");
        screen("MywalletUI");
        // 200.00 - 50 = 150.00. The withdrawal row records the mobile 13800000001 as its account,
        // with 50.00.
        textIs("￥150.00", "content_money");
        Map<String, Object> w = store().table("withdrawals").get(0);
        assertEquals("13800000001", w.get("account"));
        assertEquals("50.00", w.get("totalAmount"));
    }

    @Test
    public void orphanWithdrawScreenSendsTheAccountAndThePassword() throws Exception {
        login("s1001", "123456");
        // Starts the other withdraw screen directly; it shows the same account.
        d.steps("start PutforwardUI");
        textIs("13800000001", "tvNumber");
        d.steps("type input_price 0.1; click btn_tixian");
        // 0.1 itself fails the rule that the amount must exceed 0.1.
        toast("提现金额必须大于0.1元");
        d.steps("type input_price 20; click btn_tixian");
        d.steps("type codeandPassword 123456");
        toast("提现申请已提交");
        Map<String, Object> w = store().table("withdrawals").get(0);
        assertEquals("13800000001", w.get("account"));
        // 200.00 - 20 = 180.00.
        assertEquals("180.00", money(1));
    }

    // ---- payment password ----

    @Test
    public void firstPaymentPasswordIsSetWithAnSmsCode() throws Exception {
        login("s1003", "888888");
        // Dismisses user 3's login prompt. The unopened wallet shows 0.00 and a 去设置 prompt.
        d.steps("click text:等等再改; click navigation_personal; click ll_wdqb");
        textIs("￥0.00", "content_money");
        d.until(() -> d.texts().contains("去设置"));
        d.steps("click yes");
        screen("Setting_The_Payment_Password_Activity");
        textIs("短信验证码已发送到13800000003", "pay_value2");
        // This first smsCode call's value is not used; the wrong code 000000 comes next.
        smsCode("13800000003");
        d.steps("type codeandPassword 000000");
        toast("验证码错误或已过期");
        // The real code moves on to setting the password and then confirming it.
        d.steps("type codeandPassword " + smsCode("13800000003"));
        textIs("设置支付密码", "pay_value");
        d.steps("type codeandPassword 654321");
        textIs("确认支付密码", "pay_value");
        // A mismatched confirmation goes back to the first entry, so the password is typed twice
        // again.
        d.steps("type codeandPassword 654320");
        toast("密码输入不一样，请重新输入");
        textIs("设置支付密码", "pay_value");
        d.steps("type codeandPassword 654321");
        d.steps("type codeandPassword 654321");
        toast("支付密码设置成功");
        screen("MywalletUI");
        d.eventually(() -> assertFalse(d.texts().contains("去设置")));
        // The stored payPassword is compared as plain text.
        assertEquals("654321", store().first("wallets", "userId", 3).get("payPassword"));
    }

    @Test
    public void paymentPasswordIsChangedWithTheOldOneAndRecoveredBySms() throws Exception {
        login("s1001", "123456");
        // Changing the password asks for the old one first; a wrong one only shows a toast.
        d.steps("click navigation_personal; click ll_wdqb; click action_single_text; click pay_password_edit");
        textIs("修改密码", "pay_value");
        d.steps("type codeandPassword 111111");
        toast("支付密码错误");
        d.steps("type codeandPassword 123456");
        // The new password is typed twice, and success returns to PayCenterUI.
        d.steps("type codeandPassword 222222");
        d.steps("type codeandPassword 222222");
        toast("支付密码修改成功");
        screen("PayCenterUI");
        assertEquals("222222", store().first("wallets", "userId", 1).get("payPassword"));
        // Recovery takes an SMS code instead of the old password, then the new one twice.
        d.steps("click pay_password_update");
        d.steps("type codeandPassword " + smsCode("13800000001"));
        d.steps("type codeandPassword 333333");
        d.steps("type codeandPassword 333333");
        toast("支付密码设置成功");
        assertEquals("333333", store().first("wallets", "userId", 1).get("payPassword"));
    }

    // ---- paying for an activity or a club ----

    @Test
    public void joiningAClockInActivityPaysItsFeeFromTheWallet() throws Exception {
        // Clearing activityMembers leaves user 1 outside the activity, so the join button is
        // offered.
        store().table("activityMembers").clear();
        login("s1001", "123456");
        d.steps("click banner:4");
        screen("CardStatusActivity");
        d.steps("click tvCardJoin");
        textIs("￥9.90", "tvPayMoney");
        // Paying requires the agreement to be ticked first.
        d.steps("click tvPayConfirm");
        toast("请先阅读并同意活动协议");
        d.steps("click cbPayAgree; click tvPayConfirm; click text:钱包; click btnConfirm");
        d.steps("type codeandPassword 000000");
        toast("支付密码错误");
        // A wrong password keeps the user on the pay screen.
        screen("CardPayActivity");
        d.steps("type codeandPassword 123456");
        toast("支付成功");
        screen("CardStatusActivity");
        assertFalse(shown("codeandPassword"));
        d.eventually(() -> assertEquals(View.GONE, d.find("tvCardJoin").getVisibility()));
        // 200.00 - 9.90 = 190.10, and user 1 now has one activityMembers row.
        assertEquals("190.10", money(1));
        assertEquals(1, store().where("activityMembers", "userId", 1).size());
    }

    @Test
    public void clubFeeByAlipayEndsUnpaidAndByWalletJoins() throws Exception {
        login("s1001", "123456");
        d.steps("click tv_home_association");
        d.until(() -> d.texts().contains("书法协会"));
        d.steps("click text:书法协会");
        textIs("申请加入", "newstatus");
        d.steps("click newstatus");
        screen("ApplyForAdmissionActivity");
        textIs("30.00元", "tvMoney");
        // Without choosing a channel, the club fee ends on 支付失败 and leaves an unpaid order.
        d.steps("click btnApply; click btnConfirm").waitFor("WeChatPayResultActivity");
        textIs("支付失败", "pay_result");
        d.steps("click pay_back");
        screen("ClubDetailsActivity");
        assertEquals("unpaid", rows("payOrders", 1).get(0).get("status"));
        d.steps("click newstatus");
        textIs("30.00元", "tvMoney");
        // The wallet with the right password joins the club: 200.00 - 30.00 = 170.00, plus one
        // communityPayments row.
        d.steps("click btnApply; click text:钱包; click btnConfirm");
        d.steps("type codeandPassword 123456");
        screen("WeChatPayResultActivity");
        textIs("支付成功", "pay_result");
        assertEquals("170.00", money(1));
        assertEquals(1, rows("communityPayments", 1).size());
    }

    @Test
    public void defaultPasswordWarningAndAnUnopenedWalletSendTheUserToSetPasswords() throws Exception {
        login("s1003", "888888");
        // User 3's login shows the default-password warning.
        assertTrue(d.texts().contains("您的账号存在危险，请前往修改登录密码"));
        d.steps("click text:前往修改");
        screen("ModifyThePasswordActivity");
        d.steps("back");
        d.steps("click banner:4");
        d.steps("click tvCardJoin");
        textIs("￥9.90", "tvPayMoney");
        d.steps("click cbPayAgree; click tvPayConfirm; click text:钱包; click btnConfirm");
        // Paying from an unopened wallet shows a dialog and a toast. The dialog's 立即前往 opens
        // password setting at the SMS code step.
        d.until(() -> d.texts().contains("您未设置密码,请前往设置"));
        toast("您还未开通钱包，请先设置支付密码");
        d.steps("click text:立即前往");
        screen("Setting_The_Payment_Password_Activity");
        assertTrue(d.texts().contains("设置密码"));
        textIs("请输入验证码", "pay_value");
        // Checks that a code was sent to user 3's mobile.
        assertTrue(smsCode("13800000003") != null);
    }

    @Test
    public void redMoneyPageTakesTheDayRewardAndTheFinalRedPacket() throws Exception {
        login("s1001", "123456");
        d.steps("click banner:4");
        d.steps("click tvCardReward");
        screen("RedMoneyActivity");
        // Three check-in days, with the pot at 0.50.
        textIs("已累计打卡3天", "tv_card_red_msg");
        textIs("￥0.50", "tv_card_Jackpot_price");
        d.steps("click text:领取");
        // The day reward pays 0.80: the pot becomes 0.50 + 0.80 = 1.30 and the wallet 200.00 +
        // 0.80 = 200.80.
        textIs("￥0.80", "tvRedMoney");
        d.steps("click closeDialog");
        textIs("￥1.30", "tv_card_Jackpot_price");
        assertEquals("200.80", money(1));
        // The final red packet pays 20.00, so 200.80 + 20.00 = 220.80, and its icon hides after
        // the dialog closes.
        d.steps("click iv_card_max_red; click ivOpenRed");
        textIs("￥20.00", "tvRedMoney");
        assertEquals("220.80", money(1));
        d.steps("click closeDialog");
        d.eventually(() -> assertEquals(View.GONE, d.find("iv_card_max_red").getVisibility()));
    }

    // ---- points, WeChat callbacks ----

    @Test
    public void pointsShowTheTotalsAndTheLogByMonth() throws Exception {
        login("s1001", "123456");
        d.steps("start MyIntegralUI");
        textIs("6", "tv_integral");
        textIs("累计已获得：9", "tv_total");
        d.until(() -> d.texts().contains("参加活动 +5"));
        List<String> texts = d.texts();
        assertTrue(texts.contains("旷课 -3"));
        // The log lists 旷课 -3 before 参加活动 +5.
        assertTrue(texts.indexOf("旷课 -3") < texts.indexOf("参加活动 +5"));
    }

    @Test
    public void weChatCallbackScreensOpen() throws Exception {
        login("s1001", "123456");
        // The WeChat login callback screen stays open and shows 授权成功, while the pay callback ends
        // back on the student home.
        d.steps("start WXEntryActivity");
        screen("WXEntryActivity");
        assertTrue(d.texts().contains("授权成功"));
        d.steps("back; start WXPayEntryActivity");
        screen("StudentMainActivity");
    }

    // ---- class fee ----

    private void openClassFee() throws Exception {
        login("s1001", "123456");
        // Opens user 1's class, 软件工程1801班, and its fee tab; the balance shows as 326.5 with no
        // trailing zero.
        d.steps("click navigation_personal; click tvClassMeeting");
        d.until(() -> d.texts().contains("软件工程1801班"));
        d.steps("click text:费用");
        textIs("326.5", "tvClassBalance");
    }

    @Test
    public void classFeeLogShowsAndAnInvoiceIsAttachedToAWithdrawal() throws Exception {
        openClassFee();
        // A class-fee withdrawal log is still waiting for its invoice.
        assertTrue(d.texts().contains("未提交发票"));
        d.steps("click btn_commit");
        screen("UpdateInvoiceActivity");
        textIs("购买班会用品", "tvReasons");
        d.steps("click btn_commit");
        // An invoice image is required before submitting.
        toast("发票不能为空");
        d.steps("click ivPic; click text:相册选择; pick " + picture());
        d.steps("type input_remark 班会用品发票; click btn_commit");
        toast("提交成功");
        screen("UserClassActivity");
        // The submission updates class wallet log 4 with the uploaded file path and the remark,
        // after which the list shows the invoice as submitted.
        Map<String, Object> log = store().byId("classWalletLogs", 4);
        assertTrue(Store.text(log.get("invoice")).contains("/Campus/file/"));
        assertEquals("班会用品发票", log.get("remark"));
        d.until(() -> !d.texts().contains("未提交发票"));
        assertTrue(d.texts().contains("已提交发票"));
    }

    @Test
    public void classFeeIsRechargedFromTheWallet() throws Exception {
        openClassFee();
        d.steps("click btnRecharge; click btnConfirm");
        // An amount is required before the payment can be confirmed.
        toast("请输入金额");
        d.steps("type input_price 20; click text:钱包; click btnConfirm");
        d.steps("type codeandPassword 123456");
        screen("WeChatPayResultActivity");
        textIs("支付成功", "pay_result");
        // 326.50 + 20 = 346.50 for the class and 200.00 - 20 = 180.00 for the user; the balance
        // view drops the trailing zero.
        assertEquals("346.50", Store.text(store().first("classWallets", "classId", 1).get("classFee")));
        assertEquals("180.00", money(1));
        d.steps("click pay_back");
        textIs("346.5", "tvClassBalance");
        textIs("已加入班费：270.0", "tvUnlifeMoney");
    }

    @Test
    public void classFeeWithdrawalNeedsAReasonAndTheAgreement() throws Exception {
        openClassFee();
        d.steps("click btnWithdraw");
        screen("ApplyWithdrawActivity");
        textIs("《班费提现协议》", "tvClausename");
        d.steps("type inputReasons 班会零食; type inputPrice 500");
        // An amount above the class balance is capped at 326.50.
        textIs("326.50", "inputPrice");
        d.steps("type inputPrice 30");
        // The agreement must be ticked; the button is retried until its delayed check has run.
        clickUntil("btn_commit", () -> "请同意活动协议".equals(d.toast()));
        toast("请同意活动协议");
        d.steps("click ck_remember; click btn_commit; click text:确定");
        toast("提现申请已提交");
        screen("UserClassActivity");
        // 326.50 - 30 = 296.50.
        assertEquals("296.50", Store.text(store().first("classWallets", "classId", 1).get("classFee")));
        textIs("296.5", "tvClassBalance");
    }

    /** An amount replaced by a lone "." on the class-fee withdrawal: after the check the screen stays and asks for more than 0. */
    @Test
    public void classFeeWithdrawalOfALoneDotAsksForMoreThanZero() throws Exception {
        openClassFee();
        d.steps("click btnWithdraw");
        screen("ApplyWithdrawActivity");
        // The 1500 ms wait gives the delayed amount check time to see the lone dot.
        d.steps("type inputPrice 5; type inputPrice .; wait 1500");
        textIs(".", "inputPrice");
        toast("金额必须大于0");
        textIs("金额必须大于0", "tvHint");
        screen("ApplyWithdrawActivity");
    }

    @Test
    public void classFeeRechargeAndWithdrawAreForTheClassAdminOnly() throws Exception {
        login("s1003", "888888");
        d.steps("click navigation_personal; click tvClassMeeting");
        d.until(() -> d.texts().contains("网络工程1801班"));
        d.steps("click text:费用");
        textIs("0.0", "tvClassBalance");
        // For user 3 the class shows 0.0, and viewBtn, which holds the fee buttons, is gone.
        assertEquals(View.GONE, d.find("viewBtn").getVisibility());
    }
}
