/*
 * Base for pollers that retry until a completion flag is set, listening to a SharedPreferences
 * file in the meantime. start3 is the entry point and lets only one poll be queued at a time. If
 * the poller is already complete it finishes at once; otherwise it runs PollRunnable on a new
 * thread. The started flag keeps the preference listener registered at most once.
 */
package org.teltabex.deviceid.startup;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.dorravio.library.context.AccountKeys;

public abstract class PollerBase implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set by start3 and cleared either by PollRunnable or by start3's completed branch; always
     * changed under the poller's monitor.
     */
    boolean queued = false;
    private boolean started = false;

    /**
     * An empty prefs name skips registration but still marks started, so later calls do nothing
     * until unregisterPrefListener runs.
     */
    final void registerPrefListener() {
        synchronized (this) {
            if (started) {
                return;
            }
            started = true;
        }
        String preffile = getPrefsName();
        if (!TextUtils.isEmpty(preffile)) {
            Context context = AccountKeys.getContext();
            context.getSharedPreferences(preffile, 0)
                    .registerOnSharedPreferenceChangeListener(this);
        }
    }

    final void unregisterPrefListener() {
        synchronized (this) {
            if (!started) {
                return;
            }
            started = false;
        }
        String preffile = getPrefsName();
        if (!TextUtils.isEmpty(preffile)) {
            Context context = AccountKeys.getContext();
            context.getSharedPreferences(preffile, 0)
                    .unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    final void start3() {
        synchronized (this) {
            if (queued) {
                return;
            }
            queued = true;
        }

        // Already complete: call onPollStart, drop the listener and clear queued on this thread,
        // without starting a new thread.
        if (hasCompleted()) {
            onPollStart();
            unregisterPrefListener();
            synchronized (this) {
                queued = false;
            }
        } else {
            Thread thread = new Thread(new PollRunnable(this));
            thread.start();
        }
    }

    protected abstract void poll();
    protected abstract boolean hasCompleted();

    protected abstract String getPrefsName();

    
    protected void onPollStart() {
        // do nothing
    }
}
