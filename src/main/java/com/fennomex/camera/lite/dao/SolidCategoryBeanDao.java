/*
 * Maps SolidCategoryBean objects to rows of the solid_category table for greenDAO's AbstractDao.
 * Eight columns, from _id at position 0 to time at position 7, share one order. That order serves
 * as the Property ordinals, the CREATE TABLE order and the readEntity cursor offsets, and plus one
 * it gives the bind indices in both bindValues overloads. Every field is a nullable object type
 * and every column allows NULL, so a null field is stored as NULL and read back as null. Inserts
 * write the assigned row id back through updateKeyAfterInsert, while in-place refresh throws.
 */
package com.fennomex.camera.lite.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fennomex.camera.lite.store.db.SolidCategoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SolidCategoryBeanDao extends AbstractDao<SolidCategoryBean, Long> {

  public static final String TABLENAME = "solid_category";

  /**
   * Properties of entity SolidCategoryBean.<br/> Can be used for QueryBuilder and for referencing
   * column names.
   */
  public static class Properties {

    /**
     * Key property: the Java field id lives in column _id, the table's only primary key.
     */
    public final static Property Id = new Property(0, Long.class, "id",
        true, "_id");
    /**
     * childId and parentId are plain nullable integers; createTable declares no foreign key or
     * index on either.
     */
    public final static Property ChildId = new Property(1, Long.class, "childId",
        false, "child_id");
    public final static Property ParentId = new Property(2, Long.class, "parentId",
        false, "parent_id");
    public final static Property ChildName = new Property(3, String.class, "childName",
        false, "child_name");
    /**
     * Several columns are named differently from their fields: iconUrl is stored in icon,
     * bannerUrl in banner and updateTime in time. Raw SQL must therefore use the column names
     * given here.
     */
    public final static Property IconUrl = new Property(4, String.class, "iconUrl",
        false, "icon");
    public final static Property BannerUrl = new Property(5, String.class, "bannerUrl",
        false, "banner");
    public final static Property TopicAuthor = new Property(6, String.class, "topicAuthor",
        false, "topic_author");
    public final static Property UpdateTime = new Property(7, Long.class, "updateTime",
        false, "time");
  }

  public SolidCategoryBeanDao(DaoConfig config, DaoSession daoSession) {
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
    // Reads only the _id column at the offset, null when the row holds NULL.
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }

  /**
   * @inheritdoc
   */
  @Override
  public boolean hasKey(SolidCategoryBean entity) {
    // An entity with a null id counts as not yet inserted, so an insert leaves _id unbound and
    // SQLite assigns one.
    return entity.getId() != null;
  }

  /**
   * Creates the underlying database table.
   */
  public static void createTable(Database db, boolean ifNotExists) {
    // Either "IF NOT EXISTS " with its trailing space or nothing goes right after CREATE TABLE, so
    // the quoted table name follows correctly in both cases.
    String constraint = ifNotExists ? "IF NOT EXISTS " : "";
    StringBuilder sb = new StringBuilder();
    sb.append("CREATE TABLE ").append(constraint);
    sb.append("\"").append(TABLENAME).append("\" (");

    // AUTOINCREMENT: SQLite assigns a new, never reused id when _id is inserted as NULL.
    sb.append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,");
    sb.append("\"child_id\" INTEGER,");
    sb.append("\"parent_id\" INTEGER,");
    sb.append("\"child_name\" TEXT,");
    sb.append("\"icon\" TEXT,");
    sb.append("\"banner\" TEXT,");
    sb.append("\"topic_author\" TEXT,");
    // No column carries NOT NULL, which matches readEntity checking isNull at every offset.
    sb.append("\"time\" INTEGER");
    sb.append(");");
    db.execSQL(sb.toString());
  }

  @Override
  protected final void bindValues(final DatabaseStatement stmt,
      final SolidCategoryBean entity) {
    // Clearing first leaves any null field's parameter NULL instead of keeping a value bound for
    // an earlier entity on the reused statement.
    stmt.clearBindings();

    final Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }

    // Each field follows the same pattern: it is bound at its position plus one only when
    // non-null, for example childId at index 2 and updateTime at index 8.
    final Long childId = entity.getChildId();
    if (childId != null) {
      stmt.bindLong(2, childId);
    }

    final Long parentId = entity.getParentId();
    if (parentId != null) {
      stmt.bindLong(3, parentId);
    }

    final String childName = entity.getChildName();
    if (childName != null) {
      stmt.bindString(4, childName);
    }

    final String iconUrl = entity.getIconUrl();
    if (iconUrl != null) {
      stmt.bindString(5, iconUrl);
    }

    final String bannerUrl = entity.getBannerUrl();
    if (bannerUrl != null) {
      stmt.bindString(6, bannerUrl);
    }

    final String topicAuthor = entity.getTopicAuthor();
    if (topicAuthor != null) {
      stmt.bindString(7, topicAuthor);
    }

    final Long updateTime = entity.getUpdateTime();
    if (updateTime != null) {
      stmt.bindLong(8, updateTime);
    }
  }

  @Override
  protected final void bindValues(final SQLiteStatement stmt,
      final SolidCategoryBean entity) {
    // Same binding for Android's SQLiteStatement; both overloads must change together when a
    // column is added or moved.
    stmt.clearBindings();
    final Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }

    final Long childId = entity.getChildId();
    if (childId != null) {
      stmt.bindLong(2, childId);
    }

    final Long parentId = entity.getParentId();
    if (parentId != null) {
      stmt.bindLong(3, parentId);
    }

    final String childName = entity.getChildName();
    if (childName != null) {
      stmt.bindString(4, childName);
    }

    final String iconUrl = entity.getIconUrl();
    if (iconUrl != null) {
      stmt.bindString(5, iconUrl);
    }

    final String bannerUrl = entity.getBannerUrl();
    if (bannerUrl != null) {
      stmt.bindString(6, bannerUrl);
    }

    final String topicAuthor = entity.getTopicAuthor();
    if (topicAuthor != null) {
      stmt.bindString(7, topicAuthor);
    }

    final Long updateTime = entity.getUpdateTime();
    if (updateTime != null) {
      stmt.bindLong(8, updateTime);
    }
  }

  /**
   * @inheritdoc
   */
  @Override
  public SolidCategoryBean readEntity(Cursor cursor, int offset) {
    // Constructor argument order must match the column order. With offset 0, offset + 3 is
    // child_name and offset + 7 is time.
    final SolidCategoryBean entity = new SolidCategoryBean(
        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
        cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
        cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
        cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
        cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
        cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
        cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
        cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7)
    );
    return entity;
  }

  /** The generated DAOs have no in-place read, so refresh(T) is not offered. */
  @Override
  protected void readEntity(Cursor cursor, SolidCategoryBean entity, int offset) {
    // Refresh through this DAO always throws UnsupportedOperationException naming the table.
    throw new UnsupportedOperationException("refresh is not generated for " + getTablename());
  }

  /**
   * @inheritdoc
   */
  @Override
  protected final Long updateKeyAfterInsert(SolidCategoryBean entity,
      long rowId) {
    // Since _id is an INTEGER PRIMARY KEY, the insert's row id equals the stored _id and becomes
    // the entity's id.
    entity.setId(rowId);
    return rowId;
  }

  /**
   * @inheritdoc
   */
  @Override
  public Long getKey(SolidCategoryBean entity) {
    // Returns null for a null entity instead of throwing.
    if (entity != null) {
      return entity.getId();
    } else {
      return null;
    }
  }

}
