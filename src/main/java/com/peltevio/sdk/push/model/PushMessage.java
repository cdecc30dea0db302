/*
 * A push message that can be stored in the push_messages table, read back from a cursor and passed
 * between components as a Parcelable. handle is the entry point for a received message. It saves
 * the message only when no row with the same msgId exists, then records the new row id in localId,
 * and it always sends an update broadcast scoped to this app's package. When saving, the initial
 * status is set from lastServerTime and rows older than the configured number of days are pruned.
 */
package com.peltevio.sdk.push.model;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import com.sdk.push.PushSdkProp;
import com.w.sdk.push.data.DatabaseHelper;

public class PushMessage implements Parcelable {
    /**
     * Stays -1 until handle stores the row id returned by save.
     */
    public long localId = -1;
    public String msgId = null;
    public long serverTime = 0;
    public String content = null;
    public int status = -1;

    /** last serverTime for http */
    public long lastServerTime = 0;

    /** message module */
    public int module = 0;

    /** message type */
    public int type;

    /** seconds after saving until the message expires locally */
    public long expireOffset;

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later field. lastServerTime is not carried, so it is 0 after unparceling.
     */
    static PushMessage readFromParcel(Parcel source)
    {
        PushMessage message = new PushMessage();
        message.localId = source.readLong();
        message.msgId = source.readString();
        message.serverTime = source.readLong();
        message.content = source.readString();
        message.status = source.readInt();
        message.module = source.readInt();
        message.type = source.readInt();
        message.expireOffset = source.readLong();
        return message;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(localId);
        dest.writeString(msgId);
        dest.writeLong(serverTime);
        dest.writeString(content);
        dest.writeInt(status);
        dest.writeInt(module);
        dest.writeInt(type);
        dest.writeLong(expireOffset);
    }

    public static final Parcelable.Creator<PushMessage> CREATOR = new PushMessageCreator();

    public static PushMessage readFromCursor(Cursor cursor)
    {
        if (cursor != null) {
            PushMessage msg = new PushMessage();
            // Columns are looked up by name, so the cursor needs all of these columns;
            // expireOffset and lastServerTime keep their defaults.
            msg.localId = cursor.getLong(cursor.getColumnIndex("_id"));
            msg.msgId = cursor.getString(cursor.getColumnIndex("msg_id"));
            msg.serverTime = cursor.getLong(cursor
                    .getColumnIndex("msg_servertime"));
            msg.content = cursor.getString(cursor.getColumnIndex("msg_content"));
            msg.status = cursor.getInt(cursor.getColumnIndex("msg_status"));
            msg.module = cursor.getInt(cursor.getColumnIndex("msg_module"));
            msg.type = cursor.getInt(cursor.getColumnIndex("msg_type"));
            return msg;
        }
        return null;
    }

    /**
     * 通知服务接收到服务器消息
     */
    public void sendUpdateBroadcast(Context context)
    {
        Intent intent = new Intent();
        // setPackage limits delivery to receivers in this app's own package.
        intent.setAction("com.peltevio.push.onreceivemsg");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * save message to local
     */
    public long save(Context context) {
        ContentValues cv = new ContentValues();
        cv.put("msg_id", this.msgId);
        cv.put("msg_localtime", System.currentTimeMillis() / 1000);
        cv.put("msg_servertime", this.serverTime);
        cv.put("msg_content", this.content);
        // Expiry is stored as absolute seconds: saving at 1,000 s with expireOffset 600 gives
        // 1,600, which getPendingMessages compares with the current time in seconds.
        cv.put("msg_localexpire", System.currentTimeMillis() / 1000 + this.expireOffset);
        // A server time newer than lastServerTime stores the message as received (1); otherwise it
        // is pending (-1). For example, lastServerTime 100 with serverTime 150 gives 1, while
        // serverTime 90 gives -1.
        if (this.lastServerTime < this.serverTime) {
            cv.put("msg_status", 1);
        } else {
            cv.put("msg_status", -1);
        }
        cv.put("msg_module", this.module);
        cv.put("servertime", lastServerTime);
        cv.put("msg_type", this.type);

        SQLiteDatabase db = DatabaseHelper.getWritableDatabase(context);
        Long serverTime;
        if (cv.get("msg_servertime") == null) {
            // 如果服务端没有传送time则保存时自行生成，加快查询速度
            // 策略：时间递增
            Cursor c = db.rawQuery("select max(msg_servertime) from push_messages", null);
            serverTime = 1l;
            if (c != null) {
                if (c.moveToFirst()) {
                    serverTime = c.getLong(0);
                }
                c.close();
            }
            serverTime += 1;
            cv.put("msg_servertime", serverTime);
        } else {
            serverTime = cv.getAsLong("msg_servertime");
        }

        // A delTime of 0 turns pruning off, as does a server time of 1 or less.
        int delTime = PushSdkProp.getInstance().getMsgDelDay();

        // 时间都从1970-01-01 0:0:0为零点起算，这种不需要删除
        if (serverTime != null && serverTime > 1 && delTime != 0) {
            // 删除过期不用的消息
            String whereClause = "msg_servertime < ?";
            // delTime is in days and server times are in seconds: with delTime 7 and serverTime
            // 1,000,000 the cutoff is 1,000,000 - 604,800 = 395,200, and older rows are deleted
            // before the new row is inserted.
            long delMsg = serverTime - (delTime * 24 * 60 * 60);
            db.delete("push_messages", whereClause, new String[] {
                    String.valueOf(delMsg)
            });
        }
        // Returns the new row id, or -1 when SQLite fails to insert.
        return db.insert("push_messages", null, cv);
    }

    /**
     * 根据{@link #msgId} 查询对应的消息是否存在
     * 
     * @return 存在=true, 不存在=false
     */
    /**
     * Keeps a received message (once) and tells the push client that messages arrived.
     */
    public void handle(Context context)
    {
        // Duplicates are detected by msgId, so a resent message keeps its first row and localId is
        // left unchanged, but the broadcast still goes out.
        if (!exists(context, this)) {
            this.localId = save(context);
        }
        sendUpdateBroadcast(context);
    }

    public static boolean exists(Context context, PushMessage msg)
    {
        SQLiteDatabase db = DatabaseHelper.getReadableDatabase(context);
        String whereClause = "msg_id=? ";
        Cursor c = db.query("push_messages", null, whereClause,
                new String[] {
                    msg.msgId
                }, null, null, null);
        if (c != null) {
            // True when at least one row has this message's msgId.
            boolean result = c.moveToFirst();
            c.close();
            return result;
        }
        return false;
    }
}
