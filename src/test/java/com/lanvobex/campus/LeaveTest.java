/*
 * Drives the leave screens as student s1001 or counsellor t2001 and checks the texts on screen and
 * rows in studentLeaves, teacherLeaves and pushMessages. A leave's flagsing is a string status: a
 * new leave is "0", approval gives "1", rejection "2" and revoking "3". Screens not reached by
 * clicks are started directly from the current activity.
 */
package com.lanvobex.campus;

import static com.lanvobex.campus.TimetableAttendanceTest.day;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanvobex.campus.ui.InstructorUI;
import com.lanvobex.campus.ui.SelfLeave;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Student leave (list, apply, detail, revoke), the counsellor's review and the teacher's own leave. */
public class LeaveTest extends AppTest {

    /**
     * Starts screen from the current activity and settles, so the caller sees it already shown.
     */
    private void open(Class<? extends Activity> screen) {
        Activity from = d.current();
        from.startActivity(new Intent(from, screen));
        d.settle();
    }

    private Map<String, Object> leave(String table, Object id) {
        return d.server.store().byId(table, id);
    }

    @Test
    public void studentSeesPendingAndProcessedLeave() throws Exception {
        d.login("s1001", "123456");
        open(SelfLeave.class);
        List<String> t = d.texts();
        // Passing the text list as the message shows every text on screen if the check fails.
        assertTrue(t.toString(), t.contains("课程请假"));
        assertTrue(t.contains("未处理"));
        // The pending tab must not list processed leave.
        assertFalse(t.contains("已通过"));
        d.steps("click yichuli");
        t = d.texts();
        assertTrue(t.toString(), t.contains("已通过"));
        assertTrue(t.contains("未通过"));
        d.steps("click text:事假");
        assertEquals("LeaveMessageUI", d.screen());
        assertEquals("回家办理证件", text("leave_edit"));
        assertEquals("再次申请", text("btn_back"));
        d.steps("click btn_back");
        assertEquals("InstructorUI", d.screen());
        // Applying again opens a new form and leaves rejected leave 3 at "2".
        assertEquals("2", leave("studentLeaves", 3).get("flagsing"));
    }

    @Test
    public void leaveDetailCallAndRevoke() throws Exception {
        d.login("s1001", "123456");
        open(SelfLeave.class);
        d.steps("click text:课程请假");
        assertEquals("LeaveMessageUI", d.screen());
        assertEquals("软件工程1801班", text("kechengId"));
        assertEquals("发烧需要去医院复查", text("leave_edit"));
        // Pauses before clicking the phone number.
        Thread.sleep(600);
        d.find("phone_number").performClick();
        // Robolectric records the started intent: a call to the number shown.
        Intent call = shadowOf(d.current()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());
        d.steps("click btn_back");
        assertEquals("撤销成功！", d.toast());
        assertEquals("SelfLeave", d.screen());
        // Revoking sets the leave's status to "3".
        assertEquals("3", leave("studentLeaves", 1).get("flagsing"));
    }

    @Test
    public void studentAppliesForCourseLeave() throws Exception {
        d.login("s1001", "123456");
        open(InstructorUI.class);
        d.steps("click inst_two");
        // Picking an end time before a start time is refused.
        assertEquals("请先选择开始时间", d.toast());
        d.steps("click inst_one");
        d.steps("type :date " + LocalDate.now().plusDays(3) + "; click text:确定; click inst_two");
        d.steps("type :date " + LocalDate.now().plusDays(4) + "; click text:确定; click btn_sure");
        assertEquals("InstructorUI", d.screen());
        // Submitting without a reason adds no row; the table keeps its four rows.
        assertEquals(4, d.server.store().table("studentLeaves").size());
        d.steps("type leave_edit 参加程序设计竞赛; click btn_sure");
        assertEquals("请假成功！", d.toast());
        // Index 4 is the fifth row, the one just added.
        Map<String, Object> l = d.server.store().table("studentLeaves").get(4);
        assertEquals("参加程序设计竞赛", l.get("reason"));
        assertEquals("0", l.get("flagsing"));
        // The new leave goes to teacher 11.
        assertEquals(11L, ((Number) l.get("teacherId")).longValue());
        List<Map<String, Object>> pushes = d.server.store().table("pushMessages");
        // Submitting also adds a push message to that teacher.
        assertEquals("张晓明提交了请假申请，请及时审批。", pushes.get(pushes.size() - 1).get("content"));
    }

    @Test
    public void counsellorRejectsAndApprovesStudentLeave() throws Exception {
        d.login("t2001", "123456");
        d.steps("click navigation_personal; click leave");
        assertEquals("StudentLeavUI", d.screen());
        d.steps("click text:李雨桐 事假");
        assertEquals("TeacherStudentLeaveUI", d.screen());
        assertEquals("李雨桐(s1002)", text("name_number"));
        assertEquals("家中有事", text("yuanyin"));
        // Rejecting without an opinion keeps leave 4 pending at "0".
        d.steps("click butongyi");
        assertEquals("TeacherStudentLeaveUI", d.screen());
        assertEquals("0", leave("studentLeaves", 4).get("flagsing"));
        d.steps("type leave_yijina 请补交证明; click butongyi");
        assertEquals("已经审批", d.toast());
        assertEquals("2", leave("studentLeaves", 4).get("flagsing"));
        d.steps("click text:张晓明 课程请假");
        d.steps("click tongyi");
        assertEquals("1", leave("studentLeaves", 1).get("flagsing"));
        d.steps("click yichuli");
        d.steps("click text:李雨桐 事假");
        assertEquals("请补交证明", text("leave_yijina"));
        // Processed leave shows no approve button.
        assertEquals(View.GONE, d.find("tongyi").getVisibility());
    }

    @Test
    public void teacherAsksForLeave() throws Exception {
        d.login("t2001", "123456");
        d.steps("click navigation_personal; click ll_qjsq");
        assertEquals("TeacherLeaveActivity", d.screen());
        // Choosing only the leave kind, with no dates, refuses the submission with the network
        // toast.
        d.steps("click et_teacherleave_nature; click tv_sure; click btn_apply_teacher_leave");
        assertEquals("申请未提交，请检查网络", d.toast());
        d.steps("click et_leave_begin");
        // day(6) and day(7) moved one week on give next week's start and end dates.
        d.steps("type :date " + day(6).plusWeeks(1) + "; click text:确定; click et_leave_end");
        d.steps("type :date " + day(7).plusWeeks(1) + "; click text:确定; type et_teacherleave_reason 参加培训; click btn_apply_teacher_leave");
        assertEquals("申请已提交", d.toast());
        assertEquals("TeacherHistoryLeave", d.screen());
        // Index 2 is the third row, the one just added.
        Map<String, Object> l = d.server.store().table("teacherLeaves").get(2);
        assertEquals("1", l.get("attribute"));
        assertEquals("参加培训", l.get("leaveReason"));
    }

    @Test
    public void teacherLeaveHistoryDetailAndRevoke() throws Exception {
        d.login("t2001", "123456");
        d.steps("click navigation_personal; click ll_myleave; click yichuli");
        assertTrue(d.texts().toString(), d.texts().contains("临时请假"));
        d.steps("click text:临时请假");
        assertEquals("参加教研会议", text("leave_edit"));
        // Processed leave cannot be revoked, so its button is gone.
        assertEquals(View.GONE, d.find("btn_back").getVisibility());
        d.steps("back; click weichuli");
        d.steps("click text:长期请假");
        assertEquals("外出培训", text("leave_edit"));
        d.steps("click btn_back");
        assertEquals("撤销成功！", d.toast());
        // Revoking sets teacher leave 2 to "3".
        assertEquals("3", leave("teacherLeaves", 2).get("flagsing"));
    }
}
