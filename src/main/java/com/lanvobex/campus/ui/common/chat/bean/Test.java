/*
 * Fastjson mapping of one user's profile: sex, name, class and department names, check messages,
 * avatar URL, and two integer ids.
 */
package com.lanvobex.campus.ui.common.chat.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class Test {

    /**
     * sex : 1
     * className : null
     * departmentName : 天方夜谭政治系
     * checkMessages : null
     * id : 4
     * userId : 213
     */

    @JSONField(name = "sex")
    public int sex;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "className")
    public String className;
    @JSONField(name = "departmentName")
    public String departmentName;
    @JSONField(name = "checkMessages")
    public String checkMessages;
    @JSONField(name = "headImgUrl")
    public String headImgUrl;
    @JSONField(name = "id")
    public int id;
    /**
     * Both ids are ints here, unlike the long userId in SearchMember.FriendBean.
     */
    @JSONField(name = "userId")
    public int userId;
}
