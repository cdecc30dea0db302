package com.miralor;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * NoxConfig supplies the implementation. Variants with fixed width and height load at that size.
 */
public abstract class ImageLoader {

  public abstract void clear(Context context);

  public abstract void load(Context context, String url, int fixedWidth, int fixedHeight);

  public abstract void load(Context context, String url);

  public abstract void loadTo(Context context, String url, ImageView target);
  
  public abstract void load(Context context, String url, ImageLoadCallback callback);

  public abstract void loadTo(Context context, String url, ImageView target, int fixedWidth, int fixedHeight);
  
  public abstract void load(Context context, String url, ImageLoadCallback callback, int fixedWidth, int fixedHeight);
  
  /**
   * The notification callbacks treat either method as "this part is done", so each load should
   * report exactly once.
   */
  public interface ImageLoadCallback {
	  public void onSuccess(Bitmap bitmap);
	  
	  public void onFailure(String reason);
  }
  
}
