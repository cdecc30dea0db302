/*
 * Fills an analytics state bundle with the three module switches, the stored achieve flag and the
 * day count, each as a string. Booleans are written as "1" or "0". An exception is printed and
 * leaves only the entries already put.
 */
package org.app.scenarized.control;

import android.content.Context;
import android.os.Bundle;

import org.app.scenarized.stats.ScenarizedStats;
import org.lib.alexcommonproxy.AnalyticsProxy;

final class ScenarizedStateReporter implements AnalyticsProxy.ProxyAlexStateReporter {
    final Context context;

    ScenarizedStateReporter(final Context context) {
        this.context = context;
    }

    @Override
    public void reportState(final Bundle bundle) {
        try {
            bundle.putString("sc_sc_switch_s", ScenarizedControl.isScSwitchOn(context) ? "1" : "0");
            bundle.putString("sc_overall_switch_s", ScenarizedControl.isOverallSwitchOn(context) ? "1" : "0");
            bundle.putString("sc_n_switch_s", ScenarizedControl.isNSwitchOn(context) ? "1" : "0");
            bundle.putString("sc_n_status_s", ScenarizedStats.isAchieveDay(context) ? "1" : "0");
            bundle.putString("sc_achieve_days_s", String.valueOf(ScenarizedStats.getAchieveDays(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
