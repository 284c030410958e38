/*
 * Group member decoded with fastjson, plus an isCheck flag that has no JSONField annotation.
 */
package com.lanvobex.campus.ui.common.chat.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class GroupUser {
    @JSONField(name = "sex")
    public int sex;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "id")
    public int id;
    @JSONField(name = "headImgUrl")
    public String headImgUrl;
    @JSONField(name = "userid")
    public int userid;
    public boolean isCheck;

    /**
     * Leaves sex at 0 and isCheck false.
     */
    public GroupUser(String name, int id, String headImgUrl, int userid) {
        this.name = name;
        this.id = id;
        this.headImgUrl = headImgUrl;
        this.userid = userid;
    }
}
