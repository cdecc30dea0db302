/*
 * Handles three kinds of remote configuration events. A state change may start a survey scheduler.
 * Attribute updates treat their map keys as commands. File updates pass the file name to every
 * config cache and promotion handler. For two particular files the heavier reload runs on the
 * thread pool through AccountConfigRefresher or ShareAppListRefresher, and all other work runs on
 * the calling thread. The survey scheduler reads its numbers back from CloudConfig through
 * LongConfigAdapter.
 */
package com.fennomex.camera.lite;

import android.text.TextUtils;

import com.nortetro.R;
import com.lachesis.daemon.DaemonManager;
import com.fennomex.camera.lite.ad.promo.PromotionManager;
import com.fennomex.camera.lite.globalprop.AceBasePropCache;
import com.fennomex.camera.lite.globalprop.AgeSharePropCache;
import com.fennomex.camera.lite.globalprop.ArtFilterPropCache;
import com.fennomex.camera.lite.globalprop.CameraHomeBanner;
import com.fennomex.camera.lite.globalprop.HomeBackPromotion;
import com.fennomex.camera.lite.globalprop.ShareMessageConfig;
import com.fennomex.camera.lite.globalprop.WallpaperPromotion;
import com.fennomex.camera.lite.notification.ToolsNotification;
import com.fennomex.camera.lite.square.config.SquareConfig;

import app.survey.SurveyScheduler;

import org.teltabex.deviceid.XrgListener;
import org.app.scenarized.control.ScenarizedControl;
import org.h.a.control.SceneControl;
import org.dorravio.library.CloudConfig;
import org.galvalor.splash.sdk.core.SplashManager;
import org.dorravio.library.context.AccountKeys;
import org.d.threading.ThreadPoolManager;

import java.util.Map;

public class CloudConfigListener implements CloudConfig.CloudFileUpdatedListener,
        CloudConfig.CloudAttributeUpdateListener, XrgListener {
    @Override
    public void onStateChanged(boolean enabled) {
        // Only the main process starts the survey scheduler; other processes ignore the change.
        if (AccountKeys.isMainProcess()) {
            SurveyScheduler.Builder builder = SurveyScheduler.builder();
            builder.setNotifyId(21720);
            builder.setIcon(R.drawable.a_logo_notification_small_ikon);
            builder.setListener(new LongConfigAdapter(this));
            builder.startIf(AccountKeys.getContext(), enabled);
        }
    }

    @Override
    public void onAttributeUpdated(String attribute, Map<String, String> values) {
        // A null or empty map is skipped. Only each entry's key is matched; values are never read.
        if (values != null && !values.isEmpty()) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                // Exceptions are caught per entry, so one failing key does not stop the remaining
                // entries.
                try {
                    // These checks compare the attribute case-insensitively. The mainfunction
                    // check lowercases it instead, so a null attribute throws there in the main
                    // process, and the catch absorbs it.
                    if ("Trade_SkConfig".equalsIgnoreCase(attribute)) {
                        SceneControl.getInstance(AccountKeys.getContext()).handleControlKey(entry.getKey());
                    }
                    if ("g_trade_splash_v2".equalsIgnoreCase(attribute)) {
                        SplashManager.checkDebugCode(AccountKeys.getContext(), entry.getKey());
                    }
                    // In the main process the mainfunction attribute accepts two exact keys. The
                    // first stops all daemons and then calls MainApplication.onUiReady. The second
                    // starts the tools notification. Any other key does nothing.
                    if (AccountKeys.isMainProcess() && attribute.toLowerCase().equals("mainfunction")) {
                        if (!TextUtils.isEmpty(entry.getKey())) {
                            if (TextUtils.equals(entry.getKey(), "ZGpEn2H")) {
                                DaemonManager.stopAllDaemons(AccountKeys.getContext());
                                MainApplication.onUiReady();
                            } else if (TextUtils.equals(entry.getKey(), "NKY5Yb")) {
                                ToolsNotification.start(MainApplication.getAppContext());
                            }
                        }
                    }
                } catch (Exception unused) {
                }
            }
        }
    }

    @Override
    public void onFileUpdated(String name) {
        // Every handler below receives every file name, whichever file changed. name must be
        // non-null, because name.equals would throw.
        AceBasePropCache.reload(name);
        AgeSharePropCache.reload(name);
        ArtFilterPropCache.reload(name);
        PromotionManager.getInstance().onConfigChanged(name);
        if (name.equals("account_global.prop")) {
            // The account reload and the share list reload are handed to the thread pool so this
            // callback returns without doing them.
            ThreadPoolManager.getInstance().submit(new AccountConfigRefresher(this));
        } else if (name.equals("camera_share_app_list.json")) {
            ThreadPoolManager.getInstance().submit(new ShareAppListRefresher(this));
        }
        HomeBackPromotion.getInstance().onConfigUpdated(name);
        WallpaperPromotion.getInstance().onConfigUpdated(name);
        CameraHomeBanner.getInstance().onConfigUpdated(name);
        HomeBackPromotion.getInstance().onConfigUpdated(name);
        ShareMessageConfig.getInstance().onConfigUpdated(name);
        ScenarizedControl.onPreferenceChanged(AccountKeys.getContext(), name);
        SquareConfig.companion.onPreferenceChanged(name);
    }
}
