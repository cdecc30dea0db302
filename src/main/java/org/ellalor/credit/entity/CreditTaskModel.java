package org.ellalor.credit.entity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.ellalor.credit.dao.CreditDBProvider;
import org.ellalor.credit.dao.TaskListTable;
import org.json.JSONObject;

/**
 * One credit task (task/get) and its row in task_list. completeState 2 means done and received.
 */
public class CreditTaskModel extends CreditItem implements Parcelable {
    public static final Creator<CreditTaskModel> CREATOR = new CreditTaskModelCreator();

    public int taskId;
    public String desc;
    public int taskType;
    public int auto;
    public String img;
    public int completeState;
    public int sort;
    public int limit = -1;
    public long interval;
    public int stat = TaskListTable.STAT_ON;
    public int completeNum;
    public int limitNum;
    public int unReceiveScore;
    public long boon;
    public int currency;
    public String rpktId;
    public String cashSymbol;
    public String cashShow;

    public CreditTaskModel() {
    }

    protected CreditTaskModel(Parcel in) {
        id = in.readInt();
        credit = in.readLong();
        name = in.readString();
        timestamp = in.readLong();
        taskId = in.readInt();
        desc = in.readString();
        taskType = in.readInt();
        auto = in.readInt();
        img = in.readString();
        completeState = in.readInt();
        sort = in.readInt();
        limit = in.readInt();
        interval = in.readLong();
        stat = in.readInt();
        completeNum = in.readInt();
        limitNum = in.readInt();
        unReceiveScore = in.readInt();
        boon = in.readLong();
        currency = in.readInt();
        rpktId = in.readString();
        cashSymbol = in.readString();
        cashShow = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(credit);
        dest.writeString(name);
        dest.writeLong(timestamp);
        dest.writeInt(taskId);
        dest.writeString(desc);
        dest.writeInt(taskType);
        dest.writeInt(auto);
        dest.writeString(img);
        dest.writeInt(completeState);
        dest.writeInt(sort);
        dest.writeInt(limit);
        dest.writeLong(interval);
        dest.writeInt(stat);
        dest.writeInt(completeNum);
        dest.writeInt(limitNum);
        dest.writeInt(unReceiveScore);
        dest.writeLong(boon);
        dest.writeInt(currency);
        dest.writeString(rpktId);
        dest.writeString(cashSymbol);
        dest.writeString(cashShow);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A task of task/get; null for a null object.
     */
    public static CreditTaskModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        CreditTaskModel task = new CreditTaskModel();
        task.taskId = json.optInt("task_id", json.optInt("taskId"));
        task.name = json.optString("title");
        task.desc = json.optString("desc");
        task.taskType = json.optInt("task_type");
        task.credit = json.optLong("score");
        task.auto = json.optInt("auto");
        task.img = json.optString("img");
        task.completeState = json.optInt("complete");
        task.sort = json.optInt("sort");
        task.limit = json.optInt("limit", -1);
        task.interval = json.optLong("interval");
        task.stat = json.optInt("stat", TaskListTable.STAT_ON);
        task.completeNum = json.optInt("complete_num");
        task.limitNum = json.optInt("limit_num");
        task.unReceiveScore = json.optInt("un_receive_score");
        task.boon = json.optLong("boon");
        task.currency = json.optInt("currency");
        task.rpktId = json.optString("rpkt_id", "");
        task.cashSymbol = json.optString("cashSymbol", null);
        task.cashShow = json.optString("cash_show", null);
        task.timestamp = System.currentTimeMillis();
        return task;
    }

    ContentValues toValues() {
        ContentValues values = new ContentValues();
        values.put(TaskListTable.FIELD_TASK_ID, taskId);
        values.put(TaskListTable.FIELD_TITLE, name);
        values.put(TaskListTable.FIELD_DESC, desc);
        values.put(TaskListTable.FIELD_TASK_TYPE, taskType);
        values.put(TaskListTable.FIELD_CREDIT, credit);
        values.put(TaskListTable.FIELD_AUTO, auto);
        values.put(TaskListTable.FIELD_IMG, img);
        values.put(TaskListTable.FIELD_COMPLETE, completeState);
        values.put(TaskListTable.FIELD_SORT, sort);
        values.put(TaskListTable.FIELD_LIMIT, limit);
        values.put(TaskListTable.FIELD_INTERVAL, interval);
        values.put(TaskListTable.FIELD_STAMP, timestamp < 0 ? System.currentTimeMillis() : timestamp);
        values.put(TaskListTable.FIELD_STAT, stat);
        values.put(TaskListTable.FIELD_COMPLETE_NUM, completeNum);
        values.put(TaskListTable.FIELD_LIMIT_NUM, limitNum);
        values.put(TaskListTable.FIELD_UN_RECEIVE_SCORE, unReceiveScore);
        values.put(TaskListTable.FIELD_BOON, boon);
        values.put(TaskListTable.FIELD_CURRENCY, currency);
        values.put(TaskListTable.FIELD_rpkt_ID, rpktId == null ? "" : rpktId);
        values.put(TaskListTable.FIELD_CASH_SYMBOL, cashSymbol);
        values.put(TaskListTable.FIELD_CASH_SHOW, cashShow);
        return values;
    }

    static CreditTaskModel read(Cursor c) {
        CreditTaskModel task = new CreditTaskModel();
        task.id = c.getInt(c.getColumnIndex(TaskListTable.FIELD_ID));
        task.taskId = c.getInt(c.getColumnIndex(TaskListTable.FIELD_TASK_ID));
        task.name = c.getString(c.getColumnIndex(TaskListTable.FIELD_TITLE));
        task.desc = c.getString(c.getColumnIndex(TaskListTable.FIELD_DESC));
        task.taskType = c.getInt(c.getColumnIndex(TaskListTable.FIELD_TASK_TYPE));
        task.credit = c.getLong(c.getColumnIndex(TaskListTable.FIELD_CREDIT));
        task.auto = c.getInt(c.getColumnIndex(TaskListTable.FIELD_AUTO));
        task.img = c.getString(c.getColumnIndex(TaskListTable.FIELD_IMG));
        task.completeState = c.getInt(c.getColumnIndex(TaskListTable.FIELD_COMPLETE));
        task.sort = c.getInt(c.getColumnIndex(TaskListTable.FIELD_SORT));
        task.limit = c.getInt(c.getColumnIndex(TaskListTable.FIELD_LIMIT));
        task.interval = c.getLong(c.getColumnIndex(TaskListTable.FIELD_INTERVAL));
        task.timestamp = c.getLong(c.getColumnIndex(TaskListTable.FIELD_STAMP));
        task.stat = c.getInt(c.getColumnIndex(TaskListTable.FIELD_STAT));
        task.completeNum = c.getInt(c.getColumnIndex(TaskListTable.FIELD_COMPLETE_NUM));
        task.limitNum = c.getInt(c.getColumnIndex(TaskListTable.FIELD_LIMIT_NUM));
        task.unReceiveScore = c.getInt(c.getColumnIndex(TaskListTable.FIELD_UN_RECEIVE_SCORE));
        task.boon = c.getLong(c.getColumnIndex(TaskListTable.FIELD_BOON));
        task.currency = c.getInt(c.getColumnIndex(TaskListTable.FIELD_CURRENCY));
        task.rpktId = c.getString(c.getColumnIndex(TaskListTable.FIELD_rpkt_ID));
        task.cashSymbol = c.getString(c.getColumnIndex(TaskListTable.FIELD_CASH_SYMBOL));
        task.cashShow = c.getString(c.getColumnIndex(TaskListTable.FIELD_CASH_SHOW));
        return task;
    }

    static Uri uri(Context context) {
        return CreditDBProvider.getUriByCode(context, CreditDBProvider.CODE_TASK_LIST);
    }

    /**
     * Inserts or replaces this task's row (keyed by task id, type and red-packet id).
     */
    public boolean persist(Context context) {
        try {
            ContentValues values = toValues();
            int rows = context.getContentResolver().update(uri(context), values,
                    TaskListTable.FIELD_TASK_ID + "=? AND " + TaskListTable.FIELD_TASK_TYPE + "=? AND " + TaskListTable.FIELD_rpkt_ID + "=?",
                    new String[]{String.valueOf(taskId), String.valueOf(taskType), rpktId == null ? "" : rpktId});
            if (rows <= 0) {
                context.getContentResolver().insert(uri(context), values);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static CreditTaskModel loadTaskById(Context context, int taskId) {
        return query(context, TaskListTable.FIELD_TASK_ID + "=?", new String[]{String.valueOf(taskId)});
    }

    /**
     * The task if it is switched on and not used up (limit -1 means no limit).
     */
    public static CreditTaskModel loadValidTaskById(Context context, int taskId) {
        CreditTaskModel task = loadTaskById(context, taskId);
        if (task == null || task.stat != TaskListTable.STAT_ON) {
            return null;
        }
        if (task.limit >= 0 && task.completeNum >= task.limit) {
            return null;
        }
        return task;
    }

    public static void updateTask(Context context, CreditTaskModel task) {
        if (task != null) {
            task.persist(context);
        }
    }

    /**
     * Deletes the stored tasks that the server's list no longer holds.
     */
    public static void delNotInTasks(Context context, List<CreditTaskModel> tasks) {
        StringBuilder where = new StringBuilder();
        String[] args = new String[tasks == null ? 0 : tasks.size()];
        for (int i = 0; i < args.length; i++) {
            where.append(i == 0 ? "" : ",").append('?');
            args[i] = String.valueOf(tasks.get(i).taskId);
        }
        if (args.length == 0) {
            context.getContentResolver().delete(uri(context), null, null);
        } else {
            context.getContentResolver().delete(uri(context), TaskListTable.FIELD_TASK_ID + " NOT IN (" + where + ")", args);
        }
    }

    private static CreditTaskModel query(Context context, String selection, String[] args) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri(context), null, selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                return read(cursor);
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
