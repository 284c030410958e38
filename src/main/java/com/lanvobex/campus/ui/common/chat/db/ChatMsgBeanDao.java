/*
 * Maps ChatMsgBean objects to rows of the CHAT_MSG_BEAN table for greenDAO. Properties fixes each
 * field's column position: position n is column n of the table built in createTable, bind index
 * n+1 in both bindValues overloads, and cursor offset+n in readKey and readEntity, so all four
 * must change together. chatId is the INTEGER PRIMARY KEY stored as _id. When chatId is null on
 * insert, SQLite picks a row id and updateKeyAfterInsert writes it back into the entity. String
 * fields may be null, while numeric and boolean fields live in NOT NULL columns.
 */
package com.lanvobex.campus.ui.common.chat.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ChatMsgBeanDao extends AbstractDao<ChatMsgBean, Long> {

    /**
     * Table name that must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "CHAT_MSG_BEAN";

    /**
     * Properties of entity ChatMsgBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, the fourth marks the primary key, and the
         * last is the SQL column name. Queries such as those in ChatMsgHelper use these objects to
         * build WHERE and ORDER BY clauses.
         */
        public final static Property HeadImg = new Property(0, String.class, "headImg", false, "HEAD_IMG");
        public final static Property ChatName = new Property(1, String.class, "chatName", false, "CHAT_NAME");
        /**
         * Only ChatId is the primary key; as a boxed Long it can be null, which hasKey treats as
         * having no key yet.
         */
        public final static Property ChatId = new Property(2, Long.class, "chatId", true, "_id");
        public final static Property ChatType = new Property(3, String.class, "chatType", false, "CHAT_TYPE");
        public final static Property LastMsg = new Property(4, String.class, "lastMsg", false, "LAST_MSG");
        /**
         * Primitive-typed properties become NOT NULL columns and are always bound, so a default of
         * 0 or false is stored rather than NULL.
         */
        public final static Property UnreadCount = new Property(5, int.class, "unreadCount", false, "UNREAD_COUNT");
        public final static Property ChatDate = new Property(6, long.class, "chatDate", false, "CHAT_DATE");
        public final static Property UserId = new Property(7, long.class, "userId", false, "USER_ID");
        public final static Property GroupId = new Property(8, int.class, "groupId", false, "GROUP_ID");
        public final static Property IsTop = new Property(9, boolean.class, "isTop", false, "IS_TOP");
        public final static Property IsShield = new Property(10, boolean.class, "isShield", false, "IS_SHIELD");
        public final static Property Sex = new Property(11, String.class, "sex", false, "SEX");
        public final static Property GroupuserNumber = new Property(12, String.class, "groupuserNumber", false, "GROUPUSER_NUMBER");
    }


    public ChatMsgBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * This form ties the DAO to a DaoSession, which builds it from its own cloned config.
     */
    public ChatMsgBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MSG_BEAN\" (" +
                "\"HEAD_IMG\" TEXT," + // 0: headImg
                "\"CHAT_NAME\" TEXT," + // 1: chatName
                "\"_id\" INTEGER PRIMARY KEY ," + // 2: chatId
                "\"CHAT_TYPE\" TEXT," + // 3: chatType
                "\"LAST_MSG\" TEXT," + // 4: lastMsg
                "\"UNREAD_COUNT\" INTEGER NOT NULL ," + // 5: unreadCount
                "\"CHAT_DATE\" INTEGER NOT NULL ," + // 6: chatDate
                "\"USER_ID\" INTEGER NOT NULL ," + // 7: userId
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 8: groupId
                "\"IS_TOP\" INTEGER NOT NULL ," + // 9: isTop
                "\"IS_SHIELD\" INTEGER NOT NULL ," + // 10: isShield
                "\"SEX\" TEXT," + // 11: sex
                "\"GROUPUSER_NUMBER\" TEXT);"); // 12: groupuserNumber
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MSG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMsgBean entity) {
        // Clearing first resets all 13 parameters to NULL, so a null field skipped below cannot
        // keep a value bound for an earlier entity when the statement is reused.
        stmt.clearBindings();

        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(1, headImg);
        }

        String chatName = entity.getChatName();
        if (chatName != null) {
            stmt.bindString(2, chatName);
        }

        Long chatId = entity.getChatId();
        // A null chatId stays NULL, and SQLite then picks a new row id for the INTEGER PRIMARY KEY
        // column on insert.
        if (chatId != null) {
            stmt.bindLong(3, chatId);
        }

        String chatType = entity.getChatType();
        if (chatType != null) {
            stmt.bindString(4, chatType);
        }

        String lastMsg = entity.getLastMsg();
        if (lastMsg != null) {
            stmt.bindString(5, lastMsg);
        }
        // Bound unconditionally because the columns from here through parameter 11 are NOT NULL.
        stmt.bindLong(6, entity.getUnreadCount());
        stmt.bindLong(7, entity.getChatDate());
        stmt.bindLong(8, entity.getUserId());
        stmt.bindLong(9, entity.getGroupId());
        // Booleans are stored as 1 or 0, matching the != 0 test used when reading.
        stmt.bindLong(10, entity.getIsTop() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsShield() ? 1L: 0L);

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(12, sex);
        }

        String groupuserNumber = entity.getGroupuserNumber();
        if (groupuserNumber != null) {
            stmt.bindString(13, groupuserNumber);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMsgBean entity) {
        stmt.clearBindings();

        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(1, headImg);
        }

        String chatName = entity.getChatName();
        if (chatName != null) {
            stmt.bindString(2, chatName);
        }

        Long chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindLong(3, chatId);
        }

        String chatType = entity.getChatType();
        if (chatType != null) {
            stmt.bindString(4, chatType);
        }

        String lastMsg = entity.getLastMsg();
        if (lastMsg != null) {
            stmt.bindString(5, lastMsg);
        }
        stmt.bindLong(6, entity.getUnreadCount());
        stmt.bindLong(7, entity.getChatDate());
        stmt.bindLong(8, entity.getUserId());
        stmt.bindLong(9, entity.getGroupId());
        stmt.bindLong(10, entity.getIsTop() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsShield() ? 1L: 0L);

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(12, sex);
        }

        String groupuserNumber = entity.getGroupuserNumber();
        if (groupuserNumber != null) {
            stmt.bindString(13, groupuserNumber);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 2, so with offset 0 this reads cursor column 2 and returns null for a
        // NULL _id.
        return cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public ChatMsgBean readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally in column order 0 to 12. Text and key columns are
        // null-checked, while the NOT NULL columns are read directly.
        ChatMsgBean entity = new ChatMsgBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // headImg
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chatName
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // chatId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chatType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lastMsg
            cursor.getInt(offset + 5), // unreadCount
            cursor.getLong(offset + 6), // chatDate
            cursor.getLong(offset + 7), // userId
            cursor.getInt(offset + 8), // groupId
            cursor.getShort(offset + 9) != 0, // isTop
            cursor.getShort(offset + 10) != 0, // isShield
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // sex
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // groupuserNumber
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatMsgBean entity, int offset) {
        // Fills an existing entity in place, using the same offsets as the constructor-based
        // readEntity above.
        entity.setHeadImg(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChatName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChatId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setChatType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastMsg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUnreadCount(cursor.getInt(offset + 5));
        entity.setChatDate(cursor.getLong(offset + 6));
        entity.setUserId(cursor.getLong(offset + 7));
        entity.setGroupId(cursor.getInt(offset + 8));
        // Any nonzero stored value reads back as true.
        entity.setIsTop(cursor.getShort(offset + 9) != 0);
        entity.setIsShield(cursor.getShort(offset + 10) != 0);
        entity.setSex(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGroupuserNumber(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ChatMsgBean entity, long rowId) {
        // Since _id is an INTEGER PRIMARY KEY, the row id returned by the insert is the key, so it
        // is copied into the entity.
        entity.setChatId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChatMsgBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getChatId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ChatMsgBean entity) {
        // False means the entity has no chatId yet; unlike getKey this reads from the entity
        // directly, so the entity must not be null.
        return entity.getChatId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on this DAO, which ChatMsgHelper.update relies on.
        return true;
    }
    
}
