package org.bridevo.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The process's shared preference store: each data id is a platform preferences file, and
 * listeners hear every change on the store's own thread.
 */
final class SharedPrefStore implements SharedPrefService {
    /** True reads the platform files directly instead of through the service. */
    static boolean localMode = false;

    private final Context context;
    private final Handler handler;
    private final Map<String, Set<ListenerEntry>> listeners = new HashMap<>();

    SharedPrefStore(Context context) {
        this.context = context;
        HandlerThread thread = new HandlerThread("shared-pref");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    private SharedPreferences prefs(String dataId) {
        return LocalPrefs.get(context, dataId);
    }

    private void changed(final String dataId, final String key) {
        final List<ListenerEntry> targets = new ArrayList<>();
        synchronized (listeners) {
            Set<ListenerEntry> set = listeners.get(dataId);
            if (set != null) {
                for (ListenerEntry entry : set) {
                    if (entry.matches(key)) {
                        targets.add(entry);
                    }
                }
            }
        }
        if (targets.isEmpty()) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ListenerEntry entry : targets) {
                    entry.listener.onPrefChanged(dataId, key);
                }
            }
        });
    }

    void doRegister(String dataId, String key, ListenerEntry entry) {
        synchronized (listeners) {
            Set<ListenerEntry> set = listeners.get(dataId);
            if (set == null) {
                set = new LinkedHashSet<>();
                listeners.put(dataId, set);
            }
            set.add(entry);
        }
    }

    void doUnregister(String dataId, String key, ListenerEntry entry) {
        synchronized (listeners) {
            Set<ListenerEntry> set = listeners.get(dataId);
            if (set != null) {
                set.remove(entry);
            }
        }
    }

    @Override
    public void clear(String dataId) {
        Set<String> keys = new HashSet<>(prefs(dataId).getAll().keySet());
        prefs(dataId).edit().clear().commit();
        changed(dataId, null);
        for (String key : keys) {
            changed(dataId, key);
        }
    }

    @Override
    public boolean contains(String dataId, String key) {
        return prefs(dataId).contains(key);
    }

    @Override
    public CursorWindow getAllAsWindow(String dataId) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, ?> e : prefs(dataId).getAll().entrySet()) {
            Object v = e.getValue();
            if (v instanceof Boolean) {
                bundle.putBoolean(e.getKey(), (Boolean) v);
            } else if (v instanceof Integer) {
                bundle.putInt(e.getKey(), (Integer) v);
            } else if (v instanceof Long) {
                bundle.putLong(e.getKey(), (Long) v);
            } else if (v instanceof Float) {
                bundle.putFloat(e.getKey(), (Float) v);
            } else if (v instanceof Set) {
                bundle.putStringArrayList(e.getKey(), new ArrayList<>((Set<String>) v));
            } else if (v != null) {
                bundle.putString(e.getKey(), v.toString());
            }
        }
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        byte[] blob = parcel.marshall();
        parcel.recycle();
        CursorWindow window = new CursorWindow(dataId);
        window.setNumColumns(1);
        window.allocRow();
        window.putBlob(blob, 0, 0);
        return window;
    }

    @Override
    public boolean getBoolean(String dataId, String key, boolean def) {
        return prefs(dataId).getBoolean(key, def);
    }

    @Override
    public float getFloat(String dataId, String key, float def) {
        return prefs(dataId).getFloat(key, def);
    }

    @Override
    public int getInt(String dataId, String key, int def) {
        return prefs(dataId).getInt(key, def);
    }

    @Override
    public long getLong(String dataId, String key, long def) {
        return prefs(dataId).getLong(key, def);
    }

    @Override
    public String getString(String dataId, String key, String def) {
        return prefs(dataId).getString(key, def);
    }

    @Override
    public List<String> getStringList(String dataId, String key) {
        Set<String> set = prefs(dataId).getStringSet(key, null);
        return set == null || set.isEmpty() ? null : new ArrayList<>(set);
    }

    @Override
    public void remove(String dataId, String key) {
        prefs(dataId).edit().remove(key).commit();
        changed(dataId, key);
    }

    @Override
    public void setBoolean(String dataId, String key, boolean value) {
        prefs(dataId).edit().putBoolean(key, value).commit();
        changed(dataId, key);
    }

    @Override
    public void setFloat(String dataId, String key, float value) {
        prefs(dataId).edit().putFloat(key, value).commit();
        changed(dataId, key);
    }

    @Override
    public void setInt(String dataId, String key, int value) {
        prefs(dataId).edit().putInt(key, value).commit();
        changed(dataId, key);
    }

    @Override
    public void setLong(String dataId, String key, long value) {
        prefs(dataId).edit().putLong(key, value).commit();
        changed(dataId, key);
    }

    @Override
    public void setString(String dataId, String key, String value) {
        prefs(dataId).edit().putString(key, value).commit();
        changed(dataId, key);
    }

    @Override
    public void setStringList(String dataId, String key, List<String> value) {
        prefs(dataId).edit().putStringSet(key, value == null ? null : new HashSet<>(value)).commit();
        changed(dataId, key);
    }

    @Override
    public void importBundle(String dataId, Bundle values) {
        SharedPreferences.Editor editor = prefs(dataId).edit();
        for (String key : values.keySet()) {
            Object v = values.get(key);
            if (v instanceof Boolean) {
                editor.putBoolean(key, (Boolean) v);
            } else if (v instanceof Integer) {
                editor.putInt(key, (Integer) v);
            } else if (v instanceof Long) {
                editor.putLong(key, (Long) v);
            } else if (v instanceof Float) {
                editor.putFloat(key, (Float) v);
            } else if (v instanceof List) {
                editor.putStringSet(key, new HashSet<>((List<String>) v));
            } else if (v != null) {
                editor.putString(key, v.toString());
            }
        }
        editor.commit();
        for (String key : values.keySet()) {
            changed(dataId, key);
        }
    }

    @Override
    public void importStrings(String dataId, Map<String, String> values) {
        SharedPreferences.Editor editor = prefs(dataId).edit();
        for (Map.Entry<String, String> e : values.entrySet()) {
            editor.putString(e.getKey(), e.getValue());
        }
        editor.commit();
        for (String key : values.keySet()) {
            changed(dataId, key);
        }
    }

    @Override
    public void registerListener(String dataId, OnPrefChangeListener listener) {
        handler.post(new ListenerRegisterTask(this, dataId, null, new ListenerEntry(null, listener)));
    }

    @Override
    public void unregisterListener(String dataId, OnPrefChangeListener listener) {
        handler.post(new ListenerUnregisterTask(this, dataId, null, new ListenerEntry(null, listener)));
    }

    @Override
    public void registerKeyListener(String dataId, String key, OnPrefChangeListener listener) {
        handler.post(new ListenerRegisterTask(this, dataId, key, new ListenerEntry(key, listener)));
    }

    @Override
    public void unregisterKeyListener(String dataId, String key, OnPrefChangeListener listener) {
        handler.post(new ListenerUnregisterTask(this, dataId, key, new ListenerEntry(key, listener)));
    }
}
