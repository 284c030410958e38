/*
 * Holds one page of message records as fastjson binds them from a JSON response, with page
 * counters at the top level and a list of RecordsBean entries below. Each @JSONField gives a key
 * equal to its field name, so the key stays fixed even if the Java field is renamed. A RecordsBean
 * carries ids, user and content strings, transmit* and original* fields, two lists of gambit
 * entries, and three fields with no annotation. Every getter returns its field directly, so lists
 * handed out are the model's own instances and changes made through them show up in the model.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 橙圈消息 数据源model
 */

public class MyOrangeCircleMessageModel  implements Serializable {

    /**
     * The paging counters are plain ints, so a key missing from the JSON leaves 0 rather than
     * null, and callers cannot tell an absent count from a real zero.
     */
    @JSONField(name = "rows")
    private int rows;
    @JSONField(name = "total")
    private int total;
    @JSONField(name = "footer")
    private int footer;
    /**
     * footerRecords is bound as a plain string, unlike records, so any structure inside it stays
     * unparsed text.
     */
    @JSONField(name = "footerRecords")
    private String footerRecords;
    @JSONField(name = "page")
    private int page;
    /**
     * Stays null when the response has no records key; only an explicit empty array yields an
     * empty list, so check for null before iterating.
     */
    @JSONField(name = "records")
    private ArrayList<RecordsBean> records;
    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getFooter() {
        return footer;
    }

    public void setFooter(int footer) {
        this.footer = footer;
    }

    public String getFooterRecords() {
        return footerRecords;
    }

    public void setFooterRecords(String footerRecords) {
        this.footerRecords = footerRecords;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this model.
     */
    public ArrayList<RecordsBean> getRecords() {
        return records;
    }

    /**
     * Stores the given list by reference; passing null makes getRecords return null.
     */
    public void setRecords(ArrayList<RecordsBean> records) {
        this.records = records;
    }

    /**
     * Static nested type, so instances can be created without an enclosing model object.
     */
    public static class RecordsBean {
        /**
         * A record names three user identities, each with its own id and type field:
         * handlersUserId/handlersUserType, userId/userType, and originalUserId/originalUserType
         * further down. Keep each pair together when mapping them.
         */
        @JSONField(name = "handlersUserId")
        private int handlersUserId;
        @JSONField(name = "dynamicCommentId")
        private String dynamicCommentId;
        @JSONField(name = "name")
        private String name;
        @JSONField(name = "userId")
        private int userId;
        @JSONField(name = "imgUrl")
        private String imgUrl;
        /**
         * flag is one of three flag ints, with dynamicFlag and originalDynamicFlag. None of their
         * values are constrained here, and 0 means either the key was absent or it was sent as 0.
         */
        @JSONField(name = "flag")
        private int flag;
        /**
         * Initialized to "1", so a record built with new, or parsed from JSON that lacks the sex
         * key, reports "1" instead of null. Every other String field starts as null.
         */
        @JSONField(name = "sex")
        private String sex="1";
        @JSONField(name = "dynamicId")
        private int dynamicId;
        @JSONField(name = "headImgUrl")
        private String headImgUrl;
        /**
         * Both dates stay strings and are not parsed here, so any format check belongs to the
         * caller.
         */
        @JSONField(name = "createdDate")
        private String createdDate;
        @JSONField(name = "lastModifiedDate")
        private String lastModifiedDate;
        @JSONField(name = "handlersUserType")
        private int handlersUserType;
        @JSONField(name = "dynamicName")
        private String dynamicName;
        @JSONField(name = "type")
        private int type;
        @JSONField(name = "id")
        private int id;
        @JSONField(name = "userType")
        private int userType;
        /**
         * transmitDynamicId and transmitContent, along with the original* fields and
         * transmitReason below, are kept separate from dynamicId and content. A single record can
         * therefore hold two id and content sets side by side.
         */
        @JSONField(name = "transmitDynamicId")
        private int transmitDynamicId;
        @JSONField(name = "transmitContent")
        private String transmitContent;
        /**
         * Binds to a list of MyCommentContentList items and is null when the key is absent, just
         * like the two gambit lists.
         */
        @JSONField(name = "myCommentContentList")
        private  ArrayList<MyCommentContentList>  myCommentContentList;
        @JSONField(name = "myDynamicCommentId")
        private String myDynamicCommentId;
        @JSONField(name = "originalUserName")
        private String originalUserName;
        /**
         * content and commentContent are separate plain strings bound to different keys; neither
         * is trimmed or checked.
         */
        @JSONField(name = "content")
        private String content;
        @JSONField(name = "originalUserId")
        private int originalUserId;
        @JSONField(name = "originalUserType")
        private int originalUserType;
        @JSONField(name = "transmitReason")
        private String transmitReason;
        @JSONField(name = "originalDynamicFlag")
        private int originalDynamicFlag;
        @JSONField(name = "commentContent")
        private String commentContent;
        @JSONField(name = "dynamicFlag")
        private int dynamicFlag;
        /**
         * The element type is GambitListBean, while originalGambitList uses
         * OriginalGambitListBean. The two classes have identical fields and keys but are distinct
         * types, so one list cannot be assigned to the other.
         */
        @JSONField(name = "gambitList")
        private ArrayList<GambitListBean> gambitList;
        @JSONField(name = "originalGambitList")
        private ArrayList<OriginalGambitListBean> originalGambitList;
        private String myCommentContent;
        private String myOldCommentContent;
        private String myOldCommentContentId;

        /**
         * Like getRecords, this returns the live list, so edits through it change this record.
         */
        public ArrayList<MyCommentContentList> getMyCommentContentList() {
            return myCommentContentList;
        }

        public void setMyCommentContentList(ArrayList<MyCommentContentList> myCommentContentList) {
            this.myCommentContentList = myCommentContentList;
        }

        public String getMyOldCommentContentId() {
            return myOldCommentContentId;
        }

        public void setMyOldCommentContentId(String myOldCommentContentId) {
            this.myOldCommentContentId = myOldCommentContentId;
        }

        public String getMyOldCommentContent() {
            return myOldCommentContent;
        }

        public void setMyOldCommentContent(String myOldCommentContent) {
            this.myOldCommentContent = myOldCommentContent;
        }

        public String getMyCommentContent() {
            return myCommentContent;
        }

        public void setMyCommentContent(String myCommentContent) {
            this.myCommentContent = myCommentContent;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getLastModifiedDate() {
            return lastModifiedDate;
        }

        public void setLastModifiedDate(String lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
        }

        public int getDynamicFlag() {
            return dynamicFlag;
        }

        public void setDynamicFlag(int dynamicFlag) {
            this.dynamicFlag = dynamicFlag;
        }

        public int getHandlersUserId() {
            return handlersUserId;
        }

        public void setHandlersUserId(int handlersUserId) {
            this.handlersUserId = handlersUserId;
        }

        /**
         * Returns "1" until a setter call or a parsed sex key replaces the initializer value.
         */
        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public String getDynamicCommentId() {
            return dynamicCommentId;
        }

        public void setDynamicCommentId(String dynamicCommentId) {
            this.dynamicCommentId = dynamicCommentId;
        }

        public int getDynamicId() {
            return dynamicId;
        }

        public void setDynamicId(int dynamicId) {
            this.dynamicId = dynamicId;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDynamicName() {
            return dynamicName;
        }

        public void setDynamicName(String dynamicName) {
            this.dynamicName = dynamicName;
        }

        public int getHandlersUserType() {
            return handlersUserType;
        }

        public void setHandlersUserType(int handlersUserType) {
            this.handlersUserType = handlersUserType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getTransmitDynamicId() {
            return transmitDynamicId;
        }

        public void setTransmitDynamicId(int transmitDynamicId) {
            this.transmitDynamicId = transmitDynamicId;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getTransmitContent() {
            return transmitContent;
        }

        public void setTransmitContent(String transmitContent) {
            this.transmitContent = transmitContent;
        }

        public String getMyDynamicCommentId() {
            return myDynamicCommentId;
        }

        public void setMyDynamicCommentId(String myDynamicCommentId) {
            this.myDynamicCommentId = myDynamicCommentId;
        }

        public String getOriginalUserName() {
            return originalUserName;
        }

        public void setOriginalUserName(String originalUserName) {
            this.originalUserName = originalUserName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getOriginalUserId() {
            return originalUserId;
        }

        public void setOriginalUserId(int originalUserId) {
            this.originalUserId = originalUserId;
        }

        public int getOriginalUserType() {
            return originalUserType;
        }

        public void setOriginalUserType(int originalUserType) {
            this.originalUserType = originalUserType;
        }

        public String getTransmitReason() {
            return transmitReason;
        }

        public void setTransmitReason(String transmitReason) {
            this.transmitReason = transmitReason;
        }

        public int getOriginalDynamicFlag() {
            return originalDynamicFlag;
        }

        public void setOriginalDynamicFlag(int originalDynamicFlag) {
            this.originalDynamicFlag = originalDynamicFlag;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public ArrayList<GambitListBean> getGambitList() {
            return gambitList;
        }

        public void setGambitList(ArrayList<GambitListBean> gambitList) {
            this.gambitList = gambitList;
        }

        public ArrayList<OriginalGambitListBean> getOriginalGambitList() {
            return originalGambitList;
        }

        public void setOriginalGambitList(ArrayList<OriginalGambitListBean> originalGambitList) {
            this.originalGambitList = originalGambitList;
        }

        public static class MyCommentContentList {
            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }


        }

        /**
         * Uses the same two keys as GambitListBean. Editing one class does not change the other,
         * so a change to the JSON shape must be made in both.
         */
        public static class OriginalGambitListBean {
            @JSONField(name = "dynamicGambitName")
            private String dynamicGambitName;
            @JSONField(name = "dynamicGambitId")
            private int dynamicGambitId;

            public String getDynamicGambitName() {
                return dynamicGambitName;
            }

            public void setDynamicGambitName(String dynamicGambitName) {
                this.dynamicGambitName = dynamicGambitName;
            }

            public int getDynamicGambitId() {
                return dynamicGambitId;
            }

            public void setDynamicGambitId(int dynamicGambitId) {
                this.dynamicGambitId = dynamicGambitId;
            }
        }

        /**
         * dynamicGambitId is an int, so a missing key reads as 0, while a missing
         * dynamicGambitName stays null.
         */
        public static class GambitListBean {
            @JSONField(name = "dynamicGambitName")
            private String dynamicGambitName;
            @JSONField(name = "dynamicGambitId")
            private int dynamicGambitId;

            public String getDynamicGambitName() {
                return dynamicGambitName;
            }

            public void setDynamicGambitName(String dynamicGambitName) {
                this.dynamicGambitName = dynamicGambitName;
            }

            public int getDynamicGambitId() {
                return dynamicGambitId;
            }

            public void setDynamicGambitId(int dynamicGambitId) {
                this.dynamicGambitId = dynamicGambitId;
            }
        }
    }
}
