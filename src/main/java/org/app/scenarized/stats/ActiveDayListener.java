/*
 * Called after each received install-day broadcast, whether or not the threshold is reached.
 */
package org.app.scenarized.stats;

public interface ActiveDayListener {
    void onActiveDay();
}
