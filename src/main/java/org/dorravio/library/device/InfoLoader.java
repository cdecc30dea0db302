package org.dorravio.library.device;

import android.content.Context;

import java.util.Map;

/**
 * Reads the device preferences (DevicePrefs) once, off the main thread, so later reads find them
 * in memory.
 */
public class InfoLoader {
    private final Context context;
    private Map<String, ?> values;

    public InfoLoader(Context context) {
        this.context = context;
    }

    public void load() {
        values = context.getSharedPreferences(DevicePrefs.getPrefsName(context), Context.MODE_PRIVATE).getAll();
    }

    public Map<String, ?> getValues() {
        return values;
    }
}
