/*
 * Option in a class-swap picker, built either as a room with name and id or as a section query;
 * the fields of the other form stay null.
 */
package com.lanvobex.campus.bean;

/**
 * 调课选项：空教室（名称、id）或节次
 */
public class ClassSwitchBean {
    public String name;
    public String id;
    public String sectionQuery;

    public ClassSwitchBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public ClassSwitchBean(String sectionQuery) {
        this.sectionQuery = sectionQuery;
    }

    /**
     * 空教室列表的元素类型
     */
    public static class ClassRoomBean {
    }
}
