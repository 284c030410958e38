package com.lanvobex.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import campus.server.Store;

/** Oranges: the storehouse and gifts, records, claims, the shop with item detail and purchase, purchase history. */
public class OrangeTest extends AppTest {

    private void openStorehouse() throws Exception {
        d.login("s1001", "123456").waitFor("StudentMainActivity");
        d.steps("click navigation_personal; click Orangestorehouse");
    }

    private void pwd(String digits) {
        ((TextView) ((ViewGroup) d.find("codeandPassword")).getChildAt(0)).setText(digits);
        d.settle();
    }

    private String text(String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    private long oranges(int userId) {
        return Long.parseLong(Store.text(d.server.store().first("orangeAccounts", "userId", userId).get("orangeNumber")));
    }

    @Test
    public void storehouseGivesOrangesToAFriendWithThePaymentPassword() throws Exception {
        openStorehouse();
        assertEquals("120", text("content_money"));
        d.steps("click btn_ds");
        assertEquals("AllFriendsActivity", d.screen());
        d.steps("click text:同学; click text:雨桐");
        assertEquals("OrangeStorehouseActivity", d.screen());
        assertEquals("李雨桐", text("name_rewar"));
        d.steps("type rewar_ed 60; click rewar_sure");
        assertEquals("打赏数量不能大于最大打赏数量", d.toast());
        d.steps("type rewar_ed 5; click rewar_sure");
        pwd("123456");
        assertEquals("WeChatPayResultActivity", d.screen());
        assertEquals("打赏成功", text("pay_result"));
        assertEquals(115, oranges(1));
        List<Map<String, Object>> gets = d.server.store().where("orangeGets", "userId", 2);
        assertEquals(5L, ((Number) gets.get(gets.size() - 1).get("number")).longValue());
        d.steps("click Tellhim");
        assertEquals("OrangeStorehouseActivity", d.screen());
        assertEquals("115", text("content_money"));
    }

    @Test
    public void recordsListTheLogAndClaimingAddsTheOranges() throws Exception {
        openStorehouse();
        d.steps("click action_single_text");
        assertEquals("OrangeRecordActivity", d.screen());
        List<String> texts = d.texts();
        assertTrue(texts.indexOf("2026年12月") < texts.indexOf("2026年11月"));
        assertTrue(texts.contains("打赏给好友 李雨桐"));
        d.steps("back; click btn_lq");
        assertEquals("OrangesReceiveActivty", d.screen());
        assertTrue(d.texts().contains("数量:     5"));
        d.steps("click putforward");
        assertFalse(d.texts().contains("数量:     5"));
        assertEquals(125, oranges(1));
        d.steps("back");
        assertEquals("125", text("content_money"));
    }

    @Test
    public void shopItemIsBoughtWithOrangesAndMoneyAfterPickingItsSpec() throws Exception {
        d.login("s1001", "123456").waitFor("StudentMainActivity");
        d.steps("click navigation_personal; click Orangeacquisitionstation");
        assertEquals("OrangeAcquisitionStationActivity", d.screen());
        d.steps("click text:校园定制笔记本");
        assertEquals("DetailsOfOrangesActivity", d.screen());
        d.steps("click pay");
        assertEquals("请选择商品颜色", d.toast());
        d.steps("click text:蓝色; click text:B5");
        d.shot("spec");
        d.steps("click text:A5; click pay");
        d.shot("purchasepop");
        d.steps("click rewar_sure");
        pwd("123456");
        assertEquals("WeChatPayResultActivity", d.screen());
        assertEquals("购买成功", text("pay_result"));
        assertEquals(100, oranges(1));
        assertEquals("195.00", Store.text(d.server.store().first("wallets", "userId", 1).get("money")));
        assertEquals(11L, ((Number) d.server.store().byId("commodityDetails", 1).get("inventory")).longValue());
    }

    @Test
    public void purchaseHistoryListsWhatWasBought() throws Exception {
        d.login("s1001", "123456").waitFor("StudentMainActivity");
        d.steps("click navigation_personal; click Orangeacquisitionstation; click action_single_text");
        assertEquals("MyPurchaseRecordActivity", d.screen());
        d.shot("purchases");
        assertTrue(d.texts().contains("校园定制笔记本"));
    }
}
