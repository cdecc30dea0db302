/*
 * Process-wide static holder for the share callback and the LogSink watcher used by the puzzle
 * code, plus a fixed debug flag. The Companion object mirrors the static accessors. Its setters
 * reject null through Kotlin parameter checks, whereas the static setters accept null and so can
 * clear a value.
 */
package com.fennomex.camera.lite.puzzle;

import com.fennomex.camera.lite.analytics.LogSink;

import kotlin.jvm.internal.Intrinsics;

public final class PuzzleConfig2
{
  private static ImageShareCallback callback;
  public static final Companion Companion = new Companion();
  private static LogSink watcher;
  /**
   * Always false, so isDebug() returns false and the debug logging in PhotoManager stays off.
   */
  private static final boolean DEBUG = false;
  
  public static final LogSink getWatcher() {
    return watcher;
  }
  
  public static final void setWatcher(LogSink monitor) {
      watcher = monitor;
  }
  public static final ImageShareCallback getCallback() {
      return callback;
  }
  
  public static final void setCallback(ImageShareCallback imageShareCallback) {
      callback = imageShareCallback;
  }
  
  public static final boolean isDebug() {
    return DEBUG;
  }
  
  public static final class Companion
  {
    private Companion() {}
    
    
    public final LogSink getWatcher() {
      return PuzzleConfig2.getWatcher();
    }
    
    public final void setWatcher(LogSink monitor) {
        Intrinsics.checkParameterIsNotNull(monitor, "watcher");
        assignWatcher(monitor);
    }
    
    /**
     * Unlike setWatcher, assignWatcher skips the null check and writes the shared static field
     * directly.
     */
    public final void assignWatcher(LogSink newWatcher) {
        watcher = newWatcher;
    }
    
    public final ImageShareCallback getCallback() {
      return PuzzleConfig2.getCallback();
    }

    public final void setCallback(ImageShareCallback imageShareCallback) {
        Intrinsics.checkParameterIsNotNull(imageShareCallback, "callback");
        assignCallback(imageShareCallback);
    }
    
    public final void assignCallback(ImageShareCallback newCallback) {
        callback = newCallback;
    }
    
    public final boolean isDebug() {
      return PuzzleConfig2.isDebug();
    }
  }
}
