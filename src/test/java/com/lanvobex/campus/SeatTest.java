/*
 * Drives the library-seat screens reached from the student home tab and checks both what is shown
 * and the rows the server store ends up holding. Two private helpers open the library, or the seat
 * map, as student s1001, and every test starts from one of them. openStay reads a user's
 * seatSessions rows to confirm which seat a flow booked, or that none was booked. The tests depend
 * on seeded data: 10010012 is already taken, 10010021 is free, and 10010011, 10010013 and 10010022
 * can be taken by user 1.
 */
package com.lanvobex.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

/** Library seats from the home tab: scan or type a seat's number, the seat map, sign-in, reports, giving back, ranking. */
public class SeatTest extends AppTest {

    /**
     * Logs in as s1001 and opens the library from the home tab; checking the hours text makes the
     * test fail early if the library screen did not come up with its room.
     */
    private void library() throws Exception {
        d.login("s1001", "123456");
        d.steps("click tv_home_library");
        screen("LibraryActivity");
        shows("00:00-24:00"); // the 24-hour room's hours as the room keeps them
    }

    /**
     * Builds on library() and waits until the first seat view exists, so taps on seat_1 or seat_2
     * never run against a map that is still being filled.
     */
    private void seatMap() throws Exception {
        library();
        d.steps("click tv_choice");
        screen("SeatUI");
        d.eventually(() -> d.find("seat_1"));
    }

    /** The user's open stay at a seat, or null. */
    private Map<String, Object> openStay(Object userId) {
        // Walks every session of the user and returns the first whose endTime is null; a user with
        // only closed sessions, or none at all, gives null, which the no-booking test relies on.
        for (Map<String, Object> s : d.server.store().where("seatSessions", "userId", userId)) {
            if (s.get("endTime") == null) return s;
        }
        return null;
    }

    @Test
    public void scanSeatCodeTakesSeatAndClaimsRedPacket() throws Exception {
        library();
        d.steps("click tv_comein");
        screen("ScanQRUI");
        d.steps("scan 10010013");
        screen("SeatSuccessOrFaildUI");
        shows("1桌3座", "选座成功", "恭喜你获得由 示例书店 提供的签到惊喜红包￥0.50", "领取后红包存入我的钱包", "图书馆新书推荐");
        // The scanned number is stored as serialNumber on the new open session, so this proves the
        // seat was really taken and not only shown.
        assertEquals("10010013", openStay(1).get("serialNumber"));
        d.steps("click receivebtn");
        screen("StudentMainActivity");
        // The received flag is read from the store inside eventually, because the update may land
        // after the screen has already changed.
        d.eventually(() -> assertEquals(true, d.server.store().table("signRewards").get(0).get("received")));
    }

    @Test
    public void typedSeatNumberIsCheckedAndTakenSeatRefused() throws Exception {
        library();
        d.steps("click tv_comein; click tv_input_number");
        screen("InputNumberUI");
        d.steps("type et_number 1001; click btn_sure");
        // A four-digit number is refused with a toast and the screen stays put; eight-digit
        // numbers go on to the result screen, which refuses a taken seat.
        assertEquals("请输入正确的编号", d.toast());
        d.steps("type et_number 10010012; click btn_sure");
        screen("SeatSuccessOrFaildUI");
        shows("该座位已被占用");
        // back returns to number entry, so a second number can be tried in the same visit.
        d.steps("back; type et_number 10010022; click btn_sure");
        shows("2桌2座");
        assertEquals("10010022", openStay(1).get("serialNumber"));
    }

    @Test
    public void seatMapBooksSeatThenSignInAtIt() throws Exception {
        seatMap();
        d.steps("click seat_2");
        // Tapping the taken seat only toasts; it does not move on to the confirm step.
        assertEquals("当前座位不可选", d.toast());
        d.steps("click seat_1");
        shows("1桌1座");
        d.steps("click btn_sure");
        screen("SeatSuccessOrFaildUI");
        shows("24小时自习室1桌1座", "选座成功\n请在30分钟内进行签到");
        // A booking from the map opens an unsigned session; scanning that same seat's code later
        // sets signed to true on the same open session.
        assertEquals(false, openStay(1).get("signed"));
        d.steps("click btn_submit_success; click tv_home_library; click tv_libin");
        screen("ScanQRUI");
        d.steps("scan 10010011");
        shows("1桌1座", "签到成功");
        assertEquals(true, openStay(1).get("signed"));
    }

    /** Picking a free seat, then tapping a taken one, leaves no seat chosen: confirming books nothing. */
    @Test
    public void tappingTakenSeatAfterFreeOneLeavesNoSeatToBook() throws Exception {
        seatMap();
        d.steps("click seat_1");
        shows("1桌1座");
        d.steps("click seat_2");
        assertEquals("当前座位不可选", d.toast());
        d.steps("click btn_sure");
        toast("当前没有选择的座位");
        // No open session proves that tapping the taken seat cleared the earlier choice of seat_1
        // instead of keeping it.
        assertNull(openStay(1));
    }

    @Test
    public void reportOccupiedSeatAndGiveSeatBack() throws Exception {
        library();
        d.steps("click tv_report");
        d.steps("scan 10010012");
        d.eventually(() -> assertEquals("举报成功", d.toast()));
        screen("LibraryActivity");
        // The report is checked as a push message stored for user 2 under the report title.
        assertTrue(d.server.store().where("pushMessages", "userId", 2).stream().anyMatch(m -> "占座举报".equals(m.get("title"))));
        d.steps("click tv_report");
        d.steps("scan 10010021");
        // A free seat cannot be reported; the toast says it is idle.
        d.eventually(() -> assertEquals("提示：该座位当前空闲，无需举报", d.toast()));
        d.steps("click tv_comeout");
        // User 1 took no seat in this test, so giving one back is answered with a notice that
        // there is none.
        d.eventually(() -> assertEquals("提示：您当前没有座位", d.toast()));
    }

    @Test
    public void givingTheSeatBackShowsTheNewFreeCount() throws Exception {
        library();
        // Takes seat 10010022 by number, backs out three screens and reopens the library, so the
        // free count is read afresh.
        d.steps("click tv_comein; click tv_input_number; type et_number 10010022; click btn_sure; back; back; back; click tv_home_library");
        // 22 of 24 free means one seeded occupied seat plus the one just taken; giving it back
        // raises the count to 23.
        shows("22/24");
        d.steps("click tv_comeout");
        shows("23/24");
    }

    @Test
    public void studyTimeRankingBySchoolAndNationwide() throws Exception {
        library();
        d.steps("click text:我的; click rl_xxsj");
        screen("StudyTimeUI");
        shows("张晓明", "6.5h", "王子豪", "2.5h");
        // rb2 switches from the school ranking to the nationwide one.
        d.steps("click rb2");
        shows("赵一鸣", "5.0h");
    }
}
