package com.lanvobex.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import campus.server.Store;

/** Wallet, payment password, bills, pay screens, class fee and points. Alipay and WeChat answer unpaid here. */
public class WalletTest extends AppTest {

    // ---- helpers ----

    private void login(String user, String password) throws Exception {
        d.login(user, password);
        assertScreen("StudentMainActivity");
    }

    /** Waits (up to 15 s) until the condition holds, e.g. until a reply has shown. */
    private void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) d.waitMs(100);
    }

    private boolean shown(String id) {
        try {
            return d.find(id).isShown();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /** Types the digits into the 6-digit password grid once it shows (in its popup or on the password screen). */
    private void pwd(String digits) throws InterruptedException {
        until(() -> shown("codeandPassword"));
        ((TextView) ((ViewGroup) d.find("codeandPassword")).getChildAt(0)).setText(digits);
        d.settle();
    }

    /** The code the stand-in texted to the mobile, once the request for it has arrived. */
    private String smsCode(String mobile) throws InterruptedException {
        until(() -> d.server.lastSmsCode(mobile) != null);
        return d.server.lastSmsCode(mobile);
    }

    /** Clicks until the click takes effect (a button that a debounced amount check enables later). */
    private void clickUntil(String id, BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        do {
            d.steps("click " + id);
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
    }

    private String text(String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    private void assertText(String expected, String id) throws InterruptedException {
        until(() -> shown(id) && expected.equals(text(id)));
        assertEquals("(last toast: " + d.toast() + ")", expected, text(id));
    }

    private void assertScreen(String expected) throws InterruptedException {
        until(() -> expected.equals(d.screen()));
        d.settle();
        assertEquals(expected, d.screen());
    }

    private void assertToast(String expected) throws InterruptedException {
        until(() -> expected.equals(d.toast()));
        assertEquals("on " + d.screen(), expected, d.toast());
    }

    private Store store() {
        return d.server.store();
    }

    private String money(int userId) {
        return Store.text(store().first("wallets", "userId", userId).get("money"));
    }

    private List<Map<String, Object>> rows(String table, int userId) {
        return store().where(table, "userId", userId);
    }

    /** Shows the home banner with that title and taps it. */
    private void tapBanner(String title) throws InterruptedException {
        until(() -> shown("rollpager") && ((ViewPager) ((RollPagerView) d.find("rollpager")).getChildAt(0)).getAdapter() != null);
        List<Map<String, Object>> banners = store().where("banners", "schoolId", 1);
        int target = 0;
        while (!title.equals(banners.get(target).get("title"))) target++;
        RollPagerView roll = (RollPagerView) d.find("rollpager");
        ViewPager pager = (ViewPager) roll.getChildAt(0);
        PagerAdapter adapter = pager.getAdapter();
        int real = ((LoopPagerAdapter) adapter).getRealCount();
        pager.setCurrentItem(pager.getCurrentItem() - pager.getCurrentItem() % real + target, false);
        long t = SystemClock.uptimeMillis();
        roll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        roll.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        d.settle();
    }

    // ---- wallet, pay centre, bills ----

    @Test
    public void walletShowsBalanceAndPayCentreListsBillsByMonth() throws Exception {
        login("s1001", "123456");
        d.steps("click navigation_personal; click ll_wdqb");
        assertScreen("MywalletUI");
        assertText("￥200.00", "content_money");
        d.steps("click action_single_text; click pay_hoistory");
        assertScreen("Pay_Hoistory_Activity");
        until(() -> d.texts().contains("+20.00"));
        List<String> texts = d.texts();
        int december = texts.indexOf("2026年12月"), november = texts.indexOf("2026年11月");
        assertTrue(december >= 0 && november > december);
        assertEquals("支出￥55.00   收入￥0.50", texts.get(december + 1));
        assertEquals("班费充值", texts.get(december + 2));
        assertEquals("-50.00", texts.get(december + 4));
        assertEquals("早起打卡奖金：21天早起挑战", texts.get(texts.size() - 3));
        assertEquals("+20.00", texts.get(texts.size() - 1));
    }

    /** Pulls the list up from its end, as a user does to load the next page. */
    private void pullUp(String listId) {
        RecyclerView list = (RecyclerView) d.find(listId);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        d.settle();
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        d.settle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        d.settle();
    }

    @Test
    public void billsLoadTheNextPageOnAPullUp() throws Exception {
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
        until(() -> d.texts().contains("2026年12月"));
        ((RecyclerView) d.find("pay_hoistory_list")).scrollToPosition(12);
        d.settle();
        assertTrue(d.texts().contains("十月账单4"));
        assertFalse(d.texts().contains("十月账单3"));
        pullUp("pay_hoistory_list");
        until(() -> d.texts().contains("十月账单0"));
        ((RecyclerView) d.find("pay_hoistory_list")).scrollToPosition(12);
        d.settle();
        List<String> texts = d.texts();
        // the second page goes on in the same month: no second month row between the pages
        assertEquals("十月账单3", texts.get(texts.indexOf("十月账单4") + 3));
    }

    @Test
    public void rechargeThroughAlipayOrWeChatEndsUnpaid() throws Exception {
        login("s1001", "123456");
        d.steps("click navigation_personal; click ll_wdqb; click btn_chongzhi; click btn_chongzhisure");
        assertToast("请输入要充值的金额");
        d.steps("type pay_money 10; click btn_chongzhisure").waitFor("WeChatPayResultActivity");
        assertText("充值失败", "pay_result");
        d.steps("click pay_back");
        assertScreen("MywalletUI");
        d.steps("click btn_chongzhi; type pay_money 12.5; click wechat_pay; click btn_chongzhisure");
        assertScreen("WeChatPayResultActivity");
        assertText("充值失败", "pay_result");
        d.steps("click pay_back");
        assertText("￥200.00", "content_money");
        List<Map<String, Object>> orders = rows("payOrders", 1);
        assertEquals(2, orders.size());
        assertEquals("alipay", orders.get(0).get("channel"));
        assertEquals("12.50", orders.get(1).get("totalAmount"));
        for (Map<String, Object> o : orders) assertEquals("unpaid", o.get("status"));
        assertEquals("200.00", money(1));
        d.steps("click btn_chongzhi; type pay_money 5; click union_pay; click btn_chongzhisure");
        assertText("充值失败", "pay_result");
    }

    @Test
    public void withdrawNeedsThePaymentPasswordAndTakesTheMoney() throws Exception {
        login("s1001", "123456");
        d.steps("click navigation_personal; click ll_wdqb; click btn_tixian");
        assertScreen("WithdrawActivity");
        assertText("13800000001", "tvNumber");
        d.steps("click payWeChat; type input_price 5");
        clickUntil("btn_tixian", () -> "请先授权相关微信账号".equals(d.toast()));
        assertToast("请先授权相关微信账号");
        d.steps("click payZhiFuBao; type input_price 500");
        assertText("200.0", "input_price");
        d.steps("type input_price 50");
        clickUntil("btn_tixian", () -> shown("codeandPassword"));
        pwd("111111");
        assertToast("支付密码错误");
        assertEquals("200.00", money(1));
        d.steps("click btn_tixian");
        pwd("123456");
        assertToast("提现申请已提交");
        assertScreen("MywalletUI");
        assertText("￥150.00", "content_money");
        Map<String, Object> w = store().table("withdrawals").get(0);
        assertEquals("13800000001", w.get("account"));
        assertEquals("50.00", w.get("totalAmount"));
    }

    @Test
    public void orphanWithdrawScreenSendsTheAccountAndThePassword() throws Exception {
        login("s1001", "123456");
        d.steps("start PutforwardUI");
        assertText("13800000001", "tvNumber");
        d.steps("type input_price 0.1; click btn_tixian");
        assertToast("提现金额必须大于0.1元");
        d.steps("type input_price 20; click btn_tixian");
        pwd("123456");
        assertToast("提现申请已提交");
        Map<String, Object> w = store().table("withdrawals").get(0);
        assertEquals("13800000001", w.get("account"));
        assertEquals("180.00", money(1));
    }

    // ---- payment password ----

    @Test
    public void firstPaymentPasswordIsSetWithAnSmsCode() throws Exception {
        login("s1003", "888888");
        d.steps("click text:等等再改; click navigation_personal; click ll_wdqb");
        assertText("￥0.00", "content_money");
        until(() -> d.texts().contains("去设置"));
        d.steps("click yes");
        assertScreen("Setting_The_Payment_Password_Activity");
        assertText("短信验证码已发送到13800000003", "pay_value2");
        smsCode("13800000003");
        pwd("000000");
        assertToast("验证码错误或已过期");
        pwd(smsCode("13800000003"));
        assertText("设置支付密码", "pay_value");
        pwd("654321");
        assertText("确认支付密码", "pay_value");
        pwd("654320");
        assertToast("密码输入不一样，请重新输入");
        assertText("设置支付密码", "pay_value");
        pwd("654321");
        pwd("654321");
        assertToast("支付密码设置成功");
        assertScreen("MywalletUI");
        until(() -> !d.texts().contains("去设置"));
        assertFalse(d.texts().contains("去设置"));
        assertEquals("654321", store().first("wallets", "userId", 3).get("payPassword"));
    }

    @Test
    public void paymentPasswordIsChangedWithTheOldOneAndRecoveredBySms() throws Exception {
        login("s1001", "123456");
        d.steps("click navigation_personal; click ll_wdqb; click action_single_text; click pay_password_edit");
        assertText("修改密码", "pay_value");
        pwd("111111");
        assertToast("支付密码错误");
        pwd("123456");
        pwd("222222");
        pwd("222222");
        assertToast("支付密码修改成功");
        assertScreen("PayCenterUI");
        assertEquals("222222", store().first("wallets", "userId", 1).get("payPassword"));
        d.steps("click pay_password_update");
        pwd(smsCode("13800000001"));
        pwd("333333");
        pwd("333333");
        assertToast("支付密码设置成功");
        assertEquals("333333", store().first("wallets", "userId", 1).get("payPassword"));
    }

    // ---- paying for an activity or a club ----

    @Test
    public void joiningAClockInActivityPaysItsFeeFromTheWallet() throws Exception {
        store().table("activityMembers").clear();
        login("s1001", "123456");
        tapBanner("21天早起挑战");
        assertScreen("CardStatusActivity");
        d.steps("click tvCardJoin");
        assertText("￥9.90", "tvPayMoney");
        d.steps("click tvPayConfirm");
        assertToast("请先阅读并同意活动协议");
        d.steps("click cbPayAgree; click tvPayConfirm; click text:钱包; click btnConfirm");
        pwd("000000");
        assertToast("支付密码错误");
        assertScreen("CardPayActivity");
        pwd("123456");
        assertToast("支付成功");
        assertScreen("CardStatusActivity");
        assertFalse(shown("codeandPassword"));
        until(() -> d.find("tvCardJoin").getVisibility() == View.GONE);
        assertEquals(View.GONE, d.find("tvCardJoin").getVisibility());
        assertEquals("190.10", money(1));
        assertEquals(1, store().where("activityMembers", "userId", 1).size());
    }

    @Test
    public void clubFeeByAlipayEndsUnpaidAndByWalletJoins() throws Exception {
        login("s1001", "123456");
        d.steps("click tv_home_association");
        until(() -> d.texts().contains("书法协会"));
        d.steps("click text:书法协会");
        assertText("申请加入", "newstatus");
        d.steps("click newstatus");
        assertScreen("ApplyForAdmissionActivity");
        assertText("30.00元", "tvMoney");
        d.steps("click btnApply; click btnConfirm").waitFor("WeChatPayResultActivity");
        assertText("支付失败", "pay_result");
        d.steps("click pay_back");
        assertScreen("ClubDetailsActivity");
        assertEquals("unpaid", rows("payOrders", 1).get(0).get("status"));
        d.steps("click newstatus");
        assertText("30.00元", "tvMoney");
        d.steps("click btnApply; click text:钱包; click btnConfirm");
        pwd("123456");
        assertScreen("WeChatPayResultActivity");
        assertText("支付成功", "pay_result");
        assertEquals("170.00", money(1));
        assertEquals(1, rows("communityPayments", 1).size());
    }

    @Test
    public void defaultPasswordWarningAndAnUnopenedWalletSendTheUserToSetPasswords() throws Exception {
        login("s1003", "888888");
        assertTrue(d.texts().contains("您的账号存在危险，请前往修改登录密码"));
        d.steps("click text:前往修改");
        assertScreen("ModifyThePasswordActivity");
        d.steps("back");
        tapBanner("21天早起挑战");
        d.steps("click tvCardJoin");
        assertText("￥9.90", "tvPayMoney");
        d.steps("click cbPayAgree; click tvPayConfirm; click text:钱包; click btnConfirm");
        until(() -> d.texts().contains("您未设置密码,请前往设置"));
        assertToast("您还未开通钱包，请先设置支付密码");
        d.steps("click text:立即前往");
        assertScreen("Setting_The_Payment_Password_Activity");
        assertTrue(d.texts().contains("设置密码"));
        assertText("请输入验证码", "pay_value");
        assertTrue(smsCode("13800000003") != null);
    }

    @Test
    public void redMoneyPageTakesTheDayRewardAndTheFinalRedPacket() throws Exception {
        login("s1001", "123456");
        tapBanner("21天早起挑战");
        d.steps("click tvCardReward");
        assertScreen("RedMoneyActivity");
        assertText("已累计打卡3天", "tv_card_red_msg");
        assertText("￥0.50", "tv_card_Jackpot_price");
        d.steps("click text:领取");
        assertText("￥0.80", "tvRedMoney");
        d.steps("click closeDialog");
        assertText("￥1.30", "tv_card_Jackpot_price");
        assertEquals("200.80", money(1));
        d.steps("click iv_card_max_red; click ivOpenRed");
        assertText("￥20.00", "tvRedMoney");
        assertEquals("220.80", money(1));
        d.steps("click closeDialog");
        until(() -> d.find("iv_card_max_red").getVisibility() == View.GONE);
        assertEquals(View.GONE, d.find("iv_card_max_red").getVisibility());
    }

    // ---- points, WeChat callbacks ----

    @Test
    public void pointsShowTheTotalsAndTheLogByMonth() throws Exception {
        login("s1001", "123456");
        d.steps("start MyIntegralUI");
        assertText("6", "tv_integral");
        assertText("累计已获得：9", "tv_total");
        until(() -> d.texts().contains("参加活动 +5"));
        List<String> texts = d.texts();
        assertTrue(texts.contains("旷课 -3"));
        assertTrue(texts.indexOf("旷课 -3") < texts.indexOf("参加活动 +5"));
    }

    @Test
    public void weChatCallbackScreensOpen() throws Exception {
        login("s1001", "123456");
        d.steps("start WXEntryActivity");
        assertScreen("WXEntryActivity");
        assertTrue(d.texts().contains("授权成功"));
        d.steps("back; start WXPayEntryActivity");
        assertScreen("StudentMainActivity");
    }

    // ---- class fee ----

    private void openClassFee() throws Exception {
        login("s1001", "123456");
        d.steps("click navigation_personal; click tvClassMeeting");
        until(() -> d.texts().contains("软件工程1801班"));
        d.steps("click text:费用");
        assertText("326.5", "tvClassBalance");
    }

    /** Taps an entry of the list dialog on screen. */
    private void pickItem(String label) {
        View item = d.findText(label);
        ListView list = (ListView) item.getParent();
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        d.settle();
    }

    @Test
    public void classFeeLogShowsAndAnInvoiceIsAttachedToAWithdrawal() throws Exception {
        openClassFee();
        assertTrue(d.texts().contains("未提交发票"));
        d.steps("click btn_commit");
        assertScreen("UpdateInvoiceActivity");
        assertText("购买班会用品", "tvReasons");
        d.steps("click btn_commit");
        assertToast("发票不能为空");
        Uri picture = Uri.parse("content://com.example.gallery/invoice.png");
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        d.steps("click ivPic");
        pickItem("相册选择");
        shadowOf(d.current()).receiveResult(new Intent(Intent.ACTION_CHOOSER), Activity.RESULT_OK, new Intent().setData(picture));
        d.steps("type input_remark 班会用品发票; click btn_commit");
        assertToast("提交成功");
        assertScreen("UserClassActivity");
        Map<String, Object> log = store().byId("classWalletLogs", 4);
        assertTrue(Store.text(log.get("invoice")).contains("/Campus/file/"));
        assertEquals("班会用品发票", log.get("remark"));
        until(() -> !d.texts().contains("未提交发票"));
        assertTrue(d.texts().contains("已提交发票"));
    }

    @Test
    public void classFeeIsRechargedFromTheWallet() throws Exception {
        openClassFee();
        d.steps("click btnRecharge; click btnConfirm");
        assertToast("请输入金额");
        d.steps("type input_price 20; click text:钱包; click btnConfirm");
        pwd("123456");
        assertScreen("WeChatPayResultActivity");
        assertText("支付成功", "pay_result");
        assertEquals("346.50", Store.text(store().first("classWallets", "classId", 1).get("classFee")));
        assertEquals("180.00", money(1));
        d.steps("click pay_back");
        assertText("346.5", "tvClassBalance");
        assertText("已加入班费：20.0", "tvUnlifeMoney");
    }

    @Test
    public void classFeeWithdrawalNeedsAReasonAndTheAgreement() throws Exception {
        openClassFee();
        d.steps("click btnWithdraw");
        assertScreen("ApplyWithdrawActivity");
        assertText("《班费提现协议》", "tvClausename");
        d.steps("type inputReasons 班会零食; type inputPrice 500");
        assertText("326.50", "inputPrice");
        d.steps("type inputPrice 30");
        clickUntil("btn_commit", () -> "请同意活动协议".equals(d.toast()));
        assertToast("请同意活动协议");
        d.steps("click ck_remember; click btn_commit; click text:确定");
        assertToast("提现申请已提交");
        assertScreen("UserClassActivity");
        assertEquals("296.50", Store.text(store().first("classWallets", "classId", 1).get("classFee")));
        assertText("296.5", "tvClassBalance");
    }

    @Test
    public void classFeeRechargeAndWithdrawAreForTheClassAdminOnly() throws Exception {
        login("s1003", "888888");
        d.steps("click navigation_personal; click tvClassMeeting");
        until(() -> d.texts().contains("网络工程1801班"));
        d.steps("click text:费用");
        assertText("0.0", "tvClassBalance");
        assertEquals(View.GONE, d.find("viewBtn").getVisibility());
    }
}
