/*
 * Runnable that TrackingTask.scheduleRetry posts to TrackingStore's thread; it resends the task's
 * URL through TrackingSender.sendUrl with no callback, passing the retry delay so it is appended
 * as reportdelay.
 */
package org.galvalor.stark.core.tracking;

import android.content.Context;

import kotlin.jvm.internal.Ref;

final class DelayedRetryTask implements Runnable {
  final TrackingTask task;
  final Context context;
  final Ref.LongRef delay;

  @Override
  public final void run() {
    TrackingSender.INSTANCE
      .sendUrl(task.getUrl(), context, null, task.getType(), delay.element);
  }

  DelayedRetryTask(TrackingTask task, Context context, Ref.LongRef delay) {
    this.task = task;
    this.context = context;
    this.delay = delay;
  }
}
