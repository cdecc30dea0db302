/*
 * Stores offer rows in the SQLite table STK_O_E and reads them back, each column named by a short
 * code filled from an OfferInfoEntry. Every public operation takes the class-wide OfferDao.class
 * lock, gets the shared DatabaseManager, runs one statement and calls releaseHelper in its finally
 * block. The single instance is created through the nested Factory, which uses the same lock.
 * Failures are caught inside each method and become a fallback return value (false, -1, 0 or an
 * empty result) instead of an exception, so callers cannot tell a failure from an empty or absent
 * result.
 */
package org.galvalor.stark.core.offer.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.galvalor.stark.core.db.DatabaseManager;
import org.galvalor.stark.core.offer.model.OfferInfoEntry;
import org.galvalor.stark.core.offer.model.OfferQueryResult;

public final class OfferDao {
    private static final String TAG = "Stark.UploadOffer.OfferDao";
    /**
     * Read and written through getInstance/setInstance; volatile so the double-checked creation in
     * Factory.obtain publishes a fully built object to other threads.
     */
    private static volatile OfferDao instance;

    /**
     * Only guards Log calls; false by default, so errors are swallowed silently unless it is
     * turned on.
     */
    private boolean logEnabled;

    private Context context;

    private OfferDao(Context mContext) {
        this.context = mContext;
    }

    public static void setInstance(OfferDao instance) {
        OfferDao.instance = instance;
    }

    public static OfferDao getInstance() {
        return OfferDao.instance;
    }

    /**
     * Called from every finally block so each open in an operation is matched by this close,
     * whether the statement succeeded or threw.
     */
    private void releaseHelper() {
        DatabaseManager.getInstance(context).closeDatabase();
    }

    /**
     * Maps each entry field to its column code; the same codes are read back by name in
     * getOfferRecord, so a rename here must be made there too.
     */
    private ContentValues toContentValues(OfferInfoEntry entry) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("o_id", entry.offerResourceId);
        contentValues.put("o_l", entry.label);
        contentValues.put("o_d", entry.desc);
        contentValues.put("o_iu", entry.iconUrl);
        contentValues.put("o_bu", entry.bannerUrl);
        contentValues.put("o_s", entry.offerSource);
        contentValues.put("o_t", entry.offerType);
        contentValues.put("o_c", entry.cta);

        return contentValues;
    }

    public boolean isInsertedOffer(OfferInfoEntry entry) {
        // Same lock as every other operation and the Factory, so reads never interleave with an
        // insert or delete.
        synchronized (OfferDao.class) {
            Cursor cursor = null;
            int count = 0;
            try {
                DatabaseManager databaseManager = DatabaseManager.getInstance(context);
                cursor = databaseManager.openReadableDatabase().query("STK_O_E", null,
                        "o_id=?",
                        new String[]{entry.offerResourceId}, null, null, null);
                count = cursor.getCount();
                // Any row with a matching o_id counts, so duplicates still give true; an exception
                // instead falls through to false, the same as not found.
                return count > 0;
            } catch (Exception e) {
                if (logEnabled) {
                    Log.e(TAG, " #isInsertedOffer : Error ", e);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                releaseHelper();
            }

            return false;
        }
    }

    /**
     * insert db
     *
     * @param entry StarkOfferInfoEntry
     */
    public long addOfferRecord(OfferInfoEntry entry) {
        // toString runs before the lock is taken, so a null entry fails here, outside the try
        // block.
        if (logEnabled) {
            Log.d(TAG, "StarkOfferInfoEntry : " + entry.toString());
        }

        synchronized (OfferDao.class) {
            try {
                ContentValues contentValues = toContentValues(entry);
                DatabaseManager databaseManager = DatabaseManager.getInstance(context);
                // SQLiteDatabase.insert gives the new row id, or -1 when the insert fails; the
                // catch path below also gives -1.
                return databaseManager.openWritableDatabase().insert("STK_O_E", null, contentValues);
            } catch (Exception e) {
                if (logEnabled) {
                    Log.e(TAG, " #addOfferRecord : Error ", e);
                }
            } finally {
                releaseHelper();
            }
            return -1;
        }
    }

    /**
     * delete record by adid
     */
    public int deleteTrackRecord(String adid) {
        synchronized (OfferDao.class) {
            try {
                DatabaseManager databaseManager = DatabaseManager.getInstance(context);
                // Removes every row whose o_id equals adid and returns how many were removed; 0
                // means no match or an error.
                int c = databaseManager.openWritableDatabase().delete("STK_O_E",
                        "o_id=?", new String[]{adid});
                return c;
            } catch (Exception e) {
                if (logEnabled) {
                    Log.e(TAG, "#deleteTrackRecord: Error", e);
                }
            } finally {
                releaseHelper();
            }

            return 0;
        }
    }

    /**
     * the count of db
     */
    public int getOfferSize() {
        synchronized (OfferDao.class) {
            Cursor cursor = null;
            int count = 0;
            try {
                DatabaseManager databaseManager = DatabaseManager.getInstance(context);
                // Counts by loading every row into the cursor rather than with COUNT(*); an error
                // returns 0, the same as an empty table.
                cursor = databaseManager.openReadableDatabase().rawQuery("select * from STK_O_E ", null);
                count = cursor.getCount();

                return count;
            } catch (Exception e) {
                if (logEnabled) {
                    Log.e(TAG, "#getOfferSize: Error ", e);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                releaseHelper();
            }

            return 0;
        }
    }

    /**
     * query the first {size} records from db
     *
     * @return StarkOfferQueryResult
     */
    public OfferQueryResult getOfferRecord(int size) {
        synchronized (OfferDao.class) {
            Cursor cursor = null;
            HashMap<String, OfferInfoEntry> offerHashMap = new HashMap<>();
            ArrayList<String> offerIds = new ArrayList<>();
            OfferQueryResult queryResult = new OfferQueryResult();

            try {
                DatabaseManager databaseManager = DatabaseManager.getInstance(context);
                // size is concatenated into the LIMIT clause; SQLite treats a negative limit as no
                // limit, and a size of 5 on a 3-row table gives 3 entries.
                cursor = databaseManager.openReadableDatabase().rawQuery("select * from STK_O_E DESC limit " + size, null);
                while (cursor.moveToNext()) {
                    String offerId = cursor.getString(cursor.getColumnIndex("o_id"));
                    String offerLabel = cursor.getString(cursor.getColumnIndex("o_l"));
                    String offerDesc = cursor.getString(cursor.getColumnIndex("o_d"));
                    String iconUrl = cursor.getString(cursor.getColumnIndex("o_iu"));
                    String bannerUrl = cursor.getString(cursor.getColumnIndex("o_bu"));
                    String cta = cursor.getString(cursor.getColumnIndex("o_c"));
                    String offerSource = cursor.getString(cursor.getColumnIndex("o_s"));
                    String offerType = cursor.getString(cursor.getColumnIndex("o_t"));
                    // The argument order passes cta before offerType and offerSource, matching the
                    // OfferInfoEntry constructor, not the column order.
                    OfferInfoEntry infoEntry = new OfferInfoEntry(offerId, offerLabel, offerDesc, iconUrl, bannerUrl, cta, offerType, offerSource);
                    // A repeated o_id overwrites its map entry but is added to the list again, so
                    // the list can be longer than the map.
                    offerHashMap.put(offerId, infoEntry);
                    offerIds.add(offerId);
                }

                // Assigned only after the loop finishes; on an exception both fields stay null
                // instead of holding a partial result.
                queryResult.offerIdList = offerIds;
                queryResult.offerInfoMap = offerHashMap;
            } catch (Exception e) {
                if (logEnabled) {
                    Log.e(TAG, "#getOfferRecord: Error ", e);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                releaseHelper();
            }

            return queryResult;
        }
    }

    /**
     * Lazily creates the shared instance bound to the application context.
     */
    public static final class Factory {
        private Factory() {
        }

        /**
         * Double-checked creation: the unlocked check skips the lock once the instance exists, and
         * the second check stops two threads that both saw null from creating two instances.
         */
        public final OfferDao obtain(Context context) {
            if (OfferDao.getInstance() == null) {
                synchronized (OfferDao.class) {
                    if (OfferDao.getInstance() == null) {
                        // Keeps the application context, not the one passed in, so the long-lived
                        // singleton does not hold a shorter-lived context.
                        Context applicationContext = context.getApplicationContext();
                        OfferDao.setInstance(new OfferDao(applicationContext));
                    }
                }
            }

            OfferDao instance = OfferDao.getInstance();
            if (instance != null) {
                return instance;
            }
            // Reached only if the instance was cleared through setInstance between the creation
            // block and the read above.
            throw new NullPointerException();
        }
    }

    public static final Factory factory = new Factory();
}
