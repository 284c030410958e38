/*
 * UI tests for the circle screens. Each test signs in, runs step strings and row taps, then checks
 * the screen name, the texts, the toasts and the rows left in the store tables. The private
 * helpers read those tables directly: follows reads follow rows, likesOn reads like rows, and
 * count and dynamic look up rows. Every UI action is thereby checked against what was stored. png
 * writes a picture into the cache directory for pick steps. The first group covers the student
 * feed, posting, details, search, topics and personal pages. The second group covers the
 * school-circle screens that teachers use.
 */
package com.lanvobex.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/** The dynamic circle (橙子圈): feeds, posting, the detail with its comments and forwards, search, topics, people. */
@Config(qualifiers = "w360dp-h4000dp-xhdpi")
public class DynamicTest extends AppTest {
    /**
     * Base64 text of the picture that the upload tests send. postPicture compares the uploaded
     * file's byte count with the decoded length of this same string, so that assertion follows any
     * change to it.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAADAAAAAgCAIAAADbtmxLAAAAMUlEQVR42u3OQQ0AAAgEoMtpJoMZyxbOBxsBSPW8EiEhISEhISEhISEhISEhISGhSwsYSBSXnWxw3gAAAABJRU5ErkJggg==";

    /** A picture in the app's cache. */
    private File png(String name) throws Exception {
        // Each call decodes the picture afresh and overwrites any file of the same name in the
        // cache directory, so repeated runs start from the same bytes.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), Base64.getDecoder().decode(PNG));
        return file;
    }

    /**
     * Row of the dynamics table with the given id. The delete tests expect null once the post is
     * gone.
     */
    private Map<String, Object> dynamic(Object id) {
        return d.server.store().byId("dynamics", id);
    }

    /** Whether user userId follows the target (type 1 user, 3 topic). */
    private boolean follows(int userId, int targetType, int targetId) {
        // Scans every follow row. userId is compared as text, so a stored Integer, Long or String
        // 1 all match user 1. Type and target go through Number.intValue, so they must be numeric
        // or the cast throws.
        for (Map<String, Object> f : d.server.store().table("circleFollows")) {
            if (String.valueOf(f.get("userId")).equals(String.valueOf(userId)) && ((Number) f.get("targetType")).intValue() == targetType
                    && ((Number) f.get("targetId")).intValue() == targetId) return true;
        }
        return false;
    }

    /** Likes on a dynamic (id) or, for a negative id, on the comment -id. */
    private int likesOn(int id) {
        // The sign picks the target type: likesOn(8) counts rows with targetType 1 and targetId 8,
        // while likesOn(-3) counts targetType 2 and targetId 3. An id of 0 falls to type 2 with
        // target 0.
        int n = 0;
        for (Map<String, Object> l : d.server.store().table("dynamicLikes")) {
            if (((Number) l.get("targetType")).intValue() == (id > 0 ? 1 : 2) && ((Number) l.get("targetId")).intValue() == Math.abs(id)) n++;
        }
        return n;
    }

    /**
     * Number of rows whose field matches value. It checks that a reply landed under a parent pid,
     * or that a comment text is absent.
     */
    private int count(String table, String field, Object value) {
        return d.server.store().where(table, field, value).size();
    }

    /**
     * Shared start for the feed tests: signs in with the s1001 account, which the follow and like
     * checks treat as user 1, then opens the dynamic tab.
     */
    private void feed() throws Exception {
        d.login("s1001", "123456");
        d.steps("click navigation_dynamic");
    }

    // ---- the feed -----------------------------------------------------------------------------------

    @Test
    public void feedShowsHotTopicsAndPostsAndPagesOn() throws Exception {
        feed();
        List<String> texts = d.texts();
        assertTrue(texts.contains("失物招领"));
        assertTrue(texts.contains("周末和室友去爬山了"));
        assertTrue(texts.contains("@李雨桐 该圈子已被管理员删除"));
        RecyclerView list = (RecyclerView) d.find("recyclerView");
        // The first page yields 11 adapter items. Scrolling to the last one, position 10, before
        // the up swipe puts the list at its end; the swipe must then add exactly one item, for 12
        // in all.
        assertEquals(11, list.getAdapter().getItemCount());
        list.scrollToPosition(10);
        d.settle();
        d.steps("swipe smartRefreshLayout up");
        assertEquals(12, list.getAdapter().getItemCount());
        // Position 11 is the newly loaded item; it is brought on screen so its text can be
        // matched.
        list.scrollToPosition(11);
        d.settle();
        assertTrue(d.texts().contains("#失物招领# 在图书馆二楼捡到一张校园卡，失主请到一楼服务台领取"));
    }

    @Test
    public void followFeedShowsOnlyFollowedPeople() throws Exception {
        feed();
        d.steps("click text:我的关注");
        List<String> texts = d.texts();
        assertTrue(texts.contains("#考研交流# 有准备考研的同学可以在这个话题里交流复习经验。"));
        // The followed author's post must be listed while the hiking post must not.
        assertFalse(texts.contains("周末和室友去爬山了"));
    }

    @Test
    public void postTextWithPickedTopic() throws Exception {
        feed();
        // Picking a topic inserts its tag into the editor before publishing. The stored content
        // puts the tag in front of the typed text with no space, and gambitIds records topic 3.
        d.steps("click ivAddDynamic; type editContent 今天的晚霞; click tvTopic; click text:#校园风景#");
        assertEquals("WriteDynamicActivity", d.screen());
        assertTrue(text("editContent").contains("#校园风景#"));
        d.steps("click menu:发布");
        assertEquals("StudentMainActivity", d.screen());
        Map<String, Object> post = last("dynamics");
        assertEquals("#校园风景#今天的晚霞", post.get("content"));
        assertEquals("[3]", String.valueOf(post.get("gambitIds")));
        assertTrue(d.texts().contains(post.get("content")));
    }

    @Test
    public void postPicture() throws Exception {
        feed();
        d.steps("click ivAddDynamic; type editContent 新图书馆; click ivPic");
        d.steps("click text:从相册选择");
        // The album choice is answered with the cached picture file.
        d.steps("pick " + png("library.png"));
        d.steps("click menu:发布");
        Map<String, Object> post = last("dynamics");
        assertEquals("新图书馆", post.get("content"));
        // Type 3 marks a picture post here, against 4 for the video post below.
        assertEquals(3L, ((Number) post.get("type")).longValue());
        String url = (String) ((List<?>) post.get("imgArray")).get(0);
        // Compares the stored bytes with the decoded picture, so the upload must keep the file's
        // full length.
        assertEquals(Base64.getDecoder().decode(PNG).length, d.server.store().file(url.substring(13)).bytes.length);
        assertTrue(d.texts().contains("新图书馆"));
    }

    @Test
    public void likeCollectAndForwardFromTheList() throws Exception {
        feed();
        // Dynamic 8 is the hiking post. One tap on its like button must bring both the label and
        // the like rows to 2; the banned-account test expects 1 before any tap.
        tapIn("周末和室友去爬山了", "Fabulous");
        assertEquals("2", ((TextView) near("周末和室友去爬山了", "Fabulous")).getText().toString());
        assertEquals(2, likesOn(8));
        tapIn("周末和室友去爬山了", "Collection");
        // Collecting adds a dynamicCollects row for dynamic 8 and relabels the button.
        assertNotNull(d.server.store().first("dynamicCollects", "dynamicId", 8));
        assertEquals("已收藏", ((TextView) near("周末和室友去爬山了", "Collection")).getText().toString());
        tapIn("周末和室友去爬山了", "share");
        // The forward text goes into whichever view has focus, and it is stored as transmitReason
        // on the newest dynamics row.
        d.steps("type :focused 转给大家看看; click text:发送");
        assertEquals("转给大家看看", last("dynamics").get("transmitReason"));
    }

    @Test
    public void followAndUnfollowFromTheList() throws Exception {
        feed();
        tapIn("#校园风景# 操场上的晚霞真好看", "follow");
        // follows(1, 1, 3) means user 1 now follows user 3, the author of this post. The second
        // tap on the same button must remove the row again.
        assertTrue(follows(1, 1, 3));
        assertEquals("已关注", ((TextView) near("#校园风景# 操场上的晚霞真好看", "follow")).getText().toString());
        tapIn("#校园风景# 操场上的晚霞真好看", "follow");
        assertFalse(follows(1, 1, 3));
    }

    @Test
    public void detailCommentAndDelete() throws Exception {
        feed();
        tapIn("周末和室友去爬山了", "itemView");
        assertEquals("DynamicDetailActivity", d.screen());
        // The opened detail is expected to show 7 views for this post.
        assertTrue(d.texts().contains("浏览7"));
        d.steps("click Reply");
        d.steps("type :focused 下次带上我; click text:发送");
        // The last comment row, in insertion order, must carry the new text.
        assertEquals("下次带上我", d.server.store().table("dynamicComments").get(d.server.store().table("dynamicComments").size() - 1).get("content"));
        d.steps("click menu:删除");
        // Delete goes through a confirm dialog. Afterwards row 8 is gone, and the app is back on
        // the main screen without the post.
        d.steps("click text:确定");
        assertNull(dynamic(8));
        assertEquals("StudentMainActivity", d.screen());
        assertFalse(d.texts().contains("周末和室友去爬山了"));
    }

    @Test
    public void commentsOfADynamic() throws Exception {
        feed();
        tapIn("#寻物启事# 昨天在二食堂丢了一把蓝色雨伞，有看到的同学请联系我，谢谢！", "Reply");
        List<String> texts = d.texts();
        assertTrue(texts.contains("我好像在三楼看到过一把蓝色的伞"));
        assertTrue(texts.contains("查看全部1条回复>"));
        tapIn("可以去食堂的失物招领处问问", "Fabulous");
        // -3 reads likes on comment 3 rather than on a dynamic.
        assertEquals(1, likesOn(-3));
        tapIn("可以去食堂的失物招领处问问", "Reply");
        d.steps("type :focused 谢谢老师; click text:发送");
        assertEquals("回复成功", d.toast());
        // The reply is stored as a child of comment 3 through its pid.
        assertEquals(1, count("dynamicComments", "pid", 3));
        tapIn("可以去食堂的失物招领处问问", "ivdel");
        // Deleting comment 3 also needs a confirm, and both its row and its text must vanish.
        d.steps("click text:确定");
        assertNull(d.server.store().byId("dynamicComments", 3));
        assertFalse(d.texts().contains("可以去食堂的失物招领处问问"));
    }

    @Test
    public void replyThreadOfAComment() throws Exception {
        feed();
        tapIn("#寻物启事# 昨天在二食堂丢了一把蓝色雨伞，有看到的同学请联系我，谢谢！", "Reply");
        // The link text carries the reply count, and tapping it opens that comment's thread.
        d.steps("click text:查看全部1条回复>");
        assertEquals("ReplyDetailsActivity", d.screen());
        assertTrue(d.texts().contains("回复李雨桐:谢谢，我去看看"));
        d.steps("click Reply");
        d.steps("type :focused 我也去看看; click text:发送");
        // The new reply shows with the same reply-to prefix as the seeded one.
        assertTrue(d.texts().contains("回复李雨桐:我也去看看"));
        d.steps("back");
        // After going back the link count has risen from 1 to 2, so the comment list must reflect
        // the new reply on return.
        assertTrue(d.texts().contains("查看全部2条回复>"));
    }

    @Test
    public void forwardListOfADynamic() throws Exception {
        d.login("s1001", "123456");
        // This post is reached through the collection list, not the feed.
        d.steps("click navigation_personal; click Mycollection");
        tapIn("下周三的数据结构课调到教学楼A203，请同学们相互转告。", "itemView");
        assertEquals("DynamicDetailActivity", d.screen());
        assertTrue(d.texts().contains("收到，谢谢老师"));
        d.steps("click share");
        d.steps("type :focused 大家注意; click text:发送");
        assertTrue(d.texts().contains("大家注意"));
        // The forward count on the share button goes to 2 after one more forward.
        assertEquals("2", text("share"));
    }

    @Test
    public void searchDynamicsTopicsAndMembers() throws Exception {
        feed();
        d.steps("click ivSearch");
        // Before any query, the search page already lists topic suggestions.
        assertTrue(d.texts().contains("#校园风景#"));
        d.steps("type editSearch 校园; click tvSearch");
        assertTrue(d.texts().contains("#校园风景# 秋天的银杏大道"));
        d.steps("click text:话题");
        assertTrue(d.texts().contains("#校园风景#"));
        // The query is typed again before switching to the user tab.
        d.steps("type editSearch 王; click tvSearch; click text:用户");
        assertTrue(d.texts().contains("王子豪"));
        tapIn("王子豪", "tvAccention");
        // Following from the results writes the same user-1-follows-user-3 row as following from
        // the feed.
        assertTrue(follows(1, 1, 3));
        assertEquals("已关注", ((TextView) near("王子豪", "tvAccention")).getText().toString());
    }

    @Test
    public void createTopicWhileWriting() throws Exception {
        feed();
        // The wait comes before the new-topic menu item is used; topicNameTakenIsRefused repeats
        // this path with a name that already exists.
        d.steps("click ivAddDynamic; click tvTopic; type editSearch 毕业季; wait 800");
        d.steps("click menu:新建");
        assertEquals("WriteDynamicActivity", d.screen());
        // Creating adds a dynamicGambits row and returns to the editor holding only the new tag.
        assertNotNull(d.server.store().first("dynamicGambits", "name", "毕业季"));
        assertEquals("#毕业季#", text("editContent"));
    }

    @Test
    public void topicDetailFollowAndWriteInIt() throws Exception {
        feed();
        // Tapping the topic name on the feed opens its detail page with its description and its
        // posts.
        tapIn("校园风景", "tvInput");
        assertEquals("TopicDetailActivity", d.screen());
        List<String> texts = d.texts();
        assertTrue(texts.contains("分享你镜头里的校园"));
        assertTrue(texts.contains("#校园风景# 操场上的晚霞真好看"));
        d.steps("click attention");
        assertEquals("已关注", text("attention"));
        // In follows(1, 3, 3), type 3 is a topic, and 3 is the same topic id seen in gambitIds and
        // dynamicGambits elsewhere.
        assertTrue(follows(1, 3, 3));
        // Writing from the topic page fills the editor with just that topic's tag.
        d.steps("click tvParTic");
        assertEquals("WriteDynamicActivity", d.screen());
        assertEquals("#校园风景#", text("editContent"));
    }

    @Test
    public void myDynamicPageFollowsAndFans() throws Exception {
        d.login("s1001", "123456");
        d.steps("click navigation_personal; click iv_icon");
        assertEquals("UserDynamicListActivity", d.screen());
        List<String> texts = d.texts();
        // Expected counts for user 1: two follows and three fans.
        assertTrue(texts.contains("关注：2"));
        assertTrue(texts.contains("粉丝：3"));
        assertTrue(texts.contains("周末和室友去爬山了"));
        d.steps("click tvFollow");
        assertEquals("FollowFansActivity", d.screen());
        assertTrue(d.texts().contains("陈老师"));
        tapIn("陈老师", "follow");
        // The listed entry is user 11, and tapping follow on an already followed entry removes the
        // follow row.
        assertFalse(follows(1, 1, 11));
        d.steps("click text:粉丝");
        assertTrue(d.texts().contains("王子豪"));
    }

    @Test
    public void rankTasksAndTaskLog() throws Exception {
        d.login("s1001", "123456");
        d.steps("click navigation_personal; click iv_icon");
        d.steps("click menu:等级称号");
        assertEquals("RankTaskActivity", d.screen());
        // 29/30 is the expected progress text of the task list.
        assertTrue(d.texts().contains("29/30"));
        d.steps("click text:评论圈子");
        assertEquals("UserTaskLogActivity", d.screen());
        // Exactly three log entries for the comment task must appear.
        assertEquals(3, java.util.Collections.frequency(d.texts(), "评论圈子 +2经验"));
    }

    @Test
    public void myCollection() throws Exception {
        d.login("s1001", "123456");
        d.steps("click navigation_personal; click Mycollection");
        List<String> texts = d.texts();
        assertTrue(texts.contains("#校园风景# 秋天的银杏大道"));
        // Both collected posts are listed; forwardListOfADynamic also starts from this list.
        assertTrue(texts.contains("下周三的数据结构课调到教学楼A203，请同学们相互转告。"));
    }

    @Test
    public void myTopicsAndEditingOne() throws Exception {
        d.login("s1001", "123456");
        d.steps("click navigation_personal; click Mytopic");
        assertTrue(d.texts().contains("校园风景"));
        d.steps("click text:我关注的");
        assertTrue(d.texts().contains("考研交流"));
        d.steps("click text:我创建的");
        // Created topic 3 is opened for editing, and saving writes the describe field of that row.
        tapIn("校园风景", "topic_btn");
        assertEquals("MyTopicDetailsActivity", d.screen());
        d.steps("type editDescribe 记录校园的四季");
        d.steps("click menu:保存");
        assertEquals("记录校园的四季", d.server.store().byId("dynamicGambits", 3).get("describe"));
    }

    @Test
    public void circleMessagesAndReply() throws Exception {
        d.login("s1001", "123456");
        d.steps("click navigation_personal; click Orangecirclenews");
        // The circle messages list comment 3, the same comment used in the comment tests.
        assertTrue(d.texts().contains("可以去食堂的失物招领处问问"));
        tapIn("可以去食堂的失物招领处问问", "Reply");
        d.steps("type :focused 好的谢谢; click text:发送");
        // Replying here also stores one child of comment 3.
        assertEquals(1, count("dynamicComments", "pid", 3));
        assertTrue(d.texts().contains("我: 好的谢谢"));
    }

    @Test
    public void atlasFullScreenAndSavePicture() throws Exception {
        feed();
        tapIn("秋季运动会精彩瞬间", "itemView");
        // The detail's picture block opens the full-screen atlas at picture 1 of 2, with its
        // caption.
        d.steps("click AtlasImg");
        assertEquals("AtlasDetailActivity", d.screen());
        assertTrue(d.texts().contains("开幕式入场"));
        assertTrue(d.texts().contains("1/2"));
        // The photo view is held before the long press and clicked after saving; that click must
        // close the atlas and return to the detail.
        View photo = Driver.first(d.find("viewPager"), com.luck.picture.lib.photoview.PhotoView.class);
        d.steps("press viewPager");
        // A long press on the pager offers saving, and the resulting toast names the save folder.
        d.steps("click text:保存");
        d.waitMs(500);
        assertEquals("保存成功,保存文件夹unlife", d.toast());
        photo.performClick();
        d.settle();
        assertEquals("DynamicDetailActivity", d.screen());
    }

    @Test
    public void feedPictureOpensPhotoViewer() throws Exception {
        feed();
        tapIn("周末和室友去爬山了", "ivPic");
        assertEquals("PhotoActivity", d.screen());
    }

    @Test
    public void shareActivityCardToTheCircle() throws Exception {
        feed();
        // The row's activity card opens the activity's status page, whose share menu leads to a
        // circle post that embeds the card.
        tapIn("一起早起打卡", "other_linear");
        assertEquals("CardStatusActivity", d.screen());
        d.steps("click menu:分享");
        d.steps("click text:分享到橙子圈");
        assertEquals("ShareSendDynamicActivity", d.screen());
        assertTrue(d.texts().contains("一起早起打卡"));
        d.steps("type editActivityMsg 明早一起");
        d.steps("click menu:发布");
        assertEquals("StudentMainActivity", d.screen());
        Map<String, Object> post = last("dynamics");
        assertEquals("明早一起", post.get("content"));
        // banneractivityid 1 ties the new post to the shared activity.
        assertEquals(1L, ((Number) post.get("banneractivityid")).longValue());
    }

    @Test
    public void postVideo() throws Exception {
        feed();
        d.steps("click ivAddDynamic; click ivPic");
        // The media chooser also offers video, which switches the pick to a video file.
        d.steps("click text:视频");
        // a 5 s video: its movie header holds time scale 1000 and length 5000
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "walk.mp4");
        // The buffer is allocated at 136 bytes and array() returns the whole backing array. Bytes
        // never put stay zero, so the file is 136 bytes long, which the last assertion checks
        // against the upload.
        ByteBuffer mp4 = ByteBuffer.allocate(136).putInt(20).put("ftypmp42".getBytes(StandardCharsets.US_ASCII)).putInt(0)
                .putInt(116).put("moov".getBytes(StandardCharsets.US_ASCII)).putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII))
                .putInt(0).putInt(0).putInt(0).putInt(1000).putInt(5000);
        Files.write(video.toPath(), mp4.array());
        d.steps("pick " + video);
        // A picked video makes the editor's video frame visible.
        assertEquals(View.VISIBLE, d.find("flVideo").getVisibility());
        d.steps("click menu:发布");
        Map<String, Object> post = last("dynamics");
        // Type 4 marks a video post, and its file sits under fileUrl rather than imgArray.
        assertEquals(4L, ((Number) post.get("type")).longValue());
        assertEquals(136, d.server.store().file(((String) post.get("fileUrl")).substring(13)).bytes.length);
    }

    @Test
    public void emptyAndSensitivePostsAreRefused() throws Exception {
        feed();
        // The row count is taken first, so the end can prove that neither refusal stored a post.
        int before = d.server.store().table("dynamics").size();
        d.steps("click ivAddDynamic");
        // Publishing an empty editor is refused with a prompt to enter content.
        d.steps("click menu:发布");
        assertEquals("请输入内容", d.toast());
        d.steps("type editContent 周末代考");
        d.steps("click menu:发布");
        assertEquals("圈子内容包含敏感词，不能发布", d.toast());
        // The sensitive part is masked with asterisks in the editor, and the screen stays on the
        // writer.
        assertEquals("周末**", text("editContent"));
        assertEquals("WriteDynamicActivity", d.screen());
        assertEquals(before, d.server.store().table("dynamics").size());
    }

    @Test
    public void topicNameTakenIsRefused() throws Exception {
        feed();
        d.steps("click ivAddDynamic; click tvTopic; type editSearch 失物招领; wait 800");
        d.steps("click menu:新建");
        // An existing topic name is refused, and the search screen stays.
        assertEquals("题名已经存在，不能创建该话题", d.toast());
        assertEquals("SearchTopicActivity", d.screen());
    }

    @Test
    public void bannedAccountCannotLikeOrComment() throws Exception {
        // s1003 is a banned circle account; both likes and comments are refused, with slightly
        // different toasts.
        d.login("s1003", "888888");
        d.steps("click navigation_dynamic");
        tapIn("周末和室友去爬山了", "Fabulous");
        assertEquals("圈子账号被封禁,不能进行该操作", d.toast());
        // The like count on dynamic 8 stays at 1, and later no comment row with the typed text
        // exists.
        assertEquals(1, likesOn(8));
        tapIn("周末和室友去爬山了", "itemView");
        d.steps("click Reply");
        d.steps("type :focused 加我一个; click text:发送");
        assertEquals("账号被封禁,不能进行该操作", d.toast());
        assertEquals(0, count("dynamicComments", "content", "加我一个"));
    }

    // ---- the school circle (校内圈), the older screens the teacher side uses ---------------------------

    private static final String TEACHER_POST = "#考研交流# 有准备考研的同学可以在这个话题里交流复习经验。";

    /**
     * Teacher sign-in, followed by a direct start of DynamicActivity, the older school-circle
     * screen.
     */
    private void schoolCircle() throws Exception {
        d.login("t2001", "123456");
        d.steps("start DynamicActivity");
    }

    @Test
    public void schoolCircleLikeCommentForwardAndDeleteComment() throws Exception {
        schoolCircle();
        // A like here shows a toast and adds a row for dynamic 7, the teacher's post.
        tapIn(TEACHER_POST, "take_zan");
        assertEquals("点赞成功", d.toast());
        assertEquals(1, likesOn(7));
        tapIn(TEACHER_POST, "up_talke");
        d.steps("type :focused 欢迎大家; click text:发送");
        assertTrue(d.texts().contains("陈老师: 欢迎大家"));
        // Tapping a comment line offers deletion, after which both its row and its line must be
        // gone.
        d.steps("click text:陈老师: 欢迎大家");
        d.steps("click text:删除");
        assertEquals(0, count("dynamicComments", "content", "欢迎大家"));
        assertFalse(d.texts().contains("陈老师: 欢迎大家"));
        tapIn(TEACHER_POST, "up_fash");
        d.steps("type :focused 一起加油; click text:发送");
        // Forwarding from the older list also stores transmitReason on the newest dynamics row.
        assertEquals("一起加油", last("dynamics").get("transmitReason"));
        assertTrue(d.texts().contains("一起加油"));
    }

    @Test
    public void schoolCircleDetailCommentAndDelete() throws Exception {
        schoolCircle();
        tapIn(TEACHER_POST, "llItem");
        assertEquals("DynamicDetailActivity", d.screen());
        // This detail is expected to show 10 views.
        assertTrue(d.texts().contains("浏览10"));
        d.steps("click rl_comment");
        d.steps("type :focused 周三答疑; click text:发送");
        assertTrue(d.texts().contains("周三答疑"));
        // Unlike the feed detail, no confirm step follows the delete. The row goes, and the app
        // returns to DynamicActivity.
        d.steps("click menu:删除");
        assertNull(dynamic(7));
        assertEquals("DynamicActivity", d.screen());
        assertFalse(d.texts().contains(TEACHER_POST));
    }

    @Test
    public void schoolCirclePostWithPicture() throws Exception {
        schoolCircle();
        // The add menu opens the older send screen.
        d.steps("click menu:添加");
        assertEquals("SendDynamicActivity", d.screen());
        d.steps("type editDynamicContent 期中考试安排已发布; click tvAddPic");
        d.steps("pick " + png("exam.png"));
        d.steps("click menu:发布");
        Map<String, Object> post = last("dynamics");
        assertEquals("期中考试安排已发布", post.get("content"));
        // One picked picture gives an imgArray of length one.
        assertEquals(1, ((List<?>) post.get("imgArray")).size());
        assertEquals("DynamicActivity", d.screen());
        assertTrue(d.texts().contains("期中考试安排已发布"));
    }

    @Test
    public void teacherReachesTheSchoolCircleFromItsTab() throws Exception {
        d.login("t2001", "123456");
        // For a teacher the dynamic tab shows the school circle, with an add button leading to the
        // send screen.
        d.steps("click navigation_dynamic");
        assertTrue(d.texts().contains(TEACHER_POST));
        d.steps("click add_dynamic");
        assertEquals("SendDynamicActivity", d.screen());
    }
}
