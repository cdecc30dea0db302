package com.fennomex.camera.lite.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fennomex.camera.lite.store.db.MaterialDbBean;

import org.c.a.a.c_2;
import org.c.a.g_2;

/**
 * Maps MaterialDbBean rows in solid_material. There are two ids: autoId, stored in _key_id, is the
 * row key, and resourceID is stored in the column named _id.
 */
public class SolidMaterialBeanDao extends org.c.a.a_2<MaterialDbBean, Long> {

  public static final String TABLENAME = "solid_material";

  /**
   * Properties of entity MaterialDbBean.<br/> Can be used for QueryBuilder and for referencing
   * column names.
   */
  public static class Properties {

    /**
     * AutoId is the primary key, even though ResourceID's column is named _id.
     */
    public final static g_2 AutoId = new g_2(0, Long.class, "autoId",
        true, "_key_id");
    public final static g_2 ResourceID = new g_2(1, String.class, "resourceID",
        false, "_id");
    public final static g_2 Name = new g_2(2, String.class, "name",
        false, "name");
    public final static g_2 Type = new g_2(3, Long.class, "type",
        false, "type");
    public final static g_2 Desc = new g_2(4, String.class, "desc",
        false, "desc");
    public final static g_2 Author = new g_2(5, String.class, "author",
        false, "author");
    public final static g_2 PreviewUrl = new g_2(6, String.class, "previewUrl",
        false, "preview");
    public final static g_2 BannerUrl = new g_2(7, String.class, "bannerUrl",
        false, "banner");
    public final static g_2 OriginalUrl = new g_2(8, String.class, "originalUrl",
        false, "origin");
    /**
     * StickerType is a primitive int in a NOT NULL column. Every other non-key column is nullable.
     */
    public final static g_2 StickerType = new g_2(9, int.class, "stickerType",
        false, "sticker_type");
    public final static g_2 LocalPath = new g_2(10, String.class, "localPath",
        false, "local");
    public final static g_2 TopicId = new g_2(11, Long.class, "topicId",
        false, "topic_id");
    public final static g_2 TopicName = new g_2(12, String.class, "topicName",
        false, "topic_name");
    public final static g_2 UpdateTime = new g_2(13, Long.class, "updateTime",
        false, "time");

    /**
     * This Boolean is stored as INTEGER 1 or 0, or NULL when unset. The column name isUnlock
     * differs in case from the property.
     */
    public final static g_2 IsUnLock = new g_2(14, Boolean.class, "isUnLock",
        false, "isUnlock");
  }

  public SolidMaterialBeanDao(org.c.a.c.a_2 config, DaoSession daoSession) {
    super(config, daoSession);
  }

  @Override
  protected final boolean g() {
    return true;
  }

  /**
   * @inheritdoc
   */
  @Override
  public Long b(Cursor cursor, int offset) {
    // The key is _key_id at column 0, not the resource id.
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }

  /**
   * @inheritdoc
   */
  @Override
  public boolean f(MaterialDbBean entity) {
    // Tests autoId, not resourceId. An entity with only a resource id still counts as having no
    // key.
    return entity.getAutoId() != null;
  }

  /**
   * Creates the underlying database table.
   */
  public static void createTable(org.c.a.a.a_2 db, boolean ifNotExists) {
    // The same constraint is applied to both the table and the index below.
    String constraint = ifNotExists ? "IF NOT EXISTS " : "";
    StringBuilder sb = new StringBuilder();
    sb.append("CREATE TABLE ").append(constraint);
    sb.append("\"").append(TABLENAME).append("\" (");

    sb.append("\"_key_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,");
    sb.append("\"_id\" TEXT,");
    sb.append("\"name\" TEXT,");
    sb.append("\"type\" INTEGER,");
    sb.append("\"desc\" TEXT,");
    sb.append("\"author\" TEXT,");
    sb.append("\"preview\" TEXT,");
    sb.append("\"banner\" TEXT,");
    sb.append("\"origin\" TEXT,");
    sb.append("\"sticker_type\" INTEGER NOT NULL ,");
    sb.append("\"local\" TEXT,");
    sb.append("\"topic_id\" INTEGER,");
    sb.append("\"topic_name\" TEXT,");
    sb.append("\"time\" INTEGER,");
    sb.append("\"isUnlock\" INTEGER");
    sb.append(");");
    db.a(sb.toString());

    // Add Indexes
    sb.setLength(0);
    // This unique index is on the resource id. A second row with the same non-null _id fails to
    // insert, while several NULL _id values are allowed.
    sb.append("CREATE UNIQUE INDEX ").append(constraint).append("IDX_solid_material__id")
        .append(" ON ").append("\"solid_material\"")
        .append(" (\"_id\" ASC);");
    db.a(sb.toString());

  }

  @Override
  protected final void a(final c_2 stmt,
      final MaterialDbBean entity) {
    // Uses the same slots as the SQLiteStatement version below; keep both in step.
    stmt.c();

    final Long autoId = entity.getAutoId();
    if (autoId != null) {
      stmt.a(1, autoId);
    }

    final String resourceId = entity.getResourceId();
    if (resourceId != null) {
      stmt.a(2, resourceId);
    }

    final String name = entity.getName();
    if (name != null) {
      stmt.a(3, name);
    }

    final Long type = entity.getType();
    if (type != null) {
      stmt.a(4, type);
    }

    final String desc = entity.getDesc();
    if (desc != null) {
      stmt.a(5, desc);
    }

    final String author = entity.getAuthor();
    if (author != null) {
      stmt.a(6, author);
    }

    final String previewUrl = entity.getPreviewUrl();
    if (previewUrl != null) {
      stmt.a(7, previewUrl);
    }

    final String bannerUrl = entity.getBannerUrl();
    if (bannerUrl != null) {
      stmt.a(8, bannerUrl);
    }

    final String originalUrl = entity.getOriginalUrl();
    if (originalUrl != null) {
      stmt.a(9, originalUrl);
    }
    // The sticker type is widened to long and always bound, as its column is NOT NULL.
    stmt.a(10, (long) entity.getStickerType());

    final String localPath = entity.getLocalPath();
    if (localPath != null) {
      stmt.a(11, localPath);
    }

    final Long topicId = entity.getTopicId();
    if (topicId != null) {
      stmt.a(12, topicId);
    }

    final String topicName = entity.getTopicName();
    if (topicName != null) {
      stmt.a(13, topicName);
    }

    final Long updateTime = entity.getUpdateTime();
    if (updateTime != null) {
      stmt.a(14, updateTime);
    }

    final Boolean isUnLock = entity.isUnLock();
    if (isUnLock != null) {
      // true binds 1, false binds 0, and null leaves the slot NULL.
      stmt.a(15, isUnLock ? 1L : 0L);
    }
  }

  @Override
  protected final void a(final SQLiteStatement stmt,
      final MaterialDbBean entity) {
    // Clearing first leaves every skipped null field as NULL rather than the previous entity's
    // value. A null autoId lets SQLite assign the next rowid.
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
  public MaterialDbBean a(Cursor cursor, int offset) {
    // The arguments follow the Properties ordinals 0 to 14. The sticker type is read without a
    // null check. isUnLock reads any nonzero value as true, and NULL stays null.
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

  /**
   * @inheritdoc
   */
  @Override
  protected final Long a(MaterialDbBean entity,
      long rowId) {
    // Writes the new row id into autoId. The resource id is left as it was.
    entity.setAutoId(rowId);
    return rowId;
  }

  /**
   * @inheritdoc
   */
  @Override
  public Long d(MaterialDbBean entity) {
    // A null entity gives a null key.
    if (entity != null) {
      return entity.getAutoId();
    } else {
      return null;
    }
  }

}
