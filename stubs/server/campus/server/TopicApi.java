// Stand-in for the campus backend: topics (话题) of the dynamic circle: hot list, search, create, detail, mine, edit.
package campus.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the topic routes on CampusServer and answers them from the dynamicGambits table of the
 * shared Store. Each topic is sent through key(). On every call, key() counts the live dynamics
 * tagged with the topic's id and their distinct posters, keeping platform and user ids apart by a
 * prefix. The hot list drops topics with no dynamics and sorts the rest by those counts. Before
 * adding a row, create checks for a ban, a taken name and sensitive words. update lets only the
 * creator change a topic and checks the new description for sensitive words.
 */
final class TopicApi {
    /** How many topics the hot list shows. */
    static final int HOT_SIZE = 8;

    private TopicApi() {
    }

    static void register(CampusServer s) {
        s.on("/Campus/dynamicGambit/hotlist", TopicApi::hot);
        s.on("/Campus/dynamicGambit/searchGambit", c -> c.page(matching(c.store, c.str("content"))));
        s.on("/Campus/dynamicGambit/createdGambit", TopicApi::create);
        s.on("/Campus/dynamicGambit/getGambitInfo", TopicApi::info);
        s.on("/Campus/dynamicGambit/myGambitlist", c -> mine(c, false));
        s.on("/Campus/dynamicGambit/myAttentionGambitlist", c -> mine(c, true));
        s.on("/Campus/dynamicGambit/updateGambit", TopicApi::update);
    }

    /** The live dynamics posted in a topic. */
    static List<Map<String, Object>> dynamicsIn(Store s, Object topicId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : s.table("dynamics")) {
            if (DynamicApi.live(d) && d.get("gambitIds") instanceof List && DynamicApi.containsId((List<?>) d.get("gambitIds"), topicId)) out.add(d);
        }
        return out;
    }

    /** A topic as TopicKey reads it: {id, name, imgUrl, participants (distinct posters), dynamicNumber}. */
    static Map<String, Object> key(Store s, Map<String, Object> g) {
        List<Map<String, Object>> ds = dynamicsIn(s, g.get("id"));
        List<String> people = new ArrayList<>();
        for (Map<String, Object> d : ds) {
            String who = (DynamicApi.num(d.get("userType")) == DynamicApi.PLATFORM ? "p" : "u") + Store.text(d.get("userId"));
            if (!people.contains(who)) people.add(who);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.get("id"));
        m.put("name", g.get("name"));
        m.put("imgUrl", g.get("imgUrl"));
        m.put("participants", people.size());
        m.put("dynamicNumber", ds.size());
        return m;
    }

    /** Topics whose name holds the key (all topics for no key), newest first. */
    static List<Map<String, Object>> matching(Store s, String key) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : s.table("dynamicGambits")) {
            if (key == null || Store.text(g.get("name")).contains(key)) rows.add(g);
        }
        DynamicApi.newestFirst(rows);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : rows) out.add(key(s, g));
        return out;
    }

    /** The topics with the most dynamics (then participants), at most HOT_SIZE. */
    private static Object hot(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : c.store.table("dynamicGambits")) {
            Map<String, Object> k = key(c.store, g);
            if (DynamicApi.num(k.get("dynamicNumber")) > 0) out.add(k);
        }
        out.sort(Comparator.<Map<String, Object>>comparingInt(k -> DynamicApi.num(k.get("dynamicNumber")))
                .thenComparingInt(k -> DynamicApi.num(k.get("participants"))).reversed());
        return out.size() > HOT_SIZE ? new ArrayList<>(out.subList(0, HOT_SIZE)) : out;
    }

    /** {name}: a TopicKey with flag 4 when created; flag 1 banned, 2 name taken, 3 sensitive word. */
    private static Object create(Call c) {
        Store s = c.store;
        String name = c.str("name");
        if (name == null || name.trim().isEmpty()) return c.fail("话题名字不能为空");
        name = name.trim().replace("#", "");
        if (name.isEmpty()) return c.fail("话题名字不能为空");
        if (DynamicApi.banned(s, DynamicApi.meType(c), c.userId())) return DynamicApi.flag(1);
        if (s.first("dynamicGambits", "name", name) != null) return DynamicApi.flag(2);
        if (DynamicApi.sensitive(s, name) != null) return DynamicApi.flag(3);
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("name", name);
        g.put("imgUrl", null);
        g.put("describe", "");
        g.put("creatorId", c.userId());
        g.put("creatorType", DynamicApi.meType(c));
        g.put("createdDate", CourseApi.now());
        s.insert("dynamicGambits", g);
        Map<String, Object> m = key(s, g);
        m.put("flag", 4);
        return c.ok(m, "创建成功");
    }

    /** {dynamicGambitId}: TopicDetail, attention 1 when the session user follows the topic. */
    private static Object info(Call c) {
        Map<String, Object> g = c.store.byId("dynamicGambits", c.str("dynamicGambitId", "id"));
        if (g == null) return c.fail("话题不存在");
        Map<String, Object> m = key(c.store, g);
        m.put("describe", g.get("describe"));
        m.put("attention", CircleUserApi.follows(c.store, DynamicApi.meType(c), c.userId(), CircleUserApi.ON_TOPIC, g.get("id")) ? 1 : 0);
        m.put("creatorId", g.get("creatorId"));
        return m;
    }

    /** The topics the session user created, or (followed) follows, newest first: {pageSize, pageNumber}. */
    private static Object mine(Call c, boolean followed) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (followed) {
            List<Map<String, Object>> follows = new ArrayList<>();
            for (Map<String, Object> f : c.store.table("circleFollows")) {
                if (DynamicApi.num(f.get("targetType")) == CircleUserApi.ON_TOPIC && DynamicApi.isMe(c, f, "userType", "userId")) follows.add(f);
            }
            DynamicApi.newestFirst(follows);
            for (Map<String, Object> f : follows) {
                Map<String, Object> g = c.store.byId("dynamicGambits", f.get("targetId"));
                if (g != null) rows.add(g);
            }
        } else {
            for (Map<String, Object> g : c.store.table("dynamicGambits")) {
                if (DynamicApi.isMe(c, g, "creatorType", "creatorId")) rows.add(g);
            }
            DynamicApi.newestFirst(rows);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : rows) out.add(key(c.store, g));
        return c.page(out);
    }

    /** {id, describe, imgUrl}: the creator edits a topic's description and picture. */
    private static Object update(Call c) {
        Map<String, Object> g = c.store.byId("dynamicGambits", c.str("id"));
        if (g == null) return c.fail("话题不存在");
        if (!DynamicApi.isMe(c, g, "creatorType", "creatorId")) return c.fail("只能修改自己创建的话题");
        String describe = c.str("describe");
        if (describe != null && DynamicApi.sensitive(c.store, describe) != null) return c.fail("话题介绍包含敏感词");
        if (describe != null) g.put("describe", describe);
        if (DynamicApi.fileRef(c.str("imgUrl")) != null) g.put("imgUrl", DynamicApi.fileRef(c.str("imgUrl")));
        return c.ok("修改成功", "修改成功");
    }
}
