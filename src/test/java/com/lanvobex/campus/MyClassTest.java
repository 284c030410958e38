/*
 * Opens the class screen from the personal tab and checks the class details, the avatar upload,
 * the member list, the school ranking and the attendance figures. Values are read by view id, and
 * store rows are compared wherever the app writes back. One user is a class admin with attendance
 * records; the other has neither, so the tests also check the empty states and the hidden
 * controls.
 */
package com.lanvobex.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import java.util.Map;

import org.junit.Test;

/** My class: information and avatar, members and a member's attendance, the attendance ranking and my attendance. */
public class MyClassTest extends AppTest {

    /**
     * Blocks until the class name is filled in, so later text reads do not run before the class
     * data is shown.
     */
    private void myClass(String user) throws Exception {
        d.login(user, "123456").waitFor("StudentMainActivity");
        d.steps("click navigation_personal; click tvClassMeeting");
        d.waitFor("UserClassActivity");
        d.until(() -> !text("tvClassName").isEmpty());
    }

    private void tab(String label) throws Exception {
        d.steps("click text:" + label);
    }

    @Test
    public void classInformationAndAvatar() throws Exception {
        myClass("s1001");
        assertEquals("软件工程1801班", text("tvClassName"));
        assertEquals("计算机学院", text("tvClassNameDes"));
        d.steps("click ivHeadViewSet");
        d.steps("click text:相册; pick " + picture());
        toast("班级头像修改成功");
        Map<String, Object> cls = d.server.store().byId("classes", 1);
        // Only the prefix is checked, because the test does not fix the rest of the uploaded
        // file's path.
        assertTrue(String.valueOf(cls.get("headImgUrl")).startsWith("/Campus/file/"));
    }

    @Test
    public void membersAndAMembersAttendance() throws Exception {
        myClass("s1001");
        tab("成员");
        shows("张晓明", "班长", "李雨桐", "学习委员");
        d.steps("click text:李雨桐");
        shows("到课率66.67%");
    }

    @Test
    public void rankingAndMyAttendance() throws Exception {
        myClass("s1001");
        // header row, then the school's classes by rate: 网络工程 3/3 (100%), 软件工程 5/8 (62.5%)
        String ranking = "软件工程1801班|到课率排名:2|62.50%|网络工程1801班|计算机学院|100.00%|软件工程1801班|计算机学院|62.50%";
        // Polls the joined visible texts, since the ranking rows fill in after the screen opens.
        d.eventually(() -> assertTrue(String.join("|", d.texts()).contains(ranking)));
        // The second row's badge must be created from the second-place drawable, which matches
        // rank 2.
        assertEquals("rank 2's badge", R.drawable.second_xxph, shadowOf(((ImageView) d.find("ivRank#2")).getDrawable()).getCreatedFromResId());
        tab("我的");
        textIs("60.0%", "tvUserAttendance");
        assertEquals("62.5%", text("tvClassAttendance"));
    }

    @Test
    public void classWithoutRecordsOrRights() throws Exception {
        myClass("s3001");
        assertEquals("汉语言文学1801班", text("tvClassName"));
        // s3001 is not a class admin, so the avatar setter stays hidden.
        assertFalse("not a class admin", d.find("ivHeadViewSet").isShown());
        shows("暂无考勤数据");
        tab("我的");
        assertTrue(d.find("tvError").isShown());
        tab("成员");
        d.until(() -> d.texts().contains("赵一鸣"));
        d.steps("click text:赵一鸣");
        // A member with no records gets no attendance rate in the member view.
        assertFalse(String.join("", d.texts()).contains("到课率"));
    }
}
