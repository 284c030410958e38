/*
 * Drives the student home tab, mostly as s1001, and checks screens, shown texts and rows in the
 * server store. The tests click banners, feed tabs and entries, listen on RxBus for the location
 * answer, and feed the scanner codes fetched from the server or typed in. For the dorm contest and
 * the orange ring they insert rows straight into the store. The course sign-in test sets the
 * campus.now system property for the server's clock and clears it in finally. The ring test
 * empties FloatWindow's static map first, because that map outlives a single test.
 */
package com.lanvobex.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanvobex.campus.bean.event.LocationEvent;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.ui.ScanQRUI;
import com.lanvobex.campus.ui.common.floatwindow.FloatWindow;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.RxBus;

import campus.server.Store;

import java.math.BigDecimal;
import java.net.URL;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** The student home tab: banner, feeds, entries, location, scanning codes, the dorm contest and the orange ring. */
public class HomeTest extends AppTest {

    // ---- the home tab ----

    @Test
    public void bannerOpensWebPageCardActivityOrDormContest() throws Exception {
        d.login("s1001", "123456");
        d.steps("click banner:1");
        screen("WebActivity");
        // The web page's address carries userId=1, the logged-in student.
        assertTrue(d.current().getIntent().getStringExtra("content").endsWith("/Campus/file/openday.html?userId=1"));
        d.steps("back");
        d.steps("click banner:3");
        screen("DormMainActivity");
        // Retries until the dorm screen shows its sign-in button.
        d.eventually(() -> assertTrue(d.find("tvDormSign").isShown()));
        d.steps("back");
        d.steps("click banner:4");
        screen("CardStatusActivity");
        shows("21天早起挑战");
    }

    @Test
    public void feedTabsShowHotLostAndSearchPosts() throws Exception {
        d.login("s1001", "123456");
        ViewPager pager = (ViewPager) d.find("HomeViewPager");
        d.steps("click LostandFoundtxt");
        // Clicking the lost-and-found label moves the pager to page 1.
        assertEquals(1, pager.getCurrentItem());
        d.eventually(() -> assertTrue(Driver.texts(pager.getChildAt(1), true).contains("#失物招领# 在图书馆二楼捡到一张校园卡，失主请到一楼服务台领取")));
        // Page 1 holds only lost-and-found posts, so a scenery post from the hot feed must be
        // absent.
        assertFalse(Driver.texts(pager.getChildAt(1), true).contains("#校园风景# 秋天的银杏大道"));
        d.steps("click SearchForThings");
        d.eventually(() -> assertTrue(Driver.texts(pager.getChildAt(2), true).contains("#寻物启事# 昨天在二食堂丢了一把蓝色雨伞，有看到的同学请联系我，谢谢！")));
    }

    @Test
    public void entriesOpenTimetableSecondClassLibraryAndClubs() throws Exception {
        d.login("s1001", "123456");
        d.steps("click tv_home_student_course");
        screen("ScheduleTableUI");
        d.steps("back; click tv_home_second_class");
        screen("SecondClassHomeActivity");
        shows("校园歌手大赛");
        d.steps("back; click tv_home_library");
        screen("LibraryActivity");
        shows("24小时自习室");
        d.steps("back; click tv_home_association");
        screen("AnassociationActivity");
        shows("摄影协会");
    }

    @Test
    public void unionEntryChoosesIdentityOrShowsNoUnion() throws Exception {
        d.login("s1001", "123456");
        d.steps("click tv_home_student_union");
        // s1001 holds two union identities, so a picker opens first.
        shows("选择身份", "校学生会  部长", "计算机学院团委  干事");
        d.steps("click text:校学生会  部长");
        screen("ClassMeetMainActivity");
        // The chosen identity is kept by UserHelper.
        assertEquals("部长", UserHelper.getIdentity().memberidentity);
        d.steps("back; click navigation_personal; click ll_exit");
        d.waitFor("LoginActivity");
        // Signs in as s3001 at another school. That user has no union, so the entry opens the
        // no-union screen.
        d.steps("click tv_school; click text:示例师范学院; type et_username s3001; type et_pwd 123456; click btn_login");
        d.waitFor("StudentMainActivity");
        d.steps("click tv_home_student_union");
        screen("NoClassMeetMainActivity");
    }

    @Test
    public void homeAsksForLocationAndTakesNoFix() throws Exception {
        List<LocationEvent> events = new ArrayList<>();
        // Subscribes before login so the event sent at start-up is not missed.
        Disposable sub = RxBus.getInstance().toObservable(LocationEvent.class).subscribe(events::add);
        d.login("s1001", "123456");
        d.eventually(() -> assertFalse("no location answer", events.isEmpty()));
        sub.dispose();
        // The first answer is STATE_FINISH, and the app stays on the main screen.
        assertEquals(LocationEvent.STATE_FINISH, events.get(0).code);
        assertEquals("StudentMainActivity", d.screen());
    }

    // ---- scanning codes ----

    @Test
    public void scanAddsFriendOrJoinsGroup() throws Exception {
        d.login("s1001", "123456");
        d.steps("click set_scavenging");
        screen("ScanQRUI");
        // A friend code is user 3's codeurl image, downloaded from the local server and scanned as
        // bytes.
        d.scan(new URL("http://127.0.0.1:" + d.server.port() + d.server.store().byId("users", 3).get("codeurl")).openStream().readAllBytes());
        screen("FriendsNonInfoActivity");
        shows("王子豪");
        d.steps("back");
        d.scan(post("s1002", "/Campus/groupchat/getCode", "{\"id\":1}"));
        screen("GroupZxingInfoActivity");
        shows("软件工程1801学习群", "该群已有3人");
    }

    @Test
    public void scanSignsIntoActivityAndRefusesUnknownCodes() throws Exception {
        // Puts user 1 into union activity 1 with identity 11, not yet signed in. The row is
        // wrapped in a HashMap because Map.of is immutable and the sign-in later sets
        // signinstatus.
        d.server.store().insert("unionActivityMembers", new HashMap<>(Map.of("unionactivityid", 1, "userid", 1,
                "identityid", 11, "signinstatus", 0, "signoutstatus", 0)));
        byte[] signCode = post("s1002", "/Campus/unionactivitymember/getsigncode", "{\"id\":1,\"identity\":11}");
        d.login("s1001", "123456");
        d.steps("click set_scavenging");
        d.scan(signCode);
        d.eventually(() -> assertEquals("签到成功", d.toast()));
        screen("StudentMainActivity");
        // Store.same compares the values regardless of their number types.
        assertTrue(d.server.store().where("unionActivityMembers", "userid", 1).stream()
                .anyMatch(m -> Store.same(m.get("unionactivityid"), 1) && Store.same(m.get("signinstatus"), 1)));
        d.steps("click set_scavenging; scan not a campus code");
        shows("扫描二维码失败", "无法识别该二维码");
        d.steps("click text:我知道了");
        screen("StudentMainActivity");
    }

    @Test
    public void courseCodeSignsIntoTheLessonGoingOn() throws Exception {
        // Monday of the current ISO week at 08:05. On a Wednesday, for example, this goes back two
        // days.
        LocalDateTime lesson = LocalDate.now().with(DayOfWeek.MONDAY).atTime(8, 5);
        // The exact epoch milliseconds, in the default zone, that the sign-in row must record.
        long at = lesson.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        System.setProperty("campus.now", lesson.toLocalDate() + " 08:05"); // the stand-in's clock: during this week's 数据结构
        try {
            d.login("s1001", "123456");
            // the timetable's sign button that opens this scanner is hidden (屏蔽签到), so it is started as that button does
            d.current().startActivity(new Intent(d.current(), ScanQRUI.class).putExtra("set_qr", "扫码签到/签退"));
            d.steps("scan campus-course:1");
            shows("扫描二维码成功", "数据结构签到成功");
            assertTrue(d.server.store().where("attendanceRecords", "studentId", 1).stream()
                    .anyMatch(r -> r.get("signInTime") instanceof Number && ((Number) r.get("signInTime")).longValue() == at));
            d.steps("click text:我知道了");
            d.current().startActivity(new Intent(d.current(), ScanQRUI.class).putExtra("set_qr", "扫码签到/签退"));
            // Scanning the same lesson again is refused: already signed in, and sign-out time has
            // not come.
            d.steps("scan campus-course:1");
            shows("扫描二维码失败", "您已签到，还未到签退时间");
        } finally {
            // Clears the clock so later tests see the real time.
            System.clearProperty("campus.now");
        }
    }

    // ---- dorm contest and the orange ring ----

    @Test
    public void dormContestSignInThenRedPacket() throws Exception {
        d.login("s1001", "123456");
        d.steps("click banner:3");
        d.steps("click tvDormSign");
        screen("SignInActivity");
        // Before signing, user 1 shows a sign-in button and the roommate shows as signed.
        shows("张晓明", "签到", "李雨桐", "已签到");
        // The red packet stays hidden until the whole room has signed.
        assertFalse(d.find("iv_card_max_red").isShown());
        d.steps("click follow");
        // With the student's sign-in, the room reaches 2/2.
        shows("签到成功", "1号楼302室今日已签到2/2人\n全员签到完成，快去拆开宿舍红包吧");
        d.steps("click text:前往橙子收购站; back; click tvDormSign");
        d.eventually(() -> assertTrue(d.find("iv_card_max_red").isShown()));
        d.steps("click iv_card_max_red; click ivOpenRed");
        // Waits until user 1 has two dormRedPackets rows. The amount is read from the row at index
        // 1.
        d.eventually(() -> assertEquals(2, d.server.store().where("dormRedPackets", "userId", 1).size()));
        int cents = ((Number) d.server.store().where("dormRedPackets", "userId", 1).get(1).get("amount")).intValue();
        // Cents become yuan: 150 cents → 1.5 after movePointLeft(2) and doubleValue, shown as
        // "￥1.5".
        shows("￥" + new BigDecimal(cents).movePointLeft(2).doubleValue());
        // Opening the packet also writes a bill for user 1.
        assertTrue(d.server.store().where("bills", "userId", 1).stream().anyMatch(b -> "宿舍争霸红包".equals(b.get("subject"))));
    }

    @Test
    public void dormContestSharedToFriendLooksUpItsType() throws Exception {
        d.login("s1001", "123456");
        d.steps("click banner:3");
        screen("DormMainActivity");
        d.steps("click text:分享; click text:分享给好友");
        d.steps("click text:全部好友; click text:同学");
        d.steps("click text:雨桐");
        shows("【宿舍争霸赛】 和室友每天一起签到，全员签到拆宿舍红包");
        d.steps("click btnConfirm");
        // The share is saved as a chat message to user 2, with messagesType 4 and banneractivityid
        // 3.
        d.eventually(() -> assertTrue(d.server.store().table("chatMessages").stream().anyMatch(m -> Store.same(m.get("acceptId"), 2)
                && Store.same(m.get("messagesType"), 4) && Store.same(m.get("banneractivityid"), 3))));
    }

    /**
     * Sums the number of user 1's orange rows of type 1, the ones the browsing ring adds.
     */
    private long browsed() {
        return d.server.store().where("orangeGets", "userId", 1).stream().filter(g -> Store.same(g.get("type"), 1))
                .mapToLong(g -> ((Number) g.get("number")).longValue()).sum();
    }

    @Test
    public void orangeRingFillsWhileBrowsingUpToTheDailyLimit() throws Exception {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FloatWindow.class, "mFloatWindowMap")).clear(); // a fresh process
        d.login("s1001", "123456");
        d.steps("click navigation_dynamic");
        View ring = FloatWindow.get().getView();
        assertTrue(ring.isShown());
        long before = browsed();
        // Holding the screen lets the ring fill once, which adds one orange.
        d.steps("hold :screen 36000");
        d.eventually(() -> assertEquals(before + 1, browsed()));
        // Adds nine claimed browsing oranges dated now, so the next fill reaches the daily limit.
        d.server.store().insert("orangeGets", new HashMap<>(Map.of("userId", 1, "type", 1, "number", 9L, "claimed", true,
                "createdDate", System.currentTimeMillis())));
        d.steps("hold :screen 36000");
        d.eventually(() -> assertEquals("今日获得橙子已达上限", d.toast()));
        // At the limit, the ring hides and the OrangeIsFull preference is set.
        assertFalse(ring.isShown());
        assertTrue(PreferenceUtil.getBoolean(d.current(), "OrangeIsFull"));
    }
}
