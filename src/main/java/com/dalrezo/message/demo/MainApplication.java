/*
 * Application entry point that turns on multidex before the app context is used, then on creation
 * starts the support library, sets up the cross-promotion SDK with its image loader, and puts the
 * Facebook ads SDK into test mode.
 */
package com.dalrezo.message.demo;

import android.content.Context;

import com.dalrezo.ads.SupportApp;
import com.dalrezo.ads.ads.CPImageLoaderImpl;
import com.ixbemex.channel.cp.CpConfiguration;
import com.facebook.ads.AdSettings;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class MainApplication extends MultiDexApplication {
    private final String TAG = MainApplication.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        SupportApp.initialize(this);
        initCross();
        initFAN();
    }

    private void initFAN() {
        AdSettings.setTestMode( true );
    }

    private void initCross() {
        CpConfiguration.initSdk(new CPImageLoaderImpl());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext so the base context exists when multidex loads the
        // extra dex files.
        MultiDex.install(this);
    }
}
