/*
 * Decides whether to attach and upload a device status report when an event bundle arrives, and
 * builds that report. enrichEvent needs a network connection and a non-null bundle holding the
 * entry read below. It then reads a policy object from the bundle, plus two counters and a
 * last-upload timestamp from shared preferences, and asks the policy whether an upload is due.
 * appendInfo stamps the current time and fills the dispatcher's status bundle with product,
 * device, Play services and experiment fields, each group gated by a feature flag. It hands the
 * bundle to the sender, and LaunchCountCallback later updates the counters through the same
 * preferences editor.
 */
package app.enrich;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.config.ConfigChecker;
import analytics.dispatch.EventDispatcher;

import java.util.Map;

import org.zenlatec.analytics.ExperimentConfig;
import org.zenlatec.analytics.biz.core.domain.RemotePolicy;
import org.zenlatec.analytics.core.AnalyticsCore;
import org.zenlatec.analytics.core.ConfigHolder;
import org.zenlatec.analytics.core.ErrorReporter;
import org.zenlatec.analytics.util.FeatureFlags;
import org.zenlatec.analytics.util.Preferences;
import org.interlaken.common.net.NetworkUtils;
import org.zenvenix.core.device.DeviceInfo;

public class EventEnricher {
    protected void enrichEvent(Bundle bundle, EventDispatcher dispatcher) {
        if (NetworkUtils.isConnected(AnalyticsCore.getContext()) && bundle != null) {
            if (bundle.containsKey("")) {
                // When ConfigChecker accepts the dispatcher's app info, error code 7 is reported
                // and no policy is evaluated or upload made.
                if (ConfigChecker.check(dispatcher.getManager().getAppInfo())) {
                    ErrorReporter.report(7);
                    return;
                }
                RemotePolicy remotePolicy = (RemotePolicy) bundle.getParcelable("");
                SharedPreferences preferences = Preferences.getPreferences();
                int launchCount = preferences.getInt("", 0);
                int uploadState = preferences.getInt("", 0);
                ConfigHolder config = dispatcher.getManager().getAppInfo();
                // Elapsed time is now minus the stored timestamp, so it is negative if the clock
                // was set back; a missing timestamp defaults to 0, making it the full epoch time;
                // a null policy means no upload.
                if (remotePolicy != null && remotePolicy.isDue(System.currentTimeMillis() - preferences.getLong("", 0L), launchCount, uploadState)) {
                    appendInfo(dispatcher, preferences, launchCount, config);
                }
            }
        }
    }

    private void appendInfo(EventDispatcher dispatcher, SharedPreferences prefs, int launchCount, ConfigHolder configHolder) {
        SharedPreferences.Editor edit = prefs.edit();
        // The timestamp is written before the upload and committed by the apply at the end even
        // when the status bundle is empty, so the next due check measures from this attempt.
        edit.putLong("", System.currentTimeMillis());
        Bundle extraInfo = dispatcher.getManager().collectStatus();
        if (extraInfo != null && extraInfo.size() > 0) {
            if (configHolder != null && FeatureFlags.isProductInfoEnabled(AnalyticsCore.getContext())) {
                extraInfo.putString("", configHolder.getProductName());
                extraInfo.putString("product_url", configHolder.getProductUrl());
            }
            extraInfo.putString("alex_version", "1.8.0.8");
            if (FeatureFlags.isExtraParamsEnabled(AnalyticsCore.getContext())) {
                Map<String, String> info = DeviceInfo.getInfo();
                for (Map.Entry<String, String> entry : info.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    extraInfo.putString(key + "", value);
                }
            }
            if (FeatureFlags.isGmsVersionEnabled(AnalyticsCore.getContext())) {
                try {
                    PackageManager packageManager = AnalyticsCore.getContext().getPackageManager();
                    PackageInfo gmsInfo = packageManager.getPackageInfo("com.google.android.gms", 0);
                    // Both lookups run before either put, so if either package is missing the
                    // exception skips both version fields; the throwable is swallowed so the
                    // report still goes out.
                    PackageInfo playStoreInfo = packageManager.getPackageInfo("com.android.vending", 0);
                    extraInfo.putString("gms_version", gmsInfo.versionName);
                    extraInfo.putString("gp_version", playStoreInfo.versionName);
                } catch (Throwable e) {
                }
            }
            extraInfo.putBoolean("exp_plan", ExperimentConfig.isExpPlan());
            // The callback gets the same editor and the launch count read earlier, so it can
            // update the counters once the sender reports a result.
            dispatcher.getSender().uploadBundle(extraInfo, configHolder, new LaunchCountCallback(this, edit, prefs, launchCount));
        }
        edit.apply();
    }
}
