/*
 * Reads and writes FantasyModel rows, each identified by a feature id and data id pair stored in
 * columns f_id and d_id. Reads go straight to the in-process FantasyDatabase when an application
 * context is available, and otherwise through the ContentResolver. All writes go through the
 * ContentResolver with URIs built by DeviceHelper. cursorToModel and toContentValues map models to
 * and from rows. Most failures are logged or swallowed and surface only as null, an empty list or
 * false.
 */
package com.zalrelin.core.dao;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.zalrelin.core.AppConfig2;

import org.fantasy.device.util.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

public class FantasyModelDao {

    /**
     * Created lazily by getDatabaseHelper; stays null until an application context exists.
     */
    private FantasyDatabase database;

    private FantasyModel cursorToModel(Cursor cursor){
        if(cursor == null) {
            return null;
        }
        // Reads the row at the cursor's current position, so callers must move the cursor onto a
        // row first.
        String featureId =  cursor.getString(cursor.getColumnIndex("f_id"));
        String dataId = cursor.getString(cursor.getColumnIndex("d_id"));
        int status = cursor.getInt(cursor.getColumnIndex("status"));
        long updateTime = cursor.getLong(cursor.getColumnIndex("upd_time"));
        long uploadTime = cursor.getLong(cursor.getColumnIndex("upl_time"));
        int hasUpload = cursor.getInt(cursor.getColumnIndex("has_up"));
        return new FantasyModel(
                featureId,
                dataId,
                status,
                updateTime,
                uploadTime,
                hasUpload);
    }

    @Nullable
    private ContentValues toContentValues(FantasyModel value) {
        ContentValues ret = new ContentValues();
        // A row needs both ids; a model missing either one is dropped by the insert paths.
        if(TextUtils.isEmpty(value.featureId) || TextUtils.isEmpty(value.dataId)) {
            return null;
        }
        ret.put("f_id", value.featureId);
        ret.put("d_id", value.dataId);
        // Fields still holding NONE (-1) are left out rather than written; for example, status 2
        // with every other field unset gives only f_id, d_id and status.
        if(value.status != FantasyModel.NONE) {
            ret.put("status", value.status);
        }
        if(value.updateTime != FantasyModel.NONE) {
            ret.put("upd_time", value.updateTime);
        }

        if(value.hasUpload != FantasyModel.NONE) {
            ret.put("has_up", value.hasUpload);
        }
        if(value.uploadTime != FantasyModel.NONE) {
            ret.put("upl_time", value.uploadTime);
        }
        return ret;
    }


    private FantasyDatabase getDatabaseHelper() {
        if(database == null) {
            // With no application context the field stays null, so a later call tries again.
            if(AppConfig2.getAppContext() == null) {
                return null;
            }
            database = FantasyDatabase.getInstance(AppConfig2.getAppContext());
            return database;
        }
        return database;
    }


    public FantasyModel find(String fantasyId,String dataId) {
        Context context = AppConfig2.getAppContext();
        String uri = DeviceHelper.buildUri(context,"query");
        Uri queryUri = Uri.parse(uri);
        FantasyModel result = null;
        Cursor query = null;
        try {
            // This call also fills the database field that the next line reads.
            if(getDatabaseHelper() != null) {
                query = database.query(queryUri,
                        null,"f_id = ? AND d_id = ?",
                        new String[]{fantasyId,dataId},
                        null);
            } else {
                query = context.getContentResolver().query(queryUri,
                        null,"f_id = ? AND d_id = ?",
                        new String[]{fantasyId,dataId},
                        null);
            }
            // Only the first matching row is used; a runtime failure leaves result null, and the
            // cursor is closed in either case.
            if (query != null && query.moveToFirst()) {
                result = cursorToModel(query);
            }
        } catch (RuntimeException e) {
        }finally {
            if(query != null) {
                query.close();
            }
        }
        return result;
    }


    /**
     * 加载已存在， 但是为上传的记录
     */
    public List<FantasyModel> loadUnuploaded() {
        List<FantasyModel> ret = new ArrayList<>();
        Context context = AppConfig2.getAppContext();
        Uri queryUri = Uri.parse( DeviceHelper.buildUri(context,"query") );
        Cursor query = null;
        try {
            if(getDatabaseHelper() != null) {
                query = database.query(queryUri,
                        null,"has_up <= 0 ",
                        null,
                        null);

            } else {
                query = context.getContentResolver().query(queryUri,
                        null,"has_up <= 0 ",
                        null,
                        null);
            }

            if(query != null && query.moveToFirst()) {
                do {
                    FantasyModel model = cursorToModel(query);
                    ret.add(model);
                } while (query.moveToNext());
            }
            // If reading stops with an exception, the rows read so far are still returned by the
            // final return.
            return ret;
        } catch (Exception e) {
        } finally {
            if(query != null) {
                query.close();
            }
        }
        return ret;
    }

    public void insertAll(List<FantasyModel> models) {
        final List<ContentValues> values = new ArrayList<>();
        for(int i = 0; i < models.size(); i++) {
            FantasyModel model = models.get(i);
            ContentValues contentValues = toContentValues(model);
            // Models without both ids are skipped silently; an empty list still issues a bulk
            // insert with a zero-length array.
            if(contentValues != null) {
                values.add(contentValues);
            }
        }
        Context context = AppConfig2.getAppContext();
        final String uri = DeviceHelper.buildUri(context,"insert");
        Uri insert = Uri.parse(uri);

        try {
            ContentValues[] v = new ContentValues[values.size()];
            context.getContentResolver().bulkInsert(insert, values.toArray(v));
        } catch (Exception e) {
            // Failure is only logged; the caller gets no signal.
            Log.e("FantasyModelDao", "bulk insert failed", e);
        }
    }


    /**
     * Writes the upload state of the given models in one batch.
     * @return false if any row was not updated or the batch failed
     */
    public boolean markUploaded(List<FantasyModel> models) {
        Context context = AppConfig2.getAppContext();
        final String uri = DeviceHelper.buildUri(context,"insert");
        Uri insert = Uri.parse(uri);

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            FantasyModel model = models.get(i);
            ContentValues values = new ContentValues();
            // Unlike toContentValues, the upload fields are written even when they hold -1, and
            // the key columns are rewritten with their own values.
            values.put("f_id", model.featureId);
            values.put("d_id", model.dataId);
            values.put("upl_time", model.uploadTime);
            values.put("has_up", model.hasUpload);
            // Each operation updates only the row whose f_id and d_id match the model.
            ContentProviderOperation op = ContentProviderOperation.newUpdate(insert)
                    .withSelection("f_id = ? AND d_id = ?", new String[]{model.featureId, model.dataId})
                    .withValues(values)
                    .build();
            operations.add(op);
        }

        try {

            // All operations are sent together under the provider authority; for example, three
            // models whose second row is absent give counts 1, 0, 1 and a false result.
            ContentProviderResult[] results = context.getContentResolver().applyBatch(DeviceHelper.getAuthority(context), operations);
            boolean ret = true;
            for (ContentProviderResult result : results) {
                if (result.count == 0) {
                    ret = false;
                    break;
                }
            }
            return ret;
        } catch (Exception e) {
            return false;
        }
    }

    public void insert2(FantasyModel model) {
        ContentValues contentValues = toContentValues(model);
        // A model without both ids is ignored and nothing is inserted.
        if(contentValues == null) {
            return;
        }
        Context context = AppConfig2.getAppContext();
        final String uri = DeviceHelper.buildUri(context,"insert");
        Uri insert = Uri.parse(uri);
        try {
            context.getContentResolver().insert(insert, contentValues);
        } catch (Exception e) {
            Log.e("FantasyModelDao", "insert failed", e);
        }
    }

    public boolean deleteAll() {
        Context context = AppConfig2.getAppContext();
        final String uri = DeviceHelper.buildUri(context,"delete");
        Uri delete = Uri.parse(uri);
        // A null selection removes every row; an already empty table gives 0 and so false.
        // Resolver exceptions propagate to the caller.
        return context.getContentResolver().delete(delete, null, null) > 0;
    }
}
