/*
 * Collects user and app state into the bundle the analytics library hands to its init callback.
 * The bundle gets camera settings, credit status and balance, notification settings, live
 * permission checks and login state, then whatever the common proxy and the privacy helper add.
 * One shared instance holds a camera-permission flag that callers set through
 * setCameraPermissionGranted, and a(Bundle) reads it along with the other sources each time it
 * runs.
 */
package com.fennomex.camera.lite.analytics;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.config3.CloudConfig;
import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.preference.DefaultPrefs;
import com.fennomex.camera.lite.utils.CameraPreferences;
import com.fennomex.camera.lite.utils.StatusNotifyHelper;

public class AnalyticsInitCallback extends org.zenlatec.analytics.AlexAnalytics.InitCallback {

    /**
     * The constructor is private, so this is the only instance, and the flag set on it is the one
     * every report reads.
     */
    public static final AnalyticsInitCallback INSTANCE = new AnalyticsInitCallback();


    /**
     * Defaults to true, so android.permission.CAMERA_b reports granted until a caller passes
     * false; the live check is reported separately under android.permission.CAMERA.real_b.
     */
    private boolean cameraPermissionGranted = true;
    private boolean makeupPending = false;
    private boolean makeupDetectionResult = true;

    private AnalyticsInitCallback() {
    }


    /**
     * Each boolean is true only when the check returns FLAG_PERMISSIOIN_ACCEPT, so any other
     * PermissionFlag value is reported as false.
     */
    private void putPermissionStates(Context context, Bundle bundle) {
        org.obleren.prm.PermissionRequest manager = org.obleren.prm.PermissionRequest.with(context);
        org.obleren.prm.PermissionFlag flag = manager.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        bundle.putBoolean("android.permission.WRITE_EXTERNAL_STORAGE_b",
                org.obleren.prm.PermissionFlag.FLAG_PERMISSIOIN_ACCEPT == flag);

        // READ_EXTERNAL_STORAGE exists from API 16, so on older devices its key is left out of the
        // bundle rather than set to false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            org.obleren.prm.PermissionFlag flag3 = manager.checkPermission("android.permission.READ_EXTERNAL_STORAGE");
            bundle.putBoolean("android.permission.READ_EXTERNAL_STORAGE_b",
                    org.obleren.prm.PermissionFlag.FLAG_PERMISSIOIN_ACCEPT == flag3);
        }

        org.obleren.prm.PermissionFlag flag5 = manager.checkPermission("android.permission.CAMERA");
        bundle.putBoolean("android.permission.CAMERA.real_b",
                org.obleren.prm.PermissionFlag.FLAG_PERMISSIOIN_ACCEPT == flag5);

        org.obleren.prm.PermissionFlag flag6 = manager.checkPermission("android.permission.READ_PHONE_STATE");
        bundle.putBoolean("android.permission.READ_PHONE_STATE_b",
                org.obleren.prm.PermissionFlag.FLAG_PERMISSIOIN_ACCEPT == flag6);
        org.obleren.prm.PermissionFlag flag7 = manager.checkPermission("android.permission.ACCESS_COARSE_LOCATION");
        bundle.putBoolean("android.permission.ACCESS_COARSE_LOCATION_b",
                org.obleren.prm.PermissionFlag.FLAG_PERMISSIOIN_ACCEPT == flag7);
    }


    public void setCameraPermissionGranted(boolean cameraPermissionGranted) {
        this.cameraPermissionGranted = cameraPermissionGranted;
    }

    @Override
    public void a(Bundle bundle) {
        // Reports the caller-set flag, not a fresh permission check.
        bundle.putBoolean("android.permission.CAMERA_b", cameraPermissionGranted);
        bundle.putBoolean("auto_add_watermark_b",
                CameraPreferences.getInstance().isWaterMarkEnabled());
        bundle.putBoolean("screenshot_window_b",
                CameraPreferences.getInstance().isScreenshotsEnabled());
        bundle.putBoolean("cam_hd_resolution_b",
                CameraPreferences.getInstance().isHighResolution());
        bundle.putBoolean("cam_classic_b", CameraPreferences.getInstance().isAutoSave());
        bundle.putBoolean("credit_check_states_b",
                CreditManager2.canOpenCredit());
        // The balance is added only when credit can be opened; otherwise the bundle carries
        // credit_check_states_b as false and no balance key at all.
        if (CreditManager2.canOpenCredit()) {
            bundle.putInt("remain_coins_number_l",
                    CreditManager2.getCreditAmount());
        }
        bundle.putBoolean("status_notify_enable_b",
                StatusNotifyHelper.isNotifyEnabled());
        // CloudConfig.isDetectAllowed() is passed as the fallback value for key_notify_toolbar.
        bundle.putBoolean("notification_bar_b",
                DefaultPrefs.getBoolean("key_notify_toolbar", CloudConfig.isDetectAllowed()));
        // Both helpers use the application context rather than one supplied by the caller.
        putCommonState(MainApplication.getAppContext(), bundle);
        putPermissionStates(MainApplication.getAppContext(), bundle);

        if (makeupPending) {
            bundle.putBoolean("makeup_detection_result_b", makeupDetectionResult);
            makeupPending = false;
        }
        bundle.putBoolean("account_active_b", org.ellalor.account.core.session.AccountSession.isLoggedIn(MainApplication.getAppContext()));

        // These run last, so any key they write under a name already used above overwrites the
        // earlier value.
        org.lib.alexcommonproxy.AnalyticsProxy.collectStates(bundle);
        com.zalrelin.core.FantasyUtils.putPrivacyState(bundle, MainApplication.getAppContext());
    }

    private void putCommonState(Context context, Bundle bundle) {
        org.lib.alexcommonproxy.AnalyticsProxy.collectStates(bundle);
    }
}
