/*
 * Checks the app's shared helpers under Robolectric without any server. It covers the AES string
 * wrapper and PreferenceUtil, the JSON bodies built from PostRequest subclasses, and how
 * HttpUtil.startRetrofitCall routes replies and errors to an RxRetrofitCallback. It also covers
 * OkHttpUtil's parsing of the reply envelope and its redirect to login, the password and phone
 * rules, and DateUtil's conversions. Checks that end in a callback go through await, which
 * CoreHttpTest also imports, because results are delivered on the main looper, and that only
 * advances when idled. Expected values are the literal strings asserted, such as toasts, codes and
 * formatted dates.
 */
package com.lanvobex.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.bean.request.post.PostRequest;
import com.lanvobex.campus.bean.request.post.TokenPostRequest;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.network.retrofit.RxRetrofitResponse;
import com.lanvobex.campus.ui.common.LoginActivity;
import com.lanvobex.campus.ui.common.card.bean.request.GetMaxMoneyRequest;
import com.lanvobex.campus.utils.AES;
import com.lanvobex.campus.utils.ActivityControll;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.RegexUtil;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.date.DateStyle;
import com.lanvobex.campus.utils.date.DateUtil;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;

import io.reactivex.Observable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.RequestBody;
import okio.Buffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The core rules the screens rest on: stored strings, request bodies, reply handling, input and date rules. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    /**
     * Durations in milliseconds: MIN = 60,000, HOUR = 3,600,000 and DAY = 86,400,000.
     */
    private static final long MIN = 60_000L, HOUR = 60 * MIN, DAY = 24 * HOUR;
    private Context app;

    @Before
    public void setUp() {
        // Each test gets the Robolectric application as its context.
        app = RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until done (up to 10 s). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Deadline 10,000 ms from now.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling runs every task queued on the main looper; the sleep gives background threads
            // time to post their results.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so a result that lands on the last
        // pass still counts, and a real timeout fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }

    // ---- stored strings

    @Test
    public void aesRoundTripsAndEmptyOrUnreadableValuesReadNull() {
        AES aes = AES.instance;
        String value = "JSESSIONID=4F2A; Path=/ 示例理工大学";
        // The stored form must differ from the input, and it must decrypt back with the same key.
        String stored = aes.encrypt(value, "k1");
        assertNotEquals(value, stored);
        assertEquals(value, aes.decrypt(stored, "k1"));
        // Text that is not Base64 decrypts to null rather than throwing.
        assertNull("not Base64", aes.decrypt("%%not-base64%%", "k1"));
        // Empty and null input both encrypt to the empty string.
        assertEquals("", aes.encrypt("", "k1"));
        assertEquals("", aes.encrypt(null, "k1"));
        // Decrypting the empty string gives null, so an empty stored value reads back as null, not
        // as "".
        assertNull(aes.decrypt("", "k1"));
    }

    @Test
    public void preferenceStringsReadBackAndEmptyOrMissingReadNull() {
        PreferenceUtil.putString(app, "core.value", "s1001");
        assertEquals("s1001", PreferenceUtil.getString(app, "core.value"));
        PreferenceUtil.putString(app, "core.value", "");
        // Storing an empty string or null reads back as null, the same as a key that was never
        // written.
        assertNull(PreferenceUtil.getString(app, "core.value"));
        PreferenceUtil.putString(app, "core.value", null);
        assertNull(PreferenceUtil.getString(app, "core.value"));
        assertNull(PreferenceUtil.getString(app, "core.missing"));
        // Even with a default of "", a missing key returns null.
        assertNull(PreferenceUtil.getString(app, "core.missing", ""));
    }

    // ---- request bodies

    private static String json(PostRequest request) throws Exception {
        RequestBody body = request.getBody();
        // The content type is checked before the bytes are read; writeTo copies the body into an
        // okio Buffer for reading.
        assertEquals("application/json; charset=utf-8", String.valueOf(body.contentType()));
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }

    @Test
    public void postBodyIsTheRequestsOwnFieldsEvenFromAnAnonymousClass() throws Exception {
        // setId(7) is serialized under the field name activityconfigid.
        assertEquals("{\"activityconfigid\":7}", json(new GetMaxMoneyRequest().setId(7)));
        // This anonymous subclass, declared in an instance method, holds a reference to the test
        // object, yet the body is just {}.
        assertEquals("{}", json(new PostRequest() {
            @Override
            public String url() {
                return "http://api.example/Campus/logout";
            }
        }));
        // Only the userId passed to the constructor is written, and it is written as a string.
        assertEquals("{\"userId\":\"42\"}", json(new TokenPostRequest("42") {
            @Override
            public String url() {
                return "http://api.example/Campus/x";
            }
        }));
    }

    // ---- replies through HttpUtil.startRetrofitCall (RxRetrofitResponseFunc + RxRetrofitObserver)

    private static RxRetrofitResponse<String> reply(boolean success, int code, String message, String data) {
        // Builds a reply envelope directly, so tests can feed HttpUtil without a network call.
        RxRetrofitResponse<String> r = new RxRetrofitResponse<>();
        r.success = success;
        r.code = code;
        r.message = message;
        r.data = data;
        return r;
    }

    /** "ok DATA" or "CODE MESSAGE", as the callback received it. */
    private static String outcome(Observable<RxRetrofitResponse<String>> call) throws InterruptedException {
        AtomicReference<String> out = new AtomicReference<>();
        // Starts the call with a null first argument and false, and records whichever callback
        // fires.
        HttpUtil.startRetrofitCall(null, false, call, new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String data, Object cookie) {
                out.set("ok " + data);
            }

            @Override
            public void onFailure(int code, String message) {
                out.set(code + " " + message);
            }
        });
        // The callback arrives through the main looper, so await idles it until a result is set.
        await(() -> out.get() != null);
        return out.get();
    }

    @Test
    public void refusedRepliesAndNetworkErrorsReachOnFailureWithCodeAndMessage() throws Exception {
        // A refused reply passes the server's own code and message on, whatever data it carries.
        assertEquals("1 余额不足", outcome(Observable.just(reply(false, 1, "余额不足", "{}"))));
        assertEquals("403 登录已失效，请重新登录", outcome(Observable.just(reply(false, 403, "登录已失效，请重新登录", null))));
        // A connection error becomes code 3, and a timeout becomes code 2, each with a fixed
        // message.
        assertEquals("3 连接失败", outcome(Observable.error(new ConnectException("refused"))));
        assertEquals("2 请求超时", outcome(Observable.error(new SocketTimeoutException("slow"))));
    }

    @Test
    public void acceptedRepliesHandOnTheDataOrElseTheMessage() throws Exception {
        // An accepted reply passes its data on.
        assertEquals("ok [{\"id\":1}]", outcome(Observable.just(reply(true, 0, "成功", "[{\"id\":1}]"))));
        // With null data, the message is passed to onSuccess in its place.
        assertEquals("ok 提交成功", outcome(Observable.just(reply(true, 0, "提交成功", null))));
    }

    // ---- OkHttpUtil / OkHttpBean

    @Test
    public void contextBeanReadsTheEnvelopeAndSendsTheNotLoggedInCodeToLogin() {
        OkHttpBean.ContextBean ok = OkHttpUtil.contextToBean("{\"success\":true,\"code\":0,\"message\":null,\"data\":[{\"id\":1}]}");
        // A null message is turned into "", and the data is kept as raw JSON text.
        assertTrue(ok.isSuccess(app));
        assertEquals("", ok.message);
        assertEquals("[{\"id\":1}]", ok.data);
        OkHttpBean.ContextBean refused = OkHttpUtil.contextToBean("{\"success\":false,\"code\":1,\"message\":\"余额不足\"}");
        assertFalse(refused.isSuccess(app));
        // isSuccess on a refusal also shows the server's message as a toast.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertFalse(OkHttpUtil.contextToBean("<html>502 Bad Gateway</html>").success);
        // A body that is not JSON, or a null body, gives success = false rather than an exception.
        assertFalse(OkHttpUtil.contextToBean(null).success);

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity is registered with ActivityControll before the login check runs.
        ActivityControll.addActivity(screen);
        PreferenceUtil.putString(screen, "sessionid", "JSESSIONID=S1");
        // An ordinary refusal returns true and leaves the screen open.
        assertTrue(refused.dontGoLogin(screen));
        assertFalse(screen.isFinishing());
        // Code 403 returns false.
        assertFalse(OkHttpUtil.contextToBean("{\"success\":false,\"code\":403,\"message\":\"登录已失效\"}").dontGoLogin(screen));
        ActivityControll.removeActivity(screen);
        assertNull(PreferenceUtil.getString(screen, "sessionid"));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // After the 403 reply, the stored session is gone, LoginActivity was started, and the
        // registered screen is finishing.
        assertTrue(screen.isFinishing());
    }
    // ---- input rules

    @Test
    public void passwordIsSixToSixteenLettersOrDigitsAndPhoneIsAnElevenDigitMobile() {
        for (String ok : new String[]{"123456", "888888", "abcDEF123", "a234567890123456"}) {
            // Both lengths are accepted, from 6 ("123456") to 16 ("a234567890123456").
            assertTrue(ok, RegexUtil.isPassword(app, ok));
        }
        for (String bad : new String[]{"12345", "a2345678901234567", "123 456", "12345!", "密码12345", null}) {
            // The toasts are reset before each call, so the toast checked is the one that call
            // raised.
            ShadowToast.reset();
            // Rejected: 5 and 17 characters, a space, a symbol, Chinese characters and null, each
            // with the same toast.
            assertFalse(bad, RegexUtil.isPassword(app, bad));
            assertEquals("密码为6-16位字母或数字", ShadowToast.getTextOfLatestToast());
        }
        // A 1 followed by 3 and nine more digits is accepted.
        assertTrue(Utils.isMobile("13800000002"));
        for (String bad : new String[]{"12800000002", "1380000000", "138000000021", "1380000000a", "", null}) {
            // Rejected: a 1 followed by 2, 10 or 12 digits, a letter, an empty string and null.
            assertFalse(bad, Utils.isMobile(bad));
        }
    }

    // ---- dates

    private static Date at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds so that dates compare exactly; Calendar months
        // start at 0, hence month − 1.
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTime();
    }

    @Test
    public void dateConversionsOfTheDutyAndLeaveScreens() {
        // Conversions pad single digits and drop a time part.
        assertEquals("2018-06", DateUtil.getYYYY_MM("2018_6"));
        assertEquals("2018-06-05", DateUtil.getYYYY_MM_DD("2018-6-5"));
        assertEquals("2018-06-05", DateUtil.getYYYY_MM_DD("2018-06-05 08:00"));
        // getDay steps one day back when true and forward when false, rolling the month and year:
        // 2018-03-01 back gives 02-28, and 2018-12-31 forward gives 2019-01-01.
        assertEquals("2018-02-28", DateUtil.getDay("2018", "03", "01", true));
        assertEquals("2019-01-01", DateUtil.getDay("2018", "12", "31", false));
        // In the leap year 2020, 02-28 forward gives 02-29.
        assertEquals("2020-02-29", DateUtil.getDay("2020", "2", "28", false));
        // 2024-01-01 was a Monday, so the 6th was a Saturday and the 7th a Sunday.
        assertEquals(DateUtil.Week.MONDAY, DateUtil.getWeek(at(2024, 1, 1, 9, 0)));
        assertEquals(DateUtil.Week.SATURDAY, DateUtil.getWeek(at(2024, 1, 6, 9, 0)));
        // 23:59 still counts as the same Sunday.
        assertEquals("星期日", DateUtil.getWeek(at(2024, 1, 7, 23, 59)).getChineseName());
        assertEquals("2024-01-07 09:05", DateUtil.DateToString(at(2024, 1, 7, 9, 5), DateStyle.YYYY_MM_DD_HH_MM));
        assertEquals("01月07日", DateUtil.DateToString(at(2024, 1, 7, 9, 5), DateStyle.MM_DD_CN));
        // A null date formats to null.
        assertNull(DateUtil.DateToString(null, DateStyle.HH_MM));
    }

    @Test
    public void friendlyTimeSteps() {
        // now is taken once, before the calls, so the real elapsed time is a little longer; each
        // offset leaves enough margin to stay in its bucket.
        long now = System.currentTimeMillis();
        assertEquals("刚刚", DateUtil.getFriendlytime(new Date(now - 30_000)));
        // 5 min 10 s reads as five minutes.
        assertEquals("5分钟前", DateUtil.getFriendlytime(new Date(now - 5 * MIN - 10_000)));
        // 3 h 1 min reads as three hours.
        assertEquals("3小时前", DateUtil.getFriendlytime(new Date(now - 3 * HOUR - MIN)));
        // 36 hours reads as yesterday, and 3 days 1 hour reads as three days.
        assertEquals("昨天", DateUtil.getFriendlytime(new Date(now - 36 * HOUR)));
        assertEquals("3天前", DateUtil.getFriendlytime(new Date(now - 3 * DAY - HOUR)));
        Date old = new Date(now - 40 * DAY);
        // At 40 days the result falls back to the plain yyyy-MM-dd date.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(old), DateUtil.getFriendlytime(old));
        // A null date gives the empty string, not null.
        assertEquals("", DateUtil.getFriendlytime(null));
    }
}
