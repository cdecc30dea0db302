/*
 * Handler on TrackingManager's thread that answers any message, whatever its what value, by
 * calling resubmitPending on that thread.
 */
package org.galvalor.stark.core.tracking;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class TrackingHandler extends Handler {
  final TrackingManager owner;

  @Override
  public void handleMessage(Message message) {
    super.handleMessage(message);
    this.owner.resubmitPending();
  }

  TrackingHandler(TrackingManager owner, Looper looper) {
    super(looper);
    this.owner = owner;
  }
}
