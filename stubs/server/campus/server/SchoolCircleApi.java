// Stand-in for the campus backend: the older school-circle paths (/Campus/user/dynamic..., /Campus/user/dynamicComment...) over the same dynamics.
package campus.server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SchoolCircleApi {
    private SchoolCircleApi() {
    }

    static void register(CampusServer s) {
        s.on("/Campus/user/dynamic/list", SchoolCircleApi::list);
        s.on("/Campus/user/dynamic/mylist", SchoolCircleApi::userList);
        s.on("/Campus/user/dynamic/getOneDynamic", SchoolCircleApi::detail);
        s.on("/Campus/user/dynamic/removed", SchoolCircleApi::delete);
        s.on("/Campus/user/dynamic/give", SchoolCircleApi::give);
        s.on("/Campus/user/dynamic/transmit", SchoolCircleApi::transmit);
        s.on("/Campus/user/dynamic/send", SchoolCircleApi::send);
        s.on("/Campus/user/dynamicComment/comment", SchoolCircleApi::comment);
        s.on("/Campus/user/dynamicComment/list", c -> comments(c.store, c.str("dynamicId")));
        s.on("/Campus/user/dynamicComment/removed", SchoolCircleApi::deleteComment);
    }

    /** The pictures of a dynamic as {fileUrl, fileType "1"}: its images, a card's picture or a video's first frame. */
    private static List<Map<String, Object>> files(Map<String, Object> d) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (d == null) return out;
        List<String> urls = DynamicApi.images(d);
        int type = DynamicApi.num(d.get("type"));
        if (type == DynamicApi.CARD && d.get("fileUrl") != null) urls.add(Store.text(d.get("fileUrl")));
        if (type == DynamicApi.VIDEO && d.get("firstImg") != null) urls.add(Store.text(d.get("firstImg")));
        for (String u : urls) {
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("fileUrl", u);
            f.put("fileType", "1");
            out.add(f);
        }
        return out;
    }

    /** All comments of a dynamic, oldest first, as CommentBean. */
    private static List<Map<String, Object>> comments(Store s, Object dynamicId) {
        List<Map<String, Object>> rows = s.where("dynamicComments", "dynamicId", dynamicId);
        DynamicApi.oldestFirst(rows);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", r.get("id"));
            m.put("userId", r.get("userId"));
            m.put("uname", DynamicApi.nameOf(s, r.get("userType"), r.get("userId")));
            Map<String, Object> a = DynamicApi.actor(s, r.get("userType"), r.get("userId"));
            m.put("headImgUrl", a == null ? null : a.get("headImgUrl"));
            m.put("pid", DynamicApi.num(r.get("pid")));
            m.put("puserId", r.get("replyToUserId"));
            m.put("puname", r.get("replyToName"));
            m.put("content", r.get("content"));
            m.put("createdDate", r.get("createdDate"));
            out.add(m);
        }
        return out;
    }

    private static String likerIds(Store s, Object dynamicId) {
        StringBuilder b = new StringBuilder();
        for (Map<String, Object> l : s.table("dynamicLikes")) {
            if (DynamicApi.num(l.get("targetType")) == DynamicApi.ON_DYNAMIC && Store.same(l.get("targetId"), dynamicId)) {
                if (b.length() > 0) b.append(',');
                b.append(Store.text(l.get("userId")));
            }
        }
        return b.toString();
    }

    private static String schoolName(Store s, Object schoolId) {
        Map<String, Object> school = s.byId("schools", schoolId);
        return school == null ? null : Store.text(school.get("name"));
    }

    /** The fields the list, detail and my-list records share; a forward shows its original's body. */
    private static Map<String, Object> record(Call c, Map<String, Object> d) {
        Store s = c.store;
        boolean forward = DynamicApi.isForward(d);
        Map<String, Object> src = forward ? DynamicApi.dynamic(s, d.get("forwardOf")) : d;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", d.get("id"));
        m.put("userId", d.get("userId"));
        m.put("createdDate", d.get("createdDate"));
        m.put("content", src == null ? null : src.get("content"));
        m.put("type", src == null ? DynamicApi.num(d.get("originalType")) : DynamicApi.num(src.get("type")));
        m.put("clockUrl", src == null ? null : src.get("clockUrl"));
        m.put("dynamicId", forward ? DynamicApi.num(d.get("forwardOf")) : 0);
        m.put("transmitReason", forward ? d.get("transmitReason") : null);
        if (forward) {
            m.put("oldUserId", DynamicApi.num(d.get("originalUserId")));
            m.put("oldUsername", src == null ? d.get("originalUserName") : DynamicApi.nameOf(s, src.get("userType"), src.get("userId")));
            m.put("oldbanneractivityid", src == null || DynamicApi.num(src.get("banneractivityid")) == 0 ? null : src.get("banneractivityid"));
        } else {
            m.put("banneractivityid", DynamicApi.num(d.get("banneractivityid")) == 0 ? null : d.get("banneractivityid"));
        }
        m.put("urltitle", src == null ? null : src.get("urltitle"));
        m.put("urltext", src == null ? null : src.get("urltext"));
        m.put("files", files(src));
        return m;
    }

    /** The author, likes, browse count and comments, added to a record. */
    private static Map<String, Object> full(Call c, Map<String, Object> d) {
        Store s = c.store;
        Map<String, Object> m = record(c, d);
        Map<String, Object> a = DynamicApi.actor(s, d.get("userType"), d.get("userId"));
        m.put("nickname", a == null ? null : a.get("name"));
        m.put("sex", a == null ? null : Store.text(a.get("sex")));
        m.put("headImgUrl", a == null ? null : DynamicApi.num(d.get("userType")) == DynamicApi.PLATFORM ? a.get("photo") : a.get("headImgUrl"));
        m.put("schoolName", schoolName(s, d.get("schoolId")));
        m.put("giveIds", likerIds(s, d.get("id")));
        m.put("givenumber", DynamicApi.likes(s, DynamicApi.ON_DYNAMIC, d.get("id")));
        m.put("isgive", DynamicApi.liked(s, DynamicApi.ON_DYNAMIC, d.get("id"), DynamicApi.meType(c), c.userId()) ? "1" : "0");
        m.put("browseNumber", DynamicApi.num(d.get("browseNumber")));
        m.put("comment", comments(s, d.get("id")));
        return m;
    }

    /** The school's circle, newest first: {schoolId, userId, pagenumber, pagesize}. */
    private static Object list(Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> d : c.store.table("dynamics")) {
            if (DynamicApi.live(d) && Store.same(d.get("schoolId"), c.user().get("schoolId"))) rows.add(d);
        }
        DynamicApi.newestFirst(rows);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : rows) out.add(full(c, d));
        return c.page(out);
    }

    /** A user's page: {userId, pagenumber, pagesize} gives MyDynamic {signature, name, headImgUrl, sex, dynamic: page}. */
    private static Object userList(Call c) {
        Map<String, Object> u = c.store.byId("users", c.str("userId") == null ? c.userId() : c.str("userId"));
        if (u == null) return c.fail("用户不存在");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> d : c.store.table("dynamics")) {
            if (DynamicApi.live(d) && DynamicApi.isActor(d, "userType", "userId", DynamicApi.typeOf(u), u.get("id"))) rows.add(d);
        }
        DynamicApi.newestFirst(rows);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : rows) {
            Map<String, Object> m = record(c, d);
            if (DynamicApi.isForward(d)) {
                Map<String, Object> src = DynamicApi.dynamic(c.store, d.get("forwardOf"));
                m.put("oldType", src == null ? null : Store.text(src.get("type")));
                m.put("oldClockUrl", m.get("clockUrl"));
                m.put("oldUrltitle", m.get("urltitle"));
                m.put("oldUrltext", m.get("urltext"));
            }
            out.add(m);
        }
        Map<String, Object> my = new LinkedHashMap<>();
        my.put("name", u.get("name"));
        my.put("sex", Store.text(u.get("sex")));
        my.put("headImgUrl", u.get("headImgUrl"));
        my.put("signature", u.get("signature"));
        my.put("dynamic", c.page(out));
        return my;
    }

    /** {id}: DynamicDetail; isNewBrowse when this is the session user's first view. */
    private static Object detail(Call c) {
        Store s = c.store;
        Map<String, Object> d = DynamicApi.dynamic(s, c.str("id"));
        if (!DynamicApi.live(d)) return c.fail("该动态已被删除");
        boolean first = DynamicApi.browse(d, DynamicApi.meType(c), c.userId());
        Map<String, Object> m = full(c, d);
        m.put("isNewBrowse", first);
        m.put("browseNumber", DynamicApi.num(d.get("browseNumber")));
        List<String> viewers = new ArrayList<>();
        for (Object k : (List<?>) d.get("browseUserIds")) viewers.add(Store.text(k).substring(1));
        m.put("browseUserIds", String.join(",", viewers));
        m.put("name", m.get("nickname"));
        m.put("schoolId", d.get("schoolId"));
        m.put("removed", 0);
        m.put("forwordNumber", DynamicApi.forwardsOf(s, d.get("id")).size());
        List<Map<String, Object>> givers = new ArrayList<>();
        for (Map<String, Object> l : s.table("dynamicLikes")) {
            if (DynamicApi.num(l.get("targetType")) != DynamicApi.ON_DYNAMIC || !Store.same(l.get("targetId"), d.get("id"))) continue;
            Map<String, Object> a = DynamicApi.actor(s, l.get("userType"), l.get("userId"));
            if (a == null) continue;
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("id", a.get("id"));
            g.put("name", a.get("name"));
            g.put("headImgUrl", a.get("headImgUrl"));
            givers.add(g);
        }
        m.put("giveUser", givers);
        List<Map<String, Object>> transmit = new ArrayList<>();
        if (DynamicApi.isForward(d)) {
            // the detail shows the forward's reason as its text and the original below it
            Map<String, Object> src = DynamicApi.dynamic(s, d.get("forwardOf"));
            m.put("content", d.get("transmitReason"));
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("id", d.get("forwardOf"));
            t.put("userId", d.get("originalUserId"));
            t.put("name", m.get("oldUsername"));
            t.put("content", src == null ? null : src.get("content"));
            t.put("transmitFile", files(src));
            transmit.add(t);
        }
        m.put("transmit", transmit);
        return m;
    }

    private static Object delete(Call c) {
        Map<String, Object> d = DynamicApi.dynamic(c.store, c.str("id"));
        if (d == null) return c.fail("该动态已被删除");
        if (!DynamicApi.mayDelete(c, d)) return c.fail("只能删除自己发布的动态");
        DynamicApi.remove(c.store, d);
        return c.ok(null, "删除成功");
    }

    /** {id}: toggles the session user's like; data {flag "1" liked / "0" not}. */
    private static Object give(Call c) {
        Map<String, Object> d = DynamicApi.dynamic(c.store, c.str("id"));
        if (!DynamicApi.live(d)) return c.fail("该动态已被删除");
        Map<String, Object> r = DynamicApi.toggleLike(c.store, DynamicApi.ON_DYNAMIC, d.get("id"), DynamicApi.meType(c), c.userId());
        if (DynamicApi.num(r.get("flag")) == 2) return c.fail("账号被封禁,不能进行该操作");
        r.put("flag", Store.text(r.get("flag")));
        return c.ok(r, "1".equals(r.get("flag")) ? "点赞成功" : "已取消点赞");
    }

    private static Object transmit(Call c) {
        Map<String, Object> d = DynamicApi.dynamic(c.store, c.str("dynamicId"));
        if (d == null) return c.fail("该动态已被删除");
        Object f = DynamicApi.forward(c, d, c.str("content"));
        if (!(f instanceof Map)) return f;
        if (((Map<?, ?>) f).containsKey("flag")) return c.fail("转发理由包含敏感词，不能转发");
        return c.ok("转发成功", "转发成功");
    }

    /** {content, shareimg (base64 JPEGs, comma separated), type 1 post / 2 shared card, clockUrl, urltitle, urltext}. */
    private static Object send(Call c) {
        Store s = c.store;
        if (DynamicApi.banned(s, DynamicApi.meType(c), c.userId())) return c.fail("账号被封禁,不能进行该操作");
        String content = c.str("content");
        boolean share = c.num("type") != null && c.num("type") == 2;
        List<String> imgs = new ArrayList<>();
        String pics = c.str("shareimg");
        if (pics != null) {
            for (String p : pics.split(",")) {
                if (p.trim().isEmpty()) continue;
                try {
                    imgs.add(s.saveFile("dynamic.jpg", Base64.getMimeDecoder().decode(p.trim()), "image/jpeg"));
                } catch (IllegalArgumentException e) {
                    return c.fail("图片格式错误");
                }
            }
        }
        if (share && c.str("clockUrl") == null) return c.fail("分享的活动不存在");
        if (!share && (content == null || content.trim().isEmpty()) && imgs.isEmpty()) return c.fail("请输入内容");
        if (DynamicApi.sensitive(s, content) != null) return c.fail("内容包含敏感词，不能发布");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("schoolId", c.user().get("schoolId"));
        d.put("userId", c.userId());
        d.put("userType", DynamicApi.meType(c));
        d.put("type", share ? DynamicApi.CARD : imgs.isEmpty() ? DynamicApi.TEXT : DynamicApi.PICTURE);
        d.put("content", content == null ? "" : content);
        d.put("imgArray", share ? new ArrayList<>() : imgs);
        d.put("fileUrl", share && !imgs.isEmpty() ? imgs.get(0) : null);
        d.put("clockUrl", c.str("clockUrl"));
        d.put("urltitle", c.str("urltitle"));
        d.put("urltext", c.str("urltext"));
        d.put("gambitIds", new ArrayList<>());
        d.put("hotTitle", 0);
        d.put("browseNumber", 0);
        d.put("forwardOf", 0);
        d.put("createdDate", CourseApi.now());
        DynamicApi.insertNew(s, "dynamics", d);
        CircleUserApi.award(s, DynamicApi.meType(c), c.userId(), "post");
        return c.ok(null, "发布成功");
    }

    /** {dynamicId, pid ("0" for a comment), content}: the dynamic's comments after adding. */
    private static Object comment(Call c) {
        String content = c.str("content");
        if (content == null || content.trim().isEmpty()) return c.fail("评论内容不能为空");
        Object dynamicId = c.str("dynamicId"), pid = c.str("pid");
        switch (DynamicApi.commentRefusal(c, dynamicId, pid, content)) {
            case 1:
                return c.fail("账号被封禁,不能进行该操作");
            case 2:
                return c.fail("评论内容包含敏感词，不能评论");
            case 3:
                return c.fail("该动态已被删除");
            case 5:
                return c.fail("该评论已被删除");
            default:
                DynamicApi.addComment(c, dynamicId, pid, content);
                return c.ok(comments(c.store, dynamicId), "评论成功");
        }
    }

    /** {commentId}: the dynamic's comments after removing it. */
    private static Object deleteComment(Call c) {
        Map<String, Object> cm = c.store.byId("dynamicComments", c.str("commentId"));
        if (cm == null) return c.fail("该评论已被删除");
        if (!DynamicApi.mayDeleteComment(c, cm)) return c.fail("只能删除自己的评论");
        DynamicApi.removeComment(c.store, cm);
        return c.ok(comments(c.store, cm.get("dynamicId")), "删除成功");
    }
}
