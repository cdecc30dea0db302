/*
 * Glide target for one photo picked in PuzzleActivity, identified by its path key. When the bitmap
 * arrives it is cached under the key and appended to the activity's bitmap list and path list, so
 * both lists grow in the same completion order. Then message 119 is sent to the activity's
 * handler.
 */
package com.fennomex.camera.lite.puzzle;

import android.graphics.Bitmap;
import android.os.Handler;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import kotlin.jvm.internal.Intrinsics;

public final class PuzzleBitmapTarget extends SimpleTarget<Bitmap>
{
  final String key;
  final PuzzleActivity activity;
  
  PuzzleBitmapTarget(PuzzleActivity activity, String key) {
    super();
    this.activity = activity;
    this.key = key;
  }
  
  public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
    Intrinsics.checkParameterIsNotNull(bitmap, "resource");
    Intrinsics.checkParameterIsNotNull(glideAnimation, "glideAnimation");
    PuzzleActivity.getBitmapCache(activity).put(key, bitmap);
    PuzzleActivity.getBitmaps(activity).add(bitmap);
    PuzzleActivity.getPhotoPaths(activity).add(key);
    // The cache and lists are updated before the handler check, so they change even when a null
    // handler ends in a NullPointerException.
    Handler h = PuzzleActivity.getHandler(activity);
    if (h != null) {
      h.sendEmptyMessage(119);
      return;
    }
    Intrinsics.throwNpe();
    throw null;
  }
}
