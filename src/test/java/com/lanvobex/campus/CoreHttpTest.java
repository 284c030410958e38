/*
 * Runs the app's HTTP layers against a real JDK HttpServer on a loopback port instead of the
 * campus server. The handler logs every request into seen and sets a session cookie on paths
 * ending in /login. It adds a kickedOut header on /kicked, answers 500 on /broken, and otherwise
 * answers 200 with a JSON body that echoes the path. setUp clears the campus.server property and
 * the stored session, so each test starts unredirected and logged out; tearDown stops the server
 * and puts both back. The tests then drive OkHttpUtil through a main-looper Handler, and
 * RetrofitUtil's OkHttpClient directly.
 */
package com.lanvobex.campus;

import static com.lanvobex.campus.CoreRulesTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.bean.event.LoginEvent;
import com.lanvobex.campus.network.retrofit.RetrofitUtil;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.disposables.Disposable;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's HTTP client against a plain local server: OkHttpUtil's results, the campus.server rewrite, the session cookie. */
@RunWith(RobolectricTestRunner.class)
public class CoreHttpTest {
    private Context app;
    private HttpServer http;
    /**
     * Holds the campus.server value that existed before the test, so tearDown can restore it or
     * clear it.
     */
    private String savedServer;
    /** Requests the local server saw: "METHOD uri | Cookie". */
    private final List<String> seen = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        savedServer = System.getProperty("campus.server");
        // Cleared so a value left by other tests does not redirect requests before a test sets its
        // own.
        System.clearProperty("campus.server");
        PreferenceUtil.putString(app, "sessionid", "");
        // Port 0 lets the system pick a free port; local() reads back the port actually bound.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // The handler runs on the server's thread while the test thread reads seen, so appends
            // are synchronized.
            synchronized (seen) {
                // A request without a cookie is logged with "null" after the bar, as the rewrite
                // test expects.
                seen.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " | " + ex.getRequestHeaders().getFirst("Cookie"));
            }
            if (path.endsWith("/login")) ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=S1; Path=/; HttpOnly");
            if (path.endsWith("/kicked")) ex.getResponseHeaders().add("kickedOut", "1");
            byte[] body = ("{\"success\":true,\"path\":\"" + path + "\"}").getBytes(StandardCharsets.UTF_8);
            // The body length is declared before writing, and only /broken gets a 500.
            ex.sendResponseHeaders(path.endsWith("/broken") ? 500 : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
    }

    @After
    public void tearDown() {
        // Stops at once, without waiting for open exchanges.
        http.stop(0);
        PreferenceUtil.putString(app, "sessionid", "");
        if (savedServer == null) System.clearProperty("campus.server");
        else System.setProperty("campus.server", savedServer);
    }

    private String local(String path) {
        // Builds URLs on the bound port; an empty path gives the bare root that campus.server is
        // set to.
        return "http://127.0.0.1:" + http.getAddress().getPort() + path;
    }

    private OkHttpBean post(String url) throws InterruptedException {
        AtomicReference<OkHttpBean> out = new AtomicReference<>();
        // OkHttpUtil hands its result over as a Message. The handler sits on the main looper,
        // which Robolectric only runs when idled, so await keeps idling it until the bean arrives.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                out.set((OkHttpBean) msg.obj);
            }
        };
        // requestJson must return true here, otherwise the test fails before waiting.
        assertTrue(new OkHttpUtil(app).requestJson(null, url, null, handler, 1));
        await(() -> out.get() != null);
        return out.get();
    }

    @Test
    public void okHttpUtilMarksNon2xxAndIoErrorsAsFailedAndTakesTheNewSession() throws Exception {
        OkHttpBean ok = post(local("/Campus/login"));
        assertFalse(ok.isHttpFaild());
        assertEquals("{\"success\":true,\"path\":\"/Campus/login\"}", ok.getContext());
        // The session id comes from the login reply's Set-Cookie header, and the body is returned
        // unchanged.
        assertTrue(ok.getSessionId(), ok.getSessionId().startsWith("JSESSIONID=S1"));
        // A 500 reply is marked as failed.
        assertTrue(post(local("/Campus/broken")).isHttpFaild());
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            // The socket is closed when the try block ends, so this port was just free and a
            // connection to it is refused.
            closed = s.getLocalPort();
        }
        OkHttpBean down = post("http://127.0.0.1:" + closed + "/Campus/login");
        assertTrue(down.isHttpFaild());
        // An I/O failure is marked as failed and carries no body at all.
        assertNull(down.getContext());
    }

    // ---- RetrofitUtil's client

    private static void get(OkHttpClient client, String url) throws Exception {
        // Executes synchronously and closes the response, so the connection is released before the
        // next call.
        client.newCall(new Request.Builder().url(url).build()).execute().close();
    }

    @Test
    public void campusServerReplacesSchemeHostAndPortOnlyAndUnsetLeavesUrlsAlone() throws Exception {
        System.setProperty("campus.server", local(""));
        get(RetrofitUtil.okHttpClient(), "https://www.campus.example/Campus/course/list?week=3&name=%E7%A4%BA");
        // The https host is replaced by the local server, while the path and the still-encoded
        // query arrive unchanged. There is no cookie because setUp emptied the session.
        assertEquals("GET /Campus/course/list?week=3&name=%E7%A4%BA | null", seen.get(0));

        System.clearProperty("campus.server");
        AtomicReference<HttpUrl> sent = new AtomicReference<>();
        // Added after the client's own interceptors, so it sees the URL as they leave it, then
        // answers itself without touching the network.
        OkHttpClient capture = RetrofitUtil.okHttpClient().newBuilder().addInterceptor(chain -> {
            sent.set(chain.request().url());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, "{}")).build();
        }).build();
        get(capture, "http://www.campus.example:8080/Campus/a?x=1");
        // With the property unset, host, port 8080 and query stay exactly as given.
        assertEquals("http://www.campus.example:8080/Campus/a?x=1", sent.get().toString());
    }

    @Test
    public void sessionCookieIsKeptAndSentAndKickedOutPostsLoginEvent() throws Exception {
        System.setProperty("campus.server", local(""));
        OkHttpClient client = RetrofitUtil.okHttpClient();
        get(client, "http://www.campus.example/Campus/login");
        // The whole Set-Cookie value, attributes included, is stored as the session id.
        assertEquals("JSESSIONID=S1; Path=/; HttpOnly", PreferenceUtil.getString(app, "sessionid"));
        get(client, "http://www.campus.example/Campus/me");
        // Index 1 because index 0 is the login request; the stored value is sent back as the
        // Cookie header.
        assertEquals("GET /Campus/me | JSESSIONID=S1; Path=/; HttpOnly", seen.get(1));

        AtomicReference<LoginEvent> event = new AtomicReference<>();
        // Subscribed before the kicked request so the event cannot be missed, and disposed
        // afterwards so the subscription does not outlive the test.
        Disposable sub = RxBus.getInstance().toObservable(LoginEvent.class).subscribe(event::set);
        get(client, "http://www.campus.example/Campus/kicked");
        await(() -> event.get() != null);
        sub.dispose();
        assertTrue(event.get().isExit);
    }
}
