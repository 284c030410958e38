/*
 * Drives the union screens end to end through the shared driver d, checking the shown texts, the
 * current screen, toasts and the server's Store rows after each action. Every test logs in as
 * s1001. enter and openUnion chain the login, the home-tab union entry and the identity choice, so
 * most tests start on the host screen of one union post. Some tests change the store before
 * logging in. Checks on stored rows come after the UI steps that write them, so each test reads
 * the state its own steps made.
 */
package com.lanvobex.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import campus.server.Store;

/** The student union: host screens, work grid and permissions, organisation, contacts, cards and recruitment sign-up. */
public class UnionTest extends AppTest {

    /** Logs in and enters the union with the identity shown as "union  post" in the choice. */
    static void enter(Driver d, String user, String identity) throws Exception {
        // The password is fixed, so enter only suits accounts whose password is 123456, as s1001's
        // is here.
        d.login(user, "123456");
        openUnion(d, identity);
        // The identity must match the choice text exactly, including the two spaces between union
        // and post.
        d.steps("click text:" + identity);
    }

    /** Taps the home tab's union entry and waits for the choice (or the screen) that names the given text. */
    static void openUnion(Driver d, String expected) throws Exception {
        d.steps("click tv_home_student_union");
        // Waits rather than asserting at once, since the choice or the no-union screen appears
        // some time after the tap. The expected text also shows that the right one has loaded.
        d.until(() -> d.texts().contains(expected));
    }

    @Test
    public void hostTabsMyCardWithMobileToggleAndADepartment() throws Exception {
        d.login("s1001", "123456");
        openUnion(d, "校学生会  部长");
        // s1001 holds two posts, so the choice lists both before one is picked.
        assertTrue(d.texts().containsAll(Arrays.asList("校学生会  部长", "计算机学院团委  干事")));
        d.steps("click text:校学生会  部长");
        assertEquals("ClassMeetMainActivity", d.screen());
        assertTrue(d.texts().containsAll(Arrays.asList("通知公告", "内部通知", "纳新", "公众号")));
        d.steps("click navigation_home");
        // Home shows the union, the user's department and its head count of 2.
        assertTrue(d.texts().containsAll(Arrays.asList("校学生会", "宣传部", "2人")));
        d.steps("click navigation_visiting_card");
        assertTrue(d.texts().containsAll(Arrays.asList("张晓明", "宣传部", "部长", "13800000001", "手机号对他人可见")));
        // Toggling tvShowMobile changes the card's label, and the change has reached the server by
        // the next check: member row 1 must then hold isshowmobile 1.
        d.steps("click tvShowMobile");
        assertTrue(d.texts().contains("手机号已对他人隐藏"));
        assertEquals(1, ((Number) d.server.store().byId("unionMembers", 1).get("isshowmobile")).intValue());
        d.steps("click navigation_home; click text:宣传部");
        assertEquals("DetailsOfOrganizationalStructureActivity", d.screen());
        assertTrue(d.texts().containsAll(Arrays.asList("张晓明", "部长", "李雨桐", "干事")));
        d.steps("click tvDepartmentShow");
        assertEquals("WebActivity", d.screen());
        // The department page opens in WebActivity. The check searches the string form of the
        // intent extras for the file path rather than reading a single key.
        assertTrue(d.current().getIntent().getExtras().toString().contains("/Campus/file/openday.html"));
    }

    @Test
    public void withoutAUnionTheHostShowsOtherUnionsAndMyActivities() throws Exception {
        d.login("s1001", "123456");
        // Deleting every unionMembers row whose userid matches 1 leaves the user in no union. The
        // home-tab entry then lands on NoClassMeetMainActivity, and openUnion waits for its
        // empty-state text instead of an identity choice.
        d.server.store().table("unionMembers").removeIf(m -> Store.same(m.get("userid"), 1));
        openUnion(d, "暂未加入组织");
        assertEquals("NoClassMeetMainActivity", d.screen());
        assertTrue(d.texts().contains("暂未加入组织"));
        d.steps("click navigation_active");
        assertTrue(d.texts().containsAll(Arrays.asList("迎新晚会", "已结束")));
        d.steps("click navigation_home; click llExternalContacts");
        assertTrue(d.texts().containsAll(Arrays.asList("校学生会", "计算机学院团委", "青年志愿者协会")));
    }

    @Test
    public void memberCardsOfferChatToFriendsAndFriendRequestsToOthers() throws Exception {
        enter(d, "s1001", "校学生会  部长");
        d.steps("click navigation_home; click text:宣传部; click text:李雨桐");
        assertEquals("PersonalDataActivity", d.screen());
        assertTrue(d.texts().containsAll(Arrays.asList("李雨桐", "校学生会", "干事")));
        // The card of this member of the same union hides the phone view.
        assertFalse("her mobile is hidden", d.find("viewPhone").isShown());
        // A member of the same union can be messaged directly, which opens ChatMemberActivity.
        d.steps("click senmsg");
        assertEquals("ChatMemberActivity", d.screen());
        // Three backs return to the host home tab before the other unions' contacts open.
        d.steps("back; back; back; click llExternalContacts");
        assertEquals("ExternalContactsActivity", d.screen());
        d.steps("click text:计算机学院团委");
        assertTrue(d.texts().containsAll(Arrays.asList("王子豪", "组织部  书记")));
        d.steps("click text:王子豪");
        assertEquals("PersonalDataActivity", d.screen());
        // For a member of another union the mobile is shown, but the permission entry stays
        // hidden.
        assertTrue(d.texts().contains("13800000003"));
        assertFalse(d.find("authoritymanagement").isShown());
        d.steps("click senmsg");
        // Messaging a non-friend first asks whether to add them, and confirming opens the friend
        // request screen.
        assertTrue(d.texts().contains("您还未添加对方为好友，是否立即添加？"));
        d.steps("click text:确定");
        assertEquals("FriendsApplyActivity", d.screen());
    }

    @Test
    public void departmentAdminEditsAMembersPermissions() throws Exception {
        enter(d, "s1001", "校学生会  部长");
        d.steps("click navigation_home; click text:宣传部; click text:李雨桐; click authoritymanagement");
        assertEquals("AuthorityManagementActivity", d.screen());
        assertTrue(d.texts().containsAll(Arrays.asList("日报", "我的值班", "报销", "请假", "内部通知")));
        // One ivDel click removes one permission from the grid, and 完成 saves. After the save comes
        // the success toast and the return to the member card.
        d.steps("click ivDel; click text:完成");
        assertEquals("权限修改成功", d.toast());
        assertEquals("PersonalDataActivity", d.screen());
        // Member 2's stored list is compared with Long values, so the equality holds only if the
        // store returns Long elements. The four ids are what remains after the single deletion.
        assertEquals(Arrays.asList(12L, 14L, 15L, 16L), d.server.store().byId("unionMembers", 2).get("jurisdictions"));
    }

    @Test
    public void anotherIdentityHasItsOwnGridAndNoPermissionManagement() throws Exception {
        // The second post has its own work grid: its entries appear, while the first post's 内部通知
        // and 日报 do not.
        enter(d, "s1001", "计算机学院团委  干事");
        List<String> t = d.texts();
        assertTrue(t.containsAll(Arrays.asList("会议通知", "通知管理")));
        assertFalse(t.contains("内部通知"));
        assertFalse(t.contains("日报"));
        d.steps("click navigation_home; click text:组织部; click text:王子豪");
        assertEquals("PersonalDataActivity", d.screen());
        // Under the 干事 post, the permission entry stays hidden even on the card of a member of the
        // same union.
        assertFalse(d.find("authoritymanagement").isShown());
        assertTrue(d.texts().contains("13800000003"));
    }

    @Test
    public void signUpKeepsTheMembersOwnUnion() throws Exception {
        enter(d, "s1001", "校学生会  部长");
        // Visiting the other unions' sign-up and backing out must not switch the current union.
        // The receiver picker in the internal notice must still list the user's own 宣传部 and its
        // member.
        d.steps("click navigation_home; click llExternalContacts; click text:纳新; back; back; click navigation_work;"
                + " click text:内部通知; click tvChooseReceiveMember; click text:宣传部");
        assertTrue(d.texts().contains("李雨桐"));
    }

    @Test
    public void recruitmentSignUpFromOtherUnions() throws Exception {
        enter(d, "s1001", "校学生会  部长");
        d.steps("click navigation_home; click llExternalContacts; click text:纳新");
        assertEquals("NaxinSignUpActivity", d.screen());
        assertTrue(d.texts().containsAll(Arrays.asList("张晓明", "志愿服务部", "外联部", "你参加过哪些志愿活动？")));
        // On an empty form, the first field reported is the birth date.
        d.steps("click text:提交");
        assertEquals("请输入出生日期", d.toast());
        d.steps("type editBirthdate 2001-03-04; type editBirthPlace 山东济南; click tvPoliticalStatus");
        d.steps("click text:共青团员");
        d.steps("type editAnswer 社区支教");
        d.steps("click tvPhoto; pick " + picture());
        d.steps("click text:提交");
        // Once the personal fields are filled, the next rule is that a department must be chosen.
        assertEquals("请选择志愿部门", d.toast());
        // A second department is refused with the limit of 1, and the first stays marked 第一志愿.
        d.steps("click text:志愿服务部; click text:外联部");
        assertEquals("最多可选1个志愿部门", d.toast());
        assertTrue(d.texts().contains("第一志愿"));
        d.steps("click text:提交");
        assertEquals("报名成功", d.toast());
        assertEquals("ExternalContactsActivity", d.screen());
        // The row is read at index 1, not 0, because the table already holds one application. This
        // test's submission is the second row, as the birthplace check confirms.
        Map<String, Object> a = d.server.store().table("unionNewApplications").get(1);
        assertEquals("山东济南", a.get("birthplace"));
        assertEquals("共青团员", a.get("politicalstatus"));
        assertTrue(a.get("answers").toString().contains("社区支教"));
        // A second full submission by the same user is refused as a duplicate, even with a
        // different political status.
        d.steps("click text:纳新; type editBirthdate 2001-03-04; type editBirthPlace 山东济南; click tvPoliticalStatus");
        d.steps("click text:群众");
        d.steps("click text:志愿服务部");
        d.steps("click tvPhoto; pick " + picture());
        d.steps("click text:提交");
        assertEquals("您已报名，请勿重复提交", d.toast());
    }

    @Test
    public void recruitmentApplicantsAreHandledAndNotified() throws Exception {
        enter(d, "s1001", "校学生会  部长");
        d.steps("click text:纳新");
        assertEquals("NaxinActivity", d.screen());
        // The applicant starts out unhandled.
        assertTrue(d.texts().containsAll(Arrays.asList("王子豪", "第一志愿", "暂未处理")));
        d.steps("click tvChooseType");
        // Filtering to 同意 hides the unhandled applicant, and 全部 brings them back.
        d.steps("click text:同意");
        assertFalse(d.texts().contains("王子豪"));
        d.steps("click tvChooseType");
        d.steps("click text:全部");
        d.steps("click text:王子豪");
        assertEquals("NaxinDetailActivity", d.screen());
        assertTrue(d.texts().containsAll(Arrays.asList("河南郑州", "为什么想加入学生会？", "摄影、海报设计", "宣传部", "第二志愿")));
        d.steps("click tvAgree");
        // Agreeing without an opinion is refused.
        assertEquals("意见不能为空", d.toast());
        d.steps("type editOpinion 欢迎加入宣传部; click tvAgree");
        assertEquals("处理成功", d.toast());
        assertEquals("NaxinActivity", d.screen());
        assertTrue(d.texts().contains("同意"));
        // Agreeing sets wish 1 to status 2 and adds a unionMembers row for user 3 in department 2.
        assertEquals(2, ((Number) d.server.store().byId("unionNewWishes", 1).get("status")).intValue());
        assertTrue(d.server.store().table("unionMembers").stream()
                .anyMatch(m -> Store.same(m.get("userid"), 3) && Store.same(m.get("uniondepartmentid"), 2)));
        d.steps("click text:通知");
        assertEquals("NaxinNoticeActivity", d.screen());
        assertTrue(d.texts().contains("纳新面试将于周五下午在学生会办公室举行，请准时参加。"));
        // A notice needs a receiver type. After the agreement, 拒绝 has no applicants, and 同意
        // reaches the one agreed applicant, as the toast's count of 1 shows.
        d.steps("click text:发送通知; type editContent 请于周一到宣传部报到; click text:发送");
        assertEquals("请选择接收人类型", d.toast());
        d.steps("click tvChooseType");
        d.steps("click text:拒绝");
        d.steps("click text:发送");
        assertEquals("没有该类型的报名者", d.toast());
        d.steps("click tvChooseType");
        d.steps("click text:同意");
        d.steps("click text:发送");
        assertEquals("已通知1人", d.toast());
        assertEquals("NaxinNoticeActivity", d.screen());
        assertTrue(d.texts().contains("请于周一到宣传部报到"));
    }

    @Test
    public void publicAccountsListMessagesAndPostingAsTheAccount() throws Exception {
        enter(d, "s1001", "校学生会  部长");
        // Only the user's own union and its department are listed as accounts; the other union is
        // absent.
        d.steps("click text:公众号");
        assertEquals("PublicPlatformActivity", d.screen());
        assertTrue(d.texts().containsAll(Arrays.asList("校学生会", "宣传部")));
        assertFalse(d.texts().contains("计算机学院团委"));
        d.steps("click ivBtn");
        assertEquals("MyOrangeCircleMessageActivity", d.screen());
        // Back from the account's messages, the action bar text opens the composer for posting as
        // the account.
        d.steps("back; click action_single_text");
        assertEquals("WriteDynamicActivity", d.screen());
        d.steps("type editContent 宣传部招新啦; click text:发布");
        assertEquals("发布成功", d.toast());
        List<Map<String, Object>> dynamics = d.server.store().table("dynamics");
        // The post is the last dynamics row, and it stores userType 3 and userId 1.
        Map<String, Object> posted = dynamics.get(dynamics.size() - 1);
        assertEquals("宣传部招新啦", posted.get("content"));
        assertEquals(3, ((Number) posted.get("userType")).intValue());
        assertTrue(Store.same(posted.get("userId"), 1));
    }
}
