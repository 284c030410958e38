/*
 * Holds a dorm activity sign-in reply: the red packet figures plus one MemberlistBean per member
 * with its id, user, avatar, name, sex and flag.
 */
package com.lanvobex.campus.ui.common.dorm.bean;

import java.util.List;

/*
* 宿舍活动获取签到列表返回实体类
* */
public class SignIn {
    public int redPacket;
    public int redPacketNumber;
    public List<MemberlistBean> memberlist;

    public static class MemberlistBean {
        public int id;
        public int userId;
        public String headImgUrl;
        public String name;
        public String sex;
        public int flag;
    }
}
