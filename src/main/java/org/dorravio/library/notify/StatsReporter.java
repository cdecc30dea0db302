/*
 * Sends sampled analytics events through ConfigFacade. The FQ, FR and AR reports build a Bundle
 * with action_s, source_s and counts and pass it to report. report drops the bundle unless
 * Sampler.isSampledRange passes for 20 and 30. logCfv and logCav send event names only when
 * Sampler.isSampled passes with 1. reportToCloud instead depends on the CloudController session.
 */
package org.dorravio.library.notify;

import android.os.Bundle;

import org.dorravio.library.cache.CloudController;
import org.dorravio.library.cache.SyncTask;
import org.dorravio.library.Session;
import org.dorravio.library.context.AccountKeys;
import org.dorravio.library.context.ConfigFacade;
import org.remote.core.device.Sampler;

public final class StatsReporter {
    public static final StatsReporter INSTANCE = new StatsReporter();

    private StatsReporter() {
    }

    public static void reportFqCount(SyncTask.TriggerEvent event, int count) {
        Bundle bundle = new Bundle();
        bundle.putString("action_s", "FQ");
        bundle.putString("source_s", getSourceFlag(event));
        bundle.putInt("count_l", count);
        report(bundle, true);
    }

    public static void reportFrCount(SyncTask.TriggerEvent event, int count) {
        Bundle bundle = new Bundle();
        bundle.putString("action_s", "FR");
        bundle.putString("source_s", getSourceFlag(event));
        bundle.putInt("count_l", count);
        report(bundle, true);
    }

    private static void logDebug(String str) {
        if (!Sampler.isSampled(AccountKeys.getContext(), 1)) {
            return;
        }
        ConfigFacade.logEventName(str);
    }

    public static void reportAr(SyncTask.TriggerEvent event, String name, int count, int number) {
        Bundle bundle = new Bundle();
        bundle.putString("action_s", "AR");
        bundle.putString("source_s", getSourceFlag(event));
        // A null name leaves name_s out of the bundle rather than storing null.
        if (name != null) {
            bundle.putString("name_s", name);
        }
        bundle.putInt("count_l", count);
        bundle.putInt("number_l", number);
        report(bundle, true);
    }

    public static void logCfv(String name) {
        // String.valueOf turns a null name into "CFV_null" instead of throwing.
        logDebug("CFV_".concat(String.valueOf(name)));
    }

    public static void logCav(String name) {
        logDebug("CAV_".concat(String.valueOf(name)));
    }

    public static boolean isInRange() {
        return Sampler.isSampledRange(AccountKeys.getContext(), 20, 30);
    }

    public static void report(Bundle bundle, boolean sampled) {
        // With sampled false, the range check is skipped and the event is always logged.
        if (sampled && !isInRange()) {
            return;
        }
        ConfigFacade.logEvent("neptune", 84045941, bundle);
    }

    public static void reportToCloud(Bundle bundle) {
        CloudController cloudController = CloudController.INSTANCE;
        Session session = CloudController.getCloudCallback();
        // Nothing is logged when there is no session or it is disabled.
        if (session != null) {
            if (!session.isEnabled()) {
                return;
            }
            ConfigFacade.logEvent("neptune", 67247477, bundle);
            return;
        }
    }

    public static String getSourceFlag(SyncTask.TriggerEvent event) {
        // Gives "1" when the event's trigger came from cache and "0" otherwise.
        return event.trigger.fromCache ? "1" : "0";
    }
}
