/*
 * The full detail of a single post: its author fields, content, counters, attached files,
 * comments, a list of users in giveUser, and a list of transmit entries. FilesBean is used both
 * for the post's own files and inside each TransmitBean.
 */
package com.lanvobex.campus.bean;

import java.util.List;

public class DynamicDetail {


    /**
     * id : 47
     * userId : 18
     * createdDate : 1532153443000
     * headImgUrl : /tpi/group1/M00/00/2C/CgoQ8FuIb2CAJsy5ABBUCgWO7Zg470.jpg
     * nickname : null
     * sex : null
     * content : 嘿嘿嘿嘿
     * dynamicId : 47
     * files : [{"fileUrl":"/tpi/group1/M00/00/2C/CgoQ8FuIb3KAfU2nAAAD-ZXul_0738.jpg","fileType":"1"},{"fileUrl":"/tpi/group1/M00/00/2C/CgoQ8FuIb3mAV1nWAAADxoXLmT0414.jpg","fileType":"1"},{"fileUrl":"/tpi/group1/M00/00/2C/CgoQ8FuIb4CALGsSAACU2ZeXZGs251.jpg","fileType":"1"},{"fileUrl":"/tpi/group1/M00/00/2C/CgoQ8FuIb4SAeh7mAAB4ngofPOU215.jpg","fileType":"1"}]
     * comment : []
     * giveIds :
     * browseNumber : 0
     * type : 1
     * clockUrl : /tpi/group1/M00/00/4E/CgoOhltVMi-AZeYBAABbl2Qy_q4209.png
     * transmit : []
     * isgive : 点赞
     * oldbanneractivityid : null
     * banneractivityid : null
     * urltext : null
     * urltitle : null
     * forwordNumber : 0
     * giveUser : []
     * schoolId : 1
     * removed : 0
     * isNewBrowse : false
     * browseUserIds :
     */

    public int id;
    public int userId;
    public long createdDate;
    public String headImgUrl;
    public String nickname;
    public String sex;
    public String content;
    public int dynamicId;
    /**
     * Can be an empty string, as in the sample, rather than null. Code that splits it should
     * expect that case.
     */
    public String giveIds;
    public int givenumber;

    public String clockUrl;
    public String isgive;
    /**
     * Nullable Long wrappers, so a JSON null leaves them null.
     */
    public Long oldbanneractivityid;
    public Long banneractivityid;
    public String urltext;
    public String urltitle;

    public int browseNumber;
    public int type;
    public String schoolName;
    public int schoolId;
    public String name;
    public int removed;
    /**
     * A primitive boolean, so it is false when the key is missing.
     */
    public boolean isNewBrowse;
    /**
     * Can also arrive as an empty string, per the sample.
     */
    public String browseUserIds;
    public int forwordNumber;
    /**
     * Each list stays null if its key is absent, and is empty for an empty JSON array such as the
     * sample's comment: [].
     */
    public List<FilesBean> files;
    public List<CommentBean> comment;
    public List<GiveUserBean> giveUser;
    public List<TransmitBean> transmit;

    /**
     * Shared by files and TransmitBean.transmitFile. fileType is text, for example "1", not a
     * number.
     */
    public static class FilesBean {
        /**
         * fileUrl : /tpi/group1/M00/00/2C/CgoQ8FuIb3KAfU2nAAAD-ZXul_0738.jpg
         * fileType : 1
         */

        public String fileUrl;
        public String fileType;


    }

    /**
     * One user in giveUser, with an id, an avatar path and a name.
     */
    public static class GiveUserBean{
        /**
         * id : 18
         * headImgUrl : /tpi/group1/M00/00/2C/CgoQ8FuIb2CAJsy5ABBUCgWO7Zg470.jpg
         */

        public int id;
        public String headImgUrl;
        public String name;
    }

    /**
     * One transmit entry, carrying its own content and its own list of files.
     */
    public static class TransmitBean{
        /**
         * id : 48
         * userId : 18
         * dynamicId : 47
         * content : 转发动态内容
         * transmitFile : [{"fileUrl":"/tpi/group1/M00/00/2C/CgoQ8FuIb2CAJsy5ABBUCgWO7Zg470.jpg","fileType":"1"}]
         */

        public int id;
        public int userId;
        public String name;
        public String content;
        public List<FilesBean> transmitFile;
    }


}
