/*
 * A profile header with signature, name, avatar and sex, plus one page of that user's posts in
 * dynamic. DynamicBean mirrors Dynamic's paging fields. Its RecordsBean adds a group of
 * old-prefixed fields beside the current ones and attaches its files through its own FilesBean
 * type.
 */
package com.lanvobex.campus.bean;

import java.util.List;

public class MyDynamic {


    /**
     * signature : 这个人很懒
     * headImgUrl : /tpi/group1/M00/00/2C/CgoQ8FuIb54AOl0qAABMA9IJXOA880.jpg
     * sex : 1
     */

    public String signature;
    public String name;
    public String headImgUrl;
    public String sex;
    /**
     * Stays null if the JSON has no dynamic object, so code reading the page must check for that.
     */
    public DynamicBean dynamic;

    public static class DynamicBean {
        /**
         * total : 65
         * rows : 10
         * page : 1
         * footer : 7
         */

        public int total;
        public int rows;
        public int page;
        public int footer;
        /**
         * Typed as Object, so any JSON value is kept untyped.
         */
        public Object footerRecords;
        public List<RecordsBean> records;

        /**
         * Leaves out userId, giveIds and browseNumber, which the sample shows. Keys without a
         * matching field are not read.
         */
        public static class RecordsBean {
            /**
             * id : 67
             * userId : 67
             * createdDate : 1545985608000
             * content :
             * giveIds :
             * browseNumber : 0
             * type : 2
             * clockUrl :
             * dynamicId : 17
             * files : [{"fileUrl":"/tpi/group1/M00/01/D0/CgoOhltA_TGAHgx_AABCQWI6Zmg235.jpg","fileType":"1"},{"fileUrl":"/tpi/group1/M00/01/D0/CgoOhltA_TeAIAwiAABJFuJjJKI831.jpg","fileType":"1"},{"fileUrl":"/tpi/group1/M00/01/D0/CgoOhltA_UKABSulAAA6kezwEeU364.jpg","fileType":"1"},{"fileUrl":"/tpi/group1/M00/01/D0/CgoOhltA_UWAV4NJAABD5Co_Fug495.jpg","fileType":"1"},{"fileUrl":"/tpi/group1/M00/01/D0/CgoOhltA_USAD-bHAABsTkM9g2o538.jpg","fileType":"1"}]
             * removed : 0
             * transmitReason :
             * oldUserId : 0
             * burl :
             * oldbanneractivityid : null
             * banneractivityid : null
             * oldUsername :
             * oldUrltitle :
             * oldType :
             * oldClockUrl :
             * urltext :
             * oldUrltext :
             * urltitle :
             */

            public int id;
            public long createdDate;
            public String content;
            public int type;
            public String clockUrl;
            public int dynamicId;
            /**
             * Empty strings in the sample, not null.
             */
            public String transmitReason;
            public int oldUserId;
            /**
             * Nullable Long wrappers, matching the null values in the sample.
             */
            public Long oldbanneractivityid;
            public Long banneractivityid;
            public String oldUsername;
            public String oldUrltitle;
            /**
             * A String, whereas the matching type field is an int.
             */
            public String oldType;
            public String oldClockUrl;
            public String urltext;
            public String oldUrltext;
            public String urltitle;
            public List<FilesBean> files;

            /**
             * A separate type from Dynamic's and DynamicDetail's FilesBean, so lists of these
             * cannot be assigned across classes.
             */
            public static class FilesBean {
                /**
                 * fileUrl : /tpi/group1/M00/01/D0/CgoOhltA_TGAHgx_AABCQWI6Zmg235.jpg
                 * fileType : 1
                 */

                public String fileUrl;
                public String fileType;

            }
        }
    }
}
