package org.galvalor.stark.core.natives.visibility;

import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * This class can track the visibility of different views within a root view. Two percentage
 * thresholds can be given (minPercentageViewed and percentageViewed).
 */

public class VisibilityTracker {

  /**
   * True while a check task is posted. It is reset when the task runs or on clear.
   */
  private boolean scheduled;
  private long eventCounter = 0;
  @Nullable
  private VisibilityTrackerListener listener;
  /**
   * Weakly keyed map of tracked views.
   */
  @NonNull
  private final Map<View, ViewRecord> viewStates = new WeakHashMap<>(
      10);
  /**
   * Used on every pass of visibility checks.
   */
  @NonNull
  private final VisibilityChecker checker = new VisibilityChecker();
  /**
   * Run visibility checks periodically.
   */
  @NonNull
  private final Handler handler = new Handler();

  @NonNull
  private final VisibilityCheckTask checkTask = new VisibilityCheckTask();
  @NonNull
  private final ArrayList<View> viewsToRemove = new ArrayList<>(50);

  /**
   * The view to monitor.
   */
  @NonNull
  WeakReference<View> rootView;
  /**
   * The listener of rootView
   */
  @Nullable
  ViewTreeObserver.OnPreDrawListener preDrawListener;

  /**
   * Every pre-draw of the root view's tree triggers a check. If the observer is not alive or
   * throws, no listener is added until startTracking finds the root's observer alive.
   */
  public VisibilityTracker(
      @NonNull View view) {
    try {
      rootView = new WeakReference<>(view);
      addPreDrawListener();
    } catch (Exception error) {
      // ignored
    }
  }

  /**
   * Adds the pre-draw listener to the root view's observer when none is added and the observer is
   * alive.
   */
  private void addPreDrawListener() {
    final View root = rootView.get();
    if (preDrawListener == null && root != null) {
      final ViewTreeObserver viewTreeObserver = root.getViewTreeObserver();
      if (viewTreeObserver.isAlive()) {
        preDrawListener = new PreDrawListener(this);
        viewTreeObserver.addOnPreDrawListener(preDrawListener);
      }
    }
  }

  void scheduleCheck() {
    if (scheduled) {
      return;
    }
    scheduled = true;
    // All pre-draws within these 100 ms share one pass.
    handler.postDelayed(checkTask, 100);
  }

  public void setListener(@Nullable VisibilityTrackerListener listener) {
    this.listener = listener;
  }

  /**
   * Add {@link View TrackedView} to viewStates.
   */
  public void startTracking(@NonNull final View view,
      final int percentageViewed) {
    startTracking(view, view, percentageViewed);
  }

  /**
   * Add {@link View TrackedView} to viewStates.
   */
  public void startTracking(@NonNull final View view, @NonNull final View trackedView,
      final int percentageViewed) {
    startTracking(view, trackedView, percentageViewed, percentageViewed);
  }

  /**
   * Add {@link View TrackedView} to viewStates.
   */
  public void startTracking(@NonNull final View view, @NonNull final View trackedView,
      final int percentageViewed, final int minPercentageViewed) {
    // Records are keyed by trackedView. The view argument is stored in the record, and the check
    // task passes it as the root to meetsVisibilityThreshold.
    ViewRecord viewRecord = viewStates.get(trackedView);

    // clear() took the pre-draw listener off; tracking again puts it back.
    addPreDrawListener();

    if (viewRecord == null) {
      viewRecord = new ViewRecord();
      viewStates.put(trackedView, viewRecord);
      // this tracked view will be checked periodically for visibility
      scheduleCheck();
    }

    // The lower bound never exceeds the upper one. For example, 70 and 50 give 50.
    final int realMinPercentageViewed = Math.min(minPercentageViewed, percentageViewed);

    // When both are the same view it is not stored, so the value holds no reference to its key.
    viewRecord.view = view == trackedView ? null : view;

    // Re-set this on every pass since we may be reusing this view
    viewRecord.percentageThreshold = percentageViewed;
    viewRecord.minPercentage = realMinPercentageViewed;
    // lastUpdate counts startTracking calls. It is not a time.
    viewRecord.lastUpdate = eventCounter++;

    // every 50 updates, drop the views that were not updated in the last 50
    if (eventCounter % 50 == 0) {
      // Example: when the counter reaches 100, records with lastUpdate below 50 are dropped, so
      // only views tracked again within the last 50 calls survive.
      final long staleTime = eventCounter - 50;
      removeStaleViews(staleTime);
    }
  }

  /**
   * Remove the views which were not recently updated.
   */
  private void removeStaleViews(long staleTime) {
    // Collect first, then remove, since removing entries while iterating the entry set would fail.
    for (Map.Entry<View, ViewRecord> entry : viewStates
        .entrySet()) {
      if (entry.getValue().lastUpdate < staleTime) {
        viewsToRemove.add(entry.getKey());
      }
    }
    for (View view : viewsToRemove) {
      stopTracking(view);
    }
    viewsToRemove.clear();
  }

  /**
   * Remove a View from viewStates.
   */
  void stopTracking(@NonNull final View view) {
    viewStates.remove(view);
  }

  /**
   * Also cancels a pending check and resets scheduled, so the next startTracking posts a new one.
   * The pre-draw listener is removed from the root view's observer.
   */
  void clear() {
    viewStates.clear();
    handler.removeMessages(0);
    scheduled = false;
    final View root = rootView.get();
    if (root != null && preDrawListener != null) {
      final ViewTreeObserver observer = root.getViewTreeObserver();
      if (observer.isAlive()) {
        observer.removeOnPreDrawListener(preDrawListener);
      }
    }
    preDrawListener = null;
  }

  /**
   * Tracking state of one view.
   */
  static class ViewRecord {

    int percentageThreshold;
    int minPercentage;
    long lastUpdate;
    View view;
  }

  /**
   * Result for checking view visibility
   */
  static class VisibilityChecker {

    private final Rect rect = new Rect();

    /**
     * Check whether the view's shown duration is more than minTimeViewed
     * @param minTimeViewed in milliseconds
     */
    boolean hasViewedFor(long firstViewed, int minTimeViewed) {
      // Both times are uptime milliseconds, as set by TimedEntry.
      return SystemClock.uptimeMillis() - firstViewed >= minTimeViewed;
    }

    /**
     * Check whether the target view's display size is more than minPercentageViewed
     * @param rootView view that must be attached to a parent, it can't be null
     * @param trackedView is the target view
     * @param minPercentageViewed minimum of particular percentage
     */
    boolean meetsVisibilityThreshold(@Nullable final View rootView,
        @Nullable final View trackedView,
        final int minPercentageViewed) {
      if (trackedView == null
          || trackedView.getVisibility() != View.VISIBLE
          || rootView.getParent() == null) {
        return false;
      }

      // Use trackedView to find the view, such as the container view of AdView
      if (!trackedView.getGlobalVisibleRect(rect)) {
        // The tracked view is invisible
        return false;
      }

      // The visible area comes from the on-screen rectangle and the full area from the view's
      // size. Longs keep the products from overflowing int.
      final long viewArea = (long) rect.height() * rect.width();
      final long adArea = (long) trackedView.getHeight() * trackedView.getWidth();

      // A view that is not yet laid out has zero size and never counts as visible.
      if (adArea <= 0) {
        return false;
      }

      // Cross-multiplied to avoid division. Example: a 100x200 view with 100x120 on screen is 60%
      // visible, so it passes a threshold of 50 and fails 70.
      return viewArea * 100 >= minPercentageViewed * adArea;
    }
  }

  /**
   * Responsible for polling the tracked views for visibility.
   */
  class VisibilityCheckTask implements Runnable {

    @NonNull
    private final ArrayList<View> invisible = new ArrayList<>();
    @NonNull
    private final ArrayList<View> visible = new ArrayList<>();

    @Override
    public void run() {
      // Cleared first so that a pre-draw during or after this pass can schedule the next one.
      scheduled = false;
      for (Map.Entry<View, ViewRecord> entry : viewStates
          .entrySet()) {
        View view = entry.getKey();
        final int percentageThreshold = entry.getValue().percentageThreshold;
        final int minPercentageThreshold = entry.getValue().minPercentage;
        final View trackedView = entry.getValue().view != null ? entry.getValue().view : view;

        // Views between the two thresholds land in neither list, so the listener leaves their
        // timing as it is.
        if (checker
            .meetsVisibilityThreshold(trackedView, view, percentageThreshold)) {
          // view became visible
          visible.add(view);
        } else if (!checker
            .meetsVisibilityThreshold(trackedView, view, minPercentageThreshold)) {
          // view is below the lower threshold
          invisible.add(view);
        }
      }

      if (listener != null) {
        listener.onVisibilityChanged(visible, invisible);
      }

      // Both lists are reused for the next pass, so the listener must not keep them.
      visible.clear();
      invisible.clear();
    }
  }

  public interface VisibilityTrackerListener {

    /**
     * Reports the views that met the visibility threshold and those that fell below the
     * minimum threshold.
     */
    void onVisibilityChanged(List<View> visibleViews, List<View> invisibleViews);
  }
}
