/*
 * Maps CustomSticker objects to rows of the custom_sticker table for greenDAO's AbstractDao. A
 * single column order ties the code together: position 0 is the key, 1 the path, 2 the created
 * time and 3 the media id. That order serves as the Property ordinals, the CREATE TABLE order and
 * the readEntity cursor offsets, and plus one it gives the bind indices. After an insert,
 * updateKeyAfterInsert writes the new row id into the entity, which hasKey and getKey then report.
 * Refreshing an existing entity in place is not supported.
 */
package com.fennomex.camera.lite.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fennomex.camera.lite.store.db.CustomSticker;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CustomStickerDao extends AbstractDao<CustomSticker, Long> {

    public static final String TABLENAME = "custom_sticker";

    public CustomStickerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Properties of entity CustomSticker.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is also the readEntity offset of the key; the Java field is id while the
         * column is _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        /**
         * Primitive long types match the NOT NULL columns, so these two values are bound on every
         * insert and are never read back as null.
         */
        public final static Property CreatedTime = new Property(2, long.class, "createdTime", false, "created_time");
        public final static Property MediaId = new Property(3, long.class, "mediaId", false, "media_id");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, returning null when the row holds NULL
        // there.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(CustomSticker entity) {
        // A null id means no key yet, so an insert leaves _id unbound and SQLite chooses the
        // value.
        return entity.getId() != null;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append(constraint);
        sb.append("\"");
        sb.append(TABLENAME);
        sb.append("\" (");

        // AUTOINCREMENT makes SQLite assign a fresh, never reused id whenever _id is inserted as
        // NULL.
        sb.append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,");
        sb.append("\"PATH\" TEXT,");
        sb.append("\"created_time\" INTEGER NOT NULL ,");
        sb.append("\"media_id\" INTEGER NOT NULL ");

        sb.append(");");
        db.execSQL(sb.toString());
    }

    @Override
    protected final void bindValues(final DatabaseStatement stmt,
            final CustomSticker entity) {
        // Clearing first matters because the statement is reused: a null id or path must end up
        // NULL, not the value bound for the previous entity.
        stmt.clearBindings();

        final Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        final String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
        stmt.bindLong(3, entity.getCreatedTime());
        stmt.bindLong(4, entity.getMediaId());
    }

    @Override
    protected final void bindValues(final SQLiteStatement stmt,
            final CustomSticker entity) {
        // Same binding as the DatabaseStatement overload, here for Android's own statement type; a
        // column change has to be made in both.
        stmt.clearBindings();
        final Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        final String url = entity.getPath();
        if (url != null) {
            stmt.bindString(2, url);
        }
        stmt.bindLong(3, entity.getCreatedTime());
        stmt.bindLong(4, entity.getMediaId());
    }


    /**
     * @inheritdoc
     */
    @Override
    public CustomSticker readEntity(Cursor cursor, int offset) {
        // Offsets are relative. With offset 0, columns 0 to 3 are read; with offset 5, as when a
        // query puts other columns first, columns 5 to 8 are read.
        final CustomSticker entity =
                new CustomSticker(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                        cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                        cursor.getLong(offset + 2),
                        cursor.getLong(offset + 3));
        return entity;

    }

    /** The generated DAOs have no in-place read, so refresh(T) is not offered. */
    @Override
    protected void readEntity(Cursor cursor, CustomSticker entity, int offset) {
        // Any in-place refresh through this DAO throws UnsupportedOperationException naming the
        // table.
        throw new UnsupportedOperationException("refresh is not generated for " + getTablename());
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(CustomSticker entity,
                                         long rowId) {
        // _id is an INTEGER PRIMARY KEY, so the SQLite row id returned by the insert is exactly
        // the stored _id.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(CustomSticker entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
}
