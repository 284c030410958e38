/*
 * Holds a student's attendance counts as a serializable reply: data wraps four integer tallies
 * with getters and setters.
 */
package com.lanvobex.campus.ui.common.class_management.model;

import java.io.Serializable;

/**
 * Reply of /Campus/counsellor/getAttendanceRecordByStudentId: the student's attendance counts.
 */
public class GetAttendanceRecordByStudentId implements Serializable {

    /**
     * Left null when no data is assigned, so read it with a null check.
     */
    public DataBean data;

    /**
     * The nested class must also be Serializable for the outer object to serialize together with
     * its data.
     */
    public static class DataBean implements Serializable {
        /**
         * Each count defaults to 0 when it is not set.
         */
        private int normal; // 正常
        private int leave; // 请假
        private int late; // 迟到
        private int absenteeis; // 旷课

        public int getNormal() {
            return normal;
        }

        public void setNormal(int normal) {
            this.normal = normal;
        }

        public int getLeave() {
            return leave;
        }

        public void setLeave(int leave) {
            this.leave = leave;
        }

        public int getLate() {
            return late;
        }

        public void setLate(int late) {
            this.late = late;
        }

        public int getAbsenteeis() {
            return absenteeis;
        }

        public void setAbsenteeis(int absenteeis) {
            this.absenteeis = absenteeis;
        }
    }
}
