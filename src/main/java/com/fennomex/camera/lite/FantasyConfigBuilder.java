/*
 * Supplies FantasyCore with the app's settings and hooks; MainApplication.initFantasySdk creates
 * one and passes it to FantasyCore.getInstance().init. Most answers are fixed values or class
 * names. isChannelFlagOff and isSplashSettingOn ask the application at call time, and events go to
 * the analytics tracker tagged fantasy.
 */
package com.fennomex.camera.lite;

import android.content.Context;
import android.os.Bundle;

import com.zalrelin.core.FantasyCore;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.activites.MenActivity;
import com.fennomex.camera.lite.activites.SettingActivity;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.zenlatec.analytics.AnalyticsFactory;
import org.zenlatec.analytics.core.event.module.DurationEvent;
import org.galvalor.splash.sdk.activity.SplashMainActivity;
import org.galvalor.splash.sdk.core.SplashManager;
import org.d.core.CloudApi;

public final class FantasyConfigBuilder extends FantasyCore.Builder {
    final MainApplication application;

    FantasyConfigBuilder(MainApplication application) {
        this.application = application;
    }

    @Override
    public void logEvent(int eventId, Bundle bundle) {
        // A null bundle throws here before anything is tracked; the duration event is enabled on
        // every call before tracking.
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        DurationEvent durationEvent = AnalyticsFactory.forTag("fantasy").durationEvent();
        durationEvent.enable();
        durationEvent.trackWithBundle(eventId, bundle);
    }

    @Override
    public int getMode() {
        return 2;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isChannelFlagOff() {
        // This inverts MainApplication's flag, which is cached after its first read, so the answer
        // stays fixed for that application instance.
        return !MainApplication.isChannelFlag(this.application);
    }

    @Override
    public boolean isSplashSettingOn() {
        return SplashManager.isSettingOn(this.application.getApplicationContext());
    }

    @Override
    public String getChannelId() {
        return CloudApi.getChannelId();
    }

    /**
     * The running app's own package name.
     */
    @Override
    public String getPackageName(Context context) {
        return context.getPackageName();
    }

    @Override
    public Map<String, Integer> getConfigMap() {
        // No config map is supplied; FantasyCore receives null.
        return null;
    }

    @Override
    public String getMainActivityName() {
        String name = MenActivity.class.getName();
        Intrinsics.checkExpressionValueIsNotNull((Object) name, "MenActivity::class.java.name");
        return name;
    }

    @Override
    public String getSplashActivityName() {
        return SplashMainActivity.class.getName();
    }

    @Override
    public String getSettingActivityName() {
        String name = SettingActivity.class.getName();
        Intrinsics.checkExpressionValueIsNotNull((Object) name, "SettingActivity::class.java.name");
        return name;
    }

    @Override
    public FantasyCore.SplashUI getSplashUI() {
        // A new SplashUI is built on each call from the notification icon and the slogan string.
        FantasyCore.SplashUI splashUI = new FantasyCore.SplashUI(R.drawable.a_logo_notification_small_ikon, application.getResources().getString(R.string.app_slogan), -1);
        return splashUI;
    }
}
