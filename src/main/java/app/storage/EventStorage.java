package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.zenlatec.analytics.AnalyticsConfig;
import org.zenlatec.analytics.biz.core.domain.AppEvent;
import org.zenlatec.analytics.biz.core.domain.EventBatch;
import org.zenlatec.analytics.biz.core.domain.EventSession;
import org.zenlatec.analytics.biz.core.domain.LogData;
import org.zenlatec.analytics.biz.core.domain.UploadBatch;
import org.zenlatec.analytics.core.AnalyticsCore;

/**
 * The dispatcher's event store (SQLite): events and log lines wait in "events" until a trigger
 * puts them into a stored upload ("sessions", keyed by its timestamp); they are deleted when the
 * server has taken that upload, and go back to the queue when it refused it.
 */
public class EventStorage extends SQLiteOpenHelper {
    private static final int KIND_EVENT = 1;
    private static final int KIND_LOG = 2;
    private static final int STATE_PENDING = 0;
    private static final int STATE_SENT = 1;

    private static EventStorage instance;

    private EventStorage(Context context) {
        super(context, "alex_events.db", null, 1);
    }

    public static synchronized EventStorage getInstance() {
        if (instance == null) {
            instance = new EventStorage(AnalyticsCore.getContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, kind INTEGER, module TEXT,"
                + " secondary INTEGER, session INTEGER DEFAULT 0, data TEXT)");
        db.execSQL("CREATE TABLE sessions (ts INTEGER PRIMARY KEY, kind INTEGER, module TEXT, state INTEGER,"
                + " request_count INTEGER, url_mode INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Queues the dispatcher's pending events. */
    public synchronized boolean saveEvents(List<AppEvent> events) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (AppEvent event : new ArrayList<>(events)) {
                insertEvent(db, KIND_EVENT, event);
            }
            db.setTransactionSuccessful();
            return true;
        } catch (RuntimeException e) {
            return false;
        } finally {
            db.endTransaction();
        }
    }

    /** Queues log lines; each is kept as an event of its key whose value is the text. */
    public synchronized boolean saveLogs(List<LogData> logs) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (LogData log : new ArrayList<>(logs)) {
                AppEvent event = new AppEvent();
                event.setModuleName(log.getModuleName());
                event.setTime(System.currentTimeMillis());
                event.setEventValue(new JSONObject().put("text", log.getText()).toString());
                event.setSessionID("");
                event.setVersionName("");
                event.setChannel("");
                event.setStrategyId("");
                insertEvent(db, KIND_LOG, event);
            }
            db.setTransactionSuccessful();
            return true;
        } catch (RuntimeException | JSONException e) {
            return false;
        } finally {
            db.endTransaction();
        }
    }

    private static void insertEvent(SQLiteDatabase db, int kind, AppEvent event) {
        ContentValues values = new ContentValues();
        values.put("kind", kind);
        values.put("module", event.getModuleName());
        values.put("secondary", event.isSecondaryProperties() ? 1 : 0);
        values.put("data", toJson(event).toString());
        db.insert("events", null, values);
    }

    /** Queued events not yet in a stored upload. */
    public synchronized List<AppEvent> loadEvents(boolean queuedOnly) {
        return query("kind = ? AND session = 0", new String[]{String.valueOf(KIND_EVENT)}, null);
    }

    /** The oldest queued events, at most one upload's worth. */
    public synchronized List<AppEvent> loadRecentEvents(boolean queuedOnly) {
        return query("kind = ? AND session = 0", new String[]{String.valueOf(KIND_EVENT)}, uploadLimit());
    }

    /** One upload's worth of the queued events of a module. */
    public synchronized UploadBatch createBatch(String moduleName, boolean queuedOnly) {
        return new UploadBatch(moduleName, query("kind = ? AND session = 0 AND module = ?",
                new String[]{String.valueOf(KIND_EVENT), moduleName}, uploadLimit()));
    }

    /** One upload's worth of the queued events of every module. */
    public synchronized UploadBatch createFullBatch(boolean queuedOnly) {
        return new UploadBatch(null, query("kind = ? AND session = 0",
                new String[]{String.valueOf(KIND_EVENT)}, uploadLimit()));
    }

    /** Puts the events the batch sends into a new stored upload; -1 when it sends none. */
    public synchronized long insertBatch(UploadBatch batch) {
        List<AppEvent> events = batch.getType() == 1 ? batch.getPrimaryEvents() : batch.getSecondaryEvents();
        if (events.isEmpty()) {
            return -1;
        }
        return insertSession(KIND_EVENT, batch.getSessionKey() != null ? batch.getSessionKey() : "events", events);
    }

    private long insertSession(int kind, String module, List<AppEvent> events) {
        SQLiteDatabase db = getWritableDatabase();
        long ts = System.currentTimeMillis();
        while (countRows(db, "sessions", "ts = ?", new String[]{String.valueOf(ts)}) > 0) {
            ts++;
        }
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("ts", ts);
            values.put("kind", kind);
            values.put("module", module);
            values.put("state", STATE_PENDING);
            values.put("request_count", 0);
            values.put("url_mode", 0);
            db.insert("sessions", null, values);
            ContentValues assign = new ContentValues();
            assign.put("session", ts);
            for (AppEvent event : events) {
                db.update("events", assign, "_id = ?", new String[]{String.valueOf(event.getId())});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return ts;
    }

    private static long countRows(SQLiteDatabase db, String table, String where, String[] args) {
        return android.database.DatabaseUtils.queryNumEntries(db, table, where, args);
    }

    public synchronized EventSession getSession(long timestamp) {
        return session("ts = ?", new String[]{String.valueOf(timestamp)});
    }

    /** The oldest stored upload of events that waits to be sent. */
    public synchronized EventSession getPendingSession() {
        return session("kind = ? AND state = ?", new String[]{String.valueOf(KIND_EVENT), String.valueOf(STATE_PENDING)});
    }

    public synchronized void markSessionSent(long timestamp) {
        setState(timestamp, STATE_SENT);
    }

    public synchronized List<AppEvent> loadSessionEvents(String sessionKey) {
        return query("session = ?", new String[]{sessionKey}, null);
    }

    /** Drops a stored upload that holds no events. */
    public synchronized void discardSession(long timestamp) {
        getWritableDatabase().delete("sessions", "ts = ?", new String[]{String.valueOf(timestamp)});
    }

    /** The server took the upload: its events and the stored upload go. */
    public synchronized boolean removeEvents(long timestamp, List events) {
        SQLiteDatabase db = getWritableDatabase();
        int removed = db.delete("events", "session = ?", new String[]{String.valueOf(timestamp)});
        db.delete("sessions", "ts = ?", new String[]{String.valueOf(timestamp)});
        return removed > 0;
    }

    /** The server refused the upload: its events go back to the queue for a later batch. */
    public synchronized void removeSession(EventSession session) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues release = new ContentValues();
        release.put("session", 0);
        db.update("events", release, "session = ?", new String[]{String.valueOf(session.getTimestamp())});
        db.delete("sessions", "ts = ?", new String[]{String.valueOf(session.getTimestamp())});
    }

    /** Clean-up after start: stored uploads whose events are all gone are dropped. */
    public synchronized void startUpload() {
        getWritableDatabase().delete("sessions",
                "NOT EXISTS (SELECT 1 FROM events WHERE events.session = sessions.ts)", null);
    }

    /**
     * Uploads that were sent but never answered (the process ended first) are sent again, through the
     * backup address.
     */
    public synchronized void activateSession() {
        getWritableDatabase().execSQL("UPDATE sessions SET state = ?, request_count = request_count + 1,"
                + " url_mode = 1 WHERE state = ?", new Object[]{STATE_PENDING, STATE_SENT});
    }

    /** How many log lines wait. */
    public synchronized int getCount() {
        return (int) countRows(getReadableDatabase(), "events", "kind = ?", new String[]{String.valueOf(KIND_LOG)});
    }

    /** The queued log lines of a key. */
    public synchronized EventBatch getBatch(String key, boolean inSession) {
        List<AppEvent> events = query("kind = ? AND session = 0 AND module = ?",
                new String[]{String.valueOf(KIND_LOG), key}, null);
        EventBatch batch = new EventBatch();
        batch.setKey(key);
        batch.setEvents(events);
        batch.setCount(events.size());
        return batch;
    }

    /** The log lines of a stored log upload. */
    public synchronized EventBatch getBatch(String sessionKey) {
        EventSession session = session("ts = ?", new String[]{sessionKey});
        List<AppEvent> events = query("session = ?", new String[]{sessionKey}, null);
        EventBatch batch = new EventBatch();
        batch.setKey(session != null ? session.getModuleName() : sessionKey);
        batch.setEvents(events);
        batch.setCount(events.size());
        return batch;
    }

    /** Puts a batch of log lines into a stored log upload. */
    public synchronized void saveBatch(EventBatch batch) {
        if (batch.getEvents() != null && !batch.getEvents().isEmpty()) {
            insertSession(KIND_LOG, batch.getKey(), batch.getEvents());
        }
    }

    /** The oldest stored log upload that waits to be sent. */
    public synchronized EventSession getSession() {
        return session("kind = ? AND state = ?", new String[]{String.valueOf(KIND_LOG), String.valueOf(STATE_PENDING)});
    }

    public synchronized void releaseSession(long id) {
        setState(id, STATE_SENT);
    }

    public synchronized void dropSession(long id) {
        discardSession(id);
    }

    private void setState(long timestamp, int state) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        getWritableDatabase().update("sessions", values, "ts = ?", new String[]{String.valueOf(timestamp)});
    }

    private EventSession session(String where, String[] args) {
        Cursor c = getReadableDatabase().query("sessions", null, where, args, null, null, "ts", "1");
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            long ts = c.getLong(c.getColumnIndexOrThrow("ts"));
            return new EventSession(ts, String.valueOf(ts), c.getString(c.getColumnIndexOrThrow("module")),
                    c.getInt(c.getColumnIndexOrThrow("request_count")), c.getInt(c.getColumnIndexOrThrow("url_mode")));
        } finally {
            c.close();
        }
    }

    private static String uploadLimit() {
        long max = AnalyticsConfig.MAX_EVENT_COUNT_FOR_UPLOAD.getValue();
        return String.valueOf(max > 0 ? max : 50);
    }

    private List<AppEvent> query(String where, String[] args, String limit) {
        List<AppEvent> events = new ArrayList<>();
        Cursor c = getReadableDatabase().query("events", new String[]{"_id", "data"}, where, args, null, null, "_id", limit);
        try {
            while (c.moveToNext()) {
                AppEvent event = fromJson(c.getString(1));
                if (event != null) {
                    event.setId(c.getLong(0));
                    events.add(event);
                }
            }
        } finally {
            c.close();
        }
        return events;
    }

    private static JSONObject toJson(AppEvent e) {
        JSONObject json = new JSONObject();
        try {
            json.put("name", e.getEventName()).put("module", e.getModuleName()).put("value", e.getEventValue())
                    .put("uploadType", e.getUploadType()).put("from", e.getFromId()).put("time", e.getTime())
                    .put("session", e.getSessionID()).put("net", e.getNetworkType()).put("encrypt", e.isEncrypt())
                    .put("secondary", e.isSecondaryProperties()).put("versionCode", e.getVersionCode())
                    .put("versionName", e.getVersionName()).put("channel", e.getChannel())
                    .put("strategy", e.getStrategyId());
        } catch (JSONException ignore) {
        }
        return json;
    }

    private static AppEvent fromJson(String data) {
        try {
            JSONObject json = new JSONObject(data);
            AppEvent e = new AppEvent();
            e.setEventName(json.optInt("name"));
            e.setModuleName(json.optString("module", ""));
            e.setEventValue(json.optString("value", "{}"));
            e.setUploadType(json.optInt("uploadType"));
            e.setFromId(json.optInt("from"));
            e.setTime(json.optLong("time"));
            e.setSessionID(json.optString("session", ""));
            e.setNetworkType(json.optInt("net"));
            e.setEncrypt(json.optBoolean("encrypt"));
            e.setSecondaryProperties(json.optBoolean("secondary"));
            e.setVersionCode(json.optInt("versionCode"));
            e.setVersionName(json.optString("versionName", ""));
            e.setChannel(json.optString("channel", ""));
            e.setStrategyId(json.optString("strategy", ""));
            return e;
        } catch (JSONException ex) {
            return null;
        }
    }
}
