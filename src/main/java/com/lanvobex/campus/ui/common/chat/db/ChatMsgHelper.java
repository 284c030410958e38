/*
 * Static access point for the chat list database. initDatabase opens chat_msg_list_name.db, wraps
 * it in a DaoMaster and keeps one DaoSession in a static field that every other method reads
 * through getDaoInstant. initDatabase must therefore run before any insert, update, delete or
 * query; otherwise getDaoInstant returns null and the call fails with a NullPointerException. The
 * list queries filter by user id and return the newest chatDate first.
 */
package com.lanvobex.campus.ui.common.chat.db;

import android.database.sqlite.SQLiteDatabase;

import com.lanvobex.campus.base.SysApplication;

import java.util.List;

public class ChatMsgHelper {

    private static final String CHAT_MSG_LIST_DB_NAME = "chat_msg_list_name.db";//数据库的名

    /**
     * Null until initDatabase runs; each later call replaces it with a session on a newly opened
     * helper.
     */
    private static DaoSession daoSession;

    public static void initDatabase() {
        //1.获取Helper
        MyOpenHelper mHelper = new MyOpenHelper(SysApplication.getInstance(), CHAT_MSG_LIST_DB_NAME, null);
        //3.获取具体的功能mDB
        SQLiteDatabase mDB = mHelper.getWritableDatabase();
        //4.获取管理的DaoMaster对象
        DaoMaster mDaoMaster = new DaoMaster(mDB);
        //5.获取对应DaoSession
        daoSession = mDaoMaster.newSession();
    }

    public static DaoSession getDaoInstant() {
        return daoSession;
    }

    public static void insertOrReplace(ChatMsgBean bean) {
        getDaoInstant().getChatMsgBeanDao().insertOrReplace(bean);
    }

    public static void insert(ChatMsgBean bean) {
        // Also uses insertOrReplace, so a bean whose chatId already exists overwrites that row.
        getDaoInstant().getChatMsgBeanDao().insertOrReplace(bean);
    }

    public static void update(ChatMsgBean bean) {
        // Locates the row by the bean's chatId, so the bean must already carry its key.
        getDaoInstant().getChatMsgBeanDao().update(bean);
    }

    public static void deleteChannel(long channel_id) {
        // Deletes by primary key only, so the row is removed whatever its userId.
        getDaoInstant().getChatMsgBeanDao().deleteByKey(channel_id);
    }

    public static ChatMsgBean queryChatId(Long chatId,long userId) {
        // unique returns null when no row matches both chatId and userId, and throws if more than
        // one does.
        return getDaoInstant().getChatMsgBeanDao().queryBuilder().where(ChatMsgBeanDao.Properties.ChatId.eq(chatId), ChatMsgBeanDao.Properties.UserId.eq(userId)).unique();
    }

    public static List<ChatMsgBean> queryAll() {
        return getDaoInstant().getChatMsgBeanDao().loadAll();
    }

    public static List<ChatMsgBean> queryUserId(String userId) {
        return getDaoInstant()
                .getChatMsgBeanDao()
                .queryBuilder()
                .where(ChatMsgBeanDao.Properties.UserId.eq(userId))
                .orderDesc(ChatMsgBeanDao.Properties.ChatDate)
                .list();
    }

    public static List<ChatMsgBean> queryChatTypeUserId(String userId,String chatType) {
        return getDaoInstant()
                .getChatMsgBeanDao()
                .queryBuilder()
                .where(ChatMsgBeanDao.Properties.UserId.eq(userId),ChatMsgBeanDao.Properties.ChatType.eq(chatType))
                .orderDesc(ChatMsgBeanDao.Properties.ChatDate)
                .list();
    }

    public static List<ChatMsgBean> getPageQuery(int currentPage) {
        // Pages are zero-based and ten rows long: currentPage 2 gives offset 20 and returns rows
        // 20 to 29, with no ordering clause set.
        int perPageCount = 10;
        return getDaoInstant()
                .getChatMsgBeanDao()
                .queryBuilder()
                .offset(currentPage * perPageCount)
                .limit(perPageCount)
                .list();
    }


}
