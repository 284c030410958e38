/*
 * Drives the notifications tab as user s1001 and checks both the screens and the pushMessages
 * table in the server store. The tests cover opening an unread item, bulk deletion from edit mode,
 * loading the next page on pull-up, and notifications raised by other users' requests. Each test
 * logs in and opens the tab before it asserts anything.
 */
package com.lanvobex.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** Notifications: the list (paging, edit, select all, delete, read) and detail, and push messages. */
public class MessageTest extends AppTest {

    /**
     * Reads one message's status column from the store. It goes through Number because the stored
     * value need not be an Integer.
     */
    private int status(Object id) {
        return ((Number) d.server.store().byId("pushMessages", id).get("status")).intValue();
    }

    @Test
    public void openingUnreadNotificationShowsDetailAndMarksRead() throws Exception {
        d.login("s1001", "123456");
        d.steps("click navigation_notifi");
        shows("宿舍签到提醒", "图书馆闭馆通知", "学习部例会");
        d.steps("click text:图书馆闭馆通知");
        screen("DetailsOfNotificationActivity");
        shows("图书馆闭馆通知", "本周六图书馆进行设备检修，全天闭馆。");
        // Message 2 is the one just opened, so its status must now be 2. The paging test inserts
        // its rows with status 1.
        assertEquals(2, status(2));
        d.steps("back; click text:学习部例会");
        screen("DetailsOfNotificationActivity");
        shows("示例理工大学学生会", "1/2");
    }

    @Test
    public void editSelectAllDeletesAndEmptySelectionAsks() throws Exception {
        d.login("s1001", "123456");
        d.steps("click navigation_notifi");
        RecyclerView list = (RecyclerView) d.find("recyclerView");
        // Polls because the list fills after the screen appears; user s1001 starts with five
        // messages here.
        d.eventually(() -> assertEquals(5, list.getAdapter().getItemCount()));
        // Pressing delete with nothing selected must give the empty-selection prompt and delete
        // nothing.
        d.steps("click text:编辑; click message_delete");
        assertTrue(d.texts().contains("请选择你要删除的通知。"));
        d.steps("click text:确定; click message_selectall; click message_delete");
        assertTrue(d.texts().contains("确定要删除选中通知吗？"));
        d.steps("click text:确定");
        // The store and the adapter are polled separately because neither change is immediate
        // after confirming. User 2's one message must survive, so select-all only reaches the
        // logged-in user's rows.
        d.eventually(() -> assertEquals(0, d.server.store().where("pushMessages", "userId", 1).size()));
        d.eventually(() -> assertEquals(0, list.getAdapter().getItemCount()));
        assertEquals(1, d.server.store().where("pushMessages", "userId", 2).size());
    }

    @Test
    public void pullingUpLoadsTheNextPage() throws Exception {
        // The rows are inserted before login so that the first fetch already sees them.
        // createdDate rises with i, which gives every row its own time.
        for (int i = 0; i < 12; i++) {
            Map<String, Object> m = new HashMap<>(Map.of("userId", 1, "businesstype", 3, "title", "系统通知" + i, "content", "第" + i + "条",
                    "status", 1, "createdDate", 1500000000000L + i));
            d.server.store().insert("pushMessages", m);
        }
        // total counts the seeded rows plus the twelve new ones, which is more than the first page
        // of 10, so the pull-up must bring in the rest.
        int total = d.server.store().where("pushMessages", "userId", 1).size();
        d.login("s1001", "123456");
        d.steps("click navigation_notifi");
        RecyclerView list = (RecyclerView) d.find("recyclerView");
        d.eventually(() -> assertEquals(10, list.getAdapter().getItemCount()));
        nextPage("recyclerView");
        d.eventually(() -> assertEquals(total, list.getAdapter().getItemCount()));
    }

    @Test
    public void backendPushesReachTrayAndCircleDot() throws Exception {
        d.login("s1001", "123456");
        // The seat is taken first so that the report against seat 10010013 has an owner to notify.
        // The comment on dynamic 8 is what the personal tab's red dot must show.
        d.steps("click tv_home_library; click tv_comein; scan 10010013; click receivebtn");
        post("s1003", "/Campus/student/library/accuse", "{\"serialNumber\":\"10010013\"}");
        post("s1002", "/Campus/dynamicComment/comment", "{\"dynamicId\":\"8\",\"pid\":\"0\",\"content\":\"山顶的风景真不错\"}");
        d.steps("click notification:占座举报");
        screen("DetailsOfNotificationActivity");
        shows("占座举报", "您在图书馆的座位10010013被举报占座，请尽快回到座位或退座。");
        d.steps("back; click navigation_personal");
        d.eventually(() -> assertTrue(shown("dynamic_red_tx")));
    }
}
