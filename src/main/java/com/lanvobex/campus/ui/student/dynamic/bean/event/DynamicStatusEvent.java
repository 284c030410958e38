/*
 * Describes one change to a post: the constructor records its kind as an int, which the constants
 * name from 0 to 6 though any value is accepted, and the public fields hold the post, its id,
 * counts and flags, all filled in afterwards by whoever creates the event.
 */
package com.lanvobex.campus.ui.student.dynamic.bean.event;

import com.lanvobex.campus.ui.student.dynamic.bean.DynamicList;

public class DynamicStatusEvent {
    // 点赞
    public static final int Dynamic_like = 0;
    // 转发
    public static final int Dynamic_share = 1;
    // 评论
    public static final int Dynamic_comment = 2;
    // 收藏
    public static final int Dynamic_collect = 3;
    // 新增
    public static final int Dynamic_add = 4;
    // 删除
    public static final int Dynamic_del = 5;
    // 关注
    public static final int Dynamic_follow = 6;
    // 动态id
    public int dynmaicId;

    public void setDynamic(DynamicList dynamic) {
        this.dynamic = dynamic;
    }

    public DynamicList dynamic;

    // 动态状态
    public int dynamicStatus;

    // 点赞数
    public int likeNumber;
    // 转发
    public int shareNumber;
    // 评论
    public int commentNumber;
    // 用户id
    public int userId;
    // 收藏
    public int collect;
    // 关注
    public int follow;



    public DynamicStatusEvent(int dynamicStatus) {
        this.dynamicStatus = dynamicStatus;
    }
}
