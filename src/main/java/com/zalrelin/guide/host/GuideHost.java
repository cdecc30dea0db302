/*
 * Wraps the guide object that GuideFactory picks for an activity and forwards that activity's
 * lifecycle, back-press and visibility events to it, logging most of them through EventLogger
 * under the activity's class name and the guide's type. The host's onCreate decides whether the
 * activity stays: when FantasyUtils reports a skip or a block, it asks the guide for a custom
 * jump, falls back to the main jump, and finishes the activity. onDestroy clears the guide, after
 * which the null-checked methods do nothing, so onCreate, suspend and refreshIfNeeded, which do
 * not check, must run before it.
 */
package com.zalrelin.guide.host;

import android.app.Activity;
import android.content.Intent;

import com.zalrelin.core.FantasyUtils;
import com.zalrelin.core.log.EventLogger;
import com.zalrelin.guide.splash.BaseGuide;
import com.zalrelin.guide.splash.DiyBlockGuide;
import com.zalrelin.guide.splash.DiyNotifyGuide;
import com.zalrelin.guide.splash.GuideFactory;

public class GuideHost {
    /**
     * Set once in the constructor and cleared by onDestroy, so it is null from then on.
     */
    private BaseGuide controller;
    /**
     * Captured once so every log entry from this host carries the same activity class name.
     */
    private String activityName;

    public GuideHost(Activity activity) {
        controller = GuideFactory.create(activity);
        activityName = activity.getClass().getName();
    }

    public void refreshIfNeeded() {
        // Only these two guide types advance; any other type, and a null guide, is left untouched
        // because instanceof is false for null.
        if (controller instanceof DiyBlockGuide || controller instanceof DiyNotifyGuide) {
            controller.jumpToNext();
        }
    }

    public void suspend() {
        controller.onShow();
    }

    public boolean onBackPressed() {
        if (controller != null) {
            if (controller.onBackPressed()) {
                // Logged only when the guide consumed the press; otherwise false is returned so
                // the caller handles it.
                EventLogger.log(activityName, controller.getType(), "on_back");
                return true;
            }
        }
        return false;
    }

    public void onDestroy() {
        if (controller != null) {
            // Logged before onStop and before the field is cleared, since getType needs a live
            // guide.
            EventLogger.log(activityName, controller.getType(), "destroy");
            controller.onStop();
        }
        controller = null;
    }

    public void onStart() {
        if (controller != null) {
            controller.onStart();
            EventLogger.log(activityName, controller.getType(), "start");
        }
    }

    public void onStop() {
        if (controller != null) {
            controller.onFinish();
            EventLogger.log(activityName, controller.getType(), "stop");
        }
    }

    public void onCreate(Activity activity) {
        suspend();
        EventLogger.log(activityName, controller.getType(), "create");
        // Null when the launching intent has no "intent_key" extra; the guide receives it either
        // way.
        Intent i = activity.getIntent().getParcelableExtra("intent_key");
        controller.setIntent(i);
        // Skipped and blocked take the same path: a custom jump if the guide reports one was made,
        // else the main jump, then the activity finishes and the method returns.
        if (FantasyUtils.isSkipped()) {
            boolean b = controller.jumpToCustom();
            if (!b) {
                controller.jumpToMain();
            }
            activity.finish();
            return;
        }
        if (FantasyUtils.isBlocked(activity)) {
            boolean b = controller.jumpToCustom();
            if (!b) {
                controller.jumpToMain();
            }
            activity.finish();
            return;
        }
    }

    public void setVisible(boolean visible) {
        if (controller != null) {
            controller.onAgreementChanged(visible);
        }
    }
}
