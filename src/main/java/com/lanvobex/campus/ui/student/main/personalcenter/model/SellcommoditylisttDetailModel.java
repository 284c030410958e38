package com.lanvobex.campus.ui.student.main.personalcenter.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply shapes of a commodity's detail: the commodity (RecordsBean) with its specifications, each
 * a list of choosable details. isselect and choose are set on the client: picked, and still
 * available with the picks made so far.
 */
public class SellcommoditylisttDetailModel implements Serializable {

    public static class RecordsBean implements Serializable {
        private String name;
        private String brief;
        /**
         * Comma-separated picture addresses.
         */
        private String photo;
        private int inventory;
        private int allNumber;
        /**
         * Prices as text; "0" or null means that price is not asked.
         */
        private String rmb;
        private String orange;
        private int type;
        private ArrayList<StandardListBean> standardList;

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

        public int getAllNumber() {
            return allNumber;
        }

        public String getRmb() {
            return rmb;
        }

        public String getOrange() {
            return orange;
        }

        public int getType() {
            return type;
        }

        public ArrayList<StandardListBean> getStandardList() {
            return standardList;
        }
    }

    public static class StandardListBean implements Serializable {
        private String standardName;
        private ArrayList<DetailListBean> detailList;

        public String getStandardName() {
            return standardName;
        }

        public ArrayList<DetailListBean> getDetailList() {
            return detailList;
        }

        /**
         * One value of a specification; status 1 is in stock.
         */
        public static class DetailListBean implements Serializable {
            private int detailId;
            private String detailName;
            private int status;
            private boolean isselect;
            private boolean choose;

            public int getDetailId() {
                return detailId;
            }

            public String getDetailName() {
                return detailName;
            }

            public int getStatus() {
                return status;
            }

            public boolean isIsselect() {
                return isselect;
            }

            public void setIsselect(boolean isselect) {
                this.isselect = isselect;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }
        }
    }
}
