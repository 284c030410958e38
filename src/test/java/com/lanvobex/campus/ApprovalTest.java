/*
 * Drives the union screens end to end. Each test signs a user in with a role through
 * UnionTest.enter, then taps and types through Driver steps. It checks screen names, toasts and
 * shown texts, and reads the server store for what was written, either by id or as the last row of
 * a table. Dates are computed from today, because the assertions expect seeded duties on the days
 * just after it.
 */
package com.lanvobex.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.time.LocalDate;
import java.util.Map;

import org.junit.Test;

import campus.server.Store;

/** Union duty roster and swaps, requests (leave, material loan, reimbursement), approvals and union activities. */
public class ApprovalTest extends AppTest {

    /**
     * LocalDate.toString gives the yyyy-MM-dd form that the tests match against both the stored
     * watchdate and the texts on screen.
     */
    private static LocalDate inDays(int days) {
        return LocalDate.now().plusDays(days);
    }

    @Test
    public void dutyRosterSlotsAreAddedAndDeleted() throws Exception {
        UnionTest.enter(d, "s1001", "校学生会  部长");
        d.steps("click text:创建值班");
        assertEquals("CreateBeOnDutyActivity", d.screen());
        // The slot is added two days ahead, a day this test treats as having no duty yet.
        LocalDate free = inDays(2);
        d.steps("click day:" + free);
        assertEquals("CreateBeOnDutyInfoActivity", d.screen());
        d.steps("click btnAdd; click tvStartTime");
        d.steps("type pickerview1 20; type pickerview2 0; click tvSure");
        d.steps("click tvEndTime");
        // The end time of 18:00 is before the 20:00 start on purpose, so that finishing is refused
        // with the end-after-start toast.
        d.steps("type pickerview1 18; type pickerview2 0; click tvSure");
        d.steps("type editInputAddress 学生会办公室; click addMember");
        assertEquals("BeOndutyMemberActivity", d.screen());
        d.steps("click tvDepartment");
        d.steps("click text:宣传部");
        d.steps("click text:李雨桐; click text:完成(1)");
        assertTrue(d.texts().contains("李雨桐"));
        d.steps("click tvFinish");
        assertEquals("结束时间须晚于开始时间", d.toast());
        d.steps("click tvEndTime");
        // A valid 21:30 end; the slot is stored with begintime and endtime in HH:mm form.
        d.steps("type pickerview1 21; type pickerview2 30; click tvSure");
        d.steps("click tvFinish");
        Map<String, Object> w = last("unionWatches");
        assertEquals(free.toString(), w.get("watchdate"));
        assertEquals("20:00", w.get("begintime"));
        assertEquals("21:30", w.get("endtime"));
        // The one member picked is stored by user id, as the string "2".
        assertEquals("2", w.get("watchids"));
        assertTrue(d.texts().contains("编辑"));
        // Switching to the day before shows that day's seeded 08:00 and 14:00 slots; deleting
        // through edit then removes the watch with id 1.
        d.steps("click tvLastDay");
        assertTrue(d.texts().containsAll(Arrays.asList("08:00", "张晓明", "14:00", "李雨桐")));
        d.steps("click text:编辑; click text:删除");
        assertEquals("删除成功", d.toast());
        assertEquals(null, d.server.store().byId("unionWatches", 1));
        assertFalse(d.texts().contains("张晓明"));
    }

    @Test
    public void myDutyAndASwapRequestTheOtherMemberRefuses() throws Exception {
        d.server.store().byId("users", 2).put("mobile", "13800000002");
        UnionTest.enter(d, "s1001", "校学生会  部长");
        d.steps("click text:我的值班");
        assertEquals("BeOnDutyActivity", d.screen());
        assertTrue(d.texts().containsAll(Arrays.asList(inDays(1).toString(), "08:00-10:00", inDays(3).toString(), "图书馆服务台")));
        d.steps("click text:" + inDays(1).toString());
        assertEquals("BeOnDutyInfoActivity", d.screen());
        d.steps("click text:李雨桐");
        assertEquals("ApplyBeOnDutyActivity", d.screen());
        assertTrue(d.texts().containsAll(Arrays.asList("14:00-16:00", "李雨桐")));
        // Submitting before choosing one of the applicant's own duties to swap is refused.
        d.steps("click text:提交");
        assertEquals("请选择要调换的值班", d.toast());
        d.steps("click text:08:00-10:00; type editReason 当天上午有实验课; click text:提交");
        assertEquals("申请已提交", d.toast());
        // The target watch is marked with modulation 1 while the swap is pending, and a type 0
        // approval is addressed to user 2.
        assertEquals(1, ((Number) d.server.store().byId("unionWatches", 2).get("modulation")).intValue());
        Map<String, Object> ap = last("unionApprovals");
        assertEquals(0, ((Number) ap.get("type")).intValue());
        assertTrue(Store.same(ap.get("approverid"), 2));
        // A second swap request against the same watch is refused while modulation is still 1.
        d.steps("click text:李雨桐; click text:10:00-12:00; type editReason 换一下; click text:提交");
        assertEquals("该值班正在调换中", d.toast());
        d.steps("back; back");
        assertEquals("BeOnDutyActivity", d.screen());
        assertTrue(d.texts().contains("调换中"));
        // Logs out through the personal tab so the other member can sign in and answer.
        d.steps("back; back; click navigation_personal; click ll_exit");
        UnionTest.enter(d, "s1002", "校学生会  干事");
        d.steps("click text:审批");
        assertTrue("the duty group opens first", d.texts().containsAll(Arrays.asList("值班调整", "张晓明", "未审批")));
        d.steps("click text:张晓明");
        assertEquals("BeOnDutyDetailActivity", d.screen());
        assertTrue(d.texts().containsAll(Arrays.asList("张晓明", "当天上午有实验课", "学生会办公室")));
        d.steps("type editApplyDetail 那天我也有课; click btnRefuse");
        assertEquals("已拒绝", d.toast());
        assertEquals(2, ((Number) ap.get("flag")).intValue());
        // After the refusal the watch's modulation goes back to 0 and its members stay "2", so no
        // swap took place.
        assertEquals(0, ((Number) d.server.store().byId("unionWatches", 2).get("modulation")).intValue());
        assertEquals("2", d.server.store().byId("unionWatches", 2).get("watchids"));
    }

    @Test
    public void approverAgreesToALeaveAndSeesHisOwnRequests() throws Exception {
        UnionTest.enter(d, "s1001", "校学生会  部长");
        d.steps("click text:审批");
        assertEquals("ApprovalActivity", d.screen());
        d.steps("click text:请假");
        assertTrue(d.texts().containsAll(Arrays.asList("李雨桐", "未审批")));
        d.steps("click text:李雨桐");
        assertEquals("LeaveDetailActivity", d.screen());
        assertTrue(d.texts().containsAll(Arrays.asList("值班：14:00-16:00 学生会办公室", "当天下午有专业课考试")));
        d.steps("type editApplyDetail 同意，记得找人替班; click tvAgree");
        assertEquals("已同意", d.toast());
        assertEquals("ApprovalActivity", d.screen());
        assertTrue(d.texts().contains("已通过"));
        Map<String, Object> ap = d.server.store().byId("unionApprovals", 1);
        // Agreeing sets flag 1 on approval 1 and stores the typed remark in particulars.
        assertEquals(1, ((Number) ap.get("flag")).intValue());
        assertEquals("同意，记得找人替班", ap.get("particulars"));
        d.steps("click text:我发起的; click text:报销");
        assertTrue(d.texts().containsAll(Arrays.asList("120.00", "已通过")));
        d.steps("click text:120.00");
        assertEquals("ReimbursementDetailActivity", d.screen());
        assertTrue(d.texts().containsAll(Arrays.asList("李雨桐", "歌手大赛海报打印", "同意报销")));
        // Opened from the requests the viewer made, the detail screen hides the agree button.
        assertFalse(d.find("tvAgree").isShown());
    }

    @Test
    public void approvedActivityIsPublishedAndEnded() throws Exception {
        UnionTest.enter(d, "s1001", "校学生会  部长");
        d.steps("click text:审批; click text:活动审批; click text:李雨桐");
        assertEquals("ActiveApprovalDetailActivity", d.screen());
        assertTrue(d.texts().containsAll(Arrays.asList("学风建设讲座", "思想成长")));
        d.steps("type editApplyDetail 内容充实; click tvAgree");
        assertEquals("已同意", d.toast());
        // The activity's status is expected to be 2 after approval, then 4 after publishing and 5
        // after ending.
        assertEquals(2, ((Number) d.server.store().byId("unionActivities", 3).get("status")).intValue());
        d.steps("back; click text:活动管理");
        assertEquals("ActiveListActivity", d.screen());
        assertTrue(d.texts().containsAll(Arrays.asList("学风建设讲座", "审核通过待发布", "校园歌手大赛", "已发布", "迎新晚会", "已结束")));
        d.steps("click text:发布");
        assertEquals("发布成功", d.toast());
        assertEquals(4, ((Number) d.server.store().byId("unionActivities", 3).get("status")).intValue());
        assertFalse(d.texts().contains("审核通过待发布"));
        d.steps("click text:结束");
        assertEquals("活动已结束", d.toast());
        assertEquals(5, ((Number) d.server.store().byId("unionActivities", 3).get("status")).intValue());
    }

    @Test
    public void leaveFromTomorrowsDuty() throws Exception {
        UnionTest.enter(d, "s1001", "校学生会  部长");
        d.steps("click text:请假; click tvLeaveType");
        // A leave type cannot be picked before a time; once the time is set, the choices include
        // the duty held on that day.
        assertEquals("请先选择时间", d.toast());
        d.steps("click tvChooseTime");
        d.steps("type :date " + inDays(1) + "; type :time 08:00; click text:确定");
        d.steps("click tvLeaveType");
        d.steps("click text:值班：08:00-10:00 学生会办公室");
        // The first receiver picked is the signed-in applicant himself, and the submit is refused
        // with the choose-a-receiver toast.
        d.steps("type editContent 参加学科竞赛; click tvChooseReceiveMember; click text:宣传部; click text:张晓明; click text:完成(1);"
                + " click text:提交");
        assertEquals("请选择接收人", d.toast());
        d.steps("click tvChooseReceiveMember; click text:宣传部; click text:李雨桐; click text:完成(1); click text:提交");
        assertEquals("申请已提交", d.toast());
        Map<String, Object> leave = last("unionLeaves");
        assertEquals("参加学科竞赛", leave.get("leavecause"));
        // The leave is stored with type 3 and approver 2, and its approval row has type 2.
        assertEquals(3, ((Number) leave.get("type")).intValue());
        assertTrue(Store.same(leave.get("approverid"), 2));
        assertEquals(2, ((Number) last("unionApprovals").get("type")).intValue());
    }

    @Test
    public void materialLoanToAnotherUnionsAdmin() throws Exception {
        UnionTest.enter(d, "s1001", "校学生会  部长");
        d.steps("click text:物资借调; click text:提交");
        assertEquals("请输入物资详情", d.toast());
        d.steps("type editContent 音响两台; click tvStartTime");
        // The date and time pickers are filled through the :date and :time targets; beginDate is
        // stored as "date HH:mm".
        d.steps("type :date " + inDays(1) + "; type :time 09:00; click text:确定");
        d.steps("click tvEndTime");
        d.steps("type :date " + inDays(2) + "; type :time 18:00; click text:确定");
        d.steps("type editReason 歌手大赛使用; click tvChooseReceiveMember; click text:计算机学院团委; click text:王子豪;"
                + " click text:完成(1); click text:提交");
        assertEquals("申请已提交", d.toast());
        Map<String, Object> m = last("unionMaterials");
        assertEquals("音响两台", m.get("material"));
        assertEquals(inDays(1).toString() + " 09:00", m.get("beginDate"));
        // The receiver from another union is stored as approver 3.
        assertTrue(Store.same(m.get("approverid"), 3));
    }

    @Test
    public void reimbursementWithABill() throws Exception {
        d.server.store().byId("users", 2).put("mobile", "13800000002");
        UnionTest.enter(d, "s1002", "校学生会  干事");
        d.steps("click text:报销; click tvType");
        d.steps("click text:采购");
        // A money value of 0 is entered first so that submitting hits the amount check.
        d.steps("type editMoney 0; type editContent 打印传单");
        d.steps("click ivBill; pick " + picture());
        d.steps("click tvChooseReceiveMember; click text:宣传部; click text:张晓明; click text:完成(1); click text:提交");
        assertEquals("请输入正确的报销金额", d.toast());
        d.steps("type editMoney 85.5; click text:提交");
        assertEquals("申请已提交", d.toast());
        Map<String, Object> e = last("unionExpenses");
        // 85.5 is stored with two decimals as "85.50", and the picked bill gives a non-empty
        // billurl.
        assertEquals("85.50", e.get("money"));
        assertEquals(2, ((Number) e.get("type")).intValue());
        assertTrue(e.get("billurl").toString().length() > 0);
        Map<String, Object> ap = last("unionApprovals");
        assertEquals(1, ((Number) ap.get("type")).intValue());
        // A reimbursement approval has type 1 and goes to user 1.
        assertTrue(Store.same(ap.get("approverid"), 1));
    }
}
