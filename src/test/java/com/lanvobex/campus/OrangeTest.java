package com.lanvobex.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;

import campus.server.Store;

/** Oranges: the storehouse and gifts, records, claims, the shop with item detail and purchase, purchase history. */
public class OrangeTest extends AppTest {

    private void login() throws Exception {
        d.login("s1001", "123456");
        assertScreen("StudentMainActivity");
    }

    private void openStorehouse() throws Exception {
        login();
        d.steps("click navigation_personal; click Orangestorehouse");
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

    private void pwd(String digits) throws InterruptedException {
        until(() -> shown("codeandPassword"));
        ((TextView) ((ViewGroup) d.find("codeandPassword")).getChildAt(0)).setText(digits);
        d.settle();
    }

    private String text(String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    private void assertText(String expected, String id) throws InterruptedException {
        until(() -> shown(id) && expected.equals(text(id)));
        assertEquals("(last toast: " + d.toast() + ")", expected, text(id));
    }

    private void assertToast(String expected) throws InterruptedException {
        until(() -> expected.equals(d.toast()));
        assertEquals("on " + d.screen(), expected, d.toast());
    }

    private void assertScreen(String expected) throws InterruptedException {
        until(() -> expected.equals(d.screen()));
        d.settle();
        assertEquals(expected, d.screen());
    }

    private long oranges(int userId) {
        return Long.parseLong(Store.text(d.server.store().first("orangeAccounts", "userId", userId).get("orangeNumber")));
    }

    @Test
    public void storehouseGivesOrangesToAFriendWithThePaymentPassword() throws Exception {
        openStorehouse();
        assertText("120", "content_money");
        d.steps("click btn_ds");
        assertScreen("AllFriendsActivity");
        until(() -> d.texts().contains("同学"));
        d.steps("click text:同学");
        until(() -> d.texts().contains("雨桐"));
        d.steps("click text:雨桐");
        assertScreen("OrangeStorehouseActivity");
        assertText("李雨桐", "name_rewar");
        d.steps("type rewar_ed 60; click rewar_sure");
        assertToast("打赏数量不能大于最大打赏数量");
        d.steps("type rewar_ed 5; click rewar_sure");
        pwd("123456");
        assertScreen("WeChatPayResultActivity");
        assertText("打赏成功", "pay_result");
        assertEquals(115, oranges(1));
        List<Map<String, Object>> gets = d.server.store().where("orangeGets", "userId", 2);
        assertEquals(5L, ((Number) gets.get(gets.size() - 1).get("number")).longValue());
        int messages = d.server.store().table("chatMessages").size();
        d.steps("click Tellhim");
        assertScreen("OrangeStorehouseActivity");
        assertText("115", "content_money");
        until(() -> d.server.store().table("chatMessages").size() > messages);
        List<Map<String, Object>> chat = d.server.store().table("chatMessages");
        assertEquals("[链接] 我去买几个橙子，你就在此地，不要走动", chat.get(chat.size() - 1).get("messages"));
    }

    @Test
    public void recordsListTheLogAndClaimingAddsTheOranges() throws Exception {
        openStorehouse();
        d.steps("click action_single_text");
        assertScreen("OrangeRecordActivity");
        until(() -> d.texts().contains("打赏给好友 李雨桐"));
        List<String> texts = d.texts();
        assertTrue(texts.indexOf("2026年12月") < texts.indexOf("2026年11月"));
        assertTrue(texts.contains("打赏给好友 李雨桐"));
        d.steps("back; click btn_lq");
        assertScreen("OrangesReceiveActivty");
        until(() -> d.texts().contains("数量:     5"));
        d.steps("click putforward");
        until(() -> !d.texts().contains("数量:     5"));
        assertFalse(d.texts().contains("数量:     5"));
        assertEquals(125, oranges(1));
        d.steps("back");
        assertText("125", "content_money");
    }

    @Test
    public void shopItemIsBoughtWithOrangesAndMoneyAfterPickingItsSpec() throws Exception {
        login();
        d.steps("click navigation_personal; click Orangeacquisitionstation");
        assertScreen("OrangeAcquisitionStationActivity");
        until(() -> d.texts().contains("校园定制笔记本"));
        d.steps("click text:校园定制笔记本");
        assertScreen("DetailsOfOrangesActivity");
        until(() -> d.texts().contains("蓝色"));
        d.steps("click pay");
        assertToast("请选择商品颜色");
        d.steps("click text:蓝色");
        // the reply greys out what is out of stock with blue: B5
        until(() -> ((TextView) d.findText("B5")).getCurrentTextColor() == Color.parseColor("#A0A0A0"));
        d.steps("click text:B5");
        assertToast("暂无库存");
        d.steps("click text:A5; click pay");
        until(() -> d.texts().contains("蓝色/A5"));
        assertTrue(d.texts().contains("蓝色/A5"));
        d.steps("click rewar_sure");
        pwd("123456");
        assertScreen("WeChatPayResultActivity");
        assertText("购买成功", "pay_result");
        assertEquals(100, oranges(1));
        assertEquals("195.00", Store.text(d.server.store().first("wallets", "userId", 1).get("money")));
        assertEquals(11L, ((Number) d.server.store().byId("commodityDetails", 1).get("inventory")).longValue());
    }

    @Test
    public void purchaseHistoryListsWhatWasBought() throws Exception {
        login();
        d.steps("click navigation_personal; click Orangeacquisitionstation; click action_single_text");
        assertScreen("MyPurchaseRecordActivity");
        until(() -> d.texts().contains("校园定制笔记本"));
        assertTrue(d.texts().contains("橙色/A5"));
        assertTrue(d.texts().contains("￥5.0 + 20个"));
        View row = d.findText("橙色/A5");
        while (!row.isLongClickable()) row = (View) row.getParent();
        row.performLongClick();
        d.steps("click text:删除");
        until(() -> !d.texts().contains("橙色/A5"));
        assertFalse(d.texts().contains("橙色/A5"));
        assertEquals(true, d.server.store().byId("purchases", 1).get("deleted"));
    }
}
