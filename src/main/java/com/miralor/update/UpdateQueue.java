package com.miralor.update;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every offered update stays queued for its prompt until it is marked handled (for example
 * skipped because its package file is already there). Items are keyed by package and version.
 */
public final class UpdateQueue {
    private static UpdateQueue instance;
    private final SharedPreferences prefs;

    /** An update as the queue keys it. */
    public static final class Item {
        final String key;

        Item(String packageName, int versionCode) {
            key = packageName + "@" + versionCode;
        }
    }

    /** The same key under the name the manager uses. */
    public static final class Entry {
        final Item item;

        Entry(Item item) {
            this.item = item;
        }
    }

    private UpdateQueue(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("nox_update_queue", Context.MODE_PRIVATE);
    }

    public static synchronized UpdateQueue getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateQueue(context);
        }
        return instance;
    }

    public static UpdateQueue get(Context context) {
        return getInstance(context);
    }

    public static Item toItem(DownloadInfo2 info) {
        return new Item(info.packageName, info.versionCode);
    }

    public static Entry entryFor(DownloadInfo2 info) {
        return new Entry(toItem(info));
    }

    /** Marks the update handled: it leaves the queue. */
    public void add(Item item) {
        prefs.edit().putBoolean(item.key, true).apply();
    }

    /** True while the update has not been handled. */
    public boolean contains(Item item) {
        return !prefs.getBoolean(item.key, false);
    }

    public boolean isQueued(Entry entry) {
        return contains(entry.item);
    }
}
