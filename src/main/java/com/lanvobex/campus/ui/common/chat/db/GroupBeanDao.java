/*
 * Maps GroupBean objects to rows of the GROUP_BEAN SQLite table for greenDAO's AbstractDao. Each
 * entry in Properties carries an ordinal that is both the column's position in the table and, plus
 * one, its bind index in write statements. createTable declares the columns in that same order.
 * Writes go through bindValues, and reads go through readKey and the two readEntity methods, which
 * take an offset so these columns can start anywhere in a cursor row. The key is the nullable Long
 * id kept in _id, and it is filled from SQLite's row id after an insert.
 */
package com.lanvobex.campus.ui.common.chat.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type Long is the entity's id; a null id means the object has no row yet, which hasKey
 * reports.
 */
public class GroupBeanDao extends AbstractDao<GroupBean, Long> {

    /**
     * Must match the quoted table name used in the SQL strings of createTable and dropTable.
     */
    public static final String TABLENAME = "GROUP_BEAN";

    /**
     * Properties of entity GroupBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property Headimgurl = new Property(1, String.class, "headimgurl", false, "HEADIMGURL");
        /**
         * The only property flagged as primary key; it sits third (ordinal 2), so every key read
         * uses offset + 2.
         */
        public final static Property Id = new Property(2, Long.class, "id", true, "_id");
        public final static Property TopicId = new Property(3, String.class, "topicId", false, "TOPIC_ID");
        /**
         * The primitive boolean cannot be null, so its column is INTEGER NOT NULL and always holds
         * 1 or 0.
         */
        public final static Property Shield = new Property(4, boolean.class, "shield", false, "SHIELD");
        public final static Property GroupuserNumber = new Property(5, String.class, "groupuserNumber", false, "GROUPUSER_NUMBER");
    }


    public GroupBeanDao(DaoConfig config) {
        super(config);
    }

    public GroupBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "GROUP_BEAN", so
        // calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_BEAN\" (" +
                "\"NAME\" TEXT," + // 0: name
                "\"HEADIMGURL\" TEXT," + // 1: headimgurl
                "\"_id\" INTEGER PRIMARY KEY ," + // 2: id
                "\"TOPIC_ID\" TEXT," + // 3: topicId
                "\"SHIELD\" INTEGER NOT NULL ," + // 4: shield
                "\"GROUPUSER_NUMBER\" TEXT);"); // 5: groupuserNumber
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupBean entity) {
        // The statement is reused for many entities; without clearing, an index skipped below
        // because its field is null would keep the previous entity's value instead of becoming SQL
        // NULL.
        stmt.clearBindings();

        String name = entity.getName();
        if (name != null) {
            // Bind indexes are 1-based, ordinal + 1: name (ordinal 0) binds at 1, groupuserNumber
            // (ordinal 5) at 6.
            stmt.bindString(1, name);
        }

        String headimgurl = entity.getHeadimgurl();
        if (headimgurl != null) {
            stmt.bindString(2, headimgurl);
        }

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, so SQLite picks a new row id on insert, and
            // updateKeyAfterInsert then copies it back.
            stmt.bindLong(3, id);
        }

        String topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindString(4, topicId);
        }
        // shield is always bound: true gives 1, false gives 0.
        stmt.bindLong(5, entity.getShield() ? 1L: 0L);

        String groupuserNumber = entity.getGroupuserNumber();
        if (groupuserNumber != null) {
            stmt.bindString(6, groupuserNumber);
        }
    }

    /**
     * Same mapping for the platform statement type; keep both overloads in the same column order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupBean entity) {
        stmt.clearBindings();

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }

        String headimgurl = entity.getHeadimgurl();
        if (headimgurl != null) {
            stmt.bindString(2, headimgurl);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(3, id);
        }

        String topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindString(4, topicId);
        }
        stmt.bindLong(5, entity.getShield() ? 1L: 0L);

        String groupuserNumber = entity.getGroupuserNumber();
        if (groupuserNumber != null) {
            stmt.bindString(6, groupuserNumber);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // For example, offset 0 reads column 2 and offset 6 reads column 8; a NULL _id gives a
        // null key.
        return cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
    }    

    @Override
    public GroupBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order, so changing one means changing the other.
        GroupBean entity = new GroupBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // headimgurl
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // topicId
            cursor.getShort(offset + 4) != 0, // shield
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // groupuserNumber
        );
        return entity;
    }
     
    /**
     * Refreshes an existing object in place, with the same column mapping as the constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, GroupBean entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHeadimgurl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTopicId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Any nonzero stored value reads back as true.
        entity.setShield(cursor.getShort(offset + 4) != 0);
        entity.setGroupuserNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GroupBean entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so it is SQLite's row id, and rowId equals the stored _id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GroupBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupBean entity) {
        // Dereferences entity directly, so the caller must pass a non-null object.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true tells AbstractDao that GroupBean objects may be changed in place, as
        // readEntity(cursor, entity, offset) and updateKeyAfterInsert do through setters.
        return true;
    }
    
}
