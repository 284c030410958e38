// Stand-in for the campus backend: the dynamic circle (feeds, posting, uploads, detail, like, collect, forward, comments, search).
package campus.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DynamicApi {
    /** Dynamic types: 1 activity card, 2 text, 3 pictures, 4 video, 5 atlas, 6 article. */
    static final int CARD = 1, TEXT = 2, PICTURE = 3, VIDEO = 4;
    /** Who acts or is followed: 1 student, 2 teacher, 3 campus account (publicPlatforms). */
    static final int PLATFORM = 3;
    /** Like targets. */
    static final int ON_DYNAMIC = 1, ON_COMMENT = 2;

    private DynamicApi() {
    }

    static void register(CampusServer s) {
        s.on("/Campus/fileupload/upload", DynamicApi::upload);
        s.on("/Campus/dynamic/list", DynamicApi::list);
        s.on("/Campus/dynamic/myDynamiclist", DynamicApi::userList);
        s.on("/Campus/dynamic/sendDynamic", DynamicApi::send);
        s.on("/Campus/dynamic/getOneDynamic", DynamicApi::detail);
        s.on("/Campus/dynamic/delDynamic", DynamicApi::delete);
        s.on("/Campus/dynamic/transmit", DynamicApi::transmit);
        s.on("/Campus/dynamic/transmitlist", DynamicApi::transmitList);
        s.on("/Campus/dynamic/search", DynamicApi::search);
        s.on("/Campus/dynamicOperation/like", DynamicApi::like);
        s.on("/Campus/dynamicOperation/collect", DynamicApi::collect);
        s.on("/Campus/dynamicComment/comment", DynamicApi::comment);
        s.on("/Campus/dynamicComment/getPageByDynamicId", DynamicApi::comments);
        s.on("/Campus/dynamicComment/getPageByDynamicCommentId", DynamicApi::replies);
        s.on("/Campus/dynamicComment/delComment", DynamicApi::deleteComment);
        s.on("/Campus/activityConfig/getActivityType", DynamicApi::activityType);
    }

    // ---- who --------------------------------------------------------------------------------

    static int typeOf(Map<String, Object> user) {
        return "teacher".equals(user.get("userType")) ? 2 : 1;
    }

    static int meType(Call c) {
        return typeOf(c.user());
    }

    static int num(Object v) {
        String t = Store.text(v);
        if (t == null || t.isEmpty()) return 0;
        try {
            return (int) Double.parseDouble(t);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A user (type 1/2) or campus account (type 3) row. */
    static Map<String, Object> actor(Store s, Object type, Object id) {
        return num(type) == PLATFORM ? s.byId("publicPlatforms", id) : s.byId("users", id);
    }

    /** Whether a row's (typeField, idField) names the given actor; students and teachers share the users ids. */
    static boolean isActor(Map<String, Object> row, String typeField, String idField, Object type, Object id) {
        return Store.same(row.get(idField), id) && (num(row.get(typeField)) == PLATFORM) == (num(type) == PLATFORM);
    }

    static boolean isMe(Call c, Map<String, Object> row, String typeField, String idField) {
        return isActor(row, typeField, idField, meType(c), c.userId());
    }

    static String nameOf(Store s, Object type, Object id) {
        Map<String, Object> a = actor(s, type, id);
        return a == null ? null : Store.text(a.get("name"));
    }

    /** Name, sex, head picture, level and title of an actor, into m. */
    static void putActor(Store s, Map<String, Object> m, Object type, Object id) {
        Map<String, Object> a = actor(s, type, id);
        m.put("userId", num(id));
        m.put("userType", num(type));
        if (a == null) return;
        m.put("name", a.get("name"));
        boolean platform = num(type) == PLATFORM;
        m.put("sex", platform ? null : Store.text(a.get("sex")));
        m.put("headImgUrl", platform ? a.get("photo") : a.get("headImgUrl"));
        if (!platform) {
            Map<String, Object> lv = CircleUserApi.level(s, type, id);
            m.put("level", "Lv" + lv.get("level"));
            m.put("title", lv.get("name"));
        }
    }

    static boolean banned(Store s, Object type, Object id) {
        for (Map<String, Object> b : s.table("circleBans")) {
            if (isActor(b, "userType", "userId", type, id)) return true;
        }
        return false;
    }

    /** The first sensitive word in the text, or null. */
    static String sensitive(Store s, String text) {
        if (text == null) return null;
        for (Map<String, Object> w : s.table("sensitiveWords")) {
            String word = Store.text(w.get("word"));
            if (word != null && !word.isEmpty() && text.contains(word)) return word;
        }
        return null;
    }

    static String mask(Store s, String text) {
        for (Map<String, Object> w : s.table("sensitiveWords")) {
            String word = Store.text(w.get("word"));
            if (word != null && !word.isEmpty()) text = text.replace(word, new String(new char[word.length()]).replace('\0', '*'));
        }
        return text;
    }

    /** An uploaded file's URL as stored: a URL served by the stand-in keeps only its /Campus/file/ path. */
    static String fileRef(Object url) {
        String t = Store.text(url);
        if (t == null || t.isEmpty()) return null;
        int i = t.indexOf("/Campus/file/");
        return i > 0 ? t.substring(i) : t;
    }

    @SuppressWarnings("unchecked")
    static List<Object> listParam(Call c, String name) {
        Object v = c.param(name);
        List<Object> out = new ArrayList<>();
        if (v instanceof List) {
            out.addAll((List<Object>) v);
        } else if (v != null && !Store.text(v).isEmpty()) {
            String t = Store.text(v).trim();
            if (t.startsWith("[")) out.addAll((List<Object>) Json.parse(t));
            else for (String p : t.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
        }
        return out;
    }

    static Map<String, Object> flag(int flag) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("flag", flag);
        return m;
    }

    static long created(Map<String, Object> row) {
        Object t = row.get("createdDate");
        return t instanceof Number ? ((Number) t).longValue() : 0L;
    }

    static void newestFirst(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparingLong(DynamicApi::created).thenComparingLong(r -> num(r.get("id"))).reversed());
    }

    static void oldestFirst(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparingLong(DynamicApi::created).thenComparingLong(r -> num(r.get("id"))));
    }

    /** Inserts a row under an id never used before in that table, so a deleted dynamic's or comment's id is not reused. */
    static Map<String, Object> insertNew(Store s, String table, Map<String, Object> row) {
        Map<String, Object> seq = s.first("circleIdSeq", "table", table);
        if (seq == null) {
            seq = new LinkedHashMap<>();
            seq.put("table", table);
            seq.put("last", 0);
            s.insert("circleIdSeq", seq);
        }
        long id = Math.max(s.nextId(table), num(seq.get("last")) + 1L);
        seq.put("last", id);
        row.put("id", id);
        return s.insert(table, row);
    }

    // ---- dynamics as the screens read them -----------------------------------------------------

    static Map<String, Object> dynamic(Store s, Object id) {
        return s.byId("dynamics", id);
    }

    /** A dynamic that can be read and acted on: present and not taken down by an administrator. */
    static boolean live(Map<String, Object> d) {
        return d != null && !Boolean.TRUE.equals(d.get("removed"));
    }

    static boolean isForward(Map<String, Object> d) {
        return num(d.get("forwardOf")) != 0;
    }

    @SuppressWarnings("unchecked")
    static List<String> images(Map<String, Object> d) {
        List<String> out = new ArrayList<>();
        Object v = d.get("imgArray");
        if (v instanceof List) for (Object o : (List<Object>) v) out.add(Store.text(o));
        return out;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> gambits(Store s, Map<String, Object> d) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (d == null || !(d.get("gambitIds") instanceof List)) return out;
        for (Object id : (List<Object>) d.get("gambitIds")) {
            Map<String, Object> g = s.byId("dynamicGambits", id);
            if (g == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("dynamicGambitId", g.get("id"));
            m.put("dynamicGambitName", g.get("name"));
            out.add(m);
        }
        return out;
    }

    static boolean liked(Store s, int targetType, Object targetId, Object userType, Object userId) {
        return likeRow(s, targetType, targetId, userType, userId) != null;
    }

    static Map<String, Object> likeRow(Store s, int targetType, Object targetId, Object userType, Object userId) {
        for (Map<String, Object> l : s.table("dynamicLikes")) {
            if (num(l.get("targetType")) == targetType && Store.same(l.get("targetId"), targetId)
                    && isActor(l, "userType", "userId", userType, userId)) return l;
        }
        return null;
    }

    static int likes(Store s, int targetType, Object targetId) {
        int n = 0;
        for (Map<String, Object> l : s.table("dynamicLikes")) {
            if (num(l.get("targetType")) == targetType && Store.same(l.get("targetId"), targetId)) n++;
        }
        return n;
    }

    static Map<String, Object> collectRow(Store s, Object dynamicId, Object userType, Object userId) {
        for (Map<String, Object> r : s.table("dynamicCollects")) {
            if (Store.same(r.get("dynamicId"), dynamicId) && isActor(r, "userType", "userId", userType, userId)) return r;
        }
        return null;
    }

    static List<Map<String, Object>> forwardsOf(Store s, Object id) {
        return s.where("dynamics", "forwardOf", id);
    }

    /** A dynamic as DynamicList reads it, seen by the given viewer. */
    static Map<String, Object> view(Store s, Map<String, Object> d, Object viewerType, Object viewerId) {
        Map<String, Object> m = new LinkedHashMap<>();
        boolean forward = isForward(d);
        Map<String, Object> src = forward ? dynamic(s, d.get("forwardOf")) : d;
        m.put("id", d.get("id"));
        m.put("dynamicId", forward ? num(d.get("forwardOf")) : 0);
        putActor(s, m, d.get("userType"), d.get("userId"));
        m.put("createdDate", d.get("createdDate"));
        m.put("hotTitle", num(d.get("hotTitle")));
        m.put("flag", Boolean.TRUE.equals(d.get("removed")) ? 2 : 0);
        boolean mine = isActor(d, "userType", "userId", viewerType, viewerId);
        boolean follows = CircleUserApi.follows(s, viewerType, viewerId,
                num(d.get("userType")) == PLATFORM ? CircleUserApi.ON_PLATFORM : CircleUserApi.ON_USER, d.get("userId"));
        m.put("attentionButton", mine ? 0 : follows ? 1 : 2);
        m.put("transpondNumber", forwardsOf(s, d.get("id")).size());
        m.put("commentNumber", s.where("dynamicComments", "dynamicId", d.get("id")).size());
        m.put("like", liked(s, ON_DYNAMIC, d.get("id"), viewerType, viewerId) ? 1 : 0);
        m.put("likeNumber", likes(s, ON_DYNAMIC, d.get("id")));
        m.put("collect", collectRow(s, d.get("id"), viewerType, viewerId) != null ? 1 : 0);
        m.put("browseNumber", num(d.get("browseNumber")));
        m.put("site", d.get("site"));
        m.put("gambitList", gambits(s, forward ? null : d));
        if (forward) {
            m.put("transmitReason", d.get("transmitReason"));
            m.put("originalUserId", num(d.get("originalUserId")));
            m.put("originalUserType", num(d.get("originalUserType")));
            m.put("originalUserName", src != null ? nameOf(s, src.get("userType"), src.get("userId")) : d.get("originalUserName"));
            m.put("originalFlag", src == null ? 1 : live(src) ? 0 : 2);
            m.put("originalGambitList", gambits(s, src));
            m.put("type", src != null ? num(src.get("type")) : num(d.get("originalType")));
        } else {
            m.put("originalFlag", 0);
            m.put("type", num(d.get("type")));
        }
        if (live(src)) body(src, m);
        return m;
    }

    /** What a dynamic shows: text, pictures, video, card or article fields. */
    private static void body(Map<String, Object> src, Map<String, Object> m) {
        m.put("content", src.get("content"));
        List<String> imgs = images(src);
        List<?> describes = src.get("imgDescribes") instanceof List ? (List<?>) src.get("imgDescribes") : new ArrayList<>();
        List<Map<String, Object>> imgList = new ArrayList<>();
        for (int n = 0; n < imgs.size(); n++) {
            Map<String, Object> i = new LinkedHashMap<>();
            i.put("imgUrl", imgs.get(n));
            i.put("fileDescribe", n < describes.size() ? Store.text(describes.get(n)) : "");
            imgList.add(i);
        }
        m.put("imgList", imgList);
        m.put("imgUrlNumber", String.valueOf(imgs.size()));
        int type = num(src.get("type"));
        if (type == VIDEO) {
            m.put("video", src.get("fileUrl"));
            m.put("videoImg", src.get("firstImg"));
        }
        m.put("imgUrl", type == CARD ? src.get("fileUrl") : imgs.isEmpty() ? null : imgs.get(0));
        m.put("clockUrl", src.get("clockUrl"));
        m.put("bannerActivityId", num(src.get("banneractivityid")) == 0 ? null : (long) num(src.get("banneractivityid")));
        m.put("urlText", src.get("urltext"));
        m.put("urlTitle", src.get("urltitle"));
        m.put("urltext", src.get("urltext"));
        m.put("urltitle", src.get("urltitle"));
        for (String k : new String[]{"articleTitle", "articleAbstract", "articleContent", "articleImg", "articleAuthor"}) {
            if (src.get(k) != null) m.put(k, src.get(k));
        }
    }

    static List<Map<String, Object>> views(Store s, List<Map<String, Object>> rows, Object viewerType, Object viewerId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : rows) out.add(view(s, d, viewerType, viewerId));
        return out;
    }

    // ---- handlers ---------------------------------------------------------------------------

    /** {activityconfigid}: the kind of a shared activity, {type}: 2 the dorm contest, 1 a clock-in activity. */
    private static Object activityType(Call c) {
        Map<String, Object> a = c.store.byId("activityConfigs", c.str("activityconfigid"));
        if (a == null) return c.fail("活动不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", num(a.get("type")) == 2 ? 2 : 1);
        return m;
    }

    /** Multipart "files" parts (query fileType/uploadType): stores each and answers [{fileUrl, firstImgUrl}]. */
    private static Object upload(Call c) {
        if (c.files.isEmpty()) return c.fail("请选择要上传的文件");
        String firstImage = null;
        List<String> urls = new ArrayList<>();
        for (Call.Part p : c.files) {
            String url = c.save(p);
            urls.add(url);
            String type = p.type != null ? p.type : Store.typeOf(p.fileName == null ? "" : p.fileName);
            if (firstImage == null && type.startsWith("image/")) firstImage = url;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            Call.Part p = c.files.get(i);
            String type = p.type != null ? p.type : Store.typeOf(p.fileName == null ? "" : p.fileName);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("fileUrl", urls.get(i));
            m.put("firstImgUrl", type.startsWith("image/") ? urls.get(i) : firstImage);
            out.add(m);
        }
        return out;
    }

    /**
     * The feed: {pageNumber, pageSize, getDate (only rows posted by then), and one of hotFlag=1 (marked hot),
     * dynamicGambitId (in that topic), attention=1 (by followed users and accounts), collect=1 (my collection)}.
     */
    private static Object list(Call c) {
        Store s = c.store;
        int me = meType(c);
        Long until = c.num("getDate");
        String topic = c.str("dynamicGambitId");
        boolean hot = "1".equals(c.str("hotFlag")), attention = "1".equals(c.str("attention")), collect = "1".equals(c.str("collect"));
        List<Map<String, Object>> rows = new ArrayList<>();
        if (collect) {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> r : s.table("dynamicCollects")) {
                if (isMe(c, r, "userType", "userId")) mine.add(r);
            }
            newestFirst(mine);
            for (Map<String, Object> r : mine) {
                Map<String, Object> d = dynamic(s, r.get("dynamicId"));
                if (d != null) rows.add(d);
            }
            return c.page(views(s, rows, me, c.userId()));
        }
        for (Map<String, Object> d : s.table("dynamics")) {
            if (Boolean.TRUE.equals(d.get("removed"))) continue;
            if (until != null && until > 0 && created(d) > until) continue;
            if (!Store.same(d.get("schoolId"), c.user().get("schoolId"))) continue;
            if (topic != null && !topic.equals("0")
                    && (!(d.get("gambitIds") instanceof List) || !containsId((List<?>) d.get("gambitIds"), topic))) continue;
            if (hot && num(d.get("hotTitle")) != 1) continue;
            if (attention && !CircleUserApi.follows(s, me, c.userId(),
                    num(d.get("userType")) == PLATFORM ? CircleUserApi.ON_PLATFORM : CircleUserApi.ON_USER, d.get("userId"))) continue;
            rows.add(d);
        }
        newestFirst(rows);
        return c.page(views(s, rows, me, c.userId()));
    }

    static boolean containsId(List<?> ids, Object id) {
        for (Object o : ids) if (Store.same(o, id)) return true;
        return false;
    }

    /** One user's or campus account's dynamics, newest first: {userId, userType, pageNumber, pageSize}. */
    private static Object userList(Call c) {
        Object userId = c.str("userId");
        int type = c.num("userType") == null ? 1 : c.num("userType").intValue();
        if (userId == null || actor(c.store, type, userId) == null) return c.fail("用户不存在");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> d : c.store.table("dynamics")) {
            if (!Boolean.TRUE.equals(d.get("removed")) && isActor(d, "userType", "userId", type, userId)) rows.add(d);
        }
        newestFirst(rows);
        return c.page(views(c.store, rows, meType(c), c.userId()));
    }

    /**
     * Posts a dynamic (SendDynamicRequest): content, type (1 card, 2 text, 3 pictures, 4 video), imgArray, fileUrl,
     * firstImg, site, longitude, latitude, dynamicGambitIds, card fields; userType 3 posts as the campus account userId.
     * Answers {flag: 3, dynamic}; flag 1 account banned; flag 2 sensitive word, with the masked content.
     */
    private static Object send(Call c) {
        Store s = c.store;
        int type = meType(c);
        Object authorId = c.userId();
        Object schoolId = c.user().get("schoolId");
        if (c.num("userType") != null && c.num("userType") == PLATFORM) {
            Map<String, Object> p = s.byId("publicPlatforms", c.str("userId"));
            if (p == null) return c.fail("校园号不存在");
            type = PLATFORM;
            authorId = p.get("id");
            if (p.get("schoolId") != null) schoolId = p.get("schoolId");
        }
        if (banned(s, type, authorId)) return flag(1);
        String content = c.str("content");
        List<String> imgs = new ArrayList<>();
        for (Object o : listParam(c, "imgArray")) if (fileRef(o) != null) imgs.add(fileRef(o));
        String fileUrl = fileRef(c.str("fileUrl"));
        int kind = c.num("type") == null ? 0 : c.num("type").intValue();
        if (kind < CARD || kind > VIDEO) kind = fileUrl != null ? VIDEO : imgs.isEmpty() ? TEXT : PICTURE;
        if (kind == VIDEO && fileUrl == null) return c.fail("请选择视频");
        if (kind == PICTURE && imgs.isEmpty()) return c.fail("请选择图片");
        if (kind == TEXT && (content == null || content.trim().isEmpty())) return c.fail("请输入内容");
        if (kind == CARD && c.str("clockUrl") == null) return c.fail("分享的活动不存在");
        if (sensitive(s, content) != null) {
            Map<String, Object> m = flag(2);
            m.put("content", mask(s, content));
            return m;
        }
        List<Object> topics = new ArrayList<>();
        for (Object t : listParam(c, "dynamicGambitIds")) {
            Map<String, Object> g = s.byId("dynamicGambits", t);
            if (g == null) return c.fail("话题不存在");
            if (!containsId(topics, g.get("id"))) topics.add(g.get("id"));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("schoolId", schoolId);
        d.put("userId", authorId);
        d.put("userType", type);
        if (type == PLATFORM) d.put("postedBy", c.userId());
        d.put("type", kind);
        d.put("content", content == null ? "" : content);
        d.put("imgArray", imgs);
        d.put("fileUrl", fileUrl);
        d.put("firstImg", fileRef(c.str("firstImg")));
        d.put("site", c.str("site"));
        d.put("longitude", c.str("longitude"));
        d.put("latitude", c.str("latitude"));
        d.put("gambitIds", topics);
        d.put("clockUrl", c.str("clockUrl"));
        d.put("urltext", c.str("urltext"));
        d.put("urltitle", c.str("urltitle"));
        d.put("banneractivityid", c.num("banneractivityid") == null ? 0 : c.num("banneractivityid"));
        d.put("hotTitle", 0);
        d.put("browseNumber", 0);
        d.put("forwardOf", 0);
        d.put("createdDate", CourseApi.now());
        insertNew(s, "dynamics", d);
        if (type != PLATFORM) CircleUserApi.award(s, type, authorId, "post");
        Map<String, Object> m = flag(3);
        m.put("dynamic", view(s, d, meType(c), c.userId()));
        return c.ok(m, "发布成功");
    }

    /** Counts a first view by this viewer; answers whether it was the first. */
    @SuppressWarnings("unchecked")
    static boolean browse(Map<String, Object> d, Object viewerType, Object viewerId) {
        String key = (num(viewerType) == PLATFORM ? "p" : "u") + Store.text(viewerId);
        if (!(d.get("browseUserIds") instanceof List)) d.put("browseUserIds", new ArrayList<>());
        List<Object> seen = (List<Object>) d.get("browseUserIds");
        if (seen.contains(key)) return false;
        seen.add(key);
        d.put("browseNumber", num(d.get("browseNumber")) + 1);
        return true;
    }

    /** {dynamicId}: the dynamic, flag 2 when an administrator took it down. */
    private static Object detail(Call c) {
        Map<String, Object> d = dynamic(c.store, c.str("dynamicId", "id"));
        if (d == null) return c.fail("该圈子已被删除");
        if (live(d)) browse(d, meType(c), c.userId());
        return view(c.store, d, meType(c), c.userId());
    }

    /** Whether the session user may delete the dynamic: its author, or the one who posted it for a campus account. */
    static boolean mayDelete(Call c, Map<String, Object> d) {
        return isMe(c, d, "userType", "userId") || (num(d.get("userType")) == PLATFORM && Store.same(d.get("postedBy"), c.userId()));
    }

    /** Removes a dynamic with its comments, likes and collections. */
    static void remove(Store s, Map<String, Object> d) {
        Object id = d.get("id");
        for (Map<String, Object> cm : s.where("dynamicComments", "dynamicId", id)) {
            s.table("dynamicLikes").removeIf(l -> num(l.get("targetType")) == ON_COMMENT && Store.same(l.get("targetId"), cm.get("id")));
        }
        s.table("dynamicComments").removeIf(cm -> Store.same(cm.get("dynamicId"), id));
        s.table("dynamicLikes").removeIf(l -> num(l.get("targetType")) == ON_DYNAMIC && Store.same(l.get("targetId"), id));
        s.table("dynamicCollects").removeIf(r -> Store.same(r.get("dynamicId"), id));
        s.delete("dynamics", id);
    }

    private static Object delete(Call c) {
        Map<String, Object> d = dynamic(c.store, c.str("dynamicId", "id"));
        if (d == null) return c.fail("该圈子已被删除");
        if (!mayDelete(c, d)) return c.fail("只能删除自己发布的圈子");
        remove(c.store, d);
        return c.ok(null, "删除成功");
    }

    /** Forwards a dynamic (a forward of a forward forwards the original): {dynamicId, content}; flag 2 done, 3 sensitive word. */
    static Object forward(Call c, Map<String, Object> d, String reason) {
        Store s = c.store;
        if (!live(d)) return c.fail("该圈子已被删除");
        if (banned(s, meType(c), c.userId())) return c.fail("账号被封禁,不能进行该操作");
        if (sensitive(s, reason) != null) return flag(3);
        Map<String, Object> src = isForward(d) ? dynamic(s, d.get("forwardOf")) : d;
        if (!live(src)) return c.fail("原圈子已被删除");
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("schoolId", c.user().get("schoolId"));
        f.put("userId", c.userId());
        f.put("userType", meType(c));
        f.put("forwardOf", src.get("id"));
        f.put("transmitReason", reason == null ? "" : reason);
        f.put("originalUserId", src.get("userId"));
        f.put("originalUserType", src.get("userType"));
        f.put("originalUserName", nameOf(s, src.get("userType"), src.get("userId")));
        f.put("originalType", src.get("type"));
        f.put("hotTitle", 0);
        f.put("browseNumber", 0);
        f.put("createdDate", CourseApi.now());
        insertNew(s, "dynamics", f);
        CircleUserApi.award(s, meType(c), c.userId(), "transmit");
        return f;
    }

    @SuppressWarnings("unchecked")
    private static Object transmit(Call c) {
        Map<String, Object> d = dynamic(c.store, c.str("dynamicId"));
        if (d == null) return c.fail("该圈子已被删除");
        Object f = forward(c, d, c.str("content"));
        if (!(f instanceof Map) || ((Map<?, ?>) f).containsKey("flag")) return f;
        Map<String, Object> m = flag(2);
        m.put("dynamic", view(c.store, (Map<String, Object>) f, meType(c), c.userId()));
        return c.ok(m, "转发成功");
    }

    /** The forwards of a dynamic, newest first: {dynamicId, pageNumber}. */
    private static Object transmitList(Call c) {
        List<Map<String, Object>> rows = forwardsOf(c.store, c.str("dynamicId"));
        newestFirst(rows);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : rows) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", f.get("id"));
            putActor(c.store, m, f.get("userType"), f.get("userId"));
            m.put("content", f.get("transmitReason"));
            m.put("createdDate", f.get("createdDate"));
            out.add(m);
        }
        return c.page(out);
    }

    /** {type 1 dynamics, 2 topics, 3 members, content, pageNumber}: rows whose text or name holds the key. */
    private static Object search(Call c) {
        Store s = c.store;
        String key = c.str("content");
        if (key == null) return c.fail("请输入搜索关键字");
        int type = c.num("type") == null ? 1 : c.num("type").intValue();
        if (type == 2) return c.page(TopicApi.matching(s, key));
        if (type == 3) return c.page(CircleUserApi.members(c, key));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> d : s.table("dynamics")) {
            if (!live(d) || !Store.same(d.get("schoolId"), c.user().get("schoolId"))) continue;
            Map<String, Object> src = isForward(d) ? dynamic(s, d.get("forwardOf")) : d;
            String text = (src == null ? "" : Store.text(src.get("content"))) + " " + Store.text(d.get("transmitReason"));
            boolean hit = text.contains(key);
            for (Map<String, Object> g : gambits(s, src)) hit |= Store.text(g.get("dynamicGambitName")).contains(key);
            if (hit) rows.add(d);
        }
        newestFirst(rows);
        return c.page(views(s, rows, meType(c), c.userId()));
    }

    /** Toggles a like: {type 1 dynamic / 2 comment, dynamicId (the dynamic's or comment's id)}; flag 1 liked, 0 not, 2 banned. */
    private static Object like(Call c) {
        Store s = c.store;
        int target = c.num("type") == null ? ON_DYNAMIC : c.num("type").intValue();
        Object id = c.str("dynamicId");
        if (target == ON_COMMENT) {
            if (s.byId("dynamicComments", id) == null) return c.fail("该评论已被删除");
        } else if (!live(dynamic(s, id))) {
            return c.fail("该圈子已被删除");
        }
        return c.ok(toggleLike(s, target, id, meType(c), c.userId()));
    }

    static Map<String, Object> toggleLike(Store s, int target, Object id, int userType, Object userId) {
        if (banned(s, userType, userId)) return flag(2);
        Map<String, Object> old = likeRow(s, target, id, userType, userId);
        if (old != null) {
            s.table("dynamicLikes").remove(old);
            return flag(0);
        }
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("userId", userId);
        l.put("userType", userType);
        l.put("targetType", target);
        l.put("targetId", num(id));
        l.put("createdDate", CourseApi.now());
        s.insert("dynamicLikes", l);
        CircleUserApi.award(s, userType, userId, "like");
        Map<String, Object> liked = target == ON_COMMENT ? s.byId("dynamicComments", id) : dynamic(s, id);
        if (liked != null) tell(s, liked, userType, userId, target == ON_COMMENT ? "赞了你的评论" : "赞了你的圈子");
        return flag(1);
    }

    /** Toggles the session user's collection of a dynamic: {dynamicId}; flag 1 collected, 0 not. */
    private static Object collect(Call c) {
        Store s = c.store;
        Map<String, Object> d = dynamic(s, c.str("dynamicId"));
        if (!live(d)) return c.fail("该圈子已被删除");
        Map<String, Object> old = collectRow(s, d.get("id"), meType(c), c.userId());
        if (old != null) {
            s.table("dynamicCollects").remove(old);
            return c.ok(flag(0), "已取消收藏");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("userId", c.userId());
        r.put("userType", meType(c));
        r.put("dynamicId", d.get("id"));
        r.put("createdDate", CourseApi.now());
        s.insert("dynamicCollects", r);
        return c.ok(flag(1), "收藏成功");
    }

    /** Adds a comment (pid 0) or a reply (pid = the comment replied to, which must be checked first); answers the new row. */
    static Map<String, Object> addComment(Call c, Object dynamicId, Object pid, String content) {
        Store s = c.store;
        Map<String, Object> d = dynamic(s, dynamicId);
        Map<String, Object> parent = num(pid) == 0 ? null : s.byId("dynamicComments", pid);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("dynamicId", d == null ? num(dynamicId) : d.get("id"));
        row.put("userId", c.userId());
        row.put("userType", meType(c));
        row.put("pid", parent == null ? 0 : parent.get("id"));
        row.put("commentId", parent == null ? 0 : num(parent.get("commentId")) == 0 ? parent.get("id") : parent.get("commentId"));
        row.put("replyToUserId", parent == null ? null : parent.get("userId"));
        row.put("replyToUserType", parent == null ? null : parent.get("userType"));
        row.put("replyToName", parent == null ? null : nameOf(s, parent.get("userType"), parent.get("userId")));
        row.put("content", content);
        row.put("createdDate", CourseApi.now());
        insertNew(s, "dynamicComments", row);
        CircleUserApi.award(s, meType(c), c.userId(), "comment");
        if (parent != null || d != null) tell(s, parent != null ? parent : d, meType(c), c.userId(), parent != null ? "回复了你的评论" : "评论了你的圈子");
        return row;
    }

    /** Pushes a custom message to the author of the dynamic or comment that another user acted on (橙子圈消息 lists it). */
    static void tell(Store s, Map<String, Object> of, Object byType, Object byId, String what) {
        if (num(of.get("userType")) == PLATFORM || isActor(of, "userType", "userId", byType, byId)) return;
        PushApi.message(s, of.get("userId"), "你有新的橙子圈消息：" + nameOf(s, byType, byId) + what);
    }

    /** The refusal flag for a comment (1 banned, 2 sensitive, 3 dynamic gone, 5 comment gone), or 0 if it may be made. */
    static int commentRefusal(Call c, Object dynamicId, Object pid, String content) {
        Store s = c.store;
        if (banned(s, meType(c), c.userId())) return 1;
        if (sensitive(s, content) != null) return 2;
        if (!live(dynamic(s, dynamicId))) return 3;
        if (num(pid) != 0) {
            Map<String, Object> parent = s.byId("dynamicComments", pid);
            if (parent == null || !Store.same(parent.get("dynamicId"), dynamicId)) return 5;
        }
        return 0;
    }

    /** {dynamicId, content, pid}: flag 4 with the new comment, or the refusal flag. */
    private static Object comment(Call c) {
        String content = c.str("content");
        if (content == null || content.trim().isEmpty()) return c.fail("评论内容不能为空");
        Object dynamicId = c.str("dynamicId"), pid = c.str("pid");
        int refusal = commentRefusal(c, dynamicId, pid, content);
        if (refusal != 0) return flag(refusal);
        Map<String, Object> row = addComment(c, dynamicId, pid, content);
        Map<String, Object> m = flag(4);
        m.put("id", row.get("id"));
        m.put("comment", commentView(c.store, row, meType(c), c.userId()));
        return c.ok(m, "评论成功");
    }

    static Map<String, Object> commentView(Store s, Map<String, Object> row, Object viewerType, Object viewerId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", row.get("id"));
        putActor(s, m, row.get("userType"), row.get("userId"));
        m.put("oldname", row.get("replyToName"));
        m.put("dynamicId", row.get("dynamicId"));
        m.put("commentId", num(row.get("commentId")));
        m.put("pid", num(row.get("pid")));
        m.put("commentNumber", num(row.get("commentId")) == 0 ? s.where("dynamicComments", "commentId", row.get("id")).size() : 0);
        m.put("likeNumber", likes(s, ON_COMMENT, row.get("id")));
        m.put("like", liked(s, ON_COMMENT, row.get("id"), viewerType, viewerId) ? 1 : 0);
        m.put("content", row.get("content"));
        m.put("createdDate", row.get("createdDate"));
        return m;
    }

    /** The comments (not replies) on a dynamic, newest first: {dynamicId, pageNumber}. */
    private static Object comments(Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : c.store.where("dynamicComments", "dynamicId", c.str("dynamicId"))) {
            if (num(r.get("pid")) == 0) rows.add(r);
        }
        newestFirst(rows);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) out.add(commentView(c.store, r, meType(c), c.userId()));
        return c.page(out);
    }

    /** The replies under a comment, oldest first: {dynamicId (the comment's id), pageNumber}. */
    private static Object replies(Call c) {
        if (c.store.byId("dynamicComments", c.str("dynamicId")) == null) return c.fail("该评论已被删除");
        List<Map<String, Object>> rows = c.store.where("dynamicComments", "commentId", c.str("dynamicId"));
        oldestFirst(rows);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) out.add(commentView(c.store, r, meType(c), c.userId()));
        return c.page(out);
    }

    /** Removes a comment (with its replies, for a top comment) and their likes. */
    static void removeComment(Store s, Map<String, Object> cm) {
        List<Object> ids = new ArrayList<>();
        ids.add(cm.get("id"));
        if (num(cm.get("commentId")) == 0) {
            for (Map<String, Object> r : s.where("dynamicComments", "commentId", cm.get("id"))) ids.add(r.get("id"));
        }
        s.table("dynamicComments").removeIf(r -> containsId(ids, r.get("id")));
        s.table("dynamicLikes").removeIf(l -> num(l.get("targetType")) == ON_COMMENT && containsId(ids, l.get("targetId")));
    }

    /** Whether the session user may delete a comment: its author or the dynamic's author. */
    static boolean mayDeleteComment(Call c, Map<String, Object> cm) {
        Map<String, Object> d = dynamic(c.store, cm.get("dynamicId"));
        return isMe(c, cm, "userType", "userId") || (d != null && mayDelete(c, d));
    }

    private static Object deleteComment(Call c) {
        Map<String, Object> cm = c.store.byId("dynamicComments", c.str("commentId"));
        if (cm == null) return c.fail("该评论已被删除");
        if (!mayDeleteComment(c, cm)) return c.fail("只能删除自己的评论");
        removeComment(c.store, cm);
        return c.ok("删除成功", "删除成功");
    }
}
