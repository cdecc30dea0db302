package org.galvalor.stark.core.tracking;

import android.content.Context;

import f.c.b.p;

/**
 * Re-sends one task's URL once its retry wait is over. The same wait value is appended to the URL
 * as reportdelay.
 */
final class DelayedRetryTask implements Runnable {
  final TrackingTask task;
  final Context context;
  final p delay;

  @Override
  public final void run() {
    // No callback is passed, so retries report to no one.
    TrackingSender.INSTANCE
      .sendUrl(task.getUrl(), context, null, task.getType(), delay.a);
  }

  DelayedRetryTask(TrackingTask paramTrackingTask, Context paramContext, p paramp) {
    task = paramTrackingTask;
    context = paramContext;
    delay = paramp;
  }
}
