package org.galvalor.stark.core.natives.visibility;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tracks views and records an impression once a view has been visible long enough.
 */
public class ImpressionTracker {

    /**
     * The impressionable object associated with each tracked view.
     */
    @NonNull
    final Map<View, Impressionable> impressions;
    /**
     * Views that are currently visible, with the time they became visible.
     */
    @NonNull
    final Map<View, TimedEntry<Impressionable>> trackedViews;
    /**
     * Used for checking visibility.
     */
    @NonNull
    private final VisibilityTracker.VisibilityChecker visibilityChecker;
    @NonNull private final VisibilityTracker visibilityTracker;
    /**
     * Handler responsible for periodically checking all visible views.
     */
    @NonNull
    private final Handler handler;
    /**
     * Schedules periodic view visibility checks.
     */
    @NonNull
    private final ImpressionCheckTask impressionCheck;

    /**
     * Listener registered on the {@link VisibilityTracker}.
     */
    @Nullable
    private VisibilityTracker.VisibilityTrackerListener listener;

    /**
     * Weak maps let views that are no longer referenced elsewhere drop out. Impression checks run
     * on the main looper.
     */
    public ImpressionTracker(@NonNull View view) {
        this(new WeakHashMap(), new WeakHashMap(), new VisibilityTracker.VisibilityChecker(),
            new VisibilityTracker(view), new Handler(Looper.getMainLooper()));
    }

    /**
     * Tracking a view again with the same impressionable does nothing and keeps its timer. A
     * different impressionable replaces the old one and starts over. An impressionable that is
     * already recorded is not tracked at all.
     */
    public void track(View trackedView, @NonNull Impressionable impressionable) {
        if (impressions.get(trackedView) == impressionable) {
            return;
        }

        untrack(trackedView);

        if (impressionable.isImpressionRecorded()) {
            return;
        }

        impressions.put(trackedView, impressionable);
        // The impressionable's minimum percentage is passed as both thresholds of the visibility
        // tracker.
        visibilityTracker.startTracking(trackedView, impressionable.getImpressionMinPercentageViewed());
    }

    void scheduleCheck() {
        // At most one impression check is pending. While views wait, checks run 250 ms apart.
        if (handler.hasMessages(0)) {
            return;
        }
        handler.postDelayed(impressionCheck, 250);
    }

    ImpressionTracker(@NonNull Map<View, Impressionable> impressions,
        @NonNull Map<View, TimedEntry<Impressionable>> trackedViews,
        @NonNull VisibilityTracker.VisibilityChecker visibilityChecker,
        @NonNull VisibilityTracker visibilityTracker,
        @NonNull Handler handler) {

        this.impressions = impressions;
        this.trackedViews = trackedViews;
        this.visibilityChecker = visibilityChecker;
        this.visibilityTracker = visibilityTracker;
        // Without this listener, visibility passes report nothing and no impressions are ever
        // recorded.
        this.listener = new ViewVisibilityListener(this);
        this.visibilityTracker.setListener(listener);

        this.handler = handler;
        this.impressionCheck = new ImpressionCheckTask();
    }

    private void removeTrackedView(View view) {
        trackedViews.remove(view);
    }

    /**
     * Stops tracking a view without recording an impression for it.
     * <p>
     * Once this view is untracked, it can be safely reused.
     */
    public void untrack(View view) {
        // Removes the view from both maps and from the visibility tracker, so no later pass can
        // record it.
        impressions.remove(view);
        removeTrackedView(view);
        visibilityTracker.stopTracking(view);
    }

    /**
     * Clear the current state. Once this instance has been cleared, it can safely be reused.
     */
    public void clear() {
        impressions.clear();
        trackedViews.clear();
        visibilityTracker.clear();
        // Cancels a pending impression check. The visibility tracker cancels its own check in its
        // clear.
        handler.removeMessages(0);
    }

    /**
     * Records impressions for views that have been visible for their minimum time.
     */
    class ImpressionCheckTask implements Runnable {

        @NonNull
        private final ArrayList<View> toRemove = new ArrayList<>();

        @Override
        public void run() {
            // Views are collected first and untracked after the loop, because untrack modifies
            // trackedViews, which is being iterated here.
            for (Map.Entry<View, TimedEntry<Impressionable>> entry : trackedViews
                .entrySet()) {
                final View view = entry.getKey();
                final TimedEntry<Impressionable> timedEntry = entry.getValue();

                // Example: a minimum time of 1000 ms and a view visible since uptime 5000. At 5800
                // the view is skipped; at 6000 it is recorded.
                if (!visibilityChecker
                    .hasViewedFor(timedEntry.timestamp, entry.getValue().item
                        .getImpressionMinTimeViewed())) {
                    continue;
                }

                // Record both that we've shown the ad and remove show tracking for it
                timedEntry.item.recordImpression(view);
                // Marking it recorded stops track() from tracking this impressionable again.
                timedEntry.item.setImpressionRecorded();
                toRemove.add(view);
            }

            for (View view : toRemove) {
                untrack(view);
            }

            // The list is reused across runs, so it must be emptied.
            toRemove.clear();
            // Check again while views are still waiting for their impression.
            if (!trackedViews.isEmpty()) {
                scheduleCheck();
            }
        }
    }

}
