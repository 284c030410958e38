/*
 * Search result that groups friends under a group name and id, decoded with fastjson, with an
 * isOpen flag kept alongside.
 */
package com.lanvobex.campus.ui.common.chat.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SearchMember {

    /**
     * groupName : null
     * groupId : 0
     */

    @JSONField(name = "groupName")
    public String groupName;
    @JSONField(name = "groupId")
    public int groupId;
    /**
     * Has no JSONField annotation and starts false.
     */
    public boolean isOpen;
    @JSONField(name = "friend")
    public List<FriendBean> friend;

    /**
     * In each friend, id is an int while userId is a long, so the two ids are not interchangeable.
     */
    public static class FriendBean {
        /**
         * sex : 1
         * signature : hhh
         * id : 2
         * userId : 209
         */

        @JSONField(name = "sex")
        public int sex;
        @JSONField(name = "signature")
        public String signature;
        @JSONField(name = "headImgUrl")
        public String headImgUrl;
        @JSONField(name = "note")
        public String note;
        @JSONField(name = "id")
        public int id;
        @JSONField(name = "userId")
        public long userId;
    }
}
