/*
 * Gson maps a level-and-tasks response onto this class: the current level, name and experience
 * counts, the next level and name, and three task lists. Achievement tasks track progress as
 * nowTaskNumber against taskNumber, while daily and infinite tasks carry an accomplish code
 * instead.
 */
package com.lanvobex.campus.ui.student.dynamic.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankTask {


    @SerializedName("level")
    public String level;
    @SerializedName("experience")
    public int experience;
    @SerializedName("nowexperience")
    public int nowexperience;
    @SerializedName("name")
    public String name;
    @SerializedName("nextlevel")
    public String nextlevel;
    @SerializedName("nextname")
    public String nextname;
    @SerializedName("achievementTask")
    public List<AchievementTaskBean> achievementTask;
    @SerializedName("dailyTask")
    public List<DailyTaskBean> dailyTask;
    @SerializedName("infiniteTask")
    public List<InfiniteTaskBean> infiniteTask;

    public static class AchievementTaskBean {
        @SerializedName("experience")
        public int experience;
        @SerializedName("name")
        public String name;
        @SerializedName("taskNumber")
        public int taskNumber;
        /**
         * sort is kept as parsed; nothing here orders the lists by it.
         */
        @SerializedName("sort")
        public int sort;
        @SerializedName("nowTaskNumber")
        public int nowTaskNumber;
        @SerializedName("explain")
        public String explain;
    }

    public static class DailyTaskBean {
        /**
         * A missing accomplish key leaves 0, which by the codes here reads as completed.
         */
        @SerializedName("accomplish") // 0 完成 1 未完成 2进行中
        public int accomplish;
        @SerializedName("experience")
        public int experience;
        @SerializedName("name")
        public String name;
        @SerializedName("sort")
        public int sort;
    }

    /**
     * Same fields as DailyTaskBean but a separate type, so each list binds and can change on its
     * own.
     */
    public static class InfiniteTaskBean {
        @SerializedName("accomplish") // 0 完成 1 未完成 2进行中
        public int accomplish;
        @SerializedName("experience")
        public int experience;
        @SerializedName("name")
        public String name;
        @SerializedName("sort")
        public int sort;
    }
}
