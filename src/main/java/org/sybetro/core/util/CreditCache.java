package org.sybetro.core.util;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

import org.d.device.PathResolver;

public class CreditCache {
    static CreditCache instance;
    Context context;

    private CreditCache(Context context) {
        if (context != null) {
            if (context instanceof Application) {
                this.context = context;
            } else {
                this.context = context.getApplicationContext();
            }
        }
    }

    public static CreditCache getInstance(Context context) {
        if (instance == null) {
            synchronized (CreditCache.class) {
                if (instance == null) {
                    instance = new CreditCache(context);
                }
            }
        }
        return instance;
    }

    private File getCreditDir() {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null || !isExternalStorageMounted()) {
            cacheDir = context.getCacheDir();
        }
        File parent = new File(cacheDir, "credit");
        if (!parent.exists()) {
            parent.mkdirs();
        }
        return parent;
    }

    private boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public void clearCache() throws IOException {
        File creditdir = getCreditDir();
        PathResolver.delete(creditdir);
        PathResolver.createDirectory(creditdir);
    }

}
