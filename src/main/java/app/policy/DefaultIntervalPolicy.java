/*
 * Picks the minimum gap between uploads from the connection type, the state value and whether the
 * launch count is zero, and reports due when elapsed time exceeds that gap or is negative.
 */
package app.policy;

import app.enrich.IntervalPolicy;

import org.zenlatec.analytics.core.AnalyticsCore;
import org.zenlatec.analytics.util.ConnectionUtils;

public class DefaultIntervalPolicy implements IntervalPolicy {
    /**
     * Set to a branch number from 1 to 8 on every call; static, so all instances share it.
     */
    private static int lastState = 0;

    @Override
    public boolean isDue(long timeSinceLast, int launchCount, int state) {
        boolean isDue;
        if (ConnectionUtils.isWifi(AnalyticsCore.getContext())) {
            // On Wi-Fi, state 0 is due regardless of elapsed time, while state 1 waits over 5
            // minutes (300000 ms).
            if (state == 0) {
                isDue = true;
                lastState = 1;
            } else if (state == 1) {
                isDue = timeSinceLast < 0 || timeSinceLast > 300000;
                lastState = 2;
            } else if (state == 2) {
                // Example: launchCount 0 with 600000 ms elapsed gives false, since the gap here is
                // 15 minutes (900000 ms); a non-zero count drops the gap to 5 minutes.
                if (launchCount == 0) {
                    isDue = timeSinceLast < 0 || timeSinceLast > 900000;
                    lastState = 3;
                } else {
                    isDue = timeSinceLast < 0 || timeSinceLast > 300000;
                    lastState = 4;
                }
            } else {
                if (launchCount == 0) {
                    isDue = timeSinceLast < 0 || timeSinceLast > 7200000;
                    lastState = 5;
                } else {
                    isDue = timeSinceLast < 0 || timeSinceLast > 300000;
                    lastState = 6;
                }
            }
        } else if (launchCount == 0) {
            isDue = timeSinceLast < 0 || timeSinceLast > 7200000;
            lastState = 7;
        } else {
            isDue = timeSinceLast < 0 || timeSinceLast > 300000;
            lastState = 8;
        }
        return isDue;
    }
}
