package org.ellalor.credit.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The credit store of an older install is brought to the current schema when the app opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CreditDatabaseUpgradeTest {

    @Test
    public void versionTwoStoreIsUpgradedKeepingItsTasks() {
        Context app = RuntimeEnvironment.getApplication();
        app.deleteDatabase("ellalor_credit");
        File file = app.getDatabasePath("ellalor_credit");
        assertTrue(file.getParentFile().isDirectory() || file.getParentFile().mkdirs());
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE task_list (_id INTEGER PRIMARY KEY AUTOINCREMENT, task_id INTEGER,"
                + " task_type INTEGER NOT NULL, title TEXT, desc TEXT, credit INTEGER, auto INTEGER, img TEXT,"
                + " complete INTEGER, sort INTEGER, _limit INTEGER, _interval INTEGER, stamp INTEGER NOT NULL,"
                + " _stat INTEGER, complete_num INTEGER, limit_num INTEGER, un_ReceiveScore INTEGER)");
        old.execSQL("INSERT INTO task_list (task_id, task_type, title, stamp) VALUES (9, 1, 'Share a photo', 1)");
        BehaviorsTable.createTable(old);
        ShareDataTable.createTable(old);
        old.setVersion(2);
        old.close();

        SQLiteDatabase db = new CreditDatabaseHelper(app).getWritableDatabase();
        try (Cursor tasks = db.rawQuery("SELECT title, _cash_show FROM task_list", null);
             Cursor goods = db.rawQuery("SELECT is_vip, _boon FROM goods", null)) {
            assertEquals(7, db.getVersion());
            assertTrue(tasks.moveToFirst());
            assertEquals("Share a photo", tasks.getString(0));
            assertEquals(0, goods.getCount());
        } finally {
            db.close();
        }
    }
}
