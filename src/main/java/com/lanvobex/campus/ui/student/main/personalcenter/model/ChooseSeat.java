/*
 * Holds a reward result parsed by Gson from JSON keys of the same names. Keys missing from the
 * response leave the string fields null and isHasReward at 0.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.model;

import com.google.gson.annotations.SerializedName;

public class ChooseSeat {


    /**
     * reward : 红包
     * signRewardRecordId : 25433
     * isHasReward : 1
     */

    @SerializedName("reward")
    private String reward;
    /**
     * Kept as a String, so an id sent as a number or as quoted text is stored as text.
     */
    @SerializedName("signRewardRecordId")
    private String signRewardRecordId;
    /**
     * An int flag with no meaning given in the shown code; callers compare its value themselves.
     */
    @SerializedName("isHasReward")
    private int isHasReward;
    //领取说明
    @SerializedName("receiveinstruction")
    private String receiveinstruction;
    /**
     * Free text from the response, passed through unchanged.
     */
    @SerializedName("provider")
    private String provider;

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getSignRewardRecordId() {
        return signRewardRecordId;
    }

    public void setSignRewardRecordId(String signRewardRecordId) {
        this.signRewardRecordId = signRewardRecordId;
    }

    public int getIsHasReward() {
        return isHasReward;
    }

    public void setIsHasReward(int isHasReward) {
        this.isHasReward = isHasReward;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getReceiveinstruction() {
        return receiveinstruction;
    }

    public void setReceiveinstruction(String receiveinstruction) {
        this.receiveinstruction = receiveinstruction;
    }
}
