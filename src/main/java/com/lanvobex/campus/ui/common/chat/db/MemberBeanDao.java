/*
 * Maps MemberBean objects to rows of the MEMBER_BEAN SQLite table for greenDAO's AbstractDao. The
 * key userId is the first column (_id), followed by name, note and headImgUrl, all nullable TEXT.
 * bindValues writes fields at ordinal + 1, readEntity and readKey read them from a cursor at a
 * given offset, and updateKeyAfterInsert copies SQLite's row id back into userId.
 */
package com.lanvobex.campus.ui.common.chat.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MemberBeanDao extends AbstractDao<MemberBean, Long> {

    public static final String TABLENAME = "MEMBER_BEAN";

    /**
     * Properties of entity MemberBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key at ordinal 0, so readKey and readEntity read the key at offset + 0.
         */
        public final static Property UserId = new Property(0, Long.class, "userId", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Note = new Property(2, String.class, "note", false, "NOTE");
        public final static Property HeadImgUrl = new Property(3, String.class, "headImgUrl", false, "HEAD_IMG_URL");
    }


    public MemberBeanDao(DaoConfig config) {
        super(config);
    }

    public MemberBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is NOT NULL, so a row may hold NULL in any field except the key once inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"MEMBER_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: userId
                "\"NAME\" TEXT," + // 1: name
                "\"NOTE\" TEXT," + // 2: note
                "\"HEAD_IMG_URL\" TEXT);"); // 3: headImgUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEMBER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MemberBean entity) {
        // Clears leftover values from the reused statement, so each skipped null field is stored
        // as SQL NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long userId = entity.getUserId();
        if (userId != null) {
            // A caller-supplied userId becomes the row's _id; for example, 42 stores the row under
            // key 42, and insert-or-replace then overwrites any row already at 42.
            stmt.bindLong(1, userId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(3, note);
        }

        String headImgUrl = entity.getHeadImgUrl();
        if (headImgUrl != null) {
            stmt.bindString(4, headImgUrl);
        }
    }

    /**
     * Same mapping for the platform statement type; both overloads must keep the same index order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MemberBean entity) {
        stmt.clearBindings();

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(3, note);
        }

        String headImgUrl = entity.getHeadImgUrl();
        if (headImgUrl != null) {
            stmt.bindString(4, headImgUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // For a cursor whose member columns start at offset 3, the key is column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MemberBean readEntity(Cursor cursor, int offset) {
        // Argument order follows the table's column order.
        MemberBean entity = new MemberBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // note
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // headImgUrl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MemberBean entity, int offset) {
        // Refreshes an existing object in place using the same mapping.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNote(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHeadImgUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MemberBean entity, long rowId) {
        // _id is INTEGER PRIMARY KEY and so is the row id; this fills userId after an insert that
        // left it null.
        entity.setUserId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MemberBean entity) {
        // A null entity yields null instead of throwing.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MemberBean entity) {
        // Reads the field directly, so the entity must not be null.
        return entity.getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao change MemberBean objects in place, as the setters used here do.
        return true;
    }
    
}
