/*
 * Holds a lesson, howweek, week and date, all as strings set by the constructor and printed by
 * toString.
 */
package com.lanvobex.campus.bean;

public class TruantStatisBean {
    public String lesson;
    public String howweek;
    public String week;
    public String date;

    /**
     * The four String parameters are assigned in order, so swapped arguments still compile.
     */
    public TruantStatisBean(String lesson, String howweek, String week, String date) {
        this.lesson = lesson;
        this.howweek = howweek;
        this.week = week;
        this.date = date;
    }

    @Override
    public String toString() {
        // Prints each field in quotes, in declaration order.
        return "TruantStatisBean{" +
                "lesson='" + lesson + '\'' +
                ", howweek='" + howweek + '\'' +
                ", week='" + week + '\'' +
                ", date='" + date + '\'' +
                '}';
    }
}
