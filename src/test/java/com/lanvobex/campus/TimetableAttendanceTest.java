/*
 * Tests the course timetable, beacon sign-in and sign-out, course details, the teacher's
 * attendance tools, class switching, homework, and attendance statistics. Time and devices are set
 * through system properties: at sets the current time on a day of this week, while radiosOn and
 * campus.beacons decide Bluetooth, location and which beacons are present. The @After method
 * clears all of them and removes the scheduler hook. The beacon scan's timer runs on a
 * TestScheduler, so scan can move it on by 8 seconds in one step. record and mondayLesson find
 * store rows for this week's Monday lesson of course 1 by matching dates given as midnight in
 * milliseconds.
 */
package com.lanvobex.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

import campus.server.Store;

/** Timetable, class sign-in by beacon, course attendance, homework and the teacher's home and class management. */
public class TimetableAttendanceTest extends AppTest {
    /**
     * One scheduler per test; once radiosOn routes the computation scheduler to it, nothing timed
     * there moves until scan advances it.
     */
    private final TestScheduler timer = new TestScheduler();

    @After
    public void resetClockAndDevices() {
        // Every property a test may set is cleared and the scheduler handler reset, so the next
        // test starts with the real clock and devices.
        for (String p : new String[]{"campus.now", "campus.bluetooth", "campus.beacons", "campus.location"}) System.clearProperty(p);
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** This week's day (1 = Monday). */
    static LocalDate day(int weekDay) {
        // Takes this week's Monday and adds weekDay - 1 days; weekDay 3 gives Wednesday of the
        // current week whatever today is, since the real date is used.
        return LocalDate.now().with(DayOfWeek.MONDAY).plusDays(weekDay - 1);
    }

    /** Sets the stand-in's clock to this week's day at HH:mm. */
    static void at(int weekDay, String hm) {
        // The value is the ISO date from day, a space, then the HH:mm text.
        System.setProperty("campus.now", day(weekDay) + " " + hm);
    }

    /** Swipes the timetable to a day of the week (1 = Monday). */
    static void showDay(Driver d, int weekDay) throws Exception {
        // The page index is weekDay - 1, so Monday is page 0; swipe left moves forward and right
        // moves back, and after seven swipes the loop stops even if the target was not reached.
        ViewPager days = (ViewPager) d.find("viewpager");
        for (int i = 0; i < 7 && days.getCurrentItem() != weekDay - 1; i++) {
            d.steps("swipe viewpager " + (days.getCurrentItem() < weekDay - 1 ? "left" : "right"));
        }
    }

    /** Bluetooth and location on; the beacon scan's 8 s timer runs on the test's clock. */
    private void radiosOn() {
        System.setProperty("campus.bluetooth", "on");
        System.setProperty("campus.location", "28.18,112.94");
        // Every request for the computation scheduler now gets timer, so the 8 s scan cannot end
        // until scan() advances it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> timer);
    }

    /** Lets the beacon manager report once, then the 8 s scan ends and the sign request goes out. */
    private void scan() {
        // Runs main-looper work for 1100 ms so the beacon manager reports once; the 8 s advance on
        // timer then ends the scan and sends the sign request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        timer.advanceTimeBy(8, TimeUnit.SECONDS);
        d.settle();
    }

    /** Midnight of a day in epoch milliseconds, as the stand-in dates lessons. */
    static long millis(LocalDate date) {
        // Timestamp.valueOf reads the date-time in the JVM's default time zone, so this gives
        // local midnight; lesson and record dates must equal it exactly.
        return java.sql.Timestamp.valueOf(date.atStartOfDay()).getTime();
    }

    /** The student's record for this week's Monday lesson of the course, or null. */
    private Map<String, Object> record(Object studentId, Object courseId) {
        // Matches student, course and this week's Monday date, and returns the first row that
        // matches.
        for (Map<String, Object> r : d.server.store().table("attendanceRecords")) {
            if (Store.same(r.get("studentId"), studentId) && Store.same(r.get("courseId"), courseId)
                    && Store.same(r.get("date"), millis(day(1)))) return r;
        }
        return null;
    }

    /** This week's Monday lesson of course 1. */
    private Map<String, Object> mondayLesson() {
        for (Map<String, Object> l : d.server.store().table("courseDetails")) {
            // Course 1 is fixed; plannedDate must equal Monday's midnight in milliseconds.
            if (Store.same(l.get("courseId"), 1) && Store.same(l.get("plannedDate"), millis(day(1)))) return l;
        }
        return null;
    }

    // ---- timetable --------------------------------------------------------------------------

    @Test
    public void studentWeekTimetableShowsSignState() throws Exception {
        // At 07:50 on Monday, sign-in is offered for the first lesson; the beacon test shows this
        // time gives a normal record, while 08:10 gives a late one.
        at(1, "07:50");
        d.login("s1001", "123456");
        d.steps("click tv_home_student_course");
        assertEquals("ScheduleTableUI", d.screen());
        showDay(d, 1);
        List<String> t = d.texts();
        // t.toString() as the message prints every text on screen if the check fails.
        assertTrue(t.toString(), t.contains("数据结构"));
        assertTrue(t.contains("教室：教学楼A101"));
        assertTrue(t.contains("节数：1-2节"));
        assertTrue(t.contains("签到"));
        showDay(d, 3);
        assertTrue(d.texts().contains("操作系统"));
        assertTrue(d.texts().contains("未开始"));
    }

    @Test
    public void teacherTimetableOpensAttendanceOrClassSwitching() throws Exception {
        at(1, "08:05");
        d.login("t2001", "123456");
        d.steps("click tv_qdqk");
        assertEquals("ScheduleTableUI", d.screen());
        showDay(d, 1);
        // From the attendance entry, a lesson opens the sign-in details; from the leave entry, the
        // same lesson opens class switching.
        d.steps("click text:数据结构");
        assertEquals("SigninDetailTeacherUI", d.screen());
        d.steps("back; back; click tv_teacher_leave");
        showDay(d, 1);
        d.steps("click text:数据结构");
        assertEquals("TeacherClassSwitching", d.screen());
    }

    // ---- sign-in by beacon --------------------------------------------------------------------

    @Test
    public void signInAndOutByBeaconWithRedPacket() throws Exception {
        at(1, "07:50");
        radiosOn();
        // Only the A101 beacon is present, so the scan finds the lesson's room.
        System.setProperty("campus.beacons", "CAMPUS-A101");
        d.login("s1001", "123456");
        d.steps("click tv_home_student_course");
        showDay(d, 1);
        d.steps("click text:签到");
        assertEquals("DeviceSingUi", d.screen());
        scan();
        // The 07:50 sign-in is stored as normal and offers a red packet, whose receipt is
        // confirmed by toast.
        assertEquals("签到成功！", text("tv_jiance"));
        assertTrue(d.texts().contains("恭喜你获得由 示例书店 提供的签到惊喜红包\n0.50元"));
        d.steps("click receivebtn");
        assertEquals("领取成功，0.50元已存入钱包", d.toast());
        assertEquals("normal", record(1, 1).get("type"));

        // At 09:35 the lesson offers sign-out; signing out sets signOutTime, and the day then
        // shows the lesson as done.
        at(1, "09:35");
        d.steps("back");
        showDay(d, 1);
        d.steps("click text:签退");
        assertEquals("DeviceSingUi", d.screen());
        scan();
        assertEquals("签退成功！", text("tv_jiance"));
        assertNotNull(record(1, 1).get("signOutTime"));
        d.steps("back");
        showDay(d, 1);
        assertTrue(d.texts().contains("已完成"));
    }

    @Test
    public void signInNeedsBluetoothAndTheRoomBeacon() throws Exception {
        at(1, "08:10");
        radiosOn();
        // Bluetooth is switched off after radiosOn, so the sign screen first asks for it to be
        // turned on.
        System.setProperty("campus.bluetooth", "off");
        d.login("s1001", "123456");
        d.steps("click tv_home_student_course");
        showDay(d, 1);
        d.steps("click text:签到");
        assertEquals("打开蓝牙检测签到设备", text("tv_jiance"));
        System.setProperty("campus.bluetooth", "on");
        // With only another room's beacon, the scan fails and the button offers a retry; once A101
        // is added to the list, the retry succeeds.
        System.setProperty("campus.beacons", "CAMPUS-B203");
        d.steps("click tvStartCheckBluetooth");
        scan();
        assertEquals("检测不到班级签到设备", d.toast());
        assertEquals("再试试", text("btn_submit_success"));
        System.setProperty("campus.beacons", "CAMPUS-B203,CAMPUS-A101");
        d.steps("click btn_submit_success");
        scan();
        assertEquals("签到成功！", text("tv_jiance"));
        // This sign-in came at 08:10 rather than 07:50, and it is stored as late.
        assertEquals("late", record(1, 1).get("type"));
        d.steps("click text:校园开放日");
        assertEquals("WebActivity", d.screen());
    }

    // ---- course detail, classmates, teacher contact -----------------------------------------

    @Test
    public void courseDetailClassmatesAndTeacherContact() throws Exception {
        at(1, "07:50");
        d.login("s1001", "123456");
        d.steps("click tv_home_student_course");
        showDay(d, 1);
        d.steps("click text:数据结构");
        assertEquals("SigninDetailStudentUI", d.screen());
        // The course has three students; ll_kttx lists the classmates, and a classmate's detail
        // joins student number and class with a dash.
        assertEquals("3人", text("tv_student_size"));
        assertEquals("陈老师", text("tv_teacher"));
        d.steps("click ll_kttx");
        assertEquals("ClassMateUI", d.screen());
        assertTrue(d.texts().contains("王子豪"));
        d.steps("click text:李雨桐");
        assertEquals("ClassMateDetailUI", d.screen());
        assertEquals("s1002-软件工程1801班", text("tv_number_major"));
        assertEquals("示例理工大学", text("tv_un"));
        assertEquals("湖南长沙", text("tv_jiguan"));
        d.steps("back; back; click tv_teacher");
        assertEquals("EditWxUI", d.screen());
        assertEquals("13900000011", text("tv_tel"));
        // The student sees the teacher's phone, but et_wx is disabled.
        assertFalse(d.find("et_wx").isEnabled());
    }

    @Test
    public void teacherEditsWeChatId() throws Exception {
        at(1, "08:05");
        d.login("t2001", "123456");
        d.steps("click tv_qdqk");
        showDay(d, 1);
        d.steps("click text:数据结构; click tv_edit");
        assertEquals("EditWxUI", d.screen());
        assertEquals("陈老师", text("tv_name"));
        d.steps("click btn_save");
        // Saving an unchanged field is refused; a changed id is saved to users row 11 and returns
        // to the details screen.
        assertEquals("请修改后再保存", d.toast());
        d.steps("type et_wx chen_wx; click btn_save");
        assertEquals("修改成功", d.toast());
        assertEquals("SigninDetailTeacherUI", d.screen());
        assertEquals("chen_wx", d.server.store().byId("users", 11).get("wxUsername"));
    }

    // ---- teacher: attendance overview, marking, switching -----------------------------------

    @Test
    public void teacherForbidsSignInAndMarksAbsentStudents() throws Exception {
        at(1, "08:05");
        d.login("t2001", "123456");
        d.steps("click tv_qdqk");
        showDay(d, 1);
        d.steps("click text:数据结构");
        assertEquals("3人", text("tv_student_size"));
        // All three students start as not signed.
        assertEquals("3人", text("tv_wdktx"));
        d.steps("click btn_ban_sign");
        assertEquals("已禁止签到", d.toast());
        assertEquals("开启签到", text("btn_ban_sign"));
        Map<String, Object> lesson = mondayLesson();
        // Forbidding sign-in sets flag to "1" and reopening sets "0"; the map fetched once is
        // checked after both clicks, so the change must land on that same row object.
        assertEquals("1", lesson.get("flag"));
        d.steps("click btn_ban_sign");
        assertEquals("已开启签到", d.toast());
        assertEquals("0", lesson.get("flag"));

        d.steps("click tv_wdktx");
        assertEquals("ClassMateWdkUI", d.screen());
        d.steps("click btn_submit");
        // Submitting without choosing a status is refused, and the marks stay on screen.
        assertEquals("提示：请选择学生的考勤状态", d.toast());
        assertEquals("a refused update keeps the marks on screen", "ClassMateWdkUI", d.screen());
        // Marking one student as on leave drops the unsigned count from 3 to 2 and stores the type
        // leave.
        d.steps("click tv_operate; click text:请假; click btn_submit");
        assertEquals("操作成功", d.toast());
        assertEquals("SigninDetailTeacherUI", d.screen());
        assertEquals("2人", text("tv_wdktx"));
        assertEquals("leave", record(1, 1).get("type"));
    }

    @Test
    public void teacherAppliesToSwitchAClass() throws Exception {
        d.login("t2001", "123456");
        d.steps("click tv_teacher_leave");
        showDay(d, 1);
        // Each picker is accepted with its default choice, and the switch date is set to tomorrow.
        d.steps("click text:数据结构; click et_class_nature; click tv_sure; click et_switch_time");
        d.steps("type :date " + LocalDate.now().plusDays(1) + "; click text:确定; click et_switch_class; click tv_sure; click et_switch_location; click tv_sure; click btn_apply");
        assertEquals("TeacherClassSwitching", d.screen());
        // Without a reason, the application is refused and no row is written.
        assertTrue(d.server.store().table("classSwitchings").isEmpty());
        d.steps("type et_switchclass_reason 参加学术会议; click btn_apply");
        assertEquals("调课成功！", d.toast());
        assertEquals("ScheduleTableUI", d.screen());
        Map<String, Object> row = d.server.store().table("classSwitchings").get(0);
        // The stored row has beginSection 5, tomorrow's midnight in milliseconds as its date, and
        // type 1.
        assertEquals(5, row.get("beginSection"));
        assertEquals(millis(LocalDate.now().plusDays(1)), row.get("date"));
        assertEquals(1, row.get("type"));
    }

    // ---- teacher: truant / late / leave lists -----------------------------------------------

    @Test
    public void teacherListsTruantLateAndLeaveByCourseAndClass() throws Exception {
        d.login("t2001", "123456");
        d.steps("click tv_kkmd");
        assertEquals("ChoiceLessonUI", d.screen());
        d.steps("click text:数据结构");
        assertEquals("ChoiceMajorUI", d.screen());
        d.steps("click text:软件工程1801班");
        assertEquals("TruantListUI", d.screen());
        List<String> t = d.texts();
        assertTrue(t.toString(), t.contains("旷课名单"));
        assertTrue(t.contains("张晓明"));
        assertTrue(t.contains("李雨桐"));
        // The late list for 网络工程1801班 gives each student's count.
        d.steps("back; back; click tv_cdmd; click text:数据结构; click text:网络工程1801班");
        assertTrue(d.texts().contains("迟到名单"));
        assertTrue(d.texts().contains("王子豪"));
        assertTrue(d.texts().contains("1次"));
    }

    // ---- homework ---------------------------------------------------------------------------

    @Test
    public void teacherSetsHomeworkWithAPicture() throws Exception {
        d.login("t2001", "123456");
        Activity home = d.current();
        // The homework screen is started directly from the teacher's home activity.
        home.startActivity(new Intent(home, com.lanvobex.campus.ui.PushHomeworkUI.class));
        d.settle();
        d.steps("click btn_submit");
        // Submitting before a course is chosen is refused.
        assertEquals("请先选择科目", d.toast());
        d.steps("click tv_choice_lesson; click text:数据结构; click tv_choice_major; click text:软件工程1801班; type et_content 预习第四章");
        assertEquals("数据结构", text("tv_choice_lesson"));
        d.steps("click iv_pic; pick " + picture());
        d.steps("click btn_submit");
        assertEquals("软件工程1801班", text("tv_success_major"));
        // Index 1 is the new homework, read as the second row after one that was already there.
        Map<String, Object> hw = d.server.store().table("homework").get(1);
        assertEquals("预习第四章", hw.get("content"));
        assertEquals(1, ((List<?>) hw.get("attachmentList")).size());
        List<Map<String, Object>> pushes = d.server.store().table("pushMessages");
        assertEquals("数据结构作业", pushes.get(pushes.size() - 1).get("title"));
        // Two push messages carry the homework id, as a string, in businessId.
        assertEquals(2, d.server.store().where("pushMessages", "businessId", hw.get("id").toString()).size());
    }

    @Test
    public void homeworkDetailFromItsNotification() throws Exception {
        d.login("s1001", "123456");
        Activity home = d.current();
        // The extra holds the push payload as JSON; businessId 1 points at the seeded homework
        // whose title, teacher and content are checked.
        home.startActivity(new Intent(home, com.lanvobex.campus.ui.MessageDetailUI.class)
                .putExtra("cn.jpush.android.EXTRA", "{\"businessId\":\"1\",\"createdDate\":1765000000000}"));
        d.settle();
        assertEquals("MessageDetailUI", d.screen());
        assertEquals("【数据结构】作业通知", text("tv_detail_title"));
        assertEquals("陈老师", text("tv_detail_teacher"));
        assertEquals("完成教材第三章课后习题1-5", text("tv_detail_content"));
    }

    // ---- statistics -------------------------------------------------------------------------

    @Test
    public void studentAttendanceStatistics() throws Exception {
        d.login("s1001", "123456");
        Activity home = d.current();
        // The learning-state screen is opened directly; its three rows open the truant, leave and
        // late statistics.
        home.startActivity(new Intent(home, com.lanvobex.campus.ui.MyLearningStateUI.class));
        d.settle();
        d.steps("click rl_kktj");
        assertEquals("TruantStatisUI", d.screen());
        assertTrue(d.texts().toString(), d.texts().contains("数据结构 旷课"));
        d.steps("back; click rl_qjtj");
        assertTrue(d.texts().contains("操作系统 请假"));
        d.steps("back; click rl_cdtj");
        assertTrue(d.texts().contains("数据结构 迟到"));
    }

    @Test
    public void aPastLessonNobodyOpenedCountsAsMissed() throws Exception {
        // At 16:30 on Tuesday, Monday's lesson is past and nobody signed in, so it is listed as
        // missed with Monday's date in yyyy年MM月dd日 form.
        at(2, "16:30");
        d.login("s1001", "123456");
        d.steps("start MyLearningStateUI; click rl_kktj");
        screen("TruantStatisUI");
        shows("第六周 周一(" + day(1).format(java.time.format.DateTimeFormatter.ofPattern("yyyy年MM月dd日")) + ")");
    }

    // ---- teacher home, class management, me page --------------------------------------------

    @Test
    public void teacherHomeAndMePage() throws Exception {
        d.login("t2001", "123456");
        // The teacher's home shows the rolling banner and hides the single image.
        assertEquals(View.VISIBLE, d.find("rollpager").getVisibility());
        assertEquals(View.GONE, d.find("iv_banner").getVisibility());
        d.steps("click navigation_personal");
        assertEquals("陈老师", text("teacherName"));
        assertEquals("t2001", text("workNumber"));
        // The me page shows the teacher's name, work number and the red mark, and ll_exit returns
        // to login.
        assertEquals(View.VISIBLE, d.find("red").getVisibility());
        d.steps("click ll_exit");
        assertEquals("LoginActivity", d.screen());
    }

    @Test
    public void classManagementRosterAndStudentRecord() throws Exception {
        d.login("t2001", "123456");
        d.steps("click tv_bzzy");
        assertEquals("ManagementMainActivity", d.screen());
        d.steps("click text:软件工程1801班; click text:张晓明");
        // The student's record shows the student number, one late and one leave.
        assertEquals("Details_Of_AttenDance_Activityy", d.screen());
        assertEquals("学号:s1001", text("school_number"));
        assertEquals("1次", text("late_txt"));
        assertEquals("1次", text("leave_txt"));
    }

    @Test
    public void classAttendanceByDayAndDorm() throws Exception {
        d.login("t2001", "123456");
        d.steps("click tv_bzzy; click text:今日考勤; click text:寝室签到");
        assertEquals("Shared_Details_Activity", d.screen());
        // The dorm view counts who must sign and who is on leave; a Monday lesson counts who must
        // attend.
        assertTrue(d.texts().toString(), d.texts().contains("应签 2"));
        assertTrue(d.texts().contains("请假 1"));
        d.steps("back; click text:周一; click text:数据结构");
        assertEquals("Shared_Details_Activity", d.screen());
        assertTrue(d.texts().toString(), d.texts().contains("应到 2"));
    }
}
