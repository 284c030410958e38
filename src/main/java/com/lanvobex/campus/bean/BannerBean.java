/*
 * Holds one banner entry that fastjson maps from JSON. Each @JSONField name pins the JSON key, so
 * a Java field can be renamed without changing the key it reads.
 */
package com.lanvobex.campus.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class BannerBean {

    /**
     * id : 276
     * imgUrl : /tpi/group1/M00/00/AC/CgoBBVtKBnWAJx_mABV_0RLRajs804.jpg
     * href : https://www.sina.com.cn/
     * title : 测试添加官方账号
     */

    @JSONField(name = "id")
    public int id;
    @JSONField(name = "imgUrl")
    public String imgUrl;
    @JSONField(name = "href")
    public String href;
    @JSONField(name = "title")
    public String title;

    /**
     * Read as text here, while Dynamic and DynamicDetail read the same key into a nullable Long.
     */
    @JSONField(name = "banneractivityid")
    public String banneractivityid;

}
