/*
 * Holds three integers set at once by the constructor, whose parameter order is number, like,
 * likeNum.
 */
package com.lanvobex.campus.ui.student.dynamic.bean.event;

public class ReplyNumEvent {
    public int like;
    // 对应动态帖子里数值
    public int number;
    public int likeNum;
    public ReplyNumEvent(int number,int like,int likeNum){
        this.number=number;
        this.like=like;
        this.likeNum=likeNum;
    }
}
