/*
 * Fastjson-decoded payload that holds a type string next to optional group, user and other
 * sections. Each nested class implements Serializable too, which Java serialization of the outer
 * bean requires.
 */
package com.lanvobex.campus.ui.common.chat.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ZxingBean implements Serializable{

    /**
     * other :
     * type : GROUP
     */

    @JSONField(name = "group")
    public GroupBean group;
    @JSONField(name = "other")
    public OtherBean other;
    @JSONField(name = "type")
    public String type;
    @JSONField(name = "user")
    public UserBean user;

    public static class GroupBean implements Serializable{
        /**
         * name : 测试群名
         * userId : 1
         * id : 1
         * groupuserNumber : 3
         */
        @JSONField(name = "groupuser")
        public List<GroupuserBean> groupuser;
        @JSONField(name = "headimgurl")
        public String headimgurl;
        @JSONField(name = "name")
        public String name;
        @JSONField(name = "userId")
        public int userId;
        @JSONField(name = "id")
        public int id;
        @JSONField(name = "groupuserNumber")
        public int groupuserNumber = 0;

        /**
         * Member entries keep sex as a string, unlike the int sex in UserBean.
         */
        public static class GroupuserBean implements Serializable{
            /**
             * sex : 1
             * userid : 6
             * id : 1
             */
            @JSONField(name = "sex")
            public String sex;
            @JSONField(name = "name")
            public String name;
            @JSONField(name = "headImgUrl")
            public String headImgUrl;
            @JSONField(name = "userid")
            public int userid;
            @JSONField(name = "id")
            public int id;
        }
    }

    /**
     * Has no fields, so nothing inside other is kept after decoding.
     */
    public static class OtherBean implements Serializable{
    }

    /**
     * Person section; isfriend is an int, as in SearchFriends.
     */
    public static class UserBean implements Serializable{
        /**
         * sex : 1
         * departmentName : 天方夜谭政治系
         * id : 2
         * className : 中文xx
         * isfriend : 0
         */
        @JSONField(name = "sex")
        public int sex;
        @JSONField(name = "name")
        public String name;
        @JSONField(name = "headImgUrl")
        public String headImgUrl;
        @JSONField(name = "departmentName")
        public String departmentName;
        @JSONField(name = "id")
        public int id;
        @JSONField(name = "className")
        public String className;
        @JSONField(name = "isfriend")
        public int isfriend;
    }
}
