// Stand-in for the campus backend: JSON text to and from plain maps, lists, strings, numbers and booleans (on Gson's streaming API).
package campus.server;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Json {
    private Json() {
    }

    /** Parses a JSON text; numbers without fraction or exponent become Long, the others Double. */
    public static Object parse(String text) {
        try (JsonReader r = new JsonReader(new StringReader(text))) {
            Object v = read(r);
            if (r.peek() != JsonToken.END_DOCUMENT) throw new IllegalArgumentException("bad JSON: text after the value");
            return v;
        } catch (IOException | IllegalStateException e) {
            throw new IllegalArgumentException("bad JSON: " + e.getMessage(), e);
        }
    }

    private static Object read(JsonReader r) throws IOException {
        switch (r.peek()) {
            case BEGIN_OBJECT:
                Map<String, Object> map = new LinkedHashMap<>();
                r.beginObject();
                while (r.hasNext()) map.put(r.nextName(), read(r));
                r.endObject();
                return map;
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                r.beginArray();
                while (r.hasNext()) list.add(read(r));
                r.endArray();
                return list;
            case NUMBER:
                String n = r.nextString();
                if (n.indexOf('.') < 0 && n.indexOf('e') < 0 && n.indexOf('E') < 0) {
                    try {
                        return Long.parseLong(n);
                    } catch (NumberFormatException e) {
                        // too long for a Long: read it as a Double
                    }
                }
                return Double.parseDouble(n);
            case BOOLEAN:
                return r.nextBoolean();
            case NULL:
                r.nextNull();
                return null;
            default:
                return r.nextString();
        }
    }

    /** Writes a value; strings that start with /Campus/file/ get fileBase (scheme://host) in front. */
    public static String write(Object v, String fileBase) {
        StringWriter out = new StringWriter();
        try (JsonWriter w = new JsonWriter(out)) {
            w.setSerializeNulls(true);
            w.setHtmlSafe(false);
            write(w, v, fileBase);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toString();
    }

    public static String write(Object v) {
        return write(v, null);
    }

    private static void write(JsonWriter w, Object v, String fileBase) throws IOException {
        if (v == null) {
            w.nullValue();
        } else if (v instanceof String) {
            String t = (String) v;
            w.value(fileBase != null && t.startsWith("/Campus/file/") ? fileBase + t : t);
        } else if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) w.value((long) d);
            else w.value(d);
        } else if (v instanceof Number) {
            w.value((Number) v);
        } else if (v instanceof Boolean) {
            w.value((Boolean) v);
        } else if (v instanceof Map) {
            w.beginObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                w.name(String.valueOf(e.getKey()));
                write(w, e.getValue(), fileBase);
            }
            w.endObject();
        } else if (v instanceof Iterable) {
            w.beginArray();
            for (Object o : (Iterable<?>) v) write(w, o, fileBase);
            w.endArray();
        } else {
            w.value(v.toString());
        }
    }
}
