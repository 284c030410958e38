/*
 * Checks the personal centre screens for a logged-in student: the profile, the QR dialog, password
 * and phone changes with their refusals, and the forgot-password flow from the login screen. It
 * also covers profile editing, the update check and download, feedback, and three screens that the
 * tests start directly. Assertions compare what is shown with the users row in the server store
 * and with UserHelper.getLogin(), so each edit must reach both. SMS codes are fetched with smsCode
 * or lastSmsCode and typed back, so the code must be requested before it is typed.
 */
package com.lanvobex.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.ui.WebUI;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

/** The personal centre: profile, QR code, account security, phone, passwords, settings, about/update, feedback, web page. */
public class PersonalCentreTest extends AppTest {

    /**
     * A row of the users table by id; s1001 is user 1 throughout.
     */
    private Map<String, Object> user(Object id) {
        return d.server.store().byId("users", id);
    }

    /**
     * Waits for the main screen before opening the personal tab, so the tab exists when it is
     * clicked.
     */
    private void me(String user, String password) throws Exception {
        d.login(user, password).waitFor("StudentMainActivity");
        d.steps("click navigation_personal");
    }

    /** The update check's answer as the personal centre keeps it for About (0 until it arrives). */
    private int updateFlag() {
        // Casts the current activity to a support FragmentActivity, so this only works while the
        // main screen is showing. The first SelfFragment found gives the answer.
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) d.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.lanvobex.campus.ui.student.user.SelfFragment) {
                try {
                    // The flag field is private, so it is read by reflection. If the field is
                    // missing or cannot be read, the error is rethrown unchecked and the test
                    // fails.
                    java.lang.reflect.Field flag = f.getClass().getDeclaredField("flag");
                    flag.setAccessible(true);
                    return flag.getInt(f);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // The result is also 0 when no SelfFragment is attached.
        return 0;
    }

    @Test
    public void personalCentreShowsStoredProfileAndUpdateDot() throws Exception {
        me("s1001", "123456");
        assertTrue(d.texts().containsAll(Arrays.asList("个人中心", "张晓明", "学生", "软件工程1801班", "计算机学院", "s1001")));
        d.eventually(() -> assertTrue("1.1 is newer than 1.0", shown("red")));
    }

    @Test
    public void noNewerVersionHidesDotsAndSaysLatest() throws Exception {
        // This must run before login. With 1.1 gone the check finds nothing newer, and the test
        // waits for flag 2 before it asserts that the dots are hidden.
        d.server.store().table("appVersions").removeIf(v -> "1.1".equals(v.get("versionNumber")));
        me("s1001", "123456");
        d.until(() -> updateFlag() == 2);
        assertFalse(shown("red"));
        d.steps("click ll_aboutupdate");
        screen("AboutActivity");
        assertFalse(shown("red_tx"));
        d.steps("click llUpdate");
        toast("已是最新版本");
    }

    @Test
    public void myQrCode() throws Exception {
        me("s1001", "123456");
        d.steps("click iv_erweima");
        assertTrue(shown("ivZxing"));
        // The login keeps the full code URL, and its tail must equal the path stored for user 1.
        assertTrue(UserHelper.getLogin().codeurl.endsWith((String) user(1).get("codeurl")));
        d.steps("click closeDialog");
        assertFalse(d.texts().contains("我的二维码"));
    }

    @Test
    public void changePassword() throws Exception {
        me("s1001", "123456");
        d.steps("click linear_Accountsecurity; click passwordrela");
        screen("ModifyThePasswordActivity");
        // The confirm button stays hidden until the old password has passed.
        assertFalse(shown("btn_sure"));
        d.steps("type passwordone 123456; click text:下一步");
        d.until(() -> shown("btn_sure"));
        d.steps("type passwordone abc12345; type passwordtwo abc12345; click btn_sure");
        screen("LoginActivity");
        // A successful change sends the user back to the login screen, and the store then holds
        // the new value as typed.
        assertEquals("abc12345", user(1).get("password"));
    }

    @Test
    public void changePasswordRefusals() throws Exception {
        me("s1001", "123456");
        d.steps("click linear_Accountsecurity; click passwordrela; click text:下一步");
        toast("请输入密码");
        d.steps("type passwordone 654321; click text:下一步");
        toast("原密码错误");
        // A wrong old password also clears the field.
        assertEquals("", text("passwordone"));
        d.steps("type passwordone 123456; click text:下一步");
        d.until(() -> shown("btn_sure"));
        d.steps("type passwordone abc12345; type passwordtwo abc12346; click btn_sure");
        toast("两次输入内容不一致,请重新输入");
        // The two entries match, but with a symbol and only four characters they break the rule of
        // 6 to 16 letters or digits.
        d.steps("type passwordone abc!; type passwordtwo abc!; click btn_sure");
        toast("密码为6-16位字母或数字");
        // None of the refusals may reach the store.
        assertEquals("123456", user(1).get("password"));
    }

    @Test
    public void defaultPasswordPopupLeadsToChangeAndTheHintGoes() throws Exception {
        // s1003 logs in with 888888, its default password here, which brings up the popup and the
        // hint dot.
        me("s1003", "888888");
        assertTrue(shown("red_tx"));
        d.steps("click text:前往修改");
        screen("ModifyThePasswordActivity");
        d.steps("type passwordone 888888; click text:下一步");
        d.until(() -> shown("btn_sure"));
        d.steps("type passwordone abc12345; type passwordtwo abc12345; click btn_sure");
        screen("LoginActivity");
        me("s1003", "abc12345");
        // Logging in again with the changed password must clear the hint.
        assertFalse(shown("red_tx"));
    }

    @Test
    public void changeBoundPhone() throws Exception {
        me("s1001", "123456");
        d.steps("click linear_Accountsecurity; click upphonerela");
        screen("ChangePhoneNumberActivity");
        assertEquals("13800000001", text("phone_number"));
        d.steps("click getcode");
        // Each step needs the code texted to the number in force at that point: first the old
        // number, then the new one.
        d.steps("type code " + smsCode("13800000001") + "; click text:下一步");
        d.until(() -> d.texts().contains("完成"));
        d.steps("type phone_number 13800000009; click getcode");
        d.steps("type code " + smsCode("13800000009") + "; click text:完成");
        screen("WeChatPayResultActivity");
        assertTrue(d.texts().contains("你已成功更换绑定手机号"));
        assertEquals("13800000009", user(1).get("mobile"));
        // Both the store and the cached login must carry the new number.
        assertEquals("13800000009", UserHelper.getLogin().mobile);
    }

    @Test
    public void changeBoundPhoneRefusals() throws Exception {
        me("s1001", "123456");
        d.steps("click linear_Accountsecurity; click upphonerela; click text:下一步");
        toast("请输入验证码");
        d.steps("click getcode");
        smsCode("13800000001");
        d.steps("type code 0; click text:下一步");
        toast("验证码错误或已过期");
        d.steps("type code " + d.server.lastSmsCode("13800000001") + "; click text:下一步");
        d.until(() -> d.texts().contains("完成"));
        d.steps("type phone_number 13800000003; click getcode");
        // A number that is already bound is refused, and user 1 keeps the old binding.
        toast("该手机号已被绑定");
        assertEquals("13800000001", user(1).get("mobile"));
    }

    /** From the login screen: forgot password, the seed school and s1001, then 下一步 (asks for the code). */
    private void askForgotPasswordCode() throws Exception {
        d.steps("click tv_forget; click rl_school");
        d.steps("click text:示例理工大学");
        d.steps("type et_number s1001; click text:下一步");
    }

    @Test
    public void forgotPassword() throws Exception {
        d.launch().waitFor("LoginActivity");
        askForgotPasswordCode();
        screen("ForgetThePasswordActivity");
        // The phone number is shown masked, keeping its first three and last four digits.
        shows("短信验证码已发送到138****0001");
        d.steps("type codeandPassword " + smsCode("13800000001"));
        d.until(() -> shown("btn_sure"));
        d.steps("type passwordone newpw123; type passwordtwo newpw123; click btn_sure");
        screen("LoginActivity");
        toast("密码重置成功");
        assertEquals("newpw123", user(1).get("password"));
    }

    /** Asking for the code again within the interval keeps the texted one: typing it opens the new-password step. */
    @Test
    public void forgotPasswordAskedTwiceTakesFirstCode() throws Exception {
        d.launch().waitFor("LoginActivity");
        askForgotPasswordCode();
        shows("短信验证码已发送到138****0001");
        String code = smsCode("13800000001");
        d.steps("back; back");
        screen("LoginActivity");
        askForgotPasswordCode();
        // The second request falls inside the resend interval, so the toast warns and the first
        // code still opens the next step.
        toast("发送验证码时间间隔未到");
        shows("短信验证码已发送到138****0001");
        d.steps("type codeandPassword " + code);
        d.until(() -> shown("btn_sure"));
        textIs("新  密  码", "tx_passwordone");
    }

    @Test
    public void forgotPasswordRefusals() throws Exception {
        d.launch().waitFor("LoginActivity");
        // Pressing next before a school is chosen is refused, even with a number typed.
        d.steps("click tv_forget; type et_number s1001; click text:下一步");
        toast("请选择学校");
        d.steps("click rl_school");
        d.steps("click text:示例理工大学");
        d.steps("type et_number s9999; click text:下一步");
        toast("学号/工号不存在");
        d.steps("type et_number s1002; click text:下一步");
        // For s1002 the screen shows the text of R.string.Initialcipher, and its no button returns
        // to the login screen.
        String noPhone = d.current().getString(R.string.Initialcipher);
        shows(noPhone);
        d.steps("click no");
        screen("LoginActivity");
        askForgotPasswordCode();
        d.until(() -> shown("codeandPassword"));
        // Types whichever of 000000 and 111111 differs from the code just sent, so the code typed
        // is always wrong.
        d.steps("type codeandPassword " + ("000000".equals(d.server.lastSmsCode("13800000001")) ? "111111" : "000000"));
        toast("验证码错误或已过期");
        // The code field is a container whose first child is the EditText, and a refused code
        // empties it.
        assertEquals("", ((EditText) ((ViewGroup) d.find("codeandPassword")).getChildAt(0)).getText().toString());
        assertEquals("123456", user(1).get("password"));
    }

    @Test
    public void editProfile() throws Exception {
        me("s1001", "123456");
        d.steps("click set_message");
        screen("UserSettingActivity");
        d.steps("click iv_head; click text:相册; pick " + picture());
        // Choosing sex_woman_button is stored as sex 0, which shows as a number in the store and
        // as the string "0" in the cached login.
        d.steps("click sex_woman_button; type edit_er 好好学习; click message_over");
        screen("StudentMainActivity");
        assertEquals(0, ((Number) user(1).get("sex")).intValue());
        assertEquals("好好学习", user(1).get("signature"));
        String head = (String) user(1).get("headImgUrl");
        // The picked picture must replace the seeded default head path.
        assertNotEquals("/Campus/file/head.png", head);
        assertTrue(UserHelper.getLogin().headImgUrl.endsWith(head));
        assertEquals("0", UserHelper.getLogin().sex);
    }

    @Test
    public void aboutAndDownloadUpdate() throws Exception {
        me("s1001", "123456");
        d.steps("click ll_aboutupdate; click llUpdateSeeInfo");
        // Waits for the version info, since the title and content fill in later.
        d.until(() -> "1.1".equals(text("tv_update_title")));
        assertTrue(shown("red_tx"));
        assertEquals("1.1", text("tv_update_title"));
        assertEquals("新增图书馆选座和宿舍争霸", text("tv_update_content"));
        d.steps("click llUpdate");
        d.until(() -> d.texts().contains("发现新版本"));
        d.steps("click text:立即更新");
        toast("下载完成");
        // The download is saved in the app's external Downloads directory under a name that
        // includes the version.
        File apk = new File(d.current().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "campus-1.1.apk");
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).startsWith("campus 1.1 package"));
    }

    @Test
    public void feedback() throws Exception {
        me("s1001", "123456");
        d.steps("click ll_yjfk");
        // Submit starts disabled while the content is empty.
        assertFalse(d.find("btn_submit").isEnabled());
        d.steps("type et_content 希望增加夜间模式; click btn_submit");
        toast("提交成功");
        screen("StudentMainActivity");
        // Reading index 0 assumes the feedbacks table starts empty, so the new row is the first
        // one.
        assertEquals("希望增加夜间模式", d.server.store().table("feedbacks").get(0).get("content"));
        d.steps("click ll_yjfk");
        ((EditText) d.find("et_content")).setText("   ");
        d.steps("click btn_submit");
        // Content made only of spaces is refused like empty content, and the feedback screen stays
        // open.
        toast("请输入反馈内容");
        assertEquals("FeedBackUI", d.screen());
    }

    /** ResetPwdUI (nothing opens it): its code button only counts down, so no code is ever sent. */
    @Test
    public void resetPasswordScreenGoesAsFarAsItsCode() throws Exception {
        d.launch().waitFor("LoginActivity");
        d.steps("start ResetPwdUI; click tv_school");
        d.steps("click text:示例理工大学");
        screen("ResetPwdUI");
        assertEquals("示例理工大学", text("tv_school"));
        d.steps("type et_number s1001; type et_phone 138; click tv_getcode");
        toast("手机号码有误");
        d.steps("type et_phone 13800000001; click tv_getcode");
        // The code button only starts its countdown label.
        assertTrue(text("tv_getcode").endsWith("秒后重新获取"));
        d.steps("click btn_sure");
        toast("请输入验证码");
        // No code is recorded for the number, so nothing was sent.
        assertNull(d.server.lastSmsCode("13800000001"));
    }

    /** BindPhoneResetActivity (nothing opens it): it checks its fields only; nothing is sent. */
    @Test
    public void bindPhoneResetScreenGoesAsFarAsItsCode() throws Exception {
        d.login("s1001", "123456").waitFor("StudentMainActivity");
        d.steps("start BindPhoneResetActivity");
        assertEquals("s1001", text("tv_number"));
        d.steps("type et_phone 138; click tv_getcode");
        toast("手机号码有误");
        d.steps("type et_phone 13800000009; click tv_getcode; click btn_sure");
        toast("请输入验证码");
        assertNull(d.server.lastSmsCode("13800000009"));
    }

    /** WebUI (nothing opens it) loads the page it is given; the portal index closes it. */
    @Test
    public void webPage() throws Exception {
        d.launch().waitFor("LoginActivity");
        String url = "http://127.0.0.1:" + d.server.port() + "/Campus/file/openday.html";
        // Started with an explicit intent that carries the page URL and the title as extras.
        d.current().startActivity(new Intent(d.current(), WebUI.class).putExtra("WEBURL", url).putExtra("title", "开放日"));
        screen("WebUI");
        assertTrue(d.texts().contains("开放日"));
        WebView web = (WebView) d.find("webview");
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The client takes over the portal index URL, returning true, and closes the page, so the
        // login screen is back on top.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.school-portal.example/Campus/index"));
        screen("LoginActivity");
    }
}
