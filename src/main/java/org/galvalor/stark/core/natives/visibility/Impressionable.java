package org.galvalor.stark.core.natives.visibility;

import android.view.View;

/**
 * Both thresholds are read by ImpressionTracker when tracking starts, not on every check.
 */
public interface Impressionable {

  /**
   * Minimum percentage of the view's area that must be on screen for it to count as visible.
   */
  int getImpressionMinPercentageViewed();

  /**
   * Minimum time in milliseconds the view has to stay visible before an impression is recorded.
   */
  int getImpressionMinTimeViewed();

  /**
   * ImpressionTracker.track does not start tracking an object that reports true here.
   */
  boolean isImpressionRecorded();

  /**
   * Called once the view has stayed visible long enough to count as an impression.
   */
  void recordImpression(View view);

  /**
   * ImpressionTracker calls this right after recordImpression, before the view is untracked.
   */
  void setImpressionRecorded();

}
