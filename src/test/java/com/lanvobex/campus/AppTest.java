package com.lanvobex.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvobex.campus.utils.AMapLocationUtils;
import com.lanvobex.campus.utils.PreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Each test gets a fresh backend stand-in and drives the app from SplashUI through the Driver. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {Driver.Microphone.class, Driver.MediaLength.class})
public abstract class AppTest {
    protected Driver d;

    @Before
    public void startServer() throws Exception {
        // PreferenceUtil keeps the first test's preferences in a static field: start each test from empty ones.
        Field prefs = PreferenceUtil.class.getDeclaredField("mSp");
        prefs.setAccessible(true);
        prefs.set(null, null);
        // FileProvider keeps the roots of the first test's data folder, while each test gets its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // so does the location helper keep the first test's location client
        Field location = AMapLocationUtils.class.getDeclaredField("mInstance");
        location.setAccessible(true);
        location.set(null, null);
        // and the location SDK its last fix (com.loc.g: j the fix, k and q its times; com.loc.dn: g), which the next
        // test's first request would be answered with
        Class<?> gps = Class.forName("com.loc.g");
        ReflectionHelpers.setStaticField(gps, "j", null);
        ReflectionHelpers.setStaticField(gps, "k", 0L);
        ReflectionHelpers.setStaticField(gps, "q", 0L);
        ReflectionHelpers.setStaticField(Class.forName("com.loc.dn"), "g", null);
        d = new Driver(false);
    }

    @After
    public void stopApp() {
        d.stop();
        AMapLocationUtils.getInstance().destroyLocation(); // a client left running answers into the next test's bus
    }

    protected String text(String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    /** Waits for the screen (up to 10 s), then checks it is on top. */
    protected void screen(String screen) throws InterruptedException {
        d.waitFor(screen);
        assertEquals(screen, d.screen());
    }

    protected void toast(String text) throws InterruptedException {
        d.eventually(() -> assertEquals("on " + d.screen(), text, d.toast()));
    }

    protected void shows(String... texts) throws InterruptedException {
        d.eventually(() -> assertTrue(d.texts().toString(), d.texts().containsAll(List.of(texts))));
    }

    /** Waits until the shown view with the id holds the text. */
    protected void textIs(String expected, String id) throws InterruptedException {
        d.eventually(() -> assertEquals("(last toast: " + d.toast() + ")", expected, text(id)));
    }

    protected Map<String, Object> last(String table) {
        List<Map<String, Object>> rows = d.server.store().table(table);
        return rows.get(rows.size() - 1);
    }

    /** Another user's request to the stand-in (logged in apart from the app, s1003 with 888888): the reply's bytes. */
    protected byte[] post(String user, String path, String json) throws Exception {
        String pwd = user.equals("s1003") ? "888888" : "123456";
        String cookie = send("/Campus/login", "{\"schoolId\":\"1\",\"username\":\"" + user + "\",\"password\":\"" + pwd + "\"}", null)
                .getHeaderField("Set-Cookie").split(";")[0];
        try (InputStream in = send(path, json, cookie).getInputStream()) {
            return in.readAllBytes();
        }
    }

    protected HttpURLConnection send(String path, String json, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + d.server.port() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        c.getResponseCode();
        return c;
    }

    /** The view with the id inside the row (or block) that shows the text. */
    protected View near(String text, String idName) {
        View v = d.findText(text);
        int id = v.getResources().getIdentifier(idName, "id", "com.lanvobex.campus");
        View target = null;
        while (target == null && v.getParent() instanceof View) {
            v = (View) v.getParent();
            target = v.findViewById(id);
        }
        assertNotNull("no " + idName + " near '" + text + "'", target);
        return target;
    }

    /** Taps the view with the id inside the row (or block) that shows the text. */
    protected void tapIn(String text, String idName) throws Exception {
        View target = near(text, idName);
        Thread.sleep(600);
        target.performClick();
        d.settle();
    }

    protected boolean shown(String id) {
        return !d.shown(id).isEmpty();
    }

    /** The code the stand-in texted to the mobile, once it went out. */
    protected String smsCode(String mobile) throws InterruptedException {
        d.until(() -> d.server.lastSmsCode(mobile) != null);
        return d.server.lastSmsCode(mobile);
    }

    /** A picture the user has: a drawn 64x48 PNG. */
    protected File picture() throws Exception {
        File png = new File(d.current().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** Swipes the list up, to its end and past it, until its next page has come (at most four times). */
    protected void nextPage(String listId) throws Exception {
        RecyclerView list = (RecyclerView) d.find(listId);
        int before = list.getAdapter().getItemCount();
        for (int i = 0; i < 4 && list.getAdapter().getItemCount() == before; i++) d.steps("swipe " + listId + " up");
    }

    /** Taps the round button of the floating menu (it has neither id nor text) at its point of the screen. */
    protected void tapMenu(String layoutId) throws Exception {
        ViewGroup column = (ViewGroup) ((ViewGroup) d.find(layoutId)).getChildAt(0);
        View button = column.getChildAt(column.getChildCount() - 1);
        int[] at = new int[2];
        button.getLocationOnScreen(at);
        d.steps("click @" + (at[0] + button.getWidth() / 2) + "," + (at[1] + button.getHeight() / 2));
    }
}
