package com.lanvobex.campus.ui.student.main.personalcenter.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the orange shop. A commodity costs rmb, oranges or both (a price of 0 or less is
 * not asked); type 1 marks a limited commodity.
 */
public class SellcommoditylisttModel implements Serializable {

    private int total;
    private ArrayList<RecordsBean> records = new ArrayList<>();

    public int getTotal() {
        return total;
    }

    public ArrayList<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements Serializable {
        private int id;
        private String name;
        private String brief;
        /**
         * Comma-separated picture addresses; the first is the thumbnail.
         */
        private String photo;
        private int inventory;
        private double rmb;
        private int orange;
        private int type;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBrief() {
            return brief;
        }

        public String getPhoto() {
            return photo;
        }

        public int getInventory() {
            return inventory;
        }

        public double getRmb() {
            return rmb;
        }

        public int getOrange() {
            return orange;
        }

        public int getType() {
            return type;
        }
    }
}
