/*
 * Declares the image operations the update library uses: preloading a URL, optionally at a fixed
 * width and height, loading into an ImageView, and loading with a callback that receives the
 * Bitmap or a failure reason. NoxConfig picks the implementation at run time.
 */
package com.miralor;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public abstract class ImageLoader {

  public abstract void clear(Context context);

  public abstract void load(Context context, String url, int fixedWidth, int fixedHeight);

  public abstract void load(Context context, String url);

  public abstract void loadTo(Context context, String url, ImageView target);
  
  public abstract void load(Context context, String url, ImageLoadCallback callback);

  public abstract void loadTo(Context context, String url, ImageView target, int fixedWidth, int fixedHeight);
  
  public abstract void load(Context context, String url, ImageLoadCallback callback, int fixedWidth, int fixedHeight);
  
  /**
   * The notification callbacks override onSuccess and onFailure. onImageLoaded reaches onSuccess
   * in one forward and onLoaded reaches it in two, and the failure names work the same way.
   */
  public interface ImageLoadCallback {
	  // Callers name these methods differently; an implementation gives one of each three, and
	  // the others reach it.
	  default void onSuccess(Bitmap bitmap) { onLoaded(bitmap); }
	  default void onLoaded(Bitmap bitmap) { onImageLoaded(bitmap); }
	  default void onImageLoaded(Bitmap bitmap) { onSuccess(bitmap); }
	  
	  default void onFailure(String reason) { onFailed(reason); }
	  default void onFailed(String reason) { onImageLoadFailed(reason); }
	  default void onImageLoadFailed(String reason) { onFailure(reason); }
  }
  
}
