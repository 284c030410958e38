/*
 * Profile of one member with plain public fields and a list of DynamicBean entries, each pairing a
 * dynamic id with a file URL. groupid and id are boxed and may be null.
 */
package com.lanvobex.campus.ui.common.chat.bean;

import java.util.List;

public class MemberInfo {
    public String className;
    public Long groupid;
    public String mobile;
    public String headImgUrl;
    public Long id;
    public String signature;
    public String departmentName;
    public String name;
    public int sex;
    public int userId;
    public String checkMessages;
    public boolean shield;
    public boolean placedtop;

    public List<DynamicBean> dynamic;

    public static class DynamicBean {
        public int dynamicId;
        public String fileUrl;
    }
}
