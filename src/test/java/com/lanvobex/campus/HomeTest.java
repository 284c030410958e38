package com.lanvobex.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanvobex.campus.base.zxing.camera.CameraManager;
import com.lanvobex.campus.bean.event.LocationEvent;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.ui.common.floatwindow.FloatWindow;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.RxBus;

import campus.server.Store;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** The student home tab: banner, feeds, entries, location, scanning codes, the dorm contest and the orange ring. */
public class HomeTest extends AppTest {

    // ---- helpers ----

    /** Hands the scan screen on top a camera frame that shows the picture, as the preview would deliver it. */
    static void scan(Driver d, BufferedImage picture) throws Exception {
        SurfaceView preview = (SurfaceView) d.find("capturePreview");
        for (SurfaceHolder.Callback cb : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
            cb.surfaceCreated(preview.getHolder());
        }
        int[] size = CameraManager.get().getPreviewSize();
        int w = size[0], h = size[1], side = Math.min(w, h) * 5 / 6, left = (w - side) / 2, top = (h - side) / 2;
        byte[] nv21 = new byte[w * h * 3 / 2];
        Arrays.fill(nv21, (byte) 0xFF);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                int rgb = picture.getRGB(x * picture.getWidth() / side, y * picture.getHeight() / side);
                nv21[(top + y) * w + left + x] = (byte) ((((rgb >> 16) & 0xFF) + ((rgb >> 8) & 0xFF) + (rgb & 0xFF)) / 3);
            }
        }
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        shadowOf(camera).invokePreviewCallback(nv21);
        d.waitMs(800);
        d.settle();
    }

    /** A printed QR code of the text. */
    static BufferedImage code(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        }
        return img;
    }

    static BufferedImage picture(byte[] png) throws Exception {
        return ImageIO.read(new ByteArrayInputStream(png));
    }

    /** Another user's request to the stand-in (logged in apart from the app): the reply's bytes. */
    static byte[] post(Driver d, String user, String path, String json) throws Exception {
        String base = "http://127.0.0.1:" + d.server.port();
        HttpURLConnection login = send(base + "/Campus/login", "{\"schoolId\":\"1\",\"username\":\"" + user + "\",\"password\":\"123456\"}", null);
        String cookie = login.getHeaderField("Set-Cookie").split(";")[0];
        return read(send(base + path, json, cookie).getInputStream());
    }

    static byte[] get(Driver d, String path) throws Exception {
        return read(new URL("http://127.0.0.1:" + d.server.port() + path).openStream());
    }

    private static HttpURLConnection send(String url, String json, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        c.getResponseCode();
        return c;
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        in.close();
        return out.toByteArray();
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The view with the id that is on screen (lists of hidden tabs share ids). */
    static View shown(Driver d, String idName) {
        int id = d.current().getResources().getIdentifier(idName, "id", "com.lanvobex.campus");
        List<View> found = new ArrayList<>();
        find(d.current().getWindow().getDecorView(), id, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void find(View view, int id, List<View> out) {
        if (!view.isShown()) return;
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), id, out);
        }
    }

    /** Taps the row of a list (a dialog's items) that shows the text. */
    static void clickItem(Driver d, String text) throws Exception {
        Thread.sleep(600);
        View v = d.findText(text);
        while (!(v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
        int pos = list.getPositionForView(v);
        list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        d.settle();
    }

    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Taps the banner page showing the given banner (0 = the school's first). */
    private void tapBanner(int index) throws Exception {
        View roll = d.find("rollpager");
        ViewPager pager = (ViewPager) ((ViewGroup) roll).getChildAt(0);
        int count = pager.getAdapter().getCount() / 2;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // no double tap
        pager.setCurrentItem(count - count % 4 + index, false);
        tap(roll);
        d.settle();
    }

    /** Retries the check while the app and the stand-in finish (a request may still be on its way). */
    static void eventually(Driver d, Runnable check) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            try {
                check.run();
                return;
            } catch (AssertionError | RuntimeException e) {
                if (System.currentTimeMillis() > end) throw e;
                d.waitMs(100);
            }
        }
    }

    static void shows(Driver d, String... texts) throws Exception {
        eventually(d, () -> assertTrue(d.texts().toString(), d.texts().containsAll(List.of(texts))));
    }

    static void screen(Driver d, String screen) throws Exception {
        d.waitFor(screen);
        assertEquals(screen, d.screen());
    }

    private static Map<String, Object> row(Driver d, String table, Object id) {
        return d.server.store().byId(table, id);
    }

    // ---- the home tab ----

    @Test
    public void bannerOpensWebPageCardActivityOrDormContest() throws Exception {
        d.login("s1001", "123456");
        tapBanner(0);
        screen(d, "WebActivity");
        assertTrue(d.current().getIntent().getStringExtra("content").endsWith("/Campus/file/openday.html?userId=1"));
        d.steps("back");
        tapBanner(2);
        screen(d, "DormMainActivity");
        eventually(d, () -> assertTrue(d.find("tvDormSign").isShown()));
        d.steps("back");
        tapBanner(3);
        screen(d, "CardStatusActivity");
        shows(d, "21天早起挑战");
    }

    @Test
    public void feedTabsShowHotLostAndSearchPosts() throws Exception {
        d.login("s1001", "123456");
        ViewPager pager = (ViewPager) d.find("HomeViewPager");
        d.steps("click LostandFoundtxt");
        assertEquals(1, pager.getCurrentItem());
        eventually(d, () -> assertTrue(texts(pager.getChildAt(1)).contains("#失物招领# 在图书馆二楼捡到一张校园卡，失主请到一楼服务台领取")));
        assertFalse(texts(pager.getChildAt(1)).contains("#校园风景# 秋天的银杏大道"));
        d.steps("click SearchForThings");
        eventually(d, () -> assertTrue(texts(pager.getChildAt(2)).contains("#寻物启事# 昨天在二食堂丢了一把蓝色雨伞，有看到的同学请联系我，谢谢！")));
    }

    @Test
    public void entriesOpenTimetableSecondClassLibraryAndClubs() throws Exception {
        d.login("s1001", "123456");
        d.steps("click tv_home_student_course");
        screen(d, "ScheduleTableUI");
        d.steps("back; click tv_home_second_class");
        screen(d, "SecondClassHomeActivity");
        shows(d, "校园歌手大赛");
        d.steps("back; click tv_home_library");
        screen(d, "LibraryActivity");
        shows(d, "24小时自习室");
        d.steps("back; click tv_home_association");
        screen(d, "AnassociationActivity");
        shows(d, "摄影协会");
    }

    @Test
    public void unionEntryChoosesIdentityOrShowsNoUnion() throws Exception {
        d.login("s1001", "123456");
        d.steps("click tv_home_student_union");
        shows(d, "选择身份", "校学生会  部长", "计算机学院团委  干事");
        d.steps("click text:校学生会  部长");
        screen(d, "ClassMeetMainActivity");
        assertEquals("部长", UserHelper.getIdentity().memberidentity);
        d.steps("back; click navigation_personal; click ll_exit");
        d.waitFor("LoginActivity");
        d.steps("click tv_school; click text:示例师范学院; type et_username s3001; type et_pwd 123456; click btn_login");
        d.waitFor("StudentMainActivity");
        d.steps("click tv_home_student_union");
        screen(d, "NoClassMeetMainActivity");
    }

    @Test
    public void homeAsksForLocationAndTakesNoFix() throws Exception {
        List<LocationEvent> events = new ArrayList<>();
        Disposable sub = RxBus.getInstance().toObservable(LocationEvent.class).subscribe(events::add);
        d.login("s1001", "123456");
        eventually(d, () -> assertFalse("no location answer", events.isEmpty()));
        sub.dispose();
        assertEquals(LocationEvent.STATE_FINISH, events.get(0).code);
        assertEquals("StudentMainActivity", d.screen());
    }

    // ---- scanning codes ----

    @Test
    public void scanAddsFriendOrJoinsGroup() throws Exception {
        d.login("s1001", "123456");
        d.steps("click set_scavenging");
        screen(d, "ScanQRUI");
        scan(d, picture(get(d, (String) row(d, "users", 3).get("codeurl"))));
        screen(d, "FriendsNonInfoActivity");
        shows(d, "王子豪");
        d.steps("back");
        scan(d, picture(post(d, "s1002", "/Campus/groupchat/getCode", "{\"id\":1}")));
        screen(d, "GroupZxingInfoActivity");
        shows(d, "软件工程1801学习群", "该群已有3人");
    }

    @Test
    public void scanSignsIntoActivityAndRefusesUnknownCodes() throws Exception {
        d.server.store().insert("unionActivityMembers", new HashMap<>(Map.of("unionactivityid", 1, "userid", 1,
                "identityid", 11, "signinstatus", 0, "signoutstatus", 0)));
        byte[] signCode = post(d, "s1002", "/Campus/unionactivitymember/getsigncode", "{\"id\":1,\"identity\":11}");
        d.login("s1001", "123456");
        d.steps("click set_scavenging");
        scan(d, picture(signCode));
        eventually(d, () -> assertEquals("签到成功", d.toast()));
        screen(d, "StudentMainActivity");
        assertTrue(d.server.store().where("unionActivityMembers", "userid", 1).stream()
                .anyMatch(m -> Store.same(m.get("unionactivityid"), 1) && Store.same(m.get("signinstatus"), 1)));
        d.steps("click set_scavenging");
        scan(d, code("not a campus code"));
        shows(d, "扫描二维码失败", "无法识别该二维码");
        d.steps("click text:我知道了");
        screen(d, "StudentMainActivity");
    }

    @Test
    public void courseCodeSignsIntoTheLessonGoingOn() throws Exception {
        LocalDateTime lesson = LocalDate.now().with(DayOfWeek.MONDAY).atTime(8, 5);
        long at = lesson.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        System.setProperty("campus.now", lesson.toLocalDate() + " 08:05"); // the stand-in's clock: during this week's 数据结构
        try {
            d.login("s1001", "123456");
            d.steps("click tv_home_student_course");
            d.waitFor("ScheduleTableUI");
            ((ViewPager) d.find("viewpager")).setCurrentItem(0);
            d.steps("click text:数据结构; click btn_sign");
            screen(d, "ScanQRUI");
            scan(d, code("campus-course:1"));
            shows(d, "扫描二维码成功", "数据结构签到成功");
            assertTrue(d.server.store().where("attendanceRecords", "studentId", 1).stream()
                    .anyMatch(r -> r.get("signInTime") instanceof Number && ((Number) r.get("signInTime")).longValue() == at));
            d.steps("click text:我知道了");
            screen(d, "SigninDetailStudentUI");
            d.steps("click btn_sign");
            scan(d, code("campus-course:1"));
            shows(d, "扫描二维码失败", "您已签到，还未到签退时间");
        } finally {
            System.clearProperty("campus.now");
        }
    }

    // ---- dorm contest and the orange ring ----

    @Test
    public void dormContestSignInThenRedPacket() throws Exception {
        d.login("s1001", "123456");
        tapBanner(2);
        d.steps("click tvDormSign");
        screen(d, "SignInActivity");
        shows(d, "张晓明", "签到", "李雨桐", "已签到");
        assertFalse(d.find("iv_card_max_red").isShown());
        d.steps("click follow");
        shows(d, "签到成功", "1号楼302室今日已签到2/2人\n全员签到完成，快去拆开宿舍红包吧");
        d.steps("back; click tvDormSign");
        eventually(d, () -> assertTrue(d.find("iv_card_max_red").isShown()));
        d.steps("click iv_card_max_red; click ivOpenRed");
        eventually(d, () -> assertEquals(2, d.server.store().where("dormRedPackets", "userId", 1).size()));
        int cents = ((Number) d.server.store().where("dormRedPackets", "userId", 1).get(1).get("amount")).intValue();
        shows(d, "￥" + new BigDecimal(cents).movePointLeft(2).doubleValue());
        assertTrue(d.server.store().where("bills", "userId", 1).stream().anyMatch(b -> "宿舍争霸红包".equals(b.get("subject"))));
    }

    @Test
    public void dormContestSharedToFriendLooksUpItsType() throws Exception {
        d.login("s1001", "123456");
        tapBanner(2);
        screen(d, "DormMainActivity");
        d.steps("click text:分享");
        clickItem(d, "分享给好友");
        d.steps("click text:全部好友; click text:同学");
        eventually(d, () -> d.findText("雨桐"));
        d.steps("click text:雨桐");
        shows(d, "【宿舍争霸赛】 和室友每天一起签到，全员签到拆宿舍红包");
        d.steps("click btnConfirm");
        eventually(d, () -> assertTrue(d.server.store().table("chatMessages").stream().anyMatch(m -> Store.same(m.get("acceptId"), 2)
                && Store.same(m.get("messagesType"), 4) && Store.same(m.get("banneractivityid"), 3))));
    }

    private long browsed() {
        return d.server.store().where("orangeGets", "userId", 1).stream().filter(g -> Store.same(g.get("type"), 1))
                .mapToLong(g -> ((Number) g.get("number")).longValue()).sum();
    }

    /** A finger stays on the screen while the ring's 35 one-second steps run. */
    private void browse() throws Exception {
        long t = SystemClock.uptimeMillis();
        d.current().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(36));
        d.settle();
    }

    @Test
    public void orangeRingFillsWhileBrowsingUpToTheDailyLimit() throws Exception {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FloatWindow.class, "mFloatWindowMap")).clear(); // a fresh process
        d.login("s1001", "123456");
        d.steps("click navigation_dynamic");
        View ring = FloatWindow.get().getView();
        assertTrue(ring.isShown());
        long before = browsed();
        browse();
        eventually(d, () -> assertEquals(before + 1, browsed()));
        d.server.store().insert("orangeGets", new HashMap<>(Map.of("userId", 1, "type", 1, "number", 9L, "claimed", true,
                "createdDate", System.currentTimeMillis())));
        browse();
        eventually(d, () -> assertEquals("今日获得橙子已达上限", d.toast()));
        assertFalse(ring.isShown());
        assertTrue(PreferenceUtil.getBoolean(d.current(), "OrangeIsFull"));
    }
}
