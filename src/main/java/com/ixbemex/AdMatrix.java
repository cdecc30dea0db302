/*
 * Holds the process-wide options for the ad library and, when they ask for it, starts the CP SDK
 * through reflection. initialize builds a single instance, and getInstance returns null until
 * then. Later initialize calls keep the first options. The constructor accepts only an Application
 * context, so the instance never holds an Activity.
 */
package com.ixbemex;

import android.app.Application;
import android.content.Context;

import com.ixbemex.options.AdMatrixOptions;

import java.lang.reflect.Method;

public final class AdMatrix {
    private volatile static AdMatrix instance;
    private AdMatrixOptions options;

    public AdMatrix(Context applicationContext, AdMatrixOptions options) {
        if (!(applicationContext instanceof Application)) {
            throw new RuntimeException("AdMatrix context must be init in Application class");
        }
        this.options = options;

        if (options.isInitCp) {
            initCpSdk(applicationContext, options.imageLoader);
        }
    }

    public static AdMatrix getInstance() {
        return instance;
    }

    /**
     * Only the first call has any effect; options passed later are dropped without notice.
     */
    public static void initialize(Context context, AdMatrixOptions options) {
        if (instance == null) {
            instance = new AdMatrix(context, options);
        }
    }


    public AdMatrixOptions getOptions() {
        return options;
    }

    /**
     * Init CP sdk
     */
    private void initCpSdk(Context context, Object imageLoader) {
        // Try to call init cp sdk by reflection
        try {
            // Both classes come from the app's own class loader, so the CP channel can be left out
            // of the build without a compile error.
            final Class<?> cpConfigurationClazz = context.getClassLoader().loadClass(Constant.COM_ADMATRIX_CHANNEL_CP_CPCONFIGURATION);
            final Class<?> imageLoaderClazz = context.getClassLoader().loadClass(Constant.COM_ADMATRIX_CHANNEL_CP_IMAGELOADER);
            // getDeclaredMethod matches the exact parameter type, which is why the ImageLoader
            // class is loaded first; invoking with a null target means initSdk must be static.
            final Method initSdk = cpConfigurationClazz.getDeclaredMethod("initSdk", imageLoaderClazz);
            initSdk.invoke(null, imageLoader);
        } catch (Exception e) {
            e.printStackTrace();
            AdMatrixLogger.getInstance(context).log(e);
        }
    }
}
