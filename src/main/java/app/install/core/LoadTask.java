/*
 * Carries one load request's arguments from DefaultImageLoader.loadAsync onto the Bolts background
 * executor, where call runs loadInternal off the caller's thread.
 */
package app.install.core;

import android.content.Context;
import android.widget.ImageView;

import java.util.concurrent.Callable;

class LoadTask implements Callable<Object> {
    final DefaultImageLoader loader;
    final Context context;
    final String url;
    final com.miralor.ImageLoader.ImageLoadCallback callback;
    final ImageView view;
    final int width;
    final int height;

    LoadTask(DefaultImageLoader loader, Context context, String url,
             com.miralor.ImageLoader.ImageLoadCallback callback, ImageView view, int width, int height) {
        this.loader = loader;
        this.context = context;
        this.url = url;
        this.callback = callback;
        this.view = view;
        this.width = width;
        this.height = height;
    }

    @Override
    public Object call() throws Exception {
        loader.loadInternal(context, url, callback, view, width, height);
        // The null result is not used, and loadAsync does not keep the returned Task.
        return null;
    }
}
