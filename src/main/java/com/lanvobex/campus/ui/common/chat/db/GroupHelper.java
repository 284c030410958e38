package com.lanvobex.campus.ui.common.chat.db;

import java.util.List;

/**
 * Local table of the user's group chats, in the database opened by ChatMsgHelper.
 */
public class GroupHelper {

    private static GroupBeanDao getDao() {
        return ChatMsgHelper.getDaoInstant().getGroupBeanDao();
    }

    public static void insertAll(List<GroupBean> beans) {
        getDao().insertOrReplaceInTx(beans);
    }

    public static void update(GroupBean bean) {
        getDao().update(bean);
    }

    public static void deleteAll() {
        getDao().deleteAll();
    }

    /**
     * The group whose chat channel is topicId, or null.
     */
    public static GroupBean queryChatId(String topicId) {
        return getDao().queryBuilder().where(GroupBeanDao.Properties.TopicId.eq(topicId)).unique();
    }
}
