/*
 * Gathers login credentials, school ID and push ID through chained setters and points at the HTTPS
 * login endpoint.
 */
package com.lanvobex.campus.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class LoginRequest extends PostRequest {

    /**
     * username
     * password
     * platform  写死是 android
     */

    public String username;
    public String password;
    /**
     * Initialised at construction and has no setter, so every login request reports android.
     */
    public String platform = "android";
    public String schoolId;

    /**
     * Not in the parameter list above; stays null unless setPushId is called.
     */
    public String pushId;

    public LoginRequest setPushId(String pushId) {
        this.pushId = pushId;
        return this;
    }

    public LoginRequest setSchoolId(String schoolId) {
        this.schoolId = schoolId;
        return this;
    }

    public LoginRequest setUsername(String username) {
        this.username = username;
        return this;
    }

    public LoginRequest setPassword(String password) {
        this.password = password;
        return this;
    }

    public String url() {
        return "https://www.campus-api.example/Campus/login";
    }

}
