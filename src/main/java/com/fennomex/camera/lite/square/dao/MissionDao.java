/*
 * Maps Mission objects to rows of the SQLite table mission and back, as the greenDAO DAO for that
 * entity. Each Property position is used in three places that must agree: the column order in
 * createTable, the 1-based parameter index in both bindValues methods (position plus one) and the
 * cursor column in readEntity (offset plus position). The key is the nullable _id column. A
 * Mission without _id is inserted with NULL there, SQLite assigns the row id, and
 * updateKeyAfterInsert stores it back on the object. TEXT columns may hold NULL; apart from _id,
 * the numeric and boolean columns are NOT NULL and are read without a null check.
 */
package com.fennomex.camera.lite.square.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fennomex.camera.lite.square.bean.Mission;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MissionDao extends AbstractDao<Mission, Long> {

    /**
     * The SQL strings below spell out the quoted name mission themselves and do not read this
     * constant, so both must be kept equal.
     */
    public static final String TABLENAME = "mission";

    /**
     * Properties of entity Mission.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its position, Java type, entity field name, primary-key flag and
         * column name; position 0 is the only key. Renaming a column means changing the name here
         * and the SQL in createTable together.
         */
        public final static Property internalId =
                new Property(0, Long.class, "_id", true, "_id");
        /**
         * The entity field id is stored under REMOTE_ID so it stays apart from the local _id key;
         * createTable gives this column its own index.
         */
        public final static Property remoteId =
                new Property(1, long.class, "id", false, "REMOTE_ID");
        public final static Property name =
                new Property(2, String.class, "name", false, "NAME");
        public final static Property desc =
                new Property(3, String.class, "desc", false, "DESC");
        public final static Property beginTime =
                new Property(4, long.class, "beginTime", false, "BEGIN_TIME");
        public final static Property endTime =
                new Property(5, long.class, "endTime", false, "END_TIME");
        public final static Property state =
                new Property(6, int.class, "state", false, "STATE");
        public final static Property type =
                new Property(7, int.class, "type", false, "TYPE");
        public final static Property thumbnailUrl =
                new Property(8, String.class, "thumbnailUrl", false, "THUMBNAIL_URL");
        public final static Property highDensityUrl =
                new Property(9, String.class, "highDensityUrl", false, "HIGH_DENSITY_URL");
        public final static Property whRatio =
                new Property(10, double.class, "whRatio", false, "W_H_RATIO");
        public final static Property shareUrl =
                new Property(11, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property tutorialLink =
                new Property(12, String.class, "tutorialLink", false, "TUTORIAL_LINK");
        public final static Property joinNum =
                new Property(13, long.class, "joinNum", false, "JOIN_NUM");
        /**
         * A Java boolean kept in an INTEGER column as 1 or 0; see bindValues and readEntity.
         */
        public final static Property joinAfterEnd =
                new Property(14, boolean.class, "joinAfterEnd", false, "JOIN_AFTER_END");
        public final static Property materialMainClass =
                new Property(15, long.class, "materialMainClass", false, "MATERIAL_MAIN_CLASS");
        public final static Property materialSubClass =
                new Property(16, long.class, "materialSubClass", false, "MATERIAL_SUB_CLASS");
        public final static Property materialSpecialSubject =
                new Property(17, long.class, "materialSpecialSubject", false, "MATERIAL_SPECIAL_SUBJECT");
        public final static Property materialSsName =
                new Property(18, String.class, "materialSSName", false, "MATERIAL_SS_NAME");
        public final static Property materialDesc =
                new Property(19, String.class, "materialDesc", false, "MATERIAL_DESC");
        public final static Property materialsJson =
                new Property(20, String.class, "materialsJson", false, "MATERIALS_JSON");
        public final static Property awardTitle =
                new Property(21, String.class, "awardTitle", false, "AWARD_TITLE");
        public final static Property awardDesc =
                new Property(22, String.class, "awardDesc", false, "AWARD_DESC");
        public final static Property awardsJson =
                new Property(23, String.class, "awardsJson", false, "AWARDS_JSON");
        public final static Property winArtsJson =
                new Property(24, String.class, "winArtsJson", false, "WIN_ARTS_JSON");
    }


    /**
     * DaoSession builds this with a config cloned for that session, so each session has its own
     * MissionDao.
     */
    public MissionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the same IF NOT EXISTS guard goes on both the table and the index
        // statement, so running this on an existing database changes nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns must follow Property positions 0 to 24. AUTOINCREMENT on _id makes SQLite never
        // reuse a row id, even after deletes. The index idx_mis_r_id on REMOTE_ID speeds queries
        // by remote id; it is not UNIQUE, so several rows may share one remote id.
        db.execSQL("CREATE TABLE " + constraint + "\"mission\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: internalId
                "\"REMOTE_ID\" INTEGER NOT NULL ," + // 1: remoteId
                "\"NAME\" TEXT," + // 2: name
                "\"DESC\" TEXT," + // 3: desc
                "\"BEGIN_TIME\" INTEGER NOT NULL ," + // 4: beginTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 5: endTime
                "\"STATE\" INTEGER NOT NULL ," + // 6: state
                "\"TYPE\" INTEGER NOT NULL ," + // 7: type
                "\"THUMBNAIL_URL\" TEXT," + // 8: thumbnailUrl
                "\"HIGH_DENSITY_URL\" TEXT," + // 9: highDensityUrl
                "\"W_H_RATIO\" REAL NOT NULL ," + // 10: whRatio
                "\"SHARE_URL\" TEXT," + // 11: shareUrl
                "\"TUTORIAL_LINK\" TEXT," + // 12: tutorialLink
                "\"JOIN_NUM\" INTEGER NOT NULL ," + // 13: joinNum
                "\"JOIN_AFTER_END\" INTEGER NOT NULL ," + // 14: joinAfterEnd
                "\"MATERIAL_MAIN_CLASS\" INTEGER NOT NULL ," + // 15: materialMainClass
                "\"MATERIAL_SUB_CLASS\" INTEGER NOT NULL ," + // 16: materialSubClass
                "\"MATERIAL_SPECIAL_SUBJECT\" INTEGER NOT NULL ," + // 17: materialSpecialSubject
                "\"MATERIAL_SS_NAME\" TEXT," + // 18: materialSSName
                "\"MATERIAL_DESC\" TEXT," + // 19: materialDesc
                "\"MATERIALS_JSON\" TEXT," + // 20: materialsJson
                "\"AWARD_TITLE\" TEXT," + // 21: awardTitle
                "\"AWARD_DESC\" TEXT," + // 22: awardDesc
                "\"AWARDS_JSON\" TEXT," + // 23: awardsJson
                "\"WIN_ARTS_JSON\" TEXT);"); // 24: winArtsJson
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "idx_mis_r_id" +
                " ON \"mission\"" +
                " (\"REMOTE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The REMOTE_ID index needs no separate drop because SQLite removes a table's indexes with
        // the table; with ifExists false, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"mission\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement through greenDAO's DatabaseStatement wrapper; the
     * SQLiteStatement overload below must bind the same values at the same indexes. For example,
     * whRatio at position 10 is bound at index 11.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Mission entity) {
        // Statements may be reused from one entity to the next, so clearing first makes each
        // parameter skipped below for a null value NULL rather than the previous entity's value.
        stmt.clearBindings();

        Long internalId = entity.get_id();
        // A null _id leaves parameter 1 NULL, so on insert SQLite picks the next row id; a set _id
        // is written as given.
        if (internalId != null) {
            stmt.bindLong(1, internalId);
        }
        // getId returns the remote id, which goes to REMOTE_ID, not to the _id key.
        stmt.bindLong(2, entity.getId());

        String name = entity.getName();
        // Null strings are not bound, so the cleared parameter stores SQL NULL; every TEXT column
        // below follows this pattern.
        if (name != null) {
            stmt.bindString(3, name);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(4, desc);
        }
        stmt.bindLong(5, entity.getBeginTime());
        stmt.bindLong(6, entity.getEndTime());
        stmt.bindLong(7, entity.getState());
        stmt.bindLong(8, entity.getType());

        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl != null) {
            stmt.bindString(9, thumbnailUrl);
        }

        String highDensityUrl = entity.getHighDensityUrl();
        if (highDensityUrl != null) {
            stmt.bindString(10, highDensityUrl);
        }
        stmt.bindDouble(11, entity.getWhRatio());

        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(12, shareUrl);
        }

        String tutorialLink = entity.getTutorialLink();
        if (tutorialLink != null) {
            stmt.bindString(13, tutorialLink);
        }
        stmt.bindLong(14, entity.getJoinNum());
        // The boolean is written as 1 or 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(15, entity.getJoinAfterEnd() ? 1L : 0L);
        stmt.bindLong(16, entity.getMaterialMainClass());
        stmt.bindLong(17, entity.getMaterialSubClass());
        stmt.bindLong(18, entity.getMaterialSpecialSubject());

        String materialSSName = entity.getMaterialSSName();
        if (materialSSName != null) {
            stmt.bindString(19, materialSSName);
        }

        String materialDesc = entity.getMaterialDesc();
        if (materialDesc != null) {
            stmt.bindString(20, materialDesc);
        }

        String materialsJson = entity.getMaterialsJson();
        if (materialsJson != null) {
            stmt.bindString(21, materialsJson);
        }

        String awardTitle = entity.getAwardTitle();
        if (awardTitle != null) {
            stmt.bindString(22, awardTitle);
        }

        String awardDesc = entity.getAwardDesc();
        if (awardDesc != null) {
            stmt.bindString(23, awardDesc);
        }

        String awardsJson = entity.getAwardsJson();
        if (awardsJson != null) {
            stmt.bindString(24, awardsJson);
        }

        String winArtsJson = entity.getWinArtsJson();
        if (winArtsJson != null) {
            stmt.bindString(25, winArtsJson);
        }
    }

    /**
     * Same bindings for a plain Android SQLiteStatement. greenDAO uses this overload when the
     * underlying statement is one, so any column change has to be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Mission entity) {
        stmt.clearBindings();

        Long internalId = entity.get_id();
        if (internalId != null) {
            stmt.bindLong(1, internalId);
        }
        stmt.bindLong(2, entity.getId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(4, desc);
        }
        stmt.bindLong(5, entity.getBeginTime());
        stmt.bindLong(6, entity.getEndTime());
        stmt.bindLong(7, entity.getState());
        stmt.bindLong(8, entity.getType());

        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl != null) {
            stmt.bindString(9, thumbnailUrl);
        }

        String highDensityUrl = entity.getHighDensityUrl();
        if (highDensityUrl != null) {
            stmt.bindString(10, highDensityUrl);
        }
        stmt.bindDouble(11, entity.getWhRatio());

        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(12, shareUrl);
        }

        String tutorialLink = entity.getTutorialLink();
        if (tutorialLink != null) {
            stmt.bindString(13, tutorialLink);
        }
        stmt.bindLong(14, entity.getJoinNum());
        stmt.bindLong(15, entity.getJoinAfterEnd() ? 1L : 0L);
        stmt.bindLong(16, entity.getMaterialMainClass());
        stmt.bindLong(17, entity.getMaterialSubClass());
        stmt.bindLong(18, entity.getMaterialSpecialSubject());

        String materialSSName = entity.getMaterialSSName();
        if (materialSSName != null) {
            stmt.bindString(19, materialSSName);
        }

        String materialDesc = entity.getMaterialDesc();
        if (materialDesc != null) {
            stmt.bindString(20, materialDesc);
        }

        String materialsJson = entity.getMaterialsJson();
        if (materialsJson != null) {
            stmt.bindString(21, materialsJson);
        }

        String awardTitle = entity.getAwardTitle();
        if (awardTitle != null) {
            stmt.bindString(22, awardTitle);
        }

        String awardDesc = entity.getAwardDesc();
        if (awardDesc != null) {
            stmt.bindString(23, awardDesc);
        }

        String awardsJson = entity.getAwardsJson();
        if (awardsJson != null) {
            stmt.bindString(24, awardsJson);
        }

        String winArtsJson = entity.getWinArtsJson();
        if (winArtsJson != null) {
            stmt.bindString(25, winArtsJson);
        }
    }

    /**
     * The key is the first Mission column, at offset plus 0; checking isNull first lets a NULL key
     * come back as null instead of a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new Mission from the row's columns at offset plus each Property position, in
     * constructor argument order. offset is nonzero when Mission columns follow other columns in a
     * joined query: with offset 5, name is read from column 7 and whRatio from column 15. TEXT
     * columns are null-checked, and joinAfterEnd is true for any nonzero value, so 1 reads as true
     * and 0 as false. Swapping two arguments of the same type, such as beginTime and endTime,
     * still compiles but fills the wrong fields.
     */
    @Override
    public Mission readEntity(Cursor cursor, int offset) {
        Mission entity = new Mission( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // internalId
                cursor.getLong(offset + 1), // remoteId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // desc
                cursor.getLong(offset + 4), // beginTime
                cursor.getLong(offset + 5), // endTime
                cursor.getInt(offset + 6), // state
                cursor.getInt(offset + 7), // type
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // thumbnailUrl
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // highDensityUrl
                cursor.getDouble(offset + 10), // whRatio
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // shareUrl
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // tutorialLink
                cursor.getLong(offset + 13), // joinNum
                cursor.getShort(offset + 14) != 0, // joinAfterEnd
                cursor.getLong(offset + 15), // materialMainClass
                cursor.getLong(offset + 16), // materialSubClass
                cursor.getLong(offset + 17), // materialSpecialSubject
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // materialSSName
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // materialDesc
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // materialsJson
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // awardTitle
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // awardDesc
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // awardsJson
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // winArtsJson
        );
        return entity;
    }

    /** The generated DAOs have no in-place read, so refresh(T) is not offered. */
    @Override
    protected void readEntity(Cursor cursor, Mission entity, int offset) {
        // The message comes from getTablename(), so it names the mission table.
        throw new UnsupportedOperationException("refresh is not generated for " + getTablename());
    }

    /**
     * greenDAO calls this after an insert with the new SQLite row id. Writing it into the entity
     * makes hasKey true afterwards, so a later save or update targets that row; the returned value
     * becomes the entity's key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Mission entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Mission entity) {
        // A null entity gives a null key, and so does an unsaved entity whose _id is still null.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public boolean hasKey(Mission entity) {
        // Unlike getKey, this needs a non-null entity; an entity counts as stored once its _id is
        // set, by the caller or by updateKeyAfterInsert.
        return entity.get_id() != null;
    }

}
