// Stand-in for the campus backend: the personal centre (profile read and edit with avatar upload, feedback, the app's newest version).
package campus.server;

import java.util.Map;

final class UserApi {
    private UserApi() {
    }

    static void register(CampusServer s) {
        s.on("/Campus/user/getUserInfo", c -> StartApi.userData(c.store, c.user()));
        s.on("/Campus/user/updateUserInfo", UserApi::updateUserInfo);
        s.on("/Campus/common/feedback/save", c -> {
            String content = c.str("content");
            if (content == null) return c.fail("请输入反馈内容");
            c.store.insert("feedbacks", WalletApi.map("userId", c.userId(), "content", content, "createdDate", CourseApi.now()));
            return c.ok(null, "提交成功");
        });
        s.on("/Campus/appVersion/getNewVersion", UserApi::newVersion);
    }

    /**
     * Edits the user's profile: a multipart form {img (a picture), id, sex, signature} or JSON {headImgUrl, signature,
     * sex, nickname, teacherTitle}; fields left out stay. Answers the user's data as after login.
     */
    private static Object updateUserInfo(Call c) {
        if (c.str("id") != null && !Store.same(c.str("id"), c.userId())) return c.fail("只能修改自己的资料");
        String sex = c.str("sex");
        if (sex != null && !sex.equals("0") && !sex.equals("1")) return c.fail("性别有误");
        Call.Part img = null;
        for (Call.Part p : c.files) {
            if ("img".equals(p.name)) img = p;
        }
        if (img != null && (img.bytes.length == 0 || !Store.typeOf(img.fileName).startsWith("image/")
                && (img.type == null || !img.type.startsWith("image/")))) return c.fail("请上传图片");
        Map<String, Object> u = c.user();
        if (img != null) u.put("headImgUrl", c.save(img));
        else if (c.str("headImgUrl") != null) {
            String url = c.str("headImgUrl");
            u.put("headImgUrl", url.contains("/Campus/file/") ? url.substring(url.indexOf("/Campus/file/")) : url);
        }
        if (sex != null) u.put("sex", Integer.parseInt(sex));
        for (String k : new String[]{"signature", "nickname", "teacherTitle"}) {
            if (c.param(k) != null) u.put(k, Store.text(c.param(k)));
        }
        return c.ok(StartApi.userData(c.store, u), "修改成功");
    }

    /** a < b, > or = as version numbers ("1.10" after "1.9"). */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0,
                    i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /** {versionNumber}: the newest android version {versionNumber, updateExplain, updateDate, filePath, flag 1 if newer than the one sent, else 2}. */
    private static Object newVersion(Call c) {
        Map<String, Object> newest = null;
        for (Map<String, Object> v : c.store.table("appVersions")) {
            if ("android".equals(v.get("platform")) && (newest == null
                    || compare(Store.text(v.get("versionNumber")), Store.text(newest.get("versionNumber"))) > 0)) newest = v;
        }
        if (newest == null) return c.fail("暂无版本信息");
        String mine = c.str("versionNumber");
        return WalletApi.map("versionNumber", newest.get("versionNumber"), "updateExplain", newest.get("content"),
                "updateDate", newest.get("updateDate"), "filePath", newest.get("filePath"),
                "flag", mine != null && compare(Store.text(newest.get("versionNumber")), mine) > 0 ? 1 : 2);
    }
}
