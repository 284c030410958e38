/*
 * Pairs a string key with an isStudentMain flag; the static strings supply the keys, and their
 * trailing comments name the class each belongs to. The constructor sets both fields, and nothing
 * checks the key against the constants.
 */
package com.lanvobex.campus.ui.student.dynamic.bean;

public class FragmentEntity {
    public String key;

    /**
     * Static but not final, so each is one shared value.
     */
    public static String DYNAMIC_LIST = "橙子圈";     // FragmentMain key
    public static String MESSAGE_EDIT = "编辑";       // FragmentMain key
    public static String MESSAGE_CANCEL = "取消";     // FragmentMain key
    public static String DYNAMIC_FOLLOW_LIST = "我的关注";       // FragmentFollowDynamic key
    public static String DYNAMIC_LIST_REFRESH = "橙子圈推荐刷新";       // FragmentDynamic key
    public static String CONTACTS_MAIN = "联系人";
    public static String CHAT_MESSATE = "橙聊";

    public static String Show_back = "展示返回";  //StudentMainPagerActivity key
    public static String hide_back = "隐藏返回";  //StudentMainPagerActivity key
    public static String Expanded = "Expanded";   //StudentMainPagerActivity key

    public FragmentEntity(String key, boolean isStudentMain) {
        this.key = key;
        this.isStudentMain = isStudentMain;
    }

    public boolean isStudentMain;
}
