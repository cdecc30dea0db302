/*
 * Decides once, when the lazily created singleton is built, whether the rate prompt may appear,
 * using orientation, RatingConfig and stored prefs. show creates and displays the dialog, bumps
 * the stored showing count and logs the event. reset discards the instance so the next getInstance
 * evaluates the conditions again.
 */
package com.fennomex.camera.lite.ratedialog;

import android.content.Context;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import org.dorralor.core.context.XalContext;
import com.fennomex.camera.lite.analytics.StatsReporter;
import com.fennomex.camera.lite.config.RatingConfig;
import com.fennomex.camera.lite.ratings.RateUsPrefs;

import org.common.device.info.DeviceInfo;

public class RateUsManager {
    private static RateUsManager instance;
    /**
     * Set only in the constructor, so later pref changes are not seen until reset and a new
     * getInstance.
     */
    private boolean shouldShow;

    private RateUsManager() {
        this.shouldShow = checkShowConditions(XalContext.getApplication());
    }

    public static RateUsManager getInstance() {
        if (instance == null) {
            synchronized (RateUsManager.class) {
                if (instance == null) {
                    instance = new RateUsManager();
                }
            }
        }
        return instance;
    }

    public boolean shouldShow() {
        return this.shouldShow;
    }

    /**
     * Clearing shouldShow also makes any caller still holding the old instance get false.
     */
    public void reset() {
        instance = null;
        shouldShow = false;
    }

    private boolean checkShowConditions(Context context) {
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, so the prompt never shows in
        // landscape; API 15 and lower are excluded too.
        if (Build.VERSION.SDK_INT <= 15 || context == null || context.getResources().getConfiguration().orientation == 2) {
            return false;
        }
        Context applicationContext = context.getApplicationContext();
        RatingConfig ratingConfig = RatingConfig.getInstance(applicationContext);
        if (ratingConfig.isEnabled()) {
            if (RateUsPrefs.isFeedbackRead(applicationContext)) {
                return false;
            }
            // The first evaluation after install only records that it happened and returns false,
            // so the prompt can appear at the earliest on a later evaluation.
            if (RateUsPrefs.isFirstInstall(applicationContext)) {
                RateUsPrefs.markNotFirstInstall(applicationContext);
                return false;
            } else if (RateUsPrefs.isRateOpened(applicationContext)) {
                return false;
            } else {
                if (!ratingConfig.isRatingAllowed(DeviceInfo.get(applicationContext))) {
                    return false;
                }
                // Final gate delegated to prefs, using the configured cap on showings and the
                // interval in minutes.
                return RateUsPrefs.shouldShowRate(applicationContext, ratingConfig.getMaxTimes(), ratingConfig.getIntervalMinutes());
            }
        } else {
            return false;
        }
    }

    public void show(FragmentActivity fragmentActivity, String source) {
        RateUsDialog dialog = RateUsDialog.newInstance(fragmentActivity.getSupportFragmentManager());
        dialog.setSource(source);
        dialog.showDialog();
        // The count rises even when showDialog had no manager or the show call was swallowed.
        RateUsPrefs.incrementRateCount(fragmentActivity);
        StatsReporter.reportEvaluationFlag(source, null);
    }
}
