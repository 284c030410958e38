/*
 * Holds the dorm activity configuration's button state, its config id, and the share title, text
 * and image.
 */
package com.lanvobex.campus.ui.common.dorm.bean;

/*
* 宿舍活动配置的状态
* */
public class DormStatus {
    public int button;
    public int dormActivityConfigId;
    public String sharecontent;
    public String shareimgurl;
    public String sharetitle;
}
