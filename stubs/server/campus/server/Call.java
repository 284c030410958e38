// Stand-in for the campus backend: one request as a handler sees it (params, uploaded parts, session user) and the reply helpers.
package campus.server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Call {
    /** The envelope every reply uses: {success, message, data, code}. */
    public static final class Reply {
        public final boolean success;
        public final String message;
        public final Object data;
        public final int code;

        Reply(boolean success, String message, Object data, int code) {
            this.success = success;
            this.message = message;
            this.data = data;
            this.code = code;
        }

        Map<String, Object> toMap() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("success", success);
            m.put("message", message);
            m.put("data", data);
            m.put("code", code);
            return m;
        }
    }

    /** One part of a multipart body; fileName is null for a plain field. */
    public static final class Part {
        public final String name, fileName, type;
        public final byte[] bytes;

        Part(String name, String fileName, String type, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.type = type;
            this.bytes = bytes;
        }
    }

    public static final int OK = 200, FAILED = 400, NOT_FOUND = 404, ERROR = 500;

    public final String path;
    /** What follows the route's prefix for a route registered as "/Campus/x/*" (e.g. an id), else "". */
    public final String tail;
    /** Query, JSON, form and multipart text fields, merged. */
    public final Map<String, Object> params;
    /** Multipart parts that carry a file. */
    public final List<Part> files;
    public final Store store;
    public final String remoteIp;
    final CampusServer server;
    final String session;
    final Map<String, String> headers = new LinkedHashMap<>();
    Map<String, Object> user;

    Call(CampusServer server, String path, String tail, Map<String, Object> params, List<Part> files,
         String session, String remoteIp) {
        this.server = server;
        this.store = server.store;
        this.path = path;
        this.tail = tail;
        this.params = params;
        this.files = files;
        this.session = session;
        this.remoteIp = remoteIp;
    }

    /** The logged-in user's row, or null on an open path without a session. */
    public Map<String, Object> user() {
        return user;
    }

    public Object userId() {
        return user == null ? null : user.get("id");
    }

    /** The first of the named params that is set and not blank, as text; null if none is. */
    public String str(String... names) {
        for (String n : names) {
            Object v = params.get(n);
            if (v instanceof Map || v instanceof List) return Json.write(v);
            String t = Store.text(v);
            if (t != null && !t.isEmpty() && !t.equals("null")) return t;
        }
        return null;
    }

    /** The first of the named params that holds a whole number; null if none does. */
    public Long num(String... names) {
        for (String n : names) {
            String t = str(n);
            if (t == null) continue;
            try {
                return Long.valueOf(t);
            } catch (NumberFormatException e) {
                try {
                    return (long) Double.parseDouble(t);
                } catch (NumberFormatException ignored) {
                    // not a number: try the next name
                }
            }
        }
        return null;
    }

    public Object param(String name) {
        return params.get(name);
    }

    /** 1-based page number under the names the request classes use. */
    public int pageNo() {
        Long n = num("pageNumber", "pageNo", "pagenumber", "page", "current");
        return n == null || n < 1 ? 1 : n.intValue();
    }

    public int pageSize() {
        Long n = num("pageSize", "pagesize", "rows", "size");
        return n == null || n < 1 ? 10 : n.intValue();
    }

    /** One page of the given rows: {total, rows, page, pageNumber, pageSize, pages, records}. */
    public Map<String, Object> page(List<?> all) {
        int no = pageNo(), size = pageSize();
        int from = Math.min(all.size(), (no - 1) * size), to = Math.min(all.size(), from + size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", all.size());
        m.put("rows", size);
        m.put("page", no);
        m.put("pageNumber", no);
        m.put("pageSize", size);
        m.put("pages", (all.size() + size - 1) / size);
        m.put("records", new ArrayList<>(all.subList(from, to)));
        return m;
    }

    public Reply ok(Object data) {
        return new Reply(true, "操作成功", data, OK);
    }

    public Reply ok(Object data, String message) {
        return new Reply(true, message, data, OK);
    }

    public Reply fail(String message) {
        return new Reply(false, message, null, FAILED);
    }

    public Reply fail(String message, Object data) {
        return new Reply(false, message, data, FAILED);
    }

    public Reply fail(int code, String message) {
        return new Reply(false, message, null, code);
    }

    /** Adds a response header. */
    public void header(String name, String value) {
        headers.put(name, value);
    }

    /** Starts a session for the user (Set-Cookie JSESSIONID); an older session of the same user is kicked out. */
    public void login(Map<String, Object> user) {
        server.openSession(this, user);
        this.user = user;
    }

    /** Ends this request's session, if any. */
    public void logout() {
        server.closeSession(session);
        user = null;
    }

    /** Stores an uploaded part and answers the path it is served from. */
    public String save(Part part) {
        return store.saveFile(part.fileName, part.bytes, part.type);
    }

    static void readQuery(String query, Map<String, Object> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    static void readBody(String contentType, byte[] body, Map<String, Object> params, List<Part> files) {
        String ct = contentType == null ? "" : contentType.toLowerCase();
        if (ct.startsWith("multipart/") && ct.contains("boundary=")) {
            readMultipart(contentType, body, params, files);
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return;
        if (text.startsWith("{")) {
            params.putAll((Map<String, Object>) Json.parse(text));
        } else if (text.startsWith("[")) {
            params.put("list", Json.parse(text));
        } else {
            readQuery(text, params);
        }
    }

    private static void readMultipart(String contentType, byte[] body, Map<String, Object> params, List<Part> files) {
        int b = contentType.toLowerCase().indexOf("boundary=");
        if (b < 0) return;
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name"), fileName = attr(head, "filename"), type = null;
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
            }
            if (fileName != null) files.add(new Part(name, fileName, type, content));
            else if (name != null) params.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String head, String name) {
        int i = head.indexOf("; " + name + "=\"");
        if (i < 0) i = head.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int s = head.indexOf('"', i) + 1;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
