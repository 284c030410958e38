// Stand-in for the campus backend: an HTTP server that answers every /Campus/... path from data held in memory.
package campus.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;
import java.util.concurrent.Executors;

public final class CampusServer {
    /** Answers one path: returns a Call.Reply, or any other value, which is sent as the data of a success reply. */
    public interface Handler {
        Object handle(Call c) throws Exception;
    }

    /** The code of a reply refused for want of a valid session; RxRetrofitObserver sends the user to login on it. */
    public static final int NOT_LOGGED_IN = 403;
    static final long SESSION_IDLE_MS = 30 * 60 * 1000L;

    private static final class Route {
        final Handler handler;
        final boolean open;

        Route(Handler handler, boolean open) {
            this.handler = handler;
            this.open = open;
        }
    }

    private static final class Session {
        final Object userId;
        long lastSeen = System.currentTimeMillis();

        Session(Object userId) {
            this.userId = userId;
        }
    }

    final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixRoutes = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> sessionOfUser = new HashMap<>();
    private final Set<String> kicked = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private ExecutorService pool;
    private final AtomicInteger inFlight = new AtomicInteger();
    /** Devices waiting for a push (PushApi): requests held open, not in flight. */
    final AtomicInteger listening = new AtomicInteger();
    volatile boolean stopping;

    private CampusServer(Store store) {
        this.store = store;
        StartApi.register(this);
        CourseApi.register(this);
        AttendanceApi.register(this);
        LeaveApi.register(this);
        FriendApi.register(this);
        GroupChatApi.register(this);
        ChatMessageApi.register(this);
        WalletApi.register(this);
        CardPayApi.register(this);
        OrangeApi.register(this);
        ClassFeeApi.register(this);
        DynamicApi.register(this);
        TopicApi.register(this);
        CircleUserApi.register(this);
        SchoolCircleApi.register(this);
        HomeApi.register(this);
        SeatApi.register(this);
        MessageApi.register(this);
        UserApi.register(this);
        MyClassApi.register(this);
        UnionApi.register(this);
        NoticeApi.register(this);
        ApprovalApi.register(this);
        SecondClassApi.register(this);
        ClubApi.register(this);
        PushApi.register(this);
    }

    public static void main(String[] args) {
        CampusServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("campus stand-in listening on http://127.0.0.1:" + s.port());
    }

    /** Seeds a store and serves it on the loopback address; port 0 takes a free port. */
    public static CampusServer start(int port) {
        try {
            CampusServer s = new CampusServer(Store.seeded());
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "campus-stand-in");
                t.setDaemon(true);
                return t;
            });
            s.http.setExecutor(s.pool);
            s.http.createContext("/", s::exchange);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        synchronized (store) { // the devices waiting for a push are told the server stops before their connections close
            stopping = true;
            store.notifyAll();
        }
        for (long end = System.currentTimeMillis() + 1000; inFlight.get() > 0 && System.currentTimeMillis() < end; ) {
            LockSupport.parkNanos(5_000_000);
        }
        http.stop(0);
        pool.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** Registers a path that needs a logged-in session; "/Campus/a/b/*" matches every path under it (Call.tail). */
    public void on(String path, Handler h) {
        route(path, new Route(h, false));
    }

    /** Registers a path that answers without a session. */
    public void open(String path, Handler h) {
        route(path, new Route(h, true));
    }

    private void route(String path, Route r) {
        if (path.endsWith("/*")) prefixRoutes.put(path.substring(0, path.length() - 1), r);
        else routes.put(path, r);
    }

    /** The last verification code texted to a mobile number (the stand-in's SMS outbox), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            String code = null;
            for (Map<String, Object> row : store.table("smsCodes")) {
                if (Store.same(row.get("mobile"), mobile)) code = (String) row.get("code");
            }
            return code;
        }
    }

    void openSession(Call c, Map<String, Object> user) {
        synchronized (store) {
            byte[] b = new byte[16];
            random.nextBytes(b);
            StringBuilder token = new StringBuilder();
            for (byte x : b) token.append(String.format("%02X", x));
            String id = Store.text(user.get("id"));
            String old = sessionOfUser.put(id, token.toString());
            if (old != null && sessions.remove(old) != null) kicked.add(old);
            sessions.put(token.toString(), new Session(user.get("id")));
            c.header("Set-Cookie", "JSESSIONID=" + token + "; Path=/; HttpOnly");
        }
    }

    void closeSession(String token) {
        synchronized (store) {
            if (token == null) return;
            kicked.remove(token);
            Session s = sessions.remove(token);
            if (s != null) sessionOfUser.remove(Store.text(s.userId), token);
        }
    }

    /** The user of a live session, or null; an idle session past its time is dropped. */
    private Map<String, Object> sessionUser(String token) {
        synchronized (store) {
            Session s = token == null ? null : sessions.get(token);
            if (s == null) return null;
            long now = System.currentTimeMillis();
            if (now - s.lastSeen > SESSION_IDLE_MS) {
                closeSession(token);
                return null;
            }
            s.lastSeen = now;
            return store.byId("users", s.userId);
        }
    }

    private boolean isKicked(String token) {
        synchronized (store) {
            return token != null && kicked.contains(token);
        }
    }

    private static String cookie(HttpExchange ex) {
        List<String> values = ex.getRequestHeaders().get("Cookie");
        if (values == null) return null;
        for (String v : values) {
            for (String part : v.split(";")) {
                part = part.trim();
                if (part.startsWith("JSESSIONID=")) return part.substring(11);
            }
        }
        return null;
    }

    private void exchange(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath();
            String base = "http://" + (ex.getRequestHeaders().getFirst("Host") != null
                    ? ex.getRequestHeaders().getFirst("Host") : "127.0.0.1:" + port());
            if (path.startsWith("/Campus/file/")) {
                Store.StoredFile f;
                synchronized (store) {
                    f = store.file(path.substring(13));
                }
                if (f == null) {
                    send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8), null);
                } else {
                    send(ex, 200, f.type, f.bytes, null);
                }
                return;
            }
            Route route = routes.get(path);
            String tail = "";
            if (route == null) {
                String best = null;
                for (String p : prefixRoutes.keySet()) {
                    if (path.startsWith(p) && (best == null || p.length() > best.length())) best = p;
                }
                if (best != null) {
                    route = prefixRoutes.get(best);
                    tail = path.substring(best.length());
                }
            }
            if (route == null) {
                System.err.println("campus stand-in: no handler for " + path);
                reply(ex, 404, new Call.Reply(false, "没有这个接口: " + path, null, Call.NOT_FOUND), null, base);
                return;
            }
            Map<String, Object> params = new HashMap<>();
            List<Call.Part> files = new ArrayList<>();
            Call.readQuery(ex.getRequestURI().getRawQuery(), params);
            Call.readBody(ex.getRequestHeaders().getFirst("Content-Type"), Store.readAll(ex.getRequestBody()), params, files);
            String token = cookie(ex);
            Call c = new Call(this, path, tail, params, files, token, ex.getRemoteAddress().getAddress().getHostAddress());
            c.user = sessionUser(token);
            Call.Reply r;
            if (c.user == null && !route.open) {
                if (isKicked(token)) {
                    c.header("kickedOut", "1");
                    r = c.fail(NOT_LOGGED_IN, "您的账号在另一台设备登录，请重新登录");
                } else {
                    r = c.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
                }
            } else {
                Object out;
                synchronized (store) {
                    out = route.handler.handle(c);
                }
                if (out instanceof Store.StoredFile) { // a picture answered as its bytes (e.g. a QR code)
                    send(ex, 200, ((Store.StoredFile) out).type, ((Store.StoredFile) out).bytes, c.headers);
                    return;
                }
                r = out instanceof Call.Reply ? (Call.Reply) out : c.ok(out);
            }
            reply(ex, 200, r, c.headers, base);
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, new Call.Reply(false, "服务器错误: " + e, null, Call.ERROR), null, "");
        } finally {
            ex.close();
            inFlight.decrementAndGet();
        }
    }

    /** Requests being answered right now (the launcher waits for none). */
    public int inFlight() {
        return inFlight.get() - listening.get();
    }

    private void reply(HttpExchange ex, int status, Call.Reply r, Map<String, String> headers, String base) throws IOException {
        byte[] body = Json.write(r.toMap(), base).getBytes(StandardCharsets.UTF_8);
        send(ex, status, "application/json;charset=UTF-8", body, headers);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, Map<String, String> headers) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) ex.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
