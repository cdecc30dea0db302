/*
 * Maps SolidRequestInterval entities to a three-column table: an integer _id primary key, a text
 * key, and an integer time column that holds the entity's updateTime. Writes go through
 * bindValues, reads go through readKey and readEntity by column position, and after an insert the
 * new row id is written back into the entity. Column positions 0 to 2, the CREATE statement, bind
 * indexes 1 to 3 and the constructor argument order all have to stay in step.
 */
package com.fennomex.camera.lite.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fennomex.camera.lite.store.db.SolidRequestInterval;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SolidRequestIntervalBeanDao extends AbstractDao<SolidRequestInterval, Long> {

    public static final String TABLENAME = "solid_request_interval";

    /**
     * Properties of entity SolidRequestInterval.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The id is the primary key stored in _id; note that updateTime is stored in the column
         * named time.
         */
        public final static Property idColumn = new Property(0, Long.class, "id", true, "_id");
        public final static Property keyColumn = new Property(1, String.class, "key", false, "key");
        public final static Property updateTimeColumn = new Property(2, Long.class, "updateTime", false, "time");
    }


    public SolidRequestIntervalBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is empty when ifNotExists is false, so creating a table that already exists
        // then fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"solid_request_interval\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"key\" TEXT," + // 1: key
                "\"time\" INTEGER);"); // 2: updateTime
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SolidRequestInterval entity) {
        // Bindings are cleared first so a null field leaves its parameter as SQL NULL instead of a
        // value from an earlier entity. Example: id null, key "k", updateTime 1000 binds only
        // parameters 2 and 3, so _id is NULL and SQLite assigns the row id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are one-based, one above the column positions in Properties.
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(3, updateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SolidRequestInterval entity) {
        // Binds exactly as the DatabaseStatement overload does, for the raw platform statement;
        // the two must be kept identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(3, updateTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SolidRequestInterval readEntity(Cursor cursor, int offset) {
        // Each column is read by its position after offset, and SQL NULL stays null instead of
        // being read as 0.
        SolidRequestInterval entity = new SolidRequestInterval( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // updateTime
        );
        return entity;
    }

    /** The generated DAOs have no in-place read, so refresh(T) is not offered. */
    @Override
    protected void readEntity(Cursor cursor, SolidRequestInterval entity, int offset) {
        throw new UnsupportedOperationException("refresh is not generated for " + getTablename());
    }

    @Override
    protected final Long updateKeyAfterInsert(SolidRequestInterval entity, long rowId) {
        // An INTEGER PRIMARY KEY column holds the SQLite row id, so the insert's row id is the
        // entity's key; an insert reporting row 7 sets id to 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SolidRequestInterval entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SolidRequestInterval entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO run updates on existing rows of this table.
        return true;
    }

}
