/*
 * One failed tracking URL with its type, first-failure timestamp and retry count. scheduleRetry
 * raises the count and posts a DelayedRetryTask on TrackingStore's thread after 10000, 60000 or
 * 300000 ms for counts 1, 2 and 3. Once the count passes 3, it drops the URL from the pending map
 * and from TrackingDao instead. Equality and hash use only the URL.
 */
package org.galvalor.stark.core.tracking;

import android.content.Context;

import kotlin.jvm.internal.Ref;

import org.galvalor.stark.core.StarkContextHolder;
import org.galvalor.stark.core.tracking2.TrackingDao;

public final class TrackingTask {
  private int retryCount;
  private String url;
  private String type;
  private long timestamp;

  public final int getRetryCount() {
    return this.retryCount;
  }

  public final void scheduleRetry() {
    this.retryCount += 1;
    Ref.LongRef delay = new Ref.LongRef();
    delay.element = 10000L;
    // Any count above 3 keeps the 10000 default, but such a task is removed below before anything
    // is posted.
    switch (this.retryCount) {
    case 1:
      delay.element = 10000L;
      break;
    case 2:
      delay.element = 60000L;
      break;
    case 3:
      delay.element = 300000L;
      break;
    default:
      break;
    }
    // Without an app context nothing is posted or removed, although the count has already been
    // raised.
    Context context = StarkContextHolder.getAppContext();
    if (context != null) {
      if (this.retryCount > 3) {
        TrackingStore.Companion.getInstance(context).getPendingTasks().remove(this.url);
        TrackingDao.factory.getInstance(context).deleteTrackRecord(this.url);
        return;
      }
      TrackingStore.Companion.getInstance(context).post(new DelayedRetryTask(this, context, delay), delay.element);
    }
  }

  public final String getUrl() {
    return this.url;
  }

  public final String getType() {
    return this.type;
  }

  public final long getTimestamp() {
    return this.timestamp;
  }

  public final void setRetryCount(int retryCount) {
    this.retryCount = retryCount;
  }

  public TrackingTask(String url, String type, long timestamp) {
    this.url = url;
    this.type = type;
    this.timestamp = timestamp;
  }

  @Override
  public boolean equals(Object obj) {
    try {
      if (obj instanceof TrackingTask) {
        TrackingTask trackingTask = (TrackingTask)obj;
        String url = this.url;
        String otherUrl = trackingTask.url;
        // Only URLs are compared; an exception inside the try falls back to identity equality.
        return url.equals(otherUrl == null ? "" :otherUrl);
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    return super.equals(obj);
  }

  @Override
  public int hashCode() {
    // url must be non-null for hashing.
    return this.url.hashCode();
  }
}
