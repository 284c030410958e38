/*
 * Group details read with fastjson; each JSONField name matches its Java field.
 */
package com.lanvobex.campus.ui.common.chat.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GroupInfo implements Serializable {

    /**
     * announcement : 12424
     * grouplord : true
     * groupuserNumber : 3
     * id : 1
     * name : 测试群名
     * placedtop : false
     * shield : false
     * topicId : 1552
     */

    @JSONField(name = "announcement")
    public String announcement;
    @JSONField(name = "grouplord")
    public boolean grouplord;
    /**
     * groupuserNumber and topicId are held as strings and id as an int, so the incoming JSON
     * values must fit these types.
     */
    @JSONField(name = "groupuserNumber")
    public String groupuserNumber;
    @JSONField(name = "id")
    public int id;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "placedtop")
    public boolean placedtop;
    @JSONField(name = "shield")
    public boolean shield;
    @JSONField(name = "topicId")
    public String topicId;

}
