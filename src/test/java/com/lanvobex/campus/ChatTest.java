/*
 * Exercises chat with friends, checking each result in three places: what the screen shows, the
 * rows the server stores, and the app's local conversation database. Reads of the store go through
 * rows, which holds the store's lock. Other users are acted out in this process. online signs an
 * account into the chat channel and collects what it receives. relay sends a Msg as that account
 * and then waits for the app to settle. post sends an HTTP request as another user. The static
 * helpers are also used by other test classes, so their signatures matter beyond this file.
 */
package com.lanvobex.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.ui.common.chat.bean.Msg;
import com.lanvobex.campus.ui.common.chat.db.ChatMsgBean;
import com.lanvobex.campus.ui.common.chat.db.ChatMsgHelper;
import com.lanvobex.campus.ui.common.chat.utils.MediaManager;
import com.xiaomi.mimc.MIMCGroupMessage;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCMessageHandler;
import com.xiaomi.mimc.MIMCServerAck;
import com.xiaomi.mimc.MIMCUser;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Chat with friends: the chat tab, one-to-one chat, friends and friend requests, friend groups, sharing a card. */
public class ChatTest extends AppTest {

    // ---- helpers (GroupChatTest uses them too) ----

    /** Logs s1001 in and opens the chat tab. */
    static void chatTab(Driver d) throws Exception {
        // s1001 is user 1 in the stored rows; the assertions below check userId 1 as the sender.
        d.login("s1001", "123456");
        d.steps("click navigation_chat");
    }

    /** A second user of the chat channel in this process: logs account in and collects what it receives. */
    static List<Msg> online(String account) {
        // The returned list grows as messages arrive for the account; tests read its last element
        // as the newest.
        List<Msg> got = new ArrayList<>();
        MIMCUser user = MIMCUser.newInstance(account);
        // Direct and group messages are decoded the same way, from UTF-8 JSON into Msg; acks and
        // send timeouts are ignored.
        user.registerMessageHandler(new MIMCMessageHandler() {
            public void handleMessage(MIMCMessage m) {
                got.add(new Gson().fromJson(new String(m.getPayload(), StandardCharsets.UTF_8), Msg.class));
            }

            public void handleGroupMessage(MIMCGroupMessage m) {
                got.add(new Gson().fromJson(new String(m.getPayload(), StandardCharsets.UTF_8), Msg.class));
            }

            public void handleServerAck(MIMCServerAck ack) {
            }

            public void handleSendMessageTimeout(MIMCMessage m) {
            }

            public void handleSendGroupMessageTimeout(MIMCGroupMessage m) {
            }
        });
        user.login();
        return got;
    }

    /** What another user's app relays after saving: a Msg from one account to another (or to a group topic). */
    static Msg msg(String from, String to, String name, String content, int msgType, int notificType) {
        Msg m = new Msg();
        // The account plus nanoTime keeps the ids of several messages relayed in one test apart.
        m.setMsgId(from + "-" + System.nanoTime());
        m.setTimestamp(System.currentTimeMillis());
        m.setFromAccount(from);
        m.setToAppAccount(to);
        m.setUserName(name);
        m.setChatName(name);
        m.setSex("0");
        m.setContent(content);
        // Tests pass 0 and 0 for a plain text message, and 4 and 1 for a friend-request notice.
        m.setMsgType(msgType);
        m.setNotificType(notificType);
        return m;
    }

    static void relay(Driver d, Msg m) throws Exception {
        // relay looks the sender up again with newInstance and signs it in only if it is not
        // online yet, so a test need not call online first.
        if (!MIMCUser.newInstance(m.getFromAccount()).isOnline()) online(m.getFromAccount());
        byte[] payload = new Gson().toJson(m).getBytes(StandardCharsets.UTF_8);
        // With a group id set, the to-account is parsed as the numeric group topic; otherwise it
        // is the receiving account.
        if (m.getGroupId() != null) MIMCUser.newInstance(m.getFromAccount()).sendGroupMessage(Long.parseLong(m.getToAppAccount()), payload);
        else MIMCUser.newInstance(m.getFromAccount()).sendMessage(m.getToAppAccount(), payload);
        // The 300 ms pause and settle give the app time to show the message before the caller
        // asserts.
        d.waitMs(300);
        d.settle();
    }

    /** The rows of a stand-in table whose field has the value (null: all rows). */
    static List<Map<String, Object>> rows(Driver d, String table, String field, Object value) {
        synchronized (d.server.store()) {
            // With a null field, a copy of the whole table is returned, so the caller's list does
            // not change under later writes.
            return field == null ? new ArrayList<>(d.server.store().table(table)) : d.server.store().where(table, field, value);
        }
    }

    /** The last stored chat message. */
    static Map<String, Object> lastMessage(Driver d) {
        List<Map<String, Object>> all = rows(d, "chatMessages", null, null);
        // Throws if no chat message is stored at all.
        return all.get(all.size() - 1);
    }

    static ChatMsgBean conversation(long chatId) {
        // Looks the conversation up by chat id and the signed-in user's id; the result is null
        // once the conversation is deleted.
        return ChatMsgHelper.queryChatId(chatId, Long.valueOf(UserHelper.getUserId()));
    }

    /** From the chat tab: the contacts, the group 同学, the friend 雨桐, then "send message". */
    static void openChatWithYutong(Driver d) throws Exception {
        d.steps("click text:联系人; click text:同学; click text:雨桐");
        assertEquals("FriendsInfoActivity", d.screen());
        d.steps("click btnSendMsg");
        assertEquals("ChatMemberActivity", d.screen());
    }

    // ---- the chat tab ----

    @Test
    public void chatTabListsConversationsAndContacts() throws Exception {
        chatTab(d);
        assertTrue(d.texts().containsAll(List.of("橙聊", "联系人")));
        // a friend writes while the list is shown: a row with the message and one unread
        relay(d, msg("2", "1", "李雨桐", "今晚有空吗", 0, 0));
        List<String> texts = d.texts();
        // The row shows the friend's remark name, the message and an unread count of 1.
        assertTrue(texts.toString(), texts.containsAll(List.of("雨桐", "今晚有空吗", "1")));
        assertEquals(1, conversation(2).getUnreadCount());
        d.steps("click text:联系人");
        assertTrue(d.texts().containsAll(List.of("好友申请", "王子豪", "我的好友", "老师", "同学")));
        d.steps("click text:老师");
        assertTrue(d.texts().contains("陈老师"));
        // swipe delete removes the conversation from the list and the local database
        d.steps("click text:橙聊");
        // A 100 px left swipe opens the row's menu so that its delete button can be tapped.
        d.steps("swipe text:今晚有空吗 left 100");
        tapIn("今晚有空吗", "btnDelete");
        assertFalse(d.texts().contains("今晚有空吗"));
        assertNull(conversation(2));
    }

    @Test
    public void messageSentWhileLoggedOutReachesTheListAtLogin() throws Exception {
        // Account 1 is signed out, so the message is sent while the app user is away and has to
        // show up after chatTab signs in.
        MIMCUser.newInstance("1").logout();
        online("2");
        MIMCUser.newInstance("2").sendMessage("1", new Gson().toJson(msg("2", "1", "李雨桐", "在宿舍吗", 0, 0)).getBytes(StandardCharsets.UTF_8));
        chatTab(d);
        assertTrue(d.texts().contains("在宿舍吗"));
        assertEquals(1, conversation(2).getUnreadCount());
    }

    // ---- one-to-one chat ----

    @Test
    public void oneToOneChatReachesTheOtherUser() throws Exception {
        // Signed in before the chat opens, so the list catches what the app sends to account 2.
        List<Msg> yutong = online("2");
        chatTab(d);
        openChatWithYutong(d);
        assertTrue(d.texts().containsAll(List.of("雨桐", "明天一起去图书馆吗？", "好的，九点见")));
        d.steps("type editMsg 你好呀; click btnSendMsg");
        Map<String, Object> saved = lastMessage(d);
        assertEquals("你好呀", saved.get("messages"));
        assertEquals(1L, ((Number) saved.get("userId")).longValue());
        // The stored message has the app user as sender (1) and the friend as receiver (2).
        assertEquals(2L, ((Number) saved.get("acceptId")).longValue());
        assertEquals("你好呀", yutong.get(yutong.size() - 1).getContent());
        // she answers: saved on the server by her app, relayed to the open chat
        post("s1002", "/Campus/chatmessages/saveChatmessages", "{\"acceptid\":1,\"chattype\":0,\"messagestype\":0,\"messages\":\"收到\"}");
        relay(d, msg("2", "1", "李雨桐", "收到", 0, 0));
        assertTrue(d.texts().contains("收到"));
        d.steps("back; back; click text:橙聊");
        assertTrue(d.texts().containsAll(List.of("雨桐", "收到")));
        // Read while the chat was open, so the conversation has no unread messages left.
        assertEquals(0, conversation(2).getUnreadCount());
    }

    /** A file in the app's cache holding the bytes of a stand-in file (a picture) or the given text. */
    static File file(Driver d, String name, String seedFile) throws Exception {
        File f = new File(d.current().getCacheDir(), name);
        // With no seed file, the file holds its own name as text; otherwise it holds the bytes
        // downloaded from the server's /Campus/file/ path.
        byte[] bytes = seedFile == null ? name.getBytes(StandardCharsets.UTF_8)
                : new URL("http://127.0.0.1:" + d.server.port() + "/Campus/file/" + seedFile).openStream().readAllBytes();
        Files.write(f.toPath(), bytes);
        return f;
    }

    @Test
    public void chatSendsEmojiGalleryPictureAndPhoto() throws Exception {
        chatTab(d);
        openChatWithYutong(d);
        d.steps("click ivEmoji");
        // Each page of the emoji pager is a RecyclerView; tapping its first item writes that
        // emoji's code into the input.
        RecyclerView firstPage = (RecyclerView) ((ViewPager) d.find("viewPagerEmoJi")).getChildAt(0);
        firstPage.getChildAt(0).performClick();
        assertEquals("[mm001]", ((TextView) d.find("editMsg")).getText().toString());
        d.steps("click btnSendMsg");
        assertEquals("[mm001]", lastMessage(d).get("messages"));
        // a picture from the gallery (the system picker answers with a file)
        File picked = file(d, "picked.png", "head.png");
        d.steps("click ivMore; click text:图片; pick " + picked);
        Map<String, Object> picture = lastMessage(d);
        assertEquals(1L, ((Number) picture.get("messagesType")).longValue());
        // A picture is stored as message type 1, with a server file URL as its content.
        assertTrue(((String) picture.get("messages")).contains("/Campus/file/"));
        // a photo from the camera, which writes into the file it was handed
        d.steps("click text:拍照; pick " + picked);
        // Four rows from user 1 are expected: the three messages sent in this test and one that
        // was already stored.
        assertEquals(4, rows(d, "chatMessages", "userId", 1L).size());
        assertEquals(1L, ((Number) lastMessage(d).get("messagesType")).longValue());
        d.steps("click ivMore");
        // The gallery picture and the photo are both shown as pictures in the chat.
        assertEquals(2, d.shown("ivPic").size());
    }

    @Test
    public void chatSendsVoiceAndVideoAndPlaysTheVideo() throws Exception {
        chatTab(d);
        openChatWithYutong(d);
        // hold to talk for over a second; the microphone records the held time
        d.steps("click ivVoice; hold btnVoice 1200");
        Map<String, Object> voice = lastMessage(d);
        // A voice message has type 2, an .amr file as content, and a duration of at least one
        // second, matching the 1200 ms hold.
        assertEquals(2L, ((Number) voice.get("messagesType")).longValue());
        assertTrue(((String) voice.get("messages")).endsWith(".amr"));
        assertTrue(Float.parseFloat((String) voice.get("time")) >= 1f);
        // it plays from its row
        d.steps("click flVoice#" + d.shown("flVoice").size());
        // The player is read from MediaManager's static field; eventually waits until it is
        // actually playing.
        MediaPlayer player = ReflectionHelpers.getStaticField(MediaManager.class, "mMediaPlayer");
        d.eventually(() -> assertTrue(player.isPlaying()));
        // a short video from the camera app
        d.steps("click ivVoice; click ivMore; click text:小视频");
        assertEquals("CameraVideoActivity", d.screen());
        d.steps("pick " + file(d, "clip.mp4", null));
        assertEquals("ChatMemberActivity", d.screen());
        Map<String, Object> video = lastMessage(d);
        // A video has type 3 and an .mp4 file; tapping its play mark opens the player with that
        // file's URL.
        assertEquals(3L, ((Number) video.get("messagesType")).longValue());
        assertTrue(((String) video.get("messages")).endsWith(".mp4"));
        // the video plays from its row
        d.steps("click ivPlay#" + d.shown("ivPlay").size());
        assertEquals("PlayerVideoActivity", d.screen());
        assertTrue(d.current().getIntent().getStringExtra("videoUrl").endsWith((String) video.get("messages")));
    }

    @Test
    public void refusedMessageShowsItsErrorAndIsResent() throws Exception {
        chatTab(d);
        // The friend blocks user 1 here, and the same request sent again below lifts the block, so
        // the call toggles.
        post("s1002", "/Campus/friend/shield", "{\"friendid\":1}");
        openChatWithYutong(d);
        int saved = rows(d, "chatMessages", null, null).size();
        d.steps("type editMsg 在吗; click btnSendMsg");
        assertEquals("您已被对方屏蔽", d.toast());
        // The refused message is not stored and gets one error mark in the chat.
        assertEquals(saved, rows(d, "chatMessages", null, null).size());
        assertEquals(1, d.shown("ivErrMsg").size());
        // she lifts the block; the failed message is sent again from its mark
        post("s1002", "/Campus/friend/shield", "{\"friendid\":1}");
        d.steps("click ivErrMsg; click text:确定");
        assertEquals("在吗", lastMessage(d).get("messages"));
        assertTrue(d.shown("ivErrMsg").isEmpty());
        // Resending from the mark leaves a single bubble with the text rather than a second copy.
        assertEquals(1, d.texts().stream().filter("在吗"::equals).count());
    }

    // ---- friends ----

    @Test
    public void addFriendByAccountSendsARequest() throws Exception {
        List<Msg> liu = online("12");
        chatTab(d);
        d.steps("click action_single_text; click tvAddFriends");
        assertEquals("AddFriendsActivity", d.screen());
        d.steps("click tvSearchFriends");
        // An empty search is refused, and an unknown student number finds nobody.
        assertEquals("请输入手机号/学号", d.toast());
        d.steps("type editSearchMember s3001; click tvSearchFriends");
        assertEquals("暂无搜索结果", d.toast());
        d.steps("type editSearchMember 13800000003; click tvSearchFriends");
        // A stranger found by mobile number offers add-friend, while an existing friend offers
        // send-message.
        assertTrue(d.texts().containsAll(List.of("王子豪", "添加好友")));
        d.steps("type editSearchMember s1002; click tvSearchFriends");
        assertTrue(d.texts().containsAll(List.of("李雨桐", "发送消息")));
        // a stranger: his profile, then the request with a verify message
        d.steps("type editSearchMember t2002; click tvSearchFriends; click rlMember");
        assertEquals("FriendsNonInfoActivity", d.screen());
        assertTrue(d.texts().contains("刘老师"));
        d.steps("click btnAddFriends");
        assertEquals("FriendsApplyActivity", d.screen());
        assertTrue(d.texts().containsAll(List.of("申请添加好友", "我是张晓明", "我的好友")));
        d.steps("click action_single_text");
        assertEquals("好友申请已发送", d.toast());
        // The request row links user 1 to account 12 with the verify text, and account 12 is sent
        // a notice of type 1 from account 1.
        Map<String, Object> request = rows(d, "friendRequests", "acceptId", 12L).get(0);
        assertEquals(1L, ((Number) request.get("userId")).longValue());
        assertEquals("我是张晓明", request.get("messages"));
        Msg notice = liu.get(liu.size() - 1);
        assertEquals(1, notice.getNotificType());
        assertEquals("1", notice.getFromAccount());
    }

    @Test
    public void friendRequestsAreAcceptedOrRefused() throws Exception {
        List<Msg> wang = online("3");
        chatTab(d);
        d.steps("click text:联系人; click text:王子豪");
        assertEquals("FriendsApplyActivity", d.screen());
        assertTrue(d.texts().containsAll(List.of("好友申请", "我是网络工程1801班的王子豪")));
        d.steps("click tvAgree");
        assertEquals("已添加好友", d.toast());
        assertEquals("StudentMainActivity", d.screen());
        // Accepting stores two friend rows, one for each direction, and the requester gets a
        // notice of type 2.
        assertEquals(2, rows(d, "friends", "friendId", 3L).size() + rows(d, "friends", "userId", 3L).size());
        assertEquals(2, wang.get(wang.size() - 1).getNotificType());
        d.steps("click text:我的好友");
        assertTrue(d.texts().contains("王子豪"));
        // a new request arrives over the chat channel and the contacts reload; it is refused
        post("t2002", "/Campus/friendrequest/applyFriendrequest", "{\"acceptid\":1,\"messages\":\"我是刘老师\"}");
        // A message of type 4 with notice type 1 makes the open contacts list reload and show the
        // new request.
        relay(d, msg("12", "1", "刘老师", "我是刘老师", 4, 1));
        d.steps("click text:刘老师");
        assertTrue(d.texts().contains("我是刘老师"));
        d.steps("click tvRefuse");
        assertEquals("已拒绝", d.toast());
        // Refusing stores status 2 on the request and removes it from the list.
        assertEquals(2L, ((Number) rows(d, "friendRequests", "userId", 12L).get(0).get("status")).longValue());
        assertFalse(d.texts().contains("刘老师"));
    }

    @Test
    public void friendProfileSetsRemarkAndGroup() throws Exception {
        chatTab(d);
        d.steps("click text:联系人; click text:同学; click text:雨桐");
        assertTrue(d.texts().containsAll(List.of("详细资料", "雨桐", "软件工程1801班")));
        d.steps("click llNiceName");
        assertEquals("SetMemberNickNameActivity", d.screen());
        assertEquals("雨桐", ((TextView) d.find("editNickName")).getText().toString());
        // Typing nothing clears the field, so saving is refused with the enter-a-remark toast.
        d.steps("type editNickName; click action_single_text");
        assertEquals("请输入备注名", d.toast());
        d.steps("type editNickName 桐桐; click text:老师; click action_single_text");
        assertEquals("修改成功", d.toast());
        assertEquals("FriendsInfoActivity", d.screen());
        assertTrue(d.texts().contains("桐桐"));
        Map<String, Object> friend = rows(d, "friends", "id", 3L).get(0);
        assertEquals("桐桐", friend.get("note"));
        // Friend row 3 is user 1's record of the friend; it gets the new remark and group 2, which
        // is the group picked on the screen.
        assertEquals(2L, ((Number) friend.get("groupId")).longValue());
    }

    @Test
    public void friendSettingsPinMuteAndDelete() throws Exception {
        List<Msg> yutong = online("2");
        chatTab(d);
        openChatWithYutong(d);
        d.steps("type editMsg 早; click btnSendMsg; back; back");
        relay(d, msg("11", "1", "陈老师", "请交作业", 0, 0));
        d.steps("click text:橙聊");
        // The newer message from the other friend puts that conversation above hers until she is
        // pinned.
        assertTrue(d.texts().indexOf("陈老师") < d.texts().indexOf("雨桐"));
        // pinned: first in the list
        d.steps("click text:早; click action_single_text");
        assertEquals("FriendsSettingActivity", d.screen());
        d.steps("click sbTopChat");
        assertEquals(true, rows(d, "friends", "id", 3L).get(0).get("placedtop"));
        // Pinning sets placedtop on the server and isTop in the local conversation.
        assertTrue(conversation(2).getIsTop());
        // muted: what is sent to her is refused
        d.steps("click sbMsgShield; back");
        assertEquals(true, rows(d, "friends", "id", 3L).get(0).get("shield"));
        d.steps("type editMsg 在吗; click btnSendMsg");
        // With the friend muted, sending to her is refused with the toast saying the user blocked
        // her.
        assertEquals("您已将对方屏蔽", d.toast());
        d.steps("back");
        assertTrue(d.texts().indexOf("雨桐") < d.texts().indexOf("陈老师"));
        // deleted: gone on both sides, from the list, and she is told
        d.steps("click text:雨桐; click action_single_text; click btnDelFriends; click text:确定");
        assertEquals("删除成功", d.toast());
        assertEquals("StudentMainActivity", d.screen());
        // Deleting removes her friend rows on both sides, and she gets a notice of type 3.
        assertTrue(rows(d, "friends", "friendId", 2L).isEmpty());
        assertFalse(d.texts().contains("雨桐"));
        assertEquals(3, yutong.get(yutong.size() - 1).getNotificType());
    }

    @Test
    public void friendGroupsAreAddedAndDeleted() throws Exception {
        chatTab(d);
        d.steps("click action_single_text; click tvGroupAdmin");
        assertEquals("GroupAdminActivity", d.screen());
        assertTrue(d.texts().containsAll(List.of("我的好友", "老师", "同学")));
        d.steps("click tvAddGroup; click ok");
        // An empty name and a name that already exists are both refused.
        assertEquals("请输入分组名称", d.toast());
        d.steps("type editGroupName 老师; click ok");
        assertEquals("已有当前分组名称,请重新输入", d.toast());
        d.steps("type editGroupName 社团; click ok");
        assertTrue(d.texts().contains("社团"));
        d.steps("swipe text:老师 left 100");
        tapIn("老师", "btnDelete");
        // Cancelling at the delete prompt keeps the group.
        d.steps("click text:取消"); // kept: not sent as removed
        d.steps("swipe text:同学 left 100");
        tapIn("同学", "btnDelete");
        d.steps("click text:确定; click action_single_text");
        assertEquals("保存成功", d.toast());
        List<String> names = new ArrayList<>();
        for (Map<String, Object> g : rows(d, "friendGroups", "userId", 1L)) names.add((String) g.get("name"));
        // Only the confirmed group is gone from the saved names, and the friend in it moves to
        // group 1.
        assertEquals(List.of("我的好友", "老师", "社团"), names);
        // her group is gone, so she moved to the default group
        assertEquals(1L, ((Number) rows(d, "friends", "id", 3L).get(0).get("groupId")).longValue());
    }

    // ---- sharing an activity card ----

    @Test
    public void activityCardIsSharedToAFoundFriendAndOpensFromTheChat() throws Exception {
        List<Msg> yutong = online("2");
        d.login("s1001", "123456");
        d.steps("click banner:4");
        assertEquals("CardStatusActivity", d.screen());
        d.steps("click action_single_text; click text:分享给好友");
        assertEquals("ShareMemberActivity", d.screen());
        d.steps("click action_single_text");
        assertEquals("AllFriendsActivity", d.screen());
        d.steps("click action_single_text; type editSearchMember 无此人; wait 1300");
        assertEquals("SearchMemberActivity", d.screen());
        assertTrue(d.find("llNoMember").isShown());
        d.steps("type editSearchMember 雨; wait 1300; click text:雨桐");
        assertTrue(d.texts().toString(), d.texts().contains("【一起早起打卡】 坚持早起，赢取奖金"));
        d.steps("click btnConfirm");
        assertEquals("ChatMemberActivity", d.screen());
        Map<String, Object> card = lastMessage(d);
        assertEquals(4L, ((Number) card.get("messagesType")).longValue());
        // A shared card is stored as type 4 with the banner activity's id, and the friend receives
        // the card's title as content.
        assertEquals(1L, ((Number) card.get("banneractivityid")).longValue());
        assertEquals("【一起早起打卡】 坚持早起，赢取奖金", yutong.get(yutong.size() - 1).getContent());
        // the card in the chat opens the activity again
        d.steps("click text:【一起早起打卡】 坚持早起，赢取奖金");
        assertEquals("CardStatusActivity", d.screen());
        // Two backs land on the first card screen, so the share picker screens are no longer on
        // the stack between it and the chat.
        d.steps("back; back");
        assertEquals("CardStatusActivity", d.screen());
    }
}
