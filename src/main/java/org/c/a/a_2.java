package org.c.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;

import java.util.List;

/** greenDAO's AbstractDao under the short names the generated DAOs use. */
public abstract class a_2<T, K> extends AbstractDao<T, K> {

    public a_2(org.c.a.c.a_2 config, c_2 session) {
        super(config.config, session);
    }

    /** readEntity */
    public abstract T a(Cursor cursor, int offset);

    /** readKey */
    public abstract K b(Cursor cursor, int offset);

    /** bindValues(DatabaseStatement, T) */
    protected abstract void a(org.c.a.a.c_2 stmt, T entity);

    /** bindValues(SQLiteStatement, T) */
    protected abstract void a(SQLiteStatement stmt, T entity);

    /** updateKeyAfterInsert */
    protected abstract K a(T entity, long rowId);

    /** getKey */
    public abstract K d(T entity);

    /** hasKey */
    public abstract boolean f(T entity);

    /** isEntityUpdateable */
    protected abstract boolean g();

    /** queryRaw */
    public List<T> a(String where, String... selectionArg) {
        return queryRaw(where, selectionArg);
    }

    /** deleteAll */
    public void b() {
        deleteAll();
    }

    /** insertOrReplaceInTx */
    public void d(Iterable<T> entities) {
        insertOrReplaceInTx(entities);
    }

    /** getDatabase */
    public org.c.a.a.a_2 d() {
        return (org.c.a.a.a_2) getDatabase();
    }

    @Override
    protected T readEntity(Cursor cursor, int offset) {
        return a(cursor, offset);
    }

    @Override
    protected K readKey(Cursor cursor, int offset) {
        return b(cursor, offset);
    }

    /** The generated DAOs have no in-place read, so refresh(T) is not offered. */
    @Override
    protected void readEntity(Cursor cursor, T entity, int offset) {
        throw new UnsupportedOperationException("refresh is not generated for " + getTablename());
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, T entity) {
        a(new org.c.a.a.c_2(stmt), entity);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, T entity) {
        a(stmt, entity);
    }

    @Override
    protected K updateKeyAfterInsert(T entity, long rowId) {
        return a(entity, rowId);
    }

    @Override
    protected K getKey(T entity) {
        return d(entity);
    }

    @Override
    protected boolean hasKey(T entity) {
        return f(entity);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return g();
    }
}
