// Stand-in for the Odin SDK (org.odin): creates the app's settings class once and keeps it.
package org.odin;

import android.content.Context;

public final class OdinSdk {
    private static Context appContext;
    private static OdinSettings settings;

    private OdinSdk() {
    }

    public static synchronized void init(Context context, Class<? extends OdinSettings> settingsClass) {
        if (settings != null) {
            return;
        }
        appContext = context.getApplicationContext();
        try {
            settings = settingsClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("cannot create " + settingsClass.getName(), e);
        }
    }

    public static synchronized OdinSettings getSettings() {
        return settings;
    }
}
