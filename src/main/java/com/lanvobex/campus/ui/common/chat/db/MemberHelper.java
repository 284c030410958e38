package com.lanvobex.campus.ui.common.chat.db;

import java.util.List;

/**
 * Local table of the user's friends, in the database opened by ChatMsgHelper.
 */
public class MemberHelper {

    private static MemberBeanDao getDao() {
        return ChatMsgHelper.getDaoInstant().getMemberBeanDao();
    }

    public static void insertAll(List<MemberBean> beans) {
        getDao().insertOrReplaceInTx(beans);
    }

    public static void update(MemberBean bean) {
        getDao().update(bean);
    }

    public static void deleteChannel(long userId) {
        getDao().deleteByKey(userId);
    }

    public static void deleteMembers() {
        getDao().deleteAll();
    }

    /**
     * The friend with this user id, or null.
     */
    public static MemberBean queryChatId(String userId) {
        return getDao().queryBuilder().where(MemberBeanDao.Properties.UserId.eq(userId)).unique();
    }

    public static List<MemberBean> queryAll() {
        return getDao().loadAll();
    }
}
