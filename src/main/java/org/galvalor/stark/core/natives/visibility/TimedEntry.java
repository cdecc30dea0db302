/*
 * Pairs an item with the SystemClock uptime at its creation; the impression check measures elapsed
 * visible time from this timestamp.
 */
package org.galvalor.stark.core.natives.visibility;

import android.os.SystemClock;

import androidx.annotation.NonNull;

/**
 * @Description 带时间戳的状态entry
 */
public class TimedEntry<T> {

  @NonNull
  public final T item;
  public long timestamp;

  public TimedEntry(@NonNull T item) {
    this.item = item;
    this.timestamp = SystemClock.uptimeMillis();
  }

}
