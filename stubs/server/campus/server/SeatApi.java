// Stand-in for the campus backend: library reading rooms and seats (choose, sign in, return, report an occupied seat) and study-time ranking.
package campus.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A seat's number is the room's four-digit code, the table's three-digit number and the seat's place at the table,
 * e.g. 10010013 = room 1001, table 1, seat 3. A room's layout is rows of tables, each the count of its seats (0 = no
 * table there); tables are numbered along the rows, gaps included. A stay at a seat is a seatSessions row, open
 * (no endTime) while the seat is taken.
 */
final class SeatApi {
    static final String LEISURE = "leisure", OCCUPY = "occupy", SELECTED = "selected";

    private SeatApi() {
    }

    static void register(CampusServer s) {
        CourseApi.resolveTimes(s.store, "seatSessions");
        s.on("/Campus/student/library/list", SeatApi::rooms);
        s.on("/Campus/student/library/seat", SeatApi::seatMap);
        s.on("/Campus/student/library/chooseSeat", SeatApi::choose);
        s.on("/Campus/student/library/returnSeat", SeatApi::giveBack);
        s.on("/Campus/student/library/accuse", SeatApi::accuse);
        s.on("/Campus/student/library/charts", SeatApi::charts);
    }

    /** The seat a number names: {room, table, seat}, or null when the school has no such seat. */
    private static Object[] seat(Call c, String number) {
        if (number == null || !number.matches("\\d{8,}")) return null;
        Map<String, Object> room = null;
        for (Map<String, Object> r : c.store.where("libraryRooms", "code", number.substring(0, 4))) {
            if (CourseApi.ofSchool(r, c.user().get("schoolId"))) room = r;
        }
        if (room == null) return null;
        int table = Integer.parseInt(number.substring(4, 7)), place = Integer.parseInt(number.substring(7)), n = 0;
        for (Object row : (List<?>) room.get("layout")) {
            for (Object seats : (List<?>) row) {
                if (++n == table) return place >= 1 && place <= CourseApi.num(seats) ? new Object[]{room, table, place} : null;
            }
        }
        return null;
    }

    private static String number(Map<String, Object> room, int table, int place) {
        return room.get("code") + String.format("%03d", table) + place;
    }

    /** The open stay at a seat, or the user's open stay when number is null. */
    private static Map<String, Object> open(Store store, Object userId, String number) {
        for (Map<String, Object> st : store.table("seatSessions")) {
            if (st.get("endTime") == null && (number != null ? Store.same(st.get("serialNumber"), number) : Store.same(st.get("userId"), userId))) return st;
        }
        return null;
    }

    private static int total(Map<String, Object> room) {
        int n = 0;
        for (Object row : (List<?>) room.get("layout")) {
            for (Object seats : (List<?>) row) n += CourseApi.num(seats);
        }
        return n;
    }

    private static long atToday(Object hm) {
        String[] p = Store.text(hm).split(":");
        return CourseApi.dayStart(CourseApi.now()) + (Integer.parseInt(p[0]) * 60L + Integer.parseInt(p[1])) * CourseApi.MINUTE;
    }

    /** The school's rooms: [{id, name, total, leisure, timeBegin, timeEnd}] (today's opening hours in ms). */
    private static Object rooms(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> room : c.store.table("libraryRooms")) {
            if (!CourseApi.ofSchool(room, c.user().get("schoolId"))) continue;
            int taken = 0;
            for (Map<String, Object> st : c.store.where("seatSessions", "roomId", room.get("id"))) {
                if (st.get("endTime") == null) taken++;
            }
            out.add(WalletApi.map("id", room.get("id"), "name", room.get("name"), "total", total(room),
                    "leisure", total(room) - taken, "timeBegin", atToday(room.get("timeBegin")), "timeEnd", atToday(room.get("timeEnd"))));
        }
        return out;
    }

    /** A room's map {libraryId}: rows of tables (null where there is none), each {seatList: [{serialNumber, status}]}. */
    private static Object seatMap(Call c) {
        Map<String, Object> room = c.store.byId("libraryRooms", c.str("libraryId"));
        if (room == null || !CourseApi.ofSchool(room, c.user().get("schoolId"))) return c.fail("阅览室不存在");
        List<List<Object>> rows = new ArrayList<>();
        int table = 0;
        for (Object row : (List<?>) room.get("layout")) {
            List<Object> tables = new ArrayList<>();
            for (Object seats : (List<?>) row) {
                table++;
                if (CourseApi.num(seats) == 0) {
                    tables.add(null);
                    continue;
                }
                List<Map<String, Object>> seatList = new ArrayList<>();
                for (int place = 1; place <= CourseApi.num(seats); place++) {
                    String number = number(room, table, place);
                    Map<String, Object> st = open(c.store, null, number);
                    seatList.add(WalletApi.map("serialNumber", number, "status",
                            st == null ? LEISURE : Store.same(st.get("userId"), c.userId()) ? SELECTED : OCCUPY));
                }
                tables.add(WalletApi.map("seatList", seatList));
            }
            rows.add(tables);
        }
        return rows;
    }

    /**
     * Takes a seat {serialNumber, reqType}: "online" books it from the map, "offline" takes it on arrival, "sign" signs
     * in at the seat booked before. Arriving (offline or sign) draws the sign-in red packet: {signRewardRecordId,
     * isHasReward, reward, provider, receiveinstruction}.
     */
    private static Object choose(Call c) {
        String number = c.str("serialNumber"), type = c.str("reqType");
        if (!"online".equals(type) && !"offline".equals(type) && !"sign".equals(type)) return c.fail("请求类型有误");
        Object[] seat = seat(c, number);
        if (seat == null) return c.fail("座位不存在，请核对座位编码");
        Map<String, Object> mine = open(c.store, c.userId(), null), taken = open(c.store, null, number);
        long now = CourseApi.now();
        if ("sign".equals(type)) {
            if (mine == null) return c.fail("您还没有选座");
            if (!Store.same(mine.get("serialNumber"), number)) return c.fail("请到您选择的座位签到");
            if (Boolean.TRUE.equals(mine.get("signed"))) return c.fail("您已签到");
            mine.put("signed", true);
            mine.put("signTime", now);
            return c.ok(reward(c, number), "签到成功");
        }
        if (mine != null) return c.fail("您已有座位，请先退座后再重新选座");
        if (taken != null) return c.fail("该座位已被占用");
        Map<String, Object> room = (Map<String, Object>) seat[0];
        if (now < atToday(room.get("timeBegin")) || now > atToday(room.get("timeEnd"))) return c.fail("不在阅览室开放时间内");
        boolean arrived = "offline".equals(type);
        c.store.insert("seatSessions", WalletApi.map("userId", c.userId(), "roomId", room.get("id"), "serialNumber", number,
                "beginTime", now, "endTime", null, "signed", arrived, "signTime", arrived ? now : null));
        return c.ok(arrived ? reward(c, number) : null, "选座成功");
    }

    private static Object reward(Call c, String number) {
        Map<String, Object> pool = null;
        for (Map<String, Object> p : c.store.table("signRewardPools")) {
            if (CourseApi.ofSchool(p, c.user().get("schoolId"))) pool = p;
        }
        if (pool == null) return null;
        int left = CourseApi.num(pool.get("remaining"));
        Map<String, Object> row = WalletApi.map("studentId", c.userId(), "serialNumber", number, "isHasReward", left > 0 ? 1 : 0,
                "reward", left > 0 ? pool.get("amount") : "0", "provider", pool.get("provider"),
                "receiveinstruction", pool.get("receiveinstruction"), "received", false);
        c.store.insert("signRewards", row);
        if (left > 0) pool.put("remaining", left - 1);
        Map<String, Object> out = new LinkedHashMap<>(row);
        out.put("signRewardRecordId", Store.text(row.get("id")));
        return out;
    }

    private static Object giveBack(Call c) {
        Map<String, Object> mine = open(c.store, c.userId(), null);
        if (mine == null) return c.fail("您当前没有座位");
        mine.put("endTime", CourseApi.now());
        return c.ok(null, "退座成功");
    }

    /** Reports a seat {serialNumber} taken by someone else; its holder is notified. */
    private static Object accuse(Call c) {
        String number = c.str("serialNumber");
        if (seat(c, number) == null) return c.fail("座位不存在，请核对座位编码");
        Map<String, Object> taken = open(c.store, null, number);
        if (taken == null) return c.fail("该座位当前空闲，无需举报");
        if (Store.same(taken.get("userId"), c.userId())) return c.fail("不能举报自己的座位");
        for (Map<String, Object> r : c.store.where("seatReports", "sessionId", taken.get("id"))) {
            if (Store.same(r.get("userId"), c.userId())) return c.fail("您已举报过该座位");
        }
        c.store.insert("seatReports", WalletApi.map("userId", c.userId(), "serialNumber", number, "sessionId", taken.get("id"),
                "createdDate", CourseApi.now()));
        MessageApi.push(c.store, taken.get("userId"), 2, "占座举报", "您在图书馆的座位" + number + "被举报占座，请尽快回到座位或退座。", taken.get("id"));
        return c.ok(null, "举报成功");
    }

    /** Hours with one decimal. */
    private static String hours(long ms) {
        return String.format("%.1f", ms / 3600000.0);
    }

    /** Time spent at seats since `from` (0 = ever), open stays counted until now. */
    private static long studied(Store store, Object userId, long from) {
        long sum = 0, now = CourseApi.now();
        for (Map<String, Object> st : store.where("seatSessions", "userId", userId)) {
            long b = WalletApi.time(st.get("beginTime")), e = st.get("endTime") == null ? now : WalletApi.time(st.get("endTime"));
            if (e > Math.max(b, from)) sum += e - Math.max(b, from);
        }
        return sum;
    }

    /**
     * {type school|nationwide}: the user's times (currentTime: minutes of the open stay; monthTime, yearTime, sumTime:
     * hours) and charts, the users of the school or of all schools by total study time: [{name, schoolName, useTime, sex}].
     */
    private static Object charts(Call c) {
        String type = c.str("type");
        if (!"school".equals(type) && !"nationwide".equals(type)) return c.fail("排行类型有误");
        long now = CourseApi.now();
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTimeInMillis(CourseApi.dayStart(now));
        cal.set(java.util.Calendar.DAY_OF_MONTH, 1);
        long month = cal.getTimeInMillis();
        cal.set(java.util.Calendar.DAY_OF_YEAR, 1);
        long year = cal.getTimeInMillis();
        Map<String, Object> current = open(c.store, c.userId(), null);
        List<Object[]> ranked = new ArrayList<>();
        for (Map<String, Object> u : c.store.table("users")) {
            if ("school".equals(type) && !Store.same(u.get("schoolId"), c.user().get("schoolId"))) continue;
            long t = studied(c.store, u.get("id"), 0);
            if (t > 0) ranked.add(new Object[]{u, t});
        }
        ranked.sort((a, b) -> Long.compare((Long) b[1], (Long) a[1]));
        List<Map<String, Object>> chart = new ArrayList<>();
        for (Object[] r : ranked) {
            Map<String, Object> u = (Map<String, Object>) r[0], school = c.store.byId("schools", u.get("schoolId"));
            chart.add(WalletApi.map("name", u.get("name"), "schoolName", school == null ? "" : school.get("name"),
                    "useTime", hours((Long) r[1]), "sex", Store.text(u.get("sex"))));
        }
        return WalletApi.map("currentTime", current == null ? 0 : Math.max(0, (now - WalletApi.time(current.get("beginTime"))) / CourseApi.MINUTE),
                "monthTime", hours(studied(c.store, c.userId(), month)), "yearTime", hours(studied(c.store, c.userId(), year)),
                "sumTime", hours(studied(c.store, c.userId(), 0)), "charts", chart);
    }
}
