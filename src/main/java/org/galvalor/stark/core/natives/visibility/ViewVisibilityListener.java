package org.galvalor.stark.core.natives.visibility;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Starts timing views that became visible and stops timing views that became invisible.
 */
class ViewVisibilityListener implements VisibilityTracker.VisibilityTrackerListener {

    final ImpressionTracker tracker;

    ViewVisibilityListener(ImpressionTracker impressionTracker) {
        tracker = impressionTracker;
    }

    @Override
    public void onVisibilityChanged(@NonNull List<View> visibleViews, @NonNull List<View> invisibleViews) {
        for (View view : visibleViews) {
            Impressionable impressionable = tracker.impressions.get(view);

            // No impressionable for this view, so it is no longer tracked.
            if (impressionable == null) {
                tracker.untrack(view);
                continue;
            }

            // A view already timed for the same impressionable keeps its first timestamp, so its
            // visible time adds up across passes. A new or different impressionable restarts the
            // clock.
            TimedEntry<Impressionable> poll = tracker.trackedViews.get(view);

            // Keep the existing timestamp if the view is already timed for the same impressionable.
            if (poll == null || !impressionable.equals(poll.item)) {
                tracker.trackedViews.put(view, new TimedEntry(impressionable));
            }
        }

        // Dropping the entry resets the clock. The view keeps its impressionable and is timed
        // afresh once it is visible again.
        for (View view : invisibleViews) {
            tracker.trackedViews.remove(view);
        }

        // Runs after every report. scheduleCheck keeps at most one check pending.
        tracker.scheduleCheck();
    }

}
