/*
 * Wraps an image callback so that each bitmap that loads is put into DefaultImageLoader's shared
 * memory cache under its URL before the wrapped callback sees it. Failures pass straight through
 * and cache nothing.
 */
package app.install.core;

import android.graphics.Bitmap;

class LoadCallbackWrapper implements com.miralor.ImageLoader.ImageLoadCallback {
  final DefaultImageLoader loader;
  final String url;
  final com.miralor.ImageLoader.ImageLoadCallback callback;

  LoadCallbackWrapper(DefaultImageLoader loader, String url,
      com.miralor.ImageLoader.ImageLoadCallback callback) {
    this.loader = loader;
    this.url = url;
    this.callback = callback;
  }

  @Override public void onLoaded(Bitmap bitmap) {
    DefaultImageLoader.memoryCache.put(url, bitmap);
    callback.onLoaded(bitmap);
  }

  @Override public void onFailed(String msg) {
    callback.onFailed(msg);
  }
}
