/*
 * Serializable search result for one person, filled through its seven-argument constructor.
 */
package com.lanvobex.campus.ui.common.chat.bean;

import java.io.Serializable;

public class SearchFriends implements Serializable {
    public String departmentName;
    public int sex;
    public String name;
    public String headImgUrl;
    public Long id;
    public String className;
    public int isfriend;


    /**
     * The argument order differs from the fields: headImgUrl comes second and name comes after
     * sex, so the string arguments are easy to swap.
     */
    public SearchFriends(String departmentName, String headImgUrl, int sex, String name, String className, Long id, int isfriend) {
        this.departmentName = departmentName;
        this.sex = sex;
        this.name = name;
        this.headImgUrl = headImgUrl;
        this.className = className;
        this.id = id;
        this.isfriend = isfriend;
    }
}
