/*
 * Maps MaterialDbBean objects to rows of the solid_material table for greenDAO's AbstractDao. The
 * entity carries two identifiers. autoId is the integer primary key in column _key_id and serves
 * as the DAO's key; resourceID is a text value stored in the column named _id and guarded by a
 * unique index. Fifteen columns share one order, positions 0 to 14, across the Property ordinals,
 * CREATE TABLE and readEntity offsets, and plus one that order gives the bind indices. Only
 * sticker_type is NOT NULL, and isUnLock is stored as an integer. Inserts write the new row id
 * into autoId; in-place refresh throws.
 */
package com.fennomex.camera.lite.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fennomex.camera.lite.store.db.MaterialDbBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SolidMaterialBeanDao extends AbstractDao<MaterialDbBean, Long> {

  public static final String TABLENAME = "solid_material";

  /**
   * Properties of entity MaterialDbBean.<br/> Can be used for QueryBuilder and for referencing
   * column names.
   */
  public static class Properties {

    /**
     * The DAO key is autoId in _key_id, not the column called _id; readKey, hasKey, getKey and
     * updateKeyAfterInsert all work on autoId.
     */
    public final static Property AutoId = new Property(0, Long.class, "autoId",
        true, "_key_id");
    /**
     * The column named _id holds the text resource id and is not the primary key; its unique index
     * keeps each non-null value to one row.
     */
    public final static Property ResourceID = new Property(1, String.class, "resourceID",
        false, "_id");
    public final static Property Name = new Property(2, String.class, "name",
        false, "name");
    public final static Property Type = new Property(3, Long.class, "type",
        false, "type");
    public final static Property Desc = new Property(4, String.class, "desc",
        false, "desc");
    public final static Property Author = new Property(5, String.class, "author",
        false, "author");
    public final static Property PreviewUrl = new Property(6, String.class, "previewUrl",
        false, "preview");
    public final static Property BannerUrl = new Property(7, String.class, "bannerUrl",
        false, "banner");
    public final static Property OriginalUrl = new Property(8, String.class, "originalUrl",
        false, "origin");
    /**
     * Declared int rather than Integer because sticker_type is NOT NULL, so it is bound on every
     * write and read without a null check.
     */
    public final static Property StickerType = new Property(9, int.class, "stickerType",
        false, "sticker_type");
    public final static Property LocalPath = new Property(10, String.class, "localPath",
        false, "local");
    public final static Property TopicId = new Property(11, Long.class, "topicId",
        false, "topic_id");
    public final static Property TopicName = new Property(12, String.class, "topicName",
        false, "topic_name");
    public final static Property UpdateTime = new Property(13, Long.class, "updateTime",
        false, "time");

    /**
     * This Boolean maps to an INTEGER column holding 1 for true, 0 for false and NULL when unset.
     */
    public final static Property IsUnLock = new Property(14, Boolean.class, "isUnLock",
        false, "isUnlock");
  }

  public SolidMaterialBeanDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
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
    // Reads _key_id at the offset, returning null when it is NULL.
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }

  /**
   * @inheritdoc
   */
  @Override
  public boolean hasKey(MaterialDbBean entity) {
    // Only autoId decides whether the entity has a key; a resourceID that is set does not count.
    return entity.getAutoId() != null;
  }

  /**
   * Creates the underlying database table.
   */
  public static void createTable(Database db, boolean ifNotExists) {
    // With ifNotExists true, both the table and the index statements become no-ops on a database
    // that already has them.
    String constraint = ifNotExists ? "IF NOT EXISTS " : "";
    StringBuilder sb = new StringBuilder();
    sb.append("CREATE TABLE ").append(constraint);
    sb.append("\"").append(TABLENAME).append("\" (");

    // AUTOINCREMENT: inserting NULL into _key_id makes SQLite assign a new, never reused id.
    sb.append("\"_key_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,");
    sb.append("\"_id\" TEXT,");
    sb.append("\"name\" TEXT,");
    sb.append("\"type\" INTEGER,");
    sb.append("\"desc\" TEXT,");
    sb.append("\"author\" TEXT,");
    sb.append("\"preview\" TEXT,");
    sb.append("\"banner\" TEXT,");
    sb.append("\"origin\" TEXT,");
    // This is the only NOT NULL column, matched by the primitive int field and the unconditional
    // bind at index 10.
    sb.append("\"sticker_type\" INTEGER NOT NULL ,");
    sb.append("\"local\" TEXT,");
    sb.append("\"topic_id\" INTEGER,");
    sb.append("\"topic_name\" TEXT,");
    sb.append("\"time\" INTEGER,");
    sb.append("\"isUnlock\" INTEGER");
    sb.append(");");
    db.execSQL(sb.toString());

    // Add Indexes
    sb.setLength(0);
    // The builder is emptied and reused for the index statement. With the unique index on _id,
    // inserting a second row with the same non-null resource id fails with a constraint error,
    // while SQLite still allows several rows whose _id is NULL.
    sb.append("CREATE UNIQUE INDEX ").append(constraint).append("IDX_solid_material__id")
        .append(" ON ").append("\"solid_material\"")
        .append(" (\"_id\" ASC);");
    db.execSQL(sb.toString());

  }

  @Override
  protected final void bindValues(final DatabaseStatement stmt,
      final MaterialDbBean entity) {
    // Clearing first leaves each null field's parameter NULL rather than a value bound for a
    // previous entity on the reused statement.
    stmt.clearBindings();

    final Long autoId = entity.getAutoId();
    if (autoId != null) {
      stmt.bindLong(1, autoId);
    }

    final String resourceId = entity.getResourceId();
    if (resourceId != null) {
      stmt.bindString(2, resourceId);
    }

    final String name = entity.getName();
    if (name != null) {
      stmt.bindString(3, name);
    }

    final Long type = entity.getType();
    if (type != null) {
      stmt.bindLong(4, type);
    }

    final String desc = entity.getDesc();
    if (desc != null) {
      stmt.bindString(5, desc);
    }

    final String author = entity.getAuthor();
    if (author != null) {
      stmt.bindString(6, author);
    }

    final String previewUrl = entity.getPreviewUrl();
    if (previewUrl != null) {
      stmt.bindString(7, previewUrl);
    }

    final String bannerUrl = entity.getBannerUrl();
    if (bannerUrl != null) {
      stmt.bindString(8, bannerUrl);
    }

    final String originalUrl = entity.getOriginalUrl();
    if (originalUrl != null) {
      stmt.bindString(9, originalUrl);
    }
    // Always bound, with the int widened to long, since the column cannot be NULL.
    stmt.bindLong(10, (long) entity.getStickerType());

    final String localPath = entity.getLocalPath();
    if (localPath != null) {
      stmt.bindString(11, localPath);
    }

    final Long topicId = entity.getTopicId();
    if (topicId != null) {
      stmt.bindLong(12, topicId);
    }

    final String topicName = entity.getTopicName();
    if (topicName != null) {
      stmt.bindString(13, topicName);
    }

    final Long updateTime = entity.getUpdateTime();
    if (updateTime != null) {
      stmt.bindLong(14, updateTime);
    }

    // true is bound as 1 and false as 0; a null Boolean leaves index 15 NULL.
    final Boolean isUnLock = entity.isUnLock();
    if (isUnLock != null) {
      stmt.bindLong(15, isUnLock ? 1L : 0L);
    }
  }

  @Override
  protected final void bindValues(final SQLiteStatement stmt,
      final MaterialDbBean entity) {
    // Same binding for Android's SQLiteStatement; the two overloads must be kept in step.
    stmt.clearBindings();
    final Long autoId = entity.getAutoId();
    if (autoId != null) {
      stmt.bindLong(1, autoId);
    }

    final String resourceId = entity.getResourceId();
    if (resourceId != null) {
      stmt.bindString(2, resourceId);
    }

    final String name = entity.getName();
    if (name != null) {
      stmt.bindString(3, name);
    }

    final Long type = entity.getType();
    if (type != null) {
      stmt.bindLong(4, type);
    }

    final String desc = entity.getDesc();
    if (desc != null) {
      stmt.bindString(5, desc);
    }

    final String author = entity.getAuthor();
    if (author != null) {
      stmt.bindString(6, author);
    }

    final String previewUrl = entity.getPreviewUrl();
    if (previewUrl != null) {
      stmt.bindString(7, previewUrl);
    }

    final String bannerUrl = entity.getBannerUrl();
    if (bannerUrl != null) {
      stmt.bindString(8, bannerUrl);
    }

    final String originalUrl = entity.getOriginalUrl();
    if (originalUrl != null) {
      stmt.bindString(9, originalUrl);
    }

    stmt.bindLong(10, (long) entity.getStickerType());

    final String localPath = entity.getLocalPath();
    if (localPath != null) {
      stmt.bindString(11, localPath);
    }

    final Long topicId = entity.getTopicId();
    if (topicId != null) {
      stmt.bindLong(12, topicId);
    }

    final String topicName = entity.getTopicName();
    if (topicName != null) {
      stmt.bindString(13, topicName);
    }

    final Long updateTime = entity.getUpdateTime();
    if (updateTime != null) {
      stmt.bindLong(14, updateTime);
    }

    final Boolean isUnLock = entity.isUnLock();
    if (isUnLock != null) {
      stmt.bindLong(15, isUnLock ? 1L : 0L);
    }
  }

  /**
   * @inheritdoc
   */
  @Override
  public MaterialDbBean readEntity(Cursor cursor, int offset) {
    // Argument order follows the columns: offset + 1 is the text resource id, and offset + 9 is
    // the sticker type, read with no null check. At offset + 14, NULL becomes null, 0 becomes
    // false and any nonzero value such as 1 becomes true.
    final MaterialDbBean entity =
        new MaterialDbBean(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.getInt(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13),
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0
        );
    return entity;
  }

  /** The generated DAOs have no in-place read, so refresh(T) is not offered. */
  @Override
  protected void readEntity(Cursor cursor, MaterialDbBean entity, int offset) {
    // Refresh through this DAO always throws UnsupportedOperationException naming the table.
    throw new UnsupportedOperationException("refresh is not generated for " + getTablename());
  }

  /**
   * @inheritdoc
   */
  @Override
  protected final Long updateKeyAfterInsert(MaterialDbBean entity,
      long rowId) {
    // Because _key_id is an INTEGER PRIMARY KEY, the insert's row id equals it and is stored in
    // autoId; resourceID is left untouched.
    entity.setAutoId(rowId);
    return rowId;
  }

  /**
   * @inheritdoc
   */
  @Override
  public Long getKey(MaterialDbBean entity) {
    // Returns null for a null entity instead of throwing.
    if (entity != null) {
      return entity.getAutoId();
    } else {
      return null;
    }
  }

}
