/*
 * Exercises the second-classroom screens: the home and the union and club lists, an activity's
 * detail with its floating menu, sign-up and sign-in by scanning a code fetched as another user,
 * the detail tabs and photos, and the credit statistics. The clock is pinned for the whole class
 * so that activity times and sign-up windows resolve the same way on every run, and it is cleared
 * afterwards. login and openActivity give the common starting point as student s1001. membership
 * reads unionActivityMembers to confirm what each flow wrote.
 */
package com.lanvobex.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;


import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import campus.server.Store;

/** The second classroom: home, union/club lists, activity detail with sign-up, sign code, scanning, tabs, photos, credits. */
public class SecondClassTest extends AppTest {

    /** A fixed Wednesday morning: 校园歌手大赛 runs all of that day and takes sign-ups until 23:00. */
    @BeforeClass
    public static void fixClock() {
        // The pinned time keeps 校园歌手大赛 open for sign-up on every run, whatever the real date.
        System.setProperty("campus.now", "2026-12-16 10:00");
    }

    @AfterClass
    public static void realClock() {
        // Cleared after the class so later test classes do not inherit the fixed time.
        System.clearProperty("campus.now");
    }

    private void login() throws Exception {
        d.login("s1001", "123456").waitFor("StudentMainActivity");
    }

    /**
     * Opens an activity from the second-classroom home by its title text and fails at once if the
     * detail screen does not appear.
     */
    private void openActivity(String title) throws Exception {
        login();
        d.steps("click tv_home_second_class; click text:" + title);
        assertEquals("SecondActiveDetailActivity", d.screen());
    }

    /** Taps the round button of the floating menu (it unfolds the menu, or on the album asks for pictures). */
    private void tapMenu() throws Exception {
        tapMenu("layouts");
    }

    private Map<String, Object> membership(int activity, int user) {
        // Filters member rows by activity id, then matches the user with Store.same; null means
        // the user has no row in that activity.
        for (Map<String, Object> m : d.server.store().where("unionActivityMembers", "unionactivityid", activity)) {
            if (Store.same(m.get("userid"), user)) return m;
        }
        return null;
    }

    @Test
    public void homeShowsTheBannerAndPublishedActivitiesAndTheListsSplitByOrganiser() throws Exception {
        // Nine copies of activity 1, each with its id dropped and a new title, push the union list
        // past one page.
        for (int i = 0; i < 9; i++) {
            Map<String, Object> copy = new java.util.HashMap<>(d.server.store().byId("unionActivities", 1));
            copy.remove("id");
            copy.put("title", "讲座" + i);
            d.server.store().insert("unionActivities", copy);
        }
        login();
        d.steps("click tv_home_second_class");
        List<String> t = d.texts();
        assertTrue(t.containsAll(Arrays.asList("第二课堂学分认定说明", "校园歌手大赛", "摄影外拍活动")));
        // 学风建设讲座 is still in review, so the home must leave it out.
        assertFalse("in review", t.contains("学风建设讲座"));
        d.steps("click tv_club_active");
        assertEquals("社团活动", d.texts().get(0));
        assertTrue(d.texts().contains("摄影外拍活动"));
        // The club list holds only club-organised activities, so the union's singing contest is
        // absent.
        assertFalse(d.texts().contains("校园歌手大赛"));
        d.steps("back; click tv_union_active");
        RecyclerView list = (RecyclerView) d.find("activehomepagerecy");
        // The first page holds 10; nextPage brings the total to 12, the 3 seeded union activities
        // plus the 9 copies.
        assertEquals(10, list.getAdapter().getItemCount());
        nextPage("activehomepagerecy");
        assertEquals("3 seeded union activities + 9", 12, list.getAdapter().getItemCount());
    }

    @Test
    public void signUpThenSignInByScanningTheWorkersCode() throws Exception {
        openActivity("校园歌手大赛");
        tapMenu();
        d.steps("click text:报名");
        assertEquals("报名成功", d.toast());
        assertNotNull(membership(1, 1));
        tapMenu();
        d.steps("click text:签到");
        // The sign code is posted for as s1002 with identity 11 and its bytes are handed to the
        // scanner, so s1001 signs in by scanning another user's code.
        d.scan(post("s1002", "/Campus/unionactivitymember/getsigncode", "{\"id\":1,\"identity\":11}"));
        toast("签到成功");
        assertEquals("SecondActiveDetailActivity", d.screen());
        // A signinstatus of 1 follows the scan, and the menu then offers sign-out instead of
        // sign-in.
        assertEquals(1, membership(1, 1).get("signinstatus"));
        tapMenu();
        assertTrue(d.texts().contains("签退"));
    }

    @Test
    public void scanningIsRefusedWithoutSignUpAndEndedActivitiesShowTheOutcome() throws Exception {
        login();
        // The code is fetched before scanning, so the only thing missing is s1001's sign-up; the
        // refused scan writes no member row.
        byte[] code = post("s1002", "/Campus/unionactivitymember/getsigncode", "{\"id\":1,\"identity\":11}");
        d.steps("click set_scavenging");
        d.scan(code);
        shows("扫描二维码失败", "您未报名该活动");
        assertEquals(null, membership(1, 1));
        d.steps("click text:我知道了; click tv_home_second_class; click text:迎新晚会");
        tapMenu();
        List<String> t = d.texts();
        // For the ended 迎新晚会 the menu shows the outcome and offers no sign-up.
        assertTrue(t.containsAll(Arrays.asList("已结束", "参与成功")));
        assertFalse(t.contains("报名"));
        d.steps("click rb3");
        // rb3 is the members tab, listing each member with their sign state.
        assertTrue(d.texts().containsAll(Arrays.asList("张晓明", "已签退", "王子豪", "未签到")));
    }

    @Test
    public void workerShowsTheSignCodeAndAddsPhotos() throws Exception {
        openActivity("摄影外拍活动");
        tapMenu();
        d.steps("click text:动态二维码");
        // The code must be a real bitmap with a width; the newest sign-code row is checked, since
        // earlier rows may exist, and it must carry identityid 41.
        Bitmap shown = ((BitmapDrawable) ((ImageView) d.find("ivCode")).getDrawable()).getBitmap();
        assertTrue(shown.getWidth() > 0);
        List<Map<String, Object>> codes = d.server.store().table("unionActivitySignCodes");
        assertTrue(Store.same(41, codes.get(codes.size() - 1).get("identityid")));
        d.steps("click text:点击关闭; click rb5");
        tapMenu();
        // On the album tab the round button asks for pictures; 单选 picks one, and the upload adds
        // exactly one entry to activity 4's photos.
        d.steps("click text:单选; pick " + picture());
        assertEquals("上传成功", d.toast());
        assertEquals(1, ((List<?>) d.server.store().byId("unionActivities", 4).get("photos")).size());
    }

    @Test
    public void tabsShowDetailVideoMembersAndQuestions() throws Exception {
        // A video path is set on activity 1 before it is opened, so the video tab has something to
        // show.
        d.server.store().byId("unionActivities", 1).put("video", "/Campus/file/final.mp4");
        openActivity("校园歌手大赛");
        assertTrue(d.texts().containsAll(Arrays.asList("校学生会", "文体活动", "已发布", "大学生活动中心", "一年一度的校园歌手大赛，欢迎报名参赛或现场观看。")));
        d.steps("click rb2");
        assertTrue(d.find("videoplayer").isShown());
        d.steps("click rb3");
        assertTrue(d.texts().containsAll(Arrays.asList("工作人员", "李雨桐", "未签到")));
        d.steps("click rb4; click text:查看全部1条答案>");
        assertTrue(d.texts().contains("需要，请提前提交伴奏文件。"));
        d.steps("click tx_release");
        // An empty question is refused with a toast; a posted one shows the asker's name and is
        // stored in unionActivityCommunications.
        assertEquals("请输入你要发布的问题", d.toast());
        d.steps("type editTitle 可以组队参加吗？; click tx_release");
        assertEquals("发布成功", d.toast());
        assertTrue(d.texts().contains("张晓明"));
        assertNotNull(d.server.store().first("unionActivityCommunications", "content", "可以组队参加吗？"));
    }

    @Test
    public void workerAddsAMemberByStudentNumber() throws Exception {
        openActivity("摄影外拍活动");
        d.steps("click rb3");
        assertTrue(d.texts().containsAll(Arrays.asList("参与者", "王子豪", "工作人员", "张晓明")));
        // findMembers skips lists that are not shown, so it returns the member grid of the current
        // tab.
        RecyclerView members = findMembers(d.find("flContent"));
        View addTile = null;
        // The add tile is the one whose name view is INVISIBLE, and its head image takes the
        // click; if no tile matches, addTile stays null and the click below throws.
        for (int i = 0; i < members.getChildCount() && addTile == null; i++) {
            View tile = members.getChildAt(i);
            View name = tile.findViewById(R.id.name);
            if (name != null && name.getVisibility() == View.INVISIBLE) addTile = tile.findViewById(R.id.headImgUrl);
        }
        addTile.performClick();
        d.settle();
        d.steps("click sure_add");
        // Confirming before any search is refused, and an unknown number is reported; a found
        // student shows their name before being added.
        assertEquals("请搜索用户", d.toast());
        d.steps("type ed_tx_search s9999; click tx_search");
        assertEquals("未找到该学生", d.toast());
        d.steps("type ed_tx_search s1002; click tx_search");
        assertTrue(d.texts().contains("李雨桐"));
        d.steps("click sure_add");
        // The added row for user 2 in activity 4 carries identityid 41.
        assertTrue(Store.same(41, membership(4, 2).get("identityid")));
        assertTrue(d.texts().contains("李雨桐"));
    }

    /**
     * Depth-first search that returns the first RecyclerView which is shown, or null when none
     * under v is.
     */
    private static RecyclerView findMembers(View v) {
        if (v instanceof RecyclerView && v.isShown()) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findMembers(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void creditsBySchoolYearRulesAndRecords() throws Exception {
        login();
        d.steps("click tv_home_second_class; click tv_credit");
        assertEquals("CreditStatisticsActivity", d.screen());
        List<String> t = d.texts();
        assertTrue(t.containsAll(Arrays.asList("大一", "大四")));
        // All years total 4, split 2 and 2 between the two credit kinds; the third year alone
        // gives 1.5, with none of the application kind.
        assertEquals("4", text("all_credit"));
        assertEquals("2", text("tx_activeclass"));
        assertEquals("2", text("tx_applicationclass"));
        d.steps("click Threeschoolyear");
        assertEquals("1.5", text("all_credit"));
        assertEquals("0", text("tx_applicationclass"));
        d.steps("click rela_active_class");
        assertEquals("ActiveClassRecordActivity", d.screen());
        // The activity record lists each credited activity with its category, role and credit.
        assertTrue(d.texts().containsAll(Arrays.asList("社区志愿服务日", "志愿公益", "志愿者", "获得学分:     1.5")));
        d.steps("back; click qu_ask");
        assertEquals("CreditRulesActivity", d.screen());
    }

}
