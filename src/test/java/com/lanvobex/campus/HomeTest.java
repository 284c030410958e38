package com.lanvobex.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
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
import com.lanvobex.campus.utils.RxBus;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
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
        java.util.Arrays.fill(nv21, (byte) 0xFF);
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
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400)); // no double tap
        pager.setCurrentItem(count - count % 4 + index, false);
        tap(roll);
        d.settle();
    }

    private static Map<String, Object> row(Driver d, String table, Object id) {
        return d.server.store().byId(table, id);
    }

    // ---- the home tab ----

    @Test
    public void bannerOpensWebPageCardActivityOrDormContest() throws Exception {
        d.login("s1001", "123456");
        tapBanner(0);
        assertEquals("WebActivity", d.screen());
        assertTrue(d.current().getIntent().getStringExtra("content").endsWith("/Campus/file/openday.html?userId=1"));
        d.steps("back");
        tapBanner(2);
        assertEquals("DormMainActivity", d.screen());
        assertTrue(d.find("tvDormSign").isShown());
        d.steps("back");
        tapBanner(3);
        assertEquals("CardStatusActivity", d.screen());
        assertTrue(d.texts().contains("21天早起挑战"));
    }

    @Test
    public void feedTabsShowHotLostAndSearchPosts() throws Exception {
        d.login("s1001", "123456");
        ViewPager pager = (ViewPager) d.find("HomeViewPager");
        d.steps("click LostandFoundtxt");
        assertEquals(1, pager.getCurrentItem());
        List<String> lost = texts(pager.getChildAt(1));
        d.steps("click SearchForThings");
        List<String> search = texts(pager.getChildAt(2));
        assertTrue(lost.toString(), lost.contains("#失物招领# 在图书馆二楼捡到一张校园卡，失主请到一楼服务台领取"));
        assertFalse(lost.contains("#校园风景# 秋天的银杏大道"));
        assertTrue(search.toString(), search.contains("#寻物启事# 昨天在二食堂丢了一把蓝色雨伞，有看到的同学请联系我，谢谢！"));
    }

    @Test
    public void entriesOpenTimetableSecondClassLibraryAndClubs() throws Exception {
        d.login("s1001", "123456");
        d.steps("click tv_home_student_course");
        assertEquals("ScheduleTableUI", d.screen());
        d.steps("back; click tv_home_second_class");
        assertEquals("SecondClassHomeActivity", d.screen());
        assertTrue(d.texts().contains("校园歌手大赛"));
        d.steps("back; click tv_home_library");
        assertEquals("LibraryActivity", d.screen());
        assertTrue(d.texts().contains("24小时自习室"));
        d.steps("back; click tv_home_association");
        assertEquals("AnassociationActivity", d.screen());
        assertTrue(d.texts().contains("摄影协会"));
    }

    @Test
    public void unionEntryChoosesIdentityOrShowsNoUnion() throws Exception {
        d.login("s1001", "123456");
        d.steps("click tv_home_student_union");
        assertTrue(d.texts().toString(), d.texts().contains("选择身份"));
        d.steps("click text:校学生会  部长");
        assertEquals("ClassMeetMainActivity", d.screen());
        assertEquals("部长", UserHelper.getIdentity().memberidentity);
        d.steps("back; click navigation_personal; click ll_exit");
        d.waitFor("LoginActivity");
        d.steps("click tv_school; click text:示例师范学院; type et_username s3001; type et_pwd 123456; click btn_login");
        d.steps("click tv_home_student_union");
        assertEquals("NoClassMeetMainActivity", d.screen());
    }

    @Test
    public void homeAsksForLocationAndTakesNoFix() throws Exception {
        List<LocationEvent> events = new ArrayList<>();
        Disposable sub = RxBus.getInstance().toObservable(LocationEvent.class).subscribe(events::add);
        d.login("s1001", "123456");
        for (int i = 0; i < 40 && events.isEmpty(); i++) d.waitMs(250);
        sub.dispose();
        assertFalse("no location answer", events.isEmpty());
        assertEquals(LocationEvent.STATE_FINISH, events.get(0).code);
        assertEquals("StudentMainActivity", d.screen());
    }

    // ---- scanning codes ----

    @Test
    public void scanAddsFriendOrJoinsGroup() throws Exception {
        d.login("s1001", "123456");
        d.steps("click set_scavenging");
        assertEquals("ScanQRUI", d.screen());
        scan(d, picture(get(d, (String) row(d, "users", 3).get("codeurl"))));
        assertEquals("FriendsNonInfoActivity", d.screen());
        assertTrue(d.texts().contains("王子豪"));
        d.steps("back");
        scan(d, picture(post(d, "s1002", "/Campus/groupchat/getCode", "{\"id\":1}")));
        assertEquals("GroupZxingInfoActivity", d.screen());
        assertTrue(d.texts().contains("软件工程1801学习群"));
    }

    @Test
    public void scanSignsIntoActivityAndRefusesUnknownCodes() throws Exception {
        d.server.store().insert("unionActivityMembers", new java.util.HashMap<>(Map.of("unionactivityid", 1, "userid", 1,
                "identityid", 11, "signinstatus", 0, "signoutstatus", 0)));
        byte[] signCode = post(d, "s1002", "/Campus/unionactivitymember/getsigncode", "{\"id\":1,\"identity\":11}");
        d.login("s1001", "123456");
        d.steps("click set_scavenging");
        scan(d, picture(signCode));
        assertEquals("签到成功", d.toast());
        assertEquals("StudentMainActivity", d.screen());
        Map<String, Object> me = d.server.store().where("unionActivityMembers", "userid", 1).stream()
                .filter(m -> campus.server.Store.same(m.get("unionactivityid"), 1)).findFirst().get();
        assertTrue(campus.server.Store.same(me.get("signinstatus"), 1));
        d.steps("click set_scavenging");
        scan(d, code("not a campus code"));
        assertTrue(d.texts().contains("无法识别该二维码"));
        d.steps("click text:我知道了");
        assertEquals("StudentMainActivity", d.screen());
    }

    @Test
    public void courseCodeSignsIntoTheLessonGoingOn() throws Exception {
        java.util.Calendar monday = java.util.Calendar.getInstance();
        monday.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY);
        if (monday.getTimeInMillis() > System.currentTimeMillis()) monday.add(java.util.Calendar.DAY_OF_MONTH, -7);
        System.setProperty("campus.now", new java.text.SimpleDateFormat("yyyy-MM-dd").format(monday.getTime()) + " 08:05");
        try {
            d.login("s1001", "123456");
            d.steps("click tv_home_student_course");
            ((ViewPager) d.find("viewpager")).setCurrentItem(0);
            d.steps("click text:数据结构; click btn_sign");
            assertEquals("ScanQRUI", d.screen());
            scan(d, code("campus-course:1"));
            assertTrue(d.texts().toString(), d.texts().containsAll(List.of("扫描二维码成功", "数据结构签到成功")));
            d.steps("click text:我知道了");
            assertEquals("SigninDetailStudentUI", d.screen());
            assertNotNull(d.server.store().where("attendanceRecords", "studentId", 1).stream()
                    .filter(r -> r.get("signInTime") != null && r.get("device") != null).findFirst().orElse(null));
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
        assertEquals("SignInActivity", d.screen());
        assertTrue(d.texts().toString(), d.texts().containsAll(List.of("张晓明", "签到", "李雨桐", "已签到")));
        assertFalse(d.find("iv_card_max_red").isShown());
        d.steps("click follow");
        assertTrue(d.texts().toString(), d.texts().contains("1号楼302室今日已签到2/2人\n全员签到完成，快去拆开宿舍红包吧"));
        d.steps("back; click tvDormSign; click iv_card_max_red; click ivOpenRed");
        Map<String, Object> packet = d.server.store().where("dormRedPackets", "userId", 1).get(1);
        String money = "￥" + new java.math.BigDecimal(((Number) packet.get("amount")).intValue()).movePointLeft(2).doubleValue();
        assertTrue(d.texts().toString(), d.texts().contains(money));
        assertTrue(d.server.store().where("bills", "userId", 1).stream().anyMatch(b -> "宿舍争霸红包".equals(b.get("subject"))));
    }

    @Test
    public void dormContestSharedToFriendLooksUpItsType() throws Exception {
        d.login("s1001", "123456");
        tapBanner(2);
        d.steps("click text:分享");
        clickItem(d, "分享给好友");
        d.steps("click text:全部好友; click text:同学; click text:雨桐");
        assertTrue(d.texts().toString(), d.texts().contains("【宿舍争霸赛】 和室友每天一起签到，全员签到拆宿舍红包"));
        d.steps("click btnConfirm");
        Map<String, Object> card = d.server.store().table("chatMessages").get(d.server.store().table("chatMessages").size() - 1);
        assertEquals(4, ((Number) card.get("messagesType")).intValue());
        assertEquals(3, ((Number) card.get("banneractivityid")).intValue());
    }

    @Test
    public void orangeRingFillsWhileBrowsingAndEarnsAnOrange() throws Exception {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FloatWindow.class, "mFloatWindowMap")).clear(); // a fresh process
        d.login("s1001", "123456");
        d.steps("click navigation_dynamic");
        View ring = FloatWindow.get().getView();
        assertTrue(ring.isShown());
        int before = d.server.store().where("orangeGets", "userId", 1).size();
        long t = SystemClock.uptimeMillis();
        d.current().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(36));
        d.settle();
        assertEquals(before + 1, d.server.store().where("orangeGets", "userId", 1).size());
        d.steps("click navigation_notifi");
        assertFalse(ring.isShown());
    }
}
