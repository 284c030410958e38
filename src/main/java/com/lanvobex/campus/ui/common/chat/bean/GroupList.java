/*
 * Serializable friend group holding a name, a number, a boxed id, open and default flags, and two
 * member lists. ChatMsgViewBinder also sends MemberList entries on their own as Intent extras.
 */
package com.lanvobex.campus.ui.common.chat.bean;

import java.io.Serializable;
import java.util.List;

public class GroupList implements Serializable {
    public String name;
    public int number;
    public Long id;
    /**
     * Neither constructor sets this, so it starts false.
     */
    public boolean isOpen;
    public boolean isDefaulted;
    public boolean defaulted;

    public List<MemberApplyList> memberLists;
    public List<MemberList> members;

    /**
     * The defaulted argument comes before isDefaulted, and each is stored in its own field.
     */
    public GroupList(String name, int number, Long id, boolean defaulted, boolean isDefaulted) {
        this.name = name;
        this.number = number;
        this.id = id;
        this.isDefaulted = isDefaulted;
        this.defaulted = defaulted;
    }

    /**
     * Leaves id and both lists null.
     */
    public GroupList() {
    }

    /**
     * ChatMsgViewBinder fills userid, note, headImgUrl and unreadCount from a chat entry before
     * handing one to ChatMemberActivity.
     */
    public static class MemberList implements Serializable {
        public int id;
        public String signature;
        public Long userid;
        public String headImgUrl;
        public String note;
        public String inGroupchat;
        public int sex;
        public boolean isCheck;
        public int unreadCount;
    }

    public static class MemberApplyList {
        public int id;
        public String signature;
        public Long userid;
        public String headImgUrl;
        public String name;
        public int sex;
        public int type;
    }
}
