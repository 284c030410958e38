/*
 * Checks the app's entry flows: first launch, leaving from the login screen, choosing a school,
 * logging in as student or teacher, binding a phone on first login, keeping or losing a stored
 * session, logging out, and being forced offline. Each test starts from a fresh launch or from a
 * login with one of the seeded accounts. It then checks the screen reached, the toasts or dialog
 * texts shown, and what the preferences hold for the session.
 */
package com.lanvobex.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lanvobex.campus.ui.common.chat.utils.UserManager;
import com.lanvobex.campus.utils.PreferenceUtil;

import org.junit.Test;

/** The start: splash, log in, session check, log out. */
public class StartTest extends AppTest {

    @Test
    public void firstLaunchShowsLogin() throws Exception {
        d.launch().waitFor("LoginActivity");
        assertEquals("LoginActivity", d.screen());
    }

    @Test
    public void backFromLoginLeavesTheApp() throws Exception {
        d.launch().waitFor("LoginActivity");
        // The first back only warns; the second finishes the login activity, which has nothing
        // beneath it.
        d.steps("back");
        toast("再按一次退出程序");
        d.steps("back");
        assertEquals("nothing under the login screen", "LoginActivity", d.screen());
        assertTrue(d.current().isFinishing());
    }

    @Test
    public void chooseSchool() throws Exception {
        d.launch().waitFor("LoginActivity");
        // Choosing a school returns to login and shows the chosen name in tv_school.
        d.steps("click tv_school; click text:示例师范学院");
        assertEquals("LoginActivity", d.screen());
        assertEquals("示例师范学院", ((TextView) d.find("tv_school")).getText().toString());
    }

    @Test
    public void studentAndTeacherReachTheirMainScreens() throws Exception {
        d.login("s1001", "123456");
        assertEquals("StudentMainActivity", d.screen());
        // A student login also brings the chat user online; logging out through ll_exit lets the
        // teacher account log in within the same test.
        assertTrue("chat user logged in", UserManager.getInstance().getUser().isOnline());
        d.steps("click navigation_personal; click ll_exit");
        d.login("t2001", "123456");
        assertEquals("TeacherMainActivity", d.screen());
    }

    @Test
    public void recreatedMainScreenKeepsTheChosenTab() throws Exception {
        d.login("s1001", "123456");
        d.steps("click navigation_personal");
        // After the activity is recreated, the personal tab must still be showing and home must
        // stay hidden; tapping home then swaps them back.
        d.recreate();
        assertFalse("the home tab stays hidden", shown("tv_home_student_course"));
        assertTrue("the personal centre is shown", shown("tvClassMeeting"));
        d.steps("click navigation_home");
        assertFalse("the personal centre is hidden again", shown("tvClassMeeting"));
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        d.login("s1001", "654321");
        assertEquals("LoginActivity", d.screen());
        // The server's message for a wrong password is shown as the toast.
        assertEquals("用户名或密码错误", d.toast());
    }

    @Test
    public void emptyFieldShowsWarning() throws Exception {
        // An empty user name is caught with a toast.
        d.login("", "123456");
        assertEquals("用户名不能为空", d.toast());
    }

    @Test
    public void firstLoginWithoutPhoneBindsOne() throws Exception {
        d.login("s1002", "123456");
        d.steps("click btn_bind");
        assertEquals("BindPhoneActivity", d.screen());
        d.steps("type et_phone 13800000002; click tv_getcode");
        // The SMS code for the number just requested is typed in, and binding then leads on to the
        // student main screen.
        d.steps("type et_code " + smsCode("13800000002") + "; click btn_sure");
        assertEquals("StudentMainActivity", d.screen());
    }

    @Test
    public void storedSessionPassesTheCheckAndExpiredGoesToLogin() throws Exception {
        d.login("s1001", "123456");
        d.launch().waitFor("StudentMainActivity");
        assertEquals("StudentMainActivity", d.screen());
        // Overwriting the stored session id with an expired value makes the next launch fail the
        // session check and land on login.
        PreferenceUtil.putString(d.current(), "sessionid", "JSESSIONID=expired");
        d.launch().waitFor("LoginActivity");
        assertEquals("LoginActivity", d.screen());
    }

    @Test
    public void logOutReturnsToLogin() throws Exception {
        d.login("s1001", "123456");
        d.steps("click navigation_personal; click ll_exit");
        assertEquals("LoginActivity", d.screen());
        // Logging out leaves no stored session id.
        assertEquals(null, PreferenceUtil.getString(d.current(), "sessionid"));
    }

    @Test
    public void loginElsewhereForcesOffline() throws Exception {
        d.login("s1001", "123456");
        // A second login for s1001 is sent straight to the server, outside the app; the running
        // app then shows the forced-offline dialog after the next navigation.
        assertEquals(200, send("/Campus/login", "{\"schoolId\":\"1\",\"username\":\"s1001\",\"password\":\"123456\"}", null).getResponseCode());
        d.steps("click navigation_personal");
        assertTrue(d.texts().contains("您的账号在另一台设备登录，您已被强迫下线，请重新登录"));
        d.steps("click text:确定");
        assertEquals("LoginActivity", d.screen());
    }

    @Test
    public void defaultPasswordWarns() throws Exception {
        // Logging in with 888888 brings up the warning to change the password.
        d.login("s1003", "888888");
        assertTrue(d.texts().contains("您的账号存在危险，请前往修改登录密码"));
    }
}
