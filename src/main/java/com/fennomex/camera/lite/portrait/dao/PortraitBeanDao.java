package com.fennomex.camera.lite.portrait.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fennomex.camera.lite.portrait.detect.PortraitBean;

import org.c.a.a.c_2;
import org.c.a.g_2;

/**
 * Property ordinals, CREATE TABLE column order, cursor offsets and bind indexes (ordinal plus one)
 * must stay aligned.
 */
public class PortraitBeanDao extends org.c.a.a_2<PortraitBean, Long> {

    public static final String TABLENAME = "portrait_bean";

    /**
     * Column properties of entity PortraitBean.
     */
    public static class Properties {
        public final static g_2
                Id = new g_2(0, Long.class, "id", true, "_id");
        public final static g_2
                PictureId = new g_2(1, long.class, "pictureId", false, "picture_id");
        public final static g_2
                PicturePath = new g_2(2, String.class, "picturePath", false, "picture_path");
        /**
         * The column is named has_face, not after the field, and is stored as INTEGER 1 or 0.
         */
        public final static g_2
                HasExistFace = new g_2(3, boolean.class, "hasExistFace", false, "has_face");
    }

    public PortraitBeanDao(org.c.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(org.c.a.a.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY aliases the SQLite rowid, so a row inserted without an id gets
        // one assigned.
        db.a("CREATE TABLE " + constraint + "\"portrait_bean\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"picture_id\" INTEGER NOT NULL ," + // 1: pictureId
                "\"picture_path\" TEXT," + // 2: picturePath
                "\"has_face\" INTEGER NOT NULL );"); // 3: hasExistFace

    }

    /**
     * Bind order mirrors the SQLiteStatement variant below; change both together.
     */
    @Override
    protected final void a(c_2 stmt, PortraitBean entity) {
        stmt.c();

        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }
        stmt.a(2, entity.getPictureId());

        String picturePath = entity.getPicturePath();
        if (picturePath != null) {
            stmt.a(3, picturePath);
        }
        stmt.a(4, entity.isHasExistFace() ? 1L : 0L);

    }

    @Override
    protected final void a(SQLiteStatement stmt, PortraitBean entity) {
        stmt.clearBindings();

        // clearBindings above sets every parameter to NULL, so a null id or path is simply
        // skipped.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPictureId());

        String picturePath = entity.getPicturePath();
        if (picturePath != null) {
            stmt.bindString(3, picturePath);
        }
        stmt.bindLong(4, entity.isHasExistFace() ? 1L : 0L);

    }

    @Override
    public Long b(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public PortraitBean a(Cursor cursor, int offset) {
        // hasExistFace reads back true for any non-zero has_face value.
        PortraitBean entity = new PortraitBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // pictureId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // picturePath
                cursor.getShort(offset + 3) != 0 // hasExistFace
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long a(PortraitBean entity, long rowId) {
        // Writes the inserted row id back onto the entity, so it has a key after insert.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long d(PortraitBean entity) {
        // A null entity yields a null key rather than throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean f(PortraitBean entity) {
        // A bean counts as keyed only once its id is non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean g() {
        return true;
    }

}
