/*
 * Hooks a host supplies through PuzzleConfig2 for storing a bitmap as an image and a thumbnail,
 * sharing a saved image, and naming an editor activity class.
 */
package com.fennomex.camera.lite.puzzle;

import android.content.Context;
import android.graphics.Bitmap;

public abstract interface ImageShareCallback
{
  public abstract String getImagePath(Bitmap bitmap);
  
  public abstract String getThumbPath(Bitmap bitmap);
  
  public abstract void shareImage(Context context, String imagePath, int type, String source, String label, String extra);
  
  public abstract Class<?> getEditorClass();
}
