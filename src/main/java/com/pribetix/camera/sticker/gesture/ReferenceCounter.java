/*
 * Limits how many references can be held at once. tryAddReference succeeds only while the count
 * stays within maxReferences, and removeReference gives one back. Callers must check the boolean
 * before treating a reference as taken.
 */
package com.pribetix.camera.sticker.gesture;

import android.util.Log;

import com.pribetix.camera.sticker.StickerManager;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReferenceCounter {

  public static final Companion companion = new Companion(null);
  public static final boolean DEBUG = StickerManager.DEBUG;
  /**
   * Fixed ceiling set at construction. With a ceiling of 20, the 21st add is refused.
   */
  private final int maxReferences;
  private int referenceCount;

  public ReferenceCounter(int maxReferences) {
    this.maxReferences = maxReferences;
  }

  public final boolean tryAddReference() {
    if (DEBUG) {
      Log.d("ReferenceCounter", "addReference() referencedCount = " + referenceCount);
    }

    // The check runs before the increment, so a refused add leaves the count unchanged. For
    // example, at 20 of 20, 21 > 20 returns false.
    if (referenceCount + 1 > maxReferences) return false;
    referenceCount++;
    return true;
  }

  public final void removeReference() {
    referenceCount--;
    if (DEBUG) {
      Log.d("ReferenceCounter", "removeReference() referencedCount = " + referenceCount);
    }
  }

  public static final class Companion {

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
