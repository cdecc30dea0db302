package com.tools.athene;

import android.content.Context;

import org.dorravio.library.RemoteConfig;

/**
 * The tracker's switches from the cloud config file "athene.prop" (log.enable, on unless set
 * to 0).
 */
public final class ConfigReader {
    private static volatile ConfigReader instance;

    private ConfigReader() {
    }

    public static ConfigReader getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigReader.class) {
                if (instance == null) {
                    instance = new ConfigReader();
                }
            }
        }
        return instance;
    }

    public boolean isLogEnabled() {
        return RemoteConfig.getInt("athene.prop", "log.enable", 1) != 0;
    }
}
