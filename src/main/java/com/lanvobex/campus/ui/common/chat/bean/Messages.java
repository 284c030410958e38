/*
 * One page of message records decoded with fastjson. The total, rows, page and footer fields wrap
 * the records list, and each RecordsBean carries one message plus a local send status.
 */
package com.lanvobex.campus.ui.common.chat.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.lanvobex.campus.ui.common.chat.utils.SendMsgStatus;

import java.util.List;

public class Messages {


    /**
     * total : 19
     * rows : 7
     * page : 1
     * footer : 1
     * footerRecords : null
     */

    @JSONField(name = "total")
    public int total;
    @JSONField(name = "rows")
    public int rows;
    @JSONField(name = "page")
    public int page;
    @JSONField(name = "footer")
    public int footer;
    @JSONField(name = "footerRecords")
    public Object footerRecords;
    @JSONField(name = "records")
    public List<RecordsBean> records;

    /**
     * The ids, sex and time are strings, while banneractivityid and createdDate are longs and
     * messagestype is an int.
     */
    public static class RecordsBean {
        /**
         * id : 10
         * userid : 8
         * messages : 图片
         * time : 2017/10/24 0:36:25
         * sex : 0
         * videoimg :
         */

        @JSONField(name = "id")
        public String id;
        @JSONField(name = "userid")
        public String userid;
        @JSONField(name = "messages")
        public String messages;
        @JSONField(name = "name")
        public String name;
        @JSONField(name = "time")
        public String time;
        @JSONField(name = "sex")
        public String sex;
        @JSONField(name = "videoimg")
        public String videoimg;
        @JSONField(name = "headImgUrl")
        public String headImgUrl;
        @JSONField(name = "headImgUrl2")
        public String headImgUrl2;
        @JSONField(name = "banneractivityid")
        public long banneractivityid;
        @JSONField(name = "userid2")
        public String userid2;
        @JSONField(name = "messagestype")
        public int messagestype;
        @JSONField(name = "createdDate")
        public long createdDate;



        /**
         * Starts as SUCCESS for every record that is built or decoded, so any other status has to
         * be set explicitly.
         */
        public SendMsgStatus isSuccess=SendMsgStatus.SUCCESS;

    }
}
