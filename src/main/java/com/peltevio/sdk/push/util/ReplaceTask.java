/*
 * Runnable that inserts or replaces one row of the "keyvalue" table. replaceOrThrow throws on
 * failure, and because putValue discards the Future, that failure stays inside the executor.
 */
package com.peltevio.sdk.push.util;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

final class ReplaceTask implements Runnable
{
    final SQLiteDatabase database;
    final ContentValues values;

    ReplaceTask(SQLiteDatabase database, ContentValues values)
    {
        this.database = database;
        this.values = values;
    }

    @Override
    public void run()
    {
        this.database.replaceOrThrow("keyvalue", null, this.values);
    }
}
