/*
 * Enters a union role through UnionTest.enter and uses the notice screens. It sends inside,
 * outside and meeting notices, reads the feedback and manager lists, keeps and drops drafts, and
 * writes a daily report. Each send is checked twice: once by the toast and the screen the app
 * shows, and once by the newest row of unionNotifications or unionDailies. The type column tells
 * apart the kinds written here: 1 for inside, 3 for outside and 2 for a league meeting sent to
 * classes.
 */
package com.lanvobex.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Union notices: inside and outside notices, the notice manager, read feedback, meeting notices with drafts, daily reports. */
public class NoticeTest extends AppTest {

    /**
     * The whole notifications table, used to count rows after a draft is kept, dropped or sent.
     */
    private List<Map<String, Object>> notices() {
        return d.server.store().table("unionNotifications");
    }

    @Test
    public void insideNoticeToAPickedMember() throws Exception {
        UnionTest.enter(d, "s1001", "校学生会  部长");
        // The first send is empty and must stop at the title prompt. The receiver prompt appears
        // only once the title and content are filled.
        d.steps("click text:内部通知; click text:发送");
        assertEquals("请输入通知标题", d.toast());
        d.steps("type editTitle 文艺汇演排练; type editContent 周五晚七点大礼堂排练; click text:发送");
        assertEquals("请选择接收人", d.toast());
        d.steps("click tvChooseReceiveMember; click text:宣传部");
        // Choosing a department opens the member picker, and the done label counts the picks; here
        // there is one.
        assertEquals("ChooseInsideNoticeReceiveMemberActivity", d.screen());
        d.steps("click text:李雨桐; click text:完成(1)");
        assertEquals("李雨桐", text("tvChooseMember"));
        d.steps("click text:发送");
        assertEquals("发送成功", d.toast());
        assertEquals("ClassMeetMainActivity", d.screen());
        Map<String, Object> n = last("unionNotifications");
        assertEquals("文艺汇演排练", n.get("title"));
        assertEquals(1L, ((Number) n.get("type")).longValue());
        // pushuserids holds the receiver's user id as text, and the picked member is user 2.
        assertEquals("2", n.get("pushuserids"));
    }

    @Test
    public void outsideNoticeToAnotherUnionsAdminThenItsFeedback() throws Exception {
        UnionTest.enter(d, "s1001", "校学生会  部长");
        d.steps("click text:外部通知; type editTitle 联合志愿活动; type editContent 邀请贵组织共同参加; click tvChooseReceiveMember;"
                + " click text:计算机学院团委");
        assertEquals("ChooseExternalNoticeReceiveMemberActivity", d.screen());
        d.steps("click text:王子豪; click text:完成(1); click text:发送");
        assertEquals("发送成功", d.toast());
        Map<String, Object> n = last("unionNotifications");
        assertEquals(3L, ((Number) n.get("type")).longValue());
        // The outside receiver is stored the same way; here it is user 3, another union's admin.
        assertEquals("3", n.get("pushuserids"));
        d.steps("click text:通知反馈");
        assertEquals("NoticeFeedbackActivity", d.screen());
        // The new notice shows 0/1 because none of its one receiver has read it. It is listed next
        // to the seeded inside notice.
        assertTrue(d.texts().containsAll(Arrays.asList("联合志愿活动", "0/1", "宣传部周例会通知")));
        assertFalse("meetings are not in the feedback", d.texts().contains("歌手大赛筹备会"));
        d.steps("click text:宣传部周例会通知");
        assertEquals("NoticeFeedBackDetailActivity", d.screen());
        assertTrue(d.texts().containsAll(Arrays.asList("本周四晚七点宣传部开例会，请准时参加。", "共1人")));
    }

    @Test
    public void noticeManagerListsReceivedAndSentNotices() throws Exception {
        UnionTest.enter(d, "s1001", "校学生会  部长");
        d.steps("click text:通知管理");
        assertEquals("NoticeManagerActivity", d.screen());
        assertTrue(d.texts().containsAll(Arrays.asList("标题：海报已完成", "歌手大赛筹备会", "大学生活动中心")));
        // The received tab lists only notices sent to user 1. The user's own sent notice must wait
        // for the sent tab.
        assertFalse(d.texts().contains("标题：宣传部周例会通知"));
        // Notice 3's readBy list is expected to hold user 1 and no one else.
        assertEquals(Arrays.asList(1L), d.server.store().byId("unionNotifications", 3).get("readBy"));
        d.steps("click text:我发出的");
        assertTrue(d.texts().containsAll(Arrays.asList("标题：宣传部周例会通知", "歌手大赛筹备会")));
        assertFalse(d.texts().contains("标题：海报已完成"));
    }

    @Test
    public void meetingNoticeWithDraftKeptAndSent() throws Exception {
        UnionTest.enter(d, "s1001", "校学生会  部长");
        d.steps("click text:会议通知; type editTitle 部门总结会; click text:发送");
        assertEquals("请选择会议时间", d.toast());
        // Leaving with a title typed asks whether to keep a draft. Answering yes keeps it, and
        // reopening the form shows the title again.
        d.steps("back; click text:是");
        assertEquals("草稿已保存", d.toast());
        d.steps("click text:会议通知");
        assertEquals("部门总结会", text("editTitle"));
        d.steps("click text:发送");
        assertEquals("请输入会议地点", d.toast());
        d.steps("click tvTime; click text:确定; type editAddress 学生会办公室; type editContent 总结本月工作;"
                + " click tvChooseReceiveMember; click text:宣传部; click text:李雨桐; click text:完成(1); click text:发送");
        assertEquals("发送成功", d.toast());
        Map<String, Object> n = last("unionNotifications");
        // flag 1 marks the sent meeting. The meeting time must be a positive timestamp, taken from
        // the picker confirmed with its default.
        assertEquals(1L, ((Number) n.get("flag")).longValue());
        assertEquals("学生会办公室", n.get("meetingplace"));
        assertTrue(((Number) n.get("mettingtime")).longValue() > 0);
        // Four seeded rows plus one: keeping the draft and then sending it adds a single row, as
        // the dropped-draft test shows the base of four.
        assertEquals(5, notices().size());
    }

    @Test
    public void leagueMeetingGoesToPickedClassesAndADraftCanBeDropped() throws Exception {
        UnionTest.enter(d, "s1001", "计算机学院团委  干事");
        // Keeps a draft, reopens the form, then answers no on leaving, which deletes the draft.
        d.steps("click text:会议通知; type editTitle 团课学习; back; click text:是; click text:会议通知; back; click text:否");
        assertEquals("草稿已删除", d.toast());
        // The dropped draft leaves the table at its four seeded rows.
        assertEquals(4, notices().size());
        d.steps("click text:会议通知; type editTitle 团课学习; click tvTime; click text:确定; type editAddress 报告厅;"
                + " type editContent 学习团章; click tvChooseReceiveMember");
        assertEquals("ChooseClassActivity", d.screen());
        d.steps("click text:大一班级; click text:大四班级; click text:完成(2)");
        // The picked class groups are shown joined by a comma and a space, but they are stored as
        // class ids joined by a bare comma.
        assertEquals("大一班级, 大四班级", text("tvChooseMember"));
        d.steps("click text:发送");
        assertEquals("发送成功", d.toast());
        Map<String, Object> n = last("unionNotifications");
        assertEquals("1,4", n.get("pushclass"));
        assertEquals(2L, ((Number) n.get("type")).longValue());
    }

    @Test
    public void dailyReportFromTheKeptDraft() throws Exception {
        UnionTest.enter(d, "s1001", "校学生会  部长");
        d.steps("click text:日报");
        assertEquals("DailyActivity", d.screen());
        // The kept draft is not listed until it is sent.
        assertFalse(d.texts().contains("本周宣传计划"));
        d.steps("click text:我收到的");
        assertTrue(d.texts().containsAll(Arrays.asList("今日工作日报", "李雨桐", "完成歌手大赛海报设计，联系打印店。")));
        d.steps("click text:写日报");
        // Writing a report reopens the kept draft with its title filled in.
        assertEquals("本周宣传计划", text("editTitle"));
        d.steps("click text:发送");
        assertEquals("请选择接收人", d.toast());
        d.steps("click tvChooseReceiveMember; click text:宣传部; click text:李雨桐; click text:完成(1); click text:发送");
        assertEquals("发送成功", d.toast());
        Map<String, Object> daily = d.server.store().byId("unionDailies", 2);
        // Sending updates row 2, the draft, in place: flag is then 2 and the receiver id is stored
        // as text.
        assertEquals(2, ((Number) daily.get("flag")).intValue());
        assertEquals("2", daily.get("pushunionmemberid"));
        d.steps("click text:我发出的");
        assertTrue(d.texts().containsAll(Arrays.asList("本周宣传计划", "李雨桐")));
    }
}
