/*
 * Maps Artifact entities to rows of the SQLite table "artifact" for greenDAO, whose AbstractDao
 * drives inserts, updates and loads through these overrides. Properties fixes each field's
 * ordinal, which is both its cursor column offset and, plus one, its bind index in insert
 * statements. createTable declares the columns in that same order, so all three must change
 * together. The auto-increment _id is the key: it is written back after insert via
 * updateKeyAfterInsert, and an entity without it reports no key.
 */
package com.fennomex.camera.lite.square.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fennomex.camera.lite.square.bean.Artifact;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Entity type Artifact keyed by a nullable Long row id, so a missing key can mean the row has not
 * been inserted yet.
 */
public class ArtifactDao extends AbstractDao<Artifact, Long> {

    /**
     * Table name for greenDAO; createTable and dropTable also spell it literally, so renaming
     * means changing all three.
     */
    public static final String TABLENAME = "artifact";

    public ArtifactDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Column descriptors used to build queries. The first argument is the ordinal and the last is
     * the SQL column name. Only _id is flagged as primary key.
     */
    public static class Properties {
        public final static Property _id =
                new Property(0, Long.class, "_id", true, "_id");
        /**
         * The entity's id field is stored as REMOTE_ID, separate from the local _id key; being a
         * primitive long it is never null and its column is NOT NULL.
         */
        public final static Property Id =
                new Property(1, long.class, "id", false, "REMOTE_ID");
        public final static Property Name =
                new Property(2, String.class, "name", false, "NAME");
        public final static Property Desc =
                new Property(3, String.class, "desc", false, "DESC");
        public final static Property ThumbnailUrl =
                new Property(4, String.class, "thumbnailUrl", false, "THUMBNAIL_URL");
        public final static Property HighDensityUrl =
                new Property(5, String.class, "highDensityUrl", false, "HIGH_DENSITY_URL");
        public final static Property WhRatio =
                new Property(6, double.class, "whRatio", false, "W_H_RATIO");
        public final static Property LikeTimes =
                new Property(7, long.class, "likeTimes", false, "LIKE_TIMES");
        public final static Property AuthorJson =
                new Property(8, String.class, "authorJson", false, "AUTHOR_JSON");
        public final static Property MissionJson =
                new Property(9, String.class, "missionJson", false, "MISSION_JSON");
        public final static Property ILike =
                new Property(10, boolean.class, "iLike", false, "I_LIKE");
        public final static Property Mine =
                new Property(11, boolean.class, "mine", false, "MINE");
        public final static Property WinRank =
                new Property(12, int.class, "winRank", false, "WIN_RANK");
        public final static Property AwardId =
                new Property(13, long.class, "awardId", false, "AWARD_ID");
        public final static Property LikePeoplesJson =
                new Property(14, String.class, "likePeoplesJson", false, "LIKE_PEOPLES_JSON");
        public final static Property TagJson =
                new Property(15, String.class, "tagJson", false, "TAG_JSON");
    }


    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the same prefix guards both the table and the index, so calling this on
        // an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields (double, long, boolean, int) get NOT NULL columns; booleans are stored
        // as INTEGER 0 or 1 since SQLite has no boolean type.
        db.execSQL("CREATE TABLE " + constraint + "\"artifact\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"REMOTE_ID\" INTEGER NOT NULL ," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"DESC\" TEXT," + // 3: desc
                "\"THUMBNAIL_URL\" TEXT," + // 4: thumbnailUrl
                "\"HIGH_DENSITY_URL\" TEXT," + // 5: highDensityUrl
                "\"W_H_RATIO\" REAL NOT NULL ," + // 6: whRatio
                "\"LIKE_TIMES\" INTEGER NOT NULL ," + // 7: likeTimes
                "\"AUTHOR_JSON\" TEXT," + // 8: authorJson
                "\"MISSION_JSON\" TEXT," + // 9: missionJson
                "\"I_LIKE\" INTEGER NOT NULL ," + // 10: iLike
                "\"MINE\" INTEGER NOT NULL ," + // 11: mine
                "\"WIN_RANK\" INTEGER NOT NULL ," + // 12: winRank
                "\"AWARD_ID\" INTEGER NOT NULL ," + // 13: awardId
                "\"LIKE_PEOPLES_JSON\" TEXT," + // 14: likePeoplesJson
                "\"TAG_JSON\" TEXT);"); // 15: tagJson
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "idx_art_r_id" +
                " ON \"artifact\"" +
                " (\"REMOTE_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw; SQLite removes
        // idx_art_r_id together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"artifact\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Artifact entity) {
        // Clearing first matters because a statement may be reused across entities: a null field
        // skips its bind and must read as SQL NULL, not the previous entity's value.
        stmt.clearBindings();

        Long _id = entity.get_id();
        // A null _id leaves slot 1 unbound, so SQLite's AUTOINCREMENT assigns the next row id on
        // insert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // getId returns a primitive, so this slot is always bound.
        stmt.bindLong(2, entity.getId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(4, desc);
        }

        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl != null) {
            stmt.bindString(5, thumbnailUrl);
        }

        String highDensityUrl = entity.getHighDensityUrl();
        if (highDensityUrl != null) {
            stmt.bindString(6, highDensityUrl);
        }
        // whRatio and likeTimes are primitives and always bound, satisfying their NOT NULL
        // columns.
        stmt.bindDouble(7, entity.getWhRatio());
        stmt.bindLong(8, entity.getLikeTimes());

        String authorJson = entity.getAuthorJson();
        if (authorJson != null) {
            stmt.bindString(9, authorJson);
        }

        String missionJson = entity.getMissionJson();
        if (missionJson != null) {
            stmt.bindString(10, missionJson);
        }
        // Booleans become 1 or 0, matching readEntity's getShort != 0 test.
        stmt.bindLong(11, entity.getILike() ? 1L : 0L);
        stmt.bindLong(12, entity.getMine() ? 1L : 0L);
        stmt.bindLong(13, entity.getWinRank());
        stmt.bindLong(14, entity.getAwardId());

        String likePeoplesJson = entity.getLikePeoplesJson();
        if (likePeoplesJson != null) {
            stmt.bindString(15, likePeoplesJson);
        }
        String tagJson = entity.getTagJson();
        if (tagJson != null) {
            stmt.bindString(16, tagJson);
        }
    }

    /**
     * Same bindings as the SQLiteStatement overload, for greenDAO's Database abstraction; the slot
     * numbers here and above must stay in step.
     */
    @Override
    protected final void bindValues(DatabaseStatement statement,
                                Artifact entity) {
        statement.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            statement.bindLong(1, _id.longValue());
        }
        statement.bindLong(2, entity.getId());

        String name = entity.getName();
        if (name != null) {
            statement.bindString(3, name);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            statement.bindString(4, desc);
        }

        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl != null) {
            statement.bindString(5, thumbnailUrl);
        }

        String highDensityUrl = entity.getHighDensityUrl();
        if (highDensityUrl != null) {
            statement.bindString(6, highDensityUrl);
        }
        statement.bindDouble(7, entity.getWhRatio());
        statement.bindLong(8, entity.getLikeTimes());

        String authorJson = entity.getAuthorJson();
        if (authorJson != null) {
            statement.bindString(9, authorJson);
        }

        String missionJson = entity.getMissionJson();
        if (missionJson != null) {
            statement.bindString(10, missionJson);
        }
        statement.bindLong(11, entity.getILike() ? 1L : 0L);
        statement.bindLong(12, entity.getMine() ? 1L : 0L);
        statement.bindLong(13, entity.getWinRank());
        statement.bindLong(14, entity.getAwardId());

        String likePeoplesJson = entity.getLikePeoplesJson();
        if (likePeoplesJson != null) {
            statement.bindString(15, likePeoplesJson);
        }
        String tagJson = entity.getTagJson();
        if (tagJson != null) {
            statement.bindString(16, tagJson);
        }
    }

    /**
     * The key is column offset + 0, where offset is the column at which this entity starts in the
     * cursor, 0 for a plain query on this table.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Artifact readEntity(Cursor cursor, int offset) {
        // Reads columns in Properties order; nullable text columns are checked with isNull, while
        // NOT NULL numeric columns are read directly. Example: with offset 0, column 10 holding 1
        // yields iLike true.
        Artifact entity = new Artifact( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.getLong(offset + 1), // id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // desc
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // thumbnailUrl
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // highDensityUrl
                cursor.getDouble(offset + 6), // whRatio
                cursor.getLong(offset + 7), // likeTimes
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // authorJson
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // missionJson
                cursor.getShort(offset + 10) != 0, // iLike
                cursor.getShort(offset + 11) != 0, // mine
                cursor.getInt(offset + 12), // winRank
                cursor.getLong(offset + 13), // awardId
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // likePeoplesJson
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15)// tagJson
        );
        return entity;
    }

    /** The generated DAOs have no in-place read, so refresh(T) is not offered. */
    @Override
    protected void readEntity(Cursor cursor, Artifact entity, int offset) {
        throw new UnsupportedOperationException("refresh is not generated for " + getTablename());
    }

    @Override
    protected final Long updateKeyAfterInsert(Artifact entity, long rowId) {
        // Copies the SQLite row id into the entity so a later update or delete of the same object
        // finds its row; the returned value is the key greenDAO uses for it.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Artifact entity) {
        // Null-tolerant: a null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Artifact entity) {
        // Unlike getKey, a null entity throws NullPointerException here.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls on Artifact rows, which are matched by _id.
        return true;
    }

}
