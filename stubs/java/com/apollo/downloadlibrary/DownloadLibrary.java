// Stand-in for the download library (com.apollo.downloadlibrary): one instance per process, set up with the application.
package com.apollo.downloadlibrary;

import android.app.Application;
import android.content.Context;

import java.io.File;

public final class DownloadLibrary {
    private static DownloadLibrary instance;
    private final Context context;
    private Application application;
    private File downloadDir;

    private DownloadLibrary(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadLibrary getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadLibrary(context);
        }
        return instance;
    }

    /** Prepares the folder downloads are written to. */
    public synchronized void init(Application app) {
        this.application = app;
        this.downloadDir = new File(context.getFilesDir(), "downloads");
        if (!downloadDir.isDirectory()) {
            downloadDir.mkdirs();
        }
    }
}
