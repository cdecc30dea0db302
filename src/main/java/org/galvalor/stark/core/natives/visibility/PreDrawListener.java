/*
 * Asks the tracker for a visibility check on every pre-draw pass, and returning true lets each
 * draw go ahead unchanged.
 */
package org.galvalor.stark.core.natives.visibility;

import android.view.ViewTreeObserver;

class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

  final VisibilityTracker tracker;

  PreDrawListener(VisibilityTracker t) {
    this.tracker = t;
  }

  @Override
  public boolean onPreDraw() {
    tracker.scheduleCheck();
    return true;
  }

}
