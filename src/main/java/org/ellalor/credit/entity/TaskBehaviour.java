/*
 * Records task completions as rows in the credit database through a ContentResolver and moves
 * those rows through the _stat values 0, 2 and 1. insertRecord writes a row at _stat 0 for a task
 * loaded by id, keeps the returned row id so a repeated insert is skipped, then raises the task's
 * complete_num in the task table. queryList reads rows still at _stat 0 for one achieve_type and
 * flips them to 2 with a commit stamp. markReady then moves rows at 2 on to 1, while
 * resetToPending moves rows at 2 back to 0. fromCursor turns each row into a Serializable bean.
 */
package org.ellalor.credit.entity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.ellalor.credit.dao.CreditDBProvider;

/**
 * A behaviour for completing a task, recorded in the local credit database.
 */
public class TaskBehaviour implements Serializable {

    /**
     * taskId selects the task that saveForTask loads, so it must be set before commitAchievement.
     * Any field that neither fromCursor nor insertRecord fills keeps its starting value.
     */
    public int taskId = -1;
    public int taskType = -1;
    public long time = -1;
    public int stat = -1;
    public int auto = 0;
    public long commitTime = -1;
    public long createTime = -1;
    /**
     * Holds the inserted or read _id. Any value above 0 makes insertRecord return true without
     * writing again.
     */
    public long rowId = -1;

    /**
     * Holds the JSON text built by setExtraFromBundle and is written to the row's extra column.
     */
    public String extra = null;


    /**
     * Loads the task with taskId through CreditTaskModel. When that yields null, insertRecord
     * returns false and nothing is written.
     */
    private boolean saveForTask(Context context, int stat) {
        CreditTaskModel model = CreditTaskModel.loadValidTaskById(context, taskId);
        return insertRecord(context, stat, model);
    }

    /**
     * Records a completion with achieve_type 1, which also makes unique_id the current millis
     * instead of the task id.
     */
    public boolean commitAchievement(Context context) {
        return saveForTask(context, 1);
    }

    /**
     * Returns true when the row is already saved or the insert succeeds. Returns false on a null
     * model, a null uri or any exception. The row always starts at _stat 0, which is what
     * queryList and queryMap select.
     */
    public boolean insertRecord(Context context, int stat, CreditTaskModel model) {
        if (rowId > 0) {
            return true;
        }
        ContentValues values = new ContentValues();
        if(model == null){
            return false;
        }
        values.put("task_id",model.taskId);
        values.put("task_type",model.taskType);
        values.put("extra",getExtra());
        // createTime is set before the insert, so it changes even when the insert then fails.
        createTime = System.currentTimeMillis();
        values.put("stamp", createTime);
        values.put("_stat",0);
        values.put("credit",model.credit);
        values.put("achieve_type",stat);
        // For stat 1 the key is the current millis as text. Any other stat keys by task id, so
        // taskId 7 gives "7".
        values.put("unique_id",stat == 1? String.valueOf(System.currentTimeMillis()) : String.valueOf(taskId));
        try {
            Uri uri = context.getContentResolver().insert(CreditDBProvider.getUriByCode(context, 101), values);
            if(uri == null){
                return false;
            }
            // The new row id is read from the second path segment. A uri with only one segment
            // leaves rowId unchanged.
            List<String> segments = uri.getPathSegments();
            if(segments.size() > 1){
                rowId = Long.parseLong(segments.get(1));
            }

            // Progress is updated only after a successful insert. Its own failures are swallowed,
            // so the method still returns true.
            updateTaskProgress(context, model);
            return true;
        } catch (Exception e1) {
            return false;
        }
    }

    /**
     * Writes complete_num as the loaded model's count plus one, without re-reading it from the
     * table.
     */
    private void updateTaskProgress(Context context, CreditTaskModel model){
        if(model == null){
            return;
        }
        ContentValues values = new ContentValues();
        int completeNum = model.completeNum + 1;
        values.put("complete_num",completeNum);
        // An auto task gets complete 1 once the new count reaches limitNum: with limitNum 3,
        // counts 1 and 2 give 0 and count 3 gives 1. Any other task gets complete 2 and adds its
        // credit to un_ReceiveScore, so 10 pending plus credit 5 gives 15.
        if(model.auto == 1){
            if(completeNum < model.limitNum){
                 values.put("complete",0);
            }else{
                 values.put("complete",1);
            }
        }else{
             values.put("complete",2);
             values.put("un_ReceiveScore",model.unReceiveScore + model.credit);
        }
        try {
            context.getContentResolver().update(CreditDBProvider.getUriByCode(context, 100), values,"task_id=?", new String[]{String.valueOf(model.taskId)});
        } catch (Exception ignored) {
        }
    }

    /**
     * Sets _stat to 1 for the given row ids, but only on rows currently at 2. Returns the number
     * of rows changed, or 0 for a null or empty list.
     */
    public static int markReady(Context c, List<TaskBehaviour> beans) {
        if(beans == null || beans.size() == 0){
            return 0;
        }
        // Builds an SQL id list such as (4,9,12) from each bean's rowId, with commas only between
        // entries.
        StringBuffer args = new StringBuffer();
        args.append("(");
        boolean head = true;
        for (TaskBehaviour bean : beans) {
            if (!head) {
                args.append(",");
            }
            args.append(bean.rowId);
            head = false;
        }
        args.append(")");
        ContentValues values = new ContentValues();
        values.put("_stat", Integer.valueOf(1));
        int num = c.getContentResolver().update(CreditDBProvider.getUriByCode(c, 101), values, "_id in " + args.toString() + " and _stat=2", null);
        return num;
    }

    /**
     * Uses the same selection as markReady but sets _stat back to 0, so those rows show up again
     * in queryList and queryMap.
     */
    public static int resetToPending(Context c, List<TaskBehaviour> beans) {
        if(beans == null || beans.size() == 0){
            return 0;
        }
        StringBuffer args = new StringBuffer();
        args.append("(");
        boolean head = true;
        for (TaskBehaviour bean : beans) {
            if (!head) {
                args.append(",");
            }
            args.append(bean.rowId);
            head = false;
        }
        args.append(")");
        ContentValues values = new ContentValues();
        values.put("_stat", Integer.valueOf(0));
        int num = c.getContentResolver().update(CreditDBProvider.getUriByCode(c, 101), values, "_id in " + args.toString() + " and _stat=2", null);
        return num;
    }

    /**
     * Returns rows at _stat 0 with the given achieve_type, newest _id first, and marks them
     * committed before returning. A read error stops the loop but keeps the rows read so far.
     */
    public static List<TaskBehaviour> queryList(Context ctx, int stat) {
        List<TaskBehaviour> list = new ArrayList<TaskBehaviour>();
        ContentResolver resolver = ctx.getContentResolver();
        Uri uri = CreditDBProvider.getUriByCode(ctx, 101);
        String selection = "_stat=0 AND achieve_type=" + stat;
        String orderBy = "_id desc";
        Cursor cursor = resolver.query(uri, null, selection, null, orderBy);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    list.add(fromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Skipping markCommitted on an empty list avoids an update whose selection would be "_id
        // in ()".
        if(list.size() == 0){
            return list;
        }
        // markCommitted may clear this same list, so the caller gets an empty list when no row was
        // updated.
        markCommitted(ctx, list);
        return list;
    }

    /**
     * Reads the same pending rows as queryList but keys them by taskId and leaves their _stat
     * unchanged. When taskIds repeat, the row read last wins. Rows arrive in _id desc order, so
     * the kept row is the one with the lowest _id.
     */
    public static SparseArray<TaskBehaviour> queryMap(Context ctx, int achieveType) {
        SparseArray<TaskBehaviour> list = new SparseArray<TaskBehaviour>();
        ContentResolver resolver = ctx.getContentResolver();
        Uri uri = CreditDBProvider.getUriByCode(ctx, 101);
        String selection = "_stat=0 AND " + "achieve_type=" + achieveType;
        String orderBy = "_id desc";
        Cursor cursor = resolver.query(uri, null, selection, null, orderBy);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    TaskBehaviour bean = TaskBehaviour.fromCursor(cursor);
                    list.put(bean.taskId, bean);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Sets _stat 2 and cstamp to now for every listed row, whatever its current _stat. If no row
     * is updated, the list is emptied in place.
     */
    private static void markCommitted(Context ctx, List<TaskBehaviour> list) {
        StringBuffer args = new StringBuffer();
        args.append("(");
        boolean head = true;
        for (TaskBehaviour bean : list) {
            if (!head) {
                args.append(",");
            }
            head = false;
            args.append(bean.rowId);
        }
        args.append(")");
        ContentValues values = new ContentValues();
        values.put("_stat", Integer.valueOf(2));
        values.put("cstamp", System.currentTimeMillis());
        int num = ctx.getContentResolver().update(CreditDBProvider.getUriByCode(ctx, 101), values, "_id in " + args.toString(), null);
        if (num <= 0) {
            list.clear();
        }
    }

    /**
     * Maps the row at the cursor's current position. time and createTime both come from stamp, and
     * auto takes the achieve_type column.
     */
    public static TaskBehaviour fromCursor(Cursor cursor) {
        TaskBehaviour bean = new TaskBehaviour();
        // _id is read with getInt, so it passes through the int range before it widens to long.
        bean.rowId = cursor.getInt(cursor.getColumnIndex("_id"));
        bean.extra = cursor.getString(cursor.getColumnIndex("extra"));
        bean.time = cursor.getLong(cursor.getColumnIndex("stamp"));
        bean.stat = cursor.getInt(cursor.getColumnIndex("_stat"));
        bean.commitTime = cursor.getLong(cursor.getColumnIndex("cstamp"));
        bean.taskType = cursor.getInt(cursor.getColumnIndex("task_type"));
        bean.taskId = cursor.getInt(cursor.getColumnIndex("task_id"));
        bean.createTime = cursor.getLong(cursor.getColumnIndex("stamp"));
        bean.auto = cursor.getInt(cursor.getColumnIndex("achieve_type"));
        return bean;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Copies each Bundle entry into a JSONObject and stores the JSON text in bean.extra. A null or
     * empty Bundle leaves extra as it was, and entries the JSONObject rejects are dropped.
     */
    public static void setExtraFromBundle(TaskBehaviour bean, Bundle extra){
        if(extra == null || extra.isEmpty()){
            return;
        }
        JSONObject jsonObject = new JSONObject();
        for (String key : extra.keySet()) {
            try {
                jsonObject.put(key, extra.get(key));
            } catch (JSONException ignored) {
            }
        }
        bean.extra = jsonObject.toString();
    }

    @Override
    public String toString() {
        // rowId is left out of the text, and extra is printed under the name content.
        return "TaskBehaviour{" +
                "taskId=" + taskId +
                ", taskType=" + taskType +
                ", time=" + time +
                ", stat=" + stat +
                ", auto=" + auto +
                ", commitTime=" + commitTime +
                ", createTime=" + createTime +
                ", content='" + extra + '\'' +
                '}';
    }
}
