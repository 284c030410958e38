// Stand-in for the campus backend: the in-memory data, tables of rows seeded from seed.json, plus stored files.
package campus.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {
    /** A stored file: its bytes and content type. */
    public static final class StoredFile {
        public final byte[] bytes;
        public final String type;

        StoredFile(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private int fileSeq;

    /** Reads seed.json from the class path (beside this class), else from stubs/server/campus/server/seed.json. */
    @SuppressWarnings("unchecked")
    public static Store seeded() throws IOException {
        String text;
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                text = new String(readAll(in), StandardCharsets.UTF_8);
            } else {
                Path p = Paths.get("stubs/server/campus/server/seed.json");
                text = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
            }
        }
        Store store = new Store();
        Map<String, Object> seed = (Map<String, Object>) Json.parse(text);
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            if (e.getKey().equals("files")) {
                // name -> base64 bytes; the type follows the name's ending
                for (Map.Entry<String, Object> f : ((Map<String, Object>) e.getValue()).entrySet()) {
                    store.files.put(f.getKey(), new StoredFile(Base64.getDecoder().decode((String) f.getValue()), typeOf(f.getKey())));
                }
            } else if (e.getValue() instanceof List) {
                List<Map<String, Object>> rows = store.table(e.getKey());
                for (Object row : (List<Object>) e.getValue()) rows.add((Map<String, Object>) row);
            }
        }
        return store;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** The rows of a table, created empty on first use. */
    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Whether two values are the same id or value: numbers and their decimal strings compare equal. */
    public static boolean same(Object a, Object b) {
        if (a == null || b == null) return a == b;
        return text(a).equals(text(b));
    }

    /** A value as text: 2, 2.0 and "2" all give "2". */
    public static String text(Object v) {
        if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            if (d == Math.rint(d)) return String.valueOf((long) d);
        }
        return v == null ? null : String.valueOf(v).trim();
    }

    public Map<String, Object> byId(String table, Object id) {
        return first(table, "id", id);
    }

    public Map<String, Object> first(String table, String field, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (same(row.get(field), value)) return row;
        }
        return null;
    }

    public List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (same(row.get(field), value)) out.add(row);
        }
        return out;
    }

    /** Adds a row; a row without id gets the next free number. */
    public Map<String, Object> insert(String table, Map<String, Object> row) {
        if (row.get("id") == null) row.put("id", nextId(table));
        table(table).add(row);
        return row;
    }

    public boolean delete(String table, Object id) {
        return table(table).removeIf(r -> same(r.get("id"), id));
    }

    public long nextId(String table) {
        long max = 0;
        for (Map<String, Object> row : table(table)) {
            Object id = row.get("id");
            if (id instanceof Number) max = Math.max(max, ((Number) id).longValue());
        }
        return max + 1;
    }

    /** Stores uploaded bytes and answers the path they are served from (/Campus/file/...). */
    public String saveFile(String fileName, byte[] bytes, String type) {
        String safe = fileName == null ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = (++fileSeq) + "_" + safe;
        files.put(name, new StoredFile(bytes, type != null ? type : typeOf(safe)));
        return "/Campus/file/" + name;
    }

    public StoredFile file(String name) {
        return files.get(name);
    }

    static String typeOf(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".amr")) return "audio/amr";
        if (n.endsWith(".html")) return "text/html;charset=UTF-8";
        return "application/octet-stream";
    }
}
