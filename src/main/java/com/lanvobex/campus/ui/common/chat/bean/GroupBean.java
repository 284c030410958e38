/*
 * Plain group record whose constructor sets the name, removed flag, sort order and boxed id
 * together.
 */
package com.lanvobex.campus.ui.common.chat.bean;

public class GroupBean {
    public String name;
    public boolean removed;
    public int sort;
    public Long id;


    public GroupBean(String name, boolean removed, int sort, Long id) {
        this.name = name;
        this.removed = removed;
        this.sort = sort;
        this.id = id;
    }
}
