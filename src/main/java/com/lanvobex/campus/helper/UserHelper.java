/*
 * Static accessors for the logged-in user and a few values kept in preferences. Every getLogin
 * call reads the "logincontext" JSON and parses it with Gson again, so nothing is cached and one
 * getter may parse it several times; getSex, for example, can parse it up to four times.
 * Class-meeting identity data and a share URL are saved and read in the same way under their own
 * keys.
 */
package com.lanvobex.campus.helper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.LoginBean;
import com.lanvobex.campus.ui.student.main.classmeet.UserIdentityBean;
import com.lanvobex.campus.utils.PreferenceUtil;

public class UserHelper {

    private static final String female = "female";
    private static final String male = "male";


    public static String getUserId() {
        return String.valueOf(getLogin().id);
    }

    public static String getSchoolId() {
        return String.valueOf(getLogin().schoolId);
    }

    public static LoginBean getLogin() {
        String login = PreferenceUtil.getString(SysApplication.getInstance().getApplicationContext(), "logincontext");
        LoginBean loginBean;
        // An empty or missing string gives a new LoginBean with default fields instead of null.
        if (!TextUtils.isEmpty(login)) {
            loginBean = new Gson().fromJson(login, LoginBean.class);
        } else {
            loginBean = new LoginBean();
        }

        return loginBean;
    }

    public static void saveShareUrl(String url) {
        PreferenceUtil.putString(SysApplication.getInstance().getApplicationContext(), "activity.share.url", url);
    }

    public static String getShareUrl() {
        // Returns an empty string when no URL has been saved.
        String shareurl = PreferenceUtil.getString(SysApplication.getInstance().getApplicationContext(), "activity.share.url", "");
        return shareurl;
    }

    /**
     * Example: an empty value or "student" gives 1; "teacher" or any other value gives 2.
     */
    public static int getUserType() {
        if (TextUtils.isEmpty(getLogin().userType)) {
            return 1;
        }
        if (getLogin().userType.equals("student")) {
            return 1;
        } else {
            return 2;
        }

    }

    /**
     * Maps "female" to "0", "male" and an empty value to "1", and returns any other stored value
     * unchanged.
     */
    public static String getSex() {

        if (TextUtils.isEmpty(getLogin().sex)) {
            return "1";
        }

        if (getLogin().sex.equals(female)) {
            return "0";
        }
        if (getLogin().sex.equals(male)) {
            return "1";
        }
        return getLogin().sex;
    }

    public enum Sex {
        female, male
    }

    public static void saveIdentity(String json) {
        // Written with the current activity as context, while getIdentity reads the same key
        // through the application context.
        PreferenceUtil.putString(SysApplication.getActivity(), "classmeet_info", json);
    }

    public static UserIdentityBean getIdentity() {
        String json = PreferenceUtil.getString(SysApplication.getInstance().getApplicationContext(), "classmeet_info");
        UserIdentityBean userIdentityBean;
        // Empty or missing JSON gives a new default UserIdentityBean.
        if (!TextUtils.isEmpty(json)) {
            userIdentityBean = new Gson().fromJson(json, UserIdentityBean.class);
        } else {
            userIdentityBean = new  UserIdentityBean();
        }

        return userIdentityBean;
    }
}
