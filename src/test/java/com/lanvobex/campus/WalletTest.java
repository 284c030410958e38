package com.lanvobex.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import campus.server.Store;

/** Wallet, payment password, bills, pay screens, class fee and points. Alipay and WeChat answer unpaid here. */
public class WalletTest extends AppTest {

    // ---- helpers ----

    private void login(String user, String password) throws Exception {
        d.login(user, password).waitFor("StudentMainActivity");
    }

    /** Types the digits into the 6-digit password grid on screen (its popup or the password screen). */
    private void pwd(String digits) {
        ((TextView) ((ViewGroup) d.find("codeandPassword")).getChildAt(0)).setText(digits);
        d.settle();
    }

    private String text(String id) {
        return ((TextView) d.find(id)).getText().toString();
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
    private void tapBanner(String title) {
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
        assertEquals("MywalletUI", d.screen());
        assertEquals("￥200.00", text("content_money"));
        d.steps("click action_single_text; click pay_hoistory");
        assertEquals("Pay_Hoistory_Activity", d.screen());
        List<String> texts = d.texts();
        int december = texts.indexOf("2026年12月"), november = texts.indexOf("2026年11月");
        assertTrue(december >= 0 && november > december);
        assertEquals("支出￥55.00   收入￥0.50", texts.get(december + 1));
        assertEquals("班费充值", texts.get(december + 2));
        assertEquals("-50.00", texts.get(december + 4));
        assertEquals("早起打卡奖金：21天早起挑战", texts.get(texts.size() - 3));
        assertEquals("+20.00", texts.get(texts.size() - 1));
    }

    @Test
    public void rechargeThroughAlipayOrWeChatEndsUnpaid() throws Exception {
        login("s1001", "123456");
        d.steps("click navigation_personal; click ll_wdqb; click btn_chongzhi; click btn_chongzhisure");
        assertEquals("请输入要充值的金额", d.toast());
        d.steps("type pay_money 10; click btn_chongzhisure").waitFor("WeChatPayResultActivity");
        assertEquals("充值失败", text("pay_result"));
        d.steps("click pay_back");
        assertEquals("MywalletUI", d.screen());
        d.steps("click btn_chongzhi; type pay_money 12.5; click wechat_pay; click btn_chongzhisure");
        assertEquals("WeChatPayResultActivity", d.screen());
        assertEquals("充值失败", text("pay_result"));
        d.steps("click pay_back");
        assertEquals("￥200.00", text("content_money"));
        List<Map<String, Object>> orders = rows("payOrders", 1);
        assertEquals(2, orders.size());
        assertEquals("alipay", orders.get(0).get("channel"));
        assertEquals("12.50", orders.get(1).get("totalAmount"));
        for (Map<String, Object> o : orders) assertEquals("unpaid", o.get("status"));
        assertEquals("200.00", money(1));
    }

    @Test
    public void withdrawNeedsThePaymentPasswordAndTakesTheMoney() throws Exception {
        login("s1001", "123456");
        d.steps("click navigation_personal; click ll_wdqb; click btn_tixian");
        assertEquals("WithdrawActivity", d.screen());
        assertEquals("13800000001", text("tvNumber"));
        d.steps("type input_price 500; wait 800");
        assertEquals("200.0", text("input_price"));
        d.steps("type input_price 50; wait 800; click btn_tixian");
        pwd("111111");
        assertEquals("支付密码错误", d.toast());
        assertEquals("200.00", money(1));
        d.steps("click btn_tixian");
        pwd("123456");
        assertEquals("提现申请已提交", d.toast());
        assertEquals("MywalletUI", d.screen());
        assertEquals("￥150.00", text("content_money"));
        Map<String, Object> w = store().table("withdrawals").get(0);
        assertEquals("13800000001", w.get("account"));
        assertEquals("50.00", w.get("totalAmount"));
    }

    @Test
    public void orphanWithdrawScreenSendsTheAccountAndThePassword() throws Exception {
        login("s1001", "123456");
        d.steps("start PutforwardUI; type input_price 0.1; wait 800; click btn_tixian");
        assertEquals("提现金额必须大于0.1元", d.toast());
        d.steps("type input_price 20; wait 800; click btn_tixian");
        pwd("123456");
        assertEquals("提现申请已提交", d.toast());
        Map<String, Object> w = store().table("withdrawals").get(0);
        assertEquals("13800000001", w.get("account"));
        assertEquals("180.00", money(1));
    }

    // ---- payment password ----

    @Test
    public void firstPaymentPasswordIsSetWithAnSmsCode() throws Exception {
        login("s1003", "888888");
        d.steps("click navigation_personal; click ll_wdqb");
        assertEquals("￥0.00", text("content_money"));
        assertTrue(d.texts().contains("去设置"));
        d.steps("click yes");
        assertEquals("Setting_The_Payment_Password_Activity", d.screen());
        assertEquals("短信验证码已发送到13800000003", text("pay_value2"));
        pwd("000000");
        assertEquals("验证码错误或已过期", d.toast());
        pwd(d.server.lastSmsCode("13800000003"));
        assertEquals("设置支付密码", text("pay_value"));
        pwd("654321");
        assertEquals("确认支付密码", text("pay_value"));
        pwd("654320");
        assertEquals("密码输入不一样，请重新输入", d.toast());
        assertEquals("设置支付密码", text("pay_value"));
        pwd("654321");
        pwd("654321");
        assertEquals("支付密码设置成功", d.toast());
        assertEquals("MywalletUI", d.screen());
        assertFalse(d.texts().contains("去设置"));
        assertEquals("654321", store().first("wallets", "userId", 3).get("payPassword"));
    }

    @Test
    public void paymentPasswordIsChangedWithTheOldOneAndRecoveredBySms() throws Exception {
        login("s1001", "123456");
        d.steps("click navigation_personal; click ll_wdqb; click action_single_text; click pay_password_edit");
        assertEquals("修改密码", text("pay_value"));
        pwd("111111");
        assertEquals("支付密码错误", d.toast());
        pwd("123456");
        pwd("222222");
        pwd("222222");
        assertEquals("支付密码修改成功", d.toast());
        assertEquals("PayCenterUI", d.screen());
        assertEquals("222222", store().first("wallets", "userId", 1).get("payPassword"));
        d.steps("click pay_password_update");
        pwd(d.server.lastSmsCode("13800000001"));
        pwd("333333");
        pwd("333333");
        assertEquals("支付密码设置成功", d.toast());
        assertEquals("333333", store().first("wallets", "userId", 1).get("payPassword"));
    }

    // ---- paying for an activity or a club ----

    @Test
    public void joiningAClockInActivityPaysItsFeeFromTheWallet() throws Exception {
        store().table("activityMembers").clear();
        login("s1001", "123456");
        tapBanner("21天早起挑战");
        assertEquals("CardStatusActivity", d.screen());
        d.steps("click tvCardJoin");
        assertEquals("￥9.90", text("tvPayMoney"));
        d.steps("click tvPayConfirm");
        assertEquals("请先阅读并同意活动协议", d.toast());
        d.steps("click cbPayAgree; click tvPayConfirm; click text:钱包; click btnConfirm");
        pwd("000000");
        assertEquals("支付密码错误", d.toast());
        assertEquals("CardPayActivity", d.screen());
        pwd("123456");
        assertEquals("支付成功", d.toast());
        assertEquals("CardStatusActivity", d.screen());
        assertEquals(View.GONE, d.find("tvCardJoin").getVisibility());
        assertEquals("190.10", money(1));
        assertEquals(1, store().where("activityMembers", "userId", 1).size());
    }

    @Test
    public void clubFeeByAlipayEndsUnpaidAndByWalletJoins() throws Exception {
        login("s1001", "123456");
        d.steps("click tv_home_association; click text:书法协会; click newstatus");
        assertEquals("ApplyForAdmissionActivity", d.screen());
        assertEquals("30.00元", text("tvMoney"));
        d.steps("click btnApply; click btnConfirm").waitFor("WeChatPayResultActivity");
        assertEquals("支付失败", text("pay_result"));
        d.steps("click pay_back");
        assertEquals("ClubDetailsActivity", d.screen());
        assertEquals("unpaid", rows("payOrders", 1).get(0).get("status"));
        d.steps("click newstatus; click btnApply; click text:钱包; click btnConfirm");
        pwd("123456");
        assertEquals("WeChatPayResultActivity", d.screen());
        assertEquals("支付成功", text("pay_result"));
        assertEquals("170.00", money(1));
        assertEquals(1, rows("communityPayments", 1).size());
    }

    @Test
    public void unopenedWalletSendsThePayerToSetAPassword() throws Exception {
        login("s1003", "888888");
        tapBanner("21天早起挑战");
        d.steps("click tvCardJoin; click cbPayAgree; click tvPayConfirm; click text:钱包; click btnConfirm");
        assertEquals("您未设置密码,请前往设置", d.texts().get(d.texts().indexOf("系统提示") + 1));
        d.steps("click text:立即前往");
        assertEquals("Setting_The_Payment_Password_Activity", d.screen());
        assertTrue(d.texts().contains("设置密码"));
        assertEquals("请输入验证码", text("pay_value"));
        assertTrue(d.server.lastSmsCode("13800000003") != null);
    }

    @Test
    public void redMoneyPageTakesTheDayRewardAndTheFinalRedPacket() throws Exception {
        login("s1001", "123456");
        tapBanner("21天早起挑战");
        d.steps("click tvCardReward");
        assertEquals("RedMoneyActivity", d.screen());
        assertEquals("已累计打卡3天", text("tv_card_red_msg"));
        assertEquals("￥0.50", text("tv_card_Jackpot_price"));
        d.steps("click text:领取");
        assertTrue(d.texts().contains("￥0.80"));
        d.steps("click closeDialog");
        assertEquals("￥1.30", text("tv_card_Jackpot_price"));
        assertEquals("200.80", money(1));
        d.steps("click iv_card_max_red; click ivOpenRed");
        assertEquals("220.80", money(1));
        d.steps("click closeDialog");
        assertEquals(View.GONE, d.find("iv_card_max_red").getVisibility());
    }

    // ---- points, WeChat callbacks ----

    @Test
    public void pointsShowTheTotalsAndTheLogByMonth() throws Exception {
        login("s1001", "123456");
        d.steps("start MyIntegralUI");
        assertEquals("6", text("tv_integral"));
        assertEquals("累计已获得：9", text("tv_total"));
        List<String> texts = d.texts();
        assertTrue(texts.contains("旷课 -3"));
        assertTrue(texts.indexOf("旷课 -3") < texts.indexOf("参加活动 +5"));
    }

    @Test
    public void weChatCallbackScreensOpen() throws Exception {
        login("s1001", "123456");
        d.steps("start WXEntryActivity");
        assertEquals("WXEntryActivity", d.screen());
        assertTrue(d.texts().contains("授权成功"));
    }

    // ---- class fee ----

    @Test
    public void classFeeLogAndAnInvoiceForAWithdrawal() throws Exception {
        login("s1001", "123456");
        d.steps("click navigation_personal; click tvClassMeeting; click text:费用");
        d.shot("classfee");
        System.out.println("CLASSFEE " + d.texts());
    }
}
