/*
 * A paged result of feed entries. total, rows, page and footer describe the page, and records
 * holds the entries. Each RecordsBean carries its comments as CommentBean items and its
 * attachments as FilesBean items.
 */
package com.lanvobex.campus.bean;

import java.util.List;

public class Dynamic {

    /**
     * total : 25
     * rows : 10
     * page : 3
     * footer : 3
     */

    public int total;
    public int rows;
    public int page;
    public int footer;
    /**
     * Typed as Object, so whatever JSON shape arrives here is kept without a fixed type.
     */
    public Object footerRecords;
    public List<RecordsBean> records;

    /**
     * One feed entry as plain public fields.
     */
    public static class RecordsBean {
        /**
         * id : 46
         * userId : 43
         * createdDate : 1530758064000
         * giveIds : 18,39
         * browseNumber : 7
         * type : 1
         * dynamicId : 46
         * comment : null
         * isgive : 未点赞
         * nickname : null
         * sex : null
         * headImgUrl : null
         */

        public int id;
        public int userId;
        public long createdDate;
        public String content;
        /**
         * Holds ids as a single comma-separated string, as in the sample value 18,39. givenumber
         * is a separate count that the code does not tie to this string.
         */
        public String giveIds;
        public int givenumber;
        public int browseNumber;
        public int type;
        public String clockUrl;
        public int dynamicId;
        /**
         * Uses CommentBean, the same type that DynamicDetail.comment uses.
         */
        public List<CommentBean> comment;
        /**
         * A text label rather than a boolean, so checks against it compare strings.
         */
        public String isgive;
        public String nickname;
        public String sex;
        public String headImgUrl;
        public String schoolName;
        public List<FilesBean> files;
        /**
         * Long wrappers, so a JSON null, as in the samples, stays null instead of 0.
         */
        public Long oldbanneractivityid;
        public Long banneractivityid;
        public int oldUserId;
        public String oldUsername;
        public String transmitReason;
        public String urltitle;
        public String urltext;

        /**
         * A separate nested type from DynamicDetail.FilesBean and MyDynamic's FilesBean, even
         * though all three have the same two fields.
         */
        public static class FilesBean {
            /**
             * fileType : 1
             */

            public String fileUrl;
            public String fileType;
        }
    }
}
