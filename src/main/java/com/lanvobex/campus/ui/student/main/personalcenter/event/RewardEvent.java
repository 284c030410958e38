/*
 * Carries one boolean flag, set through its constructor, for whichever subscriber receives it.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.event;

public class RewardEvent {
    //是否发送到信息界面
    public boolean isSendMsg = false;
    public RewardEvent(boolean isSendMsg){
        this.isSendMsg = isSendMsg;
    }
}
