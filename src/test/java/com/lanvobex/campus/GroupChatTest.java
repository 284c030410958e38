/*
 * Drives the app through group chats as user s1001 and checks each step against the texts on
 * screen, the server store's groupChats, groupUsers and chatMessages rows, the local conversation
 * for the group's topic, and the messages relayed to member 2. The helpers open the group tab or
 * the seeded group's settings, insert extra groups straight into the store, look up one membership
 * row, build group messages to relay into the app, and tap tiles of the member grid. Tests that
 * must see what other members receive call online("2") first and then read the last message in
 * that list, usually its notificType.
 */
package com.lanvobex.campus;

import static com.lanvobex.campus.ChatTest.conversation;
import static com.lanvobex.campus.ChatTest.lastMessage;
import static com.lanvobex.campus.ChatTest.online;
import static com.lanvobex.campus.ChatTest.relay;
import static com.lanvobex.campus.ChatTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvobex.campus.ui.common.chat.bean.Msg;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Group chats: the group list, chatting in a group, creating one, its settings and members, its code and joining by it. */
public class GroupChatTest extends AppTest {
    /**
     * Name of seeded group 1. It is the title in the list and the chat, and every message built by
     * groupMsg carries it as its chat name.
     */
    private static final String GROUP = "软件工程1801学习群";
    /**
     * Topic of group 1. addGroup derives topics as 100000000 + id, so group 1 gives 100000001 and
     * group 2 gives 100000002, which the dissolve test checks.
     */
    private static final long TOPIC = 100000001L;

    /** s1001's group tab of the contacts. */
    private void groupTab() throws Exception {
        // Begins on the chat tab as ChatTest leaves it, then switches to the contacts' group list.
        ChatTest.chatTab(d);
        d.steps("click text:联系人; click text:群聊");
    }

    /** The settings of the seeded group (owned by s1001). */
    private void groupSettings() throws Exception {
        groupTab();
        // Opens the group's chat, then its title-bar action, which must lead to the settings
        // screen.
        d.steps("click text:" + GROUP + "; click action_single_text");
        assertEquals("GroupInfoActivity", d.screen());
    }

    /** A group chat in the stand-in, owned by ownerId, with these members. */
    private void addGroup(long id, String name, long ownerId, long... members) {
        // Holds the store's monitor across every insert, so the group row and its member rows
        // arrive together for any code that also synchronizes on the store.
        synchronized (d.server.store()) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("id", id);
            g.put("name", name);
            g.put("ownerId", ownerId);
            g.put("topicId", 100000000L + id);
            g.put("announcement", "");
            g.put("headimgurl", "/Campus/file/head.png");
            d.server.store().insert("groupChats", g);
            // Adds one groupUsers row per id in members. The owner is not added on its own, so
            // callers list the owner among the members, as addGroup(2, ..., 1, 1, 2) does.
            for (long userId : members) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("groupChatId", id);
                m.put("userId", userId);
                m.put("clearedAt", 0L);
                d.server.store().insert("groupUsers", m);
            }
        }
    }

    /**
     * Scans group groupId's membership rows for userId. It returns null when there is none, which
     * the tests use to prove a removal, a leave or a missing join.
     */
    private Map<String, Object> membership(long groupId, long userId) {
        for (Map<String, Object> m : rows(d, "groupUsers", "groupChatId", groupId)) {
            // Compares through Number.longValue so the match holds whether the row stores the id
            // as an Integer or a Long.
            if (((Number) m.get("userId")).longValue() == userId) return m;
        }
        return null;
    }

    /** A message the other member's app relays to the group's topic. */
    private static Msg groupMsg(String from, String userName, String content, int notificType) {
        // Addressed to TOPIC. The type argument is 0 for an ordinary message (notificType 0) and 4
        // for any other notificType.
        Msg m = ChatTest.msg(from, String.valueOf(TOPIC), userName, content, notificType == 0 ? 0 : 4, notificType);
        m.setChatName(GROUP);
        // Group id "1" ties the relayed message to seeded group 1.
        m.setGroupId("1");
        return m;
    }

    /** Taps the tile at index of the member grid (members, then the add tile, then the owner's delete tile). */
    private void tile(int index) throws Exception {
        RecyclerView grid = (RecyclerView) d.find("groupImgRecyclerView");
        // Waits 600 ms before clicking. getChildAt only reaches tiles that are currently laid out
        // as children of the grid.
        Thread.sleep(600);
        grid.getChildAt(index).performClick();
        // Lets the screen or dialog opened by the tap finish before the caller asserts.
        d.settle();
    }

    @Test
    public void groupListAndGroupChatReachTheMembers() throws Exception {
        // Collects what the app relays to user 2. The test later reads its last element.
        List<Msg> yutong = online("2");
        groupTab();
        assertTrue(d.texts().contains(GROUP));
        d.steps("click text:" + GROUP);
        assertEquals("ChatGroupActivity", d.screen());
        // "(3)" in the title is the member count of the seeded group.
        assertTrue(d.texts().containsAll(List.of(GROUP + "(3)", "陈老师", "同学们好，实验报告周五交")));
        d.steps("type editMsg 大家好; click btnSendMsg");
        Map<String, Object> saved = lastMessage(d);
        assertEquals("大家好", saved.get("messages"));
        // chatType 1 marks a group message, so acceptId 1 is the group's id and not a user's id.
        assertEquals(1L, ((Number) saved.get("chatType")).longValue());
        assertEquals(1L, ((Number) saved.get("acceptId")).longValue());
        Msg got = yutong.get(yutong.size() - 1);
        assertEquals("大家好", got.getContent());
        assertEquals("1", got.getGroupId());
        // the teacher writes to the group: saved by his app, relayed to the open chat
        post("t2001", "/Campus/chatmessages/saveChatmessages", "{\"acceptid\":1,\"chattype\":1,\"messagestype\":0,\"messages\":\"明早八点点名\"}");
        relay(d, groupMsg("11", "陈老师", "明早八点点名", 0));
        assertTrue(d.texts().contains("明早八点点名"));
        // and again while the list is shown: the group's row counts it unread
        d.steps("back; click text:橙聊");
        relay(d, groupMsg("11", "陈老师", "别迟到", 0));
        // "1" is the unread badge on the group's row, matching the conversation's unread count.
        assertTrue(d.texts().containsAll(List.of(GROUP, "别迟到", "1")));
        assertEquals(1, conversation(TOPIC).getUnreadCount());
    }

    @Test
    public void groupChatIsCreatedFromChosenFriends() throws Exception {
        groupTab();
        d.steps("click tvAddGroup");
        assertEquals("AddGroupActivity", d.screen());
        d.steps("click action_single_text");
        // Pressing done with nobody chosen only shows a toast.
        assertEquals("请选择群聊好友", d.toast());
        d.steps("click text:同学; click text:雨桐; click text:老师; click text:陈老师");
        // The done button counts the chosen friends: two picks give "完成(2)".
        assertTrue(d.texts().contains("完成(2)"));
        d.steps("click action_single_text");
        assertEquals("创建群聊成功", d.toast());
        assertEquals("StudentMainActivity", d.screen());
        // The new group's default name joins the creator's name with the two chosen names.
        assertTrue(d.texts().contains("张晓明、李雨桐、陈老师"));
        // The new group gets id 2 because seeded group 1 already exists. Its three rows are the
        // creator plus the two friends.
        assertEquals(3, rows(d, "groupUsers", "groupChatId", 2L).size());
    }

    @Test
    public void groupSettingsPinMuteClearRenameAndNotice() throws Exception {
        List<Msg> yutong = online("2");
        groupSettings();
        assertTrue(d.texts().containsAll(List.of("群聊设置(3)", "张晓明", "李雨桐", "陈老师", "周五下午交数据结构实验报告", "解散群聊")));
        // Turns on pin, then mute. Both must reach user 1's membership row in group 1 and the
        // local conversation.
        d.steps("click sbTopChat; click sbMsgShield");
        assertEquals(true, membership(1, 1).get("placedtop"));
        assertEquals(true, membership(1, 1).get("shield"));
        assertTrue(conversation(TOPIC).getIsTop());
        assertTrue(conversation(TOPIC).getIsShield());
        d.steps("click tvDelGroupMsg");
        assertEquals("聊天记录已清空", d.toast());
        // rename: refused when empty; the new name reaches the members and the own conversation
        d.steps("click tvGroupName; type editGroupName; click action_single_text");
        assertEquals("请输入群聊名称", d.toast());
        d.steps("type editGroupName 数据结构学习群; click action_single_text");
        assertEquals("修改群聊名称成功", d.toast());
        assertTrue(d.texts().contains("数据结构学习群"));
        assertEquals("数据结构学习群", rows(d, "groupChats", "id", 1L).get(0).get("name"));
        // A rename reaches the other member as a notice with notificType 5.
        assertEquals(5, yutong.get(yutong.size() - 1).getNotificType());
        assertEquals("数据结构学习群", conversation(TOPIC).getChatName());
        d.steps("click rlNotice; type editGroupNotice 周四交报告; click action_single_text");
        assertEquals("群公告已更新", d.toast());
        assertTrue(d.texts().contains("周四交报告"));
        // the cleared history stays empty in the chat
        d.steps("back");
        assertEquals("ChatGroupActivity", d.screen());
        // After the history is cleared, the seeded message must not come back when the chat
        // reopens.
        assertFalse(d.texts().contains("同学们好，实验报告周五交"));
    }

    @Test
    public void membersAreRemovedInvitedAndListed() throws Exception {
        List<Msg> yutong = online("2");
        groupSettings();
        // the owner's delete tile, then her delete mark
        tile(4);
        tapIn("李雨桐", "tvDel");
        assertEquals("删除成功", d.toast());
        assertNull(membership(1, 2));
        assertFalse(d.texts().contains("李雨桐"));
        // A removal reaches the other member as notificType 4.
        assertEquals(4, yutong.get(yutong.size() - 1).getNotificType());
        // fifteen more classmates join meanwhile, then she is invited back
        synchronized (d.server.store()) {
            for (long id = 101; id <= 115; id++) {
                Map<String, Object> u = new LinkedHashMap<>();
                u.put("id", id);
                u.put("schoolId", 1L);
                u.put("username", "s" + id);
                u.put("name", "同学" + id);
                u.put("sex", 1L);
                d.server.store().insert("users", u);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("groupChatId", 1L);
                m.put("userId", id);
                d.server.store().insert("groupUsers", m);
            }
        }
        // After one removal, two members remain, so tile 2 is now the add tile.
        tile(2);
        assertEquals("AddGroupActivity", d.screen());
        d.steps("click text:老师; click text:陈老师");
        // Choosing someone who is already a member is refused with a toast.
        assertEquals("当前用户已在本群中，请勿重复添加", d.toast());
        d.steps("click text:同学; click text:雨桐; click action_single_text");
        assertEquals("邀请成功", d.toast());
        assertEquals("GroupInfoActivity", d.screen());
        assertNotNull(membership(1, 2));
        // 2 remaining + 15 added + 1 invited back = 18 members.
        assertTrue(d.texts().contains("群聊设置(18)"));
        // eighteen members: the whole list is a screen of its own
        d.steps("click tvDisplayGroupUser");
        assertEquals("GroupInfoMemberActivity", d.screen());
        assertTrue(d.texts().containsAll(List.of("群成员(18)", "李雨桐", "同学115")));
    }

    @Test
    public void ownerTransfersThenLeavesAndDissolvesAnother() throws Exception {
        List<Msg> yutong = online("2");
        // Group 2 is owned by user 1, with members 1 and 2, so it can be dissolved at the end.
        addGroup(2, "周末羽毛球", 1, 1, 2);
        groupSettings();
        d.steps("click tvGroupAttorn");
        assertEquals("UpdateGroupOwnerActivity", d.screen());
        assertTrue(d.texts().containsAll(List.of("李雨桐", "陈老师")));
        // The transfer list offers only the other members, never the current owner.
        assertFalse(d.texts().contains("张晓明"));
        d.steps("click text:李雨桐; click text:确定");
        assertEquals("群主已转让", d.toast());
        assertEquals(2L, ((Number) rows(d, "groupChats", "id", 1L).get(0).get("ownerId")).longValue());
        // Once ownership is transferred, the settings offer leaving instead of dissolving, and the
        // transfer entry disappears.
        assertEquals("退出群聊", ((TextView) d.find("btnDelGroupExit")).getText().toString());
        assertFalse(d.find("tvGroupAttorn").isShown());
        // now a member, the user leaves: the chats close and the conversation goes
        d.steps("click btnDelGroupExit; click text:确定");
        assertEquals("退出成功", d.toast());
        assertEquals("StudentMainActivity", d.screen());
        assertNull(membership(1, 1));
        // Leaving deletes the local conversation of the group's topic.
        assertNull(conversation(TOPIC));
        // Leaving also reaches the other member as notificType 4.
        assertEquals(4, yutong.get(yutong.size() - 1).getNotificType());
        assertFalse(d.texts().contains(GROUP));
        // the owner dissolves the other group
        d.steps("click text:周末羽毛球; click action_single_text; click btnDelGroupExit; click text:确定");
        assertEquals("解散成功", d.toast());
        assertEquals("StudentMainActivity", d.screen());
        assertTrue(rows(d, "groupChats", "id", 2L).isEmpty());
        // Dissolving group 2 deletes its row and the conversation for topic 100000000 + 2.
        assertNull(conversation(100000002L));
        assertFalse(d.texts().contains("周末羽毛球"));
    }

    // ---- the group's code ----

    @Test
    public void groupCodeIsShownAndScanningItJoins() throws Exception {
        // Group 2 is owned by user 11 and has only him as a member, so s1001 can join it and its
        // info shows one person.
        addGroup(2, "周末羽毛球", 11, 11);
        groupSettings();
        d.steps("click rlGroupZxing");
        assertEquals("GroupZxingActivity", d.screen());
        assertTrue(d.texts().contains(GROUP));
        assertNotNull(((ImageView) d.find("ivZxing")).getDrawable());
        d.steps("back; back; back");
        // the teacher's group code, as his phone shows it
        byte[] code = post("t2001", "/Campus/groupchat/getCode", "{\"id\":2}");
        d.steps("click text:橙聊; click action_single_text; click tvZxing");
        assertEquals("ZxingActivity", d.screen());
        // Feeds the raw code bytes to the open scanner.
        d.scan(code);
        screen("GroupZxingInfoActivity");
        shows("周末羽毛球", "该群已有1人");
        d.steps("click btnAddGroup");
        assertEquals("加入群聊成功", d.toast());
        assertEquals("StudentMainActivity", d.screen());
        // Joining creates user 1's membership row in group 2.
        assertNotNull(membership(2, 1));
        d.steps("click text:联系人; click text:群聊");
        assertTrue(d.texts().contains("周末羽毛球"));
        // a code that names nothing
        d.steps("click action_single_text; click tvZxing; scan hello");
        toast("无法识别该二维码");
        assertEquals("StudentMainActivity", d.screen());
    }
}
