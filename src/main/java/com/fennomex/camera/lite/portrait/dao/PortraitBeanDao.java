/*
 * Maps PortraitBean to the portrait_bean table. bindValues writes fields into statement slots 1 to
 * 4, and readKey and readEntity read cursor columns from a given offset. After an insert, the new
 * row id is written back into the bean. Property ordinals, DDL column order, bind positions and
 * cursor offsets all follow the order id, picture_id, picture_path, has_face, so a column change
 * must be made in each of them.
 */
package com.fennomex.camera.lite.portrait.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fennomex.camera.lite.portrait.detect.PortraitBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PortraitBeanDao extends AbstractDao<PortraitBean, Long> {

    public static final String TABLENAME = "portrait_bean";

    /**
     * Column properties of entity PortraitBean.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column _id, and the fourth argument marks it as the primary key.
         */
        public final static Property
                Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property
                PictureId = new Property(1, long.class, "pictureId", false, "picture_id");
        public final static Property
                PicturePath = new Property(2, String.class, "picturePath", false, "picture_path");
        public final static Property
                HasExistFace = new Property(3, boolean.class, "hasExistFace", false, "has_face");
    }

    public PortraitBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false the statement fails if the table already exists; with true it
     * prepends "IF NOT EXISTS " and does nothing in that case.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"portrait_bean\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"picture_id\" INTEGER NOT NULL ," + // 1: pictureId
                "\"picture_path\" TEXT," + // 2: picturePath
                "\"has_face\" INTEGER NOT NULL );"); // 3: hasExistFace

    }

    /**
     * Bindings are cleared first because statements are reused. A null id or path is left unbound
     * and so becomes NULL, instead of keeping the previous row's value. A NULL _id lets SQLite
     * pick the row id, since the column is INTEGER PRIMARY KEY.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PortraitBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPictureId());

        String picturePath = entity.getPicturePath();
        if (picturePath != null) {
            stmt.bindString(3, picturePath);
        }
        // The boolean is stored as 1 or 0 to fit the INTEGER NOT NULL column.
        stmt.bindLong(4, entity.isHasExistFace() ? 1L : 0L);

    }

    /**
     * This binds the same way as the DatabaseStatement overload, so the two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PortraitBean entity) {
        stmt.clearBindings();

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
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public PortraitBean readEntity(Cursor cursor, int offset) {
        // has_face is read as a short and any nonzero value counts as true, so a stored 2 also
        // reads as true.
        PortraitBean entity = new PortraitBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // pictureId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // picturePath
                cursor.getShort(offset + 3) != 0 // hasExistFace
        );
        return entity;
    }

    /** The generated DAOs have no in-place read, so refresh(T) is not offered. */
    @Override
    protected void readEntity(Cursor cursor, PortraitBean entity, int offset) {
        throw new UnsupportedOperationException("refresh is not generated for " + getTablename());
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(PortraitBean entity, long rowId) {
        // Copies SQLite's row id into the bean, so the bean now carries its key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(PortraitBean entity) {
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
    public boolean hasKey(PortraitBean entity) {
        // An unsaved bean has a null id, so this returns false until an insert sets the id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
