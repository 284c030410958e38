/*
 * Covers the orange currency as user s1001: giving oranges to a friend, the record log, claiming
 * received oranges, buying a shop item with oranges plus money, and the purchase history. The
 * tests check the balance shown on screen against the orangeAccounts row, so a change to one must
 * match the other. Gifts and purchases both end on the same result screen once the payment
 * password is typed.
 */
package com.lanvobex.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import campus.server.Store;

/** Oranges: the storehouse and gifts, records, claims, the shop with item detail and purchase, purchase history. */
public class OrangeTest extends AppTest {

    private void login() throws Exception {
        d.login("s1001", "123456");
        screen("StudentMainActivity");
    }

    private void openStorehouse() throws Exception {
        login();
        d.steps("click navigation_personal; click Orangestorehouse");
    }

    /**
     * Balance from the user's first orange account. The stored value is turned into text by
     * Store.text and parsed as a long, so it must be a whole number.
     */
    private long oranges(int userId) {
        return Long.parseLong(Store.text(d.server.store().first("orangeAccounts", "userId", userId).get("orangeNumber")));
    }

    @Test
    public void storehouseGivesOrangesToAFriendWithThePaymentPassword() throws Exception {
        openStorehouse();
        textIs("120", "content_money");
        d.steps("click btn_ds");
        screen("AllFriendsActivity");
        d.until(() -> d.texts().contains("同学"));
        d.steps("click text:同学");
        d.until(() -> d.texts().contains("雨桐"));
        d.steps("click text:雨桐");
        screen("OrangeStorehouseActivity");
        textIs("李雨桐", "name_rewar");
        // 60 is more than the allowed maximum and is refused. 5 passes and leads to the payment
        // password.
        d.steps("type rewar_ed 60; click rewar_sure");
        toast("打赏数量不能大于最大打赏数量");
        d.steps("type rewar_ed 5; click rewar_sure");
        d.steps("type codeandPassword 123456");
        screen("WeChatPayResultActivity");
        textIs("打赏成功", "pay_result");
        // Taking the 5 given from 120 leaves 115. The friend, user 2, must get an orangeGets row
        // for the same 5.
        assertEquals(115, oranges(1));
        List<Map<String, Object>> gets = d.server.store().where("orangeGets", "userId", 2);
        assertEquals(5L, ((Number) gets.get(gets.size() - 1).get("number")).longValue());
        // The chat size is noted first so that the wait below only ends on a message added after
        // it.
        int messages = d.server.store().table("chatMessages").size();
        d.steps("click Tellhim");
        screen("OrangeStorehouseActivity");
        textIs("115", "content_money");
        d.until(() -> d.server.store().table("chatMessages").size() > messages);
        List<Map<String, Object>> chat = d.server.store().table("chatMessages");
        assertEquals("[链接] 我去买几个橙子，你就在此地，不要走动", chat.get(chat.size() - 1).get("messages"));
    }

    @Test
    public void recordsListTheLogAndClaimingAddsTheOranges() throws Exception {
        openStorehouse();
        d.steps("click action_single_text");
        screen("OrangeRecordActivity");
        d.until(() -> d.texts().contains("打赏给好友 李雨桐"));
        List<String> texts = d.texts();
        // The log is grouped by month with the newest first, so the later month's header comes
        // first.
        assertTrue(texts.indexOf("2026年12月") < texts.indexOf("2026年11月"));
        assertTrue(texts.contains("打赏给好友 李雨桐"));
        d.steps("back; click btn_lq");
        screen("OrangesReceiveActivty");
        d.until(() -> d.texts().contains("数量:     5"));
        d.steps("click putforward");
        d.eventually(() -> assertFalse(d.texts().contains("数量:     5")));
        // Claiming the pending 5 takes the balance from 120 to 125, and the storehouse shows the
        // new figure after going back.
        assertEquals(125, oranges(1));
        d.steps("back");
        textIs("125", "content_money");
    }

    @Test
    public void shopItemIsBoughtWithOrangesAndMoneyAfterPickingItsSpec() throws Exception {
        login();
        d.steps("click navigation_personal; click Orangeacquisitionstation");
        screen("OrangeAcquisitionStationActivity");
        d.until(() -> d.texts().contains("校园定制笔记本"));
        d.steps("click text:校园定制笔记本");
        screen("DetailsOfOrangesActivity");
        d.until(() -> d.texts().contains("蓝色"));
        d.steps("click pay");
        toast("请选择商品颜色");
        d.steps("click text:蓝色");
        // the reply greys out what is out of stock with blue: B5
        d.until(() -> ((TextView) d.findText("B5")).getCurrentTextColor() == Color.parseColor("#A0A0A0"));
        d.steps("click text:B5");
        // A colour and size with no stock is refused with a toast, so A5 is chosen instead.
        toast("暂无库存");
        d.steps("click text:A5; click pay");
        shows("蓝色/A5");
        d.steps("click rewar_sure");
        d.steps("type codeandPassword 123456");
        screen("WeChatPayResultActivity");
        textIs("购买成功", "pay_result");
        // The oranges go from 120 to 100, a cost of 20. The money part is taken from the wallet,
        // and the item's detail row loses stock.
        assertEquals(100, oranges(1));
        assertEquals("195.00", Store.text(d.server.store().first("wallets", "userId", 1).get("money")));
        assertEquals(11L, ((Number) d.server.store().byId("commodityDetails", 1).get("inventory")).longValue());
    }

    @Test
    public void purchaseHistoryListsWhatWasBought() throws Exception {
        login();
        d.steps("click navigation_personal; click Orangeacquisitionstation; click action_single_text");
        screen("MyPurchaseRecordActivity");
        d.until(() -> d.texts().contains("校园定制笔记本"));
        assertTrue(d.texts().contains("橙色/A5"));
        assertTrue(d.texts().contains("￥5.0 + 20个"));
        // A long press on a record offers delete. The row stays in the store and is flagged
        // deleted.
        d.steps("press text:橙色/A5; click text:删除");
        d.eventually(() -> assertFalse(d.texts().contains("橙色/A5")));
        assertEquals(true, d.server.store().byId("purchases", 1).get("deleted"));
    }
}
