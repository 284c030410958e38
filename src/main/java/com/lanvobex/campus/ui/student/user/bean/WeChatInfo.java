package com.lanvobex.campus.ui.student.user.bean;

/**
 * Holds a WeChat user's nickname, head image URL and openid as plain strings.
 */
public class WeChatInfo {

    public String nickname;
    public String headimgurl;
    public String openid;

}
