/*
 * Serializable group-chat summary, which ChatMsgViewBinder builds and passes to ChatGroupActivity
 * as an Intent extra.
 */
package com.lanvobex.campus.ui.common.chat.bean;

import java.io.Serializable;

public class GroupChatList implements Serializable {
    public long id;
    public String name;
    public String headimgurl;
    public String groupuserNumber;
    public String topicId;
    public boolean shield;
}
