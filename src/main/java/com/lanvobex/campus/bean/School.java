/*
 * Mutable school model with getters and setters for id, name and code; unset fields stay 0 or
 * null.
 */
package com.lanvobex.campus.bean;

/**
 * 学校；code 由选择学校页填入，标明是哪个页面要的结果
 */
public class School {
    private long id;
    private String name;
    private int code;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
