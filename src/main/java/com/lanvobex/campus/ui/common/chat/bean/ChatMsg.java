/*
 * Mutable holder for one chat message: two account ids as strings, the Msg payload and a
 * single-chat flag, with plain getters and setters.
 */
package com.lanvobex.campus.ui.common.chat.bean;

public class ChatMsg {

    /**
     * fromAccount : 209
     * sendAccount : 200
     * msg : {"ack":true,"elems":[{"extData":"",
     * "json":{"abe_cont":"11","msgType":"2","ssabe_pic_url":"","abe_time":""},
     * "str":"11","type":1}],
     * "msgSeq":"200_9812_1508758766","msgId":"22",
     * "timestamp":"1508758766","currentTime":"1508758766"}
     * single : false
     */

    private String fromAccount;
    private String sendAccount;
    private Msg msg;
    /**
     * This is a boxed Boolean, so it stays null until set; getSingle can then return null, and
     * unboxing that null throws.
     */
    private Boolean isSingle;

    /**
     * Leaves all four fields null.
     */
    public ChatMsg() {
    }

    /**
     * The arguments come in a different order from the fields: sendAccount is last, after
     * isSingle.
     */
    public ChatMsg(String fromAccount, Msg msg, Boolean isSingle, String sendAccount) {
        this.fromAccount = fromAccount;
        this.msg = msg;
        this.isSingle = isSingle;
        this.sendAccount = sendAccount;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getSendAccount() {
        return sendAccount;
    }

    public void setSendAccount(String sendAccount) {
        this.sendAccount = sendAccount;
    }

    public Msg getMsg() {
        return msg;
    }

    public void setMsg(Msg msg) {
        this.msg = msg;
    }

    public Boolean getSingle() {
        return isSingle;
    }

    public void setSingle(Boolean single) {
        isSingle = single;
    }
}
